/*
 * Callback with two uses, chosen by mode. Mode 0 takes a result whose data is JSON, writes its
 * text field into the section's search box, and places the cursor at the end. Any other mode
 * dismisses the section's detail dialog if it is open.
 */
package app.core;

import android.os.Build;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;

import org.json.JSONObject;

public final class VoiceResultCallback implements ResultCallback2 {

    public final ModernStalkerExpandSeriesSection section;
    /**
     * 0 means the result carries search text. Every other value means dismiss the dialog.
     */
    public final int mode;

    public VoiceResultCallback(ModernStalkerExpandSeriesSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final void onResult(DataResponse item) {
        switch (mode) {
            case 0:
                try {
                    // Above API 26 the result is applied here. At 26 or below it goes through
                    // DelayedTask2(22) on the UI thread.
                    if (Build.VERSION.SDK_INT > 26) {
                        JSONObject jsonObject = new JSONObject(item.getData());
                        // getString throws when the text key is missing. The catch below then only
                        // logs, and the search box keeps its text.
                        String text = jsonObject.getString("text");
                        section.searchInput.setText(text);
                        // Moving the selection to the text length puts the cursor after the last
                        // character. For example, "hello" places it at 5.
                        section.searchInput.setSelection(section.searchInput.getText().length());
                    } else {
                        // DelayedTask2 case 22 receives both this callback and the item, so it can
                        // apply the same text later.
                        section.runOnUiThread(new DelayedTask2(22, this, item));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    // The null and isShowing checks make this a no-op when no dialog exists or it
                    // is already closed.
                    if (section.detailDialog != null && section.detailDialog.isShowing()) {
                        section.detailDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
