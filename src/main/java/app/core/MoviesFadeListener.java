/*
 * Listens to an animator and drives the fade-out transition of the ModernMoviesSection reached
 * through FadeOutClickListener5.section. At start it sets isAnimating, fades fadingView over 700
 * ms and loads a placeholder drawable into posterImage. At end it hides the overlay and fading
 * views, shows the content, refreshes player state and may restart the movie from zero. It then
 * restores focus, sets the title and schedules PosterLoader. Cancel only clears isAnimating, and
 * any exception in start or end also resets isAnimating to false.
 */
package app.core;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class MoviesFadeListener implements Animator.AnimatorListener {

    public final FadeOutClickListener5 host;

    public MoviesFadeListener(FadeOutClickListener5 host) {
        this.host = host;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ModernMoviesSection section = host.section;
        try {
            section.isAnimating = true;
            YoYo.with(Techniques.FadeOut).duration(700L).playOn(section.fadingView);
            Glide.with(section)
                    .load(R.drawable.unnamed)
                    .into(section.posterImage);
        } catch (Exception e) {
            section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ModernMoviesSection section = host.section;
        try {
            // Clears the flags before touching views, so a later exception still leaves
            // fadeCompleted set.
            section.isAnimating = false;
            section.fadeCompleted = true;
            section.overlayView.setVisibility(View.GONE);
            section.fadingView.setVisibility(View.GONE);
            section.contentView.setVisibility(View.VISIBLE);
            section.playerFrame.setForeground(null);
            section.fadePending = false;
            section.refreshPlayerState();

            // Restart from zero when the resume label asks to start from the beginning
            if (section.resumeLabel.getText().toString()
                    .equalsIgnoreCase(section.getResources().getString(R.string.start_from_beginning))) {
                // When the stream must be reloaded, the saved position is zeroed and the stored
                // resume record for the stream id is deleted before playback starts again.
                // Otherwise exoPlayer is preferred over fallbackPlayer for seeking to 0.
                if (section.shouldReloadStream()) {
                    section.resumePosition = 0L;
                    section.resumeStore.deleteRecord(section.currentMovie.streamId);
                    section.startPlayback();
                } else if (section.exoPlayer != null) {
                    section.exoPlayer.seekWithCommand(5, 0L);
                } else if (section.fallbackPlayer != null) {
                    section.fallbackPlayer.seekTo(0);
                }
            }

            section.mainControl.requestFocus();
            section.overlayLayout.setBackgroundColor(android.graphics.Color.parseColor("#00000000"));

            // The title is cleared and then set to the current movie's name. A null currentMovie
            // throws here and is caught, resetting isAnimating.
            section.titleView.setText("");
            section.titleView.setText(section.currentMovie.name);

            // Posts PosterLoader with code 22 and this listener, to run two seconds after the fade
            // ends.
            new Handler().postDelayed(new PosterLoader(22, this), 2000L);
        } catch (Exception e) {
            section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        host.section.isAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
