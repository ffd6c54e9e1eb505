/*
 * Contract that maps a reflected field to a name string.
 */
package app.core;

import java.lang.reflect.Field;

public interface FieldNamer {
    String getFieldName(Field f);
}
