/*
 * Filterable loader holding one data type string, initially "*".
 */
package app.core;

public final class DataTypeFilter extends BaseLoader implements Filterable {
   public String dataType = "*";
}
