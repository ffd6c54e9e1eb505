/*
 * Handles D-pad presses on a player activity's views, with the behavior picked by mode. Modes 0 to
 * 2 only read the activity's static defaultSpeedIndex on a down press and change no state. Any
 * other mode keeps focus on the progress bar when the play/pause icon cannot take it, and reopens
 * the controls on an up press. Every path returns false, so the key event is never consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.R;

public final class PlayerKeyListener implements View.OnKeyListener {
    public final int mode;
    public final ExoVivaMoviesPlayerActivity activity;

    public PlayerKeyListener(ExoVivaMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0:
                // Only ACTION_DOWN counts, so a press and its release act once, not twice.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.activity.getClass();
                    int i = ExoVivaMoviesPlayerActivity.defaultSpeedIndex;
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.activity.getClass();
                    int i = ExoVivaMoviesPlayerActivity.defaultSpeedIndex;
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.activity.getClass();
                    int i = ExoVivaMoviesPlayerActivity.defaultSpeedIndex;
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ExoVivaMoviesPlayerActivity activity = this.activity;
                    if (!activity.playPauseIcon.isFocusable()) {
                        // Pointing next-focus-down at the progress bar itself stops a down press
                        // from moving focus away while the play/pause icon is not focusable.
                        this.activity.progressBar.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ExoVivaMoviesPlayerActivity activity2 = this.activity;
                    // The flag is cleared before showControls() runs, so that call already sees it
                    // false.
                    activity2.controlsPending = false;
                    activity2.showControls();
                }
                // Returning false leaves the event unconsumed, so the view's own focus handling
                // still runs.
                return false;
        }
    }
}
