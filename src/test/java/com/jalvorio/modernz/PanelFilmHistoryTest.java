/*
 * Reaches Action's first film with Play focused through MoviesFromHomeTest.openFirstFilmsDetails,
 * presses OK, and builds the film player from the intent that was recorded. The player then runs
 * for five seconds of looper time before BACK is pressed. The still-open film section's History
 * row must then hold just that one film.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import app.core.ItemEvent;
import app.core.M3uMainFragment;
import app.core.MovieItem2;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Panel, Movies: a film played from its details and left is in History, the third row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class PanelFilmHistoryTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void playedFilmIsInHistory() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFirstFilmsDetails(panel.servers);
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_ENTER);
        // Robolectric only records the start, so the player activity is built here from that
        // intent.
        ExoM3uMoviesPlayerActivity player = Robolectric.buildActivity(ExoM3uMoviesPlayerActivity.class,
                shadowOf(movies).getNextStartedActivity()).setup().get();
        // The player gets five seconds of looper time before BACK, so it has run for a while
        // before it is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TvBox.press(player, KeyEvent.KEYCODE_BACK);

        // Index 2 is History, after newly added and my collection.
        ItemEvent history = (ItemEvent) ((M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain")).mainAdapter.getItem(2);
        assertEquals(1, history.adapter.getCount());
        assertEquals("Stand-in Chase", ((MovieItem2) history.adapter.getItem(0)).name);
    }
}
