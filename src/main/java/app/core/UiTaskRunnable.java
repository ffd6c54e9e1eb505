package app.core;

import android.view.View;

/**
 * Delayed UI step posted by many background listeners and tasks; kind picks the case and source
 * is the listener or task that posted it. Settings → Portals and backup kinds: 0, 1 and 2 close
 * Settings with result 20 once an M3U portal is ready (PortalResponseListener,
 * PortalResponseHandler), 3 makes the M3U portals list usable again after a removal
 * (M3uServerItemListener), 7 and 8 close the backup and restore dialogs once they show 100 %
 * (BackupRestoreTask), 14 and 15 take the connecting indicator away after the portal data could
 * not be read (ServerResponseListener); 4, 16 and 17 empty the PIN field after a wrong PIN
 * (AppHelper) so it can be typed again.
 * Timeshift kinds 21, 22, 23, 25, 26 and 29 and the reset's kind 10 are DelayedTask3's steps of the same number (next programme,
 * stream start, Stalker resume, Stalker stream, Stalker case-2 screen and its stream). Kinds 6, 12, 18 and 19 (content screens, EPG) have no case
 * here yet and do nothing.
 */
public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final Object source;

    public UiTaskRunnable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    ((PortalResponseListener) this.source).fragment.notifySettingsActivity();
                    return;
                case 1:
                case 2:
                    ((PortalResponseHandler) this.source).fragment.notifySettingsActivity();
                    return;
                case 3:
                    ((M3uServerItemListener) this.source).owner.setLayoutsFocusable(true);
                    return;
                case 4:
                case 16:
                case 17:
                    if (((AppHelper) this.source).primary instanceof com.poovam.pinedittextfield.SquarePinField) {
                        ((com.poovam.pinedittextfield.SquarePinField) ((AppHelper) this.source).primary).setText("");
                    }
                    return;
                case 7: {
                    BackupRestoreFragment fragment = ((BackupRestoreTask) this.source).fragment;
                    if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
                        fragment.confirmDialog.dismiss();
                    }
                    return;
                }
                case 8: {
                    BackupRestoreFragment fragment = ((BackupRestoreTask) this.source).fragment;
                    if (fragment.restoreDialog != null && fragment.restoreDialog.isShowing()) {
                        fragment.restoreDialog.dismiss();
                    }
                    return;
                }
                case 10: // after Settings → Reset: the default modes and themes are posted (CatalogSource.sendRequest)
                case 21:
                case 22: // the timeshift stream (DelayedTask2 8) starts in LiveTimeshiftM3uActivity's player
                case 23:
                case 25:
                case 26:
                case 29:
                    new DelayedTask3(this.kind, this.source).run();
                    return;
                case 14:
                case 15: {
                    ServersFragment fragment = ((ServerResponseListener) this.source).service;
                    fragment.connectingIndicator.setVisibility(View.GONE);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
