package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;


import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home signed in to a Stalker portal: the Series tile shows the portal's series categories in rows, each with its series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerSeriesRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void seriesTileShowsThePortalsCategoriesAndSeries() throws Exception {
        ModernSeriesSection series = openStalkerSeries(panel);
        ArrayList<String> texts = SeriesScreen.texts(series.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(List.of("Drama", "Stand-in Harbour", "Animation", "Stand-in Robots")));
    }

    /** Stores the Stalker portal, starts home and opens its Series tile by keys, as the user does. */
    static ModernSeriesSection openStalkerSeries(PanelServers panel) throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        ModernSeriesSection series = Robolectric.buildActivity(ModernSeriesSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> SeriesScreen.texts(series.getWindow().getDecorView(), new ArrayList<>()).contains("Animation"));
        return series;
    }
}
