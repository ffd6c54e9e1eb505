package app.core;

import com.jalvorio.modernz.Mobile.SeriesMobileActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Form POST to the panel's player API for the mobile series screen (the twin of MoviesPostRequest):
 * the body is a copy of the activity's requestParams taken when the request is sent. mode is the
 * caller's request number (0 categories, 1 all series, 2 one series' info); all modes send the
 * same way.
 */
public final class CategoryRequest extends Request {
    public final SeriesMobileActivity activity;
    public final int mode;

    public CategoryRequest(SeriesMobileActivity activity, String url, ResponseCallback listener, ErrorListener2 errorListener, int mode) {
        super(1, url, listener, errorListener);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Map getParams() {
        HashMap params = null;
        if (this.activity.requestParams != null) {
            params = new HashMap();
            for (String key : (Set<String>) this.activity.requestParams.keySet()) {
                params.put(key, String.valueOf(this.activity.requestParams.get(key)));
            }
        }
        return params;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }
}
