/*
 * Runs one of two deferred steps on the section held by an animator listener, picked by the action
 * code. Code 0 stores the selected series and then copies the saved season into
 * currentEpisodeTitle; any other code restores the section's overlay through a static method.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

public final class ExpandSeriesRunnable2 implements Runnable {
    public final int action;
    public final SeriesAnimatorListener3 listener;

    public ExpandSeriesRunnable2(SeriesAnimatorListener3 seriesAnimatorListener3, int i) {
        this.action = i;
        this.listener = seriesAnimatorListener3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        SeriesAnimatorListener3 seriesAnimatorListener3 = this.listener;
        switch (i) {
            case 0:
                String str = ModernStalkerExpandSeriesSection.streamType;
                ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection = seriesAnimatorListener3.section;
                modernStalkerExpandSeriesSection.storeSelectedSeries();
                String str2 = StalkerTvSeriesDetailActivity.savedSeason;
                // A null or an empty saved season both leave an empty title, so
                // currentEpisodeTitle is not null once this branch completes.
                if (str2 != null) {
                    if (!str2.isEmpty()) {
                        modernStalkerExpandSeriesSection.currentEpisodeTitle = StalkerTvSeriesDetailActivity.savedSeason;
                        return;
                    }
                }
                modernStalkerExpandSeriesSection.currentEpisodeTitle = "";
                return;
            default:
                ModernStalkerExpandSeriesSection.restoreOverlay(seriesAnimatorListener3.section);
                return;
        }
    }
}
