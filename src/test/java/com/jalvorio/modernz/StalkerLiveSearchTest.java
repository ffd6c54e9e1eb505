/*
 * Checks that Search in the MENU options on Stalker live TV opens the channel lists and that typed
 * letters narrow the channels to the matching one.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import app.core.Channel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Stalker live TV: MENU → Search on the player shows the lists with the search box; typed text filters the channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerLiveSearchTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void searchFromTheMenuFiltersTheChannels() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        press(live, KeyEvent.KEYCODE_MENU);
        Dialog options = ShadowDialog.getLatestDialog();
        // Search is the option one step below the dialog's first.
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // Search
        assertEquals(View.VISIBLE, live.catChanLayout.getVisibility());
        // The keys go to the screen, and the search box receives them as the text "wor".
        TvBox.keys(live, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_R);
        assertEquals("wor", live.searchInput.getText().toString());
        assertEquals(1, live.channels.size());
        assertEquals("Stand-in World", ((Channel) live.channels.get(0)).name);
    }
}
