package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker portal, Series: when an episode has played to its end (its length as the portal's stream gives it), the next episode of the season plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerSeriesNextEpisodeTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void nextEpisodePlaysAtTheEnd() throws Exception {
        ModernSeriesSection series = playEpisode1(panel);
        assertEquals(2700_000L, series.mediaPlayer.getLength());

        TvBox.idle(2700_000L); // Episode 1 plays to its end
        waitFor(() -> series.streamUrl.contains("stream=50102.mp4") && series.mediaPlayer.isPlaying());
        assertTrue(series.streamUrl, series.mediaPlayer.isPlaying());
        assertEquals("Episode 2", series.episodeTitleView.getText().toString());
    }

    /** Stalker Series from home: Stand-in Harbour, its Episodes, the episodes of Season 1, Episode 1, until it plays. */
    static ModernSeriesSection playEpisode1(PanelServers panel) throws Exception {
        ModernSeriesSection series = StalkerSeriesRowsTest.openStalkerSeries(panel);
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) {
            SeriesScreen.key(series, key);
        }
        waitFor(() -> series.mediaPlayer != null && series.mediaPlayer.isPlaying());
        return series;
    }
}
