package app.core;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;

/**
 * Follows the overlay fade-out that FadeOutClickListener6 starts on a ModernM3uExpandMoviesSection.
 * animating stays true from start until end, cancel or a caught exception. At the end the overlay
 * is gone, the movie name stands in for the logo, and PosterLoader kind 4 loads the logo 2000 ms
 * later (ImageLoadCallback 24 then clears the name).
 */
public final class FadeOutListener3 implements Animator.AnimatorListener {
    public final FadeOutClickListener6 holder;

    public FadeOutListener3(FadeOutClickListener6 holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        holder.movieSection.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ModernM3uExpandMoviesSection section = holder.movieSection;
        try {
            section.animating = false;
            section.overlayVisible = false;
            section.overlayLayout.setVisibility(View.GONE);
            section.playButton.requestFocus();
            section.nameText.setText(section.currentItem.name);
            new Handler().postDelayed(new PosterLoader(4, this), 2000L);
        } catch (Exception e) {
            section.animating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        holder.movieSection.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
