/*
 * Drives a HomeModernSeriesSection through its episode-list animation. On start it reveals the
 * episode list and player, hides the loader, next buttons and season heading, and initialises the
 * players. On end it refreshes the favourite icon, label and flag. episodeviewactive is true while
 * the animation runs and is cleared on end, on cancel or when the start steps throw.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class HomeSeriesAnimationListener implements Animator.AnimatorListener {
    public final HomeModernSeriesSection section;

    public HomeSeriesAnimationListener(HomeModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        HomeModernSeriesSection owner = section;
        // EpisodesClicked is reset first so that a click handled during the animation starts from
        // false.
        try {
            owner.EpisodesClicked = false;
            owner.episodeviewactive = true;
            YoYo.with(Techniques.FadeIn).duration(500).playOn(owner.episodesrecyclerview);
            owner.episodesrecyclerview.setVisibility(View.VISIBLE);
            owner.playerview.setVisibility(View.VISIBLE);
            owner.loaderlayout.setVisibility(View.GONE);
            owner.loadingtextview.setText("");
            owner.nextbuttons.setVisibility(View.GONE);
            owner.SeasonHeading.setVisibility(View.GONE);
            // The ARGB colour string is parsed on every start. The semi-opaque backdrop sits
            // behind the buttons frame while the episode list shows.
            owner.ButtonsFrame.setBackgroundColor(Color.parseColor("#A6000000"));
            owner.InitPlayers();
        } catch (Exception e) {
            // A failure part way through the start steps clears episodeviewactive, so the section
            // does not stay marked as showing episodes.
            owner.episodeviewactive = false;
            e.printStackTrace();
        }
        // This sits outside the try, so onbackpressed_UPNEXT is cleared whether or not the start
        // steps succeeded.
        owner.onbackpressed_UPNEXT = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        HomeModernSeriesSection owner = section;
        owner.episodeviewactive = false;
        owner.btnTrailer.setForeground(null);
        try {
            // With no moviename the favourite state is not checked, and the icon, label and
            // isMovieFav keep their earlier values.
            if (owner.moviename != null) {
                // Each branch sets the tint, the label text and isMovieFav together, so the three
                // always agree after a successful check.
                if (owner.CheckIfMovieExistsIN_FAV()) {
                    owner.imdbImageView.setColorFilter(Color.parseColor("#870111"));
                    owner.ratingview.setText(owner.getResources().getString(R.string.remove_fav));
                    owner.isMovieFav = true;
                } else {
                    owner.imdbImageView.setColorFilter(Color.parseColor("#8A8A89"));
                    owner.ratingview.setText(owner.getResources().getString(R.string.add_fav));
                    owner.isMovieFav = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        section.episodeviewactive = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
