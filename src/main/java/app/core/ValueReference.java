/*
 * Weak entry carrying a separately assigned value that starts as null; the field is volatile, so a
 * write from one thread is visible to readers on others.
 */
package app.core;

import java.lang.ref.ReferenceQueue;

public final class ValueReference extends WeakEntry {
    public volatile Object value;

    public ValueReference(ReferenceQueue referenceQueue, Object e, int i, ValueReference ePtr) {
        super(referenceQueue, e, i, ePtr);
        this.value = null;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
