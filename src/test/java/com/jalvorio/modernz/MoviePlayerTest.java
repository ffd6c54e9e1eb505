package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.core.RecentDatabase;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From a film's details on a TV box: Play opens the film player, which plays the panel's stream, steps forward, pauses and, on leaving, keeps the position reached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MoviePlayerTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void playOnTheDetailsPlaysTheFilmWhichSeeksPausesAndKeepsItsPositionOnLeaving() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER);
        TvBox.waitFor(() -> movies.firstButton.isFocused());
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(movies).getNextStartedActivity();
        assertEquals(panel.servers.panelUrl + "/movie/demo/demo123/1001.mp4", started.getStringExtra("url"));

        ExoM3uMoviesPlayerActivity player = Robolectric.buildActivity(ExoM3uMoviesPlayerActivity.class, started).setup().get();
        TvBox.waitFor(() -> player.player.isPlaying() && player.player.getCurrentPosition() > 1000);
        assertTrue(player.player.isPlaying());
        assertEquals(6300000L, player.player.getDuration()); // the panel reports the length of the film

        TvBox.press(player, KeyEvent.KEYCODE_DPAD_RIGHT); // the first press shows the controls, which hide again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        long before = player.player.getCurrentPosition();
        TvBox.press(player, KeyEvent.KEYCODE_DPAD_RIGHT); // a 10 s step forward
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.player.getCurrentPosition() >= before + 10000);

        TvBox.press(player, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE); // the remote's play/pause key
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!player.player.isPlaying());

        // Back hides the controls, Back again asks to leave; OK leaves and keeps the position reached.
        long reached = player.player.getCurrentPosition();
        TvBox.press(player, KeyEvent.KEYCODE_BACK);
        TvBox.press(player, KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok_button).performClick();
        assertTrue(player.isFinishing());
        assertEquals(String.valueOf(reached), new RecentDatabase(player, 0).getTimeOrZero("Stand-in Chase"));
    }
}
