/*
 * Runnable for the Stalker series detail screen, where action picks one of three jobs. Action 0
 * applies the season at activity.lastPosition and queues a load. Action 1 refreshes the day, date
 * and clock labels and reposts the clock ticker. Action 2 restores the stored episode selection
 * and focus. All the state it touches lives on the activity or in static fields of
 * StalkerTvSeriesDetailActivity and ChannelRegistry. Any other action value returns without doing
 * anything.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class StalkerDetailUpdater implements Runnable
{
    public final int action;
    public final StalkerTvSeriesDetailActivity activity;
    
    public StalkerDetailUpdater(final StalkerTvSeriesDetailActivity activity, final int n) {
        super();
        this.action = n;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        switch (action) {
            default: {
                return;
            }
            case 2: {
                try {
                    // episodeIndex is static, so it holds its value across activity instances.
                    activity.episodesGridView.setSelection(StalkerTvSeriesDetailActivity.episodeIndex);
                    activity.episodesGridView.requestFocus();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    final Calendar instance = Calendar.getInstance();
                    // EEEE gives the full weekday name. dd.MMMM yyyy gives a two-digit day, a dot,
                    // the full month name and the year. HH:mm gives a 24-hour clock. All three use
                    // the default locale.
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd.MMMM yyyy");
                    final SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
                    activity.dayText.setText((CharSequence)simpleDateFormat.format(instance.getTime()));
                    activity.dateText.setText((CharSequence)simpleDateFormat2.format(instance.getTime()));
                    activity.timeText.setText((CharSequence)simpleDateFormat3.format(instance.getTime()));
                    if (!activity.destroyed) {
                        // Reposts the clock ticker every 20 seconds until destroyed is set. new
                        // Handler() binds to the current thread's Looper, so this needs to run on
                        // a Looper thread.
                        new Handler().postDelayed(activity.clockTicker, 20000L);
                    }
                }
                catch (Exception ex2) {
                    // Any failure stops the clock, since the repost is skipped and only a debug
                    // line is logged.
                    Log.d("Bala", "Exception in setTime");
                }
                return;
            }
            case 0: {
                try {
                    // Debounce check. If the last click was at most 500 ms ago, hideMenuTask is
                    // posted for 100 ms later instead of doing the switch now, unless finishing is
                    // already set. A click 300 ms ago defers the switch, and one 600 ms ago
                    // proceeds.
                    if (SystemClock.uptimeMillis() - activity.lastClickTime <= 500L) {
                        if (!activity.finishing) {
                            new Handler().postDelayed(activity.hideMenuTask, 100L);
                        }
                        return;
                    }
                    // Setting finishing before the switch also stops the debounce branch above
                    // from posting again.
                    activity.finishing = true;
                    activity.sampleImage.setVisibility(View.GONE);
                    // seasonIndex is written before seasons.get is called. An out-of-range
                    // lastPosition therefore throws and is caught after finishing, the hidden
                    // image and seasonIndex have already changed.
                    StalkerTvSeriesDetailActivity.seasonIndex = activity.lastPosition;
                    // The list is refilled in place rather than replaced, and then
                    // notifyDataSetChanged runs on the grid adapter.
                    activity.episodeUrls.clear();
                    activity.episodeUrls.addAll(activity.seasons.get(activity.lastPosition).series);
                    StalkerTvSeriesDetailActivity.seasonNumber = activity.seasons.get(activity.lastPosition).name;
                    activity.selectedSeason = activity.seasons.get(activity.lastPosition);
                    if (activity.gridAdapter != null && activity.episodesGridView != null) {
                        activity.gridAdapter.notifyDataSetChanged();
                        // The selection resets to 0 only when loaded was already true. Because the
                        // flag is set just after, the first switch leaves the grid where it is.
                        if (activity.loaded) {
                            activity.episodesGridView.setSelection(0);
                        }
                    }
                    activity.loaded = true;
                    // The buffers, the static selected index and the tag list are reset, and
                    // lastUrl takes the season id, all before queueLoad is called with
                    // categoryInfo, 0 and 1.
                    activity.episodeBuffer.clear();
                    StalkerTvSeriesDetailActivity.selectedIndex = 0;
                    ChannelRegistry.tagList.clear();
                    activity.lastUrl = activity.selectedSeason.id;
                    activity.queueLoad(activity.categoryInfo, 0, 1);
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                return;
            }
        }
    }
}
