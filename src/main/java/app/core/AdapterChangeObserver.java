/*
 * Turns adapter change notifications into pending work for the RecyclerView it wraps. Each range
 * callback adds one op to the view's AdapterOpQueue and ORs the op's type bit into pendingOpTypes:
 * 1 for insert, 2 for remove, 4 for change and 8 for move. It calls dispatchUpdate only for the
 * first op pending. onChanged instead marks the structure as changed and may request a layout.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class AdapterChangeObserver extends AdapterUpdateCallback {
    public final RecyclerView recyclerView;

    public AdapterChangeObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.i(null);
        // requestLayout is skipped while the op queue still holds updates; only an empty queue
        // triggers it here.
        recyclerView.v0.structureChanged = true;
        recyclerView.Y(true);
        if (recyclerView.r.hasPendingUpdates()) {
            return;
        }
        recyclerView.requestLayout();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.i(null);
        AdapterOpQueue opQueue = recyclerView.r;
        boolean shouldTrigger = false;
        // A count below 1 queues nothing and does not dispatch, so a change of 0 items at position
        // 5 is ignored.
        if (itemCount < 1) {
            opQueue.getClass();
        } else {
            opQueue.pendingOps.add(opQueue.obtainOp(4, positionStart, itemCount, null));
            opQueue.pendingOpTypes |= 4;
            // Only the op that takes the queue from empty to one entry dispatches. A second change
            // that arrives before the queue is processed is just appended, so one dispatch covers
            // both.
            if (opQueue.pendingOps.size() == 1) {
                shouldTrigger = true;
            }
        }
        if (shouldTrigger) {
            dispatchUpdate();
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.i(null);
        AdapterOpQueue opQueue = recyclerView.r;
        boolean shouldTrigger = false;
        if (itemCount < 1) {
            opQueue.getClass();
        } else {
            opQueue.pendingOps.add(opQueue.obtainOp(1, positionStart, itemCount, null));
            opQueue.pendingOpTypes |= 1;
            if (opQueue.pendingOps.size() == 1) {
                shouldTrigger = true;
            }
        }
        if (shouldTrigger) {
            dispatchUpdate();
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.i(null);
        AdapterOpQueue opQueue = recyclerView.r;
        opQueue.getClass();
        boolean shouldTrigger = false;
        // A move passes toPosition in the count slot of obtainOp. Moving an item onto its own
        // position, such as 3 to 3, queues nothing.
        if (fromPosition != toPosition) {
            opQueue.pendingOps.add(opQueue.obtainOp(8, fromPosition, toPosition, null));
            opQueue.pendingOpTypes = 8 | opQueue.pendingOpTypes;
            if (opQueue.pendingOps.size() == 1) {
                shouldTrigger = true;
            }
        }
        if (shouldTrigger) {
            dispatchUpdate();
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.i(null);
        AdapterOpQueue opQueue = recyclerView.r;
        boolean shouldTrigger = false;
        if (itemCount < 1) {
            opQueue.getClass();
        } else {
            opQueue.pendingOps.add(opQueue.obtainOp(2, positionStart, itemCount, null));
            opQueue.pendingOpTypes |= 2;
            if (opQueue.pendingOps.size() == 1) {
                shouldTrigger = true;
            }
        }
        if (shouldTrigger) {
            dispatchUpdate();
        }
    }

    public final void dispatchUpdate() {
        // Read but not used
        int[] attrs = RecyclerView.O0;
        RecyclerView recyclerView = this.recyclerView;
        // Unless both H and G are true, O is set and a layout is requested. When both are true,
        // the runnable in v is posted through ViewPoster instead.
        if (!recyclerView.H || !recyclerView.G) {
            recyclerView.O = true;
            recyclerView.requestLayout();
        } else {
            // Read but not used
            WeakHashMap viewMap = ViewRegistry.weakViews;
            ViewPoster.postOnAnimation(recyclerView, recyclerView.v);
        }
    }
}
