/*
 * Result callback for a series section, chosen by variant. Variant 0 closes the section's detail
 * dialog when it is showing. Every other variant takes a "text" value from the result's JSON and
 * puts it into the section's search input with the cursor after the last character; failures are
 * printed and leave the input unchanged.
 */
package app.core;

import android.os.Build;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import org.json.JSONObject;

public final class SeriesResponseCallback implements ResultCallback2 {
    public final ModernSeriesSection section;
    public final int variant;

    public SeriesResponseCallback(ModernSeriesSection section, int variant) {
        this.variant = variant;
        this.section = section;
    }

    @Override
    public final void onResult(DataResponse data) {
        switch (variant) {
            case 0:
                try {
                    // Checking for null and isShowing means dismiss is called only on a dialog
                    // that exists and is showing.
                    if (section.detailDialog != null && section.detailDialog.isShowing()) {
                        section.detailDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Above API 26 the text is applied on the calling thread. At 26 or below, the
                    // data goes to DelayedTask2 run through runOnUiThread.
                    if (Build.VERSION.SDK_INT > 26) {
                        // A body that is not valid JSON or has no "text" field throws here and is
                        // caught, so the search input keeps its old contents.
                        JSONObject response = new JSONObject(data.getData());
                        String text = response.getString("text");
                        this.section.searchInput.setText(text);
                        // Setting the selection at the text length places the cursor at the end,
                        // so further typing appends to the text.
                        this.section.searchInput.setSelection(this.section.searchInput.getText().length());
                    } else {
                        section.runOnUiThread(new DelayedTask2(20, this, data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
