/*
 * Runs when an animation ends. It resets the section's movie detail views and brings back the main
 * browsing layouts. The title and description are cleared and hidden along with the info layout,
 * and the header, categories, movies, menu and footer layouts are made visible. It then starts 10
 * ms FadeIn animations on the three detail views.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionAnimationListener3 extends android.animation.AnimatorListenerAdapter {
    public final ModernStalkerExpandMoviesSection section;

    public SectionAnimationListener3(ModernStalkerExpandMoviesSection section) {
        this.section = section;
    }

    @Override public final void onAnimationEnd(android.animation.Animator animator) {
        ModernStalkerExpandMoviesSection section = this.section;
        super.onAnimationEnd(animator);
        // An exception from any view update is printed, and the steps after it in this block are
        // skipped.
        try {
            section.movieTitleText.setText("");
            section.movieDescriptionText.setText("");
            section.movieInfoLayout.setVisibility(View.GONE);
            section.movieTitleText.setVisibility(View.GONE);
            section.movieDescriptionText.setVisibility(View.GONE);
            section.headerLayout.setVisibility(View.VISIBLE);
            section.categoriesLayout.setVisibility(View.VISIBLE);
            section.moviesLayout.setVisibility(View.VISIBLE);
            section.menuLayout.setVisibility(View.VISIBLE);
            section.footerLayout.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(10).repeat(0).playOn(section.movieDescriptionText);
            YoYo.with(Techniques.FadeIn).duration(10).repeat(0).playOn(section.movieTitleText);
            YoYo.with(Techniques.FadeIn).duration(10).repeat(0).playOn(section.movieInfoLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
