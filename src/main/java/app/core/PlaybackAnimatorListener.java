/*
 * Drives an intro animation on the host's series section. When the animation starts, the fade view
 * fades out over 700 ms and a drawable is loaded into the poster image. When it ends, the overlay
 * and fade views are hidden, the content view is shown, and playback is either rebuilt from a new
 * source or rewound to the start. The section's animating flag is set only at start and cleared on
 * end, on cancel and after any exception. Two seconds after the end, a DelayedRunnable3 with index
 * 1 is posted.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class PlaybackAnimatorListener implements Animator.AnimatorListener {
    public final SeriesSectionClickListener host;

    public PlaybackAnimatorListener(SeriesSectionClickListener host) {
        this.host = host;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        try {
            host.section.animating = true;
            YoYo.with(Techniques.FadeOut).duration(700L).playOn(host.section.fadeView);
            Glide.with(host.section).load(R.drawable.unnamed).into(host.section.posterImage);
        } catch (Exception e) {
            host.section.animating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            host.section.animating = false;
            host.section.animationFinished = true;
            host.section.overlayView.setVisibility(View.GONE);
            host.section.fadeView.setVisibility(View.GONE);
            host.section.contentView.setVisibility(View.VISIBLE);
            host.section.playerContainer.setForeground(null);
            host.section.showingIntro = false;
            host.section.resetControls();
            // With a source reload the resume position goes back to 0 and a new media source is
            // prepared before playback starts; otherwise whichever player exists is sought to 0,
            // checking player before fallbackPlayer.
            if (host.section.shouldReloadSource()) {
                host.section.resumePositionMs = 0;
                host.section.playerController.prepare(host.section.buildMediaSource());
                host.section.startPlayback();
            } else if (host.section.player != null) {
                host.section.player.seekTo(0);
            } else if (host.section.fallbackPlayer != null) {
                host.section.fallbackPlayer.seekTo(0);
            }
            host.section.defaultFocusView.requestFocus();
            // "#00000000" parses to a fully transparent color.
            host.section.backgroundView.setBackgroundColor(Color.parseColor("#00000000"));
            host.section.titleText.setText("");
            host.section.titleText.setText(host.section.currentItem.name);
            // The Handler uses the looper of the thread running this callback, and the runnable
            // receives this listener with index 1.
            new Handler().postDelayed(new DelayedRunnable3(1, this), 2000);
        } catch (Exception e) {
            host.section.animating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only the flag is reset here; Android's Animator also calls onAnimationEnd after a
        // cancel, which runs the full end handling.
        host.section.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
