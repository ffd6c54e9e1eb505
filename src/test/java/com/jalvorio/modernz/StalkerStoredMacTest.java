package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;

import app.core.ServerDatabase;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/**
 * Home signs in to the stored Stalker portal with the MAC that Settings stored for it (the one its
 * Connect sends), not with one made from the box's own address: Live TV plays with that MAC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerStoredMacTest {
    private static final String MAC = "00:1A:79:5E:7A:11";
    private Servers servers;

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void liveTvPlaysWithTheStoredMac() throws Exception {
        Path data = Files.createTempFile("portal", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/data/panel.json")).replace("00:1A:79:00:00:01", MAC));
        servers = Servers.start(data, 0, 0, 0);
        TvBox.turnOn();
        Application app = RuntimeEnvironment.getApplication();
        String base = servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal"));
        ServerDatabase.getInstance(app).updateServer(1, base + "/stalker_portal/c/", "Stand-in portal", MAC, "", "", 0, 1);
        app.getSharedPreferences("Hello_Start", 0).edit()
                .putString("ajax_loader", servers.portalUrl).putString("ajax_client", "stalker_portal").commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER); // ends the intro video; the Live TV tile
        XModernTvActivity live = Robolectric.buildActivity(XModernTvActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> live.player != null && live.player.mediaSource != null);
        assertEquals("Stand-in News", live.currentChannel.name);
        String uri = String.valueOf(live.player.mediaSource.getMediaItem().properties.uri);
        assertTrue(uri, uri.contains("mac=" + MAC + "&")); // create_link
    }
}
