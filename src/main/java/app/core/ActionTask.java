/*
 * Runs many unrelated background jobs through one AsyncTask subclass, picking the job by an
 * integer id fixed at construction. doInBackground sends ids 12, 14, 15 and 16 to
 * isServerReachable and every other id to runTask. onPostExecute then passes the result, on the UI
 * thread, to applyBooleanResult or applyStringResult under the same id. Because of this, the id
 * and the runtime class of target must agree in the worker step, the UI step and any field handoff
 * between them. The jobs include resolving redirects before a login request, loading categories
 * into the shared ChannelRegistry lists, wiping databases, caches and preference files, building
 * stream links, loading the TV guide and probing reachability for the players. Each branch catches
 * and prints its own exceptions, so a wrong cast or a failed call ends only that step, with no
 * error reaching the caller.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.TvGuideActivity;
import com.jalvorio.modernz.m3u_multiscreen;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;

/**
 * Extends the raw AsyncTask type, so parameters and results are plain Objects. doInBackground
 * casts the varargs to String[], which holds when execute was given a String array. onPostExecute
 * casts the result back to String or Boolean according to taskId.
 */
public final class ActionTask extends AsyncTask {
    /**
     * Chooses the branch in every lifecycle method. It is final and set once, so one instance
     * always performs one job, and an AsyncTask instance can only be executed once anyway.
     */
    public final int taskId;
    /**
     * The object the job reads from and writes to. Each id casts it to a different class. A
     * mismatch throws ClassCastException, which the enclosing branch catches, so nothing happens
     * and nothing is reported beyond the stack trace.
     */
    public final Object target;

