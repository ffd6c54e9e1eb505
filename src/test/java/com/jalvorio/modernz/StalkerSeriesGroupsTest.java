/*
 * Turns off the Drama series genre through Settings → Edit Groups → Series, then opens Series
 * again and checks that Drama is gone while Animation is still shown. Home must report its service
 * active before Settings opens, and the groups page fills asynchronously. The key presses depend
 * on the row order: the smart-grouping row, then "All", then the genres.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.core.SeriesEditGroupsFragment;
import app.core.ValueHolder2;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings → Edit Groups → Series on a Stalker portal: OK on a series genre turns it off, and Series no longer shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerSeriesGroupsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aSeriesGenreTurnedOffIsGoneFromSeries() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        SettingActivity settings = TvBox.openSettings(home);
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // "Edit Groups", its kinds, Series
        SeriesEditGroupsFragment page = (SeriesEditGroupsFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentStalkerSeriesEditGroups");
        // The list loads asynchronously; this waits for its three rows before reading items by
        // index.
        waitFor(() -> page.rearrangeList.getChildCount() == 3);
        assertEquals("Drama", ((ValueHolder2) page.items.get(1)).value); // after "All"
        // RIGHT enters the page at the smart-grouping row, and each DOWN moves one row, past "All"
        // to Drama.
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // the smart-grouping row, "All", "Drama"
        keys(settings, KeyEvent.KEYCODE_ENTER); // turns Drama off
        // Two seconds of idle time let the change be stored before Series is opened again.
        idle(2000);

        // Gathers every text in the new Series screen's view tree; texts.toString() is the failure
        // message, so a failing run shows what was on screen.
        ArrayList<String> texts = SeriesScreen.texts(StalkerSeriesRowsTest.openStalkerSeries(panel).getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Animation"));
        assertFalse(texts.toString(), texts.contains("Drama"));
    }
}
