/*
 * An HTTP request for the movies section whose headers and body parameters depend on the mode.
 * Mode 0 sends form-encoded content with parameters copied from the section's requestParams map.
 * Any other mode sends JSON-accepting headers that carry identifiers read from static settings
 * fields, and no body parameters.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public final class MoviesRequest extends Request3 {
    public final int mode;
    public final ModernM3uExpandMoviesSection section;

    public MoviesRequest(ModernM3uExpandMoviesSection section, int method, String url, MovieInfoCallback4 listener, ErrorListener2 errorListener, int mode) {
        super(method, url, listener, errorListener);
        this.mode = mode;
        this.section = section;
    }

    @Override // app.core.Request3
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default:
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    // The header values are read from static fields each time getHeaders is
                    // called, so they reflect the settings at send time.
                    hashMap.put("X-MAC", SettingActivity.defaultUploadName);
                    hashMap.put("X-V", AppConfig.versionName);
                    hashMap.put("X-ABC", SettingActivity.defaultPortalName);
                    hashMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ignored) {
                }
                return hashMap;
        }
    }

    @Override // app.core.Request3
    public final Map getParams() {
        HashMap hashMap;
        switch (this.mode) {
            case 0:
                HashMap result = null;
                ModernM3uExpandMoviesSection section = this.section;
                // The result is null when the section has no params. Otherwise it is a new map
                // filled at call time, so later changes to requestParams do not affect it.
                if (section.requestParams != null) {
                    hashMap = new HashMap();
                    for (String str : section.requestParams.keySet()) {
                        hashMap.put(str, section.requestParams.get(str));
                    }
                    result = hashMap;
                }
                return result;
            default:
                return null;
        }
    }
}
