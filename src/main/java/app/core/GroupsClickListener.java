/*
 * Turns a click on the series group editor into one of three edits, picked by the kind fixed at
 * construction; any kind other than 0 and 1 takes the smart grouping path. Reset works directly on
 * the fragment's group database. Select all and enabling smart grouping hand off to
 * SeriesGroupingTask. Disabling updates the switch and label on the spot, then reloads through
 * loadAdapter. Every exception is printed and swallowed, so a failure partway leaves the steps
 * that already ran in place.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

/**
 * Clicks in SeriesEditGroupsFragment. 0 (reset) empties the stored group order and loads the
 * groups again; 1 (select all) runs SeriesGroupingTask kind 0, which shows every group when some
 * are hidden and hides them all otherwise; 2 switches smart grouping, saved under
 * smartGroupingSeriesSection.
 */
public final class GroupsClickListener implements View.OnClickListener {
    public final SeriesEditGroupsFragment fragment;
    public final int kind;

    public GroupsClickListener(SeriesEditGroupsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (kind) {
                case 0:
                    // Only the stored order for the current playlistKey is cleared, and loadData
                    // follows at once so the screen reloads after the clear.
                    fragment.groupDatabase.clearTable(AppConfig.playlistKey);
                    fragment.loadData();
                    return;
                case 1:
                    new SeriesGroupingTask(fragment, 0).execute(new String[0]);
                    return;
                default: {
                    // The switch's side before the click picks the path: LEFT saves Enabled and
                    // starts task kind 2, while RIGHT saves Disabled and flips the switch back to
                    // LEFT here. Any other state writes nothing, and apply() queues the write
                    // without blocking the click.
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
                    if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.LEFT) {
                        editor.putString("smartGroupingSeriesSection", "Enabled");
                        editor.apply();
                        new SeriesGroupingTask(fragment, 2).execute(new Integer[0]);
                    } else if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                        editor.putString("smartGroupingSeriesSection", "Disabled");
                        editor.apply();
                        fragment.smartGroupingLabel.setText(fragment.getResources().getString(R.string.want_to_enable_smart_grouping));
                        fragment.smartGroupingSwitch.setChecked(IconSwitch.Checked.LEFT);
                        fragment.pendingRefresh = false;
                        // pendingRefresh is cleared before loadAdapter runs.
                        SeriesEditGroupsFragment.loadAdapter(fragment);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
