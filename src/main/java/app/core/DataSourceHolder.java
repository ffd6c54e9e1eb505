/*
 * Holds one DragContent and uses that content's own toString as its text.
 */
package app.core;

public final class DataSourceHolder {

    public final DragContent source;

    public DataSourceHolder(DragContent ds) {
        this.source = ds;

    }

    @Override
    public final String toString() {
        return source.toString();
    }
}
