package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

/**
 * Clicks and long presses on the group list of LiveEditGroupsFragment. A click flips the row's
 * switch through a section-0 SmartGroupingTask, or ends rearrange mode while it is on; a long
 * press starts rearrange mode once the index update has finished.
 */
public final class EditGroupsListListener implements ClickListener2, ItemSelectListener {
    public final LiveEditGroupsFragment fragment;

    public EditGroupsListListener(LiveEditGroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position, View view) {
        LiveEditGroupsFragment f = this.fragment;
        if (f.rearrangeList.reArrangeMode) {
            f.resetRearrangeMode();
            return;
        }
        try {
            if (f.enabled) {
                new SmartGroupingTask(f, (TextView) view.findViewById(R.id.cat_name), (IconSwitch) view.findViewById(R.id.switch_button), (ProgressBar) view.findViewById(R.id.switch_change_pb), position, 0).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemLongClick(int position, View view) {
        LiveEditGroupsFragment f = this.fragment;
        if (!f.enabled) {
            Toast.makeText(f.getHostActivity(), f.getResourcesRef().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        f.smartGroupingLayout.setFocusable(false);
        f.infoText.setText(f.getResourcesRef().getString(R.string.rearrange_mode_end_info_msg));
        f.infoText.setTextColor(f.getResourcesRef().getColor(R.color.f2SeekbarColor));
        f.rearrangeList.setReArrangeMode(true);
        AppConfig.rearrangeMode = true;
        f.adapter.notifyItemChanged(position);
    }
}
