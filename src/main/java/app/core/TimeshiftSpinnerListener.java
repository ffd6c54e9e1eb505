/*
 * Spinner listener that switches between two list views of the timeshift activity. For position 0
 * it builds a TimeIntervalAdapter over the activity's interval options, attaches selection and
 * click dispatchers, and shows the first list. For position 1 it refills the activity's
 * cachedDates list with two file extensions, wraps it in an OptionListAdapter stored as the
 * activity's trackSelector, and shows the second list. Other positions change nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

import java.util.ArrayList;

/**
 * Watches the spinner selection and shows either the interval list (position 0)
 * or the list of file extensions (position 1).
 */
public final class TimeshiftSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final LiveTimeshiftStalkerActivity activity;
    public final ListView listView;
    public final ListView secondListView;

    public TimeshiftSpinnerListener(LiveTimeshiftStalkerActivity activity, ListView listView, ListView secondListView) {
        this.activity = activity;
        this.listView = listView;
        this.secondListView = secondListView;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        ListView listView;
        LiveTimeshiftStalkerActivity activity;
        ListView secondListView;
        try {
            activity = this.activity;
            secondListView = this.secondListView;
            listView = this.listView;
            // A new adapter and new listeners are attached each time the selection lands on 0,
            // replacing the earlier ones.
            if (position == 0) {
                TimeIntervalAdapter adapter = new TimeIntervalAdapter(activity, activity.intervalOptions);
                listView.setAdapter(adapter);
                listView.setOnItemSelectedListener(new ItemSelectDispatcher(9, this));
                listView.setOnItemClickListener(new MultiScreenItemClickListener(3, this, adapter));
                listView.setVisibility(View.VISIBLE);
                secondListView.setVisibility(View.GONE);
                return;
            }
            if (position != 1) {
                return;
            }
            // Clearing first keeps repeated selections of position 1 from appending duplicate
            // extensions. The same list object is shared by the activity and the adapter.
            activity.cachedDates.clear();
            ArrayList pendingTasks = activity.cachedDates;
            pendingTasks.add(".m3u8");
            pendingTasks.add(".ts");
            OptionListAdapter adapter = new OptionListAdapter(activity, activity, pendingTasks);
            // This stores the adapter on the activity, so the activity holds the adapter that is
            // showing the extensions.
            activity.trackSelector = adapter;
            secondListView.setAdapter(adapter);
            secondListView.setOnItemClickListener(new ItemClickDispatcher(13, this));
            listView.setVisibility(View.GONE);
            secondListView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty selection leaves both lists in their last state.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
