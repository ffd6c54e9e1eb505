/*
 * Builds the headers and form parameters for an HTTP request tied to an M3uPlaylistUploadFragment.
 * The constructor passes the method, URL and both callbacks to Request and keeps the fragment,
 * token, timestamp and an int request type. createHeaders combines the fragment's deviceId with
 * the stored token and timestamp, and createParams copies the fragment's m3uParams. The
 * constructor does not capture the fragment's fields; each create method reads them every time it
 * runs.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApiHeaderRequest extends Request
{
    public final M3uPlaylistUploadFragment fragment;
    public final String token;
    public final long timestamp;
    /**
     * Selects the variant. createHeaders builds the same map for every value, while createParams
     * fills parameters only for 0 and 3.
     */
    public final int requestType;
    
    public ApiHeaderRequest(final M3uPlaylistUploadFragment fragment, final int method, final String url, final ResponseCallback errorListener, final ApiResponseHandler apiResponseHandler, final long timestamp, final String token, final int requestType) {
        super(method, url, errorListener, apiResponseHandler);
        this.requestType = requestType;
        this.fragment = fragment;
        this.timestamp = timestamp;
        this.token = token;
    }
    
    /**
     * Every request type yields the same five headers, with the timestamp sent as its decimal
     * string, so 1700 becomes "1700". If any put throws, the partly filled map is returned instead
     * of failing. With a null fragment, for example, reading deviceId throws and only Accept and
     * User-Agent are present. A null token is stored as a null value, which HashMap allows.
     */
    @Override
    public final Map createHeaders() {
        final int requestType = this.requestType;
        final String token = this.token;
        final long timestamp = this.timestamp;
        final M3uPlaylistUploadFragment fragment = this.fragment;
        switch (requestType) {
            default: {
                final HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", fragment.deviceId);
                    hashMap.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap.put("X-Token", token);
                    return hashMap;
                }
                catch (Exception ex) {
                    return hashMap;
                }
            }
            case 2: {
                final HashMap hashMap2 = new HashMap();
                try {
                    hashMap2.put("Accept", "application/json");
                    hashMap2.put("User-Agent", "honey_carmina_ham");
                    hashMap2.put("X-MAC", fragment.deviceId);
                    hashMap2.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap2.put("X-Token", token);
                    return hashMap2;
                }
                catch (Exception ex2) {
                    return hashMap2;
                }
            }
            case 1: {
                final HashMap hashMap3 = new HashMap();
                try {
                    hashMap3.put("Accept", "application/json");
                    hashMap3.put("User-Agent", "honey_carmina_ham");
                    hashMap3.put("X-MAC", fragment.deviceId);
                    hashMap3.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap3.put("X-Token", token);
                    return hashMap3;
                }
                catch (Exception ex3) {
                    return hashMap3;
                }
            }
            case 0: {
                final HashMap hashMap4 = new HashMap();
                try {
                    hashMap4.put("Accept", "application/json");
                    hashMap4.put("User-Agent", "honey_carmina_ham");
                    hashMap4.put("X-MAC", fragment.deviceId);
                    hashMap4.put("X-Timestamp", String.valueOf(timestamp));
                    hashMap4.put("X-Token", token);
                    return hashMap4;
                }
                catch (Exception ex4) {
                    return hashMap4;
                }
            }
        }
    }
    
    /**
     * Request types 3 and 0 return a new map holding each key of fragment.m3uParams with its value
     * cast to String, so a value of another type throws ClassCastException. An empty m3uParams
     * gives an empty map, not null. Any other type, or a null m3uParams, returns null. Because the
     * map is a fresh copy, changing it afterwards does not alter the fragment's m3uParams.
     */
    @Override
    public final Map createParams() {
        final int requestType = this.requestType;
        final M3uPlaylistUploadFragment fragment = this.fragment;
        switch (requestType) {
            case 3: {
                if (fragment.m3uParams != null) {
                    final HashMap hashMap = new HashMap();
                    for (final String s : (Set<String>)fragment.m3uParams.keySet()) {
                        hashMap.put(s, (String)fragment.m3uParams.get(s));
                    }
                    return (Map)hashMap;
                }
                break;
            }
            case 0: {
                if (fragment.m3uParams != null) {
                    final HashMap hashMap2 = new HashMap();
                    for (final String s2 : (Set<String>)fragment.m3uParams.keySet()) {
                        hashMap2.put(s2, (String)fragment.m3uParams.get(s2));
                    }
                    return (Map)hashMap2;
                }
                break;
            }
        }
        return null;
    }
}
