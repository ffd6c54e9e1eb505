package app.core;

import android.view.View;

/**
 * A group row: clicking it (ClickHandler3 action 10) reports its position to the list.
 */
public final class GroupHolder extends BaseViewHolder {
    public final ListOwner adapter;

    public GroupHolder(ListOwner adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
