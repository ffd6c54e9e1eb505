package app.core;

import android.os.Build;

import com.jalvorio.modernz.XModernTvActivity;

import org.json.JSONObject;

/**
 * Writes the "text" field of a DataResponse into the activity's search field. Older platforms
 * apply it on the UI thread through DelayedTask2 type 16.
 */
public final class TextResponseCallback implements ResultCallback2 {
    public final XModernTvActivity section;

    public TextResponseCallback(XModernTvActivity section) {
        this.section = section;
    }

    @Override
    public final void onResult(DataResponse dataResponse) {
        try {
            if (Build.VERSION.SDK_INT > 26) {
                String text = new JSONObject(dataResponse.getData()).getString("text");
                section.inputField.setText(text);
                section.inputField.setSelection(section.inputField.getText().length());
            } else {
                section.runOnUiThread(new DelayedTask2(16, this, dataResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
