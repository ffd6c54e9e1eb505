/*
 * Checks next and previous in the film player for films from an uploaded playlist. Both tests open
 * Movies through M3uMoviesTest.openFilms, start a film by key presses and build the player from
 * the intent the films screen started. They then press the player's control buttons. The next film
 * is judged by the intent the player starts, not by playing it.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.core.ChannelItem2;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In the player of an uploaded playlist's film, next and previous play the neighbouring films of the group the user came from. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class M3uFilmNextTest {
    /**
     * The rule supplies the stub servers whose panel URL the playlist's film links point at.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void nextAndPreviousMoveThroughTheGroup() throws Exception {
        // The films' links share this prefix and differ only in id and extension.
        String films = panel.servers.panelUrl + "/movie/demo/demo123/";
        M3uNormalMoviesActivity movies = M3uMoviesTest.openFilms(panel);
        // Three DOWNs move from All to Action (All, My Collection, History, Action). RIGHT enters
        // the grid on its first film.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // Action, Stand-in Chase
        // play waits until the player is actually playing, so the control keys below reach live
        // controls.
        M3uExoMoviePlayerActivity chase = play(shadowOf(movies).getNextStartedActivity());

        TvBox.keys(chase, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // time bar, play/pause, next
        Intent next = shadowOf(chase).getNextStartedActivity();
        // Heist follows Chase in Action, and its URL keeps the playlist's .mkv ending.
        assertEquals("Stand-in Heist", next.getStringExtra("name"));
        assertEquals(films + "1002.mkv", next.getStringExtra("url"));

        M3uExoMoviePlayerActivity heist = play(next);
        // One DOWN more than for next puts the centre key on previous.
        TvBox.keys(heist, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // previous
        // Previous from Heist, the second film in Action, goes back to Chase.
        assertEquals("Stand-in Chase", shadowOf(heist).getNextStartedActivity().getStringExtra("name"));
    }

    /** From History the next film is the one History lists after it: the player reads the entries the films screen wrote. */
    @Test
    public void nextFromHistoryFollowsTheHistoryList() throws Exception {
        M3uNormalMoviesActivity movies = M3uMoviesTest.openFilms(panel);
        // Playing Chase and then Heist writes both films to History.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // Action: Chase, then Heist
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_ENTER); // History, its first film
        // counter indexes categories, so this confirms History is the selected group.
        assertEquals("History", movies.categories.get(movies.counter));
        // Both played films are listed in History.
        assertEquals(2, movies.movies.size());
        Intent first = shadowOf(movies).getNextStartedActivity();
        // The films screen started several activities. The loop skips intents until it finds the
        // player started from History. If none matches, a null intent ends the loop with a
        // NullPointerException.
        while (!M3uExoMoviePlayerActivity.class.getName().equals(first.getComponent().getClassName())
                || !"History".equals(first.getStringExtra("panelCategory"))) first = shadowOf(movies).getNextStartedActivity();
        M3uExoMoviePlayerActivity player = play(first);

        TvBox.keys(player, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // next
        // The expected name is read from movies.movies at index 1, whatever order History keeps,
        // so the check ties the player to the stored list.
        assertEquals(((ChannelItem2) movies.movies.get(1)).name, shadowOf(player).getNextStartedActivity().getStringExtra("name"));
    }

    /**
     * Builds and sets up the player from the intent, then waits until it plays, so control presses
     * reach a running player.
     */
    private static M3uExoMoviePlayerActivity play(Intent intent) throws Exception {
        M3uExoMoviePlayerActivity player = Robolectric.buildActivity(M3uExoMoviePlayerActivity.class, intent).setup().get();
        TvBox.waitFor(() -> player.player.isPlaying());
        return player;
    }
}
