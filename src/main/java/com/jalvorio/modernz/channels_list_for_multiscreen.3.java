package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import app.core.ChannelItem;
import app.core.ChannelPlayTask;
import app.core.ChannelSwitchTask2;
import app.core.ChannelDatabase;
import app.core.EpgEntry;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.ItemPageList;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import app.core.ShortEpgTask;
import app.core.TimeFormatter;
import com.google.android.exoplayer2.ui.PlayerView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Activity that plays up to four channels at once in fixed slots. A slot counts as empty exactly
 * when its ScreenPlayer field is null, and every method here tests slots by that rule.
 */
public class channels_list_for_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    public ChannelDatabase channelDatabase;
    public final Vector cachedPrograms;
    public ListView channelList, channelList2;
    public RelativeLayout chanListLayout, bottomLayout, leftPanel, rightPanel;
    public ScreenPlayer firstChannel, secondChannel, thirdChannel, fourthChannel;
    public final ChannelPlayTask retryTask, delayedFocusTask;
    public FrameLayout firstPlayerFrame, secondPlayerFrame, thirdPlayerFrame, fourthPlayerFrame;
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;
    public ChannelItem channelItem, currentProgram;
    public long lastUpdateTime;
    public final SimpleDateFormat logDateFormat;
    public TimeFormatter channelAdapter;
    public boolean isPlayerReady, initialized, focusHandled;
    public int channelSelection, guideSelection;
    public final DisplayMetrics displayMetrics;

    /**
     * Puts the channel into the lowest-numbered empty slot, in the order first, second, third,
     * fourth. If all four are taken, nothing happens and no error is raised.
     */
    public static void startChannelInSlot(channels_list_for_multiscreen activity, String logoUrl) {
        try {
            if (activity.firstChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,1));
            else if (activity.secondChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,2));
            else if (activity.thirdChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,3));
            else if (activity.fourthChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same slot search as startChannelInSlot, but the switch task gets codes 5 to 8 instead of 1
     * to 4 for the same slots.
     */
    public static void startChannelInAltSlot(channels_list_for_multiscreen activity, String logoUrl) {
        try {
            if (activity.firstChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity,logoUrl,5));
            else if (activity.secondChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,6));
            else if (activity.thirdChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity,logoUrl,7));
            else if (activity.fourthChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity,logoUrl,8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only posts the task to the UI thread; any exception while posting is printed and ignored.
     */
    public static void updateChannelText(channels_list_for_multiscreen activity, String logoUrl,String size) {
        try {
            activity.runOnUiThread(new ShortEpgTask(16,activity,size,logoUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets channel.type to a percentage of the first EPG entry that has elapsed. A null page or an
     * empty item list leaves channel.type unchanged. A parse failure is printed and also leaves it
     * unchanged.
     */
    public static void updateProgress(channels_list_for_multiscreen activity,ItemPageList data,ChannelItem channel) {
        if (data != null) {
            try {
                Vector epgData = data.items;
                if (!epgData.isEmpty()) {
                    Calendar startTimeCal = Calendar.getInstance();
                    String start_timeFull = String.valueOf(((EpgEntry) epgData.get(0)).startTime);
                    String currentTimeFull = activity.logDateFormat.format(startTimeCal.getTime());
                    Date startTimes = activity.logDateFormat.parse(start_timeFull);
                    Date currentTimes = activity.logDateFormat.parse(currentTimeFull);
                    int progress;

                    // This branch runs only when the formatted start and current times carry an
                    // AM/PM marker. Both are parsed with the same format, so with a time-only
                    // format a PM start comes out later than an AM now. Example: start 11:30 PM,
                    // now 12:15 AM gives start minus now of 23 h 15 min, which is 83700 s, and
                    // 86400 - 83700 = 2700 s, or 45 minutes elapsed.
                    if ((start_timeFull.contains("PM") || start_timeFull.contains("pm")) && (currentTimeFull.contains("AM") || currentTimeFull.contains("am"))) {
                        // Programme started before midnight and the clock is past it: count from the end of the day
                        long diffInMs = startTimes.getTime() - currentTimes.getTime();
                        int diffhrs = (int) (diffInMs / (60 * 60 * 1000));
                        int diffmins = (int) (diffInMs / (60 * 1000)) % 60;
                        int diffsec = (int) (diffInMs / 1000) % 60;

                        long timeInSeconds = (diffhrs * 3600) + (diffmins * 60) + diffsec;
                        long startDurationInSeconds = (24 * 60 * 60 - timeInSeconds);
                        // The entry's duration is treated as seconds here.
                        long totalDurationInMs = ((EpgEntry) epgData.get(0)).duration * 1000;

                        long startDurationInMS = startDurationInSeconds * 1000;

                        Log.e("totalDurationInMs", "" + totalDurationInMs);
                        Log.e("startDurationInMS", "" + startDurationInMS);

                        progress = activity.channelAdapter.getProgress(startDurationInMS,totalDurationInMs);
                        Log.e("channel_progress", "" + progress);

                    } else {
                        // Same-half-day case. A start later than now gives a negative elapsed
                        // time.
                        long diffInMs = currentTimes.getTime() - startTimes.getTime();
                        int diffhrs = (int) (diffInMs / (60 * 60 * 1000));
                        int diffmins = (int) (diffInMs / (60 * 1000)) % 60;
                        int diffsec = (int) (diffInMs / 1000) % 60;

                        long timeInSeconds = (diffhrs * 3600) + (diffmins * 60) + diffsec;
                        long totalDurationInMs = ((EpgEntry) epgData.get(0)).duration * 1000;

                        long startDurationInMS = timeInSeconds * 1000;

                        progress = activity.channelAdapter.getProgress(startDurationInMS,totalDurationInMs);
                    }

                    // Capped at 100 from above only. A negative progress is stored as it is.
                    if (progress > 100) channel.type=100;
                    else channel.type=progress;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and removes the first slot, then rearranges the slots that remain according to which
     * of the second, third and fourth are still set.
     */
    public static void updatePlayerLayout2(channels_list_for_multiscreen activity){
        // Cleared before the slot checks, so it is null whatever the layout ends up as.
        activity.currentProgram = null;
        if (activity.firstChannel != null) {
            activity.firstChannel.stop();
            activity.firstChannel = null;

            // The hidden first frame and view lose focusability so D-pad navigation cannot land on
            // an invisible player.
            activity.firstPlayerFrame.setFocusable(false);
            activity.firstPlayerFrame.setFocusableInTouchMode(false);
            activity.firstPlayerFrame.setVisibility(View.GONE);
            activity.firstPlayerView.setFocusable(false);
            activity.firstPlayerView.setFocusableInTouchMode(false);
            activity.firstPlayerView.setVisibility(View.GONE);
        }

        // One player left: it is placed at a single central position (top 130 dp, left 280 dp) and
        // takes focus. Margins are dp times density; at density 2.0, 280 dp becomes 560 px.
        if (    activity.secondChannel != null && activity.thirdChannel== null && activity.fourthChannel == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params);
            activity.secondPlayerView.requestFocus();
        }
        // Three players left: the second goes in the top row, and the third and fourth share the
        // bottom row at left 2 dp and 480 dp.
        if (    activity.secondChannel != null && activity.thirdChannel!= null && activity.fourthChannel!=null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params.topMargin = (int) (3 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusLeftId(R.id.second_player);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params3.topMargin = (int) (270 * activity.displayMetrics.density);
            params3.leftMargin = (int) (2 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params3);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params4.topMargin = (int) (270 * activity.displayMetrics.density);
            params4.leftMargin = (int) (480 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params4);
        }
        // Third and fourth left: side by side on one row at top 130 dp, with focus on the third.
        if (    activity.secondChannel == null && activity.thirdChannel!= null && activity.fourthChannel!=null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (2 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params);
            activity.thirdPlayerView.requestFocus();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params2.topMargin = (int) (130 * activity.displayMetrics.density);
            params2.leftMargin = (int) (480 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params2);
        }
        if (    activity.secondChannel == null && activity.thirdChannel == null && activity.fourthChannel!= null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params);
            activity.fourthPlayerView.requestFocus();
        }
        if (    activity.secondChannel == null && activity.thirdChannel != null && activity.fourthChannel== null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params);
            activity.thirdPlayerView.requestFocus();
        }
        // Second and third left: stacked in one column at left 280 dp, with up/down focus linked
        // between them.
        if (    activity.secondChannel != null && activity.thirdChannel!= null && activity.fourthChannel== null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params.topMargin = (int) (3 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params3.topMargin = (int) (270 * activity.displayMetrics.density);
            params3.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params3);
        }
        // Second and fourth left: stacked in one column like the second/third case, with up/down
        // focus linked between the second and fourth.
        if (    activity.secondChannel != null && activity.fourthChannel!=null && activity.thirdChannel== null) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params2.topMargin = (int) (3 * activity.displayMetrics.density);
            params2.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params2);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params6.topMargin = (int) (270 * activity.displayMetrics.density);
            params6.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params6);
        }
        // No players left: the side panel and bottom list come back and channelList2 takes focus,
        // so the user can pick a new channel.
        if (    activity.secondChannel == null && activity.thirdChannel == null && activity.fourthChannel== null) {
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();
            if (activity.firstChannel !=null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.secondChannel !=null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.thirdChannel!=null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthChannel!=null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Gives focus to the first occupied slot whose alpha is exactly 1f. Failing that, it goes to
     * whichever channel list is visible, with the bottom list checked first.
     */
    @Override
    public final void restoreFocus() {
        if (firstChannel != null&&firstChannel.getAlpha()==1f) firstPlayerView.requestFocus();
        else if (secondChannel != null&&secondChannel.getAlpha()==1f) secondPlayerView.requestFocus();
        else if (thirdChannel != null&&thirdChannel.getAlpha()==1f) thirdPlayerView.requestFocus();
        else if (fourthChannel != null&&fourthChannel.getAlpha()==1f) fourthPlayerView.requestFocus();
        else if (bottomLayout.getVisibility() == View.VISIBLE) {
            channelList2.requestFocus();
            // A selection of -1 is mapped to row 0 so setSelection always gets a valid index.
            channelList2.setSelection(channelSelection==-1?0:channelSelection);
        }
        else if (chanListLayout.getVisibility() == View.VISIBLE) {
            channelList.requestFocus();
            channelList.setSelection(guideSelection==-1?0:guideSelection);
        }
        // The menu is hidden and initialized set on every call, even when no branch above
        // requested focus.
        hideMenu();
        initialized = true;
    }


}
