package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

/**
 * Asks the portal for the playable link of an episode file ("/media/ID.mpg", with the episode's
 * series number). Mode 1 plays the link in the activity; mode 0 only logs it.
 */
public final class MediaDownloadTask extends AsyncTask<String, String, String> {
    public final TvSeriesOldStalkerDetailActivity activity;
    public final int mode;

    public MediaDownloadTask(TvSeriesOldStalkerDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final String doInBackground(String... params) {
        return DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
    }

    @Override
    public final void onPostExecute(String link) {
        Log.d("TvSeriesOldStalker", "onPostExecute: " + link);
        if (link == null || this.mode != 1) {
            return;
        }
        this.activity.seriesId = link;
        this.activity.openPlayer(link, this.activity.title);
    }
}
