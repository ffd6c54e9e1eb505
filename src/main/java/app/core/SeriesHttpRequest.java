/*
 * Builds a request whose headers and form parameters depend on mode. Mode 1 sends a urlencoded
 * content type and copies the section's requestParams as the body parameters. Every other mode
 * sends six JSON headers filled from static settings and no parameters.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public final class SeriesHttpRequest extends Request {
    public final int mode;
    public final HomeModernSeriesM3uSection section;

    /**
     * Method, url and both callbacks go to the Request superclass; section is read only by
     * getParams.
     */
    public SeriesHttpRequest(HomeModernSeriesM3uSection section, int method, String url, ResponseCallback listener, SeriesResponseHandler handler, int mode) {
        super(method, url, listener, handler);
        this.mode = mode;
        this.section = section;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                // A failure while filling the map is swallowed, and the headers added before it
                // are still returned.
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", SettingActivity.defaultUploadName);
                    hashMap.put("X-V", AppConfig.versionName);
                    hashMap.put("X-ABC", SettingActivity.defaultPortalName);
                    hashMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ignored) {
                }
                return hashMap;
            case 1:
                // Mode 1 sends only the content type that matches the form body built in
                // getParams.
                return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default:
                HashMap hashMap2 = new HashMap();
                try {
                    hashMap2.put("Accept", "application/json");
                    hashMap2.put("User-Agent", "honey_carmina_ham");
                    hashMap2.put("X-MAC", SettingActivity.defaultUploadName);
                    hashMap2.put("X-V", AppConfig.versionName);
                    hashMap2.put("X-ABC", SettingActivity.defaultPortalName);
                    hashMap2.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ignored) {
                }
                return hashMap2;
        }
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 1:
                // The copy is taken when getParams runs, so later edits to the section's map do
                // not reach it. Values are read through the field again, so the field must not be
                // reassigned during the copy. A null map yields null, and so do all other modes.
                Map<String, String> map = this.section.requestParams;
                if (map != null) {
                    HashMap hashMap = new HashMap();
                    for (String str : map.keySet()) {
                        hashMap.put(str, this.section.requestParams.get(str));
                    }
                    return hashMap;
                }
                return null;
            default:
                return null;
        }
    }
}
