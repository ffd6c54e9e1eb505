package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of the Xtream portal page to the app service, signed like the playlist page's
 * ApiRequest3: the device id (X-MAC), the timestamp and the token go in the headers; a POST sends
 * the page's requestParams as its form.
 */
public final class HeaderRequest3 extends Request3 {
    public final M3uServersFragment fragment;
    public final long timestamp;
    public final String token;
    public final int tag;

    public HeaderRequest3(M3uServersFragment fragment, int method, String url, ResponseCallback listener, ErrorListener2 errorListener,
                          long timestamp, String token, int tag) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.timestamp = timestamp;
        this.token = token;
        this.tag = tag;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        headers.put("Accept", "application/json");
        headers.put("User-Agent", "YOUR_USER_AGENT");
        headers.put("X-MAC", this.fragment.deviceKey);
        headers.put("X-Timestamp", String.valueOf(this.timestamp));
        headers.put("X-Token", this.token);
        return headers;
    }

    @Override
    public final Map getParams() {
        if (this.method != 1 || this.fragment.requestParams == null) {
            return null;
        }
        return new HashMap(this.fragment.requestParams);
    }
}
