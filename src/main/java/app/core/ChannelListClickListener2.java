package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

/**
 * Clicks on the multiscreen's two lists. Kind 0 is the category list: the clicked category is
 * loaded at once, without the selection's 500 ms wait. Any other kind is the channel list: the
 * clicked channel's stream (the part of cmd after the first space) replaces the channel being
 * changed, or else starts in a free slot; a channel with a temporary link has the link made
 * first on a background thread (StalkerTask 5), which then does the same.
 */
public final class ChannelListClickListener2 implements AdapterView.OnItemClickListener {
    public final channels_list_for_multiscreen activity;
    public final int kind;

    public ChannelListClickListener2(channels_list_for_multiscreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        channels_list_for_multiscreen activity = this.activity;
        switch (this.kind) {
            case 0:
                try {
                    activity.guideSelection = position;
                    activity.lastClickTime = 0L;
                    activity.focusListener.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Channel channel = (Channel) parent.getItemAtPosition(position);
                    if (channel == null) {
                        return;
                    }
                    activity.menuFragment = channel;
                    String link = channel.cmd;
                    int space = link.indexOf(" ");
                    if (space > 0) {
                        link = link.substring(space + 1);
                    }
                    if (channel.httpTmpLink) {
                        new Thread(new StalkerTask(activity, activity, link, "", activity, 5)).start();
                    } else if (activity.currentChannelId != null && CodeModeTable.containsChannelResource(activity, R.string.change_channel, activity.currentChannelId)) {
                        activity.runOnUiThread(new ChannelSwitchTask2(activity, link, 0));
                    } else if (AppConfig.useMainSlot) {
                        channels_list_for_multiscreen.startChannelInSlot(activity, link);
                    } else {
                        channels_list_for_multiscreen.startChannelInAltSlot(activity, link);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
