package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;

import app.core.ItemEvent;
import app.core.MainFragment;
import app.core.VodItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker portal, Movies: a film that was played is in History, the third row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerMovieHistoryTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    /** Down the rows Newly added, My collection, History, All, Action; its second film, its details, Play; back to the rows. */
    static void playHeist(ModernMoviesSection movies) throws Exception {
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> movies.mediaPlayer != null && movies.mediaPlayer.isPlaying());
        TvBox.keys(movies, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK);
    }

    @Test
    public void playedFilmIsInHistory() throws Exception {
        ModernMoviesSection movies = StalkerMoviesTest.openFilms(panel.servers);
        playHeist(movies);
        MainFragment rows = (MainFragment) movies.M().findFragmentByTag("premiummoviesection");
        assertEquals(1, rows.historyItems.size());
        assertEquals("Stand-in Heist", ((VodItem) rows.historyItems.get(0)).name);
        assertEquals("Stand-in Heist", ((VodItem) ((ItemEvent) rows.rowList.getItem(2)).row.getItem(0)).name); // the History row's card
    }
}
