/*
 * Runnable holding a mode and an AnimationStateListener, and acting on the ModernSeriesM3uSection
 * that the listener holds.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

public final class SectionUpdateRunnable implements Runnable {
    public final int mode;
    public final AnimationStateListener owner;

    public SectionUpdateRunnable(AnimationStateListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 reloads the section's content and then takes its title from
        // StalkerTvSeriesDetailActivity.savedSeason. Any other mode resets the section's state.
        int mode = this.mode;
        AnimationStateListener owner = this.owner;
        switch (mode) {
            case 0:
                ModernSeriesM3uSection section = owner.section;
                String str;
                // reloadContent runs before the title is assigned, so any read of seriesTitle
                // inside it sees the previous value.
                section.reloadContent();
                // A null saved season and an empty one both give an empty title, so seriesTitle is
                // never null after mode 0.
                if (StalkerTvSeriesDetailActivity.savedSeason == null || StalkerTvSeriesDetailActivity.savedSeason.isEmpty()) {
                    str = "";
                } else {
                    str = StalkerTvSeriesDetailActivity.savedSeason;
                }
                owner.section.seriesTitle = str;
                return;
            default:
                // resetState is static and is given the section explicitly.
                ModernSeriesM3uSection.resetState(owner.section);
                return;
        }
    }
}
