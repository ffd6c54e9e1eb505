package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.EPGOfWeekMobileActivity;

/**
 * Clicks of the week EPG screen. Mode 0 is the day list: the clicked day becomes the selection
 * and its programmes are shown (from the cache, or fetched). Mode 1 is the programme list: the
 * clicked programme is selected.
 */
public final class EpgClickListener implements AdapterView.OnItemClickListener {
    public final EPGOfWeekMobileActivity activity;
    public final int mode;

    public EpgClickListener(EPGOfWeekMobileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mode == 0) {
            activity.selectedPosition = position;
            activity.pendingSelection = position;
            activity.delayedSelectRunnable.run();
        } else {
            activity.programList.setSelection(position);
        }
    }
}
