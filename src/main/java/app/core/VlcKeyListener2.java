/*
 * Key listener for a TV series player activity, where the mode picks how D-pad presses are
 * treated. Modes 0 to 4 consume nothing. Mode 5 keeps the D-pad from moving past the ends of the
 * season list; every other mode redirects the progress bar's down focus when the play/pause icon
 * cannot take focus. Returning true consumes the event, so the view's default key handling,
 * including focus movement, does not run.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

public final class VlcKeyListener2 implements View.OnKeyListener {
    public final VlcTvSeriesPlayerActivity activity;
    public final int mode;

    public VlcKeyListener2(VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity, int i) {
        this.mode = i;
        this.activity = vlcTvSeriesPlayerActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                // Modes 0 through 4 only read a constant and return false for every key and
                // action.
                if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    int i2 = VlcTvSeriesPlayerActivity.NO_FLAGS;
                }
                return false;
            case 1:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    int i3 = VlcTvSeriesPlayerActivity.NO_FLAGS;
                }
                return false;
            case 2:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    int i4 = VlcTvSeriesPlayerActivity.NO_FLAGS;
                }
                return false;
            case 3:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    int i5 = VlcTvSeriesPlayerActivity.NO_FLAGS;
                }
                return false;
            case 4:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    int i6 = VlcTvSeriesPlayerActivity.NO_FLAGS;
                }
                return false;
            case 5:
                // Only key-down actions count, so releases and other keys fall through to false.
                if (i != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (i != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    try {
                        // DPAD_DOWN is consumed only on the last row. Example: with 5 items and
                        // position 4 selected, 4 + 1 == 5 returns true, while position 3 returns
                        // false.
                        if (this.activity.seasonListView == null || this.activity.seasonListView.getSelectedItemPosition() + 1 != this.activity.seasonListView.getCount()) {
                            return false;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                try {
                    // DPAD_UP is consumed only when position 0 is selected. A null list or any
                    // exception lets the key pass.
                    if (this.activity.seasonListView == null || this.activity.seasonListView.getSelectedItemPosition() != 0) {
                        return false;
                    }
                    return true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return false;
                }
            default:
                // Requires a key-down DPAD_DOWN while playPauseIcon is not focusable. The new
                // focus-down target is set, but false is still returned, so default navigation
                // proceeds and uses it.
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && !this.activity.playPauseIcon.isFocusable()) {
                    this.activity.progressTimeBar.setNextFocusDownId(R.id.progressBar);
                    return false;
                }
                return false;
        }
    }
}
