/*
 * Holds a data source handle and an integer index, both fixed at construction.
 */
package app.core;

public final class KeyedIndex implements Tagged {
    public final int index;
    public final DataSourceHandle source;

    public KeyedIndex(DataSourceHandle dataSourceHandle, int i) {
        this.index = i;
        this.source = dataSourceHandle;
    }
}
