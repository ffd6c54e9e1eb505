/*
 * Leanback grid that, while reArrangeMode is on, freezes D-pad focus: focusSearch returns the
 * currently focused view for every direction, so neither focus nor any item moves. With the mode
 * off, it defers to VerticalGridView's normal search.
 */
package com.jalvorio.modernz.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

public class RearrangeLiveTvChannels extends VerticalGridView {
    /**
     * Default 1. Read by getNumColumns and by the column arithmetic in focusSearch.
     */
    public int numColumns = 1;
    public boolean reArrangeMode = false;

    public RearrangeLiveTvChannels(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final View focusSearch(View focused, int direction) {
        // Applies only when the mode is on and the given view holds focus. In every other case the
        // parent search runs.
        if (focused.hasFocus() && reArrangeMode) {
            int currentPosItem = getChildAdapterPosition(focused);
            // Sets the move duration only when no animation is running. The returned view is the
            // same either way.
            if (!this.getItemAnimator().isRunning()) {
                this.getItemAnimator().mMoveDuration = 100;
                // Channels are not moved; focus stays on the current item
                switch (direction) {
                    case View.FOCUS_LEFT: {
                        int column = currentPosItem % numColumns;
                    }
                    break;
                    case View.FOCUS_UP:
                        break;
                    case View.FOCUS_RIGHT: {
                        if ((currentPosItem % numColumns) >= (numColumns - 1)) {
                            return focused;
                        }
                        this.getAdapter().getItemCount();
                    }
                    break;
                    case View.FOCUS_DOWN: {
                        this.getAdapter().getItemCount();
                    }
                    break;
                    default:
                        return focused;
                }
            }
            return focused;
        } else {
            // Normal case
            return super.focusSearch(focused, direction);
        }
    }

    public int getNumColumns() {
        return numColumns;
    }

    /**
     * Stores the count for getNumColumns only. The parent's setNumColumns is not called, so the
     * grid's layout stays as it was.
     */
    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setReArrangeMode(boolean mode) {
        this.reArrangeMode = mode;
    }
}
