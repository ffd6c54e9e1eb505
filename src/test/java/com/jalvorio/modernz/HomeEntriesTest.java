/*
 * Starts the panel servers from panel.json, signs Home in and walks Home's tiles with D-pad keys.
 * Four RIGHTs from the first tile reach Account info, and each later RIGHT moves one tile on to
 * Refresh, then Network, so the steps depend on their order. Each step checks what its tile opens:
 * the account dialog's version and device text, the Refresh dialog's Live TV button starting the
 * live activity with its refresh flag, and the Wi-Fi settings action. BACK must then finish Home,
 * and the finally block stops the servers even when an assertion fails.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import app.core.AppConfig;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** Home's other tiles: Account info shows the device, Refresh reloads Live TV, Network opens the Wi-Fi settings, BACK leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class HomeEntriesTest {

    @Test
    public void accountRefreshNetworkAndBackDoWhatTheirTilesSay() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            TvBox.turnOn();
            HomeActivity home = TvBox.homeSignedIn(servers);
            press(home, KeyEvent.KEYCODE_BACK);              // ends the intro video
            for (int i = 0; i < 4; i++) press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            press(home, KeyEvent.KEYCODE_ENTER);             // Account info
            Dialog account = ShadowDialog.getLatestDialog();
            assertTrue(account.isShowing());
            assertEquals(AppConfig.appVersion, ((TextView) account.findViewById(R.id.app_version_tv)).getText().toString());
            // The dialog shows the MAC text with spaces in place of colons, so "AA:BB" is expected
            // as "AA BB".
            assertEquals(home.macAddressText.replace(":", " "), ((TextView) account.findViewById(R.id.id_tv_ac)).getText().toString());
            // Closing the dialog gives keys back to the tiles, so the next RIGHT moves from
            // Account info to Refresh.
            account.dismiss();

            press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            press(home, KeyEvent.KEYCODE_ENTER);             // Refresh: its choices
            Dialog refresh = ShadowDialog.getLatestDialog();
            assertTrue(refresh.isShowing());
            refresh.findViewById(R.id.refresh_live_tv_button).performClick();
            // getNextStartedActivity removes the recorded intent, so the later call for Network
            // sees only the start that follows.
            Intent live = shadowOf(home).getNextStartedActivity();
            assertEquals(XModernM3uTvActivity.class.getName(), live.getComponent().getClassName());
            assertTrue(live.getBooleanExtra("isM3uModernRefresh", false)); // Live TV loads afresh

            press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            press(home, KeyEvent.KEYCODE_ENTER);             // Network
            assertEquals("android.settings.WIFI_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

            press(home, KeyEvent.KEYCODE_BACK);              // BACK on the menu leaves the app
            assertTrue(home.isFinishing());
        } finally {
            servers.stop();
        }
    }

    /**
     * After each key the main looper runs 700 ms ahead, so work the app posts with delays up to
     * that long is done before the next key or assertion.
     */
    private static void press(HomeActivity home, int code) {
        TvBox.press(home, code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
