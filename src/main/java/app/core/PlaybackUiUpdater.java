/*
 * A Runnable that acts on the ModernMoviesM3uSection held in PlayerStateHandler.activity, with the
 * mode fixed at construction. Mode 0 repaints the focused button of the button row in white text
 * and icon while that row is visible. Any other mode starts playback of the section's streamUrl
 * based on the static streamType, or shows an offline toast. The activity field is cast on every
 * use, so if it holds another type the cast throws, and the exception is only printed.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

public final class PlaybackUiUpdater implements Runnable {
    /**
     * 0 selects the focus recolour; any other value selects stream playback.
     */
    public final int mode;
    public final PlayerStateHandler activityHolder;

    public PlaybackUiUpdater(PlayerStateHandler activityHolder3, int n) {
        this.mode = n;
        this.activityHolder = activityHolder3;
    }

    @Override
    public final void run() {
        int n = this.mode;
        PlayerStateHandler activityHolder3 = this.activityHolder;
        switch (n) {
            default: {
                try {
                    // streamType is static and compared with equals: "mpegvideo" uses
                    // playMpegVideo, "hlsvideo" uses playHlsVideo, and any other value shows the
                    // offline toast. A null streamType throws inside the try and is only printed.
                    if (ModernMoviesM3uSection.streamType.equals("mpegvideo")) {
                        ((ModernMoviesM3uSection)activityHolder3.activity).playMpegVideo(((ModernMoviesM3uSection)activityHolder3.activity).streamUrl);
                    } else if (ModernMoviesM3uSection.streamType.equals("hlsvideo")) {
                        ((ModernMoviesM3uSection)activityHolder3.activity).playHlsVideo(((ModernMoviesM3uSection)activityHolder3.activity).streamUrl);
                    } else {
                        Toast.makeText((ModernMoviesM3uSection)activityHolder3.activity,
                                ((ModernMoviesM3uSection)activityHolder3.activity).getResources()
                                .getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 0: 
        }
        try {
            // When the button row is hidden or gone, there is nothing to recolour and the run
            // ends.
            if (((ModernMoviesM3uSection)activityHolder3.activity).buttonsLayout.getVisibility() != View.VISIBLE) return;
            // The buttons are checked in order, and the first one with focus is recoloured before
            // the method returns, so at most one button changes per run.
            if (((ModernMoviesM3uSection)activityHolder3.activity).firstButton.hasFocus()) {
                ((ModernMoviesM3uSection)activityHolder3.activity).firstButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ((ModernMoviesM3uSection)activityHolder3.activity).firstButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                return;
            }
            // The second button also has a sub-text line, which is whitened along with its text
            // and icon.
            if (((ModernMoviesM3uSection)activityHolder3.activity).secondButton.hasFocus()) {
                ((ModernMoviesM3uSection)activityHolder3.activity).secondButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ((ModernMoviesM3uSection)activityHolder3.activity).secondButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                ((ModernMoviesM3uSection)activityHolder3.activity).secondButtonSubText.setTextColor(Color.parseColor("#FFFFFF"));
                return;
            }
            if (((ModernMoviesM3uSection)activityHolder3.activity).thirdButton.hasFocus()) {
                ((ModernMoviesM3uSection)activityHolder3.activity).thirdButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ((ModernMoviesM3uSection)activityHolder3.activity).thirdButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                return;
            }
            if (((ModernMoviesM3uSection)activityHolder3.activity).fourthButton.hasFocus()) {
                ((ModernMoviesM3uSection)activityHolder3.activity).fourthButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ((ModernMoviesM3uSection)activityHolder3.activity).fourthButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                return;
            }
            if (((ModernMoviesM3uSection)activityHolder3.activity).fifthButton.hasFocus()) {
                ((ModernMoviesM3uSection)activityHolder3.activity).fifthButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                ((ModernMoviesM3uSection)activityHolder3.activity).fifthButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                return;
            }
            ((ModernMoviesM3uSection)activityHolder3.activity).sixthButton.hasFocus();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
