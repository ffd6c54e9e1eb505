package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In the film section, DOWN and UP between category rows: the shown title follows the film the focus lands on; UP from the top row reaches the search box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MovieRowsFocusTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theShownTitleFollowsTheFocusFromRowToRow() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // to Comedy
        assertEquals("Stand-in Wedding", movies.descriptionTopText.getText().toString());

        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_UP); // back to Action
        assertEquals("Stand-in Chase", movies.descriptionTopText.getText().toString());

        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP); // over the top row: the search box (the track list is hidden)
        assertTrue(movies.mSearchBox.isFocused());
    }
}
