package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Right key on a VLC player's options list (mode 1 the M3U movies player, 2 the movies player, 3
 * the series player): focus moves to the track, screen size or subtitle list shown beside it.
 */
public final class MenuNavKeyListener implements View.OnKeyListener {
    public final BaseActivity activity;
    public final ListView optionsList;
    public final ListView[] subLists;
    public final int mode;

    public MenuNavKeyListener(BaseActivity activity, ListView optionsList, ListView audioTrackList, ListView subtitleTrackList,
                              ListView screenSizeList, ListView subtitleOptionsList, int mode) {
        this.activity = activity;
        this.optionsList = optionsList;
        this.subLists = new ListView[]{audioTrackList, subtitleTrackList, screenSizeList, subtitleOptionsList};
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        for (ListView list : subLists) {
            if (list.getVisibility() == View.VISIBLE) {
                list.requestFocus();
                return true;
            }
        }
        return false;
    }
}
