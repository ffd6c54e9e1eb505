/*
 * Re-populates a MovieInfoDialog from a VodItem using the stored request parameters. It does this
 * only when force is set and at least 600 ms of uptime have passed since the dialog's
 * lastToggleTime. Any exception is printed and swallowed, so the task never throws to whatever
 * runs it.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

public final class DeferredRequestTask implements Runnable {
    public final Context context;
    public final boolean force;
    public final MovieInfoDialog manager;
    public final VodItem dataSource;
    public final String apiKey;
    public final String userId;
    public final String token;
    public final String locale;
    public final String region;
    public final String version;

    public DeferredRequestTask(BaseActivity activity, MovieInfoDialog manager, VodItem streamItem2, String str, String str2, String str3, String str4, String str5, String str6, boolean z) {
        this.manager = manager;
        this.force = z;
        this.context = activity;
        this.dataSource = streamItem2;
        this.apiKey = str;
        this.userId = str2;
        this.token = str3;
        this.locale = str4;
        this.region = str5;
        this.version = str6;
    }

    @Override
    public final void run() {
        try {
            // With force false the task does nothing at all.
            if (this.force) {
                long uptimeMillis = SystemClock.uptimeMillis();
                MovieInfoDialog dropdownManager = this.manager;
                // Debounce against recent toggles. With lastToggleTime 1000 and uptime 1500 the
                // gap is 500, so nothing happens; at 1600 the gap is 600 and the dialog is
                // populated. uptimeMillis is monotonic, so wall-clock changes can't skip or
                // trigger this.
                if (uptimeMillis - dropdownManager.lastToggleTime >= 600) {
                    MovieInfoDialog.populateFromItem(this.context, dropdownManager, this.dataSource, this.apiKey, this.userId, this.token, this.locale, this.region, this.version, this.force);
                }
            }
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
    }
}
