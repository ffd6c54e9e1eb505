package app.core;

import android.animation.Animator;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bumptech.glide.Glide;

/**
 * Moves the portal series section from the poster to the details view once the details have faded
 * out, like ModernSeriesFadeListener does for the M3U series section. isAnimating stays true from
 * start until the animation ends or is cancelled.
 */
public final class AnimationEndListener2 implements Animator.AnimatorListener {
    public final SeriesPlayClickListener owner;

    public AnimationEndListener2(SeriesPlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.owner.section.isAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ModernSeriesSection section = this.owner.section;
        section.isAnimating = true;
        YoYo.with(Techniques.FadeOut).duration(700).playOn(section.posterView);
        Glide.with(section).load(R.drawable.unnamed).into(section.backgroundImage);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ModernSeriesSection section = this.owner.section;
        section.isAnimating = false;
        // 8 is View.GONE and 0 is View.VISIBLE.
        section.listLayout.setVisibility(View.GONE);
        section.posterView.setVisibility(View.GONE);
        YoYo.with(Techniques.FadeIn).duration(200).playOn(section.detailsLayout);
        section.detailsLayout.setVisibility(View.VISIBLE);
        ModernSeriesSection.showDetails(section);
    }
}
