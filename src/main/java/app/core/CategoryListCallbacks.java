/*
 * Handles long-press and click events on the category list of a SeriesGroupEditFragment, reading
 * and changing that fragment's public fields directly.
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

public final class CategoryListCallbacks implements PositionClickListener, ItemSelectListener {
    public final SeriesGroupEditFragment fragment;

    public CategoryListCallbacks(SeriesGroupEditFragment seriesGroupEditFragment) {
        this.fragment = seriesGroupEditFragment;
    }

    @Override
    public final void onReorderRequested(int position, View view) {
        // Rearrange mode starts only when autoSortEnabled is true; otherwise a please-wait toast
        // is shown. Entering it updates the info text and colour, the list's rearrange flag and
        // the global AppConfig.rearrangeMode, then redraws the pressed row.
        if (this.fragment.autoSortEnabled) {
            this.fragment.smartGroupingLayout.setFocusable(false);
            this.fragment.rearrangeInfoText.setText(this.fragment.getResources().getString(R.string.rearrange_mode_end_info_msg));
            this.fragment.rearrangeInfoText.setTextColor(this.fragment.getResources().getColor(R.color.f2SeekbarColor));
            this.fragment.seriesList.setReArrangeMode(true);
            AppConfig.rearrangeMode = true;
            this.fragment.groupAdapter.notifyItemChanged(position);
        } else {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position, View view) {
        int none = SeriesGroupEditFragment.NONE;
        SeriesGroupEditFragment seriesGroupEditFragment = this.fragment;
            seriesGroupEditFragment.getClass();
        Log.d("FragmentStalkerMovies", "onCreateView: called...");
        // While rearranging, a click only leaves rearrange mode and does not toggle the item.
        if (seriesGroupEditFragment.seriesList.reArrangeMode) {
            seriesGroupEditFragment.exitRearrangeMode();
            return;
        }
        try {
            // The row's name, switch and progress views go to a SmartGroupingTask in mode 3 with
            // the clicked position; any error in this block is printed and ignored.
            if (seriesGroupEditFragment.autoSortEnabled) {
                TextView nameView = view.findViewById(R.id.cat_name);
                IconSwitch switchIcon = view.findViewById(R.id.switch_button);
                ProgressBar progressBar = view.findViewById(R.id.switch_change_pb);
                new SmartGroupingTask(seriesGroupEditFragment, nameView, switchIcon, progressBar, position, 3).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
