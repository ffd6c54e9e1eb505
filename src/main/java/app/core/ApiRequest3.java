/*
 * Builds a request that sends a fixed JSON header set, and for some tags form parameters copied
 * from the playlist fragment's appDataParams. The constructor passes the first int, the URL string
 * and both callbacks to Request3. It keeps the fragment, timestamp, token and tag for the two
 * overridden hooks. The tag picks a branch in each hook. Every header branch builds the same five
 * headers, while parameters come back only for tags 0, 1 and 4.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApiRequest3 extends Request3 {
    /**
     * Selects the branch in getHeaders and getParams. Tags 0 to 3 have their own header cases and
     * tags 0, 1 and 4 have their own parameter cases; any other value falls to the default of each
     * switch.
     */
    public final int tag;
    public final M3uPlaylistFragment fragment;
    /**
     * Sent as decimal text in X-Timestamp, for example 12345 becomes "12345".
     */
    public final long timestamp;
    public final String token;

    public ApiRequest3(M3uPlaylistFragment m3uPlaylistFragment, int i, String str,
                       ResponseCallback responseCallback, ErrorListener2 errorListener, long j,
                       String str2, int i2) {
        // The superclass gets its arguments before any field here is set, so the fields are read
        // only by the overrides below.
        super(i, str, responseCallback, errorListener);
        this.tag = i2;
        this.fragment = m3uPlaylistFragment;
        this.timestamp = j;
        this.token = str2;
    }

    @Override
    public final Map getHeaders() {
        int tag = this.tag;
        String str = this.token;
        long j = this.timestamp;
        M3uPlaylistFragment fragment = this.fragment;
        // All five branches put identical entries, so the tag does not change the headers: tag 7
        // goes to default and yields the same map as tag 0.
        switch (tag) {
            case 0:
                HashMap hashMap = new HashMap();
                // If a put throws (for example a null fragment fails when signatureSuffix is
                // read), the map filled so far is returned. The request then carries only the
                // headers put before the failure, here Accept and User-Agent.
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", fragment.signatureSuffix);
                    hashMap.put("X-Timestamp", String.valueOf(j));
                    hashMap.put("X-Token", str);
                    return hashMap;
                } catch (Exception e) {
                    return hashMap;
                }
            case 1:
                HashMap hashMap2 = new HashMap();
                try {
                    hashMap2.put("Accept", "application/json");
                    hashMap2.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap2.put("X-MAC", fragment.signatureSuffix);
                    hashMap2.put("X-Timestamp", String.valueOf(j));
                    hashMap2.put("X-Token", str);
                    return hashMap2;
                } catch (Exception e2) {
                    return hashMap2;
                }
            case 2:
                HashMap hashMap3 = new HashMap();
                try {
                    hashMap3.put("Accept", "application/json");
                    hashMap3.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap3.put("X-MAC", fragment.signatureSuffix);
                    hashMap3.put("X-Timestamp", String.valueOf(j));
                    hashMap3.put("X-Token", str);
                    return hashMap3;
                } catch (Exception e3) {
                    return hashMap3;
                }
            case 3:
                HashMap hashMap4 = new HashMap();
                try {
                    hashMap4.put("Accept", "application/json");
                    hashMap4.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap4.put("X-MAC", fragment.signatureSuffix);
                    hashMap4.put("X-Timestamp", String.valueOf(j));
                    hashMap4.put("X-Token", str);
                    return hashMap4;
                } catch (Exception e4) {
                    return hashMap4;
                }
            default:
                HashMap hashMap5 = new HashMap();
                try {
                    hashMap5.put("Accept", "application/json");
                    hashMap5.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap5.put("X-MAC", fragment.signatureSuffix);
                    hashMap5.put("X-Timestamp", String.valueOf(j));
                    hashMap5.put("X-Token", str);
                    return hashMap5;
                } catch (Exception e5) {
                    return hashMap5;
                }
        }
    }

    @Override
    public final Map getParams() {
        HashMap hashMap;
        int i = this.tag;
        M3uPlaylistFragment m3uPlaylistFragment = this.fragment;
        // Tags 2, 3 and every tag not listed return null rather than an empty map. The three
        // copying branches also return null when appDataParams is null.
        switch (i) {
            case 0:
                if (m3uPlaylistFragment.appDataParams == null) {
                    return null;
                }
                hashMap = new HashMap();
                // Copies each entry into a fresh map, casting every value to String. A non-String
                // value throws ClassCastException, which this method does not catch.
                for (String str : (Set<String>) m3uPlaylistFragment.appDataParams.keySet()) {
                    hashMap.put(str, (String) m3uPlaylistFragment.appDataParams.get(str));
                }
                break;
            case 1:
                if (m3uPlaylistFragment.appDataParams == null) {
                    return null;
                }
                hashMap = new HashMap();
                for (String str2 : (Set<String>) m3uPlaylistFragment.appDataParams.keySet()) {
                    hashMap.put(str2, (String) m3uPlaylistFragment.appDataParams.get(str2));
                }
                break;
            case 2:
            case 3:
            default:
                return null;
            case 4:
                if (m3uPlaylistFragment.appDataParams == null) {
                    return null;
                }
                hashMap = new HashMap();
                for (String str3 : (Set<String>) m3uPlaylistFragment.appDataParams.keySet()) {
                    hashMap.put(str3, (String) m3uPlaylistFragment.appDataParams.get(str3));
                }
                break;
        }
        // Reached only through the break of tags 0, 1 and 4, after the copy.
        return hashMap;
    }
}
