/*
 * Listener for the fade-out animation on the owner's ModernSeriesSection. On start it marks the
 * section as fading, plays a 900 ms fade-out on fadingView and loads a drawable into loadingImage.
 * On end it clears the fading flag, sets fadeFinished, hides the overlay and fading views, shows
 * the content view, restores focus and the title, and restarts playback from zero if the player is
 * active. It then posts a DelayedRunnable3 two seconds later. Cancel and any exception in either
 * callback reset fadeAnimating, so the flag cannot stay true after a failed or interrupted fade.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesAnimatorListener2 implements Animator.AnimatorListener {
   public final FadeOutClickListener3 owner;

   public SeriesAnimatorListener2(FadeOutClickListener3 owner) {
      this.owner = owner;
   }

   public final void onAnimationCancel(Animator animator) {
      this.owner.section.fadeAnimating = false;
   }

   public final void onAnimationEnd(Animator animator) {
      FadeOutClickListener3 owner = this.owner;

      try {
         ModernSeriesSection section = owner.section;
         section.fadeAnimating = false;
         section.fadeFinished = true;
         section.overlayView.setVisibility(View.GONE);
         section.fadingView.setVisibility(View.GONE);
         section.contentView.setVisibility(View.VISIBLE);
         section.foregroundView.setForeground(null);
         section.overlayActive = false;
         section.refreshLayout();
         section.focusView.requestFocus();
         // Sets a fully transparent background so the panel no longer covers the content that has
         // just been made visible.
         section.backgroundPanel.setBackgroundColor(Color.parseColor("#00000000"));
         section.titleText.setText("");
         section.titleText.setText(section.selectedItem.name);
         // resumePosition is zeroed before the source is rebuilt, so a restarted player begins the
         // selected item from the start rather than from an earlier position.
         if (section.isPlayerActive()) {
            section.resumePosition = 0L;
            section.mediaController.setSource(section.createSource());
            section.startPlayback();
         }

         (new Handler()).postDelayed(new DelayedRunnable3(8, this), 2000L);
      } catch (Exception e) {
         // Clears the flag on failure, so a partly applied end state does not leave the section
         // marked as still fading.
         owner.section.fadeAnimating = false;
         e.printStackTrace();
      }
   }

   public final void onAnimationRepeat(Animator animator) {
   }

   public final void onAnimationStart(Animator animator) {
      FadeOutClickListener3 owner = this.owner;

      try {
         ModernSeriesSection section = owner.section;
         section.fadeAnimating = true;
         // The fade is started from onAnimationStart rather than from the listener's owner, so it
         // only runs once the outer animation has actually begun.
         YoYo.with(Techniques.FadeOut).duration(900L).playOn(section.fadingView);
         Glide.with(section).load(R.drawable.unnamed).into(section.loadingImage);
      } catch (Exception e) {
         owner.section.fadeAnimating = false;
         e.printStackTrace();
      }
   }
}
