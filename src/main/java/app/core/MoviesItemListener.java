/*
 * Handles clicks and long clicks on rows of the movie groups list in MovieGroupsEditFragment. A
 * long click starts rearrange mode when smart grouping is on, and otherwise only shows a wait
 * message. A plain click ends rearrange mode if it is active, or else, with smart grouping on,
 * starts a SmartGroupingTask for the clicked row, so one click never both ends rearranging and
 * toggles a group.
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

public final class MoviesItemListener implements ClickListener2, ItemSelectListener {
    public final MovieGroupsEditFragment fragment;

    public MoviesItemListener(MovieGroupsEditFragment movieGroupsEditFragment) {
        this.fragment = movieGroupsEditFragment;
    }

    @Override
    public final void onItemLongClick(int position, View view) {
        MovieGroupsEditFragment movieGroupsEditFragment = this.fragment;
        // Rearrange mode is set both on the list and in the global AppConfig.rearrangeMode, and
        // the pressed row is redrawn through the adapter.
        if (movieGroupsEditFragment.smartGroupingEnabled) {
            movieGroupsEditFragment.groupsLayout.setFocusable(false);
            movieGroupsEditFragment.infoText.setText(movieGroupsEditFragment.getResources().getString(R.string.rearrange_mode_end_info_msg));
            movieGroupsEditFragment.infoText.setTextColor(movieGroupsEditFragment.getResources().getColor(R.color.f2SeekbarColor));
            movieGroupsEditFragment.groupList.setReArrangeMode(true);
            AppConfig.rearrangeMode = true;
            movieGroupsEditFragment.groupAdapter.notifyItemChanged(position);
            return;
        }
        Toast.makeText(movieGroupsEditFragment.getActivity(), movieGroupsEditFragment.getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View view) {
        int defaultMode = MovieGroupsEditFragment.DEFAULT_MODE;
        MovieGroupsEditFragment movieGroupsEditFragment = this.fragment;
        movieGroupsEditFragment.getClass();
        Log.d("FragmentStalkerMovies", "onCreateView: called...");
        // While rearranging, a click only ends that mode and the row's group switch is left alone.
        if (movieGroupsEditFragment.groupList.reArrangeMode) {
            movieGroupsEditFragment.exitRearrangeMode();
        } else {
            try {
                if (movieGroupsEditFragment.smartGroupingEnabled) {
                    // The row's name label, switch and progress bar are looked up in the clicked
                    // view and handed to the task with the row position.
                    TextView textView = (TextView) view.findViewById(R.id.cat_name);
                    IconSwitch iconSwitch = (IconSwitch) view.findViewById(R.id.switch_button);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.switch_change_pb);
                    new SmartGroupingTask(movieGroupsEditFragment, textView, iconSwitch, progressBar, position, 4).execute(new String[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
