/*
 * After an animation ends, resets a movie section's detail area to a loading look. The detail
 * texts are emptied and hidden, five placeholder lines are shown with a placeholder image, and the
 * detail views get a very short fade-in.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionFadeInListener2 extends AnimatorListenerAdapter
{
    public final ModernMoviesM3uSection section;
    
    public SectionFadeInListener2(final ModernMoviesM3uSection section) {
        this.section = section;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        final ModernMoviesM3uSection section = this.section;
        super.onAnimationEnd(animator);
        try {
            // The texts are emptied as well as hidden, so making the views visible again shows
            // nothing until new text is set.
            section.firstDetailText.setText((CharSequence)"");
            section.secondDetailText.setText((CharSequence)"");
            section.detailPanel.setVisibility(View.GONE);
            section.firstDetailText.setVisibility(View.GONE);
            section.secondDetailText.setVisibility(View.GONE);
            section.placeholderLine1.setVisibility(View.VISIBLE);
            section.placeholderLine2.setVisibility(View.VISIBLE);
            section.placeholderLine3.setVisibility(View.VISIBLE);
            section.placeholderLine4.setVisibility(View.VISIBLE);
            section.placeholderLine5.setVisibility(View.VISIBLE);
            // Each load asks Glide for a request manager bound to the section itself.
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderLine1);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderLine2);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderLine3);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderLine4);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.placeholderLine5);
            // Each fade plays once over 10 ms, on views that were set to GONE above.
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.secondDetailText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.firstDetailText);
            YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(section.detailPanel);
        }
        catch (Exception ex) {
            // Any failure, such as a missing view, is printed, and the remaining steps are
            // skipped.
            ex.printStackTrace();
        }
    }
}
