/*
 * Supplies one column of a guide grid, using the range stored in the owner's ranges list at
 * rowIndex, with one cell for each integer from range.min to range.max inclusive. Each cell shows
 * either labels[value] or the value formatted with labelFormat, then asks the owner to style it by
 * whether its position is the selected one in the matching VerticalGridView. Cells are made
 * focusable only while the owner is activated.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public final class GridRowAdapter extends RecyclerAdapter2 {
    public final GridRange range;
    public final int textId;
    public final int rowIndex;
    public final int layoutId;
    public final GuideGridHost owner;

    public GridRowAdapter(GuideGridHost owner, int layoutId, int textId, int rowIndex) {
        this.owner = owner;
        this.layoutId = layoutId;
        this.rowIndex = rowIndex;
        this.textId = textId;

        range = (GridRange) owner.ranges.get(rowIndex);
    }

    public int getItemCount() {
        int count = 0;
        GridRange range = this.range;
        if (range != null) {
            // Inclusive count: min 0 and max 23 give 24 cells; a null range gives none.
            count = range.max - range.min + 1;
        }
        return count;
    }
    public void onBindViewHolder(BaseViewHolder viewHolderV, int position) {
        GridCellHolder viewHolderV1 = (GridCellHolder) viewHolderV;
        if (viewHolderV1.textView != null) {
            if (this.range != null) {
                int value = this.range.min + position;
                if (this.range.labels == null) {
                    viewHolderV1.textView.setText(String.format(this.range.labelFormat, Integer.valueOf(value)));
                } else {
                    // labels is indexed by the value, not the position, so with min 1 the first
                    // cell reads labels[1].
                    viewHolderV1.textView.setText(this.range.labels[value]);
                }
            }
        }

        boolean selected = ((VerticalGridView) owner.gridViews.get(this.rowIndex)).getSelectedPosition() == position;
        owner.applyItemState(viewHolderV1.itemView, selected, this.rowIndex, false);
    }

    public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int position) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(this.layoutId, recyclerView, false);
        // textId 0 means the inflated root view is itself the TextView.
        TextView tv = this.textId != 0 ? (TextView) view.findViewById(this.textId) : ((TextView) view);
        return new GridCellHolder(view, tv);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        GridCellHolder holder = (GridCellHolder) baseViewHolder;
        boolean isActivated = owner.isActivated();
        holder.itemView.setFocusable(isActivated);
    }
}
