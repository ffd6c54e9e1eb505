/*
 * Backs up settings to the second external volume that UsbVolume adds, then restores them,
 * following one value: "deu" is saved, "fra" is written after the backup, and "deu" must come
 * back. The second test writes its own zip with a "files" entry that is a plain file, so restoring
 * cannot copy it back and the error toast must appear. waitFor polls for the file or the toast,
 * since both appear some time after the key press.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/** From home, Settings → Preferences → Backup and Restore: the settings go to a file on the second volume and come back from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi", shadows = BackupRestoreTest.UsbVolume.class)
public class BackupRestoreTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void backupIsWrittenAndRestoredFromTheSecondVolume() throws Exception {
        SettingActivity settings = openBackupPage();
        // commit writes synchronously, so "deu" is on disk when the backup runs.
        settings.getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE).edit().putString("selectedTrackLanguage", "deu").commit();

        keys(settings, KeyEvent.KEYCODE_ENTER); // "Backup"
        File[] volumes = settings.getExternalFilesDirs(null);
        // Index 1 is the usb directory the shadow returns second.
        File backup = new File(volumes[1], "appForce_2_backup.zip");
        waitFor(backup::exists);
        // The file can exist before writing ends, so the test idles before checking its length.
        idle(3000);
        assertTrue(backup.length() > 0);

        // Changes the value to "fra" after the backup, so the restore has something to undo.
        settings.getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE).edit().putString("selectedTrackLanguage", "fra").commit();
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // "Restore"
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Restore asks for confirmation first, and its OK button starts it.
        confirm.findViewById(R.id.exit_ok_button).performClick();
        // Checks the prefs file on disk, which is the path of the zip's shared_prefs entry.
        File prefs = new File(settings.getFilesDir().getParentFile(), "shared_prefs/AudioTrackPref.xml");
        waitFor(() -> read(prefs).contains("deu"));
        assertTrue(read(prefs).contains("deu"));
    }

    @Test
    public void restoreThatCannotCopyAFileBackReportsTheError() throws Exception {
        SettingActivity settings = openBackupPage();
        File backup = new File(settings.getExternalFilesDirs(null)[1], "appForce_2_backup.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backup))) {
            zip.putNextEntry(new ZipEntry("shared_prefs/AudioTrackPref.xml"));
            zip.write("<map><string name=\"selectedTrackLanguage\">deu</string></map>".getBytes());
            // A name with no trailing slash makes "files" a plain file entry, not a folder.
            zip.putNextEntry(new ZipEntry("files")); // a file where the box has its files folder: it cannot be copied back
            zip.write(1);
        }
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // "Restore"
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok_button).performClick();
        String error = settings.getString(R.string.backup_error_msg);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    /** The box with a USB stick: a second external volume beside the built-in one (the backup goes to the second). */
    @Implements(className = "android.app.ContextImpl")
    public static class UsbVolume extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // "usb" is made beside the built-in directory, under the same parent, and mkdirs makes
            // sure it exists.
            File usb = new File(getExternalFilesDir(type).getParentFile(), "usb");
            usb.mkdirs();
            // The built-in directory comes first and usb second, the order the backup depends on.
            return new File[] {getExternalFilesDir(type), usb};
        }
    }

    /** Home → Settings → Preferences → "Backup and Restore" (the 12th preference), focus on its Backup button. */
    private static SettingActivity openBackupPage() {
        // Navigation: nine downs reach Preferences, right enters its list, eleven downs reach the
        // 12th entry, and right moves onto Backup.
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT); // into the preferences list
        assertTrue(settings.prefListView.isFocused());
        for (int i = 0; i < 11; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        return settings;
    }

    private static String read(File f) {
        try {
            // A missing file, or any read failure, reads as empty, so waitFor keeps polling
            // instead of throwing.
            return f.exists() ? Files.readString(f.toPath()) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
