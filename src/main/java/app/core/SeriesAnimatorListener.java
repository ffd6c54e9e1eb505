/*
 * Updates the section's state around an animation. On start it marks the section animating, fades
 * out the fading view over 900 ms and loads a fixed drawable into the poster. On end it swaps the
 * details for the content view and restores focus and the title. When a saved position exists, it
 * clears that position and calls startResumePlayback, then posts a follow-up task after two
 * seconds. Cancel only clears the animating flag and leaves animationFinished unset.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesAnimatorListener implements Animator.AnimatorListener {
    public final FadeOutClickListener owner;

    public SeriesAnimatorListener(FadeOutClickListener seriesHolder) {
        this.owner = seriesHolder;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.owner.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Every step runs inside one try. An exception partway through leaves the earlier view
        // changes in place and only guarantees that isAnimating is false.
        try {
            this.owner.section.isAnimating = false;
            this.owner.section.animationFinished = true;
            this.owner.section.detailsView.setVisibility(View.GONE);
            this.owner.section.fadingView.setVisibility(View.GONE);
            this.owner.section.contentView.setVisibility(View.VISIBLE);
            this.owner.section.overlayView.setForeground(null);
            this.owner.section.isSelectionActive = false;
            this.owner.section.refreshLayout();
            this.owner.section.listView.requestFocus();
            this.owner.section.backgroundView.setBackgroundColor(Color.parseColor("#00000000"));
            this.owner.section.titleText.setText("");
            this.owner.section.titleText.setText(this.owner.section.currentItem.name);
            if (this.owner.section.hasSavedPosition()) {
                this.owner.section.resumePosition = 0L;
                this.owner.section.progressTracker.deleteRecord(this.owner.section.getCurrentPosition());
                this.owner.section.startResumePlayback();
            }
            // new Handler() binds to the calling thread's Looper. The task runs 2000 ms later and
            // receives this listener as its argument.
            new Handler().postDelayed(new DelayedRunnable3(2, this), 2000L);
        } catch (Exception e) {
            this.owner.section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        try {
            // The flag is set before the fade starts, so an exception from the fade or the image
            // load resets it.
            this.owner.section.isAnimating = true;
            YoYo.with(Techniques.FadeOut).duration(900L).playOn(this.owner.section.fadingView);
            Glide.with(this.owner.section).load(R.drawable.unnamed).into(this.owner.section.posterView);
        } catch (Exception e) {
            this.owner.section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
