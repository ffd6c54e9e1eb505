package app.core;

import android.view.View;

/**
 * Delayed step posted by Settings screens and their listeners; kind picks the case and source is
 * the screen or listener that posted it. 2 gives the focus back to the language list after a
 * language change; 3 shows the refreshed network status after the short progress; 14 and 17 go on
 * once an M3U direct server has logged in, 20, 23 and 25 once a playlist is ready, 29 once an
 * uploaded playlist's account has logged in (each screen's own follow-up: open the player or
 * close Settings); 21 and 22 take the connecting indicator away after a playlist could not be
 * read; 15, 24 and 28 make a list usable again after an entry was removed or chosen; 6, 7, 10,
 * 11 and 18 empty the PIN field after a wrong PIN (AppHelper) so it can be typed again.
 * Kinds 0 and 1 (group editors' grouping tasks) have no case here yet and do nothing.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object source;

    public DelayedAction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 2: {
                    LanguageSettingsFragment fragment = (LanguageSettingsFragment) this.source;
                    if (fragment.languageList != null) {
                        fragment.languageList.requestFocus();
                    }
                    return;
                }
                case 3: {
                    NetworkSettingsFragment fragment = (NetworkSettingsFragment) ((ItemClickDispatcher) this.source).target;
                    fragment.updateNetworkStatus();
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.statusLayout.setVisibility(View.VISIBLE);
                    fragment.typeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                case 6:
                case 7:
                case 10:
                case 11:
                case 18:
                    if (((AppHelper) this.source).primary instanceof com.poovam.pinedittextfield.SquarePinField) {
                        ((com.poovam.pinedittextfield.SquarePinField) ((AppHelper) this.source).primary).setText("");
                    }
                    return;
                case 14:
                case 17:
                    ((LoginResponseHandler) this.source).host.openSettings();
                    return;
                case 15: {
                    M3uDirectServersFragment fragment = ((ServerItemClickListener) this.source).fragment;
                    fragment.serverGrid.requestFocus();
                    return;
                }
                case 20:
                case 23:
                    ((PlaylistResponseCallback) this.source).activity.openPlayer();
                    return;
                case 21:
                case 22:
                    ((RetryingFetchTask) this.source).owner.hideConnectingIndicator();
                    return;
                case 24:
                    ((PlaylistDeleteClickListener) this.source).fragment.setFocusableEnabled(true);
                    return;
                case 25:
                    ((M3uPlaylistFragment) ((AppAsyncTask) this.source).target).openPlayer();
                    return;
                case 28:
                    ((PlaylistClickListener) this.source).fragment.setFocusableAll(true);
                    return;
                case 29:
                    ((AccountLoginCallback) this.source).host.openPlayerOrSettings();
                    return;
                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
