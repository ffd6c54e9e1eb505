/*
 * Handles keys for the series section, with one behavior per mode set in the constructor: row
 * movement hints, opening details from the panel, closing the track list with Back, and holding
 * focus at the selection list's ends. Only ACTION_DOWN events can be consumed; every other event
 * returns false, so the view's normal handling runs.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;

public final class SeriesKeyListener implements View.OnKeyListener {
    public final int mode;
    public final HomeModernSeriesSection section;

    public SeriesKeyListener(HomeModernSeriesSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {

        // Mode 0 never consumes a key; it only changes focus wiring or section state before
        // default navigation runs.
        switch (this.mode) {
            case 0:
                HomeModernSeriesSection section = this.section;
                if (i != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (i != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    // Up resets movedDown and calls onMoveUp, then lets the default focus move go
                    // ahead.
                    section.movedDown = false;
                    section.onMoveUp();
                    return false;
                } else {
                    // When the next row cannot take focus, Down from the current row is sent to
                    // the progress bar id instead.
                    if (!section.nextRowView.isFocusable()) {
                        section.currentRowView.setNextFocusDownId(R.id.progressBar);
                    }

                    return false;
                }

            case 1:

                if (i != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    HomeModernSeriesSection section2 = this.section;
                    // Down is consumed in every case. With all four row lists empty nothing moves;
                    // otherwise the detail panel is nudged 3 pixels up over 100 ms, with a
                    // SectionAnimatorListener2 built from 9 and this listener receiving the
                    // animation callbacks.
                    if (section2.firstRowItems.isEmpty() && section2.secondRowItems.isEmpty() && section2.thirdRowItems.isEmpty() && section2.fourthRowItems.isEmpty()) {
                        return true;
                    }

                    section2.detailPanel.animate().translationY(-3).setDuration(100L).setListener(new SectionAnimatorListener2(9, this));
                    return true;
                }

            case 2:

                if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    // Mode 2: Back closes the track list (0 is VISIBLE, 8 is GONE) and refocuses the
                    // menu item for trackMode 1 to 3. Other indices leave focus where it
                    // is. The key is consumed unless an exception occurs.
                    try {
                        HomeModernSeriesSection section3 = this.section;
                        section3.overlayOpen = false;
                        section3.mainContent.setVisibility(View.VISIBLE);
                        section3.secondaryContent.setVisibility(View.VISIBLE);
                        section3.trackList.setVisibility(View.GONE);
                        int i2 = section3.trackMode;
                        if (i2 == 1) {
                            section3.firstMenuItem.requestFocus();
                            return true;
                        }
                        if (i2 == 2) {
                            section3.secondMenuItem.requestFocus();
                            return true;
                        }
                        if (i2 != 3) {
                            return true;
                        }
                        section3.thirdMenuItem.requestFocus();
                        return true;
                    } catch (Exception exceptionOnKey) {
                        exceptionOnKey.printStackTrace();
                        return false;
                    }
                }

            default:

                // In the default mode, Up and Down are consumed only at the list's first and last
                // positions, so focus cannot leave the list from its ends; a null list never
                // consumes a key.
                if (i != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (i != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    try {
                        HomeModernSeriesSection section4 = this.section;
                        AdapterView list = section4.selectionList;
                        // Down is consumed when the selected position plus one equals the count,
                        // for example a count of 5 and position 4.
                        if (list == null || list.getSelectedItemPosition() + 1 != section4.selectionList.getCount()) {
                            return false;
                        }

                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                try {
                    AdapterView list = this.section.selectionList;
                    // Up is consumed only at position 0; any other position, including -1 for no
                    // selection, lets Up through.
                    if (list == null || list.getSelectedItemPosition() != 0) {
                        return false;
                    }
                    return true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return false;
                }
        }
    }
}
