package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Stalker portal, Movies: the heart beside Play in a film's details puts it in My collection, the second row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerMovieCollectionTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void favouredFilmIsInMyCollection() throws Exception {
        ModernMoviesSection movies = StalkerMoviesTest.openFilms(panel.servers);
        // Down the rows Newly added, My collection, History, All, Action; its second film, its details.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        assertEquals("Stand-in Heist", movies.titleText.getText().toString());
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(movies.favouriteIcon.isFocused());
        TvBox.keys(movies, KeyEvent.KEYCODE_ENTER);
        assertEquals(movies.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        assertEquals(movies.getString(R.string.remove_fav), movies.favouriteLabel.getText().toString());

        TvBox.keys(movies, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Stand-in Heist", movies.descriptionTopText.getText().toString()); // the first of My collection
    }
}
