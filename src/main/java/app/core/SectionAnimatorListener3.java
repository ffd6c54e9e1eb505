/*
 * Animation listener that switches a series section from its list panel to its details panel. At
 * start it hides the list, refreshes and fades in the details, moves focus to them and sets the
 * favorite control to match the selected series. At end or cancel it clears isAnimating, and at
 * end it also swaps the top logo for the name text. Exceptions in each step are printed and
 * swallowed.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionAnimatorListener3 implements Animator.AnimatorListener {

    public final ModernSeriesM3uSection section ;

    public SectionAnimatorListener3(ModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        section.isAnimating = false;
           }

    @Override
    public final void onAnimationEnd(Animator animator) {
        section.isAnimating = false;
        try {
            // The logo image is loaded and then hidden at once, leaving the name text as the
            // visible header.
            com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.unnamed).into((ImageView) section.findViewById(R.id.logotop_se));
            section.findViewById(R.id.logotop_se).setVisibility(View.GONE);
            section.findViewById(R.id.nametop_se).setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
            }

    @Override
    public final void onAnimationRepeat(Animator animator) {
           }

    @Override
    public final void onAnimationStart(Animator animator) {

        try {
            // isAnimating stays true from here until onAnimationEnd or onAnimationCancel resets
            // it.
            section.showingList = false;
            section.isAnimating = true;
            section.listPanel.setVisibility(View.GONE);
            section.refreshDetails();
            // The fade is set to 500 ms, and the panel is made visible right after the fade has
            // been started.
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(section.detailsPanel);
            section.detailsPanel.setVisibility(View.VISIBLE);
            section.detailsOverlay.setVisibility(View.VISIBLE);
            section.detailsFocusView.requestFocus();
            /// favorite
            try {
                // With no selected series, the favorite icon, its label and inFavorites keep their
                // previous values.
                if (section.selectedSeries != null) {
                    if (section.isFavorite()) {
                        section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                        section.favoriteText.setText(section.getResources().getString(R.string.remove_fav));
                        section.inFavorites = true;
                    } else {
                        section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.favoriteText.setText(section.getResources().getString(R.string.add_fav));
                        section.inFavorites = false;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
            }
}
