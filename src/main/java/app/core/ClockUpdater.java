/*
 * Runnable for the radio player activity whose kind picks the job. Kinds 0 and 1 re-enable the
 * search field and make it focusable. Kind 2 refreshes the day, date and time labels and schedules
 * clockRunnable again. Kind 3 does nothing. Any other kind shows the player's current position and
 * reposts itself. Both repeating jobs stop once the activity's destroyed flag is set.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.jalvorio.modernz.RadioPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ClockUpdater implements Runnable {
    public final int kind;
    public final RadioPlayerActivity activity;

    public ClockUpdater(RadioPlayerActivity radioPlayerActivity, int i) {
        this.kind = i;
        this.activity = radioPlayerActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RadioPlayerActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.searchEdit.setEnabled(true);
                activity.searchEdit.setFocusable(true);
                return;
            case 1:
                activity.searchEdit.setEnabled(true);
                activity.searchEdit.setFocusable(true);
                return;
            case 2:
                try {
                    Calendar calendar = Calendar.getInstance();
                    // All three formats use the default locale and time zone and read the same
                    // Calendar instant, so day name, date and 24-hour time always agree.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd.MMMM yyyy");
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
                    activity.dayView.setText(simpleDateFormat.format(calendar.getTime()));
                    activity.dateView.setText(simpleDateFormat2.format(calendar.getTime()));
                    activity.timeView.setText(simpleDateFormat3.format(calendar.getTime()));
                    if (!activity.destroyed) {
                        // The job reposts clockRunnable, not this object, every 20 seconds on a
                        // new Handler for the current thread's Looper. The shown minute can
                        // therefore lag by up to 20 seconds.
                        new Handler().postDelayed(activity.clockRunnable, 20000L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure here skips the repost, so the clock stops updating until
                    // something posts clockRunnable again.
                    Log.d("RadioPlayer", "Exception in setTime");
                    return;
                }
            case 3:
                return;
            default:
                try {
                    ScreenPlayer player = activity.player;
                    if (player != null) {
                        // A null player skips the label update, but the loop keeps running, so the
                        // position appears once a player is set.
                        long currentPosition = player.getCurrentPosition();
                        TextView view = activity.duration;
                        view.setText(TimeFormatter.formatTime(currentPosition));
                    }
                    if (!activity.destroyed) {
                        // This same object is reposted every 1000 ms on the activity's handler. An
                        // exception anywhere in the block ends the loop, because no repost
                        // happens.
                        activity.handler.postDelayed(this, 1000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
