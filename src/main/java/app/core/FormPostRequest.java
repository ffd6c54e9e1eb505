/*
 * Builds a form-encoded request whose body parameters come from the activity's requestParams map
 * and whose single header sets the form content type.
 */
package app.core;

import com.jalvorio.modernz.XModernM3uTvActivity;

import java.util.HashMap;
import java.util.Map;

public final class FormPostRequest extends Request3 {
    public final int kind;
    public final XModernM3uTvActivity activity;

    public FormPostRequest(XModernM3uTvActivity activity, int method, String url,
                           ResponseCallback listener, TvActivityHandler handler, int kind) {
        super(method, url, listener, handler);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Map<String,String> getParams() {
        // Parameters are read when the request asks for them, not at construction; a null map
        // yields null rather than an empty map.
        if (activity.requestParams != null) {
            // A new map holds a copy of the entries, so later changes to requestParams do not
            // alter this result.
            Map<String,String> map = new HashMap<>();
            for (String k : activity.requestParams.keySet()) {
                map.put(k, activity.requestParams.get(k));
            }
            return map;
        }
        return null;
    }

    @Override
    public final Map<String,String> getHeaders() {
        return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
