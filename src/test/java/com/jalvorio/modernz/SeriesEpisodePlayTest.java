package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.util.ArrayList;
import android.os.Looper;
import java.time.Duration;
import stubs.server.Servers;

/** An episode chosen in a series' episode list plays; at its end the next episode of the season follows, and none after the season's last. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesEpisodePlayTest {
    private Servers servers;

    @Before
    public void startPanel() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
    }

    @After
    public void stopPanel() {
        servers.stop();
    }

    @Test
    public void chosenEpisodePlaysAndTheNextOfItsSeasonFollowsAtItsEnd() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(servers);
        SeriesScreen.focusSeries(section, "Stand-in Harbour");
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER);
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_RIGHT); // from the seasons to the episodes
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // "Arrival"

        assertEquals(servers.panelUrl + "/series/demo/demo123/50101.mp4", section.streamUrl);
        assertEquals(View.GONE, section.seasonDialogLayout.getVisibility());
        assertEquals("Episode 1", section.episodeLabel.getText().toString());

        SeriesScreen.untilPlaying(section);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2701)); // "Arrival" runs 45 minutes
        for (int i = 0; i < 10 && !"Episode 2".equals(section.episodeLabel.getText().toString()); i++) SeriesScreen.idle();
        assertEquals(servers.panelUrl + "/series/demo/demo123/50102.mp4", section.streamUrl);
        assertEquals("Episode 2", section.episodeLabel.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2761)); // "Storm", the season's last, ends: nothing follows
        SeriesScreen.idle();
        assertEquals(servers.panelUrl + "/series/demo/demo123/50102.mp4", section.streamUrl);
    }
}
