package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.core.ApiClient;
import app.core.DeviceInfo;
import app.core.PortalSession;
import app.core.ServerDatabase;
import app.core.ServersFragment;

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

/**
 * A Stalker portal: the first sign-in goes through WebViewActivity, whose portal page Robolectric's
 * WebView does not run; the page hands back the portal's loader address (ApiClient.ajaxLoaderUrl,
 * kept in "Hello_Start"). With that address kept, home signs the box in by itself (PortalSession:
 * handshake and profile on the stand-in portal) without opening the page again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerPortalTest {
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
    public void keptLoaderAddressSignsInWithoutThePage() throws Exception {
        String base = servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal"));
        // The portal as Settings → Portals → Portal stores it (active), and the loader its page handed back.
        ServerDatabase.getInstance(RuntimeEnvironment.getApplication()).updateServer(1, base + "/stalker_portal/c/", "Stand-in portal", "00:1A:79:00:00:01", "", "", 0, 1);
        RuntimeEnvironment.getApplication().getSharedPreferences("Hello_Start", 0).edit()
                .putString("ajax_loader", servers.portalUrl).putString("ajax_client", "stalker_portal").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> PortalSession.authToken != null);
        assertNotNull(PortalSession.authToken);      // the portal's handshake token
        assertEquals(servers.portalUrl, ApiClient.ajaxLoaderUrl);
        assertEquals(0, DeviceInfo.lastErrorCode);   // get_profile: the MAC is ready
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(next == null || !WebViewActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void portalAddedByKeysIsListed() throws Exception {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        TvBox.keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN); // the portal kinds, row "Portal"
        TvBox.idle(1000);
        ServersFragment page = (ServersFragment) settings.getSupportFragmentManager().findFragmentByTag("ServersFragment");
        TvBox.keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // none stored yet: the page's Add takes the focus
        assertTrue(page.addStalkerLayout.isFocused());
        TvBox.keys(settings, KeyEvent.KEYCODE_ENTER);      // the portal keyboard
        page.portalNameField.setText("Stand-in portal");
        page.portalHostField.setText(servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal")) + "/stalker_portal/c/");
        page.doneButtonLayout.performClick();
        TvBox.idle(1000);
        assertEquals(1, page.serverGrid.getCount());
    }
}
