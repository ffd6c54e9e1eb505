/*
 * A vertical grid whose focus search changes while rearrange mode is on: if the focused view holds
 * focus, the same view is returned for every direction, so D-pad presses cannot move focus off
 * that item. Otherwise the search is left to VerticalGridView. The public fields numColumns and
 * reArrangeMode are set through the setters and read only inside focusSearch.
 */
package com.jalvorio.modernz.CustomerLV;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class PrefAudioTrackLv extends VerticalGridView {
    public int numColumns = 1;
    public boolean reArrangeMode = false;

    @Override
    public final View focusSearch(View focused, int direction) {
        if(focused.hasFocus() && reArrangeMode) {
            int focusedPosition = RecyclerView.getChildAdapterPosition(focused);
            if(!getItemAnimator().isRunning()) {
                // Move animations are shortened to 100 ms, and this is set only while no animation
                // is running.
                getItemAnimator().mMoveDuration = 100;
                switch (direction) {
                    case FOCUS_UP:
                        getAdapter().getItemCount();
                        break;
                    case FOCUS_DOWN:
                        getAdapter().getItemCount();
                        break;
                    case FOCUS_LEFT:
                        int column = focusedPosition % numColumns;
                        break;
                    case FOCUS_RIGHT:
                        // Position modulo numColumns gives the column; with 3 columns, position 5
                        // gives 5 % 3 = 2, which is >= 2, so it is the rightmost column.
                        if((focusedPosition % numColumns) >= numColumns -1) {
                            //can not drag right no items
                        } else {
                            getAdapter().getItemCount();
                        }
                        break;
                    default:
                        break;
                }
            }
            // in rearrange mode the focus stays on the current item
            return focused;

        } else {
            return super.focusSearch(focused, direction);
        }
    }
    public PrefAudioTrackLv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumColumns() {
        return numColumns;
    }

    /**
     * Stores the count used by focusSearch's column arithmetic; the superclass method is not
     * called.
     */
    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setReArrangeMode(boolean reArrangeMode) {
        this.reArrangeMode = reArrangeMode;
    }

}
