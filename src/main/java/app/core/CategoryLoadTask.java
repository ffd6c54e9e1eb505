package app.core;

import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Loads the rows of TvSeriesM3uMainFragment, the series twin of StreamLoadTask. Mode 0 first
 * fetches every series from the panel (get_series) and files it; mode 1 reuses the series already
 * loaded. Both then order the row labels and queue them for loading, one row per call.
 */
public final class CategoryLoadTask extends AsyncTask {
    public final TvSeriesM3uMainFragment owner;
    public final int mode;

    public CategoryLoadTask(TvSeriesM3uMainFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object... params) {
        if (mode == 0) {
            try {
                HashMap<String, String> body = new HashMap<>();
                body.put("username", AppConfig.username);
                body.put("password", AppConfig.password);
                body.put("action", "get_series");
                JSONArray array = owner.recentCache.requestJsonArray(AppConfig.serverUrl + AppConfig.playerApiPath, owner.requestMethod == 0 ? "GET" : "POST", body);
                for (int i = 0; i < array.length(); i++) {
                    SeriesItem2.parse(array.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            TvSeriesM3uMainFragment.loadCategories(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onPostExecute(Object result) {
        try {
            owner.pendingActions.addAll(owner.categoryLabels);
            owner.processPendingAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
