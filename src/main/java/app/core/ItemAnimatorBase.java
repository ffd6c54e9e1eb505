/*
 * Base for RecyclerView item animators: subclasses supply change, remove, running-state and
 * pending-run logic, while this class keeps the durations and a pending list and provides the
 * shared end-of-animation cleanup. endAnimation acts only once host is set, and then works through
 * that dispatcher's RecyclerView, its child manager and its view cache to take a finished view out
 * of the layout.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimatorBase {
   public RecyclerUpdateDispatcher host = null;
   public final long addDuration = 120;
   /**
    * The only duration left non-final, so moves alone can be retimed after construction.
    */
   public long moveDuration = 250;
   public final long changeDuration = 250;
   public final ArrayList pendingAnimations = new ArrayList();
   public final long removeDuration = 120;

   /**
    * Forwards the holder to its owning RecyclerView only when it is not invalid, bit 4 of its
    * flags is clear and an owner is set; otherwise nothing happens.
    */
   public static void clearAnimatingView(BaseViewHolder holder) {
      int flags = holder.flags & 14;
      if (!holder.isInvalid()) {
         if ((flags & 4) == 0) {
            RecyclerView owner = holder.owner;
            if (owner != null) {
               owner.I(holder);
            }
         }
      }
   }

   public abstract boolean animateChange(BaseViewHolder oldHolder, BaseViewHolder newHolder, ViewBounds preBounds, ViewBounds postBounds);

   public abstract void animateRemove(BaseViewHolder holder);

   public final void endAnimation(BaseViewHolder holder) {
      RecyclerUpdateDispatcher host = this.host;
      if (host != null) {
         boolean removed = true;
         holder.setAnimating(true);
         // Pre-layout info is dropped only when no post-layout info exists; post info is then
         // cleared in every case.
         if (holder.preInfo != null && holder.postInfo == null) {
            holder.preInfo = null;
         }

         holder.postInfo = null;
         boolean ignored;
         // Holders with bit 16 set skip the whole detach step below.
         if ((holder.flags & 16) != 0) {
            ignored = true;
         } else {
            ignored = false;
         }

         if (!ignored) {
            RecyclerView recyclerView = host.recyclerView;
            recyclerView.h0();
            ChildManager childManager = recyclerView.s;
            RecyclerUpdateDispatcher dispatcher = childManager.dispatcher;
            ViewGroup group = dispatcher.recyclerView;
            View itemView = holder.itemView;
            int index = group.indexOfChild(itemView);
            // the view is only removed here when it is hidden
            if (index == -1) {
               // An index of -1 means the view is no longer a child of the group; it is still
               // detached and counted as removed.
               childManager.detachView(itemView);
            } else {
               HiddenViewBucket bucket = childManager.hiddenBucket;
               if (bucket.contains(index)) {
                  bucket.remove(index);
                  childManager.detachView(itemView);
                  dispatcher.removeViewAt(index);
               } else {
                  // A visible, non-hidden child stays in place and removed becomes false.
                  removed = false;
               }
            }

            if (removed) {
               BaseViewHolder childHolder = RecyclerView.getChildViewHolderInt(itemView);
               ViewCache cache = recyclerView.p;
               cache.removeCached(childHolder);
               cache.addCached(childHolder);
            }

            // Receives the negation of removed, written as an XOR with true.
            recyclerView.i0(removed ^ true);
            // A visible child whose holder is temporarily detached (flag 256) is taken out of the
            // detached set; false asks for no animation.
            if (!removed && (holder.flags & 256) != 0) {
               recyclerView.removeDetachedView(itemView, false);
            }
         }
      }

   }

   public abstract boolean isRunning();

   public abstract void runPendingAnimations();
}
