/*
 * Drives a TV box from the home screen to the film section with remote keys and checks what that
 * section loads from the panel account. Each path writes the account into row 1 of the server
 * database, has home connect to the first stored server, waits for the service flag, then presses
 * BACK, RIGHT and OK, idling the main looper after each key so the started intent is recorded.
 * openFilms and openFirstFilmsDetails are package helpers that other test classes call with their
 * own servers. They hand the section back only once its rows fragment has drawn six rows. press
 * idles half a second after each key so focus moves and loads finish before the next key.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.core.ItemEvent;
import app.core.M3uMainFragment;
import app.core.MovieItem2;
import app.core.ServerDatabase2;
import app.core.StreamItem;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import java.util.Arrays;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** On a TV box with a panel account stored as Settings stores it, Movies on the home menu opens the film section, which loads the panel's film categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MoviesFromHomeTest {
    /**
     * The rule starts the servers and turns the box on before each test and stops the servers
     * after it, so panel.servers can be used only inside a test.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void moviesOpensTheFilmSectionOfThePanelAccount() throws Exception {
        // The box is turned on again here after the rule's own call, so this test starts the same
        // way the openFilms helper does.
        TvBox.turnOn();
        // The panel account as M3uServersFragment stores an active one (row 1: address, name, mac, user, password).
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, panel.servers.panelUrl, "Demo", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first stored server is the row just written; the cast relies on getAllServers
        // returning StreamItem entries.
        home.connectXtream((StreamItem) ServerDatabase2.getInstance(home).getAllServers().get(0));
        // waitFor polls until the static flag is set; the assertion after it fails the test if the
        // wait ended without the flag.
        waitFor(() -> HomeActivity.isServiceActive);
        assertTrue(HomeActivity.isServiceActive);

        // After each key the looper is idled, so whatever the key posts runs before the next key
        // arrives.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) {
            TvBox.press(home, key);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity hands back and removes the recorded intent; null here means no
        // screen was started.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ModernMoviesM3uSection.class.getName(), started.getComponent().getClassName());

        // The film section asks the panel for its film categories and their films.
        ModernMoviesM3uSection movies = Robolectric.buildActivity(ModernMoviesM3uSection.class, started).setup().get();
        // The rows fragment is looked up by the tag "modernM3uMain"; the helpers below use the
        // same tag.
        M3uMainFragment rows = (M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain");
        // The wait ends once exactly two names are loaded, and the next line checks their order as
        // well.
        waitFor(() -> rows.categoryNames.size() == 2);
        assertEquals(Arrays.asList("Action", "Comedy"), rows.categoryNames);
    }

    /** Home, Movies, with the panel account stored: the film section once its rows are drawn. */
    static ModernMoviesM3uSection openFilms(Servers servers) throws Exception {
        TvBox.turnOn();
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, servers.panelUrl, "Demo", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.connectXtream((StreamItem) ServerDatabase2.getInstance(home).getAllServers().get(0));
        waitFor(() -> HomeActivity.isServiceActive);
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) {
            TvBox.press(home, key);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ModernMoviesM3uSection movies = Robolectric.buildActivity(ModernMoviesM3uSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        M3uMainFragment rows = (M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain");
        // Six rows are the four fixed ones, newly added, my collection, history and all, plus the
        // panel's two categories. Waiting for visibility as well as the count means keys sent
        // afterwards reach drawn rows.
        waitFor(() -> rows.getRowsView().getVisibility() == View.VISIBLE && rows.mainAdapter.size() == 6);
        return movies;
    }

    /** Home, Movies, OK on Action's first film: its details, Play focused. */
    static ModernMoviesM3uSection openFirstFilmsDetails(Servers servers) throws Exception {
        ModernMoviesM3uSection movies = openFilms(servers);
        // From row 0, four DOWNs reach row 4, Action, the first panel category; OK on its first
        // film opens the details.
        press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER);
        // The details are ready once Play, the first button, holds the focus.
        waitFor(() -> movies.firstButton.isFocused());
        return movies;
    }

    /**
     * idleFor advances the looper clock by 500 ms per key, so work posted with a delay inside that
     * window also runs.
     */
    static void press(ModernMoviesM3uSection movies, int... keys) {
        for (int key : keys) {
            TvBox.press(movies, key);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void theRowsShowEachCategorysFilmsAndTheFocusedFilmsName() throws Exception {
        ModernMoviesM3uSection movies = openFilms(panel.servers);
        M3uMainFragment rows = (M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain");
        // Newly added, my collection, history, all, then the panel's categories.
        ItemEvent action = (ItemEvent) rows.mainAdapter.getItem(4);
        assertEquals("Action", action.header.title);
        assertEquals("Stand-in Chase", ((MovieItem2) action.adapter.getItem(0)).name);
        assertEquals("Stand-in Heist", ((MovieItem2) action.adapter.getItem(1)).name);
        // Row 5, Comedy, holds a single film.
        assertEquals(1, ((ItemEvent) rows.mainAdapter.getItem(5)).adapter.getCount());

        // RIGHT moves from Action's first film to its second, and the top description follows the
        // focused film.
        press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Stand-in Heist", movies.descriptionTopText.getText().toString());
    }

    @Test
    public void okOnAFilmShowsItsDetailsFromThePanel() throws Exception {
        ModernMoviesM3uSection movies = openFilms(panel.servers);
        press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER);
        waitFor(() -> movies.detailsLayout.getVisibility() == View.VISIBLE);

        assertEquals("Stand-in Chase", movies.titleText.getText().toString());
        assertEquals("2019", movies.yearText.getText().toString());
        assertEquals("Action   \u2605 7.2", movies.taglineText.getText().toString());
        assertEquals("1h 45min.", movies.durationText.getText().toString());
        assertEquals("Two couriers race across a city.", movies.firstDetailText.getText().toString());
        assertEquals("Ann Actor, Bob Player", movies.secondDetailText.getText().toString());
        assertTrue(movies.firstButton.isFocused());

        // BACK here closes only the details layout: the section itself must stay open, as the last
        // assertion checks.
        press(movies, KeyEvent.KEYCODE_BACK); // back to the rows
        assertEquals(View.GONE, movies.detailsLayout.getVisibility());
        assertTrue(!movies.isFinishing());
    }
}
