package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;

/**
 * Key listener of the HomeModernMoviesSection details panel. When it starts the panel's move, the
 * panel animator hides the section's actions row.
 */
public final class HomeMoviesKeyListener {
    public final HomeModernMoviesSection section;

    public HomeMoviesKeyListener(HomeModernMoviesSection section) {
        this.section = section;
    }
}
