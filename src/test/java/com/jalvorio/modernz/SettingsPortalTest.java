package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import app.core.AppConfig;
import app.core.M3uServersFragment;
import app.core.ServerDatabase2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From home, Settings → Portals → M3U/Xtream: the user adds the panel and the app signs in to it; an expired account is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsPortalTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void addedPanelIsStoredAndSignedIn() throws Exception {
        String toast = addPanel("demo", "demo123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_successfully_added), toast);
        assertTrue(AppConfig.flagC);
        assertTrue(ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).getServernameList().contains(panel.servers.panelUrl));
    }

    @Test
    public void expiredAccountIsRefused() throws Exception {
        String toast = addPanel("expired", "old123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_account_is_expired), toast);
        assertFalse(AppConfig.flagC);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String toast = addPanel("demo", "wrong");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.incorrect_username_pass), toast);
        assertFalse(AppConfig.flagC);
    }

    @Test
    public void emptyPasswordIsNotSent() throws Exception {
        String toast = addPanel("demo", " ");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_fields_cant_empty), toast);
        assertFalse(ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).getServernameList().contains(panel.servers.panelUrl));
    }

    /** Opens Settings from home, goes to the Xtream portals page, reaches Add by keys, types the panel in its keyboard dialog and accepts; returns the answer shown. */
    private String addPanel(String user, String password) throws Exception {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals(settings.getString(R.string.sPortals), settings.settingMenuLabels[0]);

        assertTrue(settings.settingsListView.isFocused()); // the settings entries, "Portals" first
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // "Portals" row: focus moves to the portal kinds
        assertTrue(settings.portalsListView.isFocused());
        key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        key(settings, KeyEvent.KEYCODE_DPAD_DOWN); // the "M3U / Xtream" row
        key(settings, KeyEvent.KEYCODE_ENTER);
        assertEquals(2, settings.portalsListView.getSelectedItemPosition());
        idle(1000);
        M3uServersFragment page = (M3uServersFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uServersFragment");

        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // no portal stored yet: the page's Add button takes the focus
        assertTrue(page.addStalkerLayout.isFocused());
        key(settings, KeyEvent.KEYCODE_ENTER);
        assertTrue(page.mDialog.isShowing());
        page.portalAddressEdt.setText(panel.servers.panelUrl);
        page.usernameEdt.setText(user);
        page.passwordEdt.setText(password);
        ShadowToast.reset();
        page.acceptButton.performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void key(Activity activity, int code) {
        TvBox.press(activity, code);
        idle(700);
    }
}
