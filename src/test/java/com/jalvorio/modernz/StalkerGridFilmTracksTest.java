package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker portal, Movies: a film played from the All grid (Stand-in Chase, whose data lists audio and subtitle languages) lists its tracks once it plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StalkerGridFilmTracksTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void thePlayingFilmsTracksAreListed() throws Exception {
        ModernStalkerExpandMoviesSection grid = StalkerMoviesExpandTest.openAllGrid(panel.servers); // the grid of All's films

        TvBox.keys(grid, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER); // the first film's details, Play
        waitFor(() -> !grid.audioTracks.isEmpty());
        assertEquals(List.of("Disable", "Track 1 - [English]", "Track 2 - [French]"), grid.audioTracks); // Stand-in Chase's languages
        assertEquals(List.of("Disable", "Track 1 - [English]"), grid.subtitleTracks);
    }
}
