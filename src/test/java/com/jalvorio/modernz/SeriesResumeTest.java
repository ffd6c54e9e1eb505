package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** An episode left part way goes on from there when it is chosen again. */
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
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // Episodes again
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_UP);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // "Arrival" again
        SeriesScreen.untilPlaying(section);

        assertEquals("Arrival", section.currentEpisodeTitle);
        assertEquals(15, (int) (section.mediaPlayer.getPosition() * section.mediaPlayer.getLength() / 60000));
    }
}
