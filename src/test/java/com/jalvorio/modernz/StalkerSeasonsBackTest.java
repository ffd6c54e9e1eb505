package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker portal, Series: BACK in a series' seasons closes them and the Episodes button has the focus again; the next BACK leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerSeasonsBackTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void backClosesTheSeasons() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        ModernSeriesSection series = Robolectric.buildActivity(ModernSeriesSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> SeriesScreen.texts(series.getWindow().getDecorView(), new ArrayList<>()).contains("Animation"));
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // the series' seasons
        assertEquals(View.VISIBLE, series.seasonsDialog.getVisibility());

        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, series.seasonsDialog.getVisibility());
        assertFalse(series.isFinishing());
        assertTrue(series.seasonButton.isFocused());
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK);
        assertTrue(series.isFinishing());
    }
}
