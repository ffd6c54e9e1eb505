/*
 * Runs when a view holder is recycled. Depending on the adapter's ViewStateStore policy, it saves
 * or drops that position's child view state, then passes the holder on to the list's own recycled
 * listener.
 */
package app.core;

import android.os.Parcelable;
import android.util.SparseArray;

public final class HierarchyStateSaver implements ViewRecycledListener
{
    public final SelectableList list;
    
    public HierarchyStateSaver(final SelectableList list) {
        this.list = list;
    }
    
    public final void onViewRecycled(final BaseViewHolder baseViewHolder) {
        final SelectableList list = this.list;
        final IterableAdapter2 adapter = list.iterableAdapter;
        // Calling getClass() on a null adapter throws here, before any state is touched.
        adapter.getClass();
        final int position = baseViewHolder.getAdapterPosition();
        // A position of -1 skips the state work but still reaches the forwarding step below.
        if (position != -1) {
            final ViewStateStore stateStore = adapter.stateStore;
            final int savePolicy = stateStore.savePolicy;
            // Policy 1 discards the state saved for this position, keyed by its decimal string
            // such as "7". Policies other than 1, 2 and 3 leave the store unchanged.
            if (savePolicy != 1) {
                // Policies 2 and 3 keep the recycled child's view hierarchy state by position
                if ((savePolicy == 2 || savePolicy == 3) && (ThreadPool)stateStore.childStates != null) {
                    final String string = Integer.toString(position);
                    final SparseArray<Parcelable> sparseArray = new SparseArray<Parcelable>();
                    baseViewHolder.itemView.saveHierarchyState(sparseArray);
                    ((ThreadPool)stateStore.childStates).put(string, sparseArray);
                }
            }
            else {
                final ThreadPool threadPool = (ThreadPool)stateStore.childStates;
                if (threadPool != null) {
                    final int size;
                    // The size is read under the map's lock, and the remove is skipped when the
                    // map is empty.
                    synchronized (threadPool) {
                        size = threadPool.size;
                    }
                    if (size != 0) {
                        ((ThreadPool)stateStore.childStates).remove(Integer.toString(position));
                    }
                }
            }
        }
        // The list's listener is called for every recycled holder, after the state step, whatever
        // the position.
        final ViewRecycledListener listener = list.recycledListener;
        if (listener != null) {
            listener.onViewRecycled(baseViewHolder);
        }
    }
}
