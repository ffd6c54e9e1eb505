package app.core;

import com.jalvorio.modernz.m3u_multiscreen;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request to the panel's player API for a playlist screen. The form params are copied from
 * the source's map: an M3uPlaylistFragment's params, or an m3u_multiscreen's channelHeaders. The
 * variant tells the caller's requests apart (the multiscreen: 0 categories, 1 streams).
 */
public final class PlaylistRequest extends Request {
    public final Object source;
    public final int variant;

    public PlaylistRequest(Object source, int method, String url, ResponseCallback listener, ErrorListener2 errorListener, int variant) {
        super(method, url, listener, errorListener);
        this.source = source;
        this.variant = variant;
    }

    @Override
    public Map getHeaders() {
        return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map getParams() {
        Map params = this.source instanceof M3uPlaylistFragment
                ? ((M3uPlaylistFragment) this.source).params
                : ((m3u_multiscreen) this.source).channelHeaders;
        // A copy, so the screen may rebuild its map while the request waits in the queue.
        return params == null ? null : new HashMap(params);
    }
}
