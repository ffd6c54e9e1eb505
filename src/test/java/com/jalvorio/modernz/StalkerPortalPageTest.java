package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.core.ApiClient;
import app.core.NetworkUtils;
import app.core.ServerDatabase;
import app.core.ServersFragment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.WebEngine;
import stubs.server.Servers;

/**
 * Settings → Portals → Portal: a Stalker portal added by keys and connected signs in through its page
 * (WebViewActivity; the page's handshake names the portal's loader), Settings closes, home shows the
 * portal's films and series, and Live TV from home shows the portal's channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi", shadows = WebEngine.class) // the browser engine, which runs the portal's page
public class StalkerPortalPageTest {
    private Servers servers;

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void portalSignsInThroughItsPageAndHomeShowsIt() throws Exception {
        // The portal knows this box by its MAC (Settings shows it), as it knows :01 in the data file.
        String mac = NetworkUtils.getMacAddresses(RuntimeEnvironment.getApplication())[0];
        Path data = Files.createTempFile("portal", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/data/panel.json")).replace("00:1A:79:00:00:01", mac));
        servers = Servers.start(data, 0, 0, 0);
        TvBox.turnOn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = TvBox.openSettings(home);
        TvBox.keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        ServersFragment page = (ServersFragment) settings.getSupportFragmentManager().findFragmentByTag("ServersFragment");
        page.portalNameField.setText("Stand-in portal");
        page.portalHostField.setText(servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal")) + "/stalker_portal/c/");
        page.doneButtonLayout.performClick();
        TvBox.keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // the listed portal: Connect
        LiveTvEpgTest.press(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_ENTER);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(web::isFinishing);                                 // the page's time is up
        assertEquals(servers.portalUrl, ApiClient.ajaxLoaderUrl);  // its handshake named the loader
        shadowOf(settings).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        waitFor(settings::isFinishing);                            // signed in: Settings closes
        assertEquals(10, shadowOf(settings).getResultCode());    // a Stalker portal's result: home loads the portal's rows
        assertEquals(1, ServerDatabase.getInstance(settings).getAllServers().size());
        shadowOf(home).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        assertTrue(SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Heist")); // asked of the portal, not of a relative "stalker/player_api.php"
        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 7; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_LEFT);
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);                  // Live TV
        XModernTvActivity live = Robolectric.buildActivity(XModernTvActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> live.currentChannel != null);
        assertEquals("Stand-in News", live.currentChannel.name);
    }
}
