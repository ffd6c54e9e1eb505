/*
 * Animator listener that drives the switch from a HomeModernMoviesSection's splash overlay to its
 * player, reaching the section through the FadeOutClickListener8 it wraps. On start it sets
 * isAnimating, fades the splash out over 700 ms and loads a drawable into the poster. On end it
 * hides the overlay and splash, shows the player, restarts from the beginning when the resume
 * button asks for that, focuses play and hides the loading overlay two seconds later. isAnimating
 * is cleared on cancel, on end and on any caught exception.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ViewFadeListener implements Animator.AnimatorListener {
    public final FadeOutClickListener8 clickListener;

    public ViewFadeListener(FadeOutClickListener8 clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so the overlay is still torn down
        // there; this callback only clears the flag.
        clickListener.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FadeOutClickListener8 listener = this.clickListener;
        HomeModernMoviesSection section = listener.section;
        try {

            section.isAnimating = false;
            section.overlayDismissed = true;
            section.overlayLayout.setVisibility(View.GONE);
            section.splashView.setVisibility(View.GONE);
            section.playerLayout.setVisibility(View.VISIBLE);
            section.playerFrame.setForeground(null);
            section.overlayShowing = false;
            section.updateControls();
            // Playback restarts only when the resume button's text equals the start_from_beginning
            // string, ignoring case; any other label keeps the current position.
            if (section.resumeButton.getText().toString().equalsIgnoreCase(section.getResources().getString(R.string.start_from_beginning))) {
                // An external player is started again from position 0 with the stream URL;
                // otherwise the in-app player is rewound to 0, exoPlayer first, then videoView,
                // and nothing is rewound when both are null.
                if (section.isExternalPlayer()) {
                    section.resumePositionMs = 0L;
                    section.playMovie(section.streamUrl);
                    section.startPlayback();
                } else {
                    PlayerController exoPlayer = section.exoPlayer;
                    if (exoPlayer != null) {
                        exoPlayer.seek(5, 0L);
                    } else {
                        VideoPlayer playerControl = section.videoView;
                        if (playerControl != null) {
                            playerControl.seekTo(0);
                        }
                    }
                }
            }
            section.playButton.requestFocus();
            // The ARGB value has zero alpha, so the background becomes fully transparent.
            section.backgroundLayout.setBackgroundColor(Color.parseColor("#00000000"));
            section.urlText.setText("");
            section.urlText.setText(section.streamUrl);
            // The Handler is tied to the calling thread's Looper; the runnable reads
            // listener.section when it runs, 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override  // java.lang.Runnable
                public void run() {
                    listener.section.loadingOverlay.setVisibility(View.GONE);
                    listener.section.loadingText.setVisibility(View.GONE);
                }
            }, 2000L);
        } catch (Exception e) {
            // The flag is cleared on failure, leaving the views in whatever state the failed step
            // reached.
            listener.section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        FadeOutClickListener8 listener = this.clickListener;
        HomeModernMoviesSection section = listener.section;
        try {
            section.isAnimating = true;
            // The splash fade runs as its own 700 ms animation alongside this animator.
            YoYo.with(Techniques.FadeOut).duration(700L).playOn(section.splashView);
            Glide.with(section).load(R.drawable.unnamed).into(section.posterImage);
        } catch (Exception e) {
            listener.section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
