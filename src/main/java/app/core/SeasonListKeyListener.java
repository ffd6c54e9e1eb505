package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;

/**
 * Key listener of PStalkerTvSeriesSeasonDetailActivity's season list (kind 15), as
 * VlcKeyListener2 kind 5 is for the VLC player's: up on the first season and down on the last one
 * are kept, so focus does not leave the list; every other key goes on as usual.
 */
public final class SeasonListKeyListener implements View.OnKeyListener {
    public final int kind;
    public final PStalkerTvSeriesSeasonDetailActivity activity;

    public SeasonListKeyListener(int kind, PStalkerTvSeriesSeasonDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return activity.seasonsListView.getSelectedItemPosition() == 0;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return activity.seasonsListView.getSelectedItemPosition() + 1 == activity.seasonsListView.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
