package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.core.ChannelRegistry;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home signed in to a Stalker portal shows the portal's first film and series categories in rows; OK on a series card opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerHomeRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void homeShowsThePortalsFilmsAndSeriesAndOpensOne() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));

        ArrayList<String> texts = SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("Stand-in Heist") && texts.contains(home.getString(R.string.menu_tv_series)) && texts.contains("Stand-in Robots"));

        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 3 && ChannelRegistry.currentFn == null; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // the films' row, then the series' row
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);
        HomeModernSeriesSection series = Robolectric.buildActivity(HomeModernSeriesSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Stand-in Harbour", series.titleText.getText().toString());
    }
}
