/*
 * Stores a Stalker portal, opens Settings at portal page 6 and presses OK on the first entry of
 * the Change ID list. The chosen id must then appear in three places. It is checked in the
 * "uniquemacidis" shared preference, on the stored portal record's mac, and alongside a toast that
 * asks for a restart.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.SettingsPlaylistTest.key;
import static com.jalvorio.modernz.SettingsPlaylistTest.openPortalPage;
import static com.jalvorio.modernz.TvBox.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;

import app.core.ChangeIdFragment;
import app.core.ServerDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From home by keys, Settings → Portals → Change ID: the user picks one of the device's ids; it is kept and becomes the stored Stalker portal's MAC. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsChangeIdTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void pickedIdBecomesThePortalsMac() {
        // The portal record is stored before home is built, so the lookup by name further down has
        // a record whose mac can change.
        TvBox.storeStalkerPortal(panel.servers);
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = openPortalPage(home, 6);
        ChangeIdFragment page = (ChangeIdFragment) settings.getSupportFragmentManager().findFragmentByTag("FragmentChangeID");

        // RIGHT moves focus from the settings menu into the page; the focus check makes sure the
        // ENTER below reaches the list.
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(page.changeIdList.isFocused());
        key(settings, KeyEvent.KEYCODE_ENTER);
        idle(1500);

        // deviceIds[0] is expected because focus enters the list on its first row.
        String id = page.deviceIds[0];
        // Mode 0 is Context.MODE_PRIVATE; the null default makes a missing key fail the
        // comparison.
        assertEquals(id, app.getSharedPreferences("Preferences", 0).getString("uniquemacidis", null));
        assertEquals(id, ServerDatabase.getInstance(app).findServerByName("Stand-in portal").mac);
        assertEquals(app.getString(R.string.to_apply_changes_app_ll_restart), ShadowToast.getTextOfLatestToast());
    }
}
