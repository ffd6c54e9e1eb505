/*
 * Request subclass for the series M3U section whose headers and form parameters depend on mode.
 * Mode 0 sends JSON-accepting headers built from SettingActivity values and the app version; other
 * modes send only a form-encoded content type. Only mode 1 supplies parameters, taken from the
 * section's requestParams map.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SeriesRequest extends Request {
    public final int mode;
    public final ModernSeriesM3uSection section;

    public SeriesRequest(ModernSeriesM3uSection section, int method, String url, ResponseCallback listener, SeriesResponseHandler3 errorListener, int mode) {
        super(method, url, listener, errorListener);
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                HashMap map = new HashMap();
                try {
                    map.put("Accept", "application/json");
                    map.put("User-Agent", "YOUR_USER_AGENT");
                    // The custom headers carry SettingActivity's static fields and
                    // AppConfig.versionName as they are when the headers are built, so later
                    // changes reach the next request.
                    map.put("X-MAC", SettingActivity.defaultUploadName);
                    map.put("X-V", AppConfig.versionName);
                    map.put("X-ABC", SettingActivity.defaultPortalName);
                    map.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                    return map;
                } catch (Exception e) {
                    return map;
                }
            default:
                return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 1:
                ModernSeriesM3uSection section = this.section;
                // Null requestParams yields null, meaning no body parameters; otherwise each value
                // is cast to String into a new map, so a non-String value throws
                // ClassCastException.
                if (section.requestParams != null) {
                    HashMap map = new HashMap();
                    for (String str : (Set<String>) section.requestParams.keySet()) {
                        map.put(str, (String) section.requestParams.get(str));
                    }
                    return map;
                }
                return null;
            default:
                return null;
        }
    }
}
