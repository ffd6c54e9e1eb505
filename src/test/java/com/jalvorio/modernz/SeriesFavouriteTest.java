package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import app.core.ApiClient;
import app.core.AppConfig;

/** A series opened from the Series rows is added to the favourites by its button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesFavouriteTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void favouriteButtonAddsTheSeriesToTheFavourites() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        SeriesScreen.focusSeries(section, "Stand-in Harbour");
        // After ENTER the focus lands on the series' Episodes button, so one RIGHT reaches "Add to
        // Favourites".
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // the series opens; focus on its Episodes button
        SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER); // "Add to Favourites"

        assertEquals(section.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        // The label flips to the remove text, so a second press would take the series out.
        assertEquals(section.getString(R.string.remove_fav), section.favoriteLabel.getText().toString());
        // The stored entry is AppConfig.playlistKey joined directly to "501".
        assertTrue(new ApiClient(section).getSeriesFavourites().contains(AppConfig.playlistKey + "501"));
    }
}
