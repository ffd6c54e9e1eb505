/*
 * Saves the player zapping choice when clicked. Mode 0 writes "nozapping" and any other mode
 * writes "blackzapping", under the playerzapping key in ZappingPreferences. In both cases the
 * linked checkbox is then cleared if it is ticked.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

public final class ZappingModeListener implements View.OnClickListener {
    public final ZappingOptionsFragment host;
    public final CheckBox checkBox;
    public final int mode;

    public ZappingModeListener(ZappingOptionsFragment host, CheckBox checkBox, int mode) {
        this.mode = mode;
        this.host = host;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // getActivity() must be non-null here, so the click has to arrive while the
                // fragment is attached.
                SharedPreferences zappingPrefs = host.getActivity()
                    .getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = zappingPrefs.edit();
                editor.putString("playerzapping", "nozapping");
                // commit writes on the calling thread, and its success result is ignored.
                editor.commit();
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
                break;
            }
            default: {
                SharedPreferences zappingPrefs = host.getActivity()
                    .getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = zappingPrefs.edit();
                editor.putString("playerzapping", "blackzapping");
                editor.commit();
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
                break;
            }
        }
    }
}
