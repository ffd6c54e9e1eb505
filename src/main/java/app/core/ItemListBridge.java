package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an ItemList2 in a list view: each item gets a view from the list's presenter, and the
 * list's changes are passed on to the list view. The fragment that owns it hears of every
 * holder it binds, so it can hook focus and clicks to the item.
 */
public final class ItemListBridge extends RecyclerAdapter2 {

    /**
     * A list view holder carrying the presenter's holder and the item bound to it.
     */
    public static final class Holder extends BaseViewHolder {
        public final ViewHolder presenterHolder;
        public Object item;

        public Holder(ViewHolder presenterHolder) {
            super(presenterHolder.view);
            this.presenterHolder = presenterHolder;
        }
    }

    /**
     * Told each time a holder is bound to an item.
     */
    public interface BindListener {
        void onBound(ItemListBridge bridge, Holder holder);
    }

    /**
     * An endless list (LoopingPagerAdapter) shows at most this many, as the list stand-in makes
     * the views of all positions up to one that is asked for.
     */
    public static final int MAX_SHOWN = 300;

    public final ItemList2 list;
    public final ColorState presenter;
    public final BindListener bindListener;
    public final AdapterUpdateCallback listObserver;
    public boolean released;

    public ItemListBridge(ItemList2 list, BindListener bindListener) {
        this(list, list.presenter, bindListener);
    }

    /**
     * Shows the list through another presenter than its own (a browse fragment's headers show
     * its rows through the header presenter).
     */
    public ItemListBridge(ItemList2 list, ColorState presenter, BindListener bindListener) {
        this.list = list;
        this.presenter = presenter;
        this.bindListener = bindListener;
        this.listObserver = new AdapterUpdateCallback() {
            @Override
            public void onChanged() {
                observers.notifyChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                observers.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                observers.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                observers.notifyItemRangeRemoved(positionStart, itemCount);
            }
        };
        list.registerObserver(this.listObserver);
    }

    /**
     * Stops following the list's changes, once nothing shows this bridge any more.
     */
    public void release() {
        if (!this.released) {
            this.released = true;
            this.list.unregisterObserver(this.listObserver);
        }
    }

    @Override
    public int getItemCount() {
        int count = this.list.getCount();
        return this.list instanceof LoopingPagerAdapter ? Math.min(count, MAX_SHOWN) : count;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new Holder(this.presenter.onCreateViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Holder itemHolder = (Holder) holder;
        if (itemHolder.item != null) {
            this.presenter.onUnbindViewHolder(itemHolder.presenterHolder);
        }
        itemHolder.item = this.list.getItem(position);
        this.presenter.onBindViewHolder(itemHolder.presenterHolder, itemHolder.item);
        if (this.bindListener != null) {
            this.bindListener.onBound(this, itemHolder);
        }
    }
}
