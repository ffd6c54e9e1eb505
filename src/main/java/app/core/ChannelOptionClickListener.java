/*
 * Toggles the selected grid channel in the current playlist's collection table or schedules the
 * activity's preview of it, then closes the dialog. Both modes read the channel at the grid's
 * selected position, so that position must still index the activity's channels list.
 */
package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernTvActivity;

/**
 * Buttons of the Stalker live screen's long-press dialog (ModernTvEventHandler). Mode 0 adds the
 * selected channel to My Collection or removes it; mode 1 shows the selected channel's preview
 * and EPG. Both close the dialog.
 */
public final class ChannelOptionClickListener implements View.OnClickListener {
    public final XModernTvActivity activity;
    public final Dialog dialog;
    public final int mode;

    public ChannelOptionClickListener(XModernTvActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        XModernTvActivity activity = this.activity;
        try {
            // The cast expects a Channel at the selected index. A bad index or element throws, and
            // the catch below skips the dismiss, so the dialog stays open.
            Channel channel = (Channel) activity.channels.get(activity.channelGrid.getSelectedPosition());
            if (mode == 0) {
                // The collection is kept per playlist: a playlist key of "p1" gives the table key
                // "p1_my_collection".
                String key = AppConfig.playlistKey + "_my_collection";
                if (activity.collectionDb.containsChannel(channel.channelId, key)) {
                    activity.collectionDb.deleteChannel(channel, key);
                    Toast.makeText(activity, activity.getResources().getString(R.string.remove_fav), Toast.LENGTH_SHORT).show();
                } else {
                    activity.collectionDb.insertChannel(channel, key);
                    Toast.makeText(activity, activity.getResources().getString(R.string.add_fav), Toast.LENGTH_SHORT).show();
                }
                // Redraws the cards so they show the channel's new membership.
                activity.channelAdapter.notifyDataSetChanged();
            } else {
                // These fields are set before the runnable is posted, so it sees this channel and
                // this request time when it runs 100 ms later.
                activity.focusedChannelIndex = activity.channelGrid.getSelectedPosition();
                activity.previewChannel = channel;
                activity.previewRequestedAt = SystemClock.uptimeMillis();
                activity.previewHandled = false;
                activity.previewOverlay.setVisibility(View.VISIBLE);
                new Handler().postDelayed(activity.previewRunnable, 100L);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
