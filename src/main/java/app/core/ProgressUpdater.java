/*
 * Updates the backup and restore UI of a BackupRestoreFragment, one action per mode. Modes 0 and 1
 * set restore progress to 50 and 80 percent; 5 and 6 set backup progress to 30 and 50. Mode 2 and
 * any mode above 6 show the error message and close the restore or backup dialog and video. Mode 3
 * reports that no backup file was found, and mode 4 relaunches the app and ends the process.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import android.widget.VideoView;

import com.jalvorio.modernz.R;

public final class ProgressUpdater implements Runnable {
    public final BackupRestoreFragment fragment;
    /**
     * Chooses the action in run; any value above 6 falls to the backup error branch.
     */
    public final int mode;

    public ProgressUpdater(BackupRestoreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BackupRestoreFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Bar and label are set together so the text matches the bar.
                fragment.restoreProgressBar.setProgress(50);
                fragment.restoreProgressText.setText("50 %");
                return;
            case 1:
                fragment.restoreProgressBar.setProgress(80);
                fragment.restoreProgressText.setText("80 %");
                return;
            case 2:
                try {
                    Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.backup_error_msg),
                            Toast.LENGTH_LONG).show();
                    // The null checks let the error path run even if the dialog or video was never
                    // created.
                    Dialog dialog = fragment.restoreDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    VideoView video = fragment.restoreVideo;
                    if (video != null) {
                        video.stopPlayback();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            case 3:
                // This path assumes restoreVideo and restoreDialog are set; a null one throws out
                // of run.
                fragment.restoreVideo.stopPlayback();
                fragment.restoreDialog.dismiss();
                Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.no_backup_file_found),
                        Toast.LENGTH_SHORT).show();
                return;
            case 4:
                try {
                    Context context = fragment.getContext();
                    // The package's launch intent is turned into a task-restarting intent, so the
                    // app comes back through its launcher activity.
                    Intent intent = context.getPackageManager()
                            .getLaunchIntentForPackage(context.getPackageName());
                    context.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
                    // The process is then ended, so no in-memory state carries over into the
                    // relaunched task.
                    Runtime.getRuntime().exit(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            case 5:
                fragment.backupProgressBar.setProgress(30);
                fragment.backupProgressText.setText("30 %");
                return;
            case 6:
                fragment.backupProgressBar.setProgress(50);
                fragment.backupProgressText.setText("50 %");
                return;
            default:
                try {
                    Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.backup_error_msg),
                            Toast.LENGTH_LONG).show();
                    // The backup flow closes confirmDialog and backupVideo, the counterparts of
                    // the restore fields used in mode 2.
                    Dialog dialog2 = fragment.confirmDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    VideoView video2 = fragment.backupVideo;
                    if (video2 != null) {
                        video2.stopPlayback();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
        }
    }
}
