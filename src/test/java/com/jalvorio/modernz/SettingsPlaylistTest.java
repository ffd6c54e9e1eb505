package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import app.core.AppConfig;
import app.core.M3uPlaylistFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From home, Settings → Portals → M3U Playlist: the user adds the panel's playlist URL; back home, its content loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsPlaylistTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void addedPlaylistUrlLoadsOnHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = openPortalPage(home, 3);
        M3uPlaylistFragment page = (M3uPlaylistFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uPlaylistFragment");

        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // with no playlist stored, RIGHT reaches Add
        assertTrue(page.addStalkerLayout.isFocused());
        page.addStalkerLayout.performClick();
        assertTrue(page.keyboardDialog.isShowing());
        page.portalNameEdit.setText("Stand-in list");
        page.portalHostEdit.setText(panel.servers.panelUrl + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts");
        ShadowToast.reset();
        page.doneLayout.performClick();
        waitFor(settings::isFinishing); // signed in with the playlist's account; Settings hands back to home
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_successfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals(20, shadowOf(settings).getResultCode());
        assertEquals(panel.servers.panelUrl, AppConfig.activePlaylistName);

        // Home, started again, takes the stored playlist as its portal and signs in to it.
        HomeActivity.isServiceActive = false;
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        assertTrue(HomeActivity.isServiceActive);
        assertEquals(panel.servers.panelUrl, again.currentPortalName);
    }

    /** Opens Settings from home by keys and the portal kind at the given row of the Portals list. */
    static SettingActivity openPortalPage(HomeActivity home, int row) {
        SettingActivity settings = TvBox.openSettings(home);
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // "Portals": focus moves to the portal kinds
        for (int i = 0; i < row; i++) key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        key(settings, KeyEvent.KEYCODE_ENTER);
        assertEquals(row, settings.portalsListView.getSelectedItemPosition());
        idle(1000);
        return settings;
    }

    static void key(Activity activity, int code) {
        TvBox.press(activity, code);
        idle(700);
    }
}
