package com.jalvorio.modernz;

import static com.jalvorio.modernz.SettingsPlaylistTest.key;
import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import app.core.ServerDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings → Portals → Portal: OK on a stored portal whose MAC the stand-in portal has as expired, then Connect.
 * The portal's page (WebViewActivity) hands back its loader address, PortalSession signs in (handshake and
 * profile: status 1) and the page ends on the account-expired dialog; home's sign-in is not opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerExpiredTest {

    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void expiredMacEndsOnTheExpiryDialog() throws Exception {
        String portalUrl = panel.servers.portalUrl;
        String base = portalUrl.substring(0, portalUrl.indexOf("/stalker_portal"));
        ServerDatabase.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, base + "/stalker_portal/c/", "Stand-in portal", "00:1A:79:00:00:02", "", "", 0, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = SettingsPlaylistTest.openPortalPage(home, 1); // "Portal"
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);                            // the page's Add
        key(settings, KeyEvent.KEYCODE_DPAD_DOWN);                             // the stored portals
        key(settings, KeyEvent.KEYCODE_ENTER);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.connect_btn).performClick();                 // Connect

        // The portal's page: its script asks the portal for a handshake, which hands the loader address over.
        Intent pageIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        shadowOf(page.webView).getWebViewClient().onLoadResource(page.webView, portalUrl + "?type=stb&action=handshake&token=&JsHttpRequest=1-xml");
        idle(20000);                                                           // the page closes itself
        shadowOf(settings).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        waitFor(() -> ShadowDialog.getLatestDialog() != choice);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.info_msg_tv);
        assertEquals(settings.getString(R.string.expire_dialog_msg), message.getText().toString());
        assertFalse(HomeActivity.isServiceActive);
    }
}
