/*
 * Checks BACK on the Stalker Series screen in two steps. With a series' seasons panel open, BACK
 * hides the panel and gives the focus back to the Episodes button, and the activity keeps running.
 * Only the next BACK finishes it.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        ModernSeriesSection series = StalkerSeriesRowsTest.openStalkerSeries(panel);
        // DOWN selects the first series, the first ENTER opens its details, and the second ENTER,
        // on Episodes, opens the seasons.
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // the series' seasons
        assertEquals(View.VISIBLE, series.seasonsDialog.getVisibility());

        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, series.seasonsDialog.getVisibility());
        // This check is what tells "closes the panel" apart from "leaves the screen".
        assertFalse(series.isFinishing());
        assertTrue(series.seasonButton.isFocused());
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK);
        assertTrue(series.isFinishing());
    }
}
