package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;

/**
 * Holds the section whose intro-to-details transition AnimationEndListener4 runs, and the kind that
 * PosterLoader kind 11 hands on once the details are shown.
 */
public final class SeriesSectionAnimator {
    public final HomeModernMoviesM3uSection section;
    public final int kind;

    public SeriesSectionAnimator(HomeModernMoviesM3uSection section, int kind) {
        this.section = section;
        this.kind = kind;
    }
}
