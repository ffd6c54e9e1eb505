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
        result = "";

        int attempts = 0;
        boolean shouldRetry = false;
        do {
            // a retry after a 403 always renews the token
            if (shouldRetry || AuthTask.authToken == null) {
                AuthTask.authToken = ApiClient.requestAuthToken(AuthTask.deviceCode, AuthTask.getHost());
                int checkStatus = ApiClient.checkStatus(AuthTask.deviceCode, AuthTask.getHost(), AuthTask.authToken, host);
                if (checkStatus == 2 && AuthTask.portalConfig.enabled) {
                    if (!ApiClient.validateToken(AuthTask.deviceCode, AuthTask.getHost(),
                            AuthTask.authToken, AuthTask.portalConfig.url, AuthTask.portalConfig.name)
                            || ApiClient.checkStatus(AuthTask.deviceCode, AuthTask.getHost(), AuthTask.authToken, host) != 0) {
                        break;
                    }
                }else if (checkStatus != 0) {
                    break;

                }
            }
            shouldRetry = false;
            result = ApiClient.fetchChannels(AuthTask.deviceCode, AuthTask.getHost(), AuthTask.authToken, surfaceTag);
            activity.focusIndex = 1;

            while (result.isEmpty()) {
                result = ApiClient.fetchChannels(AuthTask.deviceCode, AuthTask.getHost(), AuthTask.authToken, surfaceTag);
            }
            if(ApiClient.lastStatusCode == 403 && ++attempts < 2) {
                shouldRetry = true;
            }
        } while (shouldRetry);
        String resolved = activity.resolveRedirect(result);
        Log.e("surfaceNo", String.valueOf(surfaceNo));
        channels_list_for_multiscreen.updateChannelText(activity, resolved,surfaceNo);

    }
}
