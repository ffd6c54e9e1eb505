/*
 * Drives a movie section through its expand animation by reacting to the animator's callbacks.
 * Start marks the section busy, fades the preview out and loads a drawable into the backdrop. End
 * switches from the collapsed and preview views to the expanded view, can reset and reload the
 * item's details, and schedules a delayed follow-up. Cancel only clears the busy flag. All state
 * lives on the section reached through the owning handler, with isAnimating acting as the flag the
 * callbacks share.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ExpandAnimatorListener2 implements Animator.AnimatorListener {
    /**
     * Gives access to the section whose views and flags the callbacks change; the listener keeps
     * no state of its own.
     */
    public final ExpandSectionHandler owner;

    public ExpandAnimatorListener2(ExpandSectionHandler handler) {
        this.owner = handler;
    }

    /**
     * Only the busy flag is cleared, so views already faded or hidden stay as they are and
     * isExpanded is left untouched.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        this.owner.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ExpandSectionHandler handler = this.owner;
        try {
            handler.section.isAnimating = false;
            handler.section.isExpanded = true;
            // The collapsed and preview views are removed from layout before the expanded view is
            // shown, so only the expanded view takes space afterwards.
            handler.section.collapsedView.setVisibility(View.GONE);
            handler.section.previewView.setVisibility(View.GONE);
            handler.section.expandedView.setVisibility(View.VISIBLE);
            // When a reload is needed, the saved position goes back to 0 and the record stored
            // under the current item's name is deleted before refreshDetails runs, so the refresh
            // starts from position 0 with no stored record for that name.
            if (handler.section.shouldReloadDetails()) {
                ModernStalkerExpandMoviesSection expandMoviesM3uSection = handler.section;
                expandMoviesM3uSection.lastPosition = 0L;
                expandMoviesM3uSection.detailsLoader.deleteRecord(expandMoviesM3uSection.currentItem.name);
                handler.section.refreshDetails();
            }
            handler.section.posterFrame.setForeground(null);
            handler.section.isCollapsed = false;
            handler.section.updateViews();
            handler.section.focusTarget.requestFocus();
            handler.section.overlayView.setBackgroundColor(Color.parseColor("#00000000"));
            handler.section.titleText.setText("");
            handler.section.titleText.setText(handler.section.currentItem.name);
            // DelayedRunnable3 kind 15 runs 2000 ms after the expansion finishes.
            new Handler().postDelayed(new DelayedRunnable3(15, this), 2000L);
        } catch (Exception e) {
            // An exception partway through leaves the views as far as they had been changed, but
            // clears isAnimating so the section is not left marked busy.
            handler.section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ExpandSectionHandler handler = this.owner;
        try {
            // The flag is set first, so it is already true if the fade or the image load throws,
            // and the catch then resets it.
            handler.section.isAnimating = true;
            ModernStalkerExpandMoviesSection expandMoviesM3uSection = handler.section;
            // The preview fades out over 900 ms alongside the expand animation; onAnimationEnd
            // later sets it GONE.
            YoYo.with(Techniques.FadeOut).duration(900L).playOn(handler.section.previewView);
            // Glide is tied to the section object and loads the drawable into backdropImage.
            Glide.with(expandMoviesM3uSection).load(R.drawable.unnamed).into(handler.section.backdropImage);
        } catch (Exception e) {
            handler.section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
