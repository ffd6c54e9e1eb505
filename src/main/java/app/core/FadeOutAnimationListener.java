/*
 * Runs the follow-up to the intro fade on the section reached through the owning click listener;
 * every flag and view it touches lives on that section. Start marks the section as animating,
 * fades the poster out over 700 ms and loads a drawable into the poster image. End clears the
 * flag, swaps the intro and poster for the controls, and restarts playback from zero only when the
 * action button reads the "start from beginning" string. It then moves focus, clears the
 * background, resets the title and posts a task to run 2 s later. Cancel only clears the flag, and
 * any exception does the same after printing.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutAnimationListener implements Animator.AnimatorListener {
    /**
     * All state is read and written through owner.section; this listener holds nothing else.
     */
    public final FadeOutClickListener9 owner;

    public FadeOutAnimationListener(FadeOutClickListener9 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only the flag is reset, so the intro and poster views stay as they were when the
        // animation stopped.
        this.owner.section.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HomeModernMoviesM3uSection section = this.owner.section;
        try {
            section.animating = false;
            section.animationDone = true;
            // The intro and poster are gone and the controls shown before updateState runs, and
            // pendingResume is already false when it does.
            section.introView.setVisibility(View.GONE);
            section.posterView.setVisibility(View.GONE);
            section.controlsView.setVisibility(View.VISIBLE);
            section.foregroundView.setForeground(null);
            section.pendingResume = false;
            section.updateState();
            // Case is ignored, so the button text must match the string resource only up to case;
            // any other text leaves playback where it is.
            if (section.actionButton.getText().toString().equalsIgnoreCase(section.getResources().getString(R.string.start_from_beginning))) {
                // The reset takes one of three paths in order: a full restart when playback is
                // ready, else a controller command, else a direct seek to 0 on the player; with
                // neither object present nothing happens.
                if (section.isPlaybackReady()) {
                    // The position is zeroed and the item name added to history before
                    // restartPlayback runs.
                    section.lastPosition = 0;
                    section.recentStore.addHistory(section.currentItem.name);
                    section.restartPlayback();
                } else if (section.playerController != null) {
                    section.playerController.sendCommand(5, 0);
                } else {
                    if (section.videoPlayer != null) {
                        section.videoPlayer.seekTo(0);
                    }
                }
            }
            section.controlsBar.requestFocus();
            // "#00000000" has a zero alpha byte, so the background becomes fully transparent.
            section.backgroundView.setBackgroundColor(Color.parseColor("#00000000"));
            section.titleText.setText("");
            section.titleText.setText(section.currentItem.name);
            // new Handler() binds to the calling thread's Looper; if that thread has none it
            // throws, and the catch below handles it.
            new Handler().postDelayed(new UiActionRunnable(11, this), 2000);
        } catch (Exception e) {
            // A failure part way leaves the remaining steps undone; only the flag is reset.
            this.owner.section.animating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        try {
            this.owner.section.animating = true;
            // The poster fade runs alongside the intro animation this listener observes.
            YoYo.with(Techniques.FadeOut).duration(700).playOn(this.owner.section.posterView);
            // The drawable id is boxed to Integer so Glide loads it as a resource, tied to the
            // section's lifecycle.
            Glide.with(this.owner.section).load(Integer.valueOf(R.drawable.unnamed)).into(this.owner.section.posterImage);
        } catch (Exception e) {
            this.owner.section.animating = false;
            e.printStackTrace();
        }
    }
}
