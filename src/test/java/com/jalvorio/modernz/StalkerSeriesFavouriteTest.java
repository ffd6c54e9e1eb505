/*
 * Selects a series four rows down, opens its details, moves RIGHT from Episodes to the favourite
 * button and presses it. It then checks the toast, the label changing from add to remove, the
 * series' id stored in favouritesDb under AppConfig.playlistKey, and the My Collection row.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.core.AppConfig;
import app.core.ItemEvent;
import app.core.TvSeriesMainFragment;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Stalker portal, Series: beside a series' Episodes button, Add to Favourites stores it among the favourite series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerSeriesFavouriteTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void favouriteButtonStoresTheSeries() throws Exception {
        ModernSeriesSection series = StalkerSeriesRowsTest.openStalkerSeries(panel);
        TvBox.keys(series, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Stand-in Robots", series.titleText.getText().toString());
        TvBox.keys(series, KeyEvent.KEYCODE_ENTER); // its details: Episodes has the focus
        assertEquals(series.getString(R.string.add_fav), series.favouriteLabel.getText().toString());
        TvBox.keys(series, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // Add to Favourites

        assertEquals(series.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        assertEquals(series.getString(R.string.remove_fav), series.favouriteLabel.getText().toString());
        // Favourites are stored by item id per playlist key, so the current series' itemId must be
        // in that set.
        assertTrue(series.favouritesDb.loadVodIds(AppConfig.playlistKey).contains(series.currentChannel.itemId));
        TvSeriesMainFragment rows = (TvSeriesMainFragment) series.fragmentManager().findFragmentByTag("ModernSeriesSection");
        // Row 1 is My Collection, and one item in it means the row was updated without Series
        // being opened again.
        assertEquals(1, ((ItemEvent) rows.rowAdapter.getItem(1)).rowItems.size()); // My Collection shows it at once
    }
}
