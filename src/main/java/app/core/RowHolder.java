package app.core;

import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The holder of one row's view (made by ListConfig): the header holder, the row of cards and
 * the listeners told when a card is selected or clicked. The selected card's position is asked
 * for under several names.
 */
public class RowHolder extends PopupPresenter {

    public final HorizontalGridView gridView;
    public ItemListBridge bridge;

    public RowHolder(ViewGroup root, HorizontalGridView gridView) {
        super(root);
        this.gridView = gridView;
    }

    public final int getSelectedPosition() {
        return this.gridView.getSelectedPosition();
    }

    public final int getPosition() {
        return getSelectedPosition();
    }

    public final int getIndex() {
        return getSelectedPosition();
    }

    public final int getAdapterPosition() {
        return getSelectedPosition();
    }
}
