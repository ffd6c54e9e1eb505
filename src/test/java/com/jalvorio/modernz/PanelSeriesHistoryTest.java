/*
 * Uses the SeriesScreen helpers to open the series section, play an episode and wait until it is
 * playing. It then reads the series fragment's rows and expects the History row to hold that one
 * series. The screen qualifier also fixes the width and height in dp.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;

import app.core.ItemEvent;
import app.core.SeriesItem2;
import app.core.TvSeriesM3uMainFragment;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Panel, Series: a series whose episode was played is in History, the third row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PanelSeriesHistoryTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void seriesOfAPlayedEpisodeIsInHistory() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        SeriesScreen.playArrival(section);
        SeriesScreen.untilPlaying(section);

        // The series fragment is found by the tag "ModernSeriesM3uSection", and index 2 in its row
        // adapter is History.
        ItemEvent history = (ItemEvent) ((TvSeriesM3uMainFragment) section.M().findFragmentByTag("ModernSeriesM3uSection")).rowAdapter.get(2);
        assertEquals(1, history.adapter.getCount());
        assertEquals("Stand-in Harbour", ((SeriesItem2) history.adapter.getItem(0)).name);
    }
}
