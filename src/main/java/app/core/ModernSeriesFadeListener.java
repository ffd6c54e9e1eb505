/*
 * Handles the series section's poster fade. At start it marks the section busy, fades the poster
 * view over 700 ms and loads a drawable into the background. At end it hides the list and the
 * poster, fades the details in over 200 ms and shows them. The section is reached through the
 * owning SeriesClickListener2. Unlike the related listeners, no callback here catches exceptions,
 * so a failure propagates to the animator's caller.
 */
package app.core;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bumptech.glide.Glide;

public final class ModernSeriesFadeListener implements Animator.AnimatorListener {
    public final SeriesClickListener2 owner;

    public ModernSeriesFadeListener(SeriesClickListener2 seriesClickListener2) {
        this.owner = seriesClickListener2;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancelled fade only clears the busy flag; the layouts stay as they were.
        this.owner.section.isAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        SeriesClickListener2 seriesClickListener2 = this.owner;
        seriesClickListener2.section.isAnimating = true;
        YoYo.with(Techniques.FadeOut).duration(700).playOn(seriesClickListener2.section.posterView);
        ModernSeriesM3uSection modernSeriesM3uSection = seriesClickListener2.section;
        Glide.with(modernSeriesM3uSection).load(R.drawable.unnamed).into(modernSeriesM3uSection.backgroundImage);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SeriesClickListener2 seriesClickListener2 = this.owner;
        seriesClickListener2.section.isAnimating = false;
        seriesClickListener2.section.listLayout.setVisibility(View.GONE);
        seriesClickListener2.section.posterView.setVisibility(View.GONE);
        // The fade-in and the visibility change run back to back, so the details appear through
        // the 200 ms fade rather than all at once.
        YoYo.with(Techniques.FadeIn).duration(200).playOn(seriesClickListener2.section.detailsLayout);
        seriesClickListener2.section.detailsLayout.setVisibility(View.VISIBLE);
        seriesClickListener2.section.showDetails();
        // Fires DelayedRunnable3 0 after 300 ms, once the 200 ms fade-in of the details has
        // finished.
        new Handler().postDelayed(new DelayedRunnable3(0, this), 300L);
    }
}
