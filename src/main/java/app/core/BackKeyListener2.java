/*
 * Handles back-key presses for two dialogs of the owning BackupRestoreFragment: mode 0 uses the
 * restore dialog, counter and video, and any other mode uses the confirm ones. The first press
 * shows a toast, sets the counter to 1 and consumes the event. The second press dismisses the
 * dialog, stops its video, resets the counter to 0 and returns false.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalvorio.modernz.R;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener {
  /**
   * 0 selects the restore set of fields; every other value selects the confirm set.
   */
  public final int mode;
  public final BackupRestoreFragment owner;

  public BackKeyListener2(BackupRestoreFragment backupRestoreFragment, int i2) {
    this.mode = i2;
    this.owner = backupRestoreFragment;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int i2, KeyEvent keyEvent) {
    int i3 = this.mode;
    BackupRestoreFragment backupRestoreFragment = this.owner;
    switch (i3) {
      case 0:
        // action 0 is a key press, key code 4 is the back key
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i2 != KeyEvent.KEYCODE_BACK) {
          return false;
        }
        int i4 = backupRestoreFragment.restoreBackPresses;
        if (i4 == 0) {
          Toast.makeText(backupRestoreFragment.getActivity(), backupRestoreFragment.getResources().getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
          backupRestoreFragment.restoreBackPresses = 1;
          return true;
        } else if (i4 != 1) {
          return false;
        } else {
          backupRestoreFragment.restoreDialog.dismiss();
          backupRestoreFragment.restoreVideo.stopPlayback();
          backupRestoreFragment.restoreBackPresses = 0;
          // Returning false after the dismiss leaves the event unconsumed, so the dialog's own key
          // handling still sees it.
          return false;
        }
      default:
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i2 != KeyEvent.KEYCODE_BACK) {
          return false;
        }
        int i5 = backupRestoreFragment.confirmBackPresses;
        if (i5 == 0) {
          Toast.makeText(backupRestoreFragment.getActivity(), backupRestoreFragment.getResources().getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
          backupRestoreFragment.confirmBackPresses = 1;
          return true;
        } else if (i5 != 1) {
          return false;
        } else {
          backupRestoreFragment.confirmDialog.dismiss();
          backupRestoreFragment.backupVideo.stopPlayback();
          backupRestoreFragment.confirmBackPresses = 0;
          return false;
        }
    }
  }
}
