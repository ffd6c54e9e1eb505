package app.core;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * The rows list of a browse fragment: one RowHolder view per row. The selected row is
 * selectedPosition, also read as selectedRow, level, selectedTab, rowIndex, position and rowId; a row's
 * holder is asked for under several names.
 */
public class RowsView extends VerticalGridView {

    public int selectedRow;
    public int level;
    public int selectedTab;
    public int rowIndex;
    public int position;
    public int rowId;

    public RowsView(Context context) {
        super(context);
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        syncSelection();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        syncSelection();
    }

    @Override
    public void rebuild() {
        super.rebuild();
        syncSelection();
    }

    @Override
    protected void onItemsMoved() {
        super.onItemsMoved();
        syncSelection();
    }

    /** The selected row is read under all its names by the time its listener hears of it. */
    @Override
    protected void notifySelected(View child) {
        syncSelection();
        super.notifySelected(child);
    }

    void syncSelection() {
        this.selectedRow = this.selectedPosition;
        this.level = this.selectedPosition;
        this.selectedTab = this.selectedPosition;
        this.rowIndex = this.selectedPosition;
        this.position = this.selectedPosition;
        this.rowId = this.selectedPosition;
    }

    /**
     * The holder of the row at the position, or null when there is no such row.
     */
    public final RowHolder Z(int position) {
        BaseViewHolder holder = findViewHolderForAdapterPosition(position);
        return holder instanceof ItemListBridge.Holder ? (RowHolder) ((ItemListBridge.Holder) holder).presenterHolder : null;
    }

    public final RowHolder findRowHolder(int position) {
        return Z(position);
    }

    public final RowHolder getRowViewHolder(int position) {
        return Z(position);
    }

    public final RowHolder findViewHolder(int position) {
        return Z(position);
    }

    public final RowHolder findHolderAt(int position) {
        return Z(position);
    }

    public final RowHolder findViewHolderAt(int position) {
        return Z(position);
    }

    public final RowHolder findViewHolderForPosition(int position) {
        return Z(position);
    }
}
