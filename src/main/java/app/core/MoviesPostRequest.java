package app.core;

import com.jalvorio.modernz.Mobile.MoviesMobileActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Form POST to the panel's player API for the mobile movies screen: the body is a copy of the
 * activity's requestParams (username, password, action and the action's own fields) taken when
 * the request is sent. mode is the caller's request number (0 categories, 1 all movies, 2 one
 * movie's info); all modes send the same way.
 */
public final class MoviesPostRequest extends Request {
    public final MoviesMobileActivity activity;
    public final int mode;

    public MoviesPostRequest(MoviesMobileActivity activity, String url, ResponseCallback listener, ErrorListener2 errorListener, int mode) {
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
                params.put(key, (String) this.activity.requestParams.get(key));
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
