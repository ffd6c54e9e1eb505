/*
 * Dismiss listener for the M3U TV activity, with behaviour picked by mode. Mode 0 only unlocks the
 * category list focus. Any other mode clears and hides the search field, marks the channel panel
 * visible and handles the channel list. An empty channel list hides every channel, category and
 * EPG panel, while a non-empty one refreshes the channel adapter. Any connected push client is
 * then disconnected.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.jalvorio.modernz.XModernM3uTvActivity;

import java.util.Vector;

public final class M3uTvDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final XModernM3uTvActivity activity;

    public M3uTvDismissListener(XModernM3uTvActivity srcActivity, int paramInt) {
        mode = paramInt;
        activity = srcActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                activity.isCatListFocusLocked = false;
                break;

            default:
                activity.isSearchDialogShown = false;
                activity.searchEdit.setText("");
                activity.searchEdit.setVisibility(View.GONE);
                activity.isChannelPanelVisible = true;
                Vector channels = activity.channels;
                // A null channel list matches neither check, so the layouts stay as they are and
                // the adapter is not refreshed.
                if (channels != null && channels.isEmpty()) {
                    activity.categoryLayout.setVisibility(View.GONE);
                    activity.subCatLayout.setVisibility(View.GONE);
                    activity.channelLayout.setVisibility(View.GONE);
                    activity.catChanLayout.setVisibility(View.GONE);
                    activity.catChanIcon.setVisibility(View.GONE);
                    activity.catChanDetailLayout.setVisibility(View.GONE);
                    activity.setGroupInfoVisible(false);
                    activity.epgInfoLayout.setVisibility(View.GONE);
                }

                if (channels != null && !channels.isEmpty()) {
                    activity.channelAdapter.notifyDataSetChanged();
                }

                // Cleared after disconnecting so a later dismiss does not disconnect the same client
                // again.
                ApiClient pusher = activity.pusherClient;

                if (pusher != null) {
                    pusher.disconnect();
                    activity.pusherClient = null;
                }

        }
    }
}
