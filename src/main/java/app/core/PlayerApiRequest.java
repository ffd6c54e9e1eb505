package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The Xtream portal page's player_api request: sent as a form carrying the page's playerParams
 * (cleared for a GET request).
 */
public final class PlayerApiRequest extends Request3 {
    public final M3uServersFragment fragment;
    public final int mode;

    public PlayerApiRequest(M3uServersFragment fragment, int method, String url, ResponseCallback listener, ErrorListener2 errorListener, int mode) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Map createHeaders() {
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public final Map createParams() {
        return this.fragment.playerParams == null ? null : new HashMap(this.fragment.playerParams);
    }
}
