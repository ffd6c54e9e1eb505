/*
 * Runs one of several background jobs on an AsyncTask, chosen by mode and by the constructor used.
 * Mode 0, set by the upload-fragment constructor, parses a playlist file. Mode 1 either calls
 * makeHttpRequest or parses a local file for the home screen. Mode 2 builds an encoded device
 * report. Any other mode, such as the 3 set by the settings constructor, applies a synced JSON
 * configuration to the settings screen. doInBackground always calls runTask, and onPostExecute
 * always calls finishTask, which branches on the same mode and target. The result field carries
 * data between the two phases.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;


import org.json.JSONObject;

public final class ServerSyncTask extends AsyncTask {

    /**
     * Picks a variant within each mode. In mode 0 it copies the file into the playlist folder
     * afterwards. In mode 1 it sends an HTTP request instead of parsing a file. In mode 2 it sends
     * device info rather than device status. Otherwise it runs the sync follow-up, navigation and
     * toast.
     */
    public final boolean replaceExisting;
    /**
     * The activity or fragment the mode works on; runTask and finishTask cast it to the type that
     * mode expects.
     */
    public final Object target;
    public final int mode;
    /**
     * Starts as the JSON config from the settings constructor, or as an empty map or empty string
     * from the home constructor. runTask overwrites it with the file path in mode 0 and with the
     * device id in mode 2.
     */
    public Object result;

    /**
     * Mode 3 makes runTask apply jSONObject to the settings screen and makes finishTask run the
     * sync follow-up.
     */
    public ServerSyncTask(SettingActivity settingActivity, JSONObject jSONObject, boolean replace) {
        this.mode = 3;
        this.target = settingActivity;
        this.result = jSONObject;
        this.replaceExisting = replace;
    }

    public ServerSyncTask(M3uPlaylistUploadFragment m3uPlaylistUploadFragment, boolean replace) {
        this.mode = 0;
        this.target = m3uPlaylistUploadFragment;
        this.replaceExisting = replace;
    }

    /**
     * Mode 2 starts result as an empty string so it stays a string until runTask stores the device
     * id. Any other mode gets an empty map, which mode 1 passes to makeHttpRequest.
     */
    public ServerSyncTask(HomeActivity homeActivity, boolean replace, int mode) {
        this.mode = mode;
        if (mode != 2) {
            this.target = homeActivity;
            this.result = new HashMap();
            this.replaceExisting = replace;
            return;
        }
        this.target = homeActivity;
        this.result = "";
        this.replaceExisting = replace;
    }

    @Override
    public final Object doInBackground(Object[] objectArray) {
        // Every branch calls runTask with the same arguments; the array is cast to String[], so
        // callers must execute with a String array, as the callers shown do.
        switch (this.mode) {
            case 0: {
                return this.runTask((String[]) objectArray);
            }
            case 1: {
                return this.runTask((String[]) objectArray);
            }
            case 2: {
                return this.runTask((String[]) objectArray);
            }
        }
        return this.runTask((String[]) objectArray);
    }

    /**
     * Modes 0 and 1 return an empty string on success and "error" when their work throws; mode 2
     * and the settings path return an empty string on every path.
     */
    public final String runTask(String ... params) {
        String string;
        Object target;
        block21:
        {
            target = this.target;
            int mode = this.mode;
            string = "error";
            switch (mode) {
                case 0: {
                    try {
                        // The path is stored before parsing, so finishTask still has it when the
                        // parse fails.
                        this.result = params[0];
                        Log.d("M3uPlaylistUploadFrag", "doInBackground path is: " + params[0]);
                        M3uParser m3uParser = new M3uParser();
                        m3uParser.parse(new FileInputStream(params[0]));
                        Log.d("M3uPlaylistUploadFrag", "doInBackground: after...");
                        string = "";
                        break block21;
                    }
                    catch (Exception exception2) {
                        exception2.printStackTrace();
                        break block21;
                    }
                }
                case 1: {
                    try {
                        if (this.replaceExisting) {
                            M3uParser m3uParser = new M3uParser();
                            // result is the map created by the home constructor, and params[0] is
                            // the first argument passed to execute.
                            m3uParser.makeHttpRequest(params[0], (Map) this.result);
                        } else {
                            M3uParser m3uParser = new M3uParser();
                            m3uParser.parse(new FileInputStream(params[0]));
                        }
                        string = "";
                        break block21;
                    }
                    catch (Exception exception2) {
                        exception2.printStackTrace();
                        break block21;
                    }
                }
                case 2: {
                    JSONObject object;
                    try {
                        if (((HomeActivity) target).isDestroyed) {
                            return "";
                        }
                        object = new JSONObject();
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        return "";
                    }
                    try {
                        // Each put can throw JSONException; a failure in this block skips the
                        // fields after it, but the JSON built so far is still encoded below.
                        object.put("orgmacid", ((HomeActivity) target).deviceId);
                        object.put("active_macid", ((HomeActivity) target).macAddress);
                        object.put("date", ((HomeActivity) target).currentDate);
                        object.put("time", ((HomeActivity) target).currentTime);
                        object.put("deviceinfo", ((HomeActivity) target).clientTag);
                        // Build fields have their own try, so a failure here still lets the id and
                        // language fields be added.
                        try {
                            object.put("modelNo", Build.MODEL);
                            object.put("fingerPrint", Build.FINGERPRINT);
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        try {
                            // Drops the first eight characters of the first device id and appends
                            // the uppercased rest to three fixed prefixes. For example, an id of
                            // abcdefgh12ab adds 12AB to each prefix. An id shorter than eight
                            // characters throws at the first substring, so none of the three
                            // fields is added and result stays empty.
                            String deviceId = ApiClient.getDeviceIds((HomeActivity) target)[0].toString();
                            object.put("macid", "00:1A:79" + deviceId.substring(8).toUpperCase());
                            object.put("macid2", "00:1A:89" + deviceId.substring(8).toUpperCase());
                            object.put("macid3", "00:1A:99" + deviceId.substring(8).toUpperCase());
                            this.result = deviceId;
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        try {
                            // The saved language wins. A null value or the text "null" falls back
                            // to LocaleHelper.getLanguage, which is also the default. An empty saved string adds no
                            // language field.
                            String language = ((HomeActivity) target).getSharedPreferences("f2languagepref", Context.MODE_PRIVATE)
                                    .getString("f2languageis", LocaleHelper.getLanguage((HomeActivity) target));
                            if (language != null && !language.isEmpty()) {
                                object.put("language", language);
                            }
                            // Example: a saved "fr" puts fr; a saved "null" first puts "null" and
                            // then this put replaces it with LocaleHelper.getLanguage.
                            if (language == null || language.equals("null")) {
                                object.put("language", LocaleHelper.getLanguage((HomeActivity) target));
                            }
                        }
                        catch (Exception languageError) {
                            languageError.printStackTrace();
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    try {
                        // The full JSON text goes through xorDecryptWithKey, and its output
                        // becomes the only entry, under appdata, of a new extraParams map that
                        // replaces any earlier one.
                        String key = ((HomeActivity) target).xorDecryptWithKey(object.toString());
                        ((HomeActivity) target).extraParams = new HashMap();
                        ((HomeActivity) target).extraParams.clear();
                        ((HomeActivity) target).extraParams.put("appdata", key);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return "";
                }
            }
            Context context;
            JSONObject json;
            try {
                // A settings activity that reports isLoading skips the whole config apply.
                if (((SettingActivity) target).isLoading) {
                    return "";
                }
                ((SettingActivity) target).languageChanged = false;
                ((SettingActivity) target).activeType = "";
                ((SettingActivity) target).bunnyUploadList.clear();
                // languageChanged, activeType and bunnyUploadList are reset just above, before the
                // portal prefs are cleared and each JSON section is applied; finishTask reads all
                // three afterwards. An exception in any step skips the later steps and the MODES
                // step.
                SettingActivity.clearPortalPrefs((SettingActivity) target);
                SettingActivity.applyPlaylists((SettingActivity) target, (JSONObject) this.result);
                SettingActivity.applyStalkerPortals((SettingActivity) target, (JSONObject) this.result);
                SettingActivity.applyXtreamPortals((SettingActivity) target, (JSONObject) this.result);
                SettingActivity.applyParentPassword((SettingActivity) target, (JSONObject) this.result);
                SettingActivity.applyAppPassword((SettingActivity) target, (JSONObject) this.result);
                SettingActivity.applyLanguage((SettingActivity) target, (JSONObject) this.result);
                SettingActivity.applyPlaylistUploads((SettingActivity) target, (JSONObject) this.result);
                context = (SettingActivity) target;
                json = (JSONObject) this.result;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return "";
            }
            try {
                // Reached only after every apply call above has succeeded; a missing or malformed
                // MODES entry changes nothing and its error is ignored.
                if (json.has("MODES")) {
                    JSONObject modes = json.getJSONObject("MODES");
                    if (modes.has("zapping")) {
                        context.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).edit()
                                .putString("playerzapping", modes.getString("zapping")).apply();
                    }
                }
            }
            catch (Exception exception) {
            }
            return "";
        }
        return string;
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 2: {
                super.onPreExecute();
                return;
            }
        }
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Object object) {
        // Every mode hands off to finishTask, which runs on the UI thread because onPostExecute
        // does, and which branches on mode again.
        switch (this.mode) {
            case 0: {
                String string = (String) object;
                this.finishTask();
                return;
            }
            case 1: {
                String string = (String) object;
                this.finishTask();
                return;
            }
            case 2: {
                String string = (String) object;
                this.finishTask();
                return;
            }
        }
        String string = (String) object;
        this.finishTask();
    }

    /**
     * Each mode updates its target on the main thread after runTask, and any exception is printed
     * rather than propagated.
     */
    public final void finishTask() {
        block60:
        {
            Object object = this.target;
            int mode = this.mode;
            boolean replace = this.replaceExisting;
            switch (mode) {
                case 0: {
                    try {
                        ((M3uPlaylistUploadFragment) object).hideConnectingIndicator();
                        // With replace set, copyPlaylistToFolder copies the file at the stored
                        // path and its returned path is used below; otherwise the original path is
                        // kept.
                        String string = replace ? M3uPlaylistUploadFragment.copyPlaylistToFolder((M3uPlaylistUploadFragment) object, (String) this.result) : (String) this.result;
                        // Success is judged by ContentStore: if the live recents, series recents
                        // and watched lists are all empty, the load counts as failed whatever
                        // runTask returned.
                        if (ContentStore.liveRecents.size() == 0 && ContentStore.seriesRecents.size() == 0 && ContentStore.watchedItems.size() == 0) {
                            AppConfig.playlistLoaded = false;
                            // On failure the fragment's pending reload is cleared and the error
                            // toast is shown, and no server is selected.
                            M3uPlaylistUploadFragment.clearPendingReload((M3uPlaylistUploadFragment) object);
                            Toast.makeText(((M3uPlaylistUploadFragment) object).getHostActivity(), ((M3uPlaylistUploadFragment) object).getHostResources().getString(R.string.playlist_error), Toast.LENGTH_LONG).show();
                            break block60;
                        }
                        AppConfig.playlistLoaded = true;
                        HomeActivity.isServiceActive = true;
                        Toast.makeText(((M3uPlaylistUploadFragment) object).getHostActivity(), ((M3uPlaylistUploadFragment) object).getHostResources().getString(R.string.playlist_successfully_added), Toast.LENGTH_LONG).show();
                        // The server entry takes its name from the original file path but its url
                        // from string, which may be the copied path.
                        File file = new File((String) this.result);
                        ((M3uPlaylistUploadFragment) object).playlistName = file.getName();
                        ((M3uPlaylistUploadFragment) object).playlistPath = string;
                        ((M3uPlaylistUploadFragment) object).pendingServer.name = ((M3uPlaylistUploadFragment) object).playlistName;
                        ((M3uPlaylistUploadFragment) object).pendingServer.username = ((M3uPlaylistUploadFragment) object).username;
                        ((M3uPlaylistUploadFragment) object).pendingServer.url = string;
                        ((M3uPlaylistUploadFragment) object).pendingServer.name = file.getName();
                        ((M3uPlaylistUploadFragment) object).pendingServer.password = "zzzIsNotStalzzzPlaylistZzz";
                        ((M3uPlaylistUploadFragment) object).pendingServer.active = true;
                        ((M3uPlaylistUploadFragment) object).selectServer(((M3uPlaylistUploadFragment) object).pendingServer, false);
                        // the uploaded playlist's account, where home's screens look (as HomeActivity.selectUploadedPlaylist sets them)
                        AppConfig.username = AppConfig.playlistUsername;
                        AppConfig.password = AppConfig.playlistPassword;
                        break block60;
                    }
                    catch (Exception exception) {
                        ((M3uPlaylistUploadFragment) object).hideConnectingIndicator();
                        exception.printStackTrace();
                    }
                    break block60;
                }
                case 1: {
                    try {
                        ((HomeActivity) object).stopIntroVideo();
                        // Unlike mode 0, both outcomes go on to stop the video again and show the
                        // home fragment.
                        if (ContentStore.liveRecents.size() == 0 && ContentStore.seriesRecents.size() == 0 && ContentStore.watchedItems.size() == 0) {
                            AppConfig.playlistLoaded = false;
                            Toast.makeText((HomeActivity) object, ((HomeActivity) object).getResources().getString(R.string.playlist_error), Toast.LENGTH_LONG).show();
                        } else {
                            AppConfig.playlistLoaded = true;
                            HomeActivity.isServiceActive = true;
                            Toast.makeText((HomeActivity) object, ((HomeActivity) object).getResources().getString(R.string.playlist_successfully_added), Toast.LENGTH_LONG).show();
                            ((HomeActivity) object).findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                            ((HomeActivity) object).stopIntroVideo();
                        }
                        try {
                            ((HomeActivity) object).stopIntroVideo();
                            ((HomeActivity) object).showHomeFragment();
                            // new Handler() binds to the current thread's looper, which is the
                            // main one here because finishTask runs from onPostExecute.
                            new Handler().postDelayed(new UiActionRunnable(9, this), 1000L);
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    catch (Exception exception) {
                        ((HomeActivity) object).stopIntroVideo();
                        exception.printStackTrace();
                    }
                    break block60;
                }
                case 2: {
                    try {
                        // A destroyed home activity sends nothing; otherwise replace picks
                        // sendDeviceInfo over sendDeviceStatus.
                        if (((HomeActivity) object).isDestroyed) break block60;
                        if (replace) {
                            HomeActivity.sendDeviceInfo((HomeActivity) object);
                            break block60;
                        }
                        HomeActivity.sendDeviceStatus((HomeActivity) object);
                        break block60;
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break block60;
                }
            }
            try {
                // Uses the same loading guard as runTask, so nothing below runs while isLoading is
                // set.
                if (((SettingActivity) object).isLoading) break block60;
                if (replace) {
                    // runSyncConfVolley runs only when replace is set, and it runs before any
                    // queued upload starts.
                    SettingActivity.runSyncConfVolley((SettingActivity) object);
                }
                // Each call takes at most one queued item; poll removes it, and the
                // DownloadSyncTask receives its name and url as the two execute arguments.
                if (!((SettingActivity) object).bunnyUploadList.isEmpty()) {
                    DownloadItem downloadItem = ((SettingActivity) object).bunnyUploadList.poll();
                    if (downloadItem != null) {
                        DownloadSyncTask downloadSyncTask = new DownloadSyncTask((SettingActivity) object, 0);
                        downloadSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{downloadItem.name, downloadItem.url});
                    }
                }
                // Without replace, there is no navigation and no toast after the upload step.
                if (!replace) break block60;
                // activeType was emptied in runTask before the apply steps, so the 800 ms
                // navigation with action 0 runs only if it was set again after that.
                if (((SettingActivity) object).activeType == null || ((SettingActivity) object).activeType.isEmpty()) {
                    new Handler().postDelayed(new DelayedNavigator(this, 1), 500L);
                } else {
                    new Handler().postDelayed(new DelayedNavigator(this, 0), 800L);
                }
                // A language change takes precedence, and its toast replaces the sync success
                // toast.
                if (((SettingActivity) object).languageChanged) {
                    Toast.makeText((SettingActivity) object, ((SettingActivity) object).getResources().getString(R.string.lang_modified), Toast.LENGTH_LONG).show();
                    break block60;
                }
                Toast.makeText((SettingActivity) object, ((SettingActivity) object).getResources().getString(R.string.successfully_sync_to_server), Toast.LENGTH_LONG).show();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
