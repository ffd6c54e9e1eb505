package app.core;

import android.view.View;

/**
 * Image-load listener for the logo loads that PosterLoader starts. The mode names the PosterLoader
 * kind's target, and a finished load either shows the section's logo view (detail callbacks) or
 * clears the name that stood in for the logo (fade listeners). A failed load changes nothing.
 */
public final class ImageLoadCallback3 implements ImageLoadListener2 {
    public final int mode;
    public final PosterLoader action;

    public ImageLoadCallback3(PosterLoader action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void b(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource) {
        Object owner = action.target;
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
                ((com.jalvorio.modernz.IAmModern.ModernMoviesSection) ((ResponseDispatcher) owner).host).posterView.setVisibility(View.VISIBLE);
                return;
            case 10:
                ((MoviesFadeListener) owner).host.section.titleView.setText("");
                return;
            case 11:
                ((FadeOutListener2) owner).host.section.titleView.setText("");
                return;
            default:
                ((SeriesDetailCallback) owner).section.logoView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
