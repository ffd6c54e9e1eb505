/*
 * Describes one HTTP request whose behaviour is picked by an integer variant fixed at
 * construction. The superclass receives the method, URL and the two callbacks, while this class
 * supplies request headers and an optional cached parameter map drawn from the host activity.
 * Header maps are rebuilt on every call from the stored token, the stored timestamp and the
 * activity's current device id, so a change to that id between calls is reflected. Only variants
 * 17 and 18 expose cached parameters, and every variant returns the same header set.
 */
package app.core;

import com.jalvorio.modernz.HomeActivity;

import java.util.HashMap;
import java.util.Map;

public final class ApiRequest5 extends Request {
    /**
     * Captured once at construction, so repeated calls to getHeaders always send the same
     * X-Timestamp value as decimal text.
     */
    public final long timestamp;
    /**
     * Selects the branch in both overrides; only 17 and 18 change the cached-map result, since
     * every header branch builds identical maps.
     */
    public final int variant;
    /**
     * Sent verbatim as X-Token; a null token is stored as a null map value because HashMap accepts
     * nulls.
     */
    public final String token;
    /**
     * Read on every call rather than copied, supplying deviceId for the headers and extraParams
     * for the cached map.
     */
    public final HomeActivity activity;

    /**
     * Arguments are stored without checks; a null activity only surfaces later, as a thrown
     * exception in getCachedMap for variants 17 or 18, or silently inside getHeaders.
     */
    public ApiRequest5(HomeActivity activity, int method, String url, ResponseCallback listener, ErrorListener2 module, long timestamp, String token, int variant) {
        super(method, url, listener, module);
        this.variant = variant;
        this.activity = activity;
        this.timestamp = timestamp;
        this.token = token;
    }

    /**
     * Returns the activity's extraParams map itself for variants 17 and 18, so callers see the
     * live map rather than a snapshot; any other variant yields null.
     */
    @Override
    public final Map getCachedMap() {
        HomeActivity activity = this.activity;
        HashMap map = null;
        switch (this.variant) {
            case 17:
                HashMap extraParams = activity.extraParams;
                // The ternary falls back to the local map, which is always null here, so a missing
                // extraParams simply gives null.
                return extraParams != null ? extraParams : map;
            case 18:
                HashMap extraParams2 = activity.extraParams;
                // Same as variant 17; a null activity throws NullPointerException here because no
                // catch surrounds the lookup.
                return extraParams2 != null ? extraParams2 : map;
            default:
                // Variants 0 to 16 and anything above 18, including negative values, carry no
                // cached parameters.
                return null;
        }
    }

    /**
     * Each branch allocates a fresh HashMap, so a caller that edits the result cannot affect later
     * calls; iteration order of the five keys is not insertion order.
     */
    @Override
    public final Map getHeaders() {
        switch (this.variant) {
            // Example: token "abc", timestamp 42 and deviceId "d1" give Accept=application/json,
            // User-Agent=YOUR_USER_AGENT, X-MAC=d1, X-Timestamp=42, X-Token=abc.
            case 0: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                // The puts run in order inside one try, so a failure at X-MAC, such as a null
                // activity, leaves only Accept and User-Agent in the returned map.
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    // String.valueOf renders the long in plain decimal with a leading minus when
                    // negative, so -5 becomes "-5".
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                // The map is returned even when the try block stopped early, so callers may
                // receive fewer than five headers.
                return hashMap;
            }
            // Variant 1 produces exactly the same headers as variant 0.
            case 1: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 2 shares the variant 0 logic, including the partial-map result when the
            // deviceId lookup fails.
            case 2: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 3 builds the same five-key map; a null deviceId is stored as a null X-MAC
            // value, not skipped.
            case 3: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 4 is indistinguishable from variant 0 in both key set and values.
            case 4: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 5 repeats the variant 0 headers, reading deviceId at call time.
            case 5: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 6 sends the identical header set; only the stored fields differ between
            // requests.
            case 6: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 7 likewise returns the standard five headers.
            case 7: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 8 yields the standard header set built from token, timestamp and deviceId.
            case 8: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 9 returns the same map contents as every other branch.
            case 9: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 10 matches variant 0; an empty token still produces an X-Token entry with an
            // empty value.
            case 10: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 11 produces the common headers with no variant-specific additions.
            case 11: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 12 sends the standard headers unchanged.
            case 12: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 13 follows the shared pattern, so its timestamp header equals the
            // constructor argument.
            case 13: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 14 builds the common five-header map.
            case 14: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 15 returns the same headers as variant 0.
            case 15: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 16 also builds the standard map; unlike 17, it has no cached parameters.
            case 16: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 17 pairs these standard headers with the activity's extraParams returned by
            // getCachedMap.
            case 17: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
            // Variant 18 lands here and, like every unlisted value, still gets the full header set
            // alongside its cached parameters.
            default: {
                String token = this.token;
                long timestamp = this.timestamp;
                HomeActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", activity.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                } catch (Exception e) {
                }
                return hashMap;
            }
        }
    }
}
