package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;

/**
 * Key listener of the HomeModernMoviesM3uSection details panel. When it starts the panel's move, the
 * panel animator hides the section's actions row.
 */
public final class HomeMoviesM3uKeyListener {
    public final HomeModernMoviesM3uSection section;

    public HomeMoviesM3uKeyListener(HomeModernMoviesM3uSection section) {
        this.section = section;
    }
}
