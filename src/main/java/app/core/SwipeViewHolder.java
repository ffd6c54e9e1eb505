package app.core;

import android.view.View;

/**
 * Holder of a bridged row: the presenter that made it, the presenter's own view holder and the
 * item bound to it. item/itemHolder and colorValue/value are the same slots read under the names
 * of their callers.
 */
public class SwipeViewHolder extends BaseViewHolder {

    public final ColorState presenter;
    public final ViewHolder viewHolder;
    /** The row view (itemView). */
    public final View rowView;
    public Object item;
    public Object itemHolder;
    public Object colorValue;
    public Object value;
    public Object extraObject;
    /** The view last clicked inside the row. */
    public View clickedView;

    public SwipeViewHolder(ColorState presenter, View itemView, ViewHolder viewHolder) {
        super(itemView);
        this.presenter = presenter;
        this.viewHolder = viewHolder;
        this.rowView = itemView;
    }

    /** Binds an item; both names of the slot see it. */
    public void bind(Object item, Object colorValue) {
        this.item = item;
        this.itemHolder = item;
        this.colorValue = colorValue;
        this.value = colorValue;
    }
}
