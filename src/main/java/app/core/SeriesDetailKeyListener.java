/*
 * Moves D-pad focus between a series detail screen's seasons list and episodes grid. Kind 0 sends
 * RIGHT to the first episode, and does the same for UP when the seasons list is on its first
 * entry. Other kinds send LEFT from an episode at a position divisible by three back to the
 * seasons list. Every path returns false, so the view still handles the key normally.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

public final class SeriesDetailKeyListener implements View.OnKeyListener {
    public final int kind;
    public final StalkerTvSeriesDetailActivity activity;

    public SeriesDetailKeyListener(StalkerTvSeriesDetailActivity stalkerTvSeriesDetailActivity, int kind) {
        this.kind = kind;
        this.activity = stalkerTvSeriesDetailActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                // Only ACTION_DOWN acts, so releasing the same key does nothing.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        this.activity.episodesGridView.setSelection(0);
                        this.activity.episodesGridView.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // A null seasons list skips the jump without error.
                        if (this.activity.seasonsListView != null && this.activity.seasonsListView.getSelectedItemPosition() == 0) {
                            this.activity.episodesGridView.setSelection(0);
                            this.activity.episodesGridView.requestFocus();
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Positions 0, 3 and 6 pass the modulo test. With no selection,
                        // getSelectedItemPosition returns -1, and -1 % 3 is -1 in Java, so focus
                        // stays where it is.
                        if (this.activity.episodesGridView != null && this.activity.episodesGridView.getSelectedItemPosition() % 3 == 0) {
                            this.activity.seasonsListView.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
        }
    }
}
