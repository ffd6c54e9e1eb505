/*
 * Base adapter that keeps its own AdapterDataObservable and routes every notify call and observer
 * registration through it. Subclasses supply the item count, view holder creation and binding. By
 * default the item id is -1, the view type is 0 and the lifecycle hooks do nothing. Whether ids
 * are stable can only change while no observer is registered.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter2 extends RecyclerView.Adapter {

    public final AdapterDataObservable observers = new AdapterDataObservable();

    public final int mode;

    /**
     * Starts false and changes only through setHasStableIds.
     */
    public boolean stableIds = false;

    public RecyclerAdapter2() {
        mode = 1;
    }

    public abstract int getItemCount();

    public long getItemId(int position) {
        return -1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public final void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public final void notifyItemInserted(int position) {
        // A single insert is sent as a range of one, so observers only ever receive range events.
        observers.notifyItemRangeInserted(position, 1);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observers.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        observers.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        observers.notifyItemMoved(fromPosition, toPosition);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // bindViewHolder only delegates to onBindViewHolder, so overriding it changes what every
        // bind does.
        onBindViewHolder(holder, position);
    }

    public void onViewRecycled(BaseViewHolder holder) {
    }

    public void onViewAttachedToWindow(BaseViewHolder holder) {
    }

    public void onViewDetachedFromWindow(BaseViewHolder holder) {
    }

    public void onFailedToRecycleView(BaseViewHolder holder) {
    }

    public final void setHasStableIds(boolean hasStableIds) {
        // Changing the flag with observers attached throws IllegalStateException, so it has to be
        // set before any observer registers.
        if (observers.hasObservers()) {
            throw new IllegalStateException(
                    "Cannot change whether this adapter has "+
                            "stable IDs while the adapter has registered observers.");
        } else {
            stableIds = hasStableIds;
        }
    }

    /**
     * The item at the position changed.
     */
    public final void notifyItemChanged(int position) {
        observers.notifyItemRangeChanged(position, 1);
    }

    /**
     * itemCount items from positionStart changed.
     */
    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        observers.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void registerAdapterDataObserver(AdapterUpdateCallback observer) {
        // Observers are kept in this adapter's own observable, the same one every notify method
        // calls.
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(AdapterUpdateCallback observer) {
        observers.unregisterObserver(observer);
    }
}
