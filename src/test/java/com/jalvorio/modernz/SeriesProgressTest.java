/*
 * Plays the first episode of the first series and lets the main looper's clock run 15 minutes. It
 * then goes back to the episode list, picks the next episode and reads the progress bar on the
 * first row. The expected 33 is one third, matching 15 of the 45 minutes that
 * SeriesScreen.playArrival gives for "Arrival".
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;


/** How far an episode was watched shows on its row of the episode list once another episode is chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesProgressTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void watchedPartOfAnEpisodeShowsOnItsRow() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        SeriesScreen.playArrival(section);
        SeriesScreen.untilPlaying(section);
        // idleFor moves the simulated main-looper clock forward 15 minutes in one step and runs
        // every task due in that span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));

        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // Episodes again
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_DOWN);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // "Storm": "Arrival" keeps its place
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER);

        // Row 0 of episodeList is "Arrival", the first episode of season 1, whose progress was
        // saved when another episode was chosen.
        ProgressBar arrival = ((ViewGroup) section.episodeList.getChildAt(0)).findViewById(R.id.ep_progress);
        // The season dialog must still be open after the second ENTER, so the row read above is
        // the one on screen.
        assertEquals(View.VISIBLE, section.seasonDialogLayout.getVisibility());
        assertEquals(33, arrival.getProgress());
    }
}
