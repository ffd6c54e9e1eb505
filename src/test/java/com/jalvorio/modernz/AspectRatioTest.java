/*
 * Picks "Zoom The Screen" in Preferences → Aspect Ratio, then opens films through the panel and
 * plays one. The player activity is built from the started intent, and its screenSizeIndex must
 * equal the chosen entry's index, 4.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Preferences → Aspect Ratio: the chosen size is the one the film player opens with. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class AspectRatioTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void chosenAspectRatioIsTheFilmPlayersResizeMode() throws Exception {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Confirms that focus went into the preferences list before moving down inside it.
        assertTrue(settings.prefListView.isFocused());
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT); // "Aspect Ratio", its list
        // Four downs from the first entry, index 0, land on index 4.
        for (int i = 0; i < 4; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Zoom The Screen"
        keys(settings, KeyEvent.KEYCODE_ENTER);

        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER);
        // Waits until firstButton has focus, because the next Enter is meant to press Play.
        TvBox.waitFor(() -> movies.firstButton.isFocused());
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_ENTER); // Play
        // Robolectric records the intent instead of starting the activity, so the player is built
        // from that intent by hand.
        Intent started = shadowOf(movies).getNextStartedActivity();
        ExoM3uMoviesPlayerActivity player = Robolectric.buildActivity(ExoM3uMoviesPlayerActivity.class, started).setup().get();
        assertEquals(4, player.screenSizeIndex);
    }
}
