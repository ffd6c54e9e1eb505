/*
 * Drives a movie section's switch from splash to content through the life of one animation,
 * keeping the section's isAnimating flag in step with it. At the start the overlay fades out and a
 * placeholder drawable goes into the poster. At the end the splash and overlay are hidden, the
 * content is shown, any selected movie is recorded and opened, and focus goes to the play button.
 * Both steps share the section reached through the click holder, and each clears isAnimating if it
 * throws.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeMoviesAnimatorListener2 implements Animator.AnimatorListener {
    public final HomeFadeClick holder;

    public HomeMoviesAnimatorListener2(HomeFadeClick clickHandler) {
        this.holder = clickHandler;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        HomeModernMoviesSection section = this.holder.section;
        section.isAnimating = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        try {
            this.holder.section.isAnimating = false;
            this.holder.section.animationDone = true;
            this.holder.section.splashLayout.setVisibility(View.GONE);
            this.holder.section.overlayLayout.setVisibility(View.GONE);
            this.holder.section.contentLayout.setVisibility(View.VISIBLE);
            // With a selection, the resume position is set to 0 before the movie goes into watch
            // history under the current playlist key, so it opens from the start.
            if (this.holder.section.hasSelection()) {
                HomeModernMoviesSection section = this.holder.section;
                section.resumePosition = 0;
                section.watchHistory.insertMovie(section.selectedItem, AppConfig.playlistKey);
                this.holder.section.openSelected();
            }
            this.holder.section.playerFrame.setForeground(null);
            this.holder.section.isOverlayShown = false;
            this.holder.section.hideOverlay();
            this.holder.section.playButton.requestFocus();
            // The header gets a fully transparent background.
            this.holder.section.headerLayout.setBackgroundColor(Color.parseColor("#00000000"));
            this.holder.section.titleText.setText("");
            TextView textView = this.holder.section.titleText;
            HomeModernMoviesSection current = this.holder.section;
            textView.setText(current.selectedItem.name);
            // The Handler is built on the calling thread's looper; DelayedRunnable kind 15 runs
            // two seconds later with this listener.
            new Handler().postDelayed(new DelayedRunnable(15, this), 2000L);
        } catch (Exception e) {
            // A failure part way still clears the flag, so the section no longer counts as
            // animating.
            this.holder.section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        try {
            HomeModernMoviesSection section = this.holder.section;
            section.isAnimating = true;
            // The 900 ms overlay fade runs alongside the animation this listener watches.
            YoYo.with(Techniques.FadeOut).duration(900).playOn(section.overlayLayout);
            Glide.with(this.holder.section).load(R.drawable.unnamed).into(this.holder.section.posterImage);
        } catch (Exception e) {
            this.holder.section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
