/*
 * Drives the settings menu with counted D-pad presses and checks the stored zapping choice. It
 * then opens Live TV from home and checks that the launched activity picked the choice up.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Style → Zapping → Black Mode: Live TV then zaps with the black screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class ZappingStyleTest {
    /**
     * Its servers back the signed-in home screen built below.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void blackModeChosenInSettingsTurnsLiveTvZappingOn() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        SettingActivity settings = TvBox.openSettings(home);
        for (int i = 0; i < 3; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Style"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // "Zapping"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // "Black Mode"
        // An empty default makes a missing key fail as well, so the choice must be saved before
        // the test leaves settings.
        assertEquals("blackzapping", settings.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).getString("playerzapping", ""));

        // Seven left presses reach the Live TV tile only while the home tiles keep their current
        // order.
        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_LEFT);
        keys(home, KeyEvent.KEYCODE_ENTER); // the Live TV tile
        // Building from the intent that home started keeps that intent's extras. setup() runs
        // create through resume before the flag is read.
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(live.isZappingEnabled);
    }
}
