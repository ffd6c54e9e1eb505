package app.core;

import android.view.View;

/**
 * Holder of one item of a leanback grid; its itemViewType picks the hooks run when the grid
 * fetches the item's view.
 */
public class ItemHolder extends BaseViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
