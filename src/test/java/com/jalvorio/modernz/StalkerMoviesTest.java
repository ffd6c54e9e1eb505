/*
 * Drives the Stalker film screens by key presses against the stub portal in panel.servers and
 * asserts on the views the activities expose. openFilms is the shared way in, and the other
 * Stalker movie tests use it too: it stores the portal, waits for home's service, and follows
 * home's started intent into the film section. Robolectric does not launch activities by itself,
 * so each next screen, whether the section or the search results grid, is built by hand from the
 * intent the previous one started. Playback and toasts arrive asynchronously, so the checks wait
 * on them with waitFor.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import app.core.VodItem;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Servers;

/**
 * Home signed in to a Stalker portal: Movies shows the portal's film categories in rows; OK on a film shows its
 * details, Play plays the portal's link (create_link), a film whose stream fails says it is offline; the search box
 * finds films by name through the portal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StalkerMoviesTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    /** Home, Movies, with the portal stored: the film section once its rows are drawn. */
    static ModernMoviesSection openFilms(Servers servers) throws Exception {
        TvBox.storeStalkerPortal(servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        // BACK leaves home's first focus, then RIGHT and ENTER pick Movies. The started intent is
        // only recorded, not run.
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        ModernMoviesSection movies = Robolectric.buildActivity(ModernMoviesSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Comedy, the sixth row, is taken as the sign that the rows are drawn. Returning earlier
        // would let later key presses arrive before the rows exist.
        waitFor(() -> SeriesScreen.texts(movies.getWindow().getDecorView(), new ArrayList<>()).contains("Comedy"));
        return movies;
    }

    @Test
    public void moviesShowsTheCategoriesAndAFilmPlays() throws Exception {
        ModernMoviesSection movies = openFilms(panel.servers);
        ArrayList<String> texts = SeriesScreen.texts(movies.getWindow().getDecorView(), new ArrayList<>());
        // Category titles and card titles are checked together in one list. The list's own text is
        // the failure message, so a failure shows everything that was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Action", "Stand-in Heist", "Comedy", "Stand-in Wedding")));

        // Down the rows Newly added, My collection, History (empty here), All, Action; its second film.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        // descriptionTopText follows the selected card while the rows are still showing, before
        // the details open.
        assertEquals("Stand-in Heist", movies.descriptionTopText.getText().toString());
        TvBox.keys(movies, KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, movies.detailsLayout.getVisibility());
        assertEquals("Stand-in Heist", movies.titleText.getText().toString());
        // The primary line joins year, genres and rating with three spaces each, and the rating
        // follows a star character.
        assertEquals("2021   Action, Crime   \u2605 6.8", movies.primaryText.getText().toString());
        assertEquals("1h 35m", movies.durationText.getText().toString());
        assertEquals("A crew plans one last job.", movies.descriptionView.getText().toString());
        assertEquals("Bob Player, Cy Star", movies.secondaryText.getText().toString());
        // Play takes the focus when the details open, so the next ENTER starts playback.
        assertTrue(movies.playButton.isFocused());

        TvBox.keys(movies, KeyEvent.KEYCODE_ENTER);
        // The player is created only after the portal's create_link answer arrives, so the test
        // waits for it before checking the link.
        waitFor(() -> movies.mediaPlayer != null);
        assertTrue(movies.streamUrl, movies.streamUrl.startsWith(panel.servers.portalUrl.substring(0, panel.servers.portalUrl.indexOf("/stalker_portal")) + "/play/movie.php?"));
        assertTrue(movies.mediaPlayer.isPlaying());
    }

    @Test
    public void aFilmWhoseStreamFailsSaysItIsOffline() throws Exception {
        ModernMoviesSection movies = openFilms(panel.servers);
        // Down to Comedy's one film, which the portal's stream server does not find.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER);
        // The title is checked right after the keys, because the details show at once while the
        // stream failure comes later.
        assertEquals("Stand-in Wedding", movies.titleText.getText().toString());
        waitFor(() -> movies.getString(R.string.this_stream_is_currently_offline).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(movies.getString(R.string.this_stream_is_currently_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByKeysListsThePortalsMatches() throws Exception {
        ModernMoviesSection movies = openFilms(panel.servers);
        // DOWN first puts the focus into the rows; only from there does UP reach the search box.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP); // into the rows, up to the search box
        assertTrue(movies.searchField.isFocused());
        // ENTER on the search box opens the on-screen keyboard as a dialog, which the test then
        // reads through ShadowDialog.
        TvBox.keys(movies, KeyEvent.KEYCODE_ENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View keyboard = dialog.getWindow().getDecorView();
        // Accepting with nothing typed is refused with a toast, and the keyboard stays open for
        // the typing below.
        keyboard.findViewById(R.id.accept_layout).performClick(); // nothing typed yet
        assertEquals(movies.getString(R.string.field_cannot_empty), ShadowToast.getTextOfLatestToast());
        for (int key : new int[] {R.id.small_h, R.id.small_e, R.id.small_i, R.id.accept_layout}) keyboard.findViewById(key).performClick();

        // Search results open in the same expand grid activity that the All row's expand card
        // uses.
        ModernStalkerExpandMoviesSection found = Robolectric.buildActivity(ModernStalkerExpandMoviesSection.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        waitFor(() -> found.moviesGrid.hasFocus()); // the results take the focus
        assertEquals(1, found.movieItems.size());
        assertEquals("Stand-in Heist", ((VodItem) found.movieItems.get(0)).name);
        // emptyText is hidden whenever the search has results.
        assertEquals(View.GONE, found.emptyText.getVisibility());

        TvBox.keys(found, KeyEvent.KEYCODE_ENTER); // OK on the film: its details, Play focused
        assertEquals("A crew plans one last job.", found.movieDescriptionText.getText().toString());
        assertTrue(found.playButton.isFocused());
        TvBox.keys(found, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> found.mediaPlayer != null);
        // The link must be a movie play link, and it must name this film's stream file.
        assertTrue(found.streamUrl, found.streamUrl.contains("/play/movie.php?") && found.streamUrl.contains("stream=1002.mkv"));
    }
}
