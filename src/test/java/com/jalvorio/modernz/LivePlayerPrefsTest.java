package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Preferences → Player Retry Time, EPG Offset and Quick Utilities' Live/VOD mode and Live EPG on/off: Live TV opens with the chosen values. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LivePlayerPrefsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void liveTvReadsTheRetryTimeEpgOffsetLiveVodAndLiveEpgChosenInSettings() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        SettingActivity settings = TvBox.openSettings(home);
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 4; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Player Retry Time"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // from "Default" (the first start's 9999) to "One time"
        keys(settings, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN); // "EPG Offset"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER); // from 10 ms down to 500 ms
        keys(settings, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // "Quick Utilities"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // its first switch, Live/VOD mode
        for (int i = 0; i < 5; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_ENTER); // its sixth switch, Live EPG on/off, turned off

        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_LEFT);
        keys(home, KeyEvent.KEYCODE_ENTER); // the Live TV tile
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(1, live.retryTimeSec);
        assertEquals(500, live.epgTimeSec); // the pause between the recall list's EPG requests
        assertTrue(live.isLiveVodEnabled);
        assertFalse(live.epgEnabled);
    }
}
