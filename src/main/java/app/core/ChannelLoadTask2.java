/*
 * Runs one of several background jobs for XModernTvActivity on an AsyncTask, with the integer mode
 * fixed at construction choosing the branch in every callback. Mode 1 downloads category groups
 * and channels, syncs them into the activity's stores while publishing three-part progress
 * strings, then hides the loading overlay. Mode 2 probes a connectivity URL and then retries,
 * starts playback or opens the home screen. Modes 3 and 4 send progress or clear requests to the
 * portal, mode 0 retries the initial data request, and other modes save pending favourites and
 * group names. All branches read PortalSession values and write results straight into the
 * activity's public fields.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernTvActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Not generic, so parameters, progress values and results all travel as Object and are cast back
 * per mode: mode 1 publishes String[] progress, modes 3 and 4 read Integer[] parameters, and mode
 * 2 returns a Boolean.
 */
public final class ChannelLoadTask2 extends AsyncTask {
    /**
     * Selects the branch taken in every callback and stays fixed for the task's lifetime.
     */
    public final int mode;
    /**
     * The task reads and writes this activity's public fields directly, both on the background
     * thread and in the UI-thread callbacks.
     */
    public final XModernTvActivity activity;

    public ChannelLoadTask2(XModernTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Background work for modes 3 and 4. Mode 3 reports values[0] and values[1] through
     * ApiClient.updateProgress, so it needs at least two values; any other mode sends a clear
     * request. Failures are only logged, so the task still completes with an empty-string result.
     */
    public final void refreshStep(Integer... values) {
        switch (mode) {
            case 3:
                try {
                    ApiClient.updateProgress(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, values[0], values[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                return;
            default:
                try {
                    ApiClient.clearRequest(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * UI-thread completion for modes 1 and 5. The result argument is not read.
     */
    public final void finishTask(String result) {
        switch (mode) {
            case 1:
                super.onPostExecute(result);

                try {
                    // Fills the bar and hides the overlay whatever was saved. The background
                    // branch swallows its own errors, so this also runs after a failed download.
                    activity.loadingBar.setProgress(100);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.isLoading = false;
                    if (activity.isRefreshing) {
                        activity.isRefreshing = false;
                    }

                    // On a requested refresh the success toast is shown and the follow-up runs one
                    // second later through DelayedAction2 mode 3; otherwise the channel list is
                    // reloaded at once.
                    if (activity.refreshRequested) {
                        Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.refresh_data_successfully), Toast.LENGTH_SHORT);
                        toast.show();
                        (new Handler()).postDelayed(new DelayedAction2(3, this), 1000L);
                    } else {
                        activity.reloadChannels();
                    }
                } catch (Exception e) {
                    // Keeps the overlay from staying on screen if a view or resource lookup above
                    // throws.
                    activity.loadingLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                return;
            // Mode 5 arrives here after the default runTask branch has saved favourites and
            // groups.
            default:
                try {
                    Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.successfully_updated), Toast.LENGTH_SHORT);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * Background work for modes 0 and 1 and for unlisted modes. It never throws, because each
     * branch catches and logs its own exceptions.
     */
    public final void runTask() {
        switch (mode) {
            case 0:
                try {

                    // Fetches only while Channel.byNumber is empty; a non-empty map makes mode 0 a
                    // no-op.
                    if (Channel.byNumber.size() == 0) {
                        boolean result = ApiClient.requestData(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, false);
                        int attempt = 1;
                        activity.retryCount = 1;

                        // retry the request until it succeeds or the retry limit is passed
                        while (!result) {
                            result = ApiClient.requestData(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, false);
                            attempt = activity.retryCount;
                            // retryCount starts at 1 and rises by one per failed retry, so the
                            // retries see 1, 2, 3 and then 4, which exceeds 3 and returns. That
                            // gives one first request plus four retries, five requests in all.
                            if (attempt > 3) {
                                return;
                            }

                            ++attempt;
                            activity.retryCount = attempt;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Each progress message has three elements: a visibility flag ("show" or
                    // empty), a text line and a count text. They map onto the three string
                    // arguments that onProgressUpdate passes to XModernTvActivity.showProgress.
                    String[] downloadingCats = new String[3];
                    downloadingCats[0] = "";
                    downloadingCats[1] = this.activity.getResources().getString(R.string.downloading_live_cats);
                    downloadingCats[2] = "";
                    publishProgress(downloadingCats);
                    // The fetched list replaces categoryGroups. If it is empty, the whole sync is
                    // skipped and the method returns before any channels are downloaded.
                    activity.categoryGroups = ApiClient.fetchCategoryGroups(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, activity);
                    if (!activity.categoryGroups.isEmpty()) {
                        String[] savingCats = new String[3];
                        savingCats[0] = "";
                        savingCats[1] = this.activity.getResources().getString(R.string.saving_live_cats);
                        savingCats[2] = "";
                        publishProgress(savingCats);
                        // Titles are appended to the activity's existing categoryTitles vector in
                        // server order.
                        Vector<String> titles = this.activity.categoryTitles;
                        int index = 0;

                        for (int size = activity.categoryGroups.size(); index < size; ++index) {
                            titles.add(((ServerInfo) this.activity.categoryGroups.get(index)).title);
                        }

                        // A non-empty stored group list means an earlier sync exists, so only the
                        // differences are applied. Otherwise a table is created under the playlist
                        // key with spaces removed, and all titles are saved at once.
                        if (!this.activity.favouriteStore.getGroups(AppConfig.playlistKey).isEmpty()) {
                            Vector<String> storedGroups = this.activity.favouriteStore.getGroups(AppConfig.playlistKey);

                            // add groups that are new on the server
                            for (String title : titles) {
                                if (!storedGroups.contains(title)) {
                                    this.activity.favouriteStore.addGroup(title, AppConfig.playlistKey);
                                }
                            }

                            // remove groups the server no longer has, except the user's own collection
                            for (String group : storedGroups) {
                                if (!titles.contains(group) && !group.equals(this.activity.getResources().getString(R.string.my_collection))) {
                                    this.activity.favouriteStore.removeGroup(group, AppConfig.playlistKey);
                                }
                            }
                        } else {
                            this.activity.favouriteStore.createTable(AppConfig.playlistKey.trim().replace(" ", ""));
                            this.activity.favouriteStore.saveGroups(titles, AppConfig.playlistKey);
                        }

                        String[] downloadingChannels = new String[3];
                        downloadingChannels[0] = "";
                        downloadingChannels[1] = this.activity.getResources().getString(R.string.downloading_live_channels);
                        downloadingChannels[2] = "";
                        publishProgress(downloadingChannels);
                        boolean loaded = ApiClient.requestData(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, true);
                        this.activity.retryCount = 1;

                        // Same retry schedule as mode 0, at most four retries. Here the loop
                        // breaks instead of returning, so the saving phase runs even when every
                        // request failed.
                        while (!loaded) {
                            loaded = ApiClient.requestData(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, true);
                            if (this.activity.retryCount > 3) {
                                break;
                            }

                            ++this.activity.retryCount;
                        }

                        String[] savingChannels = new String[3];
                        savingChannels[0] = "";
                        savingChannels[1] = this.activity.getResources().getString(R.string.saving_live_channels);
                        savingChannels[2] = "";
                        publishProgress(savingChannels);
                        // totalChannelCount is set to the number of groups, and loadedCount tracks
                        // the zero-based index of the group being saved.
                        this.activity.totalChannelCount = this.activity.categoryGroups.size();

                        for (int groupIndex = 0; groupIndex < this.activity.totalChannelCount; ++groupIndex) {
                            this.activity.loadedCount = groupIndex;
                            ServerInfo group = (ServerInfo) this.activity.categoryGroups.get(groupIndex);
                            // The user's own collection group is skipped, so server data never
                            // overwrites its stored channels.
                            if (!group.title.equals(this.activity.getResources().getString(R.string.my_collection))) {
                                // For playlist key "abc" and group "News HD" the key is
                                // "abc_NewsHD". The same key looks up the sort preference and
                                // names the channel table.
                                String tableKey = AppConfig.playlistKey + "_" + group.title.replace(" ", "").trim();
                                String[] progress = new String[3];
                                progress[0] = "show";
                                progress[1] = group.title;
                                StringBuilder countBuilder = new StringBuilder();
                                countBuilder.append(groupIndex);
                                countBuilder.append("/");
                                countBuilder.append(this.activity.categoryGroups.size());
                                // The count uses the zero-based index, so the first of 10 groups
                                // shows "0/10" and the last shows "9/10".
                                progress[2] = countBuilder.toString();
                                publishProgress(progress);
                                SharedPreferences sortPrefs = this.activity.getSharedPreferences("SortManagementPref", Context.MODE_PRIVATE);
                                String sortOrder = sortPrefs.getString(tableKey, "");
                                // A saved sort order for this table means the stored row order
                                // must survive. Rows are therefore added and deleted one by one
                                // instead of the table being rebuilt.
                                if (sortOrder != null && !sortOrder.isEmpty()) {
                                    // a custom sort exists: only sync added and removed channels
                                    StringBuilder logBuilder = new StringBuilder();
                                    logBuilder.append("sort is applied in: ");
                                    logBuilder.append(sortOrder);
                                    logBuilder.append(" ");
                                    logBuilder.append(group.title);
                                    logBuilder.append(" ");
                                    logBuilder.append(tableKey);
                                    Log.d("StalkerProtocol", logBuilder.toString());
                                    Vector<String> storedNames = this.activity.favouritesDb.getChannelNames(tableKey);

                                    for (Channel channel : (Vector<Channel>) group.channelList) {
                                        // New channels are matched by name against the stored
                                        // names, so a name already stored is not inserted again.
                                        if (!storedNames.contains(channel.name)) {
                                            this.activity.favouritesDb.insertChannel(channel, tableKey);
                                        }
                                    }

                                    for (String channelName : storedNames) {
                                        // Stale rows are found by checking stored names against
                                        // group.tagList rather than against channelList.
                                        if (!group.tagList.contains(channelName)) {
                                            StringBuilder deleteBuilder = new StringBuilder();
                                            deleteBuilder.append("delete ch: ");
                                            deleteBuilder.append(channelName);
                                            Log.d("StalkerProtocol", deleteBuilder.toString());
                                            ChannelDatabase3 database = this.activity.favouritesDb;

                                            try {
                                                // Strips "-", ",", ".", ":", "/", "+" and "_", so
                                                // "abc_NewsHD" becomes "abcNewsHD". ensureTable runs
                                                // before the delete so the table exists.
                                                String tableName = tableKey.replaceAll("[-,.:/+_]", "");
                                                database.ensureTable(tableName);
                                                SQLiteDatabase writableDatabase = database.getWritableDatabase();
                                                String[] whereArgs = new String[]{String.valueOf(channelName)};
                                                // Each delete opens and closes its own writable
                                                // handle. A failure for one name is logged and the
                                                // loop moves on to the next.
                                                writableDatabase.delete(ChannelDatabase.quoteIdentifier(tableName), "chName = ?", whereArgs);
                                                writableDatabase.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // Without a custom sort, the table is emptied and refilled in
                                    // server order.
                                    this.activity.favouritesDb.clearTable(tableKey);
                                    this.activity.favouritesDb.insertChannels(group.channelList, tableKey);
                                }
                            }
                        }
                        break;
                    }

                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Reached by mode 5 and any mode not listed in doInBackground. It saves pending
            // favourites, then rebuilds the saved group list from category table names.
            default:

                try {
                    // Favourites are written only when some are pending; a null store or list
                    // skips this step without error.
                    if (activity.favouriteStore != null && this.activity.pendingFavourites != null && !this.activity.pendingFavourites.isEmpty()) {
                        this.activity.favouriteStore.createTable(AppConfig.playlistKey.trim().replace(" ", ""));
                        this.activity.favouriteStore.saveFavourites(this.activity.pendingFavourites, AppConfig.playlistKey);
                    }

                    Vector<String> tableNames = this.activity.categoryDb.getTableNames("cattable");
                    Vector<String> groupNames = new Vector();

                    for (String tableName : tableNames) {
                        if (tableName.startsWith(AppConfig.playlistKey)) {
                            // Keeps table names that start with the playlist key and strips that
                            // prefix: for key "abc", table "abcNews" gives the group name "News".
                            groupNames.add(tableName.substring(AppConfig.playlistKey.length()));
                        }
                    }

                    // An empty result leaves the stored groups untouched.
                    if (!groupNames.isEmpty()) {
                        this.activity.favouriteStore.saveGroups(groupNames, AppConfig.playlistKey);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    @Override
    public final Object doInBackground(Object[] params) {
        Object result;
        // Modes 0 and 1 and unlisted modes return null, mode 2 returns a Boolean, and modes 3 and
        // 4 return an empty string.
        switch (this.mode) {
            case 0:
                this.runTask();
                result = null;
                break;
            case 1:
                this.runTask();
                result = null;
                break;
            case 2:
                // Starts false, so an unavailable network or any thrown exception reports offline.
                result = Boolean.FALSE;

                try {
                    if (this.activity.isNetworkAvailable(this.activity)) {
                        URL url = new URL(this.activity.connectivityCheckUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        try {
                        // The one-second connect timeout keeps the probe short. Only response code
                        // 200 counts as online; any other status reports offline.
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        int responseCode = connection.getResponseCode();
                        if (responseCode == 200) {
                            result = true;
                        } else {
                            result = false;
                        }
                        } finally {
                            // Disconnect sits in finally so the connection is released even when
                            // connect or getResponseCode throws.
                            connection.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                break;
            case 3:
                this.refreshStep((Integer[]) params);
                result = "";
                break;
            case 4:
                this.refreshStep((Integer[]) params);
                result = "";
                break;
            default:
                this.runTask();
                result = null;
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        Intent intent;
        switch (this.mode) {
            case 1:
                this.finishTask((String) result);
                break;
            case 2:
                try {
                    // Offline: while the activity is not stopped and fewer than maxConnectAttempts
                    // have been made, the count goes up and retryTask runs after one second. Once
                    // attempts run out, nothing further happens.
                    if (!(Boolean) result) {
                        if (!this.activity.isStopped && this.activity.connectAttempts < this.activity.maxConnectAttempts) {
                            ++this.activity.connectAttempts;
                            (new Handler()).postDelayed(this.activity.retryTask, 1000L);
                            return;
                        }
                    } else if (!this.activity.isChannelStarted && this.activity.firstChannel != null) {
                        // With no stored portal URL, or one that isPortalValid rejects, the first
                        // channel starts with pendingFallback set.
                        if (this.activity.lastPortalUrl == null) {
                            this.activity.pendingFallback = true;
                            this.activity.startChannel(this.activity.firstChannel, false);
                            return;
                        }

                        if (this.activity.isPortalValid(this.activity.lastPortalUrl)) {
                            // A valid stored portal opens HomeActivity with the flag value shown
                            // instead of starting playback.
                            intent = new Intent(this.activity, HomeActivity.class);
                            intent.setFlags(268468224);
                            this.activity.startActivity(intent);
                            return;
                        }

                        this.activity.pendingFallback = true;
                        this.activity.startChannel(this.activity.firstChannel, false);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case 5:
                this.finishTask((String) result);
                break;
            default:
                super.onPostExecute(result);
        }

    }

    @Override
    public final void onPreExecute() {
        // Mode 1 resets the overlay to an empty bar and hides the three text views until the first
        // progress message arrives.
        switch (this.mode) {
            case 1:
                XModernTvActivity activity = this.activity;
                super.onPreExecute();
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.loadingBar.setProgress(0);
                activity.saveCatText.setVisibility(View.GONE);
                activity.loadingChannelNameView.setVisibility(View.GONE);
                activity.loadingCountView.setVisibility(View.GONE);
                break;
            default:
                super.onPreExecute();
        }

    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        // Only mode 1 shows progress. The values are the String[] passed to publishProgress, and
        // display errors are ignored so they cannot stop the sync.
        switch (this.mode) {
            case 1:
                String[] progress = (String[]) values;
                try {
                    XModernTvActivity.showProgress(this.activity, progress[0], progress[1], progress[2]);
                } catch (Exception e) {
                }
                break;
            default:
                super.onProgressUpdate(values);
        }
    }
}
