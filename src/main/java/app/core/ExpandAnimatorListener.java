/*
 * Drives the movie section's expand transition from animator callbacks, all through the section
 * reached via host. Start sets the section's animating flag, fades out the poster in 700 ms and
 * loads a drawable into the thumbnail. End clears the flag, marks transitionDone, swaps the poster
 * and loading views for the content view, rewinds playback when the resume button reads
 * start_from_beginning, restores focus and schedules a follow-up after two seconds. Cancel only
 * clears the flag, and every caught exception clears it too, so animating does not stay true after
 * a failed or aborted run.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ExpandAnimatorListener implements Animator.AnimatorListener {
    public final MoviesSectionHolder host;

    public ExpandAnimatorListener(MoviesSectionHolder host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        host.section.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MoviesSectionHolder host = this.host;
        ModernStalkerExpandMoviesSection section;
        try {
            section = host.section;
        } catch (Exception e) {
            host.section.animating = false;
            e.printStackTrace();
            return;
        }

        try {
            section.animating = false;
            section.transitionDone = true;
            section.loadingView.setVisibility(View.GONE);
            section.posterView.setVisibility(View.GONE);
            section.contentView.setVisibility(View.VISIBLE);
            section.overlayView.setForeground((Drawable) null);
            section.controlsVisible = false;
            section.refreshLayout();
            // The rewind happens only when the button text equals the start_from_beginning string,
            // ignoring case; any other text leaves the position alone.
            if (section.resumeButton.getText().toString().equalsIgnoreCase(section.getResources().getString(R.string.start_from_beginning))) {
                // A remote source is rewound by zeroing seekPosition, deleting the stored record
                // keyed by the item's name and restarting; a local one is seeked in place.
                if (section.isRemoteSource()) {
                    section.seekPosition = 0L;
                    section.playbackHelper.deleteRecord(section.selectedItem.name);
                    section.restartPlayback();
                } else {
                    // playbackControl takes priority over videoPlayer; when both are null nothing
                    // is rewound and the method still goes on to refocus.
                    ScreenPlayer playbackControl = section.playbackControl;
                    if (playbackControl != null) {
                        playbackControl.sendCommand(5, 0L);
                    } else {
                        VideoPlayer videoPlayer = section.videoPlayer;
                        if (videoPlayer != null) {
                            videoPlayer.seekTo(0);
                        }
                    }
                }
            }

            section.focusTarget.requestFocus();
            // A fully transparent colour, so the background view shows whatever lies behind it.
            section.backgroundView.setBackgroundColor(Color.parseColor("#00000000"));
            section.titleText.setText("");
            section.titleText.setText(section.selectedItem.name);
            (new Handler()).postDelayed(new DelayedRunnable3(14, this), 2000L);
            return;
        } catch (Exception e) {
            host.section.animating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        MoviesSectionHolder host = this.host;
        ModernStalkerExpandMoviesSection section;
        try {
            section = host.section;
        } catch (Exception e) {
            host.section.animating = false;
            e.printStackTrace();
            return;
        }

        try {
            // Set before the fade starts so the flag is true for the whole run; onAnimationEnd and
            // onAnimationCancel are what clear it.
            section.animating = true;
            YoYo.with(Techniques.FadeOut).duration(700L).playOn(section.posterView);
            Glide.with(section).load(R.drawable.unnamed).into(section.thumbnailView);
            return;
        } catch (Exception e) {
            host.section.animating = false;
            e.printStackTrace();
        }
    }
}
