package app.core;

import android.os.SystemClock;
import android.view.View;

import com.jalvorio.modernz.TvGuideActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Timed jobs of the guide screen. Kind 0 starts the description marquee of the selected programme,
 * kind 1 refreshes the header clock every 20 seconds, kind 2 gives the programme list the focus
 * back after the menu hides, and kind 3 loads the day picked in the day list once the selection
 * has rested for 500 ms.
 */
public final class TvGuideRunnable implements Runnable {

    public final TvGuideActivity activity;
    public final int kind;

    public TvGuideRunnable(TvGuideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TvGuideActivity activity = this.activity;
        try {
            switch (kind) {
                case 0:
                    if (SystemClock.uptimeMillis() - activity.offsetTime >= 300L && activity.infoText != null) {
                        activity.infoText.setVisibility(View.VISIBLE);
                        activity.infoText.setSelected(true);
                    }
                    return;
                case 1:
                    if (activity.destroyed) {
                        return;
                    }
                    Calendar c = Calendar.getInstance();
                    activity.dayText.setText(new SimpleDateFormat("EEEE").format(c.getTime()));
                    activity.dateText.setText(new SimpleDateFormat("dd.MMMM yyyy").format(c.getTime()));
                    activity.timeText.setText(new SimpleDateFormat("HH:mm").format(c.getTime()));
                    activity.handler.postDelayed(this, 20000L);
                    return;
                case 2:
                    activity.programList.requestFocus();
                    return;
                default:
                    // The day list moved less than 500 ms ago: look again later.
                    if (SystemClock.uptimeMillis() - activity.startTime <= 500L) {
                        activity.handler.postDelayed(this, 100L);
                        return;
                    }
                    activity.isPlaying = true;
                    activity.sampleImage.setVisibility(View.GONE);
                    loadDay(activity, activity.selectedDay);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the programmes of day index i of epgItems from the first page. */
    public static void loadDay(TvGuideActivity activity, int i) {
        FileRecord day = (FileRecord) activity.epgItems.get(i);
        activity.selectedDay = i;
        activity.selectedDate = day.mysqlName;
        activity.pageOffset = 0;
        activity.programList.setAdapter(null);
        new AppAsyncTask(activity).execute(new String[]{"0", activity.directionNone});
    }
}
