/*
 * Single-method contract mapping one DataSourceHolder to another.
 */
package app.core;

public interface Transformer {
    DataSourceHolder transform(DataSourceHolder dataSourceHolder);
}
