/*
 * Runs the backup and restore screen. onCreateView inflates a TV or phone layout, points
 * sharedPrefsDir at the app's shared_prefs folder, and gives each button key and click listeners
 * built with this fragment and an index, 0 for backup and 1 for restore. prepareBackupDirectory
 * derives a backup folder from the second external files directory and creates it.
 * showBackupDialog opens a full-screen, non-cancelable dialog with a video and then starts a
 * BackupRestoreTask in mode 0. copyRecursive and deleteRecursive are static file-tree helpers, and
 * the public fields expose views, dialogs, paths and counters to the helper objects that receive
 * this fragment.
 */
package app.core;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalvorio.modernz.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BackupRestoreFragment extends BaseFragment {

    public boolean operationRunning = false;
    public boolean hasError;
    // Set once the fragment is destroyed; delayed restore steps stop then.
    public boolean isFinishing;
    /**
     * Set by prepareBackupDirectory; it stays null until that method finds two usable storage
     * directories.
     */
    public String backupPath;
    public File sharedPrefsDir;
    public File restoreDir;
    public File backupDir;
    public View rootView;
    public Button backupButton;
    public Button restoreButton;
    public Dialog confirmDialog;
    public ProgressBar backupProgressBar;
    public int confirmBackPresses = 0;
    public int restoreBackPresses = 0;
    public TextView backupProgressText;
    public VideoView backupVideo;
    public ProgressBar restoreProgressBar;
    public Dialog restoreDialog;
    public TextView restoreProgressText;
    public VideoView restoreVideo;

    /**
     * Returns true only when the activity is attached and at least two external files directories
     * come back with the first two non-null. In every other case backupPath is left untouched and
     * false is returned.
     */
    public static boolean prepareBackupDirectory(BackupRestoreFragment fragment) {
        HostActivity activity = fragment.getActivity();
        boolean hasPrepared = false;
        if (activity != null) {
            Object shared = ThemeConstants.SHARED;
            File[] files = StorageUtils.getExternalFilesDirs(fragment.getActivity(), null);
            if (files.length > 1 && files[0] != null && files[1] != null) {
                fragment.backupPath = files[1].getAbsolutePath();
                // Swaps the app-specific files segment for a folder under Download on the same
                // volume; if the segment is not found, the path is kept as is. replaceAll reads
                // its first argument as a regular expression.
                fragment.backupPath = fragment.backupPath.replaceAll("Android/data/com.example.tvapp/files",
                        "Download/TvAppBackup/");
                Log.i("FragmentBackupRestore", "after: "+fragment.backupPath);
                File dir = new File(fragment.backupPath);
                // mkdirs also creates any missing parent folders.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                ////////////use------   "files[1]"  for backup  //////////////////////
                long extStorageAvailableBytes = files[1].getFreeSpace();

                hasPrepared = true;
            }
        }
        return hasPrepared;
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so the backup
     * task is not started if setup fails before the last step.
     */
    public static void showBackupDialog(BackupRestoreFragment fragment) {
        try {
            fragment.confirmDialog = new Dialog(fragment.getActivity());
            View inflate = AppConfig.isTv ? LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.backup_confirmation_dialog_tv, null)
                    : LayoutInflater.from(fragment.getActivity())
                            .inflate(R.layout.backup_confirmation_dialog, null);
            fragment.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fragment.confirmDialog.setContentView(inflate);

            // Not cancelable, so Back does not dismiss the dialog by itself; key presses reach the
            // BackKeyListener2 set below.
            fragment.confirmDialog.setCancelable(false);
            fragment.backupProgressBar = inflate.findViewById(R.id.backup_horizontal_pb);
            fragment.backupProgressText = inflate.findViewById(R.id.backup_progress_TV);
            fragment.backupVideo = inflate.findViewById(R.id.backup_video_view);
            Uri video = Uri.parse("android.resource://" + fragment.getActivity().getPackageName() + "/2131886080");
            fragment.backupVideo.setVideoURI(video);
            fragment.backupVideo.start();
            fragment.backupVideo.setOnPreparedListener(new LoopingPreparedListener(1));
            try {
                // A failure while styling the window is only printed, and the dialog is still
                // shown and the task still started.
                fragment.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Multiplying by 1 keeps the screen size unchanged, so the dialog is laid out at
                // the full display width and height.
                int i = fragment.getResources().getDisplayMetrics().widthPixels * 1;
                int i2 = fragment.getResources().getDisplayMetrics().heightPixels * 1;
                fragment.confirmDialog.getWindow().setLayout(i, i2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.confirmDialog.setOnKeyListener(new BackKeyListener2(fragment, 1));
            fragment.confirmDialog.show();
            // Started right after show(), so the task runs while the dialog is visible.
            new BackupRestoreTask(fragment, 0).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain files are copied byte for byte in 1 KB chunks. For a directory, dst is created and
     * then each child is copied. An exception in one child is caught inside that call, so its
     * siblings are still copied; false tells the caller that something was not copied.
     */
    public static boolean copyRecursive(File src, File dst) {
        try {
            if (!src.isDirectory()) {
                InputStream in = new FileInputStream(src);
                try {
                    OutputStream out = new FileOutputStream(dst);
                    try {
                        // Transfer bytes from in to out
                        byte[] buf = new byte[1024];
                        int len;
                        // read returns -1 at end of file, which ends the loop; each pass writes
                        // only the len bytes actually read.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        // The nested finally blocks close the output before the input, and the
                        // input is still closed if opening the output throws.
                        out.close();
                    }
                } finally {
                    in.close();
                }
                return true;
            }
            if (!dst.exists()) {
                // mkdir creates only the last level, which is enough during recursion because the
                // parent call has already created dst's parent.
                dst.mkdir();
            }
            // list returns null on an I/O error; the loop then throws, and the catch returns false
            // for this directory.
            String list[] = src.list();
            boolean copied = true;
            for (String aList : list) {
                // &= does not short-circuit, so every child is visited even after an earlier one
                // fails.
                copied &= copyRecursive(new File(src, aList), new File(dst, aList));
            }
            return copied;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Children are removed before the directory itself because File.delete fails on a non-empty
     * directory. The boolean result of delete is ignored, and exceptions are printed, so failures
     * are not reported to the caller.
     */
    public static void deleteRecursive(File dir) {
        try {
            if (dir.isDirectory()) {
                for (File child : dir.listFiles()) {
                    deleteRecursive(child);
                }
            }
            dir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppConfig.isTv ? R.layout.fragment_back_up_and_restore_tv
                : R.layout.fragment_back_up_and_restore, container, false);
        // The parent of the internal files directory is the app's data folder, which holds
        // shared_prefs.
        sharedPrefsDir = new File(getActivity().getFilesDir().getParentFile().getAbsolutePath() + "/shared_prefs");
        backupButton = rootView.findViewById(R.id.backup_btn);
        restoreButton = rootView.findViewById(R.id.restore_btn);

        // The same index, 0 or 1, tells the backup and restore buttons apart in both the key and
        // click listener objects.
        backupButton.setOnKeyListener(new SettingKeyListener(this, 0));
        restoreButton.setOnKeyListener(new SettingKeyListener(this, 1));

        backupButton.setOnClickListener(new BackupRestoreClickListener(this, 0));
        restoreButton.setOnClickListener(new BackupRestoreClickListener(this, 1));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinishing = true;
    }
}