    /**
     * No validation is done here. An id with no explicit case falls into the default branches:
     * those treat target as the premium player for a reachability probe, or as the multiscreen
     * activity for string jobs.
     */
    public ActionTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    // Returns true when a network is connected and the configured URL answers with HTTP 200
    public final Boolean isServerReachable() {
        // Id 12 scans the network list itself, because it reaches a Context only through the
        // loader's config field. Ids 14, 15 and the default branch rely on the activity's own
        // isNetworkConnected check before opening a connection.
        switch (taskId) {
            case 12: {
                try {
                    StreamLoader2 g = (StreamLoader2) target;
                    // If config is not a Context, this cast throws and the outer catch returns
                    // false, so the result looks the same as an unreachable server.
                    Context context = (Context) g.config;
                    boolean isConnected = false;
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                            if (allNetworkInfo != null) {
                                // The loop stops at the first network whose state is CONNECTED. An
                                // empty array, or a null manager, leaves isConnected false, so no
                                // HTTP request is made and the method returns false.
                                for (int i = 0; i < allNetworkInfo.length; i++) {
                                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                        isConnected = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while querying connectivity is only printed. isConnected keeps
                        // the value it had, so a failure before any match means no probe is sent.
                        e.printStackTrace();
                    }
                    if (isConnected) {
                        // mediaUrl must parse as an absolute URL. A malformed or null value throws
                        // here, and the outer catch turns that into false.
                        HttpURLConnection urlc = (HttpURLConnection) (new URL(g.mediaUrl)).openConnection();
                        try {
                        // Only the connect phase gets the one-second bound set here. The wait for
                        // the response status is governed by the connection's other settings.
                        urlc.setConnectTimeout(1000);
                        urlc.connect();
                        // Only status 200 counts as reachable. Any other code, for example 204 or
                        // 404, falls through to return false.
                        if (urlc.getResponseCode() == 200) {
                            return true;
                        }
                        } finally {
                            // The finally block disconnects on both paths: after the true return
                            // and before the fall-through to false. Each probe therefore releases
                            // its connection before the method exits.
                            urlc.disconnect();
                        }
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Same probe for the classic player activity. The URL comes from its
            // connectivityCheckUrl field instead of a loader's mediaUrl.
            case 14: {
                try {
                    M3uClassicTvPlayerActivity g = (M3uClassicTvPlayerActivity) target;
                    if (g.isNetworkConnected(g)) {
                        HttpURLConnection connection = (HttpURLConnection) (new URL(g.connectivityCheckUrl)).openConnection();
                        try {
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == 200) {
                            return true;
                        }
                        } finally {
                            connection.disconnect();
                        }
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Same probe for the normal player activity, with the same one-second connect bound
            // and the same rule that only a 200 status counts as reachable.
            case 15: {
                try {
                    M3uNormalTvPlayerActivity g = (M3uNormalTvPlayerActivity) target;
                    if (g.isNetworkConnected(g)) {
                        HttpURLConnection connection = (HttpURLConnection) (new URL(g.connectivityCheckUrl)).openConnection();
                        try {
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == 200) {
                            return true;
                        }
                        } finally {
                            connection.disconnect();
                        }
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Reached by id 16 and by any id not handled above, so target must be the premium
            // player activity here.
            default: {
                try {
                    M3uPremiumTvPlayerActivity g = (M3uPremiumTvPlayerActivity) target;
                    if (g.isNetworkConnected(g)) {
                        HttpURLConnection connection = (HttpURLConnection) (new URL(g.connectivityCheckUrl)).openConnection();
                        try {
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == 200) {
                            return true;
                        }
                        } finally {
                            connection.disconnect();
                        }
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Worker-thread body for every string-result id. A branch either returns a value for
     * applyStringResult or stores its output in fields of target, where the matching UI branch
     * reads it. Ids 2 and 6 always return null. Id 8 returns a fixed text that nothing reads. The
     * other ids return an empty string, except ids 0 and 1, which return the resolved URL.
     */
    public final String runTask(String... params) {
        switch (taskId) {
            case 0: {
                try {
                    M3uDirectServersFragment f = (M3uDirectServersFragment) target;
                    // params[0] is the URL to resolve. If no parameter was passed, or resolution
                    // throws, the method returns null, and that null is the value
                    // applyStringResult receives for this id.
                    return f.resolveRedirect(params[0]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return null;
            }

            case 1: {
                try {
                    M3uServersFragment f = (M3uServersFragment) target;
                    // Same as id 0 but for the servers fragment. Its resolved value later updates
                    // AppConfig.currentServer instead of serverUrl.
                    return f.resolveRedirectUrl(params[0]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return null;
            }

            case 2: {
                try {
                    MainFragment f = (MainFragment) target;
                    // Fetches the category list on the worker thread using the shared session's
                    // device code, host and token. The result replaces pendingItems on the
                    // fragment.
                    f.pendingItems = DeviceInfo.fetchCategories(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);

                    // An empty fetch skips every update below, so the registry list and the name
                    // list keep their previous contents.
                    if (!f.pendingItems.isEmpty()) {
                        f.rowLoadingStates = new ArrayList<Integer>();
                        // One loading state is added per category, plus three extra rows. For
                        // example, 5 categories give 8 entries, all set to 1.
                        int count = f.pendingItems.size() + 3;
                        for (int i = 0; i < count; i++) {
                            f.rowLoadingStates.add(1);
                        }
                        f.notifyCurrentRowChanged();

                        Vector<MovieListState> incomingCats = f.pendingItems;
                        Vector allCats = ChannelRegistry.channelList;

                        if (incomingCats != null) {
                            try {
                                // The shared list is cleared and refilled while holding
                                // ChannelRegistry.lock. Any code that takes the same lock never
                                // sees it half copied. A failure here is caught locally, so the
                                // name rebuild below still runs.
                                synchronized (ChannelRegistry.lock) {
                                    Vector<MovieListState> dest = ChannelRegistry.ubList;
                                    dest.clear();
                                    dest.addAll(incomingCats);
                                }
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }

                        // favouriteNames is rebuilt in the same order as pendingItems. Duplicate
                        // names are kept as they are.
                        f.favouriteNames.clear();
                        for (CategoryInfo cat : f.pendingItems) {
                            f.favouriteNames.add(cat.name);
                        }

                        // reloadCategoryNames runs only after both the registry and the name list
                        // are refreshed. The UI step then queues menuEntries to load rows.
                        MainFragment.reloadCategoryNames(f);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return null;
            }

            case 3: {
                try {
                    ClearHistoryFragment f = (ClearHistoryFragment) target;
                    // Without a host context nothing is deleted. The task still returns an empty
                    // string, so the UI step still switches to the green layout.
                    if (f.getHostContext() != null) {
                        RecallHistoryDb2 store = new RecallHistoryDb2(f.getHostContext());
                        RecallHistoryDb recallDb = new RecallHistoryDb(f.getHostContext());
                        HistoryDbHelper historyDb = new HistoryDbHelper(f.getHostContext(), 1);
                        // Each deleteDatabase call has its own catch. A failure on one database is
                        // printed and the remaining deletions continue.
                        try { f.getHostContext().deleteDatabase("StalkerRecallDB100"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        try { f.getHostContext().deleteDatabase("m3utvrecalldb1100"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        try { f.getHostContext().deleteDatabase("M3uNsRecallChanDB1"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        // Two GroupTask modes are cleared here. Two more are cleared via
                        // clearSeries at the end of this branch.
                        new GroupTask(f.getHostContext(), 2).clear();
                        new GroupTask(f.getHostContext(), 3).clear();
                        FavMoviesDbHelper movieFavDb = new FavMoviesDbHelper(f.getHostContext(), 1);
                        CategoryStore categoryStore = new CategoryStore(f.getHostContext());
                        // The movie favourites database is deleted before categoryStore.clearStore
                        // runs. categoryStore.clearCategories follows the series favourites delete
                        // below.
                        movieFavDb.deleteDatabase(f.getHostContext());
                        categoryStore.clearStore();
                        FavoriteDbHelper2 favDb = new FavoriteDbHelper2(f.getHostContext(), 1);
                        favDb.deleteDatabaseFile(f.getHostContext());
                        categoryStore.clearCategories();
                        RecentDatabase recentDb = new RecentDatabase(f.getHostContext(), 1);
                        // Recent records are cleared for both RecentDatabase modes, 1 and then 0.
                        recentDb.clearRecords();
                        RecentDatabase recentDb2 = new RecentDatabase(f.getHostContext(), 0);
                        recentDb2.clearRecords();
                        new GroupTask(f.getHostContext(), 6).clearSeries();
                        new GroupTask(f.getHostContext(), 4).clearSeries();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // Returns an empty string even if an exception aborted the clearing part way. The
                // UI step cannot tell a full wipe from a partial one.
                return "";
            }

            case 4: {
                try {
                    ClearCacheFragment f = (ClearCacheFragment) target;
                    // Wipes far more than id 3. It covers category and channel databases,
                    // favourites, history, timers, the app cache and then every shared preferences
                    // file. All of it depends on a host context being present.
                    if (f.getHostContext() != null) {
                        CategoryDatabase csCat = new CategoryDatabase(f.getHostContext(), 3);
                        CategoryDatabase mvCat = new CategoryDatabase(f.getHostContext(), 4);
                        CategoryDatabase liveCat = new CategoryDatabase(f.getHostContext(), 2);
                        CategoryDatabaseHelper catHelper = new CategoryDatabaseHelper(f.getHostContext(), 2);
                        CategoryDatabase seriesCat = new CategoryDatabase(f.getHostContext(), 1);
                        CategoryDatabase tvCat = new CategoryDatabase(f.getHostContext(), 0);
                        // The five CategoryDatabase modes and the named rearrange database are
                        // removed one after another. Only the raw deleteDatabase calls have their
                        // own catch.
                        csCat.deleteDatabases(f.getHostContext());
                        mvCat.deleteDatabases(f.getHostContext());
                        liveCat.deleteDatabases(f.getHostContext());
                        try { f.getHostContext().deleteDatabase("RearrangeCatDb1"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        seriesCat.deleteDatabases(f.getHostContext());
                        tvCat.deleteDatabases(f.getHostContext());
                        ChannelDatabase3 chDb3 = new ChannelDatabase3(f.getHostContext());
                        try { f.getHostContext().deleteDatabase("RearrangeTvChannelsDb38"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        FavoriteDbHelper2 f2Live = new FavoriteDbHelper2(f.getHostContext(), 2);
                        f2Live.deleteLiveDatabase();
                        CategoryDatabaseHelper xCat = new CategoryDatabaseHelper(f.getHostContext(), 0);
                        CategoryDatabaseHelper yCat = new CategoryDatabaseHelper(f.getHostContext(), 1);
                        xCat.deleteDatabase(f.getHostContext());
                        yCat.deleteDatabase(f.getHostContext());
                        ChannelDatabase chDb = new ChannelDatabase(f.getHostContext());
                        ApiClient dbHelper = new ApiClient(f.getHostContext());
                        RecallHistoryDb2 recallMov = new RecallHistoryDb2(f.getHostContext());
                        RecallHistoryDb recallSer = new RecallHistoryDb(f.getHostContext());
                        HistoryDbHelper histHelper = new HistoryDbHelper(f.getHostContext(), 1);
                        try { f.getHostContext().deleteDatabase("favtvchannelsdb110"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        // Favourite rows are deleted only when openDatabase reports success. The
                        // two tables are emptied, not dropped.
                        if (dbHelper.openDatabase()) {
                            ((SQLiteDatabase) dbHelper.first).execSQL("delete from main.vodfavourite");
                            ((SQLiteDatabase) dbHelper.first).execSQL("delete from main.seriesfavourite");
                        }
                        // The same three recall databases as in id 3 are deleted here too, so
                        // clearing the cache also removes this history.
                        try { f.getHostContext().deleteDatabase("StalkerRecallDB100"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        try { f.getHostContext().deleteDatabase("m3utvrecalldb1100"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        try { f.getHostContext().deleteDatabase("M3uNsRecallChanDB1"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        FavMoviesDbHelper movFavDb1 = new FavMoviesDbHelper(f.getHostContext(), 1);
                        FavMoviesDbHelper movFavDb0 = new FavMoviesDbHelper(f.getHostContext(), 0);
                        // Favourites databases are deleted for modes 1 and 0 of both movie and
                        // series helpers.
                        movFavDb1.deleteDatabase(f.getHostContext());
                        movFavDb0.deleteDatabase(f.getHostContext());
                        FavoriteDbHelper2 seriesFavDb = new FavoriteDbHelper2(f.getHostContext(), 0);
                        FavoriteDbHelper2 seriesFavDb1 = new FavoriteDbHelper2(f.getHostContext(), 1);
                        seriesFavDb.deleteDatabaseFile(f.getHostContext());
                        seriesFavDb1.deleteDatabaseFile(f.getHostContext());
                        FavoriteDbHelper tvFavDb = new FavoriteDbHelper(f.getHostContext());
                        ChannelDatabase2 chDb2 = new ChannelDatabase2(f.getHostContext(), 0);
                        try { f.getHostContext().deleteDatabase("FavRadioDB1212"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        try { f.getHostContext().deleteDatabase("FavM3uRadioDB1122"); } catch (Exception ignored) { ignored.printStackTrace(); }
                        new GroupTask(f.getHostContext(), 2).clear();
                        new GroupTask(f.getHostContext(), 3).clear();
                        ChannelDatabase2 radioDb = new ChannelDatabase2(f.getHostContext(), 1);
                        // The timer table is emptied through its own writable handle, which is
                        // closed right after. A failure is printed, and the cache and preference
                        // steps still run.
                        try {
                            SQLiteDatabase rdb = radioDb.getWritableDatabase();
                            rdb.execSQL("delete from timeritem");
                            rdb.close();
                        } catch (Exception ignored) { ignored.printStackTrace(); }
                        ClearCacheFragment.clearAllCache(f.getHostContext());
                        // Clear and delete every shared preferences file of the app
                        File prefsDir = new File(f.getHostContext().getFilesDir().getParent() + "/shared_prefs/");
                        // list() returns the file names in shared_prefs. If the directory does not
                        // exist it returns null, the loop throws, and the outer catch ends the job
                        // with an empty string.
                        String[] prefsFiles = prefsDir.list();
                        for (int i = 0; i < prefsFiles.length; i++) {
                            // The preference name is the file name without .xml. For example, a
                            // file settings.xml opens the preferences named settings.
                            SharedPreferences prefs = f.getHostContext().getSharedPreferences(prefsFiles[i].replace(".xml", ""), Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.clear();
                            // commit writes synchronously, so the emptied state is stored before
                            // the file itself is deleted on the next line. The result is only
                            // logged.
                            boolean cleared = editor.commit();
                            Log.d(f.tag, "doInBackground: " + cleared);
                            new File(prefsDir, prefsFiles[i]).delete();
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 5: {
                // Resets preferences to defaults. The UI step then posts a UiTaskRunnable 500 ms
                // later.
                resetPreferences();
                return "";
            }

            case 6: {
                try {
                    TvSeriesMainFragment f = (TvSeriesMainFragment) target;
                    // Series counterpart of id 2. It fills queuedTasks and the registry's enList
                    // instead of the movie lists.
                    f.queuedTasks = DeviceInfo.fetchSeriesCategories(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);

                    if (!f.queuedTasks.isEmpty()) {
                        f.rowStates = new ArrayList<Integer>();
                        // For example, 4 series categories give 7 row states, all set to 1.
                        int count = f.queuedTasks.size() + 3;
                        for (int i = 0; i < count; i++) {
                            f.rowStates.add(1);
                        }
                        f.refreshCurrentRow();

                        Vector<Category> incomingCats = f.queuedTasks;
                        Vector allCats = ChannelRegistry.channelList;

                        if (incomingCats != null) {
                            // Unlike id 2, this copy has no local catch. An exception here skips
                            // the name rebuild and the refresh, and the outer catch still returns
                            // null.
                            synchronized (ChannelRegistry.lock) {
                                Vector<Category> dest = ChannelRegistry.enList;
                                dest.clear();
                                dest.addAll(incomingCats);
                            }
                        }

                        f.favouriteNames.clear();
                        for (CategoryInfo cat : f.queuedTasks) {
                            f.favouriteNames.add(cat.name);
                        }

                        TvSeriesMainFragment.refreshSeriesList(f);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return null;
            }

            case 7: {
                try {
                    // Copies the configured credentials and server into the active fields. The UI
                    // step reads them to build the timeshift request.
                    AppConfig.activeUsername = AppConfig.username;
                    AppConfig.activePassword = AppConfig.password;
                    AppConfig.activeServerUrl = AppConfig.serverUrl;
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 8: {
                try {
                    // Glide's clearDiskCache must run off the main thread, which is why it sits in
                    // the worker step. The returned text is never used, because onPostExecute has
                    // no case for id 8 and only calls the superclass.
                    Glide.get((HomeActivity) target).clearDiskCache();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "result";
            }

            case 9: {
                try {
                    HomeModernSeriesSection s = (HomeModernSeriesSection) target;
                    // params[0] and params[1] go to createVodLink. The link is stored in response
                    // instead of being returned, and the UI step reads it from there.
                    s.response = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 10: {
                try {
                    ModernSeriesSection s = (ModernSeriesSection) target;
                    s.response = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 11: {
                try {
                    ModernStalkerExpandSeriesSection s = (ModernStalkerExpandSeriesSection) target;
                    // Stores the link in pendingUrl, which the UI step passes to playStream for
                    // this section.
                    s.pendingUrl = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 13: {
                try {
                    // params[0] must be JSON array text. Elements are added in order, so a bad
                    // element at index i leaves elements 0 to i-1 already added.
                    JSONArray channelArray = new JSONArray(params[0]);
                    for (int i = 0; i < channelArray.length(); i++) {
                        LiveStream.addLiveStream(channelArray.getJSONObject(i));
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 17: {
                try {
                    // Needs three parameters: two build the link and params[2] goes to
                    // launchPlayer. launchPlayer is called here on the worker thread, and the UI
                    // step does nothing for this id.
                    String seasonData = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
                    PStalkerTvSeriesSeasonDetailActivity s = (PStalkerTvSeriesSeasonDetailActivity) target;
                    s.launchPlayer(seasonData, s.seriesName, params[2]);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 18: {
                try {
                    // Same as id 17 for the other detail activity. It uses two parameters and
                    // passes the activity's title to openPlayer.
                    String seriesData = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
                    StalkerTvSeriesDetailActivity s = (StalkerTvSeriesDetailActivity) target;
                    s.openPlayer(seriesData, s.movieTitle);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            case 19: {
                try {
                    // The guide data is kept on the activity instead of being returned, because
                    // the UI branch builds its adapter from that field.
                    TvGuideActivity m = (TvGuideActivity) target;
                    // epgItems is read by id 19's onPostExecute step to build the guide list.
                    m.epgItems = ApiClient.fetchTvGuide(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }

            // Handles id 20 and any unlisted id. The multiscreen activity's categories are loaded
            // here, before its views are bound and listeners attached in the UI step.
            default: {
                try {
                    m3u_multiscreen m = (m3u_multiscreen) target;
                    m3u_multiscreen.loadCategories(m);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return "";
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // Only dispatches. Ids 12, 14, 15 and 16 return a Boolean; all others return runTask's
        // String. That type split must match the casts in onPostExecute.
        switch (taskId) {

            case 0: {
                return runTask((String[]) objects);
            }

            case 1: {
                return runTask((String[]) objects);
            }

            case 2: {
                return runTask((String[]) objects);
            }

            case 3: {
                return runTask((String[]) objects);
            }

            case 4: {
                return runTask((String[]) objects);
            }

            case 5: {
                return runTask((String[]) objects);
            }

            case 6: {
                return runTask((String[]) objects);
            }

            case 7: {
                return runTask((String[]) objects);
            }

            case 8: {
                return runTask((String[]) objects);
            }

            case 9: {
                return runTask((String[]) objects);
            }

            case 10: {
                return runTask((String[]) objects);
            }

            case 11: {
                return runTask((String[]) objects);
            }

            case 12: {
                return isServerReachable();
            }

            case 13: {
                return runTask((String[]) objects);
            }

            case 14: {
                return isServerReachable();
            }

            case 15: {
                return isServerReachable();
            }

            case 16: {
                return isServerReachable();
            }

            case 17: {
                return runTask((String[]) objects);
            }

            case 18: {
                return runTask((String[]) objects);
            }

            case 19: {
                return runTask((String[]) objects);
            }

            default: {
                return runTask((String[]) objects);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Ids 7 and 19 skip the superclass call, while id 20 and all others make it. AsyncTask's
        // own onPreExecute does nothing, so every branch currently has the same effect.
        switch (taskId) {
            case 7: {
                break;
            }

            case 19: {
                break;
            }

            case 20: {
                super.onPreExecute();
                break;
            }

            default: {
                super.onPreExecute();
                break;
            }


        }
    }

    /**
     * Writes default player and interface settings, clears two portal preference files and
     * re-applies the current language. Each editor uses apply, so the writes reach storage
     * asynchronously after this method returns.
     */
    private void resetPreferences() {
        try {
            // target must be a CatalogSource with a host context. Otherwise nothing is written,
            // and a wrong type is caught below.
            if (((CatalogSource) target).getHostContext() != null) {
                SharedPreferences preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE);
                // The audio language key is removed rather than set, so readers fall back to their
                // own default. Subtitles, by contrast, are set explicitly to Disable.
                preferences.edit().remove("selectedTrackLanguage").apply();

                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("SubtitleTrackPref", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putString("selectedSubTitleLanguage", "Disable");
                editor.apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("selectedScreenSize", "Fit To Screen");
                editor.apply();
                String defaultPortalName = SettingActivity.defaultPortalName;
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                editor = preferences.edit();
                // The display name and the millisecond value are stored together and must agree.
                // For example, 3 Second pairs with 3000.
                editor.putString("Banner_Time_Pref_Name", "3 Second").putLong("Banner_Time_Pref_IN_MSEC", 3000L);
                editor.apply();
                // The same Banner_Time_Pref file is opened again. The keys below are added beside
                // the banner values without removing them.
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                editor = preferences.edit();
                // All the numeric and boolean defaults for the banner file go out in one apply. A
                // missing key here would keep its old value after a reset.
                editor.putInt("Retry_Time_Pref_IN_SEC", 9999);
                editor.putInt("EPG_Time_Pref_IN_MSEC", 10);
                editor.putInt("Threshold_Pref_IN_MSEC", 0);
                editor.putBoolean("LIVE_VOD_PREF", false);
                editor.putBoolean("LIVE_LOGO_PREF", false);
                editor.putBoolean("M3U8_FORMAT_PREF", true);
                editor.putBoolean("EPISODE_END_PREF", true);
                editor.putBoolean("STREAM_URL_DRILL_PREF", false);
                editor.putBoolean("EPG_ON_OFF_PREF", true);
                editor.putBoolean("M3U_Live_STRATEGY_PREF", false);
                editor.putBoolean("BOOT_SHARED_PREF_KEY", false);
                editor.putBoolean("LOADER_PREF_KEY", true);
                editor.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED", true);
                editor.putBoolean("IS_TEMP_LINK_ON_IN_MODERN", true);
                editor.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN", true);
                editor.putBoolean("USE_UTF_8_FORMAT", false);
                editor.putBoolean("USE_GET", false);
                editor.putBoolean("RUNTIME_MOVIES", false);
                editor.putBoolean("RUNTIME_SERIES", false);
                editor.putBoolean("AUDIO_PASS", false);
                editor.apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("MiddlewareSharedPref", Context.MODE_PRIVATE);
                // These two files are cleared completely, not reset to defaults. Readers will find
                // no keys in them.
                preferences.edit().clear().apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("OneStreamPortalPref", Context.MODE_PRIVATE);
                preferences.edit().clear().apply();
                // The current language is read first, then written back and re-applied to both
                // helpers. A reset therefore keeps the chosen language while everything else
                // returns to defaults.
                String languagePref = LocaleHelper.getLanguage(((CatalogSource) target).getHostContext());
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("f2languagepref", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("f2languageis", languagePref);
                editor.apply();
                LocaleHelper.setLanguage(((CatalogSource) target).getHostContext(), languagePref);
                CatalogSource.applyLanguage((CatalogSource) target, languagePref);
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                editor = preferences.edit();
                // Four separate editors write to the same Preferences file, each adding one key.
                // The other keys in that file are left as they were.
                editor.putString("portalpass", "0000");
                editor.apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("tvstyleis", "classicstyle");
                editor.apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("movie_styleis", "movie_classicstyle");
                editor.apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("series_styleis", "series_classicstyle");
                editor.apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("playerzapping", "nozapping");
                editor.apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("classic_live_section_theme", Context.MODE_PRIVATE);
                editor = preferences.edit();
                // The classic and normal live sections each get their first theme name back under
                // the same key, in separate files.
                editor.putString("selected_theme", "classic0").apply();
                preferences = ((CatalogSource) target).getHostContext().getSharedPreferences("normal_live_section_theme", Context.MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("selected_theme", "normal0").apply();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the UI thread. Ids 12 and 14 to 16 cast the result to Boolean; ids 0 to 7 and 9
        // to 20 cast it to String. Id 8 and any other id reach the superclass, which does nothing.
        switch (taskId) {

            case 0: {
                this.applyStringResult((String) result);
                break;
            }

            case 1: {
                this.applyStringResult((String) result);
                break;
            }

            case 2: {
                this.applyStringResult((String) result);
                break;
            }

            case 3: {
                this.applyStringResult((String) result);
                break;
            }

            case 4: {
                this.applyStringResult((String) result);
                break;
            }

            case 5: {
                this.applyStringResult((String) result);
                break;
            }

            case 6: {
                this.applyStringResult((String) result);
                break;
            }

            case 7: {
                this.applyStringResult((String) result);
                break;
            }

            case 9: {
                this.applyStringResult((String) result);
                break;
            }

            case 10: {
                this.applyStringResult((String) result);
                break;
            }

            case 11: {
                this.applyStringResult((String) result);
                break;
            }

            case 12: {
                this.applyBooleanResult((Boolean) result);
                break;
            }

            case 13: {
                this.applyStringResult((String) result);
                break;
            }

            case 14: {
                this.applyBooleanResult((Boolean) result);
                break;
            }

            case 15: {
                this.applyBooleanResult((Boolean) result);
                break;
            }

            case 16: {
                this.applyBooleanResult((Boolean) result);
                break;
            }

            case 17: {
                this.applyStringResult((String) result);
                break;
            }

            case 18: {
                this.applyStringResult((String) result);
                break;
            }

            case 19: {
                this.applyStringResult((String) result);
                break;
            }

            case 20: {
                this.applyStringResult((String) result);
                break;
            }

            default: {
                super.onPostExecute(result);
                break;
            }


        }
    }

    /**
     * UI-thread follow-up for string jobs. Each branch reads either the returned result or a field
     * runTask filled on target.
     */
    public final void applyStringResult(String result) {
        switch (taskId) {

            case 0: {
                try {
                    final M3uDirectServersFragment me = (M3uDirectServersFragment) target;

                    // Empty or placeholder redirect results fall back to the stored server URL
                    if (result == "" || result.equalsIgnoreCase("https://www.google.com:80") || result.equalsIgnoreCase("http://www.google.com:80") || result.equalsIgnoreCase("https://www.google.com") || result.equalsIgnoreCase("http://www.google.com")) {
                        // For example, an empty result keeps the stored serverUrl and sends the
                        // login to it. Any other value replaces both serverUrl and resolvedUrl
                        // first.
                        result = AppConfig.serverUrl;
                    } else {
                        AppConfig.serverUrl = result;
                        AppConfig.resolvedUrl = result;
                    }

                    int originalTimeout = M3uDirectServersFragment.DEFAULT_TIMEOUT_MS;

                    try {
                        if (me.requestMode == 0) {
                            // The GET step runs only when requestMethod is 0. A failure here
                            // does not stop the request below.
                            ApiClient.appendQuery(me.paramMap);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    // A new request queue is built from the fragment's context on every run, and
                    // this single login request is added to it.
                    RequestQueue requestQueue = Assertions.newRequestQueue(me.getHostContext());
                    int requestMethod = me.requestMode;
                    Object url2 = null;
                    // The request URL is the chosen base joined directly to
                    // AppConfig.playerApiPath with no separator added. For example, base B and
                    // path P give BP.
                    url2 = result + AppConfig.playerApiPath;
                    // The success callback also receives the base URL chosen above, so it sees the
                    // same value the request was sent to.
                    ServerCallbackTwo serverCallbackFive = new ServerCallbackTwo((M3uDirectServersFragment) target, result, 1);
                    LoginResponseHandler listener = new LoginResponseHandler((M3uDirectServersFragment) target, 6);
                    Request3 stringRequest = new FormEncodedRequest((M3uDirectServersFragment) target, requestMethod, (String) url2, serverCallbackFive, listener, 2);
                    RetryPolicy retryPolicy = new RetryPolicy(10000, 2);
                    stringRequest.retryPolicy = retryPolicy;
                    stringRequest.shouldCache = false;
                    requestQueue.add(stringRequest);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 1: {
                try {
                    final M3uServersFragment me = (M3uServersFragment) target;

                    // Empty or placeholder redirect results fall back to the stored server URL
                    if (result == "" || result.equalsIgnoreCase("https://www.google.com:80") || result.equalsIgnoreCase("http://www.google.com:80") || result.equalsIgnoreCase("https://www.google.com") || result.equalsIgnoreCase("http://www.google.com")) {
                        // Same flow as id 0, but the fallback and the update use
                        // AppConfig.currentServer. The request uses the portal listener pair and a
                        // ChannelRequest.
                        result = AppConfig.currentServer;
                    } else {
                        AppConfig.currentServer = result;
                        AppConfig.resolvedUrl = result;
                    }

                    int originalTimeout = M3uServersFragment.DEFAULT_TIMEOUT_MS;

                    try {
                        if (me.requestMethod == 0) {
                            ApiClient.appendQuery(me.requestParams);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    RequestQueue requestQueue = Assertions.newRequestQueue(me.getHostContext());
                    int requestMethod = me.requestMethod;
                    Object url2 = null;
                    // The login goes to the kept or newly stored base plus playerApiPath, exactly
                    // as in id 0.
                    url2 = result + AppConfig.playerApiPath;
                    PortalResponseListener serverCallbackFive = new PortalResponseListener((M3uServersFragment) target, result, 0);
                    PortalResponseHandler listener = new PortalResponseHandler((M3uServersFragment) target, 5);
                    Request3 stringRequest = new ChannelRequest((M3uServersFragment) target, requestMethod, (String) url2, serverCallbackFive, listener, 0);
                    RetryPolicy retryPolicy = new RetryPolicy(10000, 2);
                    stringRequest.retryPolicy = retryPolicy;
                    stringRequest.shouldCache = false;
                    requestQueue.add(stringRequest);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return;
            }

            case 2: {
                try {
                    // Every menu entry is queued. Only the first is polled and loaded at once; the
                    // rest stay queued for later steps to take.
                    for (Iterator iterator = ((MainFragment) target).menuEntries.iterator(); iterator.hasNext(); ) {
                        String menuEntry = (String) iterator.next();
                        ((MainFragment) target).pendingLoads.add(menuEntry);
                    }

                    ((MainFragment) target).scrollPosition = 0;
                    if (!((MainFragment) target).pendingLoads.isEmpty()) {
                        String categoryName = (String) ((MainFragment) target).pendingLoads.poll();
                        (new CategoryLoadTask2((MainFragment) target, categoryName)).execute(new String[0]);
                    }

                    // new Handler() binds to the calling thread's looper, here the UI thread. The
                    // section update runs 4000 ms later on that thread.
                    try {
                        (new Handler()).postDelayed(new SectionUpdateTask2((MainFragment) target, 0), 4000L);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return;
            }

            case 3: {
                // Hides the red layout and shows the green one. This happens even if the clearing
                // in runTask stopped part way.
                try {
                    ((ClearHistoryFragment) target).redLayout.setVisibility(View.INVISIBLE);
                    ((ClearHistoryFragment) target).greenLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 4: {
                try {
                    // Only logs completion. The cache job has no visible UI step.
                    Log.d(((ClearCacheFragment)target).tag, "onPostExecute: DONE.....");
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 5: {
                try {
                    (new Handler()).postDelayed(new UiTaskRunnable(10, this), 500L);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 6: {
                try {
                    // Series version of id 2's queueing. Every title is queued and the first one
                    // is loaded at once.
                    for (Iterator iterator = ((TvSeriesMainFragment) target).favouriteTitles.iterator(); iterator.hasNext(); ) {
                        String menuEntry = (String) iterator.next();
                        ((TvSeriesMainFragment) target).pendingFetchQueue.add(menuEntry);
                    }

                    ((TvSeriesMainFragment) target).pageCount = 0;
                    if (!((TvSeriesMainFragment) target).pendingFetchQueue.isEmpty()) {
                        String categoryName = (String) ((TvSeriesMainFragment) target).pendingFetchQueue.poll();
                        (new ListLoadTask2((TvSeriesMainFragment) target, categoryName)).execute(new String[0]);
                    }

                    try {
                        (new Handler()).postDelayed(new DelayedRefreshRunnable((TvSeriesMainFragment) target, 0), 4000L);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return;
            }

            case 7: {
                // A fresh map replaces any previous one. It holds the active credentials copied in
                // runTask, a fixed action and the channel id as text, and startPlayback then uses
                // the active server URL.
                try {
                    ((LiveTimeshiftM3uActivity) target).preferenceMap = new HashMap<String, String>();
                    ((LiveTimeshiftM3uActivity) target).preferenceMap.clear();
                    ((LiveTimeshiftM3uActivity) target).preferenceMap.put("username", AppConfig.activeUsername);
                    ((LiveTimeshiftM3uActivity) target).preferenceMap.put("password", AppConfig.activePassword);
                    ((LiveTimeshiftM3uActivity) target).preferenceMap.put("action", "get_simple_data_table");
                    ((LiveTimeshiftM3uActivity) target).preferenceMap.put("stream_id", String.valueOf(((LiveTimeshiftM3uActivity) target).channelId));
                    LiveTimeshiftM3uActivity.startPlayback((LiveTimeshiftM3uActivity) target, AppConfig.activeServerUrl);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return;
            }

            case 9: {
                try {
                    HomeModernSeriesSection s = (HomeModernSeriesSection) target;
                    // The loading view is shown before the stored response is handed on. If
                    // runTask's call threw, response keeps whatever it held before.
                    s.loadingView.setVisibility(View.VISIBLE);
                    HomeModernSeriesSection.loadSeriesResponse((HomeModernSeriesSection) target, ((HomeModernSeriesSection) target).response);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 10: {
                try {
                    ModernSeriesSection s = (ModernSeriesSection) target;
                    s.loadingView.setVisibility(View.VISIBLE);
                    ModernSeriesSection.loadSeriesResponse((ModernSeriesSection) target, ((ModernSeriesSection) target).response);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 11: {
                try {
                    ModernStalkerExpandSeriesSection s = (ModernStalkerExpandSeriesSection) target;
                    // Shows the player view, then plays the link that runTask stored in
                    // pendingUrl.
                    s.playerView.setVisibility(View.VISIBLE);
                    ModernStalkerExpandSeriesSection.playStream((ModernStalkerExpandSeriesSection) target, ((ModernStalkerExpandSeriesSection) target).pendingUrl);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 13: {
                try {
                    // While pending is set, the lists are left unchanged and no channel starts.
                    if (((ExoMobileChannelsActivity) target).pending) {
                        return;
                    }

                    ((ExoMobileChannelsActivity) target).categoryList.clear();
                    ((ExoMobileChannelsActivity) target).categoryList.addAll(ContentStore.getChannelNames());
                    ((ExoMobileChannelsActivity) target).categoryList.add(0, "My Collection");
                    ((ExoMobileChannelsActivity) target).categoryListView.clearFocus();
                    // The list starts with a fixed first entry at index 0, followed by the store
                    // names, and selection starts at index 1. For example, 3 store names give 4
                    // rows, with the first store name selected.
                    ItemListAdapter arrayAdapter1 = new ItemListAdapter((ExoMobileChannelsActivity) target, ((ExoMobileChannelsActivity) target).categoryList, 24);
                    ((ExoMobileChannelsActivity) target).categoryListView.setAdapter(arrayAdapter1);
                    ((ExoMobileChannelsActivity) target).categoryListView.setSelection(1);
                    ((ExoMobileChannelsActivity) target).channelList.clear();
                    // The first stored category fills the channel list and its adapter before
                    // anything plays.
                    Category2 category = (Category2) ContentStore.channels.get(0);
                    ((ExoMobileChannelsActivity) target).channelList.addAll(category.streams);
                    ((ExoMobileChannelsActivity) target).optionsAdapter = new OptionsAdapter((ExoMobileChannelsActivity) target, R.layout.m3u_mobile_channel_list_layout, ((ExoMobileChannelsActivity) target).channelList, 3);
                    ((ExoMobileChannelsActivity) target).optionsAdapter.notifyDataSetChanged();
                    ((ExoMobileChannelsActivity) target).channelListView.setAdapter(((ExoMobileChannelsActivity) target).optionsAdapter);
                    ((ExoMobileChannelsActivity) target).channelListView.requestFocus();
                    ((ExoMobileChannelsActivity) target).channelListView.setSelection(0);
                    if (category.streams == null) {
                        return;
                    }

                    // Playback starts on the first channel only when that category has streams,
                    // and channelIndex is reset to 0 to match.
                    if (!category.streams.isEmpty()) {
                        ((ExoMobileChannelsActivity) target).channelIndex = 0;
                        ((ExoMobileChannelsActivity) target).playChannel((LiveStream) category.streams.get(0));
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return;
            }

            // Work for these ids finishes inside runTask, so there is no UI step.
            case 17:
            case 18:
                return;

            case 19: {
                try {
                    ((TvGuideActivity) target).dayAdapter = new EpisodeAdapter2(((TvGuideActivity) target).epgItems, (TvGuideActivity) target);
                    ((TvGuideActivity) target).dayList.setAdapter(((TvGuideActivity) target).dayAdapter);

                    // Scans every day. When several have todayCount 1, the last one wins; if none
                    // does, selectedDay and the other fields keep their earlier values.
                    for (int i = 0; i < ((TvGuideActivity) target).epgItems.size(); i++) {
                        FileRecord c = (FileRecord) ((TvGuideActivity) target).epgItems.get(i);
                        int liveStatus = c.todayCount;
                        if (liveStatus == 1) {
                            ((TvGuideActivity) target).selectedDay = i;
                            ((TvGuideActivity) target).selectedDate = c.mysqlName;
                            ((TvGuideActivity) target).selectedTitle = c.mysqlName + "_" + c.humanName;
                        }
                    }

                    // The offset centres the selected day: half the list height minus 35 px, so a
                    // height of 600 gives 265. Before layout the height is 0, which gives -35.
                    int height = ((TvGuideActivity) target).dayList.getHeight();
                    ((TvGuideActivity) target).dayList.setSelectionFromTop(((TvGuideActivity) target).selectedDay, height / 2 - 35);
                    (new AppAsyncTask((TvGuideActivity) target)).execute(new String[]{"0", ((TvGuideActivity) target).directionNone});

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return;
            }

            default: {
                try {
                    m3u_multiscreen m = (m3u_multiscreen) target;
                    // bindViews runs first. The two list fields are then set from the layout ids,
                    // so the listeners below attach to those views.
                    m3u_multiscreen.bindViews(m);
                    ((m3u_multiscreen) target).categoryList = (ListView) m.findViewById(R.id.cat_list);
                    ((m3u_multiscreen) target).channelList = (ListView) m.findViewById(R.id.chan_list);
                    // channelCache is created only once and reused on later runs. epgManager is
                    // replaced on every run.
                    if (((m3u_multiscreen) target).channelCache == null) {
                        ((m3u_multiscreen) target).channelCache = new ApiClient((m3u_multiscreen) target);
                    }

                    ((m3u_multiscreen) target).epgManager = new TimeFormatter(8);
                    ((m3u_multiscreen) target).categoryList.requestFocus();
                    ((m3u_multiscreen) target).channelList.setSelection(0);

                    try {
                        m3u_multiscreen a = (m3u_multiscreen) target;
                        Context context = (m3u_multiscreen) target;
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean isOnline = false;
                        if (connectivityManager != null) {
                            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                            if (allNetworkInfo != null) {
                                for (int i = 0; i < allNetworkInfo.length; i++) {
                                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                        isOnline = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // Activation is sent only when some network reports CONNECTED. A failure
                        // is printed and does not stop the listener setup below.
                        if (isOnline) {
                            a = (m3u_multiscreen) target;
                            try {
                                new ActivityDataSetter(a, "m3u_multiscreen").sendActivationRequest();
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    ((m3u_multiscreen) target).categoryList.setOnKeyListener(new ChannelKeyListener(this, 0));
                    ((m3u_multiscreen) target).channelList.setOnKeyListener(new ChannelKeyListener(this, 1));
                    ((m3u_multiscreen) target).categoryList.setOnItemSelectedListener(new ChannelSelectedListener(this, 0));
                    ((m3u_multiscreen) target).categoryList.setOnItemClickListener(new ChannelItemClickListener(this, 0));
                    ((m3u_multiscreen) target).channelList.setOnItemClickListener(new ChannelItemClickListener(this, 1));
                    ((m3u_multiscreen) target).channelList.setOnItemSelectedListener(new ChannelSelectedListener(this, 1));

                    try {
                        // Listeners are attached before content loads, so any selection events
                        // raised while loading reach them.
                        m3u_multiscreen.loadCategoriesAndChannels((m3u_multiscreen) target);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return;
            }

        }
    }

    /**
     * UI-thread follow-up for reachability probes. The Boolean is stored on the target. If
     * reachable, content refreshes or playback resumes; if not, the probe is re-posted every
     * second until a counter reaches its limit.
     */
    public final void applyBooleanResult(Boolean value) {
        switch (taskId) {

            case 12: {
                try {
                    ((StreamLoader2) target).prepared = value;
                    // When reachable, the loader's subtitle text picks the section to refresh, and
                    // config is cast to that section type. The two must agree, or the cast throws
                    // into the catch. An unmatched subtitle refreshes nothing.
                    if (((StreamLoader2) target).prepared) {
                        if (((StreamLoader2) target).subtitle.equals("ModernMovie")) {
                            if ((ModernMoviesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernMoviesSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("ModernMovieMore")) {
                            if ((ModernStalkerExpandMoviesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernStalkerExpandMoviesSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("ModernSeries")) {
                            if ((ModernSeriesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernSeriesSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("ModernSeriesMore")) {
                            // This is the only section that reloads its player instead of calling
                            // refreshContent.
                            if ((ModernStalkerExpandSeriesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernStalkerExpandSeriesSection) (Context) ((StreamLoader2) target).config).reloadPlayer();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("ModernM3uMovie")) {
                            if ((ModernMoviesM3uSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernMoviesM3uSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("ModernM3uMovieMore")) {
                            if ((ModernM3uExpandMoviesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernM3uExpandMoviesSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("ModernM3uSeries")) {
                            if ((ModernSeriesM3uSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernSeriesM3uSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("ModernM3uSeriesMore")) {
                            if ((ModernM3uExpandSeriesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((ModernM3uExpandSeriesSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("HomeModernMoviesM3uSection")) {
                            if ((HomeModernMoviesM3uSection) (Context) ((StreamLoader2) target).config != null) {
                                ((HomeModernMoviesM3uSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("HomeModernSeriesM3uSection")) {
                            if ((HomeModernSeriesM3uSection) (Context) ((StreamLoader2) target).config != null) {
                                ((HomeModernSeriesM3uSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("HomeModernMoviesSection")) {
                            if ((HomeModernMoviesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((HomeModernMoviesSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        } else if (((StreamLoader2) target).subtitle.equals("HomeModernSeriesSection")) {
                            if ((HomeModernSeriesSection) (Context) ((StreamLoader2) target).config != null) {
                                ((HomeModernSeriesSection) (Context) ((StreamLoader2) target).config).refreshContent();
                            }
                        }
                    } else if (!((StreamLoader2) target).autoPlay) {
                        // Retries only when autoPlay is false, while timeoutMs is below
                        // readTimeoutMs, adding one per attempt. For example, values 0 and 5 allow
                        // five more probes, one second apart.
                        if (((StreamLoader2) target).timeoutMs < ((StreamLoader2) target).readTimeoutMs) {
                            ((StreamLoader2) target).timeoutMs++;
                            (new Handler()).postDelayed(((StreamLoader2) target).startTask, 1000L);
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 14: {
                try {
                    ((M3uClassicTvPlayerActivity) target).resumedFromBackground = value;
                    // When reachable and a channel is remembered: if isAdultCategory is true, the
                    // channel list is reloaded; otherwise, or with no category, playerActive is
                    // set before replaying.
                    if (((M3uClassicTvPlayerActivity) target).resumedFromBackground) {
                        if (((M3uClassicTvPlayerActivity) target).currentChannel != null) {
                            if (((M3uClassicTvPlayerActivity) target).currentCategoryId != null) {
                                boolean isAdultChannel = ((M3uClassicTvPlayerActivity) target).isAdultCategory(((M3uClassicTvPlayerActivity) target).currentCategoryId);
                                if (isAdultChannel) {
                                    ((M3uClassicTvPlayerActivity) target).loadFreshChannels();
                                } else {
                                    ((M3uClassicTvPlayerActivity) target).playerActive = true;
                                    ((M3uClassicTvPlayerActivity) target).playChannel(((M3uClassicTvPlayerActivity) target).currentChannel);
                                }
                            } else {
                                ((M3uClassicTvPlayerActivity) target).playerActive = true;
                                ((M3uClassicTvPlayerActivity) target).playChannel(((M3uClassicTvPlayerActivity) target).currentChannel);
                            }
                        }
                    } else if (!((M3uClassicTvPlayerActivity) target).destroyed) {
                        // When unreachable and not destroyed, retryCount rises toward
                        // maxRetryCount with one re-post per second. For example, 0 and 3 allow
                        // three more probes.
                        if (((M3uClassicTvPlayerActivity) target).retryCount < ((M3uClassicTvPlayerActivity) target).maxRetryCount) {
                            ((M3uClassicTvPlayerActivity) target).retryCount++;
                            (new Handler()).postDelayed(((M3uClassicTvPlayerActivity) target).restartRunnable, 1000L);
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            case 15: {
                try {
                    ((M3uNormalTvPlayerActivity) target).skipRestoreFlag = value;
                    // Same logic as id 14 on the normal player's fields, with isResumed set before
                    // replay.
                    if (((M3uNormalTvPlayerActivity) target).skipRestoreFlag) {
                        if (((M3uNormalTvPlayerActivity) target).currentChannel != null) {
                            if (((M3uNormalTvPlayerActivity) target).currentCategoryName != null) {
                                boolean isAdultChannel = ((M3uNormalTvPlayerActivity) target).isAdultChannel(((M3uNormalTvPlayerActivity) target).currentCategoryName);
                                if (isAdultChannel) {
                                    ((M3uNormalTvPlayerActivity) target).loadFreshChannels();
                                } else {
                                    ((M3uNormalTvPlayerActivity) target).isResumed = true;
                                    ((M3uNormalTvPlayerActivity) target).playChannel(((M3uNormalTvPlayerActivity) target).currentChannel);
                                }
                            } else {
                                ((M3uNormalTvPlayerActivity) target).isResumed = true;
                                ((M3uNormalTvPlayerActivity) target).playChannel(((M3uNormalTvPlayerActivity) target).currentChannel);
                            }
                        }
                    } else if (!((M3uNormalTvPlayerActivity) target).destroyed) {
                        // The retry limit here is defaultRetryCount. Each failed probe adds one to
                        // retryCounter and re-posts restartRunnable after 1000 ms.
                        if (((M3uNormalTvPlayerActivity) target).retryCounter < ((M3uNormalTvPlayerActivity) target).defaultRetryCount) {
                            ((M3uNormalTvPlayerActivity) target).retryCounter++;
                            (new Handler()).postDelayed(((M3uNormalTvPlayerActivity) target).restartRunnable, 1000L);
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            }

            // Reached by id 16 and any other id, so target must be the premium player. playChannel
            // takes false as its second argument here.
            default: {
                try {
                    ((M3uPremiumTvPlayerActivity) target).isRestarted = value;
                    if (((M3uPremiumTvPlayerActivity) target).isRestarted) {
                        if (((M3uPremiumTvPlayerActivity) target).currentChannel != null) {
                            if (((M3uPremiumTvPlayerActivity) target).currentCategory != null) {
                                boolean isAdultChannel = ((M3uPremiumTvPlayerActivity) target).isAdultCategory(((M3uPremiumTvPlayerActivity) target).currentCategory);
                                if (isAdultChannel) {
                                    ((M3uPremiumTvPlayerActivity) target).loadFreshChannels();
                                } else {
                                    ((M3uPremiumTvPlayerActivity) target).active = true;
                                    ((M3uPremiumTvPlayerActivity) target).playChannel(((M3uPremiumTvPlayerActivity) target).currentChannel, false);
                                }
                            } else {
                                ((M3uPremiumTvPlayerActivity) target).active = true;
                                ((M3uPremiumTvPlayerActivity) target).playChannel(((M3uPremiumTvPlayerActivity) target).currentChannel, false);
                            }
                        }
                    } else if (!((M3uPremiumTvPlayerActivity) target).destroyed) {
                        // Retries by reposting restartTask each second, until restartCount reaches
                        // maxRetryCount or the activity is destroyed.
                        if (((M3uPremiumTvPlayerActivity) target).restartCount < ((M3uPremiumTvPlayerActivity) target).maxRetryCount) {
                            ((M3uPremiumTvPlayerActivity) target).restartCount++;
                            (new Handler()).postDelayed(((M3uPremiumTvPlayerActivity) target).restartTask, 1000L);
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }


        }
    }

}
