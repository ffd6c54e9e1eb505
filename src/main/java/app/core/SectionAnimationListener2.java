/*
 * Animator listener that ties one animation's lifecycle to a shared ModernSeriesSection, writing
 * its flags and views directly. On start it marks the section as animating and not loaded, fades
 * in and shows the info and content views, hides the spinner, actions and badge, and calls
 * showDetails. On cancel it only clears the animating flag. On end it also clears the overlay
 * foreground and makes the favorite icon, label and flag match isFavorite() for the current item.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionAnimationListener2 implements Animator.AnimatorListener {
    public final ModernSeriesSection section;

    public SectionAnimationListener2(ModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.section.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ModernSeriesSection section = this.section;
        section.animating = false;
        section.overlayLayout.setForeground(null);
        try {
            if (section.currentItem != null) {
                // The favorite views are refreshed only when an item is selected, and any
                // exception from the view or resource calls is only printed.
                if (section.isFavorite()) {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                    section.favoriteLabel.setText(section.getResources().getString(R.string.remove_fav));
                    section.favorite = true;
                } else {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.favoriteLabel.setText(section.getResources().getString(R.string.add_fav));
                    section.favorite = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ModernSeriesSection section = this.section;
        try {
            section.loadingComplete = false;
            section.animating = true;
            YoYo.with(Techniques.FadeIn).duration(500).playOn(section.infoLayout);
            section.infoLayout.setVisibility(View.VISIBLE);
            section.contentLayout.setVisibility(View.VISIBLE);
            section.spinnerView.setVisibility(View.GONE);
            section.titleText.setText("");
            section.actionsLayout.setVisibility(View.GONE);
            section.badgeView.setVisibility(View.GONE);
            section.backdropView.setBackgroundColor(Color.parseColor("#A6000000"));
            section.showDetails();
        } catch (Exception e) {
            section.animating = false;
            e.printStackTrace();
        }
        // busy is cleared outside the try, so it is reset even when the start steps throw.
        section.busy = false;
    }
}
