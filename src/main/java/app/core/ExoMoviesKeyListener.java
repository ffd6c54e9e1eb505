/*
 * Handles remote-control D-pad keys for the movie player screen, with the behaviour chosen by the
 * mode passed at construction. Every branch returns false, so the key event is never consumed and
 * the view's own focus movement still runs after this listener.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.R;

public final class ExoMoviesKeyListener implements View.OnKeyListener {

    public final int mode;
    public final ExoNewMoviesPlayerActivity activity;

    public ExoMoviesKeyListener(ExoNewMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Modes 0 to 4 only read DEFAULT_MODE and touch the activity reference; they change no
        // view or focus state.
        switch (mode) {
            case 0 -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int value = ExoNewMoviesPlayerActivity.DEFAULT_MODE;
                    this.activity.getClass();
                }

                return false;
            }
            case 1 -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int value = ExoNewMoviesPlayerActivity.DEFAULT_MODE;
                    this.activity.getClass();
                }

                return false;
            }
            case 2 -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int value = ExoNewMoviesPlayerActivity.DEFAULT_MODE;
                    this.activity.getClass();
                }

                return false;
            }
            case 3 -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int value = ExoNewMoviesPlayerActivity.DEFAULT_MODE;
                    this.activity.getClass();
                }

                return false;
            }
            case 4 -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int value = ExoNewMoviesPlayerActivity.DEFAULT_MODE;
                    this.activity.getClass();
                }

                return false;
            }
            default -> {
                // Only the press (ACTION_DOWN) is acted on, not the release, so each key press is
                // handled once.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the play/pause icon cannot take focus, the seek bar's next downward
                    // focus move is routed to the progress bar view.
                    if (!this.activity.playPauseIcon.isFocusable()) {
                        this.activity.seekBar.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // D-pad up marks the controls as visible before showing them.
                    this.activity.isControlsVisible = true;
                    this.activity.showControls();
                }

                return false;
            }
        }
    }
}
