package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** An episode left part way goes on from there when it is chosen again; BACK leaves Series and the episode stops; it goes on from there after Series is opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesResumeTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void episodeChosenAgainGoesOnFromWhereItWasLeft() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        SeriesScreen.playArrival(section);
        SeriesScreen.untilPlaying(section);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));

        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // Episodes again
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_DOWN);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // "Storm"
        SeriesScreen.untilPlaying(section);
        assertEquals("Storm", section.currentEpisodeTitle);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // Episodes again
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_UP);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // "Arrival" again
        SeriesScreen.untilPlaying(section);

        assertEquals("Arrival", section.currentEpisodeTitle);
        assertEquals(15, (int) (section.mediaPlayer.getPosition() * section.mediaPlayer.getLength() / 60000));

        SeriesScreen.key(section, KeyEvent.KEYCODE_BACK); // leaves Series: the episode stops with the screen
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(section);
        assertTrue(section.isFinishing() && (section.mediaPlayer == null || !section.mediaPlayer.isPlaying()));

        ModernSeriesM3uSection again = SeriesScreen.open(panel.servers); // Series and the series again: Arrival goes on
        SeriesScreen.playArrival(again);
        SeriesScreen.untilPlaying(again);
        assertEquals(15, (int) (again.mediaPlayer.getPosition() * again.mediaPlayer.getLength() / 60000));
    }
}
