/*
 * Key listener for views of the movie player activity, where mode, fixed at construction, selects
 * a branch. The default branch reacts to D-pad presses: down redirects the progress bar's
 * next-down focus when the play/pause icon cannot take focus, and up shows the controls. Every
 * branch returns false, so the event is never consumed and the view's normal key and focus
 * handling still runs.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

public final class VlcKeyListener implements View.OnKeyListener {
    public final int mode;
    public final VlcNewMoviesPlayerActivity activity;

    public VlcKeyListener(VlcNewMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int mode = this.mode;
        VlcNewMoviesPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int index = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                    activity.getClass();
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int index = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                        activity.getClass();
                    }
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int index = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                    activity.getClass();
                }
                return false;
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int index = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                    activity.getClass();
                }
                return false;
            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int index = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                    activity.getClass();
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Pointing the progress bar's down target at itself keeps focus there; because
                    // the listener runs before the view's own handling, the change applies to this
                    // same press.
                    if (!activity.playPauseIcon.isFocusable()) {
                        activity.progressBar.setNextFocusDownId(R.id.progressBar);
                    }
                } else {
                    // Only the press of D-pad up acts, not its release; controlsTimerActive is
                    // cleared before showControls runs.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            activity.controlsTimerActive = false;
                            activity.showControls();
                        }
                    }
                }
                // Returning false lets the view move focus as usual after this listener's changes.
                return false;
        }
    }
}
