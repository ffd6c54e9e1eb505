/*
 * Fetches season data for a series in the background and then starts playback of its first entry
 * on the main thread. doInBackground calls ApiClient.getSeasons and stores the returned Vector in
 * results. The call uses the device code, host and token held statically in PortalSession, plus
 * the constructor's category, video item, series id and path. onPostExecute turns the first
 * SeriesItem into a media path and passes it, with the same path string, to a playback task chosen
 * by mode: PlaybackLoadTask for mode 0, AppAsyncTask otherwise.
 */
package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Vector;

public final class FetchAndPlayTask extends AsyncTask<Integer, Void, String> {
    public final BaseActivity activity;
    public final Category requestParamA;
    public final VideoItem requestParamB;
    public final String seriesId;
    public final String path;
    /**
     * Written on the background thread by fetchData and read on the main thread by launchPlayer.
     * It stays null when the fetch throws.
     */
    public Vector results;
    public final int mode;

    public FetchAndPlayTask(BaseActivity baseActivity, Category category, VideoItem videoItem, String seriesId, String path, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.requestParamA = category;
        this.requestParamB = videoItem;
        this.seriesId = seriesId;
        this.path = path;
    }

    public final void fetchData() {
        // Both branches make the same getSeasons call; the mode only changes what launchPlayer
        // does with the result.
        switch (this.mode) {
            case 0:
                try {
                    // Auth values are read from the static PortalSession fields at fetch time. A failed
                    // fetch leaves results null, so no playback is started.
                    this.results = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.requestParamA, this.requestParamB, this.seriesId, this.path);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    this.results = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.requestParamA, this.requestParamB, this.seriesId, this.path);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    public final void launchPlayer() {
        int i = this.mode;
        String str = this.path;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    Vector vector = this.results;
                    // Null or empty results end the task with nothing started. Otherwise the first
                    // SeriesItem's id forms the media path: for id 42 the first argument is
                    // /media/42.mpg and the second is the constructor's path.
                    if (vector != null && !vector.isEmpty()) {
                        // The cast requires the activity to be an ExoTvSeriesPlayerActivity. Any
                        // other type throws ClassCastException, which the catch prints, and no
                        // playback starts.
                        PlaybackLoadTask playbackLoadTask = new PlaybackLoadTask((ExoTvSeriesPlayerActivity) baseActivity);
                        String[] strArr = new String[2];
                        strArr[0] = "/media/" + ((SeriesItem) this.results.get(0)).id + ".mpg";
                        strArr[1] = str;
                        playbackLoadTask.execute(strArr);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    Vector vector2 = this.results;
                    if (vector2 != null && !vector2.isEmpty()) {
                        // Other modes require a StalkerTvSeriesDetailActivity here, with the same
                        // ClassCastException outcome for any other type.
                        AppAsyncTask appAsyncTask = new AppAsyncTask((StalkerTvSeriesDetailActivity) baseActivity);
                        String[] strArr2 = new String[2];
                        strArr2[0] = "/media/" + ((SeriesItem) this.results.get(0)).id + ".mpg";
                        strArr2[1] = str;
                        appAsyncTask.execute(strArr2);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(Integer[] numArr) {
        switch (this.mode) {
            case 0:
                fetchData();
                return "";
            default:
                fetchData();
                return "";
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String str) {
        switch (this.mode) {
            case 0:
                launchPlayer();
                return;
            default:
                launchPlayer();
                return;
        }
    }
}
