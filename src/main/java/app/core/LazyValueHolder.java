/*
 * ValueNode that keeps its value in a volatile field, null until assigned, so getValue sees writes
 * made on any thread.
 */
package app.core;

public final class LazyValueHolder extends ValueNode {
    public volatile Object value;

    public LazyValueHolder(Object object, int v, LazyValueHolder lazyValueHolder) {
        super(object, v, lazyValueHolder);
        value = null;
    }

    @Override
    public final Object getValue() {
        return value;
    }

}
