package app.core;

import android.util.Log;

import org.json.JSONObject;

/**
 * Answer of the activation request sent by ActivityDataSetter: the values it carries are kept on
 * the setter and handed to the activity it was made for (setActivityData). A failed request is
 * only logged.
 */
public final class ActivationResponseHandler implements ResponseCallback, ErrorListener2 {

    public final ActivityDataSetter setter;

    public ActivationResponseHandler(ActivityDataSetter setter) {
        this.setter = setter;
    }

    @Override
    public final void onResponse(String response) {
        ActivityDataSetter setter = this.setter;
        try {
            JSONObject json = new JSONObject(response);
            setter.poster_id = json.optInt("poster_id", setter.poster_id);
            setter.time_stamp = json.optLong("time_stamp", setter.time_stamp);
            setter.title = json.optString("title", setter.title);
            setter.pos_index = json.optInt("pos_index", setter.pos_index);
            setter.timeoutSeconds = json.optInt("timeout", setter.timeoutSeconds);
            ActivityDataSetter.setActivityData(setter, setter.poster_id, setter.time_stamp, setter.title, setter.pos_index, setter.timeoutSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(LoadException2 error) {
        Log.d("ActivityDataSetter", "activation error: " + error);
    }
}
