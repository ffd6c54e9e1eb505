/*
 * Runs one of two series-section jobs chosen by action: 0 reloads the section and then copies the
 * saved season from the detail activity into its title, and any other value loads the series
 * items.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

public final class SeriesDetailRunnable implements Runnable {

    public final SeriesSectionAnimListener holder;
    public final int action;

    public SeriesDetailRunnable(SeriesSectionAnimListener holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ModernSeriesSection section = this.holder.section;
                String tag = ModernSeriesSection.sectionTag;
                section.reloadSection();
                // A null or empty savedSeason yields an empty title; the title is set after
                // reloadSection, so the reload still sees the earlier one.
                if (StalkerTvSeriesDetailActivity.savedSeason == null || ((StalkerTvSeriesDetailActivity.savedSeason).isEmpty())) {
                    this.holder.section.sectionTitle = "";
                } else {
                    this.holder.section.sectionTitle = (StalkerTvSeriesDetailActivity.savedSeason);
                }
                break;
            }
            default:
                ModernSeriesSection.loadSeriesItems(this.holder.section);
                break;
        }
    }
}
