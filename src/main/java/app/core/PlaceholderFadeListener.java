/*
 * Animation-end callback that resets the movie info panel to its placeholder look. It empties and
 * hides the title, the detail text and the info container, then shows five placeholder images
 * loaded with the same drawable through Glide. Last it plays a 10 ms fade-in on the three hidden
 * views. All steps share one try block, so an exception skips the rest and is only printed.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class PlaceholderFadeListener extends AnimatorListenerAdapter {
   public final HomeModernMoviesSection section;

   public PlaceholderFadeListener(HomeModernMoviesSection section) {
      this.section = section;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      HomeModernMoviesSection section = this.section;
      super.onAnimationEnd(animator);

      try {
         section.infoTitleText.setText("");
         section.infoDetailText.setText("");
         section.infoContainer.setVisibility(View.GONE);
         section.infoTitleText.setVisibility(View.GONE);
         section.infoDetailText.setVisibility(View.GONE);
         section.placeholderImage1.setVisibility(View.VISIBLE);
         section.placeholderImage2.setVisibility(View.VISIBLE);
         section.placeholderImage3.setVisibility(View.VISIBLE);
         section.placeholderImage4.setVisibility(View.VISIBLE);
         section.placeholderImage5.setVisibility(View.VISIBLE);
         // Each request is obtained for the section and replaces whatever image the view held.
         Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage1);
         Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage2);
         Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage3);
         Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage4);
         Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderImage5);
         Techniques techniques = Techniques.FadeIn;
         // repeat(0) plays the fade once, and at 10 ms it is near instant. The views stay GONE
         // until other code shows them.
         YoYo.with(techniques).duration(10L).repeat(0).playOn(section.infoDetailText);
         YoYo.with(techniques).duration(10L).repeat(0).playOn(section.infoTitleText);
         YoYo.with(techniques).duration(10L).repeat(0).playOn(section.infoContainer);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
