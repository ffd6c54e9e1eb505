package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import app.core.GeneralUtilitiesFragment;
import app.core.ThresholdFragment;

import com.polyak.iconswitch.IconSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Preferences → Threshold and General Utilities: the chosen value is the one the page shows when it opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class ThresholdAndUtilitiesTest {

    @Test
    public void chosenThresholdIsShownWhenThePageOpensAgain() {
        SettingActivity settings = openPreference(6); // "Threshold"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER); // from "None" to 300 ms
        keys(settings, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN); // away and back
        ThresholdFragment page = (ThresholdFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentThreshHold");
        assertEquals(300, (int) page.thresholdValues.get(page.selectedIndex));
    }

    @Test
    public void audioPassthroughSwitchStaysOnWhenThePageOpensAgain() {
        SettingActivity settings = openPreference(8); // "General Utilities"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // its first switch, Audio passthrough
        keys(settings, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN); // away and back
        GeneralUtilitiesFragment page = (GeneralUtilitiesFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentGeneralUtilities");
        IconSwitch passthrough = page.listView.getChildAt(0).findViewById(R.id.switch_button);
        assertEquals(IconSwitch.Checked.RIGHT, passthrough.getChecked()); // RIGHT is on
    }

    /** Home → Settings → Preferences, then DOWN to the given row of its list. */
    private static SettingActivity openPreference(int row) {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < row; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        return settings;
    }
}
