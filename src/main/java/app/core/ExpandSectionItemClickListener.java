/*
 * Routes list item clicks to an expandable series section, and the mode chosen at construction
 * picks the action. Mode 0 stores the clicked position on the section and then calls its
 * track-click handler. Any other mode selects the season at the clicked position.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;

public final class ExpandSectionItemClickListener implements AdapterView.OnItemClickListener {
    public final ModernStalkerExpandSeriesSection section;
    public final int mode;

    public ExpandSectionItemClickListener(ModernStalkerExpandSeriesSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Exceptions thrown by either action are printed and swallowed, so they do not reach the
        // adapter view that delivered the click.
        switch (mode){
            case 0:
                try {
                    // The position is written to the section before the static handler is called
                    // with that same section.
                    section.clickedPosition = i;
                    final ModernStalkerExpandSeriesSection section = this.section;
                    ModernStalkerExpandSeriesSection.onTrackItemClick(section);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            default:
                try {
                    ModernStalkerExpandSeriesSection.selectSeason(section, i);
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
                return;
        }
    }
}
