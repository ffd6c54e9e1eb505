/*
 * Opens the Movies group editor by keys, waits for its list, turns Action off with ENTER, then
 * opens Movies from home and collects every text in its window. Both final assertions print the
 * whole list on failure, so a mismatch shows what Movies did show.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.core.GroupEntry;
import app.core.M3uMovieGroupsFragment;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings → Edit Groups → Movies (panel account): OK on a film group turns it off, and Movies no longer shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class FilmGroupsHideTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aFilmGroupTurnedOffIsGoneFromMovies() throws Exception {
        SettingActivity settings = TvBox.openSettings(TvBox.homeSignedIn(panel.servers));
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN); // "Edit Groups", its kinds, Movies
        M3uMovieGroupsFragment page = (M3uMovieGroupsFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentM3uMoviesEditGroups");
        // The groups fill in after the page is added, so the row check waits until the list holds
        // three rows.
        waitFor(() -> page.rearrangeList.getChildCount() == 3);
        assertEquals("Action", ((GroupEntry) page.movieGroups.get(1)).name); // after "All"
        // RIGHT enters the page, and the three DOWN presses pass the rows named here to land on
        // Action, the second group in movieGroups.
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // Select all, the smart-grouping row, "All", "Action"
        keys(settings, KeyEvent.KEYCODE_ENTER); // turns Action off
        // Lets the pending work from the toggle run before Movies is opened and reads the groups.
        idle(2000);

        ArrayList<String> texts = SeriesScreen.texts(MoviesFromHomeTest.openFilms(panel.servers).getWindow().getDecorView(), new ArrayList<>());
        // Comedy still being shown proves Movies loaded its groups, so Action's absence is not
        // just an empty screen.
        assertTrue(texts.toString(), texts.contains("Comedy"));
        assertFalse(texts.toString(), texts.contains("Action"));
    }
}
