package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import app.core.MovieItem2;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In the film section, UP reaches the search box; its keyboard searches all films by name, and a found film plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MovieSearchTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void searchingByKeysFindsTheFilmWhichPlays() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        View keyboard = openKeyboard(movies);
        keyboard.findViewById(R.id.accept_layout).performClick(); // nothing typed yet
        assertEquals(movies.getString(R.string.field_cannot_empty), ShadowToast.getTextOfLatestToast());

        ModernM3uExpandMoviesSection found = search(movies, keyboard, R.id.small_h, R.id.small_e, R.id.small_i);
        assertEquals(1, found.movieList.size());
        assertEquals("Stand-in Heist", ((MovieItem2) found.movieList.get(0)).name);
        assertEquals("1/1", found.countText.getText().toString()); // the counter counts the results: the query stands in the screen's search box

        TvBox.press(found, KeyEvent.KEYCODE_ENTER); // OK on the film: its details, Play focused
        TvBox.waitFor(() -> found.playButton.isFocused());
        TvBox.press(found, KeyEvent.KEYCODE_ENTER);
        assertEquals(panel.servers.panelUrl + "/movie/demo/demo123/1002.mkv", shadowOf(found).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aQueryWithNoMatchSaysNoResultFound() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        ModernM3uExpandMoviesSection found = search(movies, openKeyboard(movies), R.id.z_button, R.id.small_q);
        assertTrue(found.movieList.isEmpty());
        assertEquals(View.VISIBLE, found.emptyText.getVisibility());
        assertEquals(found.getString(R.string.no_result_found), found.emptyText.getText().toString());
    }

    /** UP from the rows to the search box, OK: the search keyboard. */
    static View openKeyboard(ModernMoviesM3uSection movies) {
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(movies.mSearchBox.isFocused());
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_ENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Presses the keyboard's keys, then its accept key: the results screen that opens. */
    static ModernM3uExpandMoviesSection search(ModernMoviesM3uSection movies, View keyboard, int... keys) {
        for (int key : keys) {
            keyboard.findViewById(key).performClick();
        }
        keyboard.findViewById(R.id.accept_layout).performClick();
        ModernM3uExpandMoviesSection found = Robolectric.buildActivity(ModernM3uExpandMoviesSection.class,
                shadowOf(movies).getNextStartedActivity()).setup().get();
        TvBox.idle(500);
        return found;
    }
}
