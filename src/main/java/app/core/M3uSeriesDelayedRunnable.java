package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

/**
 * Index 0 loads the series info and copies the cached title. Any other index loads the seasons.
 */
public final class M3uSeriesDelayedRunnable implements Runnable {
    public final M3uSeriesAnimListener owner;
    public final int index;

    public M3uSeriesDelayedRunnable(M3uSeriesAnimListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        HomeModernSeriesM3uSection section = owner.section;
        switch (index) {
            case 0:
                section.loadSeriesInfo();
                String title = StalkerTvSeriesDetailActivity.savedSeason;
                // A null or empty cached title becomes "".
                section.seriesTitle = (title == null || title.isEmpty()) ? "" : title;
                return;
            default:
                HomeModernSeriesM3uSection.loadSeasons(section);
        }
    }
}
