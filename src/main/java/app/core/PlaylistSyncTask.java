/*
 * Runs one of several background jobs for XModernM3uTvActivity, chosen by the mode given at
 * construction and checked in every override. Mode 0 checks an HTTP endpoint and, on success,
 * plays the current channel; on failure it schedules a retry. Mode 1 parses category JSON into the
 * activity's category lists and stored names, and its result step then requests live streams. Mode
 * 2 files downloaded streams into categories and per-category channel tables, then hides the
 * loading screen. Mode 3 only registers streams, while mode 4 stores category items and profile
 * categories and then shows a toast.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;

public final class PlaylistSyncTask extends AsyncTask {
    /**
     * Selects the branch taken in doInBackground, onProgressUpdate, onPostExecute and the helpers,
     * and stays fixed for the task's lifetime.
     */
    public final int mode;
    /**
     * Activity whose fields (category lists, stores, counters, loading views) the task reads and
     * writes, both in background work and in the UI callbacks.
     */
    public final XModernM3uTvActivity activity;

    public PlaylistSyncTask(XModernM3uTvActivity activity, int i) {
        super();
        mode = i;
        this.activity = activity;
    }

    /**
     * Background work for modes 1, 2, 3 and any other mode except 0, where params[0] holds JSON
     * array text for modes 1 to 3. Every branch prints and swallows its exceptions, so the result
     * step still runs: modes 1 to 3 return an empty string and the default branch returns null.
     */
    public final String syncInBackground(String... params) {
        int mode = this.mode;
        int i = 0;
        XModernM3uTvActivity activity = this.activity;
        switch (mode) {
            case 1: {
                try {
                    // Progress arrays always carry state, message and progress in that order,
                    // because reportProgress reads indexes 0 to 2.
                    publishProgress(new String[]{"", activity.getResources().getString(R.string.saving_live_cats), ""});
                    Vector categoryNames = activity.filteredChannels;
                    try {
                        // Both activity lists are emptied before refilling so a repeated run does
                        // not append duplicates: filteredChannels receives the names and
                        // allCategories the Category2 objects, kept index for index.
                        categoryNames.clear();
                        Vector categories = activity.allCategories;
                        categories.clear();
                        // The collection pseudo-category goes first in both lists, so the two
                        // lists line up from index 0 until the reorder below.
                        categories.add(new Category2("my_collection", activity.getResources().getString(R.string.my_collection)));
                        categoryNames.add(activity.getResources().getString(R.string.my_collection));
                        // Each array element becomes a Category2 through fromJson. A malformed
                        // element throws, which leaves only the entries read so far and skips the
                        // store update and reordering below.
                        JSONArray jsonArray = new JSONArray(params[0]);
                        int length = jsonArray.length();
                        Log.d("StalkerProtocol", "doInBackground: " + length);
                        while (i < length) {
                            Category2 fromJson = Category2.fromJson(jsonArray.getJSONObject(i));
                            categories.add(fromJson);
                            categoryNames.add(fromJson.name);
                            i++;
                        }
                        CategoryDatabaseHelper categoryDatabaseHelper = activity.favouriteStore;
                        // When the store exists and holds no names for this playlist, all names
                        // are written at once. Otherwise the stored set is reconciled with the
                        // download.
                        if (categoryDatabaseHelper != null && categoryDatabaseHelper.getCategoryNames(AppConstants.playlistKey).isEmpty()) {
                            activity.favouriteStore.createTable(AppConstants.playlistKey.trim().replace(" ", ""));
                            activity.favouriteStore.insertCategoryNames(categoryNames, AppConstants.playlistKey);
                        } else {
                            // Bring the stored category names in line with the downloaded ones
                            Vector storedNames = activity.favouriteStore.getCategoryNames(AppConstants.playlistKey);
                            // The first pass adds each downloaded category name the store lacks,
                            // e.g. stored [A, B] and downloaded [A, C] inserts C.
                            Iterator categoryIterator = categories.iterator();
                            while (categoryIterator.hasNext()) {
                                Category2 next = (Category2) categoryIterator.next();
                                if (!storedNames.contains(next.name)) {
                                    activity.favouriteStore.insertCategoryName(next.name, AppConstants.playlistKey);
                                }
                            }
                            // The second pass deletes stored names that were not downloaded; with
                            // the same example B is removed, leaving A and C.
                            Iterator nameIterator = storedNames.iterator();
                            while (nameIterator.hasNext()) {
                                String storedName = (String) nameIterator.next();
                                if (!categoryNames.contains(storedName)) {
                                    activity.favouriteStore.deleteCategoryName(storedName, AppConstants.playlistKey);
                                }
                            }
                        }
                        // The list shows the groups left on in Settings → Edit Groups, in the order stored there.
                        Vector order = activity.secondaryStore.loadCategories(AppConstants.playlistKey);
                        // Entries here are playlist key plus group name, e.g. key P1 and group
                        // News give P1News, which is the form removeIf below matches.
                        Vector hidden = new Vector(activity.favouriteStore.loadTvCategories("catptable"));
                        // Categories named in the stored order sort by their index there. Unlisted
                        // ones get order.size() and, since List.sort is stable, keep their
                        // downloaded order after all listed ones. E.g. order [News, Sports] and
                        // categories [Collection, Sports, Movies, News] give keys [2, 1, 2, 0] and
                        // the result [News, Sports, Collection, Movies].
                        categories.sort(java.util.Comparator.comparingInt(c -> order.contains(((Category2) c).name) ? order.indexOf(((Category2) c).name) : order.size()));
                        categories.removeIf(c -> hidden.contains(AppConstants.playlistKey + ((Category2) c).name));
                        // Names are rebuilt from the sorted, filtered categories so both lists
                        // stay aligned index for index.
                        categoryNames.clear();
                        for (Object c : categories) categoryNames.add(((Category2) c).name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Returns an empty string even after a failure, so onPostExecute still calls
                // showResult and the live stream request starts.
                return "";
            }
            case 2: {
                try {
                    publishProgress(new String[]{"", activity.getResources().getString(R.string.saving_live_channels), ""});
                    // Each stream object is handed to LiveStream.addStreamToCategory; a parse
                    // failure returns before any channel table is written.
                    JSONArray jsonArray = new JSONArray(params[0]);
                    for (int index = 0; index < jsonArray.length(); index++) {
                        LiveStream.addStreamToCategory(jsonArray.getJSONObject(index));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return "";
                }
                Vector categories = activity.allCategories;
                try {
                    // totalChannelCount is set to the number of categories, not streams, and
                    // loadedCount tracks the index being saved.
                    activity.totalChannelCount = categories.size();
                    for (int index = 0; index < activity.totalChannelCount; index++) {
                        activity.loadedCount = index;
                        // The counter shown starts at zero: with 12 categories the first update
                        // reads 0/12 and the last reads 11/12.
                        publishProgress(new String[]{"show", ((Category2) categories.get(index)).name, index + "/" + activity.totalChannelCount});
                        // The collection category is matched by its display name and gets no
                        // channel table.
                        if (!((Category2) categories.get(index)).name.equals(activity.getResources().getString(R.string.my_collection))) {
                            // The table key is the playlist key, an underscore and the category id
                            // with spaces removed, e.g. key P1 and id "12 a" give P1_12a.
                            String tableKey = AppConstants.playlistKey + "_" + ((Category2) categories.get(index)).id.replace(" ", "").trim();
                            // With no saved sort under the same key in SortManagementPref, the
                            // table is cleared and refilled in download order; otherwise it is
                            // patched in place below.
                            String savedSort = activity.getSharedPreferences("SortManagementPref", Context.MODE_PRIVATE).getString(tableKey, "");
                            if (savedSort == null || savedSort.isEmpty()) {
                                activity.favouritesDb.clearTable(tableKey);
                                activity.favouritesDb.insertChannels(((Category2) categories.get(index)).streams, tableKey);
                            } else {
                                // Keep the user's order: add new channels, drop the ones no longer present
                                Vector storedChannels = activity.favouritesDb.loadChannelNames(tableKey);
                                // Inserts each stream whose name the stored list lacks; matching
                                // is by channel name only.
                                Iterator channelIterator = ((Category2) categories.get(index)).streams.iterator();
                                while (channelIterator.hasNext()) {
                                    LiveStream channel = (LiveStream) channelIterator.next();
                                    if (!storedChannels.contains(channel.name)) {
                                        activity.favouritesDb.insertChannel(channel, tableKey);
                                    }
                                }
                                // Removes stored names that are absent from the category's
                                // streamNames.
                                Iterator nameIterator = storedChannels.iterator();
                                while (nameIterator.hasNext()) {
                                    String channelName = (String) nameIterator.next();
                                    if (!((Category2) categories.get(index)).streamNames.contains(channelName)) {
                                        FavoriteDbHelper2 favoriteDbHelper2 = activity.favouritesDb;
                                        // The row is deleted directly: the table name is cleaned,
                                        // the table is created if missing, and the database is
                                        // closed after each delete.
                                        String tableName = favoriteDbHelper2.cleanChannel2(tableKey);
                                        favoriteDbHelper2.createIfNotExists(tableName);
                                        SQLiteDatabase writableDatabase = favoriteDbHelper2.getWritableDatabase();
                                        writableDatabase.delete(tableName, "channel_name = ?", new String[]{String.valueOf(channelName)});
                                        writableDatabase.close();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return "";
            }
            case 3: {
                try {
                    publishProgress(new String[]{"", activity.getResources().getString(R.string.saving_live_channels), ""});
                    JSONArray jsonArray = new JSONArray(params[0]);
                    // Streams are passed to registerStream in array order; if an element fails,
                    // the earlier elements have already been registered.
                    while (i < jsonArray.length()) {
                        LiveStream.registerStream(jsonArray.getJSONObject(i));
                        i++;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return "";
            }
            default: {
                try {
                    // Default branch, reached by any mode other than 0 to 3, such as 4. It writes
                    // the activity's categoryItems only when the store exists and the list is
                    // non-empty.
                    CategoryDatabaseHelper categoryDatabaseHelper = activity.favouriteStore;
                    if (categoryDatabaseHelper != null) {
                        Vector items = activity.categoryItems;
                        if (items != null && !items.isEmpty()) {
                            activity.favouriteStore.createTable(AppConstants.playlistKey.trim().replace(" ", ""));
                            activity.favouriteStore.insertCategoryItems(activity.categoryItems, AppConstants.playlistKey);
                        }
                    }
                    // Table names in catptable that begin with the playlist key are collected with
                    // that prefix cut off, e.g. P1News becomes News, and are inserted as category
                    // names for the playlist.
                    Vector loadTableNames = activity.secondaryStore.loadTableNames("catptable");
                    Vector profileCategories = new Vector<>();
                    Iterator it = loadTableNames.iterator();
                    while (it.hasNext()) {
                        String tableName = (String) it.next();
                        if (tableName.startsWith(AppConstants.playlistKey)) {
                            profileCategories.add(tableName.substring(AppConstants.playlistKey.length()));
                        }
                    }
                    // Both paths return null, so the inserts are the only effect.
                    if (!profileCategories.isEmpty()) {
                        activity.favouriteStore.insertCategoryNames(profileCategories, AppConstants.playlistKey);
                        return null;
                    }
                    return null;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return null;
                }
            }
        }
    }

    /**
     * Called from onPostExecute for modes 1, 2 and 4; mode 4 falls to the default toast.
     */
    public final void showResult() {
        int mode = this.mode;
        XModernM3uTvActivity activity = this.activity;
        switch (mode) {
            case 1: {
                try {
                    // Mode 1 chains the next download: the parameters carry the AppConstants
                    // credentials and the get_live_streams action, and startLiveStreamRequest then
                    // sends them.
                    activity.requestParams = new HashMap<>();
                    activity.requestParams.clear();
                    activity.requestParams.put("username", AppConstants.username);
                    activity.requestParams.put("password", AppConstants.password);
                    activity.requestParams.put("action", "get_live_streams");
                    activity.updateLoadingProgress("", activity.getResources().getString(R.string.downloading_live_channels), "");
                    XModernM3uTvActivity.startLiveStreamRequest(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    // Mode 2 ends loading by setting the bar to full and removing the loading
                    // layout.
                    activity.loadingBar.setProgress(100);
                    activity.loadingLayout.setVisibility(View.GONE);
                    // When isM3uRefresh is set, a toast confirms and UiActionRunnable2 built with
                    // 28 and this task runs a second later; otherwise restoreLastChannel runs at
                    // once.
                    if (activity.isM3uRefresh) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.refresh_data_successfully), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new UiActionRunnable2(28, this), 1000L);
                    } else {
                        activity.restoreLastChannel();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    Toast.makeText(activity, activity.getResources().getString(R.string.successfully_updated), Toast.LENGTH_SHORT).show();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Forwards the three strings to updateLoadingProgress the same way in every mode; callers must
     * pass at least three elements or indexing throws.
     */
    public final void reportProgress(String... strArr) {
        int mode = this.mode;
        XModernM3uTvActivity activity = this.activity;
        switch (mode) {
            case 1: {
                String state = strArr[0];
                String message = strArr[1];
                String progress = strArr[2];
                int i = XModernM3uTvActivity.INITIAL_ZERO;
                activity.updateLoadingProgress(state, message, progress);
                return;
            }
            case 2: {
                String state = strArr[0];
                String message = strArr[1];
                String progress = strArr[2];
                int i = XModernM3uTvActivity.INITIAL_ZERO;
                activity.updateLoadingProgress(state, message, progress);
                return;
            }
            default: {
                String state = strArr[0];
                String message = strArr[1];
                String progress = strArr[2];
                int i = XModernM3uTvActivity.INITIAL_ZERO;
                activity.updateLoadingProgress(state, message, progress);
                return;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0: {
                // The arguments are cast but never read; the URL comes from the activity's
                // connectionCheckUrl.
                String[] args = (String[]) params;
                XModernM3uTvActivity activity = this.activity;
                Boolean result;
                // Reachable only if the check URL answers with HTTP 200
                try {
                    // Without a network connection no request is made and FALSE is returned.
                    if (activity.isNetworkConnected(activity)) {
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(activity.connectionCheckUrl).openConnection();
                        // The connect and read timeouts are one second. A timeout or any other
                        // exception yields FALSE.
                        httpURLConnection.setConnectTimeout(1000);
                        httpURLConnection.setReadTimeout(1000);
                        try {
                            httpURLConnection.connect();
                            // Any status other than 200 falls through to FALSE.
                            if (httpURLConnection.getResponseCode() == 200) {
                                return Boolean.TRUE;
                            }
                        } finally {
                            // The connection is released even on the early TRUE return.
                            httpURLConnection.disconnect();
                        }
                    }
                    result = Boolean.FALSE;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = Boolean.FALSE;
                }
                return result;
            }
            case 1:
                // The cast requires execute to have been given String arguments; otherwise a
                // ClassCastException is thrown before any work.
                return syncInBackground((String[]) params);
            case 2:
                return syncInBackground((String[]) params);
            case 3:
                return syncInBackground((String[]) params);
            default:
                return syncInBackground((String[]) params);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0: {
                Boolean reachable = (Boolean) obj;
                XModernM3uTvActivity activity = this.activity;
                try {
                    boolean isReachable = reachable;
                    if (isReachable) {
                        // Playback resumes only when the EPG is closed and a current channel
                        // exists.
                        if (!activity.isEpgOpened) {
                            LiveStream liveStream = activity.currentChannel;
                            if (liveStream != null) {
                                String categoryName = activity.currentCategoryName;
                                if (categoryName != null) {
                                    // For a category that isAdultChannel accepts, HomeActivity is
                                    // started with the given flags and nothing is played.
                                    if (activity.isAdultChannel(categoryName)) {
                                        Intent intent = new Intent(activity, HomeActivity.class);
                                        intent.setFlags(268468224);
                                        activity.startActivity(intent);
                                        return;
                                    }
                                    activity.isVisibleToUser = true;
                                    liveStream = activity.currentChannel;
                                } else {
                                    activity.isVisibleToUser = true;
                                }
                                // The second argument is always false on this path.
                                activity.playChannel(liveStream, false);
                            }
                        }
                    } else if (!activity.isExitRequested) {
                        // Retry the reachability check after a second
                        int retries = activity.lastRequestId;
                        // Each failure below maxRetryCount increments lastRequestId, e.g. with a
                        // limit of 3 starting from 0, the fourth failure posts nothing.
                        if (retries < activity.maxRetryCount) {
                            activity.lastRequestId = retries + 1;
                            new Handler().postDelayed(activity.autoHideTask, 1000L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1:
                break;
            case 2:
                break;
            case 4:
                break;
            default:
                super.onPostExecute(obj);
                return;
        }
        String result = (String) obj;
        showResult();
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        // Modes 1 to 3 forward their progress arrays to reportProgress. The varargs array is the
        // String[] built in syncInBackground, so the cast holds.
        switch (this.mode) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
        reportProgress((String[]) objArr);
    }
}
