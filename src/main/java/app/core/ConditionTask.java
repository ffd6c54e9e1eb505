/*
 * Runs one of many small playback and UI steps chosen by an integer code, so a single Runnable
 * class can be posted to a Handler for each step. Codes 0 to 6 attach a media source built from a
 * ChannelLayoutTask's title to one of four player streams and add a PlaybackListener2 tagged 5 to
 * 11. Codes 7 to 26 show a channel-change text for the second, third or fourth channel of a
 * ChannelSwitchTask's activity. Codes 8, 13, 18 and 23 also schedule a follow-up task after the
 * activity's delayMillis. Code 27 hides an image, while 28 and every other code refresh a clock
 * text and reschedule it every 20 seconds.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// type selects which task runs against target
public final class ConditionTask implements Runnable {
    /**
     * The class of target depends on type: ChannelLayoutTask for 0 to 6, another ConditionTask for
     * 7, 12, 17 and 22, ChannelSwitchTask for the rest of 8 to 26, PlayerStateHandler for 27, and
     * an activity for 28 and above.
     */
    public final int type;
    /**
     * A target that does not match its type throws ClassCastException; only cases 0 to 6, 28 and
     * the default catch it, so for the other cases the exception escapes run.
     */
    public final Object target;

    public ConditionTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Cases 0 to 6 differ only in the stream that is fed and the tag passed to
                // PlaybackListener2: 0 and 4 feed the second stream, 1 and 5 the third, 2 and 6
                // the fourth, and 3 the first, with tags 5 to 11 in case order.
                try {
                    ((ChannelLayoutTask) target).activity.secondStream.setMediaSource(((ChannelLayoutTask) target).activity.buildMediaSource(((ChannelLayoutTask) target).title));
                    ((ChannelLayoutTask) target).activity.secondStream.addListener(new PlaybackListener2(this, 5));
                } catch (Exception e) {
                    // If building or setting the source throws, the listener is never added for
                    // this stream.
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    ((ChannelLayoutTask) target).activity.thirdStream.setMediaSource(((ChannelLayoutTask) target).activity.buildMediaSource(((ChannelLayoutTask) target).title));
                    ((ChannelLayoutTask) target).activity.thirdStream.addListener(new PlaybackListener2(this, 6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    ((ChannelLayoutTask) target).activity.fourthStream.setMediaSource(((ChannelLayoutTask) target).activity.buildMediaSource(((ChannelLayoutTask) target).title));
                    ((ChannelLayoutTask) target).activity.fourthStream.addListener(new PlaybackListener2(this, 7));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                // Case 3 is the only one that feeds firstStream.
                try {
                    ((ChannelLayoutTask) target).activity.firstStream.setMediaSource(((ChannelLayoutTask) target).activity.buildMediaSource(((ChannelLayoutTask) target).title));
                    ((ChannelLayoutTask) target).activity.firstStream.addListener(new PlaybackListener2(this, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                // Same stream as case 0, but the listener is given tag 9 instead of 5.
                try {
                    ((ChannelLayoutTask) target).activity.secondStream.setMediaSource(((ChannelLayoutTask) target).activity.buildMediaSource(((ChannelLayoutTask) target).title));
                    ((ChannelLayoutTask) target).activity.secondStream.addListener(new PlaybackListener2(this, 9));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    ((ChannelLayoutTask) target).activity.thirdStream.setMediaSource(((ChannelLayoutTask) target).activity.buildMediaSource(((ChannelLayoutTask) target).title));
                    ((ChannelLayoutTask) target).activity.thirdStream.addListener(new PlaybackListener2(this, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    ((ChannelLayoutTask) target).activity.fourthStream.setMediaSource(((ChannelLayoutTask) target).activity.buildMediaSource(((ChannelLayoutTask) target).title));
                    ((ChannelLayoutTask) target).activity.fourthStream.addListener(new PlaybackListener2(this, 11));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                // Case 7 is the follow-up that case 8 posts, so its target is that case-8 task and
                // the ChannelSwitchTask is reached through target.target.
                if (((ChannelSwitchTask) ((ConditionTask) target).target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) ((ConditionTask) target).target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) ((ConditionTask) target).target).activity, ((ChannelSwitchTask) ((ConditionTask) target).target).activity.fourthChannel.name);
                }
                break;

            case 8:
                if (((ChannelSwitchTask) target).activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    // The text is shown only when thirdChannel is set, but the follow-up below is
                    // posted either way.
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_third, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.thirdChannel.name);
                }
                // new Handler() binds to the Looper of the thread running this task. The follow-up
                // wraps this task, so after delayMillis case 7 shows the fourth-channel text: the
                // third and fourth messages appear in sequence.
                new Handler().postDelayed(new ConditionTask(7, this), ((ChannelSwitchTask) target).activity.delayMillis);
                break;

            case 9:
                // Cases 9, 15, 25 and 26 show the third-channel text once and schedule nothing.
                if (((ChannelSwitchTask) target).activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_third, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.thirdChannel.name);
                }
                break;

            case 10:
                // Cases 10, 11, 14, 16, 20 and 21 show the fourth-channel text once and schedule
                // nothing.
                if (((ChannelSwitchTask) target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.fourthChannel.name);
                }
                break;

            case 11:
                if (((ChannelSwitchTask) target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.fourthChannel.name);
                }
                break;

            case 12:
                // Case 12 is posted by case 13 and, like case 7, unwraps target.target to reach
                // the ChannelSwitchTask.
                if (((ChannelSwitchTask) ((ConditionTask) target).target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) ((ConditionTask) target).target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) ((ConditionTask) target).target).activity, ((ChannelSwitchTask) ((ConditionTask) target).target).activity.fourthChannel.name);
                }
                break;

            case 13:
                if (((ChannelSwitchTask) target).activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_third, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.thirdChannel.name);
                }
                // Case 13 behaves like case 8: third-channel text now, fourth-channel text after
                // delayMillis through case 12.
                new Handler().postDelayed(new ConditionTask(12, this), ((ChannelSwitchTask) target).activity.delayMillis);
                break;

            case 14:
                if (((ChannelSwitchTask) target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.fourthChannel.name);
                }
                break;

            case 15:
                if (((ChannelSwitchTask) target).activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_third, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.thirdChannel.name);
                }
                break;

            case 16:
                if (((ChannelSwitchTask) target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.fourthChannel.name);
                }
                break;

            case 17:
                // Posted by case 18 and unwrapped through target.target in the same way as case 7.
                if (((ChannelSwitchTask) ((ConditionTask) target).target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) ((ConditionTask) target).target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) ((ConditionTask) target).target).activity, ((ChannelSwitchTask) ((ConditionTask) target).target).activity.fourthChannel.name);
                }
                break;

            case 18:
                if (((ChannelSwitchTask) target).activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_second, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.secondChannel.name);
                }
                // For example, ConditionTask(18, s) shows s.activity.secondChannel's text, then
                // after delayMillis runs ConditionTask(17, that task), which reads s back through
                // target.target and shows the fourth-channel text.
                new Handler().postDelayed(new ConditionTask(17, this), ((ChannelSwitchTask) target).activity.delayMillis);
                break;

            case 19:
                // Cases 19 and 24 show the second-channel text once and schedule nothing.
                if (((ChannelSwitchTask) target).activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_second, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.secondChannel.name);
                }
                break;

            case 20:
                if (((ChannelSwitchTask) target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.fourthChannel.name);
                }
                break;

            case 21:
                if (((ChannelSwitchTask) target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_fourth, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.fourthChannel.name);
                }
                break;

            case 22:
                // Posted by case 23, so the third-channel text is read through target.target.
                if (((ChannelSwitchTask) ((ConditionTask) target).target).activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) ((ConditionTask) target).target).activity, R.string.change_channel_third, ((ChannelSwitchTask) ((ConditionTask) target).target).activity, ((ChannelSwitchTask) ((ConditionTask) target).target).activity.thirdChannel.name);
                }
                break;

            case 23:
                if (((ChannelSwitchTask) target).activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_second, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.secondChannel.name);
                }
                // Case 23 chains from the second channel to the third, unlike case 18, which
                // chains to the fourth.
                new Handler().postDelayed(new ConditionTask(22, this), ((ChannelSwitchTask) target).activity.delayMillis);
                break;

            case 24:
                if (((ChannelSwitchTask) target).activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_second, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.secondChannel.name);
                }
                break;

            case 25:
                if (((ChannelSwitchTask) target).activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_third, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.thirdChannel.name);
                }
                break;

            case 26:
                if (((ChannelSwitchTask) target).activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setActivityResourceText(((ChannelSwitchTask) target).activity, R.string.change_channel_third, ((ChannelSwitchTask) target).activity, ((ChannelSwitchTask) target).activity.thirdChannel.name);
                }
                break;

            case 27:
                ((ExoMobileChannelsActivity) ((PlayerStateHandler) target).activity).playingSampleImg.setVisibility(View.GONE);
                break;

            case 28:
                try {
                    Calendar cc = Calendar.getInstance();
                    // SimpleDateFormat without a Locale uses the device's default locale, so
                    // weekday and month names follow the device language.
                    SimpleDateFormat sdft = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat date = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
                    // The text becomes the 24-hour time, then " | ", then the weekday, day, month
                    // name and year; it is skipped while dateTimeText is null.
                    if (((MoviesMobileActivity) target).dateTimeText != null) {
                        ((MoviesMobileActivity) target).dateTimeText.setText(sdft.format(cc.getTime()) + " | " + date.format(cc.getTime()));
                    }
                    // The activity's own refreshTask is posted rather than this task, and posting
                    // stops once destroyed is true, which ends the 20-second cycle.
                    if (!((MoviesMobileActivity) target).destroyed) {
                        new Handler().postDelayed(((MoviesMobileActivity) target).refreshTask, 20000);
                    }
                } catch (Exception e) {
                    // The exception is only logged; because posting happens inside the try, a
                    // failure before it also stops the refresh cycle.
                    Log.d("Alex", "Exception in setTime");
                }
                break;

            // Every code outside 0 to 28, including negative codes, is treated as the
            // series-screen clock refresh, with the same format and reschedule rules as case 28.
            default:
                try {
                    Calendar cc = Calendar.getInstance();
                    SimpleDateFormat sdft = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat date = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
                    if (((SeriesMobileActivity) target).dateTimeText != null) {
                        ((SeriesMobileActivity) target).dateTimeText.setText(sdft.format(cc.getTime()) + " | " + date.format(cc.getTime()));
                    }
                    if (!((SeriesMobileActivity) target).destroyed) {
                        new Handler().postDelayed(((SeriesMobileActivity) target).refreshTask, 20000);
                    }
                } catch (Exception e) {
                    Log.d("Alex", "Exception in setTime");
                }
                break;
        }
    }
}
