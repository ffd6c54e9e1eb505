/*
 * A Leanback vertical grid that, in rearrange mode, uses arrow keys to swap the focused channel
 * entry with a neighbour instead of moving focus. focusSearch checks the move against the
 * numColumns layout and the item count, computes the target position, swaps the two list entries,
 * swaps a per-slot field back so it stays with the position, and notifies the adapter. The mode
 * flag decides whether a ChannelListAdapter2 of Channel entries or a ChannelListAdapter of
 * LiveStream entries is edited.
 */
package com.jalvorio.modernz.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Channel;
import app.core.ChannelListAdapter;
import app.core.ChannelListAdapter2;
import app.core.LiveStream;

public class RearrangeModernLiveTvChannels extends VerticalGridView {

    /**
     * Updated through setNumColumns so the key handling uses the same column count as the base
     * grid; at 1 column only up and down moves pass the checks.
     */
    public int numColumns = 1;
    public boolean reArrangeMode = false;

    /**
     * Must match the attached adapter's class, or the cast in focusSearch throws
     * ClassCastException.
     */
    public boolean mode=true;

    public RearrangeModernLiveTvChannels(Context context, AttributeSet attrs) {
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
        // Normal focus search runs unless rearrange mode is on and the view holds focus.
        if (focused.hasFocus() && reArrangeMode) {
            // An unbound view gives a negative position; no swap happens because the bounds check
            // below fails.
            int originPosition = RecyclerView.getChildAdapterPosition(focused);
            int targetPosition;
            boolean permitChange = false;

            // No move starts while the item animator is running, so presses during an animation
            // are dropped.
            if (!getItemAnimator().isRunning()) {
                getItemAnimator().mMoveDuration = 100L;
                switch (direction) {
                    case FOCUS_LEFT:
                        // Left needs a column to the left: with 4 columns, position 5 (column 1)
                        // may go to 4, but 4 (column 0) may not.
                        if (originPosition % numColumns > 0) {
                            permitChange = true;
                        }
                        break;
                    case FOCUS_RIGHT:
                        // Right needs both a column to the right and an entry after this one,
                        // which stops the last entry of a short row.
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
                        // Down needs an entry one row below: with 4 columns and 10 entries,
                        // position 5 may reach 9 but 6 may not.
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
                        // The earlier checks only pass for the four arrows, so this return merely
                        // keeps targetPosition assigned.
                        default:
                            return focused;
                    }


                    if (mode) {
                        ChannelListAdapter2 itemsAdapter = (ChannelListAdapter2)getAdapter();
                        // Guards both positions against falling outside the list.
                        if ((originPosition >= 0 && originPosition <= itemsAdapter.items.size() - 1) && (targetPosition >= 0 && targetPosition <= itemsAdapter.items.size() - 1)) {
                            if (originPosition != targetPosition) {
                                Channel item = (Channel) itemsAdapter.items.get(originPosition);
                                itemsAdapter.items.set(originPosition, itemsAdapter.items.get(targetPosition));
                                itemsAdapter.items.set(targetPosition, item);

                                // The channelId values are swapped back after the entries move, so
                                // each position keeps its channelId: A(id 7) at 0 and B(id 9) at 1
                                // become B(id 7) at 0 and A(id 9) at 1.
                                int id =   ((Channel) itemsAdapter.items.get(originPosition)).channelId;
                                ((Channel) itemsAdapter.items.get(originPosition)).channelId = ((Channel) itemsAdapter.items.get(targetPosition)).channelId;
                                ((Channel) itemsAdapter.items.get(targetPosition)).channelId = id;
                            }

                            //Notificamos del cambio
                            itemsAdapter.notifyItemMoved(originPosition, targetPosition);
                            // Moving up from 5 to 1 with 4 columns: the first notice moves 5 to 1
                            // and pushes 1..4 to 2..5, leaving the old target at 2, so moving 2 to
                            // 5 completes the swap.
                            if (Math.abs(targetPosition - originPosition) > 1) {
                                // The entry that was at the target now sits one step toward the origin
                                itemsAdapter.notifyItemMoved(targetPosition > originPosition ? targetPosition - 1 : targetPosition + 1, originPosition);
                            }
                            // Rebinds both positions so they show the swapped entries and their
                            // slot values.
                            itemsAdapter.notifyItemChanged(originPosition);
                            itemsAdapter.notifyItemChanged(targetPosition);
                        }
                    }else{
                        ChannelListAdapter itemsAdapter = (ChannelListAdapter)getAdapter();
                        if ((originPosition >= 0 && originPosition <= itemsAdapter.items.size() - 1) && (targetPosition >= 0 && targetPosition <= itemsAdapter.items.size() - 1)) {
                            if (originPosition != targetPosition) {
                                LiveStream item = (LiveStream) itemsAdapter.items.get(originPosition);
                                itemsAdapter.items.set(originPosition, itemsAdapter.items.get(targetPosition));
                                itemsAdapter.items.set(targetPosition, item);

                                // epgDays is handled like channelId above: the value stays with
                                // the position, not with the entry.
                                int num =   ((LiveStream) itemsAdapter.items.get(originPosition)).epgDays;
                                ((LiveStream) itemsAdapter.items.get(originPosition)).epgDays = ((LiveStream) itemsAdapter.items.get(targetPosition)).epgDays;
                                ((LiveStream) itemsAdapter.items.get(targetPosition)).epgDays = num;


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
            // Focus stays on the same view in rearrange mode, whether or not a swap happened.
            return focused;
        }

        return super.focusSearch(focused, direction);
    }

}
