package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Preferences → Subtitle Language: the chosen language is the one the live player looks for on its first frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SubtitleLanguageTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void chosenSubtitleLanguageIsReadByTheLivePlayer() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        SettingActivity settings = TvBox.openSettings(home);
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN); // its list, "Subtitle Language"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // Disable, then the shipped names sorted: Albanian, Arabic, ...
        for (int i = 0; i < 12; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_ENTER); // French

        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_LEFT);
        keys(home, KeyEvent.KEYCODE_ENTER); // the Live TV tile
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(live.trackPrefs.getString("fra", "fra"), live.getSharedPreferences(live.subtitleTrackPrefKey, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", ""));
    }
}
