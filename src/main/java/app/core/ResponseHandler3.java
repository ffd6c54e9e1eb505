/*
 * Handles replies to a HomeActivity request made for a StreamItem, acting as both the success and
 * the error callback. Each reply is decrypted with the activity's xorDecryptWithKey and parsed as
 * JSON; a non-empty field taken from it replaces the target's name before the target is passed to
 * the activity's connect method. Errors, and in the non-zero mode an empty reply, fall back to
 * connecting with the target unchanged.
 */
package app.core;

import com.jalvorio.modernz.HomeActivity;

import org.json.JSONObject;

public final class ResponseHandler3 implements ResponseCallback, ErrorListener2 {
    public final int mode;
    public final HomeActivity activity;
    public final StreamItem target;

    public ResponseHandler3(HomeActivity homeActivity, StreamItem streamModel, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
        this.target = streamModel;
    }

    @Override
    public final void onResponse(String str) {
        switch (this.mode) {
            case 0:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    // Mode 0 takes the "value" field of the decrypted reply, other modes its "url" field
    public final void handleResponse(String str) {
        switch (this.mode) {
            case 0:
                try {
                    String decrypted = this.activity.xorDecryptWithKey(str);
                    String string = new JSONObject(decrypted).getString("value");
                    // Mode 0: a missing value field makes getString throw, which is only logged,
                    // so no connection is attempted; an empty value also skips the connection.
                    if (string != null && !string.isEmpty()) {
                        StreamItem streamModel = this.target;
                        streamModel.name = string;
                        this.activity.connectXtream(streamModel);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    String decrypted = this.activity.xorDecryptWithKey(str);
                    // An empty array, empty text or an HTML page counts as no answer, and the
                    // target connects with its current name. Example: a reply that decrypts to "
                    // [] " matches after trim.
                    if (decrypted.trim().equals("[]") || decrypted.isEmpty() || decrypted.startsWith("<!DOCTYPE")) {
                        this.activity.connectXtream(this.target);
                        return;
                    }
                    JSONObject json = new JSONObject(decrypted);
                    // A JSON object without url leaves the target unconnected in this mode.
                    if (!json.has("url")) {
                        return;
                    }
                    String url = json.getString("url");
                    StreamItem streamModel2 = this.target;
                    streamModel2.name = url;
                    this.activity.connectXtream(streamModel2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(LoadException2 error) {
        // Every request error, whatever the mode, is logged and the target then connects with its
        // name unchanged.
        switch (this.mode) {
            case 1:
                error.printStackTrace();
                boolean requestFlag = HomeActivity.isServiceActive;
                this.activity.connectXtream(this.target);
                break;
            default:
                error.printStackTrace();
                boolean requestFlag2 = HomeActivity.isServiceActive;
                this.activity.connectXtream(this.target);
                break;
        }
    }
}
