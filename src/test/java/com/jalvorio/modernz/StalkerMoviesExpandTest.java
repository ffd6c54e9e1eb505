package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.core.VodItem;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The expand card at the end of the Stalker All row opens the grid of its films; RIGHT moves along the grid, OK on a film shows its details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StalkerMoviesExpandTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    /** Films, down to All; the portal's All fits in one page (max_page_items), so CategoryLoadTask2 ends its row with the expand card, which opens the grid. */
    static ModernStalkerExpandMoviesSection openAllGrid(stubs.server.Servers servers) throws Exception {
        ModernMoviesSection movies = StalkerMoviesTest.openFilms(servers);
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        ModernStalkerExpandMoviesSection grid = Robolectric.buildActivity(ModernStalkerExpandMoviesSection.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        waitFor(() -> grid.moviesGrid.hasFocus());
        return grid;
    }

    @Test
    public void theExpandCardOpensTheCategorysFilms() throws Exception {
        ModernStalkerExpandMoviesSection grid = openAllGrid(panel.servers);
        assertEquals(3, grid.movieItems.size());
        assertEquals("Stand-in Chase", ((VodItem) grid.movieItems.get(0)).name);
        assertEquals("1/3", grid.totalChannelCount.getText().toString());

        TvBox.keys(grid, KeyEvent.KEYCODE_DPAD_RIGHT); // the grid has columns: RIGHT selects the next film
        assertEquals("Stand-in Heist", grid.titleView.getText().toString());
        assertEquals("2/3", grid.totalChannelCount.getText().toString());
        TvBox.keys(grid, KeyEvent.KEYCODE_ENTER); // OK on it: its details, Play focused
        assertEquals("A crew plans one last job.", grid.movieDescriptionText.getText().toString());
        assertTrue(grid.playButton.isFocused());
    }
}
