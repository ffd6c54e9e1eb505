package app.core;

import android.os.Handler;
import android.util.Log;

import com.jalvorio.modernz.MoviesNewVivaDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Runnable posted by the VOD detail activity. Action 0 ticks the header clock and reposts itself
 * every 20 seconds until the activity is destroyed; action 1 is the step after the menu has been
 * hidden and has nothing left to do.
 */
public final class VivaDetailRunnable implements Runnable {
    public final MoviesNewVivaDetailActivity activity;
    public final int action;

    public VivaDetailRunnable(MoviesNewVivaDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    Calendar calendar = Calendar.getInstance();
                    activity.dayText.setText(new SimpleDateFormat("EEEE").format(calendar.getTime()));
                    activity.dateText.setText(new SimpleDateFormat("dd.MMMM yyyy").format(calendar.getTime()));
                    activity.timeText.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
                    if (!activity.destroyed) {
                        new Handler().postDelayed(activity.hideMenuRunnable, 20000L);
                    }
                } catch (Exception e) {
                    Log.d("Bala", "Exception in setTime");
                }
                return;
            default:
                return;
        }
    }
}
