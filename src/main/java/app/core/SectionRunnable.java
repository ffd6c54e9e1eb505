/*
 * Runnable that updates a home series section by index: 0 refreshes its list and then sets
 * detailTitle from the saved season, and any other value calls updateUi on it.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

public final class SectionRunnable implements Runnable {
    public final int index;
    public final M3uSeriesAnimListener owner;

    public SectionRunnable(M3uSeriesAnimListener M3uSeriesAnimListener, int i) {
        this.index = i;
        this.owner = M3uSeriesAnimListener;
    }

    @Override
    public final void run() {
        int i = this.index;
        M3uSeriesAnimListener listener = this.owner;
        switch (i) {
            case 0:
                HomeModernSeriesM3uSection stalkerSeriesSection = listener.section;

                String currentCategory = HomeModernSeriesM3uSection.activeCategory;
                // The list is refreshed before detailTitle is changed.
                stalkerSeriesSection.refreshList();
                String cachedTitle = StalkerTvSeriesDetailActivity.savedSeason;
                // A null saved season becomes an empty string, so detailTitle is never set to null
                // here.
                if (cachedTitle == null || cachedTitle.isEmpty()) {
                    cachedTitle = "";
                }

                stalkerSeriesSection.detailTitle = cachedTitle;
                break;
            default:
                HomeModernSeriesM3uSection.updateUi(listener.section);
                break;
        }
    }
}
