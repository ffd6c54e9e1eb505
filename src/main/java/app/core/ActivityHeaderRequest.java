/*
 * Request whose headers and body parameters depend on a mode fixed at construction. Mode 0 sends a
 * form-encoded body built from the activity's requestParams; any other mode asks for JSON, adds
 * identification headers and sends no body parameters.
 */
package app.core;

import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * {@link ApiRequest} implementation that supplies its own headers and, in mode 0, the form
 * parameters held by {@link VlcM3uMoviesPlayerActivity}.
 */
public final class ActivityHeaderRequest extends Request {
    public final int mode;
    public final VlcM3uMoviesPlayerActivity activity;

    public ActivityHeaderRequest(VlcM3uMoviesPlayerActivity activity, int requestType, String url, ErrorListener errorListener, VodResponseListener listener, int mode) {
        super(requestType, url, errorListener, listener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        switch (mode) {
            case 0:
                return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default:
                // Header values are read from static settings at call time; if any put throws, the
                // map is returned holding the headers added so far.
                HashMap tempHeaders = new HashMap();
                try {
                    tempHeaders.put("Accept", "application/json");
                    tempHeaders.put("User-Agent", "honey_carmina_ham");
                    tempHeaders.put("X-MAC", SettingActivity.defaultUploadName);
                    tempHeaders.put("X-V", AppConfig.versionName);
                    tempHeaders.put("X-ABC", SettingActivity.defaultPortalName);
                    tempHeaders.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                } catch (Exception ignored) {
                }
                return tempHeaders;
        }

    }

    @Override
    public final Map getParams() {
        switch (mode) {
            case 0:
                // Copies every entry into a new map, casting each value to String, so a non-String
                // value throws ClassCastException. Null is returned when mode is not 0 or no
                // parameters are held.
                if (activity.requestParams != null) {
                    HashMap hashMap = new HashMap();
                    Iterator it = activity.requestParams.keySet().iterator();
                    while (it.hasNext()) {
                        String next = (String) it.next();
                        hashMap.put(next, (String) activity.requestParams.get(next));
                    }
                    return hashMap;
                }
        }
        return null;
    }
}
