/*
 * Drives the expand animation of the series section. Start opens the details and end swaps the top
 * logo for the name. Both cancel and end clear the section's isAnimating flag, which start sets.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesAnimatorListener4 implements Animator.AnimatorListener {
    public final HomeModernSeriesSection section;

    public SeriesAnimatorListener4(HomeModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.section.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // isAnimating is cleared first, so a failure in the view updates below cannot leave it
        // set.
        this.section.isAnimating = false;
        try {
            HomeModernSeriesSection section = this.section;
            // The drawable is loaded into the logo view before that view is hidden, and the name
            // view is shown in its place.
            com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.unnamed).into((ImageView) this.section.findViewById(R.id.logotop_se));
            this.section.findViewById(R.id.logotop_se).setVisibility(View.GONE);
            this.section.findViewById(R.id.nametop_se).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        HomeModernSeriesSection section = this.section;
        // isAnimating is set before any view work. If a step throws, the rest of this block is
        // skipped, and the flag stays true until the animation ends or is cancelled.
        try {
            section.isCollapsed = false;
            section.isAnimating = true;
            section.headerView.setVisibility(View.GONE);
            section.prepareDetails();
            final YoYo.AnimationComposer duration = YoYo.with(Techniques.FadeIn).duration(500L);
            final View panel = section.detailPanel;
            duration.playOn(panel);
            section.detailPanel.setVisibility(View.VISIBLE);
            section.infoView.setVisibility(View.VISIBLE);
            section.defaultFocusView.requestFocus();
            try {
                // Favorite state is only refreshed when a series is selected: the tint, the label
                // and inFavorites all follow isFavorite. A failure here is printed and does not
                // undo the panel changes made above.
                if (section.selectedSeries != null) {
                    if (section.isFavorite()) {
                        section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                        section.favoriteLabel.setText((CharSequence) section.getResources().getString(R.string.remove_fav));
                        section.inFavorites = true;
                    } else {
                        section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.favoriteLabel.setText((CharSequence) section.getResources().getString(R.string.add_fav));
                        section.inFavorites = false;
                    }
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }
}
