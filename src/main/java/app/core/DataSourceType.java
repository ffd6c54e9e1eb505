/*
 * Three data sources, each carrying a fixed packed integer color.
 */
package app.core;

public enum DataSourceType {
    MEMORY(-16711936),
    DISK(-16776961),
    NETWORK(-65536);

    public final int color;

    DataSourceType(int i) {
        this.color = i;
    }
}
