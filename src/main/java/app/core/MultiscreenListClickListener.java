package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

/**
 * Clicks in the M3U multiscreen's lists. Kind 0 is the category list: focus moves to the first
 * channel when the list has any. Any other kind is the channel list: while a slot's channel is
 * being changed (lastMessage holds a change_channel label) the clicked stream replaces it in
 * that slot (ChannelLayoutTask 0); otherwise it opens in the first free slot.
 */
public final class MultiscreenListClickListener implements AdapterView.OnItemClickListener {
    public final M3uNsMultiscreenActivity activity;
    public final int kind;

    public MultiscreenListClickListener(M3uNsMultiscreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        M3uNsMultiscreenActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0:
                    if (activity.channelList.getCount() > 0) {
                        activity.channelList.setSelection(0);
                        activity.channelList.requestFocus();
                    }
                    return;
                default:
                    ChannelItem2 channel = (ChannelItem2) activity.channels.get(position);
                    activity.selectedChannel = channel;
                    String changeLabel = activity.getResources().getString(R.string.change_channel);
                    if (activity.lastMessage != null && activity.lastMessage.contains(changeLabel)) {
                        activity.runOnUiThread(new ChannelLayoutTask(activity, channel.url, 0));
                    } else if (AppConfig.useMainSlot) {
                        M3uNsMultiscreenActivity.openChannelInSlot(activity, channel.url);
                    } else {
                        M3uNsMultiscreenActivity.openChannelInExtraSlot(activity, channel.url);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
