package com.jalvorio.modernz;

import static com.jalvorio.modernz.SettingsPlaylistTest.openPortalPage;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import app.core.M3uPlaylistUploadFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From home, Settings → Portals → M3U Playlist Upload: by keys the user picks an M3U file of the panel; the app signs in with its account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsPlaylistUploadTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void pickedPlaylistFileSignsIn() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "standin.m3u");
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1,Stand-in News\n" + panel.servers.panelUrl + "/demo/demo123/101\n");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = openPortalPage(home, 4);
        M3uPlaylistUploadFragment page = (M3uPlaylistUploadFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");

        SettingsPlaylistTest.key(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // no playlist stored yet: RIGHT reaches Add
        assertTrue(page.addStalkerLayout.isFocused());
        SettingsPlaylistTest.key(settings, KeyEvent.KEYCODE_ENTER); // the file picker
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ShadowToast.reset();
        page.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(settings::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_successfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals(20, shadowOf(settings).getResultCode()); // back to home

        // Home, started again, takes the stored playlist as its portal and signs in to it.
        HomeActivity.isServiceActive = false;
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        assertTrue(HomeActivity.isServiceActive);
        assertEquals("standin.m3u", again.currentPortalName);
    }
}
