/*
 * Animator listener driving the expand transition of a series section reached through the
 * click-listener holder. At the start it flags the section as animating, fades out the fade view
 * and shows a placeholder poster. At the end it swaps the collapsed view for the expanded one and
 * moves focus. It then reloads if a reload is pending and schedules a poster load two seconds
 * later. Every exit path, including cancellation and exceptions, clears isAnimating so the section
 * is not left stuck mid-animation.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ExpandSeriesAnimatorListener implements Animator.AnimatorListener {
    public final ExpandSeriesClickListener holder;

    public ExpandSeriesAnimatorListener(ExpandSeriesClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        holder.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            ModernM3uExpandSeriesSection seriesSection = holder.section;
            seriesSection.isAnimating = false;
            seriesSection.isExpanded = true;
            seriesSection.collapsedView.setVisibility(View.GONE);
            holder.section.fadeView.setVisibility(View.GONE);
            holder.section.expandedView.setVisibility(View.VISIBLE);
            // The foreground and overlay are cleared before focus and title updates so the
            // expanded view appears without the transition covering.
            holder.section.foregroundFrame.setForeground(null);
            ModernM3uExpandSeriesSection seriesSection1 = holder.section;
            seriesSection1.overlayShown = false;
            seriesSection1.updateOverlay();

            holder.section.focusTarget.requestFocus();
            holder.section.headerLayout.setBackgroundColor(Color.parseColor("#00000000"));
            // The title is blanked first and then set to the current item's name.
            holder.section.titleView.setText("");
            ModernM3uExpandSeriesSection seriesSection2 = holder.section;
            seriesSection2.titleView.setText(seriesSection2.currentItem.name);
            // A pending reload restarts from position 0 and deletes the stored record for the
            // current source before reloading.
            if (holder.section.hasPendingReload()) {
                ModernM3uExpandSeriesSection seriesSection3 = holder.section;
                seriesSection3.savedPosition = 0L;
                seriesSection3.loader.deleteRecord(seriesSection3.currentSource());
                holder.section.reload();
            }
            // PosterLoader runs on the thread that created this Handler, 2000 ms after expansion
            // ends.
            new Handler().postDelayed(new PosterLoader(13, this), 2000);

        } catch (Exception e) {
            holder.section.isAnimating = false;
            e.printStackTrace();
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        try {
            ModernM3uExpandSeriesSection seriesSection = holder.section;
            try {
                seriesSection.isAnimating = true;
                // The 900 ms fade runs alongside the main animator, and the placeholder drawable
                // fills the poster until a real image loads.
                YoYo.with(Techniques.FadeOut).duration(900).playOn(seriesSection.fadeView);
                Glide.with(seriesSection).load(R.drawable.unnamed).into(seriesSection.posterImage);
            } catch (Exception e) {
                holder.section.isAnimating = false;
                e.printStackTrace();
            }
        } catch (Exception e2) {
            holder.section.isAnimating = false;
            e2.printStackTrace();
        }
    }
}
