package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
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

/** From home, Settings → Preferences → Audio Language: the chosen language is the one the live player looks for on its first frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class AudioLanguageTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void chosenAudioLanguageIsReadByTheLivePlayer() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        SettingActivity settings = TvBox.openSettings(home);
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // its list, on "Audio Language"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // the shipped names, sorted: Albanian, Arabic, ...
        for (int i = 0; i < 11; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_ENTER); // French
        assertEquals("French", settings.getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE).getString("selectedTrackLanguage", ""));

        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_LEFT);
        keys(home, KeyEvent.KEYCODE_ENTER); // the Live TV tile
        Intent intent = shadowOf(home).getNextStartedActivity();
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, intent).setup().get();
        String saved = live.getSharedPreferences(live.audioTrackPrefKey, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
        assertEquals(saved, live.trackPrefs.getString("fra", "fra")); // the stand-in stream's "fra" track
    }
}
