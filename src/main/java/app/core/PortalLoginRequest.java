/*
 * Builds a portal request whose headers depend on a type code and on the profile fragment passed
 * in. getHeaders gives every type the same five headers: a JSON Accept header, a fixed User-Agent,
 * the profile's device key, the stored timestamp and the token. getCachedHeaders returns the
 * profile's requestParams map only for types 2, 5 and 9, and null for every other type. The
 * timestamp and token are fixed at construction, so each request carries the values it was created
 * with.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class PortalLoginRequest extends Request3 {
    /**
     * Chooses the branch in both header methods. Values outside 0 to 10 reach the default
     * branches, which return null in getCachedHeaders and the common header set in getHeaders.
     */
    public final int type;
    public final M3uServersFragment m_profile;
    /**
     * Sent as the "X-Timestamp" header through String.valueOf, so 12345 becomes the text "12345".
     */
    public final long m_profile_timestamp;
    /**
     * Sent unchanged as "X-Token"; a null token is stored as a null map value, which HashMap
     * accepts.
     */
    public final String m_token;

    /**
     * The method, url and both callbacks go to the superclass; the remaining arguments are kept
     * for building headers later.
     */
    public PortalLoginRequest(M3uServersFragment m3uServersFragment, int method, String url, ResponseCallback responseCallback, ErrorListener2 errorListener, long timestamp, String token, int type) {
        super(method, url, responseCallback, errorListener);
        this.type = type;
        this.m_profile = m3uServersFragment;
        this.m_profile_timestamp = timestamp;
        this.m_token = token;
    }

    @Override
    public final Map getCachedHeaders() {
        HashMap hashMap;
        // For example, type 5 with a populated requestParams returns that map, while type 5 with a
        // null requestParams returns null, and so does type 3.
        switch (this.type) {
            case 0:
            default:
                return null;
            case 1:
                return null;
            case 2:
                // The profile is read at call time, so a later change to requestParams on the
                // fragment is seen by the next call.
                hashMap = this.m_profile.requestParams;
                if (hashMap == null) {
                    return null;
                }
                break;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                hashMap = this.m_profile.requestParams;
                if (hashMap == null) {
                    return null;
                }
                break;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                hashMap = this.m_profile.requestParams;
                if (hashMap == null) {
                    return null;
                }
                break;
            case 10:
                return null;
        }
        return hashMap;
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on each call, so a caller can change it without affecting later
        // calls.
        HashMap hashMap = new HashMap();
        // Every case, including default, puts the same five headers, so the type has no effect on
        // the result.
        switch (this.type) {
            case 0:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    // If m_profile is null, this line throws and the catch breaks out, so the
                    // returned map holds only Accept and User-Agent.
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 1:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 2:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 3:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 4:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 5:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 6:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 7:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 8:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 9:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 10:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
            default:
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.m_profile.deviceKey);
                    hashMap.put("X-Timestamp", String.valueOf(this.m_profile_timestamp));
                    hashMap.put("X-Token", this.m_token);
                    break;
                } catch (Exception ignored) {
                    break;
                }
        }
        return hashMap;
    }
}
