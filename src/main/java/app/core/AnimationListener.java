package app.core;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

/**
 * Follows the overlay fade-out that FadeOutClickListener4 starts on a HomeModernSeriesSection.
 * At the end the overlay is gone, the series name stands in for the logo, and PosterLoader kind 0
 * loads the logo 2000 ms later (ImageLoadCallback 21 then clears the name).
 */
public final class AnimationListener implements Animator.AnimatorListener {
    public final FadeOutClickListener4 host;

    public AnimationListener(FadeOutClickListener4 host) {
        this.host = host;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        host.section.isAnimating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HomeModernSeriesSection section = host.section;
        try {
            section.isAnimating = false;
            section.overlayVisible = false;
            section.overlayView.setVisibility(View.GONE);
            section.playButton.requestFocus();
            section.seriesNameText.setText(section.selectedSeries.name);
            new Handler().postDelayed(new PosterLoader(0, this), 2000L);
        } catch (Exception e) {
            section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        host.section.isAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
