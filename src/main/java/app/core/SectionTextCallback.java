/*
 * Applies a ResultCallback2 result to the movies section according to its mode. Mode 0 reads the
 * "text" field from the response JSON into the search input and moves the cursor to the end. On
 * API 26 and below, the update is wrapped in a DelayedTask2 and run through runOnUiThread. Any
 * other mode dismisses the pending dialog if it is showing. Failures are printed and otherwise
 * ignored.
 */
package app.core;

import android.os.Build;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;

import org.json.JSONObject;

public final class SectionTextCallback implements ResultCallback2 {
    public final int mode;
    public final ModernM3uExpandMoviesSection section;

    public SectionTextCallback(ModernM3uExpandMoviesSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override
    public final void onResult(DataResponse data_response) {

        switch (this.mode) {
            case 0: {
                try {
                    if (Build.VERSION.SDK_INT > 26) {
                        // Invalid JSON or a missing "text" key throws; the exception is caught
                        // below and the search input is left unchanged.
                        final String str = new JSONObject(data_response.getData()).getString("text");
                        section.searchInput.setText(str);
                        // A selection at the text length puts the cursor after the inserted text.
                        section.searchInput.setSelection(section.searchInput.getText().length());
                    } else {
                        // Older platforms apply the result on the UI thread
                        final DelayedTask2 delayedTask2 = new DelayedTask2(15, this, data_response);
                        section.runOnUiThread(delayedTask2);
                    }
                } catch (final Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    if (section.pendingDialog != null && section.pendingDialog.isShowing()) {
                        section.pendingDialog.dismiss();
                    }
                } catch (final Exception exception2) {
                    exception2.printStackTrace();
                }
            }
        }

    }
}
