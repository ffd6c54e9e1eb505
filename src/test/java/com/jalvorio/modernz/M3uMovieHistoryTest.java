/*
 * Plays a film from the uploaded playlist's Action group and checks that it becomes the only
 * History entry. It then long-presses that entry in History and checks that both the on-screen
 * list and the stored history end up empty.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import app.core.ChannelItem2;

import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A film played from an uploaded playlist's Movies is listed under History; a long press there clears History. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class M3uMovieHistoryTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void playedFilmIsInHistoryAndLongPressClearsIt() throws Exception {
        M3uNormalMoviesActivity movies = M3uMoviesTest.openFilms(panel);
        // Two RIGHTs from the categories reach the grid's second film, Heist.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // Action, its second film
        // Only the started intent is checked; playing it is left to the player tests.
        assertEquals("Stand-in Heist", shadowOf(movies).getNextStartedActivity().getStringExtra("name"));

        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP); // back on the list: History
        assertEquals("History", movies.categories.get(movies.counter));
        // Exactly one entry, since only Heist was played.
        assertEquals(1, movies.movies.size());
        assertEquals("Stand-in Heist", ((ChannelItem2) movies.movies.get(0)).name);

        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The hint shows once focus is in the History grid.
        assertEquals(View.VISIBLE, movies.historyTextLayout.getVisibility()); // the long-press hint
        View first = movies.channelGrid.getSelectedView();
        // The grid's long-click listener is called directly on the selected view with position 0
        // and id 0, rather than through a held key.
        movies.channelGrid.getOnItemLongClickListener().onItemLongClick(movies.channelGrid, first, 0, 0);
        // A second of looper time lets the clearing finish before both the list and favouriteDb
        // are checked.
        TvBox.idle(1000);
        assertTrue(movies.movies.isEmpty());
        // The stored history is cleared too, not just the list shown on screen.
        assertTrue(movies.favouriteDb.getHistory().isEmpty());
    }
}
