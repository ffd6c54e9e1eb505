/*
 * Handles clicks on rows of the group editing list in LiveGroupEditFragment. A long press while
 * groups are visible switches the list into rearrange mode. A plain click while that mode is on
 * calls refreshRearrangeMode instead of acting on the row. Otherwise, with groups visible, it
 * starts a SmartGroupingTask for the clicked row.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class ListItemListener implements ClickListener2, ItemSelectListener {
    public final LiveGroupEditFragment fragment;

    public ListItemListener(LiveGroupEditFragment liveGroupEditFragment) {
        this.fragment = liveGroupEditFragment;
    }

    @Override
    public final void onItemLongClick(int i, View view) {
        // Acts only while groups are visible. AppConfig.rearrangeMode is a static flag set here
        // and never cleared in this class.
        if (this.fragment.isVisibleGroups) {
            this.fragment.smartGroupingLayout.setFocusable(false);
            this.fragment.infoText.setText(this.fragment.getResources().getString(R.string.rearrange_mode_end_info_msg));
            this.fragment.infoText.setTextColor(this.fragment.getResources().getColor(R.color.f2SeekbarColor));
            this.fragment.groupList.setReArrangeMode(true);
            AppConfig.rearrangeMode = true;
            // Only the long-pressed row at position i is rebound here; other rows keep their
            // current views.
            this.fragment.adapter.notifyItemChanged(i);
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int i, View view) {
        LiveGroupEditFragment liveGroupEditFragment = this.fragment;
        Log.d("FragmentM3uLiveEditGr", "onCreateView: called...");
        // While rearrange mode is on, a click never toggles the row; it only calls
        // refreshRearrangeMode and returns.
        if (this.fragment.groupList.reArrangeMode) {
            this.fragment.refreshRearrangeMode();
            return;
        }
        try {
            if (liveGroupEditFragment.isVisibleGroups) {
                // The task gets the clicked row's name text, switch and progress bar, looked up by
                // id, plus position i and mode 1. A failed cast or any other exception is printed
                // and dropped, so the click then has no effect.
                new SmartGroupingTask(liveGroupEditFragment, (TextView) view.findViewById(R.id.cat_name), (IconSwitch) view.findViewById(R.id.switch_button), (ProgressBar) view.findViewById(R.id.switch_change_pb), i, 1).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
