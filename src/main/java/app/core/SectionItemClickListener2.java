/*
 * Handles item taps in a series section's list: action 0 stores the tapped position as the
 * selection and refreshes it, and any other action selects the season at that position. Exceptions
 * are printed, not rethrown.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

public final class SectionItemClickListener2 implements AdapterView.OnItemClickListener {

    public final HomeModernSeriesSection section;
    public final int action;

    public SectionItemClickListener2(HomeModernSeriesSection section, int action) {
        this.action = action;
        this.section = section;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (action) {
            case 0:
                try {
                    // Stays stored even if the refresh then throws.
                    section.selectedPosition = position;
                    HomeModernSeriesSection.refreshSelection(section);
                    break;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            default:
                try {
                    // Example: with action 1, a tap on the third row calls selectSeason with
                    // position 2.
                    HomeModernSeriesSection.selectSeason(section, position);
                    break;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    break;
                }
        }
    }
}
