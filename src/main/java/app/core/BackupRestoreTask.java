/*
 * Runs a backup or restore of the app's shared-preferences folder off the UI thread, and mode
 * chooses which. Mode 0 zips the folder into appForce_2_backup.zip under the fragment's
 * backupPath, and any other value unpacks that zip back into the app data directory. onPreExecute
 * sets the matching progress bar to 10 %, doInBackground does the file work, and onPostExecute
 * moves the bar to 100 % and posts a follow-up UiTaskRunnable after 1.5 seconds. All shared state
 * lives on the BackupRestoreFragment: the paths, the progress views and the hasError flag, which
 * the background work sets and the post-execute step reads. Progress from the worker thread is
 * sent through runOnUiThread as ProgressUpdater codes.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class BackupRestoreTask extends AsyncTask<Void, Void, Void> {
    /**
     * 0 selects backup in every callback; any other value selects restore.
     */
    public final int mode;
    public final BackupRestoreFragment fragment;

    public BackupRestoreTask(BackupRestoreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] params) {
        switch (this.mode) {
            case 0:
                runBackupOrRestore();
                return null;
            default:
                runBackupOrRestore();
                return null;
        }
    }

    /**
     * Runs on the UI thread after the work. For backup, the bar reaches 100 % and follow-up code 7
     * is posted only when the confirm dialog is still open and the worker set no error; otherwise
     * nothing more happens. For restore, the bar is filled and code 8 is posted whatever hasError
     * holds.
     */
    public final void handlePostExecute(Void result) {
        switch (this.mode) {
            case 0:
                super.onPostExecute(result);
                if (this.fragment.confirmDialog.isShowing() && !this.fragment.hasError) {
                    this.fragment.backupProgressBar.setProgress(100);
                    this.fragment.backupProgressText.setText("100 %");
                    new Handler().postDelayed(new UiTaskRunnable(7, this), 1500);
                    return;
                }
                return;
            default:
                super.onPostExecute(result);
                try {
                    this.fragment.restoreProgressBar.setProgress(100);
                    this.fragment.restoreProgressText.setText("100 %");
                    new Handler().postDelayed(new UiTaskRunnable(8, this), 1500);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        switch (this.mode) {
            case 0:
                handlePostExecute(result);
                return;
            default:
                handlePostExecute(result);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                this.fragment.backupProgressBar.setProgress(10);
                this.fragment.backupProgressText.setText("10 %");
                return;
            default:
                super.onPreExecute();
                this.fragment.restoreProgressBar.setProgress(10);
                this.fragment.restoreProgressText.setText("10 %");
                return;
        }
    }

    /**
     * Does the blocking file work for the chosen mode on the background thread. Exceptions are
     * caught here rather than thrown; the backup and extraction paths set fragment.hasError and
     * post a ProgressUpdater code.
     */
    public final void runBackupOrRestore() {
        switch (this.mode) {
            case 0:
                // Reset at the start so that a failure from an earlier run does not stop
                // handlePostExecute from completing this one.
                this.fragment.hasError = false;
                try {
                    // restoreDir is reused in both modes to hold the zip file path. An existing
                    // zip at that path is deleted before a new archive is opened on it.
                    this.fragment.restoreDir = new File(this.fragment.backupPath + "/appForce_2_backup.zip");
                    if (this.fragment.restoreDir.exists()) {
                        Log.d("FragmentBackupRestore", "generateZipFileForBackup: in if...");
                        BackupRestoreFragment.deleteRecursive(this.fragment.restoreDir);
                    } else {
                        Log.d("FragmentBackupRestore", "generateZipFileForBackup: in else...");
                    }
                    // Backup and restore open the archive with the same passphrase literal, so a
                    // zip written here can be read back by the restore branch.
                    EncryptedZipFile pg = new EncryptedZipFile(this.fragment.restoreDir.getAbsolutePath(), "password".toCharArray());
                    ParameterSet tg = new ParameterSet();
                    tg.autoRetry = true;
                    tg.retryCount = 4;
                    tg.mode = 3;
                    this.fragment.getHostActivity().runOnUiThread(new ProgressUpdater(this.fragment, 5));
                    // Codes 5 and 6 are posted before and after the folder is added; code 7
                    // reports a failure.
                    pg.addFolder(this.fragment.sharedPrefsDir, tg);
                    this.fragment.getHostActivity().runOnUiThread(new ProgressUpdater(this.fragment, 6));
                    return;
                } catch (Exception e) {
                    this.fragment.hasError = true;
                    this.fragment.getHostActivity().runOnUiThread(new ProgressUpdater(this.fragment, 7));
                    e.printStackTrace();
                    return;
                }
            default:
                this.fragment.hasError = false;
                try {
                    // Staging folder named backup, placed beside the files directory inside the
                    // app data root; the zip is unpacked here before anything is copied into
                    // place.
                    this.fragment.backupDir = new File(this.fragment.getHostActivity().getFilesDir().getParentFile().getAbsolutePath() + "/backup");
                    this.fragment.restoreDir = new File(this.fragment.backupPath + "/appForce_2_backup.zip");
                    if (this.fragment.restoreDir.exists()) {
                        try {
                            try {
                                this.fragment.backupDir.mkdir();
                                new EncryptedZipFile(this.fragment.restoreDir.getAbsolutePath(), "password".toCharArray()).extractAll(this.fragment.backupDir.getAbsolutePath());
                                // The live prefs folder is removed only after extractAll returns,
                                // so a zip that fails to unpack leaves the current settings
                                // untouched.
                                BackupRestoreFragment.deleteRecursive(this.fragment.sharedPrefsDir);
                                this.fragment.getHostActivity().runOnUiThread(new ProgressUpdater(this.fragment, 0));
                                if (this.fragment.backupDir.exists()) {
                                    // Creates each top-level staged directory that is missing from
                                    // the app data root, so copyRecursive has a target; plain
                                    // files are left to the copy.
                                    File[] files = this.fragment.backupDir.listFiles();
                                    for (File file : files) {
                                        File dir = new File(this.fragment.getHostActivity().getFilesDir().getParentFile() + "/" + file.getName());
                                        if (file.isDirectory() && !dir.exists()) {
                                            dir.mkdir();
                                        }
                                    }
                                    this.fragment.getHostActivity().runOnUiThread(new ProgressUpdater(this.fragment, 1));
                                    // A false result is turned into an exception so that it takes
                                    // the same error path as other failures, with code 2.
                                    if (!BackupRestoreFragment.copyRecursive(this.fragment.backupDir, this.fragment.getHostActivity().getFilesDir().getParentFile())) {
                                        throw new IOException("restore copy failed");
                                    }
                                }
                                // The staging folder is deleted only when the restore succeeded.
                                if (!this.fragment.hasError) {
                                    BackupRestoreFragment.deleteRecursive(this.fragment.backupDir);
                                    return;
                                }
                                return;
                            } catch (Exception e2) {
                                this.fragment.hasError = true;
                                this.fragment.getHostActivity().runOnUiThread(new ProgressUpdater(this.fragment, 2));
                                e2.printStackTrace();
                                if (!this.fragment.hasError) {
                                    this.fragment.backupDir.delete();
                                    return;
                                }
                                return;
                            }
                        } catch (Throwable throwable) {
                            if (!this.fragment.hasError) {
                                this.fragment.backupDir.delete();
                            }
                            throw throwable;
                        }
                    } else {
                        // With no zip at backupPath, the run is reported as an error with code 3
                        // and no files are changed.
                        this.fragment.hasError = true;
                        this.fragment.getHostActivity().runOnUiThread(new ProgressUpdater(this.fragment, 3));
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
