/*
 * Returns this object to the queue that owns it once it has run, with the mode choosing the
 * owner's type. Mode 0 resets the object and pushes it to the front of a BundleMetadataDecoder's
 * outputQueue. The deque may hold at most one other entry, and this object must not already be in
 * it. Any other mode resets it and appends it to a TaskSource's slots under that source's lock.
 */
package app.core;

import java.util.ArrayDeque;

public final class QueuedTask extends OffsetTimeline {
    public final int        mode;
    public final TaskQueue2 queue;

    public QueuedTask(TaskQueue2 queue, int mode) {
        super();
        this.mode  = mode;
        this.queue = queue;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                ArrayDeque deque = ((BundleMetadataDecoder)this.queue).outputQueue;
                boolean trueOK = deque.size() < 2;
                Assertions.checkArgument(trueOK);
                boolean uniq = !deque.contains(this);
                Assertions.checkArgument(uniq);
                this.reset();
                deque.addFirst(this);
                break;
            }
            default: {
                TaskSource source = (TaskSource)this.queue;
                synchronized (source.lock) {
                    this.reset();
                    // The object is stored at index size and size is then increased, so slots must
                    // have room for one more entry.
                    source.slots[source.size++] = this;
                    // Wake the worker when input is pending and a slot is free.
                    if (!source.pending.isEmpty() && source.size > 0) {
                        // notify wakes only one thread waiting on the lock.
                        source.lock.notify();
                    }
                }
            }
        }
    }
}
