package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.CatchUpTvActivity;

import java.util.HashMap;
import java.util.Vector;

/**
 * Catch-up list for a Stalker portal. Mode 1 asks the portal for the link of its first channel
 * (PlaylistTask); the account's user name and password are read from that link (DeferredAction 14),
 * which then starts mode 0. Mode 0 loads the archived channels through the panel API with them,
 * as the non-Stalker path of CatchUpTvActivity does.
 */
public final class StalkerCatchupTask extends AsyncTask {

    public final CatchUpTvActivity activity;
    public final int mode;

    public StalkerCatchupTask(CatchUpTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (mode == 1) {
            try {
                Vector<Channel> channels = ApiClient.searchChannels(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, "");
                if (channels != null && !channels.isEmpty()) {
                    new PlaylistTask(activity, activity, channels.get(0).cmd).run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public final void onPostExecute(Object result) {
        if (mode != 0) {
            return;
        }
        try {
            activity.requestParams = new HashMap();
            activity.requestParams.put("username", AppConfig.username);
            activity.requestParams.put("password", AppConfig.password);
            activity.requestCatchupData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
