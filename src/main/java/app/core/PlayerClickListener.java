/*
 * Handles clicks in XModernM3uTvActivity, with index choosing the role: 0 confirms the search
 * keyboard dialog, and any other value toggles playback. The play/pause role checks the activity's
 * exoPlayer and flips both its playWhenReady flag and the activity's overlay views and control
 * flags.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;

public final class PlayerClickListener implements android.view.View.OnClickListener {

    public final int index;
    public final XModernM3uTvActivity activity;

    public PlayerClickListener(XModernM3uTvActivity xModernM3uTvActivity, int index) {
        this.index = index;
        this.activity = xModernM3uTvActivity;
    }

    @Override
    public final void onClick(View view) {
        int index2 = this.index;
        XModernM3uTvActivity xModernM3uTvActivity = this.activity;
        switch (index2) {
            case 0:
                try {
                    // An empty search field keeps the dialog open and shows a toast, while any
                    // text closes it. Exceptions, such as a null searchEdit or keyboardDialog, are
                    // printed and otherwise ignored.
                    if (xModernM3uTvActivity.searchEdit.getText().toString().isEmpty()) {
                        Toast.makeText(xModernM3uTvActivity, xModernM3uTvActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        xModernM3uTvActivity.keyboardDialog.dismiss();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ScreenPlayer player = xModernM3uTvActivity.exoPlayer;
                // Toggling needs a player, a positive duration and isLiveVodEnabled; without all
                // three the click is ignored.
                if (player == null || player.getDuration() <= 0 || !xModernM3uTvActivity.isLiveVodEnabled) {
                    return;
                }
                // If playback is set to proceed, pause it: hide the channel info, show the play
                // icon, the controls and the pause backdrop, and set hideControlsPending for the
                // activity.
                if (xModernM3uTvActivity.exoPlayer.getPlayWhenReady()) {
                    xModernM3uTvActivity.exoPlayer.setPlayWhenReady(false);
                    xModernM3uTvActivity.channelInfoLayout.setVisibility(View.GONE);
                    xModernM3uTvActivity.playPauseIcon.setBackgroundResource(R.drawable.play_color2);
                    xModernM3uTvActivity.playerControlsLayout.setVisibility(View.VISIBLE);
                    xModernM3uTvActivity.pauseBackImage.setVisibility(View.VISIBLE);
                    xModernM3uTvActivity.hideControlsPending = true;
                    return;
                }
                // Otherwise resume, switch to the stop icon, hide the pause backdrop and clear
                // isControlsAutoHide before calling showSeekControls.
                xModernM3uTvActivity.exoPlayer.setPlayWhenReady(true);
                xModernM3uTvActivity.playPauseIcon.setBackgroundResource(R.drawable.stop1);
                xModernM3uTvActivity.pauseBackImage.setVisibility(View.GONE);
                xModernM3uTvActivity.isControlsAutoHide = false;
                xModernM3uTvActivity.showSeekControls();
                return;
        }
    }
}
