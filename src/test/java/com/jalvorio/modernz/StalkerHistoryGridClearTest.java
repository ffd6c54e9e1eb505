package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.core.AppConfig;
import app.core.FavMoviesDbHelper;
import app.core.VodItem;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Stalker portal, Movies: History's grid shows the film played; OK held on it offers Clear history, which empties History and says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StalkerHistoryGridClearTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void clearHistoryFromTheHistoryGrid() throws Exception {
        ModernMoviesSection movies = StalkerMoviesTest.openFilms(panel.servers);
        StalkerMovieHistoryTest.playHeist(movies); // the film goes into History

        // The launch this triggers is picked up on the next line as the started activity's intent.
        movies.logMessage(2, "History"); // History's expand card
        ModernStalkerExpandMoviesSection grid = Robolectric.buildActivity(ModernStalkerExpandMoviesSection.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        // The grid is read only once it holds the focus, so a focused child exists for the long
        // click.
        waitFor(() -> grid.moviesGrid.hasFocus());
        assertEquals("Stand-in Heist", ((VodItem) grid.movieItems.get(0)).name);

        grid.moviesGrid.getFocusedChild().performLongClick(); // OK held on it: its options
        View clear = ShadowDialog.getLatestDialog().findViewById(R.id.clear_his_button);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The checks below need all three results: the toast, the emptied History store (helper
        // opened with 1) and the empty adapter.
        clear.performClick();
        assertEquals(grid.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new FavMoviesDbHelper(grid, 1).getMoviesList(AppConfig.playlistKey).size());
        assertEquals(0, grid.moviesGridAdapter.getItemCount());
    }
}
