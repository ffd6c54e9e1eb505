/*
 * Stores a Stalker portal, starts home, and uses keys to reach Settings' movie group editor, where
 * it turns off the Action genre. It then opens Movies from a fresh home and reads every text in
 * the window. The editor is found by its fragment tag, and the test waits for its list to fill
 * before pressing keys, so the focus moves land on the intended rows.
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
import app.core.MovieGroupsEditFragment;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings → Edit Groups → Movies on a Stalker portal: OK on a film genre turns it off, and Movies no longer shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerMovieGroupsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aFilmGenreTurnedOffIsGoneFromMovies() throws Exception {
        // The portal is stored before home is built, so home starts already tied to it.
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // isServiceActive is a static flag, so the wait reads it on the class and not on this home
        // instance.
        waitFor(() -> HomeActivity.isServiceActive);
        SettingActivity settings = TvBox.openSettings(home);
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN); // "Edit Groups", its kinds, Movies
        MovieGroupsEditFragment page = (MovieGroupsEditFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentStalkerMoviesEditGroups");
        // Keys sent before the list has children would move focus over an empty list, and the DOWN
        // presses below would land somewhere else.
        waitFor(() -> page.groupList.getChildCount() > 0);
        // Index 1 must be Action for the fourth DOWN below to stop on it; with a different genre
        // order, ENTER would turn off another genre.
        assertEquals("Action", ((GroupEntry) page.groupNames.get(1)).name); // after "All"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // Select all, the smart-grouping row, "All", "Action"
        keys(settings, KeyEvent.KEYCODE_ENTER); // turns Action off
        // Gives queued main-thread work two seconds to run before Movies is opened again.
        idle(2000);

        // openFilms stores the portal again and builds a new home and a new Movies screen, so the
        // rows are drawn from the changed choice.
        ArrayList<String> texts = SeriesScreen.texts(StalkerMoviesTest.openFilms(panel.servers).getWindow().getDecorView(), new ArrayList<>());
        // Comedy being present shows that the rows loaded, so Action's absence is not just an
        // empty screen.
        assertTrue(texts.toString(), texts.contains("Comedy"));
        assertFalse(texts.toString(), texts.contains("Action"));
    }
}
