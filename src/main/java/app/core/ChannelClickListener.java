/*
 * Turns a click into one channel-screen control on ExoMobileChannelsActivity, chosen by the
 * integer action: stepping to the next or previous channel, opening search, or switching
 * fullscreen.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;

public final class ChannelClickListener implements View.OnClickListener {

    public final int action;
    public final ExoMobileChannelsActivity activity;

    //action
    //0 - plays next channel
    //1 - plays previous channel

    public ChannelClickListener(ExoMobileChannelsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Beyond 0 and 1, action 2 opens search, 3 toggles fullscreen by reading the activity's
        // fullscreen flag, and any other value leaves fullscreen only if it is on.
        switch (this.action) {
            case 0:
                // Removing the pending clockRunnable before reposting it restarts its 5000 ms
                // countdown on each press, so rapid presses leave one queued callback, not
                // several.
                this.activity.handler.removeCallbacks(this.activity.clockRunnable);
                this.activity.handler.postDelayed(this.activity.clockRunnable, 5000L);
                this.activity.playNextChannel();
                break;
            case 1:
                this.activity.handler.removeCallbacks(this.activity.clockRunnable);
                this.activity.handler.postDelayed(this.activity.clockRunnable, 5000L);
                this.activity.playPreviousChannel();
                break;
            case 2:
                this.activity.showSearchDialog();
                break;
            case 3:
                if (!this.activity.fullscreen) {
                    this.activity.enterFullscreen();
                } else {
                    this.activity.exitFullscreen();
                }
                break;
            default:
                // Failures while leaving fullscreen are printed and swallowed, so this branch
                // never passes an exception out of onClick.
                try {
                    if (this.activity.fullscreen) {
                        this.activity.exitFullscreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
