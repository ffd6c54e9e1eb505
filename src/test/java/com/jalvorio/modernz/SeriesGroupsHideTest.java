package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.core.SeriesGroupEditFragment;
import app.core.ValueHolder2;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings → Edit Groups → Series (panel account): OK on a series group turns it off, and the Series screen no longer shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesGroupsHideTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aSeriesGroupTurnedOffIsGoneFromSeries() throws Exception {
        SettingActivity settings = TvBox.openSettings(TvBox.homeSignedIn(panel.servers));
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT); // "Edit Groups", then its kinds: Live first
        assertTrue(settings.editGroupsListView.isFocused());
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // Series: the panel's series groups
        SeriesGroupEditFragment page = (SeriesGroupEditFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentM3uSeriesEditGroups");
        waitFor(() -> page.seriesList.getChildCount() == 3);
        assertEquals("Drama", ((ValueHolder2) page.allGroups.get(1)).value); // after "All"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // the smart-grouping row, "All", "Drama"
        keys(settings, KeyEvent.KEYCODE_ENTER); // turns Drama off
        idle(2000);

        ArrayList<String> texts = SeriesScreen.texts(SeriesScreen.open(panel.servers).getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("Animation"));
        assertFalse(texts.contains("Drama"));
    }
}
