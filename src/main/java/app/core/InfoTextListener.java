/*
 * Shows server-supplied text in the activity's info view. onResponse parses the response body as
 * JSON and, when a non-empty "tv_text" string is present, makes the info view visible and sets
 * that text; error responses are ignored.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import org.json.JSONObject;

public final class InfoTextListener implements ResponseCallback, ErrorListener2 {
    public final PlayerTickRunnable tickRunnable;

    public InfoTextListener(PlayerTickRunnable playerTickRunnable) {
        this.tickRunnable = playerTickRunnable;
    }

    @Override
    public final void onErrorResponse(LoadException2 error) {
    }

    @Override
    public final void onResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A missing key, empty text or unparsable JSON leaves the view as it was, because the
            // catch swallows any failure.
            if (jSONObject.has("tv_text") && !jSONObject.getString("tv_text").isEmpty()) {
                TextView textView = (TextView) this.tickRunnable.activity.findViewById(R.id.info_tv);
                textView.setVisibility(View.VISIBLE);
                textView.setText(jSONObject.getString("tv_text"));
            }
        } catch (Exception ignored) {
        }
    }
}
