/*
 * Builds a request for a URL with an error callback and a result callback, fixing the parent's
 * first constructor argument at 0, and supplies a fresh header map each time createHeaders is
 * called. The stored mode only picks a switch branch; every branch puts the same six entries, so
 * the result does not depend on it.
 */
package app.core;

import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every mode builds the same header map: a JSON Accept header plus identifiers read from static
 * fields each time createHeaders() runs.
 */
public final class HeaderRequest extends Request3 {
    /**
     * Any int is accepted for mode; values other than 0 and 1 go to the default branch, which
     * builds the same map.
     */
    public HeaderRequest(final String url, final ResponseCallback error, final TvSeriesCallback callback, int mode) {
        super(0, url, error, callback);
        this.mode = mode;
    }

    @Override
    public final Map createHeaders() {
        switch (mode) {
            default: {
                final HashMap<String, String> headerMap = new HashMap<>();
                try {
                    headerMap.put("Accept", "application/json");
                    headerMap.put("User-Agent", "honey_carmina_ham");
                    // These values are read from static fields at call time, so a change to those
                    // fields shows up in later calls, even for a request created before the
                    // change; a null field is stored as a null value, since HashMap allows it.
                    headerMap.put("X-MAC", SettingActivity.defaultUploadName);
                    headerMap.put("X-V", AppConfig.versionName);
                    headerMap.put("X-ABC", SettingActivity.defaultPortalName);
                    headerMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                    return headerMap;
                } catch (Exception ex) {
                    // If a put throws, the map is returned with the entries added so far instead
                    // of passing the error on.
                    return headerMap;
                }
            }
            case 0: {
                final HashMap<String, String> headerMap = new HashMap<>();
                try {
                    headerMap.put("Accept", "application/json");
                    headerMap.put("User-Agent", "honey_carmina_ham");
                    headerMap.put("X-MAC", SettingActivity.defaultUploadName);
                    headerMap.put("X-V", AppConfig.versionName);
                    headerMap.put("X-ABC", SettingActivity.defaultPortalName);
                    headerMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                    return headerMap;
                } catch (Exception ex) {
                    return headerMap;
                }
            }
            case 1: {
                final HashMap<String, String> headerMap = new HashMap<>();
                try {
                    headerMap.put("Accept", "application/json");
                    headerMap.put("User-Agent", "honey_carmina_ham");
                    headerMap.put("X-MAC", SettingActivity.defaultUploadName);
                    headerMap.put("X-V", AppConfig.versionName);
                    headerMap.put("X-ABC", SettingActivity.defaultPortalName);
                    headerMap.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                    return headerMap;
                } catch (Exception ex) {
                    return headerMap;
                }

            }
        }
    }

    public final int mode;
}
