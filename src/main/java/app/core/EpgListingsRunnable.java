package app.core;

import android.os.SystemClock;

import com.jalvorio.modernz.EpgListingsActivity;

import java.util.Calendar;

/**
 * The delayed jobs of the listings screen. Mode 0 updates the clock texts every 20 s, mode 1
 * shows (and scrolls) the selected programme's description again once the selection has rested for 200 ms, mode 2
 * gives the focus back to the programme list after the menu was hidden, and mode 3 shows the day
 * that the day list rests on for 500 ms.
 */
public final class EpgListingsRunnable implements Runnable {
    public final EpgListingsActivity activity;
    public final int mode;

    public EpgListingsRunnable(EpgListingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        EpgListingsActivity activity = this.activity;
        if (activity.isDestroyed) {
            return;
        }
        try {
            switch (mode) {
                case 0: {
                    Calendar cal = Calendar.getInstance();
                    activity.dayText.setText(activity.dayNameFormat.format(cal.getTime()));
                    activity.dateText.setText(activity.dateFormat.format(cal.getTime()));
                    activity.timeText.setText(activity.timeFormat.format(cal.getTime()));
                    activity.handler.postDelayed(this, 20000L);
                    return;
                }
                case 1:
                    if (SystemClock.uptimeMillis() - activity.lastUpdateTime >= 200L && activity.infoText != null) {
                        activity.infoText.setVisibility(android.view.View.VISIBLE);
                        activity.infoText.setSelected(true);
                    }
                    return;
                case 2:
                    activity.programList.requestFocus();
                    return;
                default:
                    if (SystemClock.uptimeMillis() - activity.selectedTime < 500L) {
                        activity.handler.postDelayed(this, 100L);
                        return;
                    }
                    activity.isRefreshing = true;
                    activity.sampleSelectionImage.setVisibility(android.view.View.GONE);
                    new EpgChannelClickListener(activity, 0).onItemClick(activity.dayList, null, activity.selectedIndex, 0L);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
