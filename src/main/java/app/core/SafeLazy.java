/*
 * Lazy holder: the stored initializer runs on the first getValue, its result is cached in a
 * volatile field, and the initializer reference is then dropped; the UNINITIALIZED marker stands
 * for the empty state.
 */
package app.core;

import java.io.Serializable;

public final class SafeLazy implements Serializable {
    public Job initializer;
    public volatile Object value;
    public final Object lock;

    public SafeLazy(LazyInitializerBase mainCoroutineDispatcher) {
        this.initializer = mainCoroutineDispatcher;
        Base64Alphabets companion = Base64Alphabets.UNINITIALIZED;
        this.value = companion;
        this.lock = this;
    }

    public final Object getValue() {
        Object obj;
        Object obj2 = this.value;
        Object obj3 = Base64Alphabets.UNINITIALIZED;
        if (obj2 != obj3) {
            return obj2;
        }
        // Double-checked: the value is read again under the lock, so callers racing past the first
        // check do not both run the initializer.
        synchronized (this.lock) {
            obj = this.value;
            if (obj == obj3) {
                Job initializer = this.initializer;

                ApiClient.checkNotNull(initializer);
                obj = initializer.invoke();
                this.value = obj;
                this.initializer = null;
            }
        }
        return obj;
    }

    public final String toString() {
        // Reads the field directly, so printing never triggers initialization.
        if ((this.value != Base64Alphabets.UNINITIALIZED ? 1 : 0) != 0) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
