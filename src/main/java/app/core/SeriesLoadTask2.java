/*
 * Fetches the stream endpoints for one series episode off the UI thread, then acts on the first
 * endpoint. doInBackground calls DeviceInfo.fetchStreamLinks with the PortalSession device code,
 * host and token, plus this task's params, listener, url and token. It stores the resulting list
 * in activity.seasons, which onPostExecute reads back on the UI thread. A "custom" protocol starts
 * a MediaDownloadTask for a /media path. For other protocols, mode 0 logs the endpoint and any
 * other mode opens it in the player.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

public final class SeriesLoadTask2 extends AsyncTask<Integer, String, String> {

    public final TvSeriesOldStalkerDetailActivity activity;
    public final Category params;
    public final VideoItem listener;
    public final String url;
    public final String token;
    /**
     * Position in activity.episodes whose seriesNumber is passed to the download task. An
     * out-of-range value throws inside the catch in handleResult.
     */
    public final int index;
    public final int mode;

    public SeriesLoadTask2(TvSeriesOldStalkerDetailActivity activity, Category params, VideoItem listener, String url, String token, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
        this.url = url;
        this.token = token;
        this.index = index;
    }

    @Override
    public final String doInBackground(Integer... integers) {
        // Every mode runs the same fetch, and onPostExecute ignores the returned string.
        switch (mode) {
            case 0:
                fetchStream();
                break;
            default:
                fetchStream();
                break;
        }
        return "";
    }

    @Override
    public final void onPostExecute(String s) {
        switch (mode) {
            case 0:
                handleResult();
                break;
            default:
                handleResult();
                break;
        }
    }

    public final void fetchStream() {
        switch (mode) {
            case 0:
                try {
                    // If the fetch fails, activity.seasons keeps whatever it held before, and
                    // handleResult acts on that value.
                    activity.seasons = DeviceInfo.fetchStreamLinks(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params, listener, url, token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    activity.seasons = DeviceInfo.fetchStreamLinks(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params, listener, url, token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public final void handleResult() {
        switch (mode) {
            case 0:
                try {
                    // Only the first endpoint is used. A null or empty list, or a null protocol,
                    // does nothing.
                    if (activity.seasons != null && !activity.seasons.isEmpty()) {
                        StreamEndpoint media0 = (StreamEndpoint) activity.seasons.get(0);
                        String type = media0.protocol;
                        if (type != null) {
                            if (type.equalsIgnoreCase("custom")) {
                                // Custom endpoints are fetched by id: an id of 42 gives the path
                                // /media/42.mpg, which is passed along with the episode's
                                // seriesNumber.
                                String path = "/media/" + media0.id + ".mpg";
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + path + " " + ((SeriesInfo) activity.episodes.get(index)).seriesNumber);
                                new MediaDownloadTask(activity, 0).execute(new String[]{path, ((SeriesInfo) activity.episodes.get(index)).seriesNumber});
                            } else {
                                String streamUrl = media0.url;
                                // Other protocols log the endpoint URL and the portal URL joined
                                // with url and token.
                                String path = DeviceInfo.portalUrl + url + token;
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + streamUrl);
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    if (activity.seasons != null && !activity.seasons.isEmpty()) {
                        StreamEndpoint media1 = (StreamEndpoint) activity.seasons.get(0);
                        String type = media1.protocol;
                        // seriesId is set to the endpoint URL before the protocol is checked, so
                        // it changes even for custom or null protocols.
                        activity.seriesId = media1.url;
                        if (type != null) {
                            if (type.equalsIgnoreCase("custom")) {
                                String path = "/media/" + media1.id + ".mpg";
                                Log.d("TvSeriesOldStalker", "onPostExecute: " + path + " " + ((SeriesInfo) activity.episodes.get(index)).seriesNumber);
                                // Passes mode 1 to the download task, whatever non-zero mode this
                                // task has.
                                new MediaDownloadTask(activity, 1).execute(new String[]{path, ((SeriesInfo) activity.episodes.get(index)).seriesNumber});
                            } else {
                                String path = media1.url;
                                activity.seriesId = path;
                                // Non-custom endpoints open directly in the player, using the
                                // activity's title.
                                activity.openPlayer(path, activity.title);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
