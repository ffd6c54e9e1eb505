/*
 * Seeds one cached file and one stored screen-size setting, then clears everything through the
 * settings menu by keys and the confirm dialog. The clearing finishes after the click, so the test
 * polls until the stored setting is gone before checking the file.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.KeyEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From home, Settings → Preferences → Clear Cache, confirmed: cached files and stored settings are gone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class ClearCacheTest {

    @Test
    public void confirmedClearDeletesCacheAndSettings() throws Exception {
        // Home is built without signing in, since clearing needs no panel.
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        File cached = new File(settings.getCacheDir(), "poster.jpg");
        cached.createNewFile();
        // commit writes synchronously, so the value is surely stored before the clear starts.
        settings.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit().putString("selectedScreenSize", "Zoom The Screen").commit();

        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Inside the Preferences list, nine presses reach Clear Cache and ten reach Clear History.
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Clear Cache"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // its Start button
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok_button).performClick();

        waitFor(() -> !settings.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).contains("selectedScreenSize"));
        assertFalse(cached.exists());
        // With the key removed, getString returns the given default, which shows the setting has
        // fallen back to "Fit To Screen".
        assertEquals("Fit To Screen", settings.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).getString("selectedScreenSize", "Fit To Screen"));
    }
}
