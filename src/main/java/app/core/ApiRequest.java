/*
 * Carries the settings for one API call and supplies its HTTP headers and body parameters, both
 * chosen by the integer type given at construction. The constructor passes the method, URL and the
 * two listeners to the superclass and keeps the config fragment, timestamp and token. buildHeaders
 * reads the config's deviceKey together with the stored timestamp and token. buildParams reads the
 * config's codeParams or requestParams map. Both methods read the config fragment each time they
 * run, not at construction, so changes to its key or maps made in between show up in the request.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApiRequest extends Request {
    /**
     * Selects the parameter variant: buildParams handles 0 to 3, 8 and 9 and returns null for any
     * other value, while buildHeaders gives every value the same result.
     */
    public final int type;
    public final ServersFragment config;
    /**
     * Sent as the X-Timestamp header, turned into a decimal string by String.valueOf.
     */
    public final long timestamp;
    /**
     * Sent unchanged as X-Token; a null token becomes a null map value, since HashMap accepts null
     * values.
     */
    public final String token;

    public ApiRequest(ServersFragment config, int method, String url, ResponseCallback errorListener, ErrorListener2 responseListener, long timestamp, String token, int type) {
        // The two listener arguments go to the superclass in the order they were received, after
        // the method code and URL.
        super(method, url, errorListener, responseListener);
        this.type = type;
        this.config = config;
        this.timestamp = timestamp;
        this.token = token;
    }

    @Override
    public final Map buildHeaders() {
        // Every case below, including default, builds the same five headers, so type does not
        // change the header set. A new map is returned on each call, so a caller can modify it
        // without affecting this request.
        int i = this.type;
        String str = this.token;
        long j = this.timestamp;
        ServersFragment config = this.config;
        switch (i) {
            case 0:
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    // A null config throws NullPointerException here, which the catch absorbs, so
                    // the map comes back holding only Accept and User-Agent.
                    hashMap.put("X-MAC", config.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(j));
                    hashMap.put("X-Token", str);
                } catch (Exception e2) {
                }
                return hashMap;
            case 1:
                HashMap hashMap2 = new HashMap();
                try {
                    hashMap2.put("Accept", "application/json");
                    hashMap2.put("User-Agent", "honey_carmina_ham");
                    hashMap2.put("X-MAC", config.deviceKey);
                    hashMap2.put("X-Timestamp", String.valueOf(j));
                    hashMap2.put("X-Token", str);
                } catch (Exception e3) {
                }
                return hashMap2;
            case 2:
                HashMap hashMap3 = new HashMap();
                try {
                    hashMap3.put("Accept", "application/json");
                    hashMap3.put("User-Agent", "honey_carmina_ham");
                    hashMap3.put("X-MAC", config.deviceKey);
                    hashMap3.put("X-Timestamp", String.valueOf(j));
                    hashMap3.put("X-Token", str);
                } catch (Exception e4) {
                }
                return hashMap3;
            case 3:
                HashMap hashMap4 = new HashMap();
                try {
                    hashMap4.put("Accept", "application/json");
                    hashMap4.put("User-Agent", "honey_carmina_ham");
                    hashMap4.put("X-MAC", config.deviceKey);
                    hashMap4.put("X-Timestamp", String.valueOf(j));
                    hashMap4.put("X-Token", str);
                } catch (Exception e5) {
                }
                return hashMap4;
            case 4:
                HashMap hashMap5 = new HashMap();
                try {
                    hashMap5.put("Accept", "application/json");
                    hashMap5.put("User-Agent", "honey_carmina_ham");
                    hashMap5.put("X-MAC", config.deviceKey);
                    hashMap5.put("X-Timestamp", String.valueOf(j));
                    hashMap5.put("X-Token", str);
                } catch (Exception e6) {
                }
                return hashMap5;
            case 5:
                HashMap hashMap6 = new HashMap();
                try {
                    hashMap6.put("Accept", "application/json");
                    hashMap6.put("User-Agent", "honey_carmina_ham");
                    hashMap6.put("X-MAC", config.deviceKey);
                    hashMap6.put("X-Timestamp", String.valueOf(j));
                    hashMap6.put("X-Token", str);
                } catch (Exception e7) {
                }
                return hashMap6;
            case 6:
                HashMap hashMap7 = new HashMap();
                try {
                    hashMap7.put("Accept", "application/json");
                    hashMap7.put("User-Agent", "honey_carmina_ham");
                    hashMap7.put("X-MAC", config.deviceKey);
                    hashMap7.put("X-Timestamp", String.valueOf(j));
                    hashMap7.put("X-Token", str);
                } catch (Exception e8) {
                }
                return hashMap7;
            case 7:
                HashMap hashMap8 = new HashMap();
                try {
                    hashMap8.put("Accept", "application/json");
                    hashMap8.put("User-Agent", "honey_carmina_ham");
                    hashMap8.put("X-MAC", config.deviceKey);
                    hashMap8.put("X-Timestamp", String.valueOf(j));
                    hashMap8.put("X-Token", str);
                } catch (Exception e9) {
                }
                return hashMap8;
            case 8:
                HashMap hashMap9 = new HashMap();
                try {
                    hashMap9.put("Accept", "application/json");
                    hashMap9.put("User-Agent", "honey_carmina_ham");
                    hashMap9.put("X-MAC", config.deviceKey);
                    hashMap9.put("X-Timestamp", String.valueOf(j));
                    hashMap9.put("X-Token", str);
                } catch (Exception e10) {
                }
                return hashMap9;
            // Types outside 0 to 8, such as 9, which buildParams does handle, land here and still
            // get the same headers.
            default:
                HashMap hashMap10 = new HashMap();
                try {
                    hashMap10.put("Accept", "application/json");
                    hashMap10.put("User-Agent", "honey_carmina_ham");
                    hashMap10.put("X-MAC", config.deviceKey);
                    hashMap10.put("X-Timestamp", String.valueOf(j));
                    hashMap10.put("X-Token", str);
                } catch (Exception e11) {
                }
                return hashMap10;
        }
    }

    @Override
    public final Map buildParams() {
        int i = this.type;
        ServersFragment state = this.config;
        // There is no catch here, unlike in buildHeaders, so a null config makes types 0 to 3, 8
        // and 9 throw NullPointerException, while other types still return null.
        switch (i) {
            case 0:
                // Type 0 copies codeParams into a fresh map, casting each value to String, so a
                // non-String value throws ClassCastException out of this method; a missing
                // codeParams yields null rather than an empty map.
                if (state.codeParams == null) {
                    return null;
                }
                HashMap hashMap2 = new HashMap();
                for (String str : (Set<String>) state.codeParams.keySet()) {
                    hashMap2.put(str, (String) state.codeParams.get(str));
                }
                return hashMap2;
            case 1:
                // Types 1 to 3 return the config's requestParams map itself, not a copy, so a
                // caller that changes the returned map changes the shared config too.
                HashMap hashMap3 = state.requestParams;
                return hashMap3;
            case 2:
                HashMap hashMap4 = state.requestParams;
                return hashMap4;
            case 3:
                HashMap hashMap5 = state.requestParams;
                return hashMap5;
            // Types 8 and 9 repeat the type 0 copy, with the same null and cast behaviour.
            case 8:
                if (state.codeParams == null) {
                    return null;
                }
                HashMap hashMap6 = new HashMap();
                for (String str2 : (Set<String>) state.codeParams.keySet()) {
                    hashMap6.put(str2, (String) state.codeParams.get(str2));
                }
                return hashMap6;
            case 9:
                if (state.codeParams == null) {
                    return null;
                }
                HashMap hashMap7 = new HashMap();
                for (String str3 : (Set<String>) state.codeParams.keySet()) {
                    hashMap7.put(str3, (String) state.codeParams.get(str3));
                }
                return hashMap7;
            // Types 4 to 7 and any unlisted value send no parameters.
            default:
                return null;
        }
    }
}
