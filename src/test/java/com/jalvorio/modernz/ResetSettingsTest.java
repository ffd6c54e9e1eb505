/*
 * Opens Settings from home on a TV-box configuration and gives three preference files non-default
 * values. It walks the menu by keys to Reset Settings and confirms its dialog. It then checks that
 * the portal password and the screen size return to "0000" and "Fit To Screen", that the language
 * stays "de", and that the reset fragment's request parameters gain an "appdata" entry.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import app.core.CatalogSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From home, Settings → Preferences → Reset Settings, confirmed: settings return to their defaults, the language stays, and the defaults are put up for the app service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class ResetSettingsTest {

    @Test
    public void confirmedResetRestoresDefaultsAndKeepsLanguage() throws Exception {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The language is set to "de" so the later assertion can tell a kept value from a reset
        // one.
        settings.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).edit().putString("f2languageis", "de").commit();
        SharedPreferences screen = settings.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        // The non-default screen size and password mean a default value afterwards can only come
        // from the reset; commit writes them before the menu is touched.
        screen.edit().putString("selectedScreenSize", "Zoom The Screen").commit();
        SharedPreferences prefs = settings.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("portalpass", "4321").commit();

        // Nine DOWNs reach "Preferences" and RIGHT enters it; twelve more reach "Reset Settings".
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 12; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Reset Settings"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // "Reset to default"
        // The confirmation dialog's OK button starts the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok_button).performClick();

        // The reset may finish after the click, so the test waits for the password default before
        // checking any value.
        waitFor(() -> "0000".equals(prefs.getString("portalpass", "")));
        assertEquals("0000", prefs.getString("portalpass", ""));
        assertEquals("Fit To Screen", screen.getString("selectedScreenSize", ""));
        assertEquals("de", settings.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", ""));
        // The follow-up step puts the default modes and themes up for the app service.
        CatalogSource page = (CatalogSource) settings.getSupportFragmentManager().findFragmentByTag("FragmentResetSettings");
        // requestParams is filled by a later step, so the test waits for "appdata" before
        // asserting it.
        waitFor(() -> page.requestParams.containsKey("appdata"));
        assertTrue(page.requestParams.containsKey("appdata"));
    }
}
