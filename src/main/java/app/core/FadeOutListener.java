package app.core;

import android.animation.Animator;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

/**
 * Ends the series section's fade to its seasons (SeriesSectionClickListener2): the seasons take
 * the focus and the first season's episodes show beside them.
 */
public final class FadeOutListener implements Animator.AnimatorListener {
    public final SeriesSectionClickListener2 host;

    public FadeOutListener(SeriesSectionClickListener2 host) {
        this.host = host;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HomeModernSeriesSection.runDefaultTask(host.section);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
