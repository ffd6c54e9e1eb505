/*
 * Handles taps on rows of the series group list in SeriesEditGroupsFragment. A long press enters
 * rearrange mode only while fragment.enabled is true and otherwise shows a "please wait" toast. A
 * later tap either leaves rearrange mode or, when the fragment is enabled, starts a
 * SmartGroupingTask with that row's name, switch and progress bar. Taps while disabled and outside
 * rearrange mode do nothing.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

public final class RearrangeClickListener implements ClickListener2, ItemSelectListener {
    public final SeriesEditGroupsFragment fragment;

    public RearrangeClickListener(SeriesEditGroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemLongClick(int position, View view) {
        final SeriesEditGroupsFragment fragment = this.fragment;
        if (fragment.enabled) {
            // Focus is taken off the smart-grouping layout while rows are being moved, and the
            // info text switches to the end-of-rearrange message.
            fragment.smartGroupingLayout.setFocusable(false);
            fragment.infoText.setText(fragment.getResources().getString(R.string.rearrange_mode_end_info_msg));
            fragment.infoText.setTextColor(fragment.getResources().getColor(R.color.f2SeekbarColor));
            // Rearrange mode and AppConfig.rearrangeMode are set together. The next onItemClick then sees
            // reArrangeMode and leaves the mode instead of starting a task.
            fragment.rearrangeList.setReArrangeMode(true);
            AppConfig.rearrangeMode = true;
            // Only the long-pressed row is redrawn, so it can show its rearrange state.
            fragment.adapter.notifyItemChanged(position);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View root) {
        SeriesEditGroupsFragment fragment = this.fragment;
        Log.d("FragmentStalkerMovies", "onCreateView: called...");
        // The rearrange check comes first, so a tap in that mode only exits and never starts a
        // task, even while the fragment is enabled.
        if (fragment.rearrangeList.reArrangeMode) {
            fragment.exitRearrangeMode();
        } else {
            try {
                if (fragment.enabled) {
                    final TextView groupName = root.findViewById(R.id.cat_name);
                    final IconSwitch iconSwitch = root.findViewById(R.id.switch_button);
                    final ProgressBar progressBar = root.findViewById(R.id.switch_change_pb);
                    // Views are looked up in the tapped row, so the task updates that row's switch
                    // and progress bar.
                    new SmartGroupingTask(fragment, groupName, iconSwitch, progressBar, position, 5).execute(new String[0]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
