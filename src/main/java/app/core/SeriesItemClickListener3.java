/*
 * Handles item clicks for two lists of a ModernSeriesSection, chosen by mode. Mode 0 treats the
 * clicked position as a season and reloads episodes; any other mode plays the episode at that
 * position. Exceptions are printed and otherwise ignored.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

public final class SeriesItemClickListener3 implements AdapterView.OnItemClickListener {

    public final ModernSeriesSection section;
    public final int mode;

    public SeriesItemClickListener3(ModernSeriesSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        int i2 = this.mode;
        ModernSeriesSection section = this.section;
        switch (i2) {
            case 0:
                try {

                    // loadEpisodes receives only the section, so the clicked season must reach it
                    // through selectedSeason, which is set first.
                    section.selectedSeason = i;
                    ModernSeriesSection.loadEpisodes(this.section);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    ModernSeriesSection.playEpisode(this.section, i);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
        }
    }
}
