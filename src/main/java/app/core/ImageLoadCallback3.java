/*
 * Turns a finished logo or backdrop load into one UI step chosen by mode. It takes the owner
 * object from the action (a PosterLoader below mode 14, a DelayedRunnable3 otherwise) and casts it
 * to the type that mode belongs to. It then either makes a hidden view visible or empties the
 * title text that stood in for the logo. Only the ready callback is overridden.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

/**
 * Image-load listener for the logo and backdrop loads that PosterLoader (modes 3 to 12) and
 * DelayedRunnable3 (modes 14 to 28) start. The mode names the action's target; a finished load
 * either shows the view that stood hidden (detail callbacks) or clears the name that stood in for
 * the logo (fade listeners). A failed load changes nothing.
 */
public final class ImageLoadCallback3 implements ImageLoadListener2 {
    public final int mode;
    public final Runnable action;

    public ImageLoadCallback3(Runnable action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onImageReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        // Modes below 14 come from PosterLoader, the others from DelayedRunnable3.
        Object owner = mode < 14 ? ((PosterLoader) action).target : ((DelayedRunnable3) action).target;
        switch (mode) {
            case 3:
                ((EpisodeDetailCallback) owner).section.logoView.setVisibility(View.VISIBLE);
                return;
            case 4:
            case 5:
                ((VideoAnimationListener) owner).owner.section.titleText.setText("");
                return;
            case 6:
                ((MovieInfoCallback3) owner).section.logoView.setVisibility(View.VISIBLE);
                return;
            case 9:
                ((ModernMoviesSection) ((ResponseDispatcher) owner).host).posterView.setVisibility(View.VISIBLE);
                return;
            case 10:
                ((MoviesFadeListener) owner).host.section.titleView.setText("");
                return;
            case 11:
                ((FadeOutListener2) owner).host.section.titleView.setText("");
                return;
            case 14:
                ((PlaybackAnimatorListener) owner).host.section.titleText.setText("");
                return;
            case 15:
                ((SeriesAnimatorListener) owner).owner.section.titleText.setText("");
                return;
            case 18:
                ((SeriesDetailResponse) owner).section.backgroundImage.setVisibility(View.VISIBLE);
                return;
            case 20:
                ((SeriesAnimListener) owner).owner.section.titleText.setText("");
                return;
            case 21:
                ((SeriesAnimatorListener2) owner).owner.section.titleText.setText("");
                return;
            case 25:
                ((ModernStalkerExpandMoviesSection) ((ResponseDispatcher) owner).host).backgroundImage.setVisibility(View.VISIBLE);
                return;
            case 26:
                ((ExpandAnimatorListener) owner).host.section.titleText.setText("");
                return;
            case 27:
                ((ExpandAnimatorListener2) owner).owner.section.titleText.setText("");
                return;
            case 28:
                ((ShowDetailsCallback) owner).section.backgroundImage.setVisibility(View.VISIBLE);
                return;
            default:
                ((SeriesDetailCallback) owner).section.logoView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
