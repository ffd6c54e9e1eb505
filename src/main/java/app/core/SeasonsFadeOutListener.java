/*
 * When the fade-out of the series' main container finishes, it swaps that container for the
 * seasons dialog and starts loading the seasons into it.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;

/** The series' main view has faded out (ShowSeasonsClickListener): the seasons dialog shows its seasons in its place. */
public final class SeasonsFadeOutListener implements Animator.AnimatorListener {
    public final ShowSeasonsClickListener owner;

    public SeasonsFadeOutListener(ShowSeasonsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so a cancelled fade still performs
     * the swap. The container is hidden before the dialog shows, so the two are never visible
     * together.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        HomeModernSeriesM3uSection section = this.owner.section;
        section.mainContainer.setVisibility(View.GONE);
        section.seasonsDialog.setVisibility(View.VISIBLE);
        HomeModernSeriesM3uSection.loadSeasons(section);
    }
}
