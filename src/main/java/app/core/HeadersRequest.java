/*
 * Builds a request to the given URL whose headers send an Accept of application/json, a fixed
 * User-Agent, and X- headers filled from SettingActivity static fields and AppConfig.versionName.
 */
package app.core;

import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import app.core.Request3;

public final class HeadersRequest extends Request3 {

    public final int type;

    public HeadersRequest(String url, ShowDetailsCallback showDetailsCallback, SeriesResponseHandler5 seriesResponseHandler5, int type) {
        super(0, url, showDetailsCallback, seriesResponseHandler5);
        this.type = type;
    }

    @Override
    public final Map createHeaders() {
        // Both branches build the same map, so the value of type does not change the headers sent.
        switch (this.type) {
            case 0:
                HashMap hashMap = new HashMap();
                // If reading one of the values throws, the exception is swallowed and the map is
                // returned with only the headers added before it; a null value is stored as null,
                // since HashMap accepts null values.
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
}
