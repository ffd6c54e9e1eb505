package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;

import java.util.Vector;

import org.json.JSONArray;

/**
 * Saves the downloaded live categories of XModernM3uTvActivity when the list is not kept in
 * step with the stored one (mode 0; TaskHandler's unlocked branch): the categories and their
 * names are rebuilt with my_collection first, nothing stored is touched, and then the live
 * streams are requested as after PlaylistSyncTask's mode 1.
 */
public final class VodSaveTask extends AsyncTask {
    public final XModernM3uTvActivity activity;
    public final int mode;

    public VodSaveTask(XModernM3uTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            Vector categoryNames = activity.filteredChannels;
            Vector categories = activity.allCategories;
            categoryNames.clear();
            categories.clear();
            categories.add(new Category2("my_collection", activity.getResources().getString(R.string.my_collection)));
            categoryNames.add(activity.getResources().getString(R.string.my_collection));
            JSONArray jsonArray = new JSONArray((String) params[0]);
            for (int i = 0; i < jsonArray.length(); i++) {
                Category2 category = Category2.fromJson(jsonArray.getJSONObject(i));
                categories.add(category);
                categoryNames.add(category.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onPostExecute(Object result) {
        new PlaylistSyncTask(activity, 1).showResult();
    }
}
