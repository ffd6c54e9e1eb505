/*
 * Reorders Category3 entries in a leanback grid backed by CategoryAdapter2 using the D-pad. When
 * reArrangeMode is on, focusSearch swaps the focused entry with its neighbour in the pressed
 * direction instead of moving focus, and it always hands back the same view. Neighbours come from
 * the adapter position and numColumns, and are validated against the item count and then the items
 * list. After the list swap, RecyclerView is told about one or two moves and two item changes.
 * With the mode off, ordinary VerticalGridView focus search applies.
 */
package com.jalvorio.modernz.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import app.core.CategoryAdapter2;
import app.core.Category3;
import app.core.RecyclerAdapter2;

public class RearrangeM3uEdLiveLv extends VerticalGridView {
    /**
     * Column count for the swap arithmetic. It reflects the layout only when set through
     * setNumColumns. At the default of 1, left and right are always blocked.
     */
    public int numColumns = 1;
    /**
     * Chooses between swapping items and normal focus movement. It is set by setReArrangeMode.
     */
    public boolean reArrangeMode = false;

    public RearrangeM3uEdLiveLv(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final View focusSearch(View focused, int direction) {
        // The parent's focus search runs whenever the mode is off or the given view holds no
        // focus.
        if (focused.hasFocus() && reArrangeMode) {
            boolean needToMove;
            int currentPosItem = getChildAdapterPosition(focused);
            // While getItemAnimator().isRunning() is true no swap happens, yet focus still stays on the
            // current view.
            if (!this.getItemAnimator().isRunning()) {
                // Shortens move animations to 100 ms, which limits how long the isRunning check
                // keeps presses from swapping.
                this.getItemAnimator().mMoveDuration = 100;
                // Check whether the focused item can move in the given direction
                switch (direction) {
                    case View.FOCUS_LEFT: {
                        // The column is the remainder by numColumns. With 5 columns, position 7 is
                        // column 2 and can swap with 6, while position 10 is column 0 and cannot.
                        needToMove = (currentPosItem % numColumns) > 0;
                    }
                    break;
                    case View.FOCUS_RIGHT: {
                        // The last item has no right neighbour even mid-row: with 3 columns and
                        // getItemCount() of 8, position 7 is column 1 but cannot move right.
                        needToMove = (currentPosItem % numColumns) < (numColumns - 1) && (currentPosItem < this.getAdapter().getItemCount() - 1);
                    }
                    break;
                    case View.FOCUS_DOWN: {
                        // Needs an item directly below. With 5 columns and 12 items, position 6
                        // reaches 11, but position 7 would need 12.
                        needToMove = currentPosItem + numColumns <= this.getAdapter().getItemCount() - 1;
                    }
                    break;
                    case View.FOCUS_UP: {
                        // Top-row items, where position minus numColumns is negative, cannot move
                        // up.
                        needToMove = currentPosItem - numColumns >= 0;
                    }
                    break;
                    default:
                        return focused;
                }

                // When the move is blocked nothing changes, and focus still stays on the current
                // view.
                if (needToMove) {
                    int mPosItem;

                    // Same cases as the check above. The default branch cannot be reached after
                    // the first switch has already returned.
                    switch (direction) {
                        case View.FOCUS_LEFT: {
                            mPosItem = currentPosItem - 1;
                        }
                        break;
                        case View.FOCUS_RIGHT: {
                            mPosItem = currentPosItem + 1;
                        }
                        break;
                        case View.FOCUS_DOWN: {
                            mPosItem = currentPosItem + numColumns;
                        }
                        break;
                        case View.FOCUS_UP: {
                            mPosItem = currentPosItem - numColumns;
                        }
                        break;
                        default:
                            return focused;
                    }

                    // The adapter must be a CategoryAdapter2. Otherwise these casts throw
                    // ClassCastException at the first permitted swap.
                    RecyclerAdapter2 adt = (RecyclerAdapter2) this.getAdapter();

                    CategoryAdapter2 liveCategoryAdapter = (CategoryAdapter2) adt;
                    // Rechecked against items because the tests above used getItemCount(); a negative
                    // position also stops here.
                    if (currentPosItem >= 0 && currentPosItem <= (liveCategoryAdapter.items.size() - 1) && mPosItem >= 0 && mPosItem <= (liveCategoryAdapter.items.size() - 1)) {
                        if (currentPosItem != mPosItem) {


                            // Exchanges the two Category3 entries through a temporary before
                            // notifying.
                            Category3 obj1 = (Category3) liveCategoryAdapter.items.get(currentPosItem);

                            liveCategoryAdapter.items.set(currentPosItem, liveCategoryAdapter.items.get(mPosItem));
                            liveCategoryAdapter.items.set(mPosItem, obj1);
                        }
                        // Moves the focused item into the target slot, shifting the items in
                        // between one place toward where it came from.
                        liveCategoryAdapter.notifyItemMoved(currentPosItem, mPosItem);
                        if (Math.abs(mPosItem - currentPosItem) > 1) {
                            // For non-adjacent swaps, moves the displaced neighbour back. Moving
                            // up from 7 to 4 with 3 columns, the first move pushes the old item 4
                            // to 5, and moving 5 to 7 completes the swap.
                            liveCategoryAdapter.notifyItemMoved(mPosItem + (currentPosItem < mPosItem ? -1 : 1), currentPosItem);
                        }

                        // Rebinds both swapped positions from the updated list.
                        liveCategoryAdapter.notifyItemChanged(currentPosItem);
                        liveCategoryAdapter.notifyItemChanged(mPosItem);

                    }
                }
            }

            // Rearrange mode always keeps focus on the passed view, swap or not.
            return focused;
        } else {
            // Normal case
            return super.focusSearch(focused, direction);
        }
    }

    public int getNumColumns() {
        return numColumns;
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Sets the layout's column count and the copy used here together, so they cannot disagree.
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public void setReArrangeMode(boolean mode) {
        this.reArrangeMode = mode;
    }
}
