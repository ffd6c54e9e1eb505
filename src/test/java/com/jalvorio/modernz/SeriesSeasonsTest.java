package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** A series opened from the Series rows: its seasons from get_series_info, in order, and each season's episodes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesSeasonsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void openedSeriesListsItsSeasonsInOrderAndTheirEpisodes() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        SeriesScreen.focusSeries(section, "Stand-in Harbour");
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // opens the series; focus on its Episodes button
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // the seasons and the first season's episodes

        assertEquals(View.VISIBLE, section.seasonDialogLayout.getVisibility());
        assertEquals("[Season 1, 2 Episode, Season 2, 1 Episode]", new ArrayList<>(new LinkedHashSet<>(SeriesScreen.texts(section.seasonsListView, new ArrayList<>()))).toString());
        assertTrue(SeriesScreen.texts(section.episodeList, new ArrayList<>()).containsAll(List.of("Arrival", "Storm")));

        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_DOWN);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // Season 2
        assertTrue(SeriesScreen.texts(section.episodeList, new ArrayList<>()).contains("Return"));

        SeriesScreen.key(section, KeyEvent.KEYCODE_BACK); // closes the seasons; the Series screen stays
        assertEquals(View.GONE, section.seasonDialogLayout.getVisibility());
        assertTrue(!section.isFinishing());
    }
}
