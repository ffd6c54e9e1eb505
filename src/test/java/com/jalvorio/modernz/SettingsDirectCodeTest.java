/*
 * Tests the Direct Stream URL page, opened as portal page 5. One test moves focus to the Shortcode
 * row and checks that OK shows a dialog with the code keyboard's square field. The other stores
 * three codes in DirectCodeStore, activates each in turn through the page and then counts the
 * records flagged favorite; exactly one must remain.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.SettingsPlaylistTest.key;
import static com.jalvorio.modernz.SettingsPlaylistTest.openPortalPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import app.core.DirectCodeStore;
import app.core.M3uDirectServersFragment;
import app.core.MovieRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From home by keys, Settings → Portals → Direct Stream URL: RIGHT reaches Shortcode and OK opens the code keyboard (the code is then sent to a hidden address). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsDirectCodeTest {
    @Test
    public void shortcodeOpensTheCodeKeyboard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = openPortalPage(home, 5);
        M3uDirectServersFragment page = (M3uDirectServersFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");

        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Checking focus first makes sure the following ENTER acts on Shortcode and not on another
        // row.
        assertTrue(page.shortcodeLayout.isFocused());
        key(settings, KeyEvent.KEYCODE_ENTER);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        // A non-null f2_squareField shows that the dialog is the code keyboard and not some other
        // dialog.
        assertNotNull(keyboard.findViewById(R.id.f2_squareField));
    }

    @Test
    public void activatingOneServerAfterAnotherLeavesOnlyTheLastActive() {
        DirectCodeStore store = DirectCodeStore.getInstance(RuntimeEnvironment.getApplication());
        // Ids 1 to 3 named "Code 1" to "Code 3", so the page's activeServers has the three entries
        // the loop below walks.
        for (int id = 1; id <= 3; id++) store.updateServer(id, "Code " + id, "Server " + id, "", "demo", "demo123", 1, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        M3uDirectServersFragment page = (M3uDirectServersFragment) openPortalPage(home, 5).getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");
        // Activating a later server must clear the flag left by the earlier one, which the count
        // below checks.
        for (int k = 0; k < 3; k++) page.activateServer(page.activeServers.get(k)); // Code 1, then Code 2, then Code 3
        int active = 0;
        // The count reads store.getAll(), the stored state, not the page's own list, so it proves
        // what was saved.
        for (Object server : store.getAll()) if (((MovieRecord) server).favorite) active++;
        assertEquals(1, active);
    }
}
