/*
 * Animation listener that finishes a fade-out intro on the movies section reached through the host
 * click listener. On start it sets the section's animating flag, fades the fade view over 900 ms
 * with YoYo and loads a drawable into the poster view with Glide. On end it hides the splash and
 * fade views, shows the content, restarts the preview for a selected movie, resets overlay, focus,
 * background and title, and posts a PosterLoader two seconds later. Cancel and every caught
 * exception clear the animating flag so it does not stay set.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutListener2 implements Animator.AnimatorListener {
    public final FadeOutClickListener5 host;

    public FadeOutListener2(FadeOutClickListener5 callback) {
        this.host = callback;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel only clears the flag; none of the end-of-animation view changes run, so the
        // splash and fade views keep their current visibility.
        this.host.section.animating = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        FadeOutClickListener5 callback = this.host;
        try {
            ModernMoviesSection section = callback.section;
            section.animating = false;
            section.introFinished = true;
            section.splashView.setVisibility(View.GONE);
            callback.section.fadeView.setVisibility(View.GONE);
            callback.section.contentView.setVisibility(View.VISIBLE);
            // A preview restarts only when the section has a selection; otherwise the content is
            // shown without one.
            if (callback.section.hasSelection()) {
                ModernMoviesSection section2 = callback.section;
                // The saved position is reset to zero and the stored preview record for the
                // selected movie's name is deleted before restarting, so the preview begins from
                // the start.
                section2.playbackPosition = 0L;
                section2.previewLoader.deleteRecord(section2.selectedMovie.name);
                callback.section.startPreview();
            }
            callback.section.posterFrame.setForeground(null);
            callback.section.overlayVisible = false;
            callback.section.refreshViews();
            callback.section.listView.requestFocus();
            callback.section.backgroundView.setBackgroundColor(Color.parseColor("#00000000"));
            // Clearing the text first and then setting the name forces a text change even when the
            // title already shows that name.
            callback.section.titleView.setText("");
            callback.section.titleView.setText(callback.section.selectedMovie.name);
            // PosterLoader in mode 23 gets this listener and runs 2000 ms later on the looper of
            // the thread that created the Handler.
            new Handler().postDelayed(new PosterLoader(23, this), 2000L);
        } catch (Exception e) {
            // A failure anywhere in the steps above only clears animating; the remaining steps,
            // including the delayed PosterLoader, are skipped.
            callback.section.animating = false;
            e.printStackTrace();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Throwable e;
        FadeOutClickListener5 callback = this.host;
        ModernMoviesSection section = callback.section;
        try {
            section.animating = true;
            YoYo.with(Techniques.FadeOut).duration(900L).playOn(section.fadeView);
            Glide.with(section).load(R.drawable.unnamed).into(section.posterView);
        } catch (Exception e2) {
            e = e2;
            callback.section.animating = false;
            e.printStackTrace();
        }
    }
}
