package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The presenter of a browse fragment's rows (items are ItemEvents): each row is its header,
 * made by headerPresenter, above a horizontal row of the row's cards. Focusing a card tells the
 * row holder's selected listener (popupWindow); clicking it tells its clicked listener
 * (dismissListener). With selectEffectEnabled, rows other than the selected one are dimmed.
 */
public class ListConfig extends ColorState {

    public final int mode;
    public boolean shadowEnabled = true;
    public boolean selectEffectEnabled = true;
    public ColorState headerPresenter;

    /**
     * The bridge showing each row's card list. The list stand-in drops row holders without
     * unbinding them when it rebuilds, so the bridge of a dropped holder is released when the
     * row is bound again.
     */
    public final WeakHashMap<ItemList2, ItemListBridge> shownBridges = new WeakHashMap<>();

    /**
     * Every mode behaves the same.
     */
    public ListConfig(int mode) {
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setClipChildren(false);
        root.setClipToPadding(false);
        ColorValue header = null;
        if (this.headerPresenter != null) {
            ViewHolder headerHolder = this.headerPresenter.onCreateViewHolder(root);
            header = headerHolder instanceof ColorValue ? (ColorValue) headerHolder : new ColorValue(headerHolder.view);
            root.addView(header.view);
        }
        HorizontalGridView grid = new HorizontalGridView(parent.getContext());
        grid.setClipChildren(false);
        grid.setClipToPadding(false);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RowHolder holder = new RowHolder(root, grid);
        holder.adapterHolder = header;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        final RowHolder holder = (RowHolder) viewHolder;
        final ItemEvent row = (ItemEvent) item;
        holder.listHolder = row;
        if (holder.bridge != null) {
            holder.bridge.release();
        }
        if (holder.adapterHolder != null) {
            this.headerPresenter.onBindViewHolder(holder.adapterHolder, row);
        }
        holder.bridge = new ItemListBridge(row.adapter, new ItemListBridge.BindListener() {
            @Override
            public void onBound(ItemListBridge bridge, final ItemListBridge.Holder card) {
                card.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.dismissListener != null) {
                            holder.dismissListener.dispatch(card.presenterHolder, card.item, row);
                        }
                    }
                });
            }
        });
        ItemListBridge previous = this.shownBridges.put(row.adapter, holder.bridge);
        if (previous != null) {
            previous.release();
        }
        holder.gridView.setOnChildSelectedListener(new ViewClickListener() {
            @Override
            public void onViewClick(View child) {
                ItemListBridge.Holder card = (ItemListBridge.Holder) holder.gridView.getHolderForView(child);
                if (card != null && card.item != null && holder.popupWindow != null) {
                    holder.selectedItem = card.item;
                    holder.popupWindow.accept(card.presenterHolder, card.item, holder, row);
                }
            }
        });
        holder.gridView.setAdapter(holder.bridge);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        RowHolder holder = (RowHolder) viewHolder;
        holder.gridView.setAdapter(null);
        if (holder.bridge != null) {
            holder.bridge.release();
        }
        holder.bridge = null;
        holder.listHolder = null;
    }

    /**
     * Shows how selected the row is (0 to 1): its header follows, and with selectEffectEnabled
     * the row is dimmed when not selected.
     */
    public final void setSelectLevel(RowHolder holder, float level) {
        holder.alpha = level;
        holder.setSelectionMode(level > 0f);
        if (holder.adapterHolder != null && this.headerPresenter instanceof ColorValueAnimator) {
            ((ColorValueAnimator) this.headerPresenter).setSelectLevel(holder.adapterHolder, level);
        }
        if (this.selectEffectEnabled) {
            holder.view.setAlpha(0.6f + 0.4f * level);
        }
    }
}
