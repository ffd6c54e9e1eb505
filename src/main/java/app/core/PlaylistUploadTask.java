/*
 * Runs one of three background jobs chosen by mode, using data held by the owning upload fragment.
 * Mode 0 resolves a URL through owner.resolveRedirectUrl; on completion it chooses a base URL and
 * queues a PlaylistUploadRequest. Mode 1 passes a response through owner.xorTransform, parses it
 * as JSON and saves the service id under the playlist name. Any other mode uploads the file at
 * owner.playlistPath with an HTTP PUT and returns the status line. Only mode 0 has its own
 * completion step; the others use the default AsyncTask behaviour.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class PlaylistUploadTask extends AsyncTask {

    /**
     * Fixed at construction. The same value picks the branch in both performRequest and
     * onPostExecute.
     */
    public final int mode;
    public final M3uPlaylistUploadFragment owner;

    public PlaylistUploadTask(M3uPlaylistUploadFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Runs on the worker thread through doInBackground. Modes 0 and 1 read args[0]; the upload
     * mode reads no arguments.
     */
    public final String performRequest(String... args) {
        switch (this.mode) {
            case 0:
                try {
                    return owner.resolveRedirectUrl(args[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 1:
                try {
                    String decoded = owner.xorTransform(args[0]);
                    JSONObject root = new JSONObject(decoded);
                    // Nothing is stored when the response has an "error" or "errors" key, or when
                    // service has no id. A missing service object throws and is caught below.
                    if (!root.has("error") && !root.has("errors")) {
                        JSONObject service = root.getJSONObject("service");
                        if (service.has("id")) {
                            SharedPreferences prefs = owner.getContextSafe().getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // Keyed by playlistName, so saving again for the same name replaces
                            // the earlier id.
                            editor.putString(owner.playlistName, service.getString("id"));
                            editor.apply();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Mode 1 yields null in every outcome, so its result carries no information.
                return null;
            default:
                try {
                    // Colons are removed from deviceId, and the playlist name is joined on with an
                    // underscore. For example, deviceId AA:BB and name list.m3u give AABB_list.m3u
                    // as the last path segment.
                    URL url = new URL("https://storage.bunnycdn.com/example-storage-zone/example_playlist_files/" + owner.deviceId.replace(":", "") + "_" + owner.playlistName);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                        urlConnection.setRequestMethod("PUT");
                        urlConnection.setRequestProperty("AccessKey", owner.encodedKey);
                        urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
                        urlConnection.setDoOutput(true);
                        //pass local file as a body content
                        File file = new File(owner.playlistPath);
                        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                        try {
                            BufferedOutputStream bos = new BufferedOutputStream(urlConnection.getOutputStream());
                            try {
                                int bytes = 0;
                                byte[] buffer = new byte[1024 * 4];
                                // Copies the file in 4096-byte chunks until read returns -1 at end
                                // of file.
                                while ((bytes = bis.read(buffer)) != -1)
                                    bos.write(buffer, 0, bytes);
                            } finally {
                                bos.close();
                            }
                        } finally {
                            bis.close();
                        }
                        //get response status
                        return "Response: " + urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage();
                    } finally {
                        // disconnect runs after the status line is read, on both the success and
                        // the exception path.
                        urlConnection.disconnect();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return null;
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        return performRequest((String[]) args);
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                M3uPlaylistUploadFragment fragment = owner;
                try {
                    String url;
                    // A null or empty result, or one of four fixed fallback addresses compared
                    // without regard to case, falls back to AppConfig.portalUrl. In that case
                    // baseUrl and playlistKey are left unchanged.
                    if (result != null && !((String) result).isEmpty()
                            && !((String) result).equalsIgnoreCase("https://www.google.com:80")
                            && !((String) result).equalsIgnoreCase("http://www.google.com:80")
                            && !((String) result).equalsIgnoreCase("https://www.google.com")
                            && !((String) result).equalsIgnoreCase("http://www.google.com")
                            ) {
                        url = (String) result;
                        AppConfig.baseUrl = url;
                        AppConfig.playlistKey = url + "_playlist_upload";
                    } else {
                        url = AppConfig.portalUrl;
                    }
                    try {
                        // Params are prepared only for useGetRequest 0, and this happens before the
                        // request is built from them.
                        if (fragment.useGetRequest == 0)
                            ApiClient.appendQuery(fragment.paramsMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RequestQueue requestQueue = Assertions.newRequestQueue(fragment.getHostActivity());
                    // The chosen url is joined directly with AppConfig.playerApiPath to form the
                    // request target.
                    PlaylistUploadRequest jsonObjReq = new PlaylistUploadRequest(fragment, fragment.useGetRequest, url + AppConfig.playerApiPath, new AccountLoginCallback(fragment, url, 1), new ApiResponseHandler(fragment, 10), 0);
                    // Retry policy and caching are set before add, so the queue receives a request
                    // that is already configured.
                    jsonObjReq.retryPolicy = new RetryPolicy(10000, 2);
                    jsonObjReq.shouldCache = false;
                    requestQueue.add(jsonObjReq);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                super.onPostExecute(result);
        }
    }

}
