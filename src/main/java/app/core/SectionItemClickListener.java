/*
 * Item-click handler for lists in a series M3U section. One class serves two behaviours, chosen by
 * the mode fixed at construction. Each path is wrapped in its own try, so a failure is printed and
 * never leaves onItemClick.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

public final class SectionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Set once per instance; only the value 0 takes the W2 path.
     */
    public final int mode;
    public final ModernSeriesM3uSection section;

    public SectionItemClickListener(ModernSeriesM3uSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ModernSeriesM3uSection section = this.section;
        // Mode 0 stores the tapped position in W2 before calling b0, which takes no position. Any
        // other mode passes the position straight to selectSeason.
        switch (this.mode) {
            case 0:
                try {
                    section.W2 = position;
                    ModernSeriesM3uSection.b0(section);
                } catch (Exception e) {
                    // The position is already stored in W2 when b0 fails, so the section keeps the
                    // last tapped position.
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    ModernSeriesM3uSection.selectSeason(section, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
