/*
 * Drives the movies section through a details-to-player transition by listening to an animation.
 * On start it marks the section as animating, fades out fadingView over 700 ms, and loads a
 * placeholder into the poster. On end it hides the overlay and fading view, shows the controls,
 * restarts playback when the resume button reads as start-from-beginning, focuses play, resets the
 * title, and posts a PosterLoader after two seconds. Cancel and every failure path clear
 * isAnimating, so the flag is not left set.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class VideoAnimationListener implements Animator.AnimatorListener {
    public final FadeOutClickListener2 owner;

    public VideoAnimationListener(final FadeOutClickListener2 owner) {
        this.owner = owner;
    }


    @Override
    public final void onAnimationCancel(final Animator animator) {
        this.owner.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {

        // The outer catch covers a failure in reading owner.section itself; the inner catch covers
        // every step after that.
        try {
            final ModernMoviesM3uSection moviesSection = this.owner.section;
            try {
                moviesSection.isAnimating = false;
                moviesSection.transitionDone = true;
                moviesSection.overlayView.setVisibility(View.GONE);
                moviesSection.fadingView.setVisibility(View.GONE);
                moviesSection.controlsLayout.setVisibility(View.VISIBLE);
                moviesSection.playerFrame.setForeground(null);
                moviesSection.detailsShown = false;
                moviesSection.refreshControls();
                // Restart playback when the resume button offers starting over
                if (moviesSection.resumeButton.getText().toString().equalsIgnoreCase(moviesSection.getResources().getString(R.string.start_from_beginning))) {
                    if (moviesSection.isStreamMode()) {
                        // Stream mode resets the saved position and reloads the URL instead of
                        // seeking.
                        moviesSection.resumePosition = 0L;
                        moviesSection.playUrl(moviesSection.streamUrl);
                        moviesSection.startPlayback();
                    } else {
                        // Prefers the player controller and falls back to the media control; if
                        // both are null, nothing is rewound.
                        PlayerController playerController = moviesSection.player;
                        if (playerController != null) {
                            playerController.seek(5, 0L);
                        } else {
                            VideoPlayer mediaPlayer = moviesSection.mediaControl;
                            if (mediaPlayer != null) {
                                mediaPlayer.seekTo(0);
                            }
                        }
                    }
                }
                moviesSection.playButton.requestFocus();
                // An ARGB of all zeros is fully transparent, which lets the player show through.
                moviesSection.rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
                moviesSection.titleText.setText("");
                moviesSection.titleText.setText(moviesSection.currentItem.name);

                // new Handler() binds to the current thread's looper, so it must run on a thread
                // that has one; here the PosterLoader runs after 2000 ms.
                new Handler().postDelayed(new PosterLoader(18, this), 2000);
            } catch (final Exception postDelayed) {
                moviesSection.isAnimating = false;
                postDelayed.printStackTrace();
            }
        } catch (final Exception exception) {
            this.owner.section.isAnimating = false;
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        try {
            final ModernMoviesM3uSection moviesSection = this.owner.section;
            try {
                // Set first, so the flag is already on while the fade and image load start.
                moviesSection.isAnimating = true;
                YoYo.with(Techniques.FadeOut).duration(700).playOn(moviesSection.fadingView);
                Glide.with(moviesSection).load(R.drawable.unnamed).into(moviesSection.posterImage);
            } catch (final Exception exception) {
                moviesSection.isAnimating = false;
                exception.printStackTrace();
            }
        } catch (final Exception exception2) {
            this.owner.section.isAnimating = false;
            exception2.printStackTrace();
        }
    }
}
