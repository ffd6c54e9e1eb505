package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.time.Duration;

import app.core.SeriesItem2;
import app.core.ServerDatabase2;
import app.core.VodCategoriesFragment;
import stubs.server.Servers;

/** With an Xtream panel added as Settings stores it, home logs in, loads the panel's series, and Series opens the series section. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesJobTest {
    private Servers servers;

    @Before
    public void startPanel() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
    }

    @After
    public void stopPanel() {
        servers.stop();
    }

    @Test
    public void homeLoadsThePanelsSeriesAndOpensSeries() throws Exception {
        TvBox.turnOn();
        Context app = RuntimeEnvironment.getApplication();
        // the active Xtream server as M3uServersFragment stores it: address, name, mac, user, password, use_credential, active
        ServerDatabase2.getInstance(app).updateServer(1, servers.panelUrl, "Demo", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 100 && !seriesShown(home); i++) idle(); // the login and list requests answer on other threads

        VodCategoriesFragment rows = (VodCategoriesFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertEquals("Stand-in Harbour", ((SeriesItem2) rows.seriesItems.get(0)).name);

        for (String key : new String[] {"BACK", "RIGHT", "RIGHT"}) {
            int code = key.equals("BACK") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_DPAD_RIGHT;
            TvBox.press(home, code);
            idle();
        }
        home.getWindow().getDecorView().findFocus().performClick(); // ENTER on the Series tile
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertTrue(String.valueOf(started), started != null && started.getComponent().getClassName().endsWith(".IAmModern.ModernSeriesM3uSection"));
    }

    private static boolean seriesShown(HomeActivity home) {
        VodCategoriesFragment rows = (VodCategoriesFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        return rows != null && !rows.seriesItems.isEmpty();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(100);
    }
}
