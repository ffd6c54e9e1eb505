/*
 * When an animation ends, resets a series section's detail area to a placeholder state. It clears
 * and hides T0 and b1, hides o1, and shows M0 to Q0 with text_placeholder images loaded by Glide.
 * It then starts 10 ms fade-ins on b1, T0 and o1. Everything runs in one try, so an exception
 * skips the remaining steps and is only printed.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionAnimationListener extends AnimatorListenerAdapter {
    public final HomeModernSeriesM3uSection section;

    public SectionAnimationListener(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HomeModernSeriesM3uSection section = this.section;
        // The adapter's own end handling runs before any view is changed.
        super.onAnimationEnd(animator);
        try {
            // T0 and b1 are both emptied and hidden, so no old text remains in them.
            section.T0.setText("");
            section.b1.setText("");
            section.o1.setVisibility(View.GONE);
            section.T0.setVisibility(View.GONE);
            section.b1.setVisibility(View.GONE);
            section.M0.setVisibility(View.VISIBLE);
            section.N0.setVisibility(View.VISIBLE);
            section.O0.setVisibility(View.VISIBLE);
            section.P0.setVisibility(View.VISIBLE);
            section.Q0.setVisibility(View.VISIBLE);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.M0);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.N0);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.O0);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.P0);
            Glide.getRetriever(section).get(section).load(R.drawable.text_placeholder).into(section.Q0);
            // The fade-ins change alpha only, not visibility, so b1, T0 and o1 stay gone after
            // this runs.
            Techniques techniques = Techniques.FadeIn;
            YoYo.with(techniques).duration(10).repeat(0).playOn(section.b1);
            YoYo.with(techniques).duration(10).repeat(0).playOn(section.T0);
            YoYo.with(techniques).duration(10).repeat(0).playOn(section.o1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
