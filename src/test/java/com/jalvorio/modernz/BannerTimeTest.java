/*
 * Drives the settings screen and then home only by D-pad key events in a landscape TV
 * configuration, and checks the banner time at both ends. It reads the value the settings screen
 * stores, then the value the live player holds once built from the intent home starts. The key
 * counts follow the order of the menu rows, so adding or reordering a row changes which item each
 * count reaches.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Preferences → Banner Time: the chosen time is the one the live player's banner stays for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class BannerTimeTest {
    /**
     * JUnit makes a new rule for each test, and home signs in to its servers.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void chosenBannerTimeIsTheLivePlayersBannerTime() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        SettingActivity settings = TvBox.openSettings(home);
        // Counted from the top row of the settings list; RIGHT then moves focus into the
        // Preferences list, which the next assertion checks.
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(settings.prefListView.isFocused());
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // "Banner Time"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // from the 3 s mark to 4 s
        // The stored value is in milliseconds, so 4 s reads as 4000, and the default of 0 makes a
        // missing key fail the test.
        assertEquals(4000L, settings.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getLong("Banner_Time_Pref_IN_MSEC", 0));

        // Home keeps its own focus while settings is open; these presses move it back along the
        // tiles from where it was left.
        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_LEFT);
        keys(home, KeyEvent.KEYCODE_ENTER); // the Live TV tile
        // Robolectric records a started activity rather than launching it, so the live player is
        // built by hand from this same intent and keeps its extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(XModernM3uTvActivity.class.getName(), intent.getComponent().getClassName());
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, intent).setup().get();
        assertEquals(4000L, live.bannerTimeoutMs);
    }
}
