/*
 * Runs one of two delayed steps on the HomeModernSeriesSection held by a SectionAnimatorListener:
 * index 0 loads the series info and copies the saved season into the section's seriesName, and any
 * other index shows the section's seasons.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

public final class SeriesListRunnable implements Runnable {
    public final int index;
    public final SectionAnimatorListener owner;

    public SeriesListRunnable(SectionAnimatorListener sectionAnimatorListener, int i) {
        this.index = i;
        this.owner = sectionAnimatorListener;
    }

    public void run() {
        int index = this.index;
        SectionAnimatorListener owner = this.owner;
        switch (index) {
            case 0:
                var activity = owner.section;
                String selectedSeriesId = HomeModernSeriesSection.selectedSeriesId;
                activity.loadSeriesInfo();
                String str = StalkerTvSeriesDetailActivity.savedSeason;
                // A null or empty saved season gives seriesName "" rather than null.
                owner.section.seriesName = ((str == null || str.isEmpty()) ? "" : StalkerTvSeriesDetailActivity.savedSeason);
                return;
            default:

                // Every index other than 0 lands here, including negative ones.
                HomeModernSeriesSection.showSeasons(owner.section);
        }
    }
}
