/*
 * Runnable run on a SettingActivity, with its mode choosing the action. Modes 0 and 1 find the
 * ServersFragment by tag and search the stored short codes for a value equal to the trimmed input.
 * A match updates the portal with that entry's key; otherwise a new portal is created from the
 * input. Mode 1 first clears the activity's two spinner-ready flags. Any other mode writes the
 * value as the MAC of every stored server and shows a restart notice.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.Map;

public final class SettingsUpdateTask implements Runnable {
    public final SettingActivity activity;
    public final int mode;
    public final String value;

    /**
     * The parameter order differs from the field order: the string becomes the value and the int
     * chooses the mode.
     */
    public SettingsUpdateTask(SettingActivity settingActivity, String str, int i) {
        this.mode = i;
        this.activity = settingActivity;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                SettingActivity settingActivity = this.activity;
                String value = this.value;
                String code = "";
                boolean flag = false;
                // Null when no fragment is attached under that tag; then nothing changes and only
                // a debug line is logged.
                ServersFragment serversFragment = (ServersFragment) settingActivity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                if (serversFragment != null) {
                    Map<String, ?> all = settingActivity.getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE).getAll();
                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        // The stored value, not the key, is compared with the trimmed input, and
                        // the first match wins; e.g. an entry with value "ABC" matches the input "
                        // ABC " and its key is passed on.
                        if (entry.getValue().toString().equals(value.trim())) {
                            code = entry.getKey().toString();
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        Log.e("SettingActivity", "run: matching....");
                        serversFragment.updatePortal(value.trim(), code);
                        return;
                    } else {
                        Log.e("SettingActivity", "run: not matching...");
                        serversFragment.createPortal(value.trim());
                        return;
                    }
                }
                Log.d("SettingActivity", "run: in else ||||||||||||||||||");
                return;
            }
            case 1: {
                SettingActivity settingActivity = this.activity;
                String value = this.value;
                // The flags are cleared before the lookup, so they are reset even when the
                // fragment is missing.
                settingActivity.sampleSpinnerReady = false;
                settingActivity.portalSampleSpinnerReady = false;
                ServersFragment serversFragment = (ServersFragment) settingActivity.getSupportFragmentManager().findFragmentByTag("ServersFragment");
                if (serversFragment != null) {
                    Map<String, ?> all = settingActivity.getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE).getAll();
                    String code = "";
                    boolean flag = false;
                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        // Same search as mode 0, by value, with the matching entry's key sent to
                        // updatePortal.
                        if (entry.getValue().toString().equals(value.trim())) {
                            flag = true;
                            code = entry.getKey().toString();
                            break;
                        }
                    }
                    if (flag) {
                        Log.d("SettingActivity", "run: matching....");
                        serversFragment.updatePortal(value.trim(), code);
                        return;
                    } else {
                        Log.d("SettingActivity", "run: not matching...");
                        serversFragment.createPortal(value.trim());
                        return;
                    }
                }
                return;
            }
            default:
                try {
                    // On failure the exception is only logged and no toast is shown.
                    ServerDatabase.getInstance(this.activity).updateMacOfAllServers(this.value);
                    // The notice stays up for the long toast duration.
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.to_apply_changes_app_ll_restart), Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
