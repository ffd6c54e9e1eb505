/*
 * A request that carries a fixed set of HTTP headers, built fresh on each getHeaders call. The
 * header values are read from static fields of SettingActivity and AppConfig at that moment, so
 * later changes to those fields show up in the next request.
 */
package app.core;

import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public final class ApiHeadersRequest extends Request3 {
    public final int kind;

    public ApiHeadersRequest(String str, ResponseCallback listener, ErrorListener2 errorListener, int kind) {
        super(0, str, listener, errorListener);
        this.kind = kind;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        try {
            switch (this.kind) {
                case 0:
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", SettingActivity.defaultUploadName);
                    headers.put("X-V", AppConfig.versionName);
                    headers.put("X-ABC", SettingActivity.defaultPortalName);
                    headers.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                    break;
                default:
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", SettingActivity.defaultUploadName);
                    headers.put("X-V", AppConfig.versionName);
                    headers.put("X-ABC", SettingActivity.defaultPortalName);
                    headers.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                    break;
            }
            return headers;
        } catch (Exception e) {
            return headers;
        }
    }
}
