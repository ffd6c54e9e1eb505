/*
 * Drives a section's intro-to-details transition. The section's animating flag is true from the
 * animation's start until it ends or is cancelled. At start it fades out the intro view over 700
 * ms and uses Glide to load a drawable into the poster image. At end it hides the overlay and
 * intro views, fades in and shows the details view, refreshes the section state, and 300 ms later
 * posts a PosterLoader task.
 */
package app.core;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class AnimationEndListener4 implements Animator.AnimatorListener {
    public final SeriesSectionAnimator owner;

    public AnimationEndListener4(SeriesSectionAnimator sectionAnimator) {
        this.owner = sectionAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel only clears the flag; the view swap and the delayed task are done only in
        // onAnimationEnd.
        this.owner.section.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SeriesSectionAnimator sectionAnimator = this.owner;
        sectionAnimator.section.animating = false;
        sectionAnimator.section.overlayView.setVisibility(View.GONE);
        this.owner.section.introView.setVisibility(View.GONE);
        YoYo.with(Techniques.FadeIn).duration(200L).playOn(this.owner.section.detailsView);
        this.owner.section.detailsView.setVisibility(View.VISIBLE);
        this.owner.section.updateState();
        // The Handler is bound to the looper of the thread that runs this callback, so the task
        // runs back on that thread.
        new Handler().postDelayed(new PosterLoader(11, this), 300L);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.section.animating = true;
        YoYo.with(Techniques.FadeOut).duration(700L).playOn(this.owner.section.introView);
        com.bumptech.glide.Glide.with(this.owner.section).load(R.drawable.unnamed).into(this.owner.section.posterImage);
    }
}
