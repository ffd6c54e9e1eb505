/*
 * Key listener for the VLC movie player controls. Kinds 0 to 4 ignore keys, and any other kind
 * reacts to D-pad presses. It always returns false, so the event still reaches the view's normal
 * handling.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

public final class M3uMoviesKeyListener implements View.OnKeyListener {
    public final int kind;
    public final VlcM3uMoviesPlayerActivity activity;

    public M3uMoviesKeyListener(VlcM3uMoviesPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return false;
            default:
                // Only ACTION_DOWN events count. On D-pad down, and only when the play/pause
                // button cannot take focus, the controls layout's next-down focus is pointed at
                // the progress bar. D-pad up clears controlsHidePending and shows the controls.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!this.activity.playPauseButton.isFocusable()) {
                        this.activity.controlsLayout.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.activity.controlsHidePending = false;
                    this.activity.showPlayerControls();
                }
                return false;
        }
    }

}
