package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

/**
 * Click on a season in VlcTvSeriesPlayerActivity's season list (the twin of ItemClickDispatcher
 * kind 3): the season becomes the selected one and, past the first click, its episodes load after
 * the same 500 ms settle as a selection (PlayerTask2 5).
 */
public final class VlcSeasonItemClickListener implements AdapterView.OnItemClickListener {
    public final VlcTvSeriesPlayerActivity activity;

    public VlcSeasonItemClickListener(VlcTvSeriesPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            AppConstants.episodeIndex = position;
            activity.selectedSeasonPosition = position;
            if (activity.isSetupComplete) {
                if (activity.sampleImage.getVisibility() != View.VISIBLE) {
                    activity.isReadyForSeek = false;
                    new Handler().postDelayed(activity.resetFocusRunnable, 100L);
                    activity.sampleImage.setVisibility(View.VISIBLE);
                }
                activity.pendingSeekPosition = SystemClock.uptimeMillis();
            }
            activity.isSetupComplete = true;
            if (activity.isM3uSeries) {
                if (activity.seriesListAdapter != null) {
                    activity.seriesListAdapter.notifyDataSetChanged();
                }
            } else if (activity.stalkerListAdapter != null) {
                activity.stalkerListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
