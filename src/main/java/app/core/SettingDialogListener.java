package app.core;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Buttons of the settings screen's own dialogs. Kind 0 is the restore dialog's OK: it closes the
 * dialog, shows the progress dialog on the backup-and-restore page and starts the restore
 * (BackupRestoreTask kind 1). Kinds 1 and 3 (restore and confirm cancel) only close the dialog.
 * Kind 2 is the account-expired dialog's OK: it closes the dialog and leaves the settings screen.
 */
public final class SettingDialogListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final Dialog dialog;
    public final int kind;

    public SettingDialogListener(SettingActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (this.kind == 2) {
                this.activity.finish();
            } else if (this.kind == 0) {
                BaseFragment page = this.activity.getSupportFragmentManager().findFragmentByTag("fragmentBackupRestore");
                if (page instanceof BackupRestoreFragment) {
                    BackupRestoreFragment fragment = (BackupRestoreFragment) page;
                    // The restore shows the same progress layout as the backup.
                    View layout = LayoutInflater.from(this.activity).inflate(AppConfig.isTv ? R.layout.backup_confirmation_dialog_tv : R.layout.backup_confirmation_dialog, null);
                    fragment.restoreDialog = new Dialog(this.activity);
                    fragment.restoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    fragment.restoreDialog.setContentView(layout);
                    fragment.restoreDialog.setCancelable(false);
                    fragment.restoreProgressBar = layout.findViewById(R.id.backup_horizontal_pb);
                    fragment.restoreProgressText = layout.findViewById(R.id.backup_progress_TV);
                    fragment.restoreVideo = layout.findViewById(R.id.backup_video_view);
                    fragment.restoreDialog.show();
                    new BackupRestoreTask(fragment, 1).execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
