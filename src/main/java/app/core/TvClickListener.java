/*
 * Click handler for XModernTvActivity with two behaviours chosen by action. Code 0 validates an
 * input field before closing a dialog. Any other code toggles playback and the related controls.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernTvActivity;

public final class TvClickListener implements View.OnClickListener {
    public final int action;
    public final XModernTvActivity activity;

    public TvClickListener(XModernTvActivity xModernTvActivity, int i) {
        this.action = i;
        this.activity = xModernTvActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                try {
                    // Empty text shows a short toast and leaves the dialog open. Only non-empty
                    // text dismisses it.
                    if (activity.inputField.getText().toString().isEmpty()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Toggle between play and pause
                if (activity.player != null && activity.player.getDuration() > 0 && activity.playbackEnabled) {
                    if (activity.player.isPlaying()) {
                        activity.player.setPlaying(false);
                        activity.playIndicator.setVisibility(View.GONE);
                        activity.playButton.setBackgroundResource(R.drawable.play_color2);
                        activity.videoView.setVisibility(View.VISIBLE);
                        activity.controlsLayout.setVisibility(View.VISIBLE);
                        activity.pausedByUser = true;
                    } else {
                        activity.player.setPlaying(true);
                        activity.playButton.setBackgroundResource(R.drawable.stop1);
                        activity.controlsLayout.setVisibility(View.GONE);
                        activity.isStopped = false;
                        activity.startPlayback();
                    }
                }
                return;
        }
    }
}
