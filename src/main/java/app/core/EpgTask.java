/*
 * Prepares credentials and a server base for one stream's EPG, then asks EpgListingsActivity to
 * load it. The background step stores the stream id and rewrites AppConfig.username, password and
 * serverUrl. Mode 0 restores the defaults, and any other mode parses them from a stream link
 * fetched through ApiClient. On the UI thread, fetchEpgData then fills the activity's
 * requestParams and calls requestEpgData. These static AppConfig fields are shared state, so
 * applyResponse must finish before fetchEpgData reads them; the AsyncTask order of doInBackground
 * then onPostExecute gives this.
 */
package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.EpgListingsActivity;

import java.net.URL;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class EpgTask extends AsyncTask {

    /**
     * Set from the first execute argument in the background step and read later when the request
     * parameters are built; empty until then.
     */
    public String streamId = "";
    public final EpgListingsActivity activity;
    /**
     * Only 0 is told apart; every other value takes the same stream-link path.
     */
    public final int mode;

    public final void fetchEpgData() {
        switch (mode) {
            default:
                try {
                    // A fresh map replaces the activity's parameters from any previous fetch.
                    activity.requestParams = new HashMap<>();
                    activity.requestParams.clear();
                    activity.requestParams.put("username", AppConfig.username);
                    activity.requestParams.put("password", AppConfig.password);
                    activity.requestParams.put("action", "get_simple_data_table");
                    activity.requestParams.put("stream_id", streamId);
                    // Rebuilds only the scheme, host and port from the portal host and drops any
                    // path. A host with port 8080 and a path keeps ":8080"; with no explicit port
                    // getPort() is -1 and only the host name is kept.
                    URL url = new URL(PortalSession.getHost());
                    String st1 = PortalSession.getHost().startsWith("http://") ? "http://" : "https://";
                    String s1;
                    if (url.getPort() == -1) {
                        s1 = url.getHost();
                    } else {
                        s1 = url.getHost() + ":" + url.getPort();
                    }
                    String API_URL = st1 + s1; // requestEpgData appends AppConfig.playerApiPath
                    EpgListingsActivity.requestEpgData(activity, API_URL);
                    return;
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                    return;
                }
            case 0:
                try {
                    activity.requestParams = new HashMap<>();
                    activity.requestParams.clear();
                    activity.requestParams.put("username", AppConfig.username);
                    activity.requestParams.put("password", AppConfig.password);
                    activity.requestParams.put("action", "get_simple_data_table");
                    activity.requestParams.put("stream_id", streamId);
                    // In mode 0 AppConfig.serverUrl holds the default that applyResponse has just
                    // restored.
                    EpgListingsActivity.requestEpgData(activity, AppConfig.serverUrl);
                    return;

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
        }
    }

    public EpgTask(EpgListingsActivity a, int i1) {
        streamId = "";
        mode = i1;
        activity = a;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final java.lang.Object doInBackground(java.lang.Object aobj[]) {
        java.lang.String as[] = null;
        switch (mode) {
            default:
                as = (java.lang.String[]) aobj;
                applyResponse(as);
                return "";
            case 0:
                as = (java.lang.String[]) aobj;
                applyResponse(as);
                return "";
        }
    }

    /**
     * Runs on the UI thread after doInBackground, so the credentials written there are in place
     * when fetchEpgData reads them.
     */
    @Override
    public final void onPostExecute(java.lang.Object obj) {
        java.lang.String s1 = null;
        switch(mode) {
            default:
                s1 = (java.lang.String) obj;
                fetchEpgData();
                return;
            case 0:
                s1 = (java.lang.String) obj;
                fetchEpgData();
                return;
        }
    }

    public final void applyResponse(java.lang.String as[]) {
        switch (mode) {
            case 0:
                try {
                    // An empty argument array throws here and is caught before any AppConfig field
                    // changes.
                    streamId = as[0];
                    AppConfig.username = AppConfig.defaultUsername;
                    AppConfig.password = AppConfig.defaultPassword;
                    AppConfig.serverUrl = AppConfig.defaultServerUrl;
                    EpgEntry2.knownDates.clear();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
        }
        try {
            streamId = as[0];
            // The next line reads AppConfig.streamLinkResponse, so this blocking call must have
            // filled it.
            ApiClient.requestStreamLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, as[0]);
            StringTokenizer stringtokenizer = new StringTokenizer(AppConfig.streamLinkResponse, " ");
            stringtokenizer.nextToken();
            java.lang.String response2 = stringtokenizer.nextToken();
            java.lang.String aurl[] = response2.split("/");
            java.lang.String username = aurl[4];
            java.lang.String password = aurl[5];
            // If "timeshift" is absent this throws before any credential has been overwritten.
            java.lang.String serverUrl = response2.substring(0, response2.indexOf("timeshift"));
            AppConfig.username = username;
            AppConfig.password = password;
            AppConfig.serverUrl = serverUrl;
            // The date set is emptied only after all three credentials are written; a parse
            // failure earlier leaves both the credentials and the date set as they were.
            EpgEntry2.knownDates.clear();
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }
}
