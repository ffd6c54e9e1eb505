/*
 * Moves focus between a seasons list and an episodes grid on the detail screen reached through
 * host.host. Mode 0 handles Right, and also Up when the first season is selected: it selects the
 * first episode and focuses the grid. Any other mode handles Left from an item in the grid's first
 * column by focusing the seasons list. Only key-down events act, and each path returns false, so
 * the view's normal key handling still runs.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

/*
 *  Key listener that moves focus between the seasons list and the episodes grid of
 *  {@link StalkerTvSeriesDetailActivity}
 */

public final class StalkerTvSeriesKeyListener implements View.OnKeyListener {

    /**
     * The task whose host field is cast to StalkerTvSeriesDetailActivity on each handled key-down;
     * a host of another type throws ClassCastException, which is printed and ignored.
     */
    public final PlaybackLoadTask host;
    /**
     * Zero selects the seasons-list behaviour; every other value selects the episodes-grid
     * behaviour.
     */
    public final int mode;


    public StalkerTvSeriesKeyListener(PlaybackLoadTask task, int type) {
        this.mode = type;
        this.host = task;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            ((StalkerTvSeriesDetailActivity) host.host).episodesGridView.setSelection(0);
                            ((StalkerTvSeriesDetailActivity) host.host).episodesGridView.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // Up jumps to the grid only from the first season; elsewhere in the
                            // list, Up is left to normal handling.
                            if (((StalkerTvSeriesDetailActivity) host.host).seasonsListView != null
                                    && ((StalkerTvSeriesDetailActivity) host.host).seasonsListView.getSelectedItemPosition() == 0) {
                                ((StalkerTvSeriesDetailActivity) host.host).episodesGridView.setSelection(0);
                                ((StalkerTvSeriesDetailActivity) host.host).episodesGridView.requestFocus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return false;

            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            if (((StalkerTvSeriesDetailActivity) host.host).episodesGridView != null
                                    && ((StalkerTvSeriesDetailActivity) host.host).episodesGridView.getSelectedItemPosition() % 3 == 0) {
                                // on the first column, left moves focus to the seasons list
                                ((StalkerTvSeriesDetailActivity) host.host).seasonsListView.requestFocus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return false;
        }
    }

}
