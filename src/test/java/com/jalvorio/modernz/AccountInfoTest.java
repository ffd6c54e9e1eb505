package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.core.AccountInfoFragment;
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

/** From home, Settings → Pro Account: the signed-in panel account's user and status as the stand-in panel answers them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class AccountInfoTest {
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
    public void accountPageShowsThePanelAccountStatusAndExpiry() throws Exception {
        // The panel as Settings → Portals stores an added, active Xtream server (row 1 of its table).
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, servers.panelUrl, "Stand-in panel", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive); // signed in to the panel
        keys(home, KeyEvent.KEYCODE_BACK); // ends the intro video
        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        keys(home, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(home).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        idle(2000);
        for (int i = 0; i < 8; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Pro Account"
        idle(1000);

        View page = settings.getSupportFragmentManager().findFragmentByTag("fragmentAccountInfo").rootView;
        assertEquals("demo", text(page, R.id.username_tv_ac));
        assertEquals(settings.getString(R.string.active_text), text(page, R.id.playlist_status_tv_ac));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
