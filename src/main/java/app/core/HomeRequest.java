/*
 * Request for the home movies section whose headers and body parameters depend on the mode fixed
 * at construction. Mode 0 sends a form-encoded content type and copies the section's requestParams
 * into the parameter map; any other mode sends JSON-accepting headers filled from SettingActivity
 * static settings and the app version, and supplies no parameters.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HomeRequest extends Request3 {
    public final HomeModernMoviesM3uSection section;
    // 0 sends a form body from the section's params, any other value sends JSON headers
    public final int mode;

    public HomeRequest(final HomeModernMoviesM3uSection section, final int method, final String url, final MovieInfoCallback2 listener,final ErrorListener2 errorListener, final int mode) {
        super(method, url, listener, errorListener);
        this.mode = mode;
        this.section = section;
    }

    @Override
    public Map getHeaders() {
        switch (mode) {
            case 0: {
                return (Map) CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            }
            default: {
                final HashMap headers = new HashMap();
                // A failure while filling the map is swallowed, and the entries already added are
                // still returned.
                try {
                    ((Map) headers).put("Accept", "application/json");
                    ((Map) headers).put("User-Agent", "YOUR_USER_AGENT");
                    ((Map) headers).put("X-MAC", SettingActivity.defaultUploadName);
                    ((Map) headers).put("X-V", AppConfig.versionName);
                    ((Map) headers).put("X-ABC", SettingActivity.defaultPortalName);
                    ((Map) headers).put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ex) {
                }
                return (Map) headers;
            }
        }
    }

    @Override
    public Map getParams() {
        switch (mode) {
            case 0: {
                // Stays null when the section has no requestParams, so null is returned rather
                // than an empty map.
                HashMap params = null;
                if (this.section.requestParams != null) {
                    params = new HashMap<>();
                    // Entries go into a new map; keys and values are cast to String, so a
                    // non-String entry throws ClassCastException here.
                    final Iterator keys = this.section.requestParams.keySet().iterator();
                    while (keys.hasNext()) {
                        final String key = (String) keys.next();
                        params.put(key, (String) this.section.requestParams.get(key));
                    }
                }
                return (Map) params;
            }
            default:
                return null;
        }
    }
}
