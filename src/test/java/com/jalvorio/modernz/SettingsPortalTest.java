package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;


import app.core.AppConfig;
import app.core.M3uServersFragment;
import app.core.ServerDatabase2;

import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Servers;

/** From home, Settings → Portals → M3U/Xtream: the user adds the panel and the app signs in to it; an expired account is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsPortalTest {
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
    public void addedPanelIsStoredAndSignedIn() throws Exception {
        String toast = addPanel("demo", "demo123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_successfully_added), toast);
        assertTrue(AppConfig.flagC);
        assertTrue(ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).getServernameList().contains(servers.panelUrl));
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
        assertFalse(ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).getServernameList().contains(servers.panelUrl));
    }

    /** Opens Settings from home, goes to the Xtream portals page, types the panel in its keyboard dialog and accepts; returns the answer shown. */
    private String addPanel(String user, String password) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        key(home, KeyEvent.KEYCODE_BACK); // ends the intro video
        for (int i = 0; i < 7; i++) key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(home, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(home).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        idle(2000);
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

        page.addStalkerLayout.performClick();
        assertTrue(page.mDialog.isShowing());
        page.portalAddressEdt.setText(servers.panelUrl);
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
