/*
 * Handles taps and long presses on rows of the movie groups list in M3uMovieGroupsFragment,
 * switching between normal use and a rearrange mode.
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

public final class RearrangeListener implements ClickListener2, ItemSelectListener {
    public final M3uMovieGroupsFragment fragment;

    public RearrangeListener(M3uMovieGroupsFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position, View view) {
        int methodGet = M3uMovieGroupsFragment.METHOD_GET;
        M3uMovieGroupsFragment f = this.fragment;
        Log.d("FragmentStalkerMovies", "onCreateView: called...");
        // Outside rearrange mode, a tap starts a SmartGroupingTask for this row's name, switch and
        // progress bar, but only when smart grouping is enabled; any exception is printed and
        // swallowed. Inside rearrange mode, a tap just leaves the mode.
        if (!f.rearrangeList.reArrangeMode) {
            try {
                if (f.smartGroupingEnabled) {
                    new SmartGroupingTask(f, (TextView) view.findViewById(R.id.cat_name), (IconSwitch) view.findViewById(R.id.switch_button), (ProgressBar) view.findViewById(R.id.switch_change_pb), position, 2).execute(new String[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        f.exitRearrangeMode();
    }

    @Override
    public final void onItemLongClick(int position, View view) {
        M3uMovieGroupsFragment f = this.fragment;
        // A long press enters rearrange mode only when smart grouping is on; otherwise it shows a
        // wait message and changes nothing.
        if (!f.smartGroupingEnabled) {
            Toast.makeText(f.hostActivity(), f.resources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        f.smartGroupingLayout.setFocusable(false);
        f.infoText.setText(f.resources().getString(R.string.rearrange_mode_end_info_msg));
        f.infoText.setTextColor(f.resources().getColor(R.color.f2SeekbarColor));
        f.rearrangeList.setReArrangeMode(true);
        // AppConfig.rearrangeMode is global state, set here together with the list's own rearrange flag.
        AppConfig.rearrangeMode = true;
        // Only the pressed row is rebound to show the new mode.
        f.groupAdapter.notifyItemChanged(position);
    }
}
