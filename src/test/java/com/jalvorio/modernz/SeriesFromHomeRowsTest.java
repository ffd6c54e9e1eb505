package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.ContentStore;

/** Home's rows: DOWN from the menu names the films' row's selected film; DOWN to a series card of the TV Series row and OK opens that series with its details; its Episodes list the seasons, and an episode chosen plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesFromHomeRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void okOnAHomeSeriesCardOpensTheSeries() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        TvBox.waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // from the menu to the films' row: the menu name shows its selected film
        assertEquals("Stand-in Chase", home.menuNameText.getText().toString());
        for (int i = 0; i < 3 && ContentStore.currentSeries == null; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // the films' row, then the series' row
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);

        Intent started = shadowOf(home).getNextStartedActivity();
        HomeModernSeriesM3uSection series = Robolectric.buildActivity(HomeModernSeriesM3uSection.class, started).setup().get();
        assertEquals("Stand-in Harbour", series.titleText.getText().toString());
        assertEquals("Life in a small port town.", series.descriptionTopText.getText().toString());

        for (int i = 0; i < 20 && ContentStore.handlersById.isEmpty(); i++) SeriesScreen.idle(); // its seasons and episodes (get_series_info)
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // the Episodes button: the seasons, and the first season's episodes
        assertEquals("[Season 1, 2 Episode, Season 2, 1 Episode]", SeriesScreen.texts(series.seasonsListView, new ArrayList<>()).toString());
        assertTrue(SeriesScreen.texts(series.episodeList, new ArrayList<>()).containsAll(List.of("Arrival", "Storm")));
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // "Arrival" plays; the seasons close
        assertEquals(View.GONE, series.seasonsDialog.getVisibility());
        assertEquals(panel.servers.panelUrl + "/series/demo/demo123/50101.mp4", series.streamUrl);
    }
}
