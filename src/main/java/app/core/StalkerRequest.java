package app.core;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Stalker timeshift screen's requests to the panel. Kind 0 posts the screen's timeShiftParams
 * as a form (the EPG table request); other kinds are plain requests whose URL carries everything.
 */
public final class StalkerRequest extends Request {
    public final LiveTimeshiftStalkerActivity activity;
    public final int kind;

    public StalkerRequest(LiveTimeshiftStalkerActivity activity, int method, String url, ResponseCallback listener, ErrorListener2 errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Map getHeaders() {
        if (kind != 0) return null;
        return CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public Map getParams() {
        if (kind != 0 || activity.timeShiftParams == null) return null;
        return new HashMap(activity.timeShiftParams);
    }
}
