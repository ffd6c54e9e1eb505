package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;

/**
 * Selection on M3uNormalTvSeriesActivity's lists (the series twin of SpinnerSelectionListener). Mode
 * 0 is the series grid and updates the "position / total" counter; any other mode is the category
 * list: the category is remembered and the list reloads once the selection has settled
 * (ScreenUpdateTask 1, posted as screenTask).
 */
public final class M3uSeriesSelectionListener implements AdapterView.OnItemSelectedListener {
    public final M3uNormalTvSeriesActivity activity;
    public final int mode;

    public M3uSeriesSelectionListener(M3uNormalTvSeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (mode == 0) {
                activity.currentPosition = position + 1;
                if (activity.channelsCount != null) {
                    activity.channelsCount.setText(activity.currentPosition + " / " + activity.totalCount);
                }
                return;
            }
            activity.groupImage.setVisibility(View.GONE);
            activity.historyTextLayout.setVisibility(View.GONE);
            if (activity.categoryLabel != null) {
                activity.categoryLabel.setText((String) activity.categoryNames.get(position));
            }
            activity.pendingPosition = position;
            // While the placeholder shows, a reload is already waiting: only the time moves on.
            if (activity.sampleImage.getVisibility() != View.VISIBLE) {
                activity.pendingRefresh = false;
                new Handler().postDelayed(activity.screenTask, 100L);
                activity.sampleImage.setVisibility(View.VISIBLE);
            }
            activity.lastUpdate = SystemClock.uptimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
