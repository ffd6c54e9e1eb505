/*
 * Builds a request whose extra headers depend on mode, and carries the fragment, timestamp and
 * token needed to fill them. The constructor hands method, url and both handlers to Request.
 * getOptionalHeaders and buildHeaders then read the stored fields whenever the request asks for
 * them.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ApiRequest2 extends Request {

    public final int mode;

    public final AppPasswordFragment config;
    public final long timestamp;
    public final String token;

    public ApiRequest2(AppPasswordFragment appPasswordFragment, int method, String url, PasswordResultHandler listener, PasswordResultHandler errorListener, long timestamp, String token, int i) {

        super(method, url, listener, errorListener);
        this.config = appPasswordFragment;
        this.timestamp = timestamp;
        this.token = token;
        this.mode = i;
    }

    @Override
    public Map getOptionalHeaders() {
        // Mode 0 returns the fragment's hashMap. Every other mode returns null.
        switch (this.mode) {
            default:
                return null;
            case 0:
                return this.config.hashMap;
        }
    }

    @Override
    public Map buildHeaders() {
        switch (this.mode) {
            case 0:
                HashMap<String, String> headers = new HashMap<>();
                // If config is null, reading deviceInfo throws, and the catch leaves only Accept
                // and User-Agent in the map. A null token is stored as a null value, which HashMap
                // allows.
                try {

                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.deviceInfo);
                    // The timestamp is sent as its plain decimal string, so 42 becomes "42".
                    headers.put("X-Timestamp", String.valueOf(timestamp));
                    headers.put("X-Token", token);

                } catch (Exception ignored) {
                }

                return headers;
            // Every mode other than 0 produces the same five headers as mode 0.
            default:
                HashMap<String, String> headers2 = new HashMap<>();
                try {
                    headers2.put("Accept", "application/json");
                    headers2.put("User-Agent", "honey_carmina_ham");
                    headers2.put("X-MAC", config.deviceInfo);
                    headers2.put("X-Timestamp", String.valueOf(timestamp));
                    headers2.put("X-Token", token);
                } catch (Exception ignored) {
                }
                return headers2;
        }
    }

}
