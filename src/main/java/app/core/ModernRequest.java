/*
 * Request whose form parameters and headers depend on a type fixed at construction. Type 0 copies
 * the section's request parameters into a new map and sends a URL-encoded form content type. Any
 * other type sends no parameters, and instead sends JSON accept, user-agent and identifying
 * headers read from static settings.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ModernRequest extends Request {
    public final ModernMoviesM3uSection section;
    public final int requestType;
    public ModernRequest(ModernMoviesM3uSection section, int method,String url, MovieInfoCallback3 listener, ErrorListener2 errorListener, int requestType) {
        super(method, url, listener, errorListener);
        this.requestType = requestType;
        this.section = section;

    }

    @Override
    public final Map getParams()
    {
        switch (this.requestType) {
            case 0:
                ModernMoviesM3uSection section = this.section;
                // Stays null when the section has no parameter map, so no parameters are returned.
                Map<String, String> map = null;
                if (section.requestParams != null) {
                    // The entries are copied into a fresh map, so later changes to
                    // section.requestParams do not alter a map already returned.
                    map = new HashMap<>();
                    for (String key : section.requestParams.keySet()) {
                        String txt = section.requestParams.get(key);
                        map.put(key, txt);
                    }
                }
                return map;
            default:
                return null;
        }
    }


    @Override
    public final Map getHeaders() {
        switch (this.requestType) {
            case 0:
                return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default:
                Map<String, String> headers = new HashMap<>();
                // An exception while filling the map is dropped, and the map is returned with
                // whatever entries were already added.
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", SettingActivity.defaultUploadName);
                    headers.put("X-V", AppConfig.versionName);
                    headers.put("X-ABC", SettingActivity.defaultPortalName);
                    headers.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception e) {
                }
                return headers;
        }
    }
}
