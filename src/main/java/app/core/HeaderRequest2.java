/*
 * Request with method code 0 whose only customization is its headers: each variant builds the same
 * six entries, mixing fixed Accept and User-Agent values with settings and version strings read
 * from static fields at call time.
 */
package app.core;

import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public final class HeaderRequest2 extends Request3 {

    public final int variant;

    public HeaderRequest2(final String url, final ResponseCallback listener, final VlcTvSeriesCallback errorListener, int variant) {
        // Method code 0 and both callbacks are passed unchanged to Request3.
        super(0, url, listener, errorListener);
        this.variant = variant;
    }

    @Override
    public final Map getHeaders() {

        switch (variant){

            case 0: {

                // A new map is built on each call, so changes to the static settings show up in
                // the next request.
                final HashMap<String, String> params = new HashMap<String, String>();

                try {
                    params.put("Accept", "application/json");
                    params.put("User-Agent", "honey_carmina_ham");
                    params.put("X-MAC", SettingActivity.defaultUploadName);
                    params.put("X-V", AppConfig.versionName);
                    params.put("X-ABC", SettingActivity.defaultPortalName);
                    params.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ignored) {}

                return params;
            }

            // Variant 1 and the default branch repeat case 0 exactly, so the variant value does
            // not change the headers.
            case 1: {
                // Same HashMap //

                final HashMap<String, String> params = new HashMap<String, String>();

                try {
                    params.put("Accept", "application/json");
                    params.put("User-Agent", "honey_carmina_ham");
                    params.put("X-MAC", SettingActivity.defaultUploadName);
                    params.put("X-V", AppConfig.versionName);
                    params.put("X-ABC", SettingActivity.defaultPortalName);
                    params.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ignored) {}

                return params;
            }

            default: {

                final HashMap<String, String> params = new HashMap<String, String>();

                try {
                    params.put("Accept", "application/json");
                    params.put("User-Agent", "honey_carmina_ham");
                    params.put("X-MAC", SettingActivity.defaultUploadName);
                    params.put("X-V", AppConfig.versionName);
                    params.put("X-ABC", SettingActivity.defaultPortalName);
                    params.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ignored) {}

                return params;
            }

        }
    }
}
