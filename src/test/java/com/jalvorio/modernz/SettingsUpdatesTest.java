/*
 * Sets up home, opens Settings, shows the Updates page, points its download host at an updateApk
 * folder under the first external files directory and calls installApk; the intent it starts must
 * carry a content URI and grant read permission.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.ApkDownloadHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Updates: a downloaded update is handed to the system installer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SettingsUpdatesTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void downloadedUpdateGoesToTheInstallerAsAReadableContentUri() {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        settings.showUpdates();
        // Found by tag, so showUpdates must run first; otherwise this lookup returns null.
        ApkDownloadHost updates = (ApkDownloadHost) settings.getSupportFragmentManager().findFragmentByTag("fragmentmainupdate");
        // The trailing slash is kept as installApk receives the path as set here.
        updates.apkPath = settings.getExternalFilesDirs(null)[0].getPath() + "/updateApk/";
        updates.installApk();

        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme()); // a file:// URI fails in the installer from Android 7 on
        // Masks out one bit, so other flags on the intent do not affect the check.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
