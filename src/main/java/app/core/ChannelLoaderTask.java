/*
 * As a Runnable, loads the channel list for one multiscreen surface and passes the resolved result
 * to channels_list_for_multiscreen.updateChannelText. Before fetching, it makes sure the shared
 * PortalSession has a token and a valid profile, and logs in with stored credentials when the
 * profile check returns 2. An empty reply is fetched again, and a 403 recorded in
 * DeviceInfo.lastErrorCode triggers one more full pass with a new token.
 */
package app.core;

import android.util.Log;

import com.jalvorio.modernz.channels_list_for_multiscreen;

public final class ChannelLoaderTask implements Runnable {


    public final channels_list_for_multiscreen activity;
    public final channels_list_for_multiscreen host;
    public final String surfaceTag;
    public final String surfaceNo;
    public ChannelLoaderTask(channels_list_for_multiscreen activity, channels_list_for_multiscreen host, String surfaceTag, String surfaceNo) {

        this.activity = activity;
        this.host = host;
        this.surfaceTag = surfaceTag;
        this.surfaceNo = surfaceNo;
    }


    public String result;

    @Override
    public final void run() {
        // result starts empty, so a break during authentication still passes an empty string to
        // resolveRedirect.
        result = "";

        int attempts = 0;
        boolean shouldRetry = false;
        do {
            // a retry after a 403 always renews the token
            if (shouldRetry || PortalSession.authToken == null) {
                PortalSession.authToken = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                int checkStatus = DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, host);
                // With credentials enabled, status 2 leads to a login and a second profile check,
                // which must return 0. Any other non-zero status ends the loop and leaves result
                // empty.
                if (checkStatus == 2 && PortalSession.portalConfig.useCredential) {
                    if (!DeviceInfo.login(PortalSession.deviceCode, PortalSession.getHost(),
                            PortalSession.authToken, PortalSession.portalConfig.user, PortalSession.portalConfig.password)
                            || DeviceInfo.checkProfile(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, host) != 0) {
                        break;
                    }
                }else if (checkStatus != 0) {
                    break;

                }
            }
            shouldRetry = false;
            result = ApiClient.fetchChannels(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, surfaceTag);
            // Starting from 1, the empty-reply check below passes at 1 and at 2 and fails at 3,
            // which allows at most two extra fetches. focusIndex lives on the activity, so this
            // counting changes state that the activity keeps.
            activity.focusIndex = 1;

            // An empty reply is re-requested at most twice, counted in focusIndex as in StalkerTask kind 5.
            while (result.isEmpty() && activity.focusIndex++ < 3) {
                result = ApiClient.fetchChannels(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, surfaceTag);
            }
            // attempts counts 403 replies. The first one (attempts 1) sets shouldRetry, and the
            // second (attempts 2) ends the loop, so there are at most two passes.
            if(DeviceInfo.lastErrorCode == 403 && ++attempts < 2) {
                shouldRetry = true;
            }
        } while (shouldRetry);
        // The result is always passed on, even when it is empty, so the surface is updated even
        // when authentication fails.
        String resolved = activity.resolveRedirect(result);
        Log.e("surfaceNo", String.valueOf(surfaceNo));
        channels_list_for_multiscreen.updateChannelText(activity, resolved,surfaceNo);

    }
}
