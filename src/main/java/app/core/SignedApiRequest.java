/*
 * Builds the header map for an API request whose method, URL and callbacks go to Request3. Each
 * getHeaders call creates a fresh HashMap, and each of the four mode branches puts the same five
 * entries. The MAC value is read from config.baseDetail at call time, while timestamp and token
 * stay fixed.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends a JSON accept header, a fixed User-Agent, the device MAC,
 * the request timestamp and its token as headers. Timestamp and token are
 * captured at construction time.
 */
public final class SignedApiRequest extends Request3 {

    public final long timestamp;
    public final String token;
    /**
     * Selects a branch in getHeaders; the branches produce equal maps.
     */
    public final int mode;
    public final M3uDirectServersFragment config;

    /**
     * timestamp and token come after the two callbacks in the parameter list, and mode comes last.
     */
    public SignedApiRequest(M3uDirectServersFragment config, int method, String url, ResponseCallback responseCallback, ErrorListener2 errorListener, long timestamp, String token, int mode) {
        super(method, url, responseCallback, errorListener);
        this.mode = mode;
        this.config = config;
        this.timestamp = timestamp;
        this.token = token;
    }

    @Override
    public final Map getHeaders() {
        int mode = this.mode;
        String str = this.token;
        long j = this.timestamp;
        M3uDirectServersFragment config = this.config;
        switch (mode) {
            case 0: {
                HashMap baseHeaders = new HashMap<>();
                // The catch swallows any exception while the map is filled, so a null config stops
                // at X-MAC and the map goes out with only Accept and User-Agent.
                try {
                    baseHeaders.put("Accept", "application/json");
                    baseHeaders.put("User-Agent", "YOUR_USER_AGENT");
                    baseHeaders.put("X-MAC", config.baseDetail);
                    // The timestamp is sent as its decimal text, so 12345 becomes 12345.
                    baseHeaders.put("X-Timestamp", String.valueOf(j));
                    // A null token is stored as a null value, which HashMap allows.
                    baseHeaders.put("X-Token", str);
                } catch (Exception e) {
                }
                return baseHeaders;
            }
            case 1: {
                HashMap baseHeaders = new HashMap<>();
                try {
                    baseHeaders.put("Accept", "application/json");
                    baseHeaders.put("User-Agent", "YOUR_USER_AGENT");
                    baseHeaders.put("X-MAC", config.baseDetail);
                    baseHeaders.put("X-Timestamp", String.valueOf(j));
                    baseHeaders.put("X-Token", str);
                } catch (Exception e) {
                }
                return baseHeaders;
            }
            case 2: {
                HashMap baseHeaders = new HashMap<>();
                try {
                    baseHeaders.put("Accept", "application/json");
                    baseHeaders.put("User-Agent", "YOUR_USER_AGENT");
                    baseHeaders.put("X-MAC", config.baseDetail);
                    baseHeaders.put("X-Timestamp", String.valueOf(j));
                    baseHeaders.put("X-Token", str);
                } catch (Exception e) {
                }
                return baseHeaders;
            }
            default: {
                HashMap baseHeaders = new HashMap<>();
                try {
                    baseHeaders.put("Accept", "application/json");
                    baseHeaders.put("User-Agent", "YOUR_USER_AGENT");
                    baseHeaders.put("X-MAC", config.baseDetail);
                    baseHeaders.put("X-Timestamp", String.valueOf(j));
                    baseHeaders.put("X-Token", str);
                } catch (Exception e) {
                }
                return baseHeaders;
            }
        }
    }
}
