package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.core.ServerDatabase2;

import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** From home, Settings → Preferences → Banner Time: the chosen time is the one the live player's banner stays for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class BannerTimeTest {
    private Servers servers;

    @Before
    public void startServers() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        TvBox.turnOn();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void chosenBannerTimeIsTheLivePlayersBannerTime() throws Exception {
        // The panel as Settings → Portals stores an added, active Xtream server (row 1 of its table).
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, servers.panelUrl, "Stand-in panel", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        keys(home, KeyEvent.KEYCODE_BACK); // ends the intro video
        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        keys(home, KeyEvent.KEYCODE_ENTER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(2000);
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(settings.prefListView.isFocused());
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // "Banner Time"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // from the 3 s mark to 4 s
        assertEquals(4000L, settings.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getLong("Banner_Time_Pref_IN_MSEC", 0));

        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_LEFT);
        keys(home, KeyEvent.KEYCODE_ENTER); // the Live TV tile
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(XModernM3uTvActivity.class.getName(), intent.getComponent().getClassName());
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, intent).setup().get();
        assertEquals(4000L, live.bannerTimeoutMs);
    }
}
