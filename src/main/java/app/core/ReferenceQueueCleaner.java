/*
 * ReferenceHolder backed by its own ReferenceQueue: drainQueue empties the queue and discards each
 * entry, while processQueue hands the queue to the inherited processReferences.
 */
package app.core;

import java.lang.ref.ReferenceQueue;

public final class ReferenceQueueCleaner extends ReferenceHolder {
   public final ReferenceQueue queue = new ReferenceQueue();

   public ReferenceQueueCleaner(ReferenceOwner owner, int size) {
      super(owner, size);
   }

   @Override
   public final ReferenceHolder asBase() {
      return this;
   }

   @Override
   public final void drainQueue() {
      ReferenceQueue queue = this.queue;
      // poll never blocks, so the loop ends as soon as the queue is empty.
      while (queue.poll() != null) {
      }
   }

   @Override
   public final void processQueue() {
      this.processReferences(this.queue);
   }
}
