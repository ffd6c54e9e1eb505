/*
 * Handles a DataResponse in one of two modes fixed at construction, acting on a movies section.
 * The text mode parses the JSON body, writes its "text" value into the search field and puts the
 * cursor at the end, or on older systems passes the response to a DelayedTask2 run on the UI
 * thread. The other mode dismisses the section's dialog when it is showing.
 */
package app.core;

import android.app.Dialog;
import android.os.Build;
import android.widget.EditText;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;

import org.json.JSONObject;

public final class ResultTextUpdater implements ResultCallback2 {
    public final int mode;
    public final ModernMoviesSection section;

    public ResultTextUpdater(ModernMoviesSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    // Mode 0 puts the "text" of the response into the search field, any other mode closes the dialog.
    @Override
    public final void onResult(DataResponse dataResponse) {
        if (this.mode != 0) {
            try {
                ModernMoviesSection section = this.section;
                Dialog dialog = section.dialog;
                // A null or already hidden dialog is left alone, so repeated results do not
                // dismiss twice.
                if (dialog != null && dialog.isShowing()) {
                    this.section.dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ModernMoviesSection section = this.section;
            try {
                // Only SDK levels above 26 parse and set the text directly on the calling thread;
                // 26 and lower hand the response to the task.
                if (Build.VERSION.SDK_INT > 26) {
                    // A body without "text" or with invalid JSON throws, and the catch leaves the
                    // field unchanged.
                    String string = new JSONObject(dataResponse.getData()).getString("text");
                    section.searchField.setText(string);
                    EditText editText = section.searchField;
                    // The selection index equals the text length, so the cursor lands after the
                    // last character; for "abc" it is 3.
                    editText.setSelection(editText.getText().length());
                    return;
                }
                section.runOnUiThread(new DelayedTask2(18, this, dataResponse));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
