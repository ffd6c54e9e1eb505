package app.core;

import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;

/**
 * Runs 700 ms after a D-pad RIGHT moved from the category list to the grid (TvKeyListener), when
 * the scroll to the grid has finished: the grid's first item takes the focus again. Kind 13 is
 * the M3U movies screen, kind 17 the M3U series screen.
 */
public final class DelayedKeyTask implements Runnable {
    public final int kind;
    public final TvKeyListener listener;

    public DelayedKeyTask(int kind, TvKeyListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 13: {
                    M3uNormalMoviesActivity activity = (M3uNormalMoviesActivity) this.listener.target;
                    activity.channelGrid.setSelection(0);
                    activity.channelGrid.requestFocus();
                    return;
                }
                case 17: {
                    M3uNormalTvSeriesActivity activity = (M3uNormalTvSeriesActivity) this.listener.target;
                    activity.channelGrid.setSelection(0);
                    activity.channelGrid.requestFocus();
                    return;
                }
                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
