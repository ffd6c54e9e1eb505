/*
 * Runnable that carries an action code and a channels activity, and on run performs one step
 * chosen by that code: replaying the current channel, hiding the channel info panel, hiding the
 * sample image, or fading out the fullscreen navigation controls. The hide steps are time-gated
 * against timestamps kept on the activity; until the limit passes they post the activity's own
 * retry runnable on a new Handler.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;

public final class ChannelsDelayedTask implements Runnable {
    public final int action;
    public final ExoMobileChannelsActivity activity;

    public ChannelsDelayedTask(ExoMobileChannelsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        ExoMobileChannelsActivity activity = this.activity;
        switch (action) {
            // Any code other than 1, 2 or 3, including 0, replays the activity's current channel.
            default:
                activity.playChannel(activity.currentChannel);
                return;
            case 1:
                try {
                    // Example: info shown at 1000 ms uptime and checked at 3500 gives 2500, which
                    // is not over 5000, so a retry is posted 1000 ms later, but only while no hide
                    // is already pending.
                    if (SystemClock.uptimeMillis() - activity.lastInfoShowTime > 5000) {
                        activity.hideInfoPending = true;
                        View view = activity.channelInfoLayout;
                        if (view != null)
                            view.setVisibility(View.GONE);
                    } else if (!activity.hideInfoPending)
                        new Handler().postDelayed(activity.hideInfoRunnable, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    // This works like case 1 with a 500 ms limit and a 100 ms retry; setting
                    // sampleVisible here also stops any later retry from being posted.
                    if (SystemClock.uptimeMillis() - activity.lastSampleTime > 500) {
                        activity.sampleVisible = true;
                        activity.playingSampleImg.setVisibility(View.GONE);
                    } else if (!activity.sampleVisible)
                        new Handler().postDelayed(activity.hideSampleRunnable, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                Log.d("DEV", "here");
                // Nothing happens outside fullscreen; each control starts the fade and is then set
                // GONE at once.
                if (activity.fullscreen) {
                    activity.prevView.startAnimation(activity.fadeOutAnim);
                    activity.backArrowLayout.startAnimation(activity.fadeOutAnim);
                    activity.nextView.startAnimation(activity.fadeOutAnim);
                    activity.prevView.setVisibility(View.GONE);
                    activity.backArrowLayout.setVisibility(View.GONE);
                    activity.nextView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
