/*
 * Item-click listener for a HomeModernSeriesM3uSection whose behavior is fixed by mode at
 * construction. Mode 0 stores the clicked position as the section's selectedPosition and then
 * calls applySelection. Any other mode opens the item at that position through openItem.
 * Exceptions are logged and the click is dropped.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;

public final class SeriesM3uItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final HomeModernSeriesM3uSection section;

    public SeriesM3uItemClickListener(HomeModernSeriesM3uSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int mode = this.mode;
        HomeModernSeriesM3uSection section = this.section;
        switch (mode) {
            case 0:
                try {
                    section.selectedPosition = position;
                    HomeModernSeriesM3uSection.applySelection(section);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Every mode other than 0, including negative values, opens the clicked item.
            default:
                try {
                    HomeModernSeriesM3uSection.openItem(section, position);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
