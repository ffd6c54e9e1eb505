package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

/**
 * Carries the HomeModernSeriesSection whose title and icon PosterLoader kind 14 recolours.
 */
public final class FocusHolder {
    public final HomeModernSeriesSection section;

    public FocusHolder(HomeModernSeriesSection section) {
        this.section = section;
    }
}
