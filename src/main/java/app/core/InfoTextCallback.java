/*
 * Parses a JSON response and, when it holds a non-empty "tv_text" string, shows that text in the
 * activity's info view. Request errors are ignored, as are parse or view failures, so the view
 * stays hidden or unchanged.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import org.json.JSONObject;

public final class InfoTextCallback implements ResponseCallback, ErrorListener2 {
    public final ActivityTaskRunnable task;

    public InfoTextCallback(ActivityTaskRunnable task) {
        this.task = task;
    }

    @Override
    public final void onUpdate(LoadException2 volleyError) {
    }

    @Override
    public final void onResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("tv_text") && !jSONObject.getString("tv_text").isEmpty()) {
                TextView textView = (TextView) this.task.activity.findViewById(R.id.info_tv);
                textView.setVisibility(View.VISIBLE);
                textView.setText(jSONObject.getString("tv_text"));
            }
        } catch (Exception e) {
        }
    }
}
