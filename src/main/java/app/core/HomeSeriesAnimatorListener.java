/*
 * Updates the series play panel of a home series section when a banner animation starts and ends.
 * Start resets playPressed, marks the section as animating and hides the header. It then sets up
 * the logo, fades in the play/info panel and focuses the play button. If a play intent exists, it
 * also sets the favourite icon, label and isFavourite. End clears the animating flag, resets the
 * top logo image and swaps the logo for the name text. Cancel only clears the flag.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeSeriesAnimatorListener implements Animator.AnimatorListener {
    public final HomeModernSeriesM3uSection section;

    public HomeSeriesAnimatorListener(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        try {
            section.playPressed = false;
            section.isSeriesWallAnimating = true;

            section.seriesHeaderView.setVisibility(View.GONE);
            section.setUpLogo();

            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(section.seriesPlayInfoLL);

            section.seriesPlayInfoLL.setVisibility(View.VISIBLE);
            section.seriesInfoBY.setVisibility(View.VISIBLE);
            // Focus moves to the play button on every start, before the favourite state is
            // refreshed.
            section.playBtn.requestFocus();

            try {
                // Without a play intent, the favourite icon and label keep their previous values.
                if (section.playIntent != null) {
                    if (section.isFavouriteSeries()) {
                        section.seriesFavouriteIV.setColorFilter(Color.parseColor("#870111"));
                        section.seriesFavouriteTV.setText(section.getResources().getString(R.string.remove_fav));
                        section.isFavourite = true;
                    } else {
                        section.seriesFavouriteIV.setColorFilter(Color.parseColor("#8A8A89"));
                        section.seriesFavouriteTV.setText(section.getResources().getString(R.string.add_fav));
                        section.isFavourite = false;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Cleared outside the try, so a failing logo reset cannot leave the section marked as
        // animating.
        section.isSeriesWallAnimating = false;

        try {
            final ImageView imageView = (ImageView) section.findViewById(R.id.logotop_se);
            // Glide is bound to the section as its context, and the fixed drawable is loaded into
            // the logo view just before the next line hides that view.
            Glide.getRetriever(section)
                    .get(section)
                    .load(R.drawable.unnamed)
                    .into(imageView);
            section.findViewById(R.id.logotop_se).setVisibility(View.GONE);
            section.findViewById(R.id.nametop_se).setVisibility(View.VISIBLE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        section.isSeriesWallAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
