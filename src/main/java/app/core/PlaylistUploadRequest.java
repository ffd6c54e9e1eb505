package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A player_api request of the playlist upload page, sent as a form; its params are a copy of the
 * page's paramsMap (empty or absent for a GET request).
 */
public final class PlaylistUploadRequest extends Request3 {
    public final M3uPlaylistUploadFragment fragment;
    public final int mode;

    public PlaylistUploadRequest(M3uPlaylistUploadFragment fragment, int method, String url, ResponseCallback listener, ErrorListener2 errorListener, int mode) {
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
        return this.fragment.paramsMap == null ? null : new HashMap(this.fragment.paramsMap);
    }
}
