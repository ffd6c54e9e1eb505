package app.core;

import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

/**
 * Buttons of Settings → Preferences → Backup and restore. Index 0 (backup) prepares the backup
 * folder on the second storage volume and starts the backup with its progress dialog; index 1
 * (restore) finds the same folder and hands over to the settings screen, which asks for
 * confirmation before restoring.
 */
public final class BackupRestoreClickListener implements View.OnClickListener {
    public final BackupRestoreFragment fragment;
    public final int index;

    public BackupRestoreClickListener(BackupRestoreFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        BackupRestoreFragment fragment = this.fragment;
        try {
            if (this.index == 0) {
                if (BackupRestoreFragment.prepareBackupDirectory(fragment)) {
                    BackupRestoreFragment.showBackupDialog(fragment);
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.backup_error_msg), Toast.LENGTH_SHORT).show();
                }
            } else if (!BackupRestoreFragment.prepareBackupDirectory(fragment)) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.backup_error_msg), Toast.LENGTH_SHORT).show();
            } else if (fragment.getActivity() instanceof SettingActivity) {
                ((SettingActivity) fragment.getActivity()).todo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
