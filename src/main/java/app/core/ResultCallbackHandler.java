/*
 * Handles a result callback for a stalker movies section in one of two modes fixed at
 * construction. Kind 0 parses the response data as JSON and puts its text value into the search
 * box. Any other kind dismisses the search dialog if it is showing.
 */
package app.core;

import android.os.Build;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

import org.json.JSONObject;

public final class ResultCallbackHandler implements ResultCallback2 {
    public final int kind;
    public final ModernStalkerExpandMoviesSection section;

    public ResultCallbackHandler(ModernStalkerExpandMoviesSection section, int kindV) {
        this.kind = kindV;
        this.section = section;
    }

    @Override
    public final void onResult(DataResponse response) {
        if (kind == 0){
            try {
                // On API levels above 26 the text is set directly on the calling thread. On 26 and
                // below the work is posted to the UI thread as a DelayedTask2 built with 21, this
                // handler and the response.
                if(Build.VERSION.SDK_INT > 26){
                    JSONObject json;

                    json = new JSONObject(response.getData());
                    final String result = json.getString("text");
                    section.searchEditText.setText(result);
                    // Moves the cursor to the end of the inserted text; for the text abc the
                    // selection index is 3.
                    section.searchEditText.setSelection(section.searchEditText.getText().length());
                }
                else{
                    section.runOnUiThread(new DelayedTask2(21, this, response));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                if (section.searchDialog != null && section.searchDialog.isShowing()) {
                    section.searchDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
