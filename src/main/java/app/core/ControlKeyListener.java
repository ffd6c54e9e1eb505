package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.R;

/**
 * Keys on the controls of the M3U Exo movie players. Kinds 0 to 4 (previous, backward,
 * play/pause, forward, next) leave keys to normal focus handling. Kind 5 is the time bar: down
 * stays on the bar while play/pause cannot take focus, and up shows the controls again. Every
 * key is passed on.
 */
public final class ControlKeyListener implements View.OnKeyListener {
    public final BaseActivity activity;
    public final int kind;

    public ControlKeyListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (kind != 5 || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (activity instanceof ExoM3uMoviesPlayerActivity) {
            ExoM3uMoviesPlayerActivity a = (ExoM3uMoviesPlayerActivity) activity;
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (!a.playPauseIcon.isFocusable()) {
                    a.timeBar.setNextFocusDownId(R.id.progressBar);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                a.hideScheduled = false;
                a.showControls();
            }
        } else {
            M3uExoMoviePlayerActivity a = (M3uExoMoviePlayerActivity) activity;
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (!a.playPauseButton.isFocusable()) {
                    a.progressBar.setNextFocusDownId(R.id.progressBar);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                a.controlsHideScheduled = false;
                a.showControls();
            }
        }
        return false;
    }
}
