package app.core;

import com.jalvorio.modernz.PremiumM3u.PM3uActorDetailActivity;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of the premium M3U actor screen. Kind 4 is the panel's VOD info call and sends the
 * screen's request params as a form body; every other kind (the person and movie lookups) asks
 * for JSON with the app's headers and sends no params.
 */
public final class ActorRequest extends Request3 {
    public final int kind;
    public final PM3uActorDetailActivity activity;

    public ActorRequest(PM3uActorDetailActivity activity, int method, String url, ResponseCallback listener, ErrorListener2 errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        if (this.kind == 4) {
            return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
        }
        HashMap headers = new HashMap();
        try {
            headers.put("Accept", "application/json");
            headers.put("User-Agent", "honey_carmina_ham");
            headers.put("X-MAC", SettingActivity.defaultUploadName);
            headers.put("X-V", AppConfig.versionName);
            headers.put("X-ABC", SettingActivity.defaultPortalName);
            headers.put("X-APPCAT", SettingActivity.defaultPlaylistName);
        } catch (Exception ignored) {
        }
        return headers;
    }

    @Override
    public final Map getParams() {
        // A copy, so later changes to the screen's params do not alter a queued request.
        if (this.kind != 4 || this.activity.requestParams == null) {
            return null;
        }
        return new HashMap(this.activity.requestParams);
    }
}
