/*
 * Builds a request for the channels screen. Its body parameters are copied from the activity's
 * params map at the moment getParams is called, and its header declares a form-urlencoded body.
 * mode is kept for both overrides, but the shown branches return the same results for every value.
 */
package app.core;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ChannelsPostRequest extends Request {
    public final ExoMobileChannelsActivity activity;
    public final int mode;
    public ChannelsPostRequest(ExoMobileChannelsActivity activity, String str, ChannelsResponseHandler listener, ChannelsResponseHandler channelsResponseHandler, int i) {
        // The constant 1 and the URL string are passed on to the Request constructor, together
        // with both handlers.
        super(1, str, listener, channelsResponseHandler);
        this.mode = i;
        this.activity = activity;
     }

    public final Map getParams() {
        switch (this.mode) {
            case 0: {
                ExoMobileChannelsActivity activity = this.activity;
                HashMap params = null;
                // When the activity has no params, the method returns null rather than an empty
                // map. Each value is cast to String, so a value of another type throws
                // ClassCastException here.
                if (activity.params != null) {
                    params = new HashMap();
                    for (String key : (Set<String>) activity.params.keySet()) {
                        params.put(key, (String) activity.params.get(key));
                    }
                }
                return params;
            }
            default: {
                ExoMobileChannelsActivity activity = this.activity;
                HashMap params = null;
                if (activity.params != null) {
                    params = new HashMap();
                    for (String key : (Set<String>) activity.params.keySet()) {
                        params.put(key, (String) activity.params.get(key));
                    }
                }
                return params;
            }
        }
    }

    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default:
                return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }
    }
}
