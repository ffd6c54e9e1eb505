/*
 * Routes remote-control key events on a series playback screen, and the action code given to the
 * constructor picks one of five behaviours. Each branch reads and writes public fields of the
 * shared section object to move focus, switch view visibility or start a short animation.
 * Returning true consumes the key, so the platform makes no default focus move; false lets normal
 * handling go on. Only ACTION_DOWN events of DPAD_UP, DPAD_DOWN or BACK have any effect; key-up
 * events and other keys return false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

public final class ExpandSeriesKeyListener implements View.OnKeyListener {
    /**
     * Codes 0 to 3 have their own branch; any other value takes the default branch.
     */
    public final int action;
    public final ModernStalkerExpandSeriesSection section;

    public ExpandSeriesKeyListener(ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection, int i) {
        this.action = i;
        this.section = modernStalkerExpandSeriesSection;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = this.action;
        boolean z = true;
        ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection = this.section;
        switch (i2) {
            case 0:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the play/pause button cannot take focus, the seek bar's down target is
                    // pointed at the progress bar; this mode never consumes the key.
                    if (!modernStalkerExpandSeriesSection.playPauseButton.isFocusable()) {
                        modernStalkerExpandSeriesSection.seekBar.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up clears the pending auto-play flag before the controls are shown again.
                    modernStalkerExpandSeriesSection.autoPlayPending = false;
                    modernStalkerExpandSeriesSection.showControls2();
                }
                return false;
            case 1:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The slide runs only if at least one of the four lists has entries, but
                    // DPAD_DOWN is consumed either way.
                    if (!modernStalkerExpandSeriesSection.cardItems.isEmpty() || !modernStalkerExpandSeriesSection.episodeItems2.isEmpty() || !modernStalkerExpandSeriesSection.audioTrackList.isEmpty() || !modernStalkerExpandSeriesSection.episodeItems3.isEmpty()) {
                        // Starts a 100 ms move of the controls layout, with a listener built on
                        // this object under code 25.
                        modernStalkerExpandSeriesSection.controlsLayout.animate().translationY(-3).setDuration(100L).setListener(new SectionAnimatorListener2(25, this));
                    }
                } else {
                    z = false;
                }
                return z;
            case 2:
                // Back returns from the episode list to the buttons and the episode frame, then
                // focuses a layout chosen by columnCount.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        modernStalkerExpandSeriesSection.isFirstLoad = false;
                        modernStalkerExpandSeriesSection.buttonsLayout.setVisibility(View.VISIBLE);
                        modernStalkerExpandSeriesSection.episodeFrame.setVisibility(View.VISIBLE);
                        modernStalkerExpandSeriesSection.episodeList2.setVisibility(View.GONE);
                        // Values 1, 2 and 3 each focus a different layout; any other value leaves
                        // focus where it is but still consumes the key.
                        int i3 = modernStalkerExpandSeriesSection.columnCount;
                        if (i3 == 1) {
                            modernStalkerExpandSeriesSection.audioTrackLayout.requestFocus();
                        } else if (i3 == 2) {
                            modernStalkerExpandSeriesSection.optionLayout3.requestFocus();
                        } else if (i3 == 3) {
                            modernStalkerExpandSeriesSection.aspectRatioLayout.requestFocus();
                        }
                        return z;
                    } catch (Exception e) {
                        // An exception here falls through to the false return, so the key is not
                        // consumed.
                        e.printStackTrace();
                    }
                }
                return false;
            case 3:
                if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Consume the key when the list is already at its first item
                    try {
                        AdapterView adapterView = modernStalkerExpandSeriesSection.channelList;
                        // A null list, or any position other than 0, returns false so the list
                        // moves up normally.
                        if (adapterView != null && adapterView.getSelectedItemPosition() == 0) {
                            return z;
                        }
                        return false;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Consume the key when the list is already at its last item
                    try {
                        AdapterView adapterView2 = modernStalkerExpandSeriesSection.channelList;
                        // Example: with 10 items, position 9 plus 1 equals the count, so the key
                        // is consumed at the last item and the list does not move.
                        if (adapterView2 != null && adapterView2.getSelectedItemPosition() + 1 == modernStalkerExpandSeriesSection.channelList.getCount()) {
                            return z;
                        }
                        return false;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                return false;
            default:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // While the error text is visible, DPAD_DOWN is swallowed and focus does not
                    // move to the grid.
                    if (modernStalkerExpandSeriesSection.errorText.getVisibility() == View.VISIBLE) {
                        return z;
                    }
                    ViewGroup viewGroup = modernStalkerExpandSeriesSection.episodeGrid;
                    // If the grid holds episodes, focus moves into it and the search input is
                    // disabled; a null or empty grid lets the key through.
                    if (viewGroup != null && viewGroup.getChildCount() > 0) {
                        modernStalkerExpandSeriesSection.episodeGrid.requestFocus();
                        modernStalkerExpandSeriesSection.searchInput.setEnabled(false);
                        return z;
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up is always consumed in this mode.
                    return z;
                }
                return false;
        }
    }
}
