/*
 * EntryFactory for strong entries: each segment is a ReferenceQueueCleaner, and each entry is a
 * ValueReference created on that segment's queue and chained to the next entry.
 */
package app.core;

import java.lang.ref.ReferenceQueue;

public final class StrongEntryFactory implements EntryFactory {
    public static final StrongEntryFactory INSTANCE = new StrongEntryFactory();

    @Override // app.core.EntryFactory
    public final Strength getStrength() {
        return Strength.STRONG;
    }

    @Override // app.core.EntryFactory
    public final ReferenceHolder newSegment(ReferenceOwner referenceOwner, int i) {
        return new ReferenceQueueCleaner(referenceOwner, i);
    }

    @Override // app.core.EntryFactory
    public final Entry newEntry(ReferenceHolder referenceHolder, Object key, int hash, Entry entry) {
        return new ValueReference(((ReferenceQueueCleaner) referenceHolder).queue, key, hash, (ValueReference) entry);
    }

    @Override // app.core.EntryFactory
    public final Entry copyEntry(ReferenceHolder referenceHolder, Entry entry, Entry entry2) {
        ReferenceQueueCleaner segment = (ReferenceQueueCleaner) referenceHolder;
        ValueReference original = (ValueReference) entry;
        ValueReference next = (ValueReference) entry2;
        ValueReference copy;
        // An entry whose reference has been cleared is not copied, and null is returned. Otherwise
        // the copy keeps the key and hash, links to the given next entry and carries the value
        // over.
        if (original.get() == null) {
            copy = null;
        } else {
            ReferenceQueue queue = segment.queue;
            copy = new ValueReference(queue, original.get(), original.hash, next);
            copy.value = original.value;
        }
        return copy;
    }

    @Override // app.core.EntryFactory
    public final void setValue(ReferenceHolder referenceHolder, Entry entry, Object obj) {
        ((ValueReference) entry).value = obj;
    }
}
