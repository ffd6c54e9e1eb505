/*
 * Supplies the headers and body for one of the two movie player screens, switched on variant. The
 * form variant copies the activity's parameter map into a new map of strings. The JSON variant
 * sends no body and takes its headers from static settings values. getParams casts any activity
 * that is not the VLC player to the Exo player, so the activity must be one of those two types.
 */
package app.core;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Requests of the M3U movies players (VLC and Exo). Variant 0 posts the player's request params as a form
 * (the panel's get_vod_info call); variant 1 asks the metadata service for JSON, sending the
 * app's identification headers.
 */
public final class VodRequest extends Request {
    public final BaseActivity activity;
    public final int variant;

    public VodRequest(BaseActivity activity, int method, String url, ResponseCallback listener, ErrorListener2 errorListener, int variant) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public Map getHeaders() {
        // Variant 0 returns only the form content type. Any other variant builds the header map
        // below.
        if (variant == 0) {
            return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }
        HashMap headers = new HashMap();
        try {
            headers.put("Accept", "application/json");
            headers.put("User-Agent", "USER_AGENT_PLACEHOLDER");
            headers.put("X-MAC", SettingActivity.defaultUploadName);
            headers.put("X-V", AppConfig.versionName);
            headers.put("X-ABC", SettingActivity.defaultPortalName);
            headers.put("X-APPCAT", SettingActivity.defaultPlaylistName);
        } catch (Exception ignored) {
        }
        // If a put throws, the headers added before it are still returned.
        return headers;
    }

    @Override
    public Map getParams() {
        Map source = activity instanceof VlcM3uMoviesPlayerActivity ? ((VlcM3uMoviesPlayerActivity) activity).requestParams : ((ExoM3uMoviesPlayerActivity) activity).params;
        // Returning null means no form body. A null source map also returns null rather than an
        // empty map.
        if (variant != 0 || source == null) {
            return null;
        }
        HashMap params = new HashMap();
        // The request gets its own map, so later puts on the activity's map do not change it. Each
        // value is cast to String, so a value of any other type throws ClassCastException here.
        Iterator keys = source.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            params.put(key, (String) source.get(key));
        }
        return params;
    }
}
