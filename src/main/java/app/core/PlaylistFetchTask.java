/*
 * AsyncTask with two modes chosen at construction. Mode 0 resolves a redirect for the given URL in
 * the background. On the main thread it stores the result as the server URL and queues an uncached
 * playlist request against it. Any other mode decodes the argument with the owner's xorEncrypt,
 * parses it as JSON, saves the service id in shared preferences, and returns null to the inherited
 * onPostExecute.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONObject;

public final class PlaylistFetchTask extends AsyncTask {
    public final int mode;
    public final M3uPlaylistFragment owner;

    public PlaylistFetchTask(M3uPlaylistFragment owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Both branches cast the arguments to String[], so execute must receive an actual String array
     * or the cast throws.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:

                return fetchData((String[]) objArr);
            default:
                return fetchData((String[]) objArr);
        }
    }

    public final String fetchData(String... strArr) {
        String resolvedUrl = null;
        switch (this.mode) {
            case 0:

                try {
                    M3uPlaylistFragment trackingDialogHandler = this.owner;
                    String str = strArr[0];
                    // Any failure while resolving leaves the result null.
                    resolvedUrl = trackingDialogHandler.resolveRedirectUrl(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return resolvedUrl;
            default:
                try {
                    String str2 = this.owner.xorEncrypt(strArr[0]);
                    JSONObject jSONObject = new JSONObject(str2);
                    // Responses with an error key are ignored. Otherwise the id under service is
                    // saved under a key equal to the current value of AppConstants.serverUrl.
                    if (!jSONObject.has("error")) {
                        JSONObject jsonObject = jSONObject.getJSONObject("service");
                        if (jsonObject.has("id")) {
                            String id = jsonObject.getString("id");
                            SharedPreferences preferences = owner.getSafeContext().getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString(AppConstants.serverUrl, id);
                            edit.apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:

                String url = (String) obj;
                M3uPlaylistFragment m3u_playlist = this.owner;
                try {
                    // Empty results and the four listed google.com addresses are rejected: the
                    // request then targets activePlaylistName, and serverUrl and playlistKey keep
                    // their old values. A null result throws here and is only printed, so nothing
                    // is queued.
                    if (!url.isEmpty() && !url.equalsIgnoreCase("https://www.google.com:80") && !url.equalsIgnoreCase("http://www.google.com:80") && !url.equalsIgnoreCase("https://www.google.com") && !url.equalsIgnoreCase("http://www.google.com")) {
                        AppConstants.serverUrl = url;
                        AppConstants.playlistKey = url + "_playlist";
                    } else {
                        url = AppConstants.activePlaylistName;
                    }
                    int initState = M3uPlaylistFragment.DEFAULT_INDEX;
                    try {
                        // Query parameters are appended to the owner's params only when apiMode is
                        // 0.
                        if (m3u_playlist.apiMode == 0) {
                            ApiClient.appendQuery(m3u_playlist.params);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    RequestQueue requestQueue = Assertions.newRequestQueue(m3u_playlist.getHostActivity());
                    // Success and error both go to a PlaylistResponseCallback with mode 0, and the
                    // endpoint is the chosen base URL followed by playerApiPath.
                    Request3 request = new PlaylistRequest(m3u_playlist, m3u_playlist.apiMode, url + AppConstants.playerApiPath, new PlaylistResponseCallback(m3u_playlist, 0), new PlaylistResponseCallback(m3u_playlist, 0), 0);
                    request.retryPolicy = new RetryPolicy(10000, 2);
                    request.shouldCache = false;
                    requestQueue.add(request);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            default:
                super.onPostExecute(obj);
        }

    }
}
