/*
 * Drives the screen changes around an intro animation of a HomeM3uFadeClick's section. On start it
 * marks the section as animating, fades out the intro view and loads a drawable into the poster
 * view. On end it swaps the loading and intro views for the content view, records the last
 * selection, schedules a refresh, moves focus and shows the selection's name, then posts a delayed
 * UiActionRunnable. Cancel clears only the animating flag.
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

public final class PosterAnimatorListener implements Animator.AnimatorListener {

    public PosterAnimatorListener(HomeM3uFadeClick homeM3uFadeClick) {
        this.owner = homeM3uFadeClick;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        owner.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HomeM3uFadeClick owner = this.owner;
        try {
            owner.section.isAnimating = false;
            owner.section.animationDone = true;
            owner.section.loadingView.setVisibility(View.GONE);
            owner.section.introView.setVisibility(View.GONE);
            owner.section.contentView.setVisibility(View.VISIBLE);
            // When a last selection exists, its resume position restarts at 0 and its name is
            // pushed to history before the state reset.
            if (owner.section.hasLastSelection()) {
                owner.section.resumePosition = 0L;
                owner.section.history.push(owner.section.lastSelection.name);
                owner.section.resetState();
            }

            owner.section.overlayView.setForeground(null);

            owner.section.pending = false;
            owner.section.scheduleRefresh();

            owner.section.focusView.requestFocus();
            owner.section.rootView.setBackgroundColor(Color.parseColor("#00000000"));
            owner.section.titleText.setText("");
            owner.section.titleText.setText(owner.section.lastSelection.name);
            // UiActionRunnable mode 12 runs with this listener 2000 ms later, on the Handler of
            // the calling thread's looper.
            new Handler().postDelayed(new UiActionRunnable(12, this), 2000L);
        } catch (Exception e) {
            // The flag is cleared here so that a failed step does not leave the section marked as
            // animating.
            owner.section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        HomeM3uFadeClick owner = this.owner;
        try {
            owner.section.isAnimating = true;
            YoYo.with(Techniques.FadeOut).duration(900L).playOn(owner.section.introView);
            Glide.with(owner.section).load(R.drawable.unnamed).into(owner.section.posterView);
        } catch (Exception ex) {
            owner.section.isAnimating = false;
            ex.printStackTrace();
        }
    }

    public final HomeM3uFadeClick owner;
}
