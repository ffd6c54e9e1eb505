/*
 * Picks its action from the kind fixed at construction and works directly on the fragment's views,
 * group store and preferences; every exception thrown during a click is caught and printed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

/**
 * Buttons of LiveGroupEditFragment. Kind 0 (reset) empties the stored group order and loads the
 * groups again; kind 1 (select all) runs a kind-0 CategoryGroupingTask; kind 2 (the smart-grouping
 * row) saves the switch state under smartGroupingM3ULiveEditGroups and groups or ungroups.
 */
public final class GroupClickHandler implements View.OnClickListener {
    public final LiveGroupEditFragment fragment;
    public final int kind;

    public GroupClickHandler(LiveGroupEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Any kind other than 0 or 1 takes the default branch, so it acts as the
            // smart-grouping row.
            switch (kind) {
                case 0:
                    fragment.groupStore.clearTable(AppConfig.playlistKey);
                    // The list is hidden and the loading view shown before the reload starts, so
                    // both stay that way while it runs.
                    fragment.groupList.setVisibility(View.GONE);
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    // Without a server login the groups come from the loaded playlist (kind 2).
                    if (fragment.smartGroupingLayout.getVisibility() == View.GONE) {
                        new CategoryGroupingTask(fragment, 2).execute(new String[0]);
                    } else {
                        // Otherwise the fragment's loadCategories reloads the groups.
                        fragment.loadCategories();
                    }
                    return;
                case 1:
                    new CategoryGroupingTask(fragment, 0).execute(new String[0]);
                    return;
                default:
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
                    // Only the LEFT and RIGHT switch states act; in any other state nothing is put
                    // into the editor, so nothing is saved.
                    if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.LEFT) {
                        editor.putString("smartGroupingM3ULiveEditGroups", "Enabled");
                        // apply writes to disk in the background, while the new value is visible
                        // at once to readers of these preferences.
                        editor.apply();
                        new CategoryGroupingTask(fragment, 3).execute(new String[0]);
                    } else if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                        editor.putString("smartGroupingM3ULiveEditGroups", "Disabled");
                        editor.apply();
                        fragment.smartGroupingText.setText(fragment.getResources().getString(R.string.want_to_enable_smart_grouping));
                        // After disabling, the text asks whether to enable smart grouping and the
                        // switch is set back to LEFT before the groups are populated again
                        // ungrouped.
                        fragment.smartGroupingSwitch.setChecked(IconSwitch.Checked.LEFT);
                        LiveGroupEditFragment.populateGroups(fragment);
                    }
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
