package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Play on a film's details from home: the film player hears its player's states, so a film the panel has offline (404) says so instead of loading on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MoviePlayerStateTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aFilmThePanelHasOfflineShowsTheOfflineMessage() throws Exception {
        // Home, Movies, DOWN to the "all" row, RIGHT to its third film, OK on it, OK on Play.
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        TvBox.waitFor(() -> movies.firstButton.isFocused());
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(movies).getNextStartedActivity();
        assertEquals(panel.servers.panelUrl + "/movie/demo/demo123/1003.mp4", started.getStringExtra("url"));

        ExoM3uMoviesPlayerActivity player = Robolectric.buildActivity(ExoM3uMoviesPlayerActivity.class, started).setup().get();
        TvBox.waitFor(() -> player.player.getPlaybackState() != 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.player.isPlaying());
        assertEquals(player.getString(R.string.this_stream_is_currently_offline), ShadowToast.getTextOfLatestToast());
    }
}
