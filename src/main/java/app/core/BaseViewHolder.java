package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one list row's view and the adapter position it is bound to. The list that shows it sets
 * the position, view type and id each time it binds the holder.
 */
public class BaseViewHolder {

    public final View itemView;
    public RecyclerView owner;
    public int position = -1;
    public int itemViewType = -1;
    public long itemId = -1;
    public int flags;

    public BaseViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /**
     * The adapter position, or -1 while the holder is not shown by a list.
     */
    public int getAdapterPosition() {
        return this.owner == null ? -1 : this.position;
    }

    public int getPosition() {
        return this.position;
    }

    public int getItemPosition() {
        return getAdapterPosition();
    }

    /**
     * Whether the holder's item was reported changed since it was bound (flag 2).
     */
    public final boolean isUpdated() {
        return (this.flags & 2) != 0;
    }

    public int getItemViewType() {
        return this.itemViewType;
    }

    public long getItemId() {
        return this.itemId;
    }
}
