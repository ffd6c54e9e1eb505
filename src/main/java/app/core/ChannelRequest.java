package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Request whose form headers and params are chosen by kind. Every kind currently sends the same
 * content type and the same copy of request.playerParams.
 */
public final class ChannelRequest extends Request3 {
    public final int kind;
    public final M3uServersFragment request;

    public ChannelRequest(M3uServersFragment request, int method, String url, ResponseCallback listener, PortalResponseHandler callback, int kind) {
        super(method, url, listener, callback);
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Map getHeaders() {
        // All three branches build the same header, so a new kind needs no case of its own unless
        // its headers differ.
        switch (kind) {
            case 0: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            case 1: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default: return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    /**
     * Returns null when request.playerParams is null, not an empty map. Otherwise the entries are
     * copied into a new map, so later changes to cachedData do not reach a request already built.
     */
    @Override
    public final Map getParams() {
        int kind = this.kind;
        HashMap map = null;
        M3uServersFragment request = this.request;
        switch (kind) {
            case 0:
                if (request.playerParams != null) {
                    map = new HashMap();
                    for (String key : (Set<String>) request.playerParams.keySet()) {
                        // Each value is cast to String, so a non-String value in cachedData throws
                        // ClassCastException here.
                        map.put(key, (String) request.playerParams.get(key));
                    }
                }
                return map;
            case 1:
                if (request.playerParams != null) {
                    map = new HashMap();
                    for (String key : (Set<String>) request.playerParams.keySet()) {
                        map.put(key, (String) request.playerParams.get(key));
                    }
                }
                return map;
            default:
                if (request.playerParams != null) {
                    map = new HashMap();
                    for (String key : (Set<String>) request.playerParams.keySet()) {
                        map.put(key, (String) request.playerParams.get(key));
                    }
                }
                return map;
        }
    }
}
