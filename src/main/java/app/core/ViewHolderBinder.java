/*
 * Reacts to the lifecycle events of row view holders for one of two fragments, chosen by kind.
 * With kind 0 the target is a BrowseHeadersFragment, and only bind does anything: it attaches a
 * click listener and a layout-change listener. Any other kind treats the target as a
 * RowsGridFragment. On bind, such rows share the fragment's recycled view pool and item list,
 * start unselected, and receive the fragment's popup window and dismiss listener. Only kind 1
 * handles selected, unbind and recycle; start and stop do nothing beyond a cast.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ViewHolderBinder extends AbstractCollectionBase {
    public final VerticalGridFragment target;
    public final int kind;

    public ViewHolderBinder(VerticalGridFragment fragment, int kind) {
        super(6, 0);
        this.kind = kind;
        this.target = fragment;
    }

    @Override // app.core.AbstractCollectionBase
    public final void onStart() {
        switch (this.kind) {
            case 1:
                ((RowsGridFragment) this.target).getClass();
                return;
            default:
                return;
        }
    }

    @Override // app.core.AbstractCollectionBase
    public final void onSelected(SwipeViewHolder holder) {
        switch (this.kind) {
            case 1:
                RowsGridFragment rowsFragment = (RowsGridFragment) this.target;
                // The fragment's current showing flag is pushed to the row holder, both as a field
                // and through setShowing. Then the fragment's focus-change and key listeners are
                // installed on the same holder.
                boolean showing = rowsFragment.showing;
                ColorState colorState = holder.presenter;
                RecyclerAdapter recyclerAdapter = (RecyclerAdapter) colorState;
                recyclerAdapter.getClass();
                ViewHolder viewHolder = holder.viewHolder;
                PopupPresenter popupPresenter = RecyclerAdapter.getRowHolder(viewHolder);
                popupPresenter.isShowing = showing;
                recyclerAdapter.setShowing(popupPresenter, showing);
                RecyclerAdapter recyclerAdapter2 = (RecyclerAdapter) colorState;
                recyclerAdapter2.getClass();
                PopupPresenter popupPresenter2 = RecyclerAdapter.getRowHolder(viewHolder);
                recyclerAdapter2.setFocusChangeListener(popupPresenter2, rowsFragment.focusChangeListener);
                recyclerAdapter2.setKeyListener(popupPresenter2, rowsFragment.keyListener);
                return;
            default:
                return;
        }
    }

    @Override // app.core.AbstractCollectionBase
    public final void onStop() {
        switch (this.kind) {
            case 1:
                ((RowsGridFragment) this.target).getClass();
                return;
            default:
                return;
        }
    }

    @Override // app.core.AbstractCollectionBase
    public final void onBind(SwipeViewHolder holder) {
        ViewHolder viewHolder = holder.viewHolder;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Each header view gets a click listener tied to this binder and its holder.
                viewHolder.view.setOnClickListener(new HeaderItemClickListener(this, holder));
                BrowseHeadersFragment browseHeadersFragment = (BrowseHeadersFragment) obj;
                // With an item click listener set, the layout listener goes on the holder's item
                // view; otherwise it goes on the inner view.
                if (browseHeadersFragment.itemClickListener != null) {
                    holder.itemView.addOnLayoutChangeListener(BrowseHeadersFragment.ROW_PRESENTER);
                } else {
                    viewHolder.view.addOnLayoutChangeListener(BrowseHeadersFragment.ROW_PRESENTER);
                }
                break;
            default:
                RowsGridFragment rowsFragment = (RowsGridFragment) obj;
                ViewGroup viewGroup = rowsFragment.gridView;
                if (viewGroup != null) {
                    // The grid stops clipping its children, so row views can draw outside their
                    // bounds.
                    viewGroup.setClipChildren(false);
                }
                ColorState colorState = holder.presenter;
                RecyclerAdapter recyclerAdapter = (RecyclerAdapter) colorState;
                recyclerAdapter.getClass();
                PopupPresenter popupPresenter = RecyclerAdapter.getRowHolder(viewHolder);
                if (popupPresenter instanceof RowHolder) {
                    RowHolder rowHolder = (RowHolder) popupPresenter;
                    RecyclerView recyclerView = rowHolder.recyclerView;
                    SlotStore slotStore = rowsFragment.recycledViewPool;
                    // The first bound row gives its recycled view pool to the fragment, and later
                    // rows adopt that pool, so all rows share one pool.
                    if (slotStore == null) {
                        rowsFragment.recycledViewPool = recyclerView.getRecycledViewPool();
                    } else {
                        recyclerView.setRecycledViewPool(slotStore);
                    }
                    EventListener eventListener = rowHolder.eventListener;
                    ArrayList arrayList = rowsFragment.sharedItems;
                    // The same pattern applies to the item list: the first row's list becomes the
                    // shared one, and later rows take it over.
                    if (arrayList == null) {
                        rowsFragment.sharedItems = eventListener.items;
                    } else {
                        eventListener.items = arrayList;
                    }
                }
                // The fragment is marked as having created row views, and each holder gets its own
                // RowHolderExtra tied to the fragment.
                rowsFragment.viewsCreated = true;
                holder.extraObject = new RowHolderExtra(rowsFragment, holder);
                // A newly bound row always starts unselected.
                RowsGridFragment.setRowSelected(holder, false, true);
                RecyclerAdapter recyclerAdapter2 = (RecyclerAdapter) colorState;
                recyclerAdapter2.getClass();
                PopupPresenter popupPresenter2 = RecyclerAdapter.getRowHolder(viewHolder);
                // Every row holder shares the fragment's popup window and dismiss listener.
                popupPresenter2.popupWindow = rowsFragment.popupWindow;
                popupPresenter2.dismissListener = rowsFragment.dismissListener;
                break;
        }
    }

    @Override // app.core.AbstractCollectionBase
    public final void onUnbind(SwipeViewHolder holder) {
        switch (this.kind) {
            case 1:
                RowsGridFragment rowsFragment = (RowsGridFragment) this.target;
                SwipeViewHolder swipeViewHolder = rowsFragment.selectedHolder;
                // Unbinding the currently selected row clears its selection and drops the
                // fragment's reference to it; other holders are left untouched.
                if (swipeViewHolder == holder) {
                    RowsGridFragment.setRowSelected(swipeViewHolder, false, true);
                    rowsFragment.selectedHolder = null;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // app.core.AbstractCollectionBase
    public final void onRecycle(SwipeViewHolder holder) {
        switch (this.kind) {
            case 1:
                // A recycled row is marked unselected before it is reused.
                RowsGridFragment.setRowSelected(holder, false, true);
                ((RowsGridFragment) this.target).getClass();
                return;
            default:
                return;
        }
    }
}
