/*
 * Routes a click on the movie group editor to one of three edits, picked by the kind fixed at
 * construction; any kind other than 0 and 1 takes the smart grouping path. Reset touches only
 * movieGroupDao. Select all and enabling smart grouping run GroupsEditTask off the UI thread.
 * Disabling resets the switch, label and modified flag on the spot and reloads via loadGroups.
 * Exceptions are printed and swallowed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

/**
 * Clicks in MovieGroupsEditFragment. 0 (reset) empties the stored group order and loads the
 * groups again; 1 (select all) runs GroupsEditTask kind 0, which shows every group when some are
 * hidden and hides them all otherwise; 2 switches smart grouping, saved under
 * smartGroupingMoviesSection.
 */
public final class GroupsEditClickListener implements View.OnClickListener {
    public final MovieGroupsEditFragment fragment;
    public final int kind;

    public GroupsEditClickListener(MovieGroupsEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (kind) {
                case 0:
                    // Only the stored order for the current playlistKey is emptied; the
                    // hidden-groups table movietable is left as it is.
                    fragment.movieGroupDao.clearTable(AppConfig.playlistKey);
                    fragment.reloadGroups();
                    return;
                case 1:
                    new GroupsEditTask(fragment, 0).execute(new String[0]);
                    return;
                default: {
                    SharedPreferences.Editor editor = fragment.getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
                    // LEFT before the click means smart grouping is off. The pref is saved first,
                    // and task kind 2 turns the switch to RIGHT when it finishes.
                    if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.LEFT) {
                        editor.putString("smartGroupingMoviesSection", "Enabled");
                        editor.apply();
                        new GroupsEditTask(fragment, 2).execute(new Integer[0]);
                    } else if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                        editor.putString("smartGroupingMoviesSection", "Disabled");
                        editor.apply();
                        fragment.smartGroupingText.setText(fragment.getHostResources().getString(R.string.want_to_enable_smart_grouping));
                        fragment.smartGroupingSwitch.setChecked(IconSwitch.Checked.LEFT);
                        // Clearing modified makes the next saveOrder write groupNames as listed
                        // instead of expanding "+word" entries from pendingGroups.
                        fragment.modified = false;
                        MovieGroupsEditFragment.loadGroups(fragment);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
