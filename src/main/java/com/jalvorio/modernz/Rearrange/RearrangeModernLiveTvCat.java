/*
 * A Leanback vertical grid that, in rearrange mode, turns arrow keys into swaps of the focused
 * entry with its neighbour in the adapter's list. focusSearch checks that a neighbour exists in
 * the numColumns grid, picks the target position, swaps both list entries, swaps their num fields
 * back so each slot keeps its number, then notifies the adapter. The mode flag chooses which
 * adapter and entry type are cast, so it must match the attached adapter.
 */
package com.jalvorio.modernz.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Category2;
import app.core.Category3;
import app.core.CategoryAdapter;
import app.core.ItemsAdapter;

public class RearrangeModernLiveTvCat extends VerticalGridView {

    /**
     * Kept in step with the base grid by setNumColumns because the key logic needs it for row and
     * column math; with the default of 1, left and right moves are never allowed.
     */
    public int numColumns = 1;
    public boolean reArrangeMode = false;

    /**
     * True edits an ItemsAdapter of Category2 entries, false a CategoryAdapter of Category3
     * entries; a mismatch throws ClassCastException on the first move.
     */
    public boolean mode=true;

    public RearrangeModernLiveTvCat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setReArrangeMode(boolean reArrangeMode) {
        this.reArrangeMode = reArrangeMode;
    }

    public void setMode(boolean value){
        this.mode = value;
    }

    // In rearrange mode a direction key moves the focused item instead of the focus
    @Override
    public final View focusSearch(View focused, int direction) {
        // Without rearrange mode, or when the view does not hold focus, normal focus navigation
        // runs.
        if (focused.hasFocus() && reArrangeMode) {
            // A view with no adapter position gives a negative value, which the later bounds check
            // rejects, so nothing moves.
            int originPosition = RecyclerView.getChildAdapterPosition(focused);
            int targetPosition;
            boolean permitChange = false;

            // A key pressed while a previous move is still animating is swallowed without moving
            // anything, so moves never overlap.
            if (!getItemAnimator().isRunning()) {
                getItemAnimator().mMoveDuration = 100L;
                switch (direction) {
                    case FOCUS_LEFT:
                        // With 3 columns, position 4 is in column 1 and may move left to 3, while
                        // position 3 is in column 0 and may not.
                        if (originPosition % numColumns > 0) {
                            permitChange = true;
                        }
                        break;
                    case FOCUS_RIGHT:
                        // Right also needs a following entry, so the last entry of a partial row
                        // stays put.
                        if (originPosition % numColumns < numColumns - 1 && originPosition < getAdapter().getItemCount() - 1) {
                            permitChange = true;
                        }
                        break;
                    case FOCUS_UP:
                        if (originPosition - numColumns >= 0) {
                            permitChange = true;
                        }
                        break;
                    case FOCUS_DOWN:
                        // With 3 columns and 8 entries, position 4 may move down to 7, but
                        // position 5 may not, since 8 is past the end.
                        if (originPosition + numColumns <= getAdapter().getItemCount() - 1) {
                            permitChange = true;
                        }
                        break;
                }

                if(permitChange) {
                    switch (direction) {
                        case FOCUS_LEFT:
                            targetPosition = originPosition - 1;
                            break;
                        case FOCUS_RIGHT:
                            targetPosition = originPosition + 1;
                            break;
                        case FOCUS_UP:
                            targetPosition = originPosition - numColumns;
                            break;
                        case FOCUS_DOWN:
                            targetPosition = originPosition + numColumns;
                            break;
                        // Only the four arrows set permitChange, so this branch only keeps
                        // targetPosition definitely assigned.
                        default:
                            return focused;
                    }


                    if (mode) {
                        ItemsAdapter itemsAdapter = (ItemsAdapter)getAdapter();
                        if ((originPosition >= 0 && originPosition <= itemsAdapter.items.size() - 1) && (targetPosition >= 0 && targetPosition <= itemsAdapter.items.size() - 1)) {
                            if (originPosition != targetPosition) {
                                Category2 item = (Category2) itemsAdapter.items.get(originPosition);
                                itemsAdapter.items.set(originPosition, itemsAdapter.items.get(targetPosition));
                                itemsAdapter.items.set(targetPosition, item);
                                // Swapping num after the entries keeps each num with its slot:
                                // A(num 1) at 2 and B(num 5) at 5 become B(num 1) at 2 and A(num
                                // 5) at 5.
                                int num =   ((Category2) itemsAdapter.items.get(originPosition)).num;
                                ((Category2) itemsAdapter.items.get(originPosition)).num = ((Category2) itemsAdapter.items.get(targetPosition)).num;
                                ((Category2) itemsAdapter.items.get(targetPosition)).num = num;
                            }

                            //Notificamos del cambio
                            itemsAdapter.notifyItemMoved(originPosition, targetPosition);
                            // With 3 columns, moving down from 1 to 4: the first notice takes the
                            // entry at 1 to 4 and shifts 2..4 to 1..3, so the old target sits at
                            // 3, and moving 3 to 1 finishes the swap. Adjacent swaps need only the
                            // first notice.
                            if (Math.abs(targetPosition - originPosition) > 1) {
                                // The entry that was at the target now sits one step toward the origin
                                itemsAdapter.notifyItemMoved(targetPosition > originPosition ? targetPosition - 1 : targetPosition + 1, originPosition);
                            }
                            // Rebinds both slots so their views show the changed entries and num
                            // values.
                            itemsAdapter.notifyItemChanged(originPosition);
                            itemsAdapter.notifyItemChanged(targetPosition);
                        }
                    }else{
                        CategoryAdapter itemsAdapter = (CategoryAdapter)getAdapter();
                        if ((originPosition >= 0 && originPosition <= itemsAdapter.categories.size() - 1) && (targetPosition >= 0 && targetPosition <= itemsAdapter.categories.size() - 1)) {
                            if (originPosition != targetPosition) {
                                Category3 item = (Category3) itemsAdapter.categories.get(originPosition);
                                itemsAdapter.categories.set(originPosition, itemsAdapter.categories.get(targetPosition));
                                itemsAdapter.categories.set(targetPosition, item);

                                int num =   ((Category3) itemsAdapter.categories.get(originPosition)).num;
                                ((Category3) itemsAdapter.categories.get(originPosition)).num = ((Category3) itemsAdapter.categories.get(targetPosition)).num;
                                ((Category3) itemsAdapter.categories.get(targetPosition)).num = num;
                            }

                            //Notificamos del cambio
                            itemsAdapter.notifyItemMoved(originPosition, targetPosition);
                            if (Math.abs(targetPosition - originPosition) > 1) {
                                // The entry that was at the target now sits one step toward the origin
                                itemsAdapter.notifyItemMoved(targetPosition > originPosition ? targetPosition - 1 : targetPosition + 1, originPosition);
                            }
                            itemsAdapter.notifyItemChanged(originPosition);
                            itemsAdapter.notifyItemChanged(targetPosition);
                        }
                    }
                }
            }
            // Returning the focused view keeps focus where it is in rearrange mode, whether or not
            // anything moved.
            return focused;
        }

        return super.focusSearch(focused, direction);
    }

}
