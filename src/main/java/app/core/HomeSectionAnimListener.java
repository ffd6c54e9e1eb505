/*
 * Animator listener that switches a HomeModernSeriesM3uSection from its poster view to its player
 * view around one animation. The start callback marks the section as animating, fades out the
 * backdrop over 900 ms and loads a drawable into the poster image. The end callback hides the
 * poster and backdrop, shows the player and its controls, and starts playback when the player is
 * ready. The section's isAnimating flag is set at start and cleared on end, on cancel, or when
 * either callback catches an exception.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeSectionAnimListener implements Animator.AnimatorListener {
    /**
     * The section being animated; every callback reaches it through holder.section.
     */
    public final SectionOnClickListener holder;

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    public HomeSectionAnimListener(SectionOnClickListener sectionOnClickListener) {
        this.holder = sectionOnClickListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SectionOnClickListener sectionOnClickListener = this.holder;
        try {
            HomeModernSeriesM3uSection section = sectionOnClickListener.section;
            // isAnimating and detailsShown are set before the view changes below, any of which may
            // throw; the catch then clears isAnimating again.
            section.isAnimating = false;
            section.detailsShown = true;
            section.posterLayout.setVisibility(View.GONE);
            section.backdropView.setVisibility(View.GONE);
            section.playerLayout.setVisibility(View.VISIBLE);
            section.posterFrame.setForeground(null);
            section.isFullscreen = false;
            section.showControls();
            section.playButton.requestFocus();
            // #00000000 has zero alpha, so the root layout's background becomes fully transparent.
            section.rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
            section.titleText.setText("");
            section.titleText.setText(section.currentSeries.name);
            if (section.isPlayerReady()) {
                // When the player is ready, playback restarts from position zero with a newly
                // built media source; otherwise only the views change.
                section.playbackPosition = 0L;
                section.player.setMediaSource(section.buildMediaSource());
                section.startPlayback();
            }

            (new Handler()).postDelayed(new UiActionRunnable(24, this), 2000L);
        } catch (Exception e) {
            sectionOnClickListener.section.isAnimating = false;
            e.printStackTrace();
        }

    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.holder.section.isAnimating = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        SectionOnClickListener sectionOnClickListener = this.holder;

        try {
            HomeModernSeriesM3uSection section = sectionOnClickListener.section;
            section.isAnimating = true;
            YoYo.with(Techniques.FadeOut).duration(900L).playOn(this.holder.section.backdropView);
            Glide.with(section).load(R.drawable.unnamed).into(section.posterImage);
        } catch (Exception e) {
            sectionOnClickListener.section.isAnimating = false;
            e.printStackTrace();
        }

    }
}
