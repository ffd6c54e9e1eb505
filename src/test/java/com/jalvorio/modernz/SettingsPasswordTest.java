/*
 * Drives the App Password row (4) and the Parental Control row (5) of Settings by keys, checking
 * the toast and the stored value after each try. The app test sets 1234, then tries to remove it
 * with 9999, which must fail and leave "1234" stored. The parental test first tries a wrong old
 * pin, 1111, which leaves AppConfig.defaultPin at "0000". It then uses 0000 to set 5678. A fresh
 * HomeActivity after the static field is reset shows that 5678 is read back from storage.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.KeyEvent;

import app.core.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From home, Settings → App Password and Settings → Parental Control: a password is set, and a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsPasswordTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void appPasswordIsSetAndAWrongOneDoesNotRemoveIt() {
        SettingActivity settings = openSettingsRow(4);
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // "New app passcode"
        // ENTER opens the passcode field, and the four digit keys type 1234 into it.
        keys(settings, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4);
        keys(settings, KeyEvent.KEYCODE_ENTER); // "Register passcode"
        assertEquals(settings.getString(R.string.app_pass_setup_successfully), ShadowToast.getTextOfLatestToast());
        // The empty default makes a missing preference fail the comparison rather than match.
        assertEquals("1234", settings.getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE).getString("apppasscodeis", ""));

        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // "Remove app passcode"
        keys(settings, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9);
        keys(settings, KeyEvent.KEYCODE_ENTER);
        assertEquals(settings.getString(R.string.enter_correct_app_pass), ShadowToast.getTextOfLatestToast());
        // The stored passcode is still "1234" because the wrong one was refused.
        assertEquals("1234", settings.getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE).getString("apppasscodeis", ""));
    }

    @Test
    public void parentalPasswordIsChangedWithTheOldOneAndKeptOverARestart() {
        SettingActivity settings = openSettingsRow(5);
        // 1111 is typed as the old pin, which is wrong because the current pin is "0000", and 5678
        // as the new one.
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1);
        keys(settings, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_ENTER);
        assertEquals(settings.getString(R.string.enter_correct_parent_pass), ShadowToast.getTextOfLatestToast());
        assertEquals("0000", AppConfig.defaultPin);

        // Two UPs bring focus back to the first field after the refused try; 0000 is the current
        // pin this time.
        keys(settings, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0);
        keys(settings, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_ENTER);
        assertEquals(settings.getString(R.string.parent_pass_update), ShadowToast.getTextOfLatestToast());

        // Putting the static back to "0000" first means the assertion below passes only if a fresh
        // HomeActivity reloads the stored pin.
        AppConfig.defaultPin = "0000"; // the process ends; a new start reads the stored one
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("5678", AppConfig.defaultPin);
    }

    /** Home → Settings, then DOWN to the given row of the settings list. */
    private static SettingActivity openSettingsRow(int row) {
        // Presses DOWN row times from the first row, then idle(1000) lets that row's page show
        // before the caller sends keys.
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        for (int i = 0; i < row; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(1000);
        return settings;
    }
}
