package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import android.os.Looper;
import java.time.Duration;

/** An episode chosen in a series' episode list plays; at its end the next episode of the season follows, and none after the season's last. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SeriesEpisodePlayTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void chosenEpisodePlaysAndTheNextOfItsSeasonFollowsAtItsEnd() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        SeriesScreen.playArrival(section);

        assertEquals(panel.servers.panelUrl + "/series/demo/demo123/50101.mp4", section.streamUrl);
        assertEquals(View.GONE, section.seasonDialogLayout.getVisibility());
        assertEquals("Episode 1", section.episodeLabel.getText().toString());

        SeriesScreen.untilPlaying(section);
        assertTrue(section.seekBar.isShown()); // the player's seek bar shows, given the episode's 45 minutes
        assertEquals(2700000, section.playbackMedia.getDuration());
        String shown = section.positionText.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotEquals(shown, section.positionText.getText().toString()); // the position moves while it plays
        SeriesScreen.key(section, android.view.KeyEvent.KEYCODE_DPAD_RIGHT); // from Episodes to Add to Favourites, and DOWN from there to the seek bar (over the rows, on a TV's screen)
        SeriesScreen.key(section, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(section.seekBar.isFocused()); // RIGHT on the seek bar moves the episode a twentieth of its 45 minutes on (2:15)
        SeriesScreen.key(section, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(section.playbackMedia.getCurrentPosition() >= 135_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2701)); // "Arrival" runs 45 minutes
        for (int i = 0; i < 10 && !"Episode 2".equals(section.episodeLabel.getText().toString()); i++) SeriesScreen.idle();
        assertEquals(panel.servers.panelUrl + "/series/demo/demo123/50102.mp4", section.streamUrl);
        assertEquals("Episode 2", section.episodeLabel.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2761)); // "Storm", the season's last, ends: nothing follows
        SeriesScreen.idle();
        assertEquals(panel.servers.panelUrl + "/series/demo/demo123/50102.mp4", section.streamUrl);
    }
}
