/*
 * Holds a LazyValue that is created once, on the first get, from a y20 provider or, failing that,
 * as a TimeFormatter(15).
 */
package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

import app.core.y20;

public final class LazySingleton {
    public final Object provider;
    /**
     * Volatile, so the first null check outside the lock sees a value published inside it.
     */
    public volatile Object value;

    public LazySingleton() {
        // A CopyOnWriteArraySet is never a y20, so an instance made by this constructor always
        // ends up with TimeFormatter(15).
        this.provider = new CopyOnWriteArraySet();
    }

    // Double-checked lazy creation; falls back to a default instance when the provider yields none.
    public final LazyValue get() {
        if (((LazyValue) this.value) == null) {
            synchronized (this) {
                if (((LazyValue) this.value) == null && this.provider instanceof y20) {
                    this.value = ((y20) this.provider).a();
                }
                if (((LazyValue) this.value) == null) {
                    this.value = new TimeFormatter(15);
                }
            }
        }
        return (LazyValue) this.value;
    }

    public LazySingleton(y20 factory) {
        this.provider = factory;
    }
}
