package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

/**
 * The two follow-ups of the series section's previous-episode click (SeriesSectionClickListener4's
 * default branch): mode 0, at 100 ms, stops the running episode; any other mode, at 980 ms, plays
 * the episode before it, staying on the first one.
 */
public final class ControlsRunnable implements Runnable {
    public final int mode;
    public final SeriesSectionClickListener4 owner;

    public ControlsRunnable(SeriesSectionClickListener4 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeModernSeriesSection section = owner.section;
        switch (mode) {
            case 0:
                section.release();
                return;
            default:
                try {
                    if (StalkerTvSeriesDetailActivity.episodeIndex > 0) {
                        section.onIndexSelected(StalkerTvSeriesDetailActivity.episodeIndex - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
