package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.core.AppConfig;
import app.core.M3uPlaylistFragment;
import app.core.M3uPlaylistUploadFragment;
import app.core.M3uServersFragment;
import app.core.VodCategoriesFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home, Settings → Portals: after a panel or playlist (by address or uploaded file) is added, Settings closes and the same home shows the panel's movies (no restart) and keeps the panel's key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsReturnHomeTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void homeLoadsTheAddedPanel() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = SettingsPlaylistTest.openPortalPage(home, 2); // M3U / Xtream
        M3uServersFragment page = (M3uServersFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
        page.addStalkerLayout.performClick();
        page.portalAddressEdt.setText(panel.servers.panelUrl);
        page.usernameEdt.setText("demo");
        page.passwordEdt.setText("demo123");
        page.acceptButton.performClick();
        backHome(home, settings);
        assertEquals(panel.servers.panelUrl, AppConfig.playlistKey); // the panel's tables, which Radio and Live TV favourites read
        assertEquals(panel.servers.panelUrl, AppConfig.defaultServerUrl); // the login the TV guide asks the panel with
    }

    @Test
    public void homeLoadsTheAddedPlaylist() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = SettingsPlaylistTest.openPortalPage(home, 3); // M3U playlist
        M3uPlaylistFragment page = (M3uPlaylistFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uPlaylistFragment");
        page.addStalkerLayout.performClick();
        page.portalNameEdit.setText("Stand-in list");
        page.portalHostEdit.setText(panel.servers.panelUrl + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts");
        page.doneLayout.performClick();
        backHome(home, settings);
    }

    @Test
    public void homeLoadsTheUploadedPlaylist() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "standin.m3u");
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1,Stand-in News\n" + panel.servers.panelUrl + "/demo/demo123/101\n");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = SettingsPlaylistTest.openPortalPage(home, 4); // M3U playlist upload
        M3uPlaylistUploadFragment page = (M3uPlaylistUploadFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");
        page.addStalkerLayout.performClick();                                     // the file picker, which hands the file back to Settings
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        backHome(home, settings);
    }

    /** Waits for Settings to close on the sign-in, hands its result to the same home and waits for home's movie row. */
    private static void backHome(HomeActivity home, SettingActivity settings) throws Exception {
        waitFor(settings::isFinishing);
        shadowOf(home).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        waitFor(() -> !movies(home).isEmpty());
        assertFalse(movies(home).isEmpty());
    }

    private static java.util.Vector movies(HomeActivity home) {
        VodCategoriesFragment rows = (VodCategoriesFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        return rows == null ? new java.util.Vector() : rows.movieItems;
    }
}
