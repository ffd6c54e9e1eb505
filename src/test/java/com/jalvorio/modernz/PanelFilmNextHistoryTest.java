package com.jalvorio.modernz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.core.AppConfig;
import app.core.M3uMainFragment;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Panel, Movies: in the film player, next goes on to the next film and the one left is kept in the history under the key the History row reads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class PanelFilmNextHistoryTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aFilmLeftByNextIsInHistory() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // "all", its first film
        TvBox.waitFor(() -> movies.firstButton.isFocused());
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_ENTER); // Play
        Intent next = next(shadowOf(movies).getNextStartedActivity());
        next(next); // on from the second film, which was not opened from the rows

        M3uMainFragment rows = (M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain");
        assertTrue(rows.recentStore.getHistory().contains(AppConfig.playlistKey + next.getStringExtra("streamId")));
    }

    /** The film of the intent in the player, then the next film's intent. */
    private static Intent next(Intent film) throws Exception {
        ExoM3uMoviesPlayerActivity player = Robolectric.buildActivity(ExoM3uMoviesPlayerActivity.class, film).setup().get();
        TvBox.press(player, KeyEvent.KEYCODE_MEDIA_NEXT);
        TvBox.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        return shadowOf(player).getNextStartedActivity();
    }
}
