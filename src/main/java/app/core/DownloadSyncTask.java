/*
 * Runs one of two background jobs, chosen by kind. Kind 0 downloads one remote file into an
 * app-specific playlist folder, publishing percent progress and returning a status string. When it
 * finishes, it starts the next queued download from activity.bunnyUploadList, or shows the
 * playlist upload screen once the queue is empty. Any other kind gathers settings from
 * SharedPreferences and server lists from four databases into one JSON document, passes it through
 * activity.xorDecode and stores it in activity.extraData under "appdata". Completion then starts
 * SettingActivity.runSyncFromAppVolley. Both jobs read and write fields on the shared
 * SettingActivity, so the activity must outlive the task.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DownloadSyncTask extends AsyncTask<String, String, String> {

    /*
        kind 0 ==> download a playlist file
        other kinds ==> build the app data for sync
    */

    public final int kind;

    /**
     * Shared state read and written by both jobs: isLoading, macaddress, extraData,
     * bunnyUploadList, activeType and the fragment stack.
     */
    public final SettingActivity activity;

    public DownloadSyncTask(SettingActivity activity, int kind) {

        this.kind = kind;

        this.activity = activity;
    }


    @Override
    public final void onPreExecute() {

        super.onPreExecute();
    }


    /**
     * For kind 0, strings[0] is the local file name and strings[1] is the remote path. Other kinds
     * ignore the arguments.
     */
    @Override
    public final String doInBackground(String... strings) {

        String res;

        switch (kind) {

            case 0:

                // An exception before the download starts leaves the result empty. Only a non-OK
                // status gives "shut 1", only an unknown length gives "shut 3", and only a download
                // that stops short (a dropped connection) gives "shut 2".
                res = "";

                try {

                    // The remote path is appended as is, because java.net.URL does not encode it;
                    // strings[1] must already be a valid path.
                    String mUrl = "https://files.example/" + strings[1];

                    URL url = new URL(mUrl);

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // The inner try makes disconnect run on every outcome once the connection
                    // object exists, including exceptions and cancellation.
                    try {

                    conn.setRequestMethod("GET");

                    conn.connect();

                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {

                        res = "shut 1";

                    } else {

                        // -1 means the server announced no length. The length is also the divisor
                        // for progress, so that case stops before any file is created.
                        int lenghtOfFile = conn.getContentLength();

                        if (lenghtOfFile == -1) {

                            res = "shut 3";

                        } else {

                            // The first directory returned by StorageUtils.getExternalFilesDirs
                            // holds the playlist subfolder.
                            final String folderPath = StorageUtils.getExternalFilesDirs(activity, null)[0].getPath() + "/Gloriaforceplaylists";

                            File pp = new File(folderPath);

                            Log.d("SettingActivity", pp.getPath());

                            // The result of mkdirs is ignored; an existing folder is fine, and a
                            // failure shows up when the FileOutputStream opens.
                            pp.mkdirs();

                            final String filePath = strings[0];

                            File f = new File(pp, filePath);

                            // Any earlier copy with the same name is removed, so a later failure
                            // cannot leave the old file looking current.
                            if (f.exists()) f.delete();

                            FileOutputStream fos = new FileOutputStream(f);

                            InputStream isk = null;

                            // Set once every announced byte is written.
                            boolean complete = false;

                            try {

                            isk = conn.getInputStream();

                            byte[] buff = new byte[1024];

                            long total = 0L;

                            int len;

                            while ((len = isk.read(buff)) != -1) {

                                // Cancellation breaks before the chunk is written, so total stays
                                // short and the finally below deletes the file.
                                if (isCancelled()) break;

                                total += len;

                                // Percent is computed in long arithmetic, so large files do not
                                // overflow. Example: 2048 of 4096 bytes gives 2048*100/4096 = 50.
                                publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                                fos.write(buff, 0, len);
                            }

                            // The totals must match exactly. A server that sends more bytes than
                            // announced also counts as incomplete.
                            complete = total == lenghtOfFile;

                            } finally {

                                // The output stream is closed first; the nested finally still runs
                                // cleanup and closes the input even if that close throws.
                                try {
                                    fos.close();
                                } finally {
                                    // A partial file is removed, so no half playlist stays behind.
                                    if (!complete) {
                                        // A read failure also lands here. The file is deleted and
                                        // "shut 2" stays set while the exception continues to the
                                        // outer catch.
                                        res = "shut 2";
                                        f.delete();
                                    }
                                    if (isk != null) isk.close();
                                }
                            }

                            // Cancellation overrides the "shut 2" set in the finally above with an
                            // empty result.
                            if (isCancelled()) {

                                res = "";
                            }
                        }
                    }

                    } finally {

                        conn.disconnect();
                    }

                } catch (Exception exception) {

                    // Exceptions are only logged. res keeps whatever was last assigned, for
                    // example "shut 2" after a mid-download failure.
                    exception.printStackTrace();
                }

                break;

            default:

                try {

                    // While the activity is loading, nothing is built; onPostExecute checks the
                    // same flag before syncing.
                    if (activity.isLoading) {
                        res = "";
                        return res;
                    }

                    // Failures inside the preference blocks only drop their own keys. A failure
                    // while building the server arrays reaches the catch below and returns before
                    // extraData is touched.
                    JSONObject finalJson = new JSONObject();

                    try {

                        finalJson.put("mac", activity.macaddress);

                        try {

                            SharedPreferences sp = activity.getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE);

                            String passcodeEntered = sp.getString("apppasscodeis", "");

                            // A missing or empty passcode is sent as an empty string.
                            if (passcodeEntered != null && (!passcodeEntered.isEmpty())) {

                                finalJson.put("app_password", passcodeEntered);

                            } else {

                                finalJson.put("app_password", "");
                            }

                            final String parentPassword1234 = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                                    .getString("portalpass", "0000");

                            // The literal text "null" is treated like an unset password and
                            // replaced by the fixed default.
                            if (parentPassword1234 != null && !parentPassword1234.equals("null") && !parentPassword1234.isEmpty()) {

                                finalJson.put("parent_password", parentPassword1234);

                            } else {

                                finalJson.put("parent_password", "0000");
                            }


                            String lan = activity.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE)
                                    .getString("f2languageis", LocaleHelper.getLanguage(activity));

                            // Worked cases: "" leaves "language" absent; "null" is first stored,
                            // then overwritten with the locale language below; a null value gets
                            // only the locale language.
                            if (lan != null && !lan.isEmpty()) {

                                finalJson.put("language", lan);
                            }

                            if (lan != null && !lan.equals("null")) {

                                // do nothing
                            } else {

                                finalJson.put("language", LocaleHelper.getLanguage(activity));
                            }

                        } catch (Exception e3) {
                            // A failure here skips the remaining password and language keys, but
                            // building continues with modes and themes.
                            e3.printStackTrace();
                        }

                        JSONObject modes = new JSONObject();

                        try {

                            // The first three handles all open the same "Preferences" file; only
                            // zapping comes from a separate file.
                            SharedPreferences sp = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                            SharedPreferences sp2 = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                            SharedPreferences sp3 = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                            SharedPreferences sp4 = activity.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE);

                            String live = sp.getString("tvstyleis", "premiumstyle");
                            String movie = sp2.getString("movie_styleis", "movie_seriespremiumstyle");
                            String series = sp3.getString("series_styleis", "series_seriespremiumstyle");
                            String zapping = sp4.getString("playerzapping", "nozapping");

                            modes.put("live-tv", live);
                            modes.put("movies", movie);
                            modes.put("tv-series", series);
                            modes.put("zapping", zapping);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONObject themes = new JSONObject();

                        try {

                            // Both theme files use the same key, "selected_theme", each with its
                            // own default.
                            SharedPreferences sp0 = activity.getSharedPreferences("classic_live_section_theme", Context.MODE_PRIVATE);
                            SharedPreferences sp1 = activity.getSharedPreferences("normal_live_section_theme", Context.MODE_PRIVATE);

                            String classic = sp0.getString("selected_theme", "classic2");
                            String normal = sp1.getString("selected_theme", "normal0");

                            themes.put("classic", classic);
                            themes.put("normal", normal);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Vector<PortalEntry> portals = ServerDatabase.getInstance(activity).loadAllServers();

                        // These are declared outside the loop. When a read throws for one portal,
                        // its entry carries the values from the previous portal, or these initial
                        // ones.
                        boolean isHidden = false, isLocked = false;
                        String expiry = "";
                        String initPlayerShortCode = "";
                        int portalId = 0, luxemCredId = 0;

                        JSONArray stalkerArr = new JSONArray();

                        for (PortalEntry portal : portals) {

                            try {

                                // The portal id is keyed by portal name; every other per-portal
                                // value is keyed by portal URL.
                                portalId = activity.getSharedPreferences("StalkerPortalsTable", Context.MODE_PRIVATE)
                                        .getInt(portal.name, 0);

                                luxemCredId = activity.getSharedPreferences("Save_Luxem_Stalker_Ids", Context.MODE_PRIVATE)
                                        .getInt(portal.url, 0);

                                initPlayerShortCode = activity.getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE)
                                        .getString(portal.url, "");

                                expiry = activity.getSharedPreferences("ServerPreferences", Context.MODE_PRIVATE)
                                        .getString(portal.url, "");

                                final String isChk1 = activity.getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE)
                                        .getString(portal.url, "nohide");

                                final String isChk2 = activity.getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE)
                                        .getString(portal.url, "noStalkerhide");

                                // Only the exact strings "yeshide" and "yesStalkerhide" count as
                                // true; any other stored value means false.
                                isHidden = isChk1.equals("yeshide");

                                isLocked = isChk2.equals("yesStalkerhide");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            JSONObject json = new JSONObject();

                            json.put("name", portal.name);
                            json.put("url", portal.url);
                            json.put("active", portal.active);
                            json.put("ishosthidden", isHidden);
                            json.put("ishostlocked", isLocked);
                            json.put("expiry", expiry);
                            json.put("fastcode", initPlayerShortCode);
                            json.put("luxemId", luxemCredId);
                            json.put("portal_id", portalId);

                            stalkerArr.put(json);
                        }

                        // StreamItem fields map as follows: name becomes "url" and is the key for
                        // every preference lookup, title fills both "username" and "name",
                        // subtitle becomes "password" and visible becomes "active".
                        Vector<StreamItem> m3uXtreamVec = ServerDatabase2.getInstance(activity).getAllServers();

                        JSONArray m3uXtreamArr = new JSONArray();

                        // expiry is reset so the last portal's value does not carry into this
                        // list.
                        expiry = "";

                        String isExpHidden = "";

                        for (StreamItem r : m3uXtreamVec) {

                            try {

                                expiry = activity.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE)
                                        .getString(r.name, "");

                                // Unlike the portal list, the hidden flag goes out as the text
                                // "true" or "false", not as a JSON boolean.
                                isExpHidden = activity.getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE)
                                        .getBoolean(r.name, false) ? "true" : "false";

                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }


                            // With no stored code this is null, and org.json's put with a null
                            // value leaves "fastcode" out of the entry.
                            String initPlayerShortCode2 = activity.getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE)
                                    .getString(r.name, null);

                            JSONObject json = new JSONObject();

                            json.put("url", r.name);
                            json.put("username", r.title);
                            json.put("password", r.subtitle);
                            json.put("active", r.visible);
                            json.put("name", r.title);
                            json.put("expiry", expiry);
                            json.put("ishosthidden", isExpHidden);
                            json.put("fastcode", initPlayerShortCode2);

                            try {

                                String scId = "";

                                scId = activity.getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE)
                                        .getString(r.name, "");

                                // "portal_id" is included only when a non-empty value other than
                                // the text "null" is stored. Errors here are ignored and leave the
                                // entry without it.
                                if (!scId.isEmpty() && (!scId.equals("null"))) {

                                    json.put("portal_id", scId);
                                }

                            } catch (Exception e2) {
                            }

                            m3uXtreamArr.put(json);
                        }

                        // ListItemData.title is the lookup key, and icon supplies the exported
                        // "name".
                        Vector<ListItemData> m3uPlaylistVec = ServersDatabase.getInstance(activity).getAllServers();

                        JSONArray m3uPlaylistArr = new JSONArray();

                        String activePlyListName = "", url = "";
                        boolean isActPly = false;

                        for (ListItemData r : m3uPlaylistVec) {

                            try {

                                expiry = activity.getSharedPreferences("PlaylistPreferences", Context.MODE_PRIVATE)
                                        .getString(r.title, "");

                                // The same preference file holds per-title URLs and, under a fixed
                                // key, the name of the active playlist.
                                url = activity.getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE)
                                        .getString(r.title, "");

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            activePlyListName = activity.getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE)
                                    .getString("Server_Activated_Playlist_Pref_Name", "");


                            isActPly = false;

                            // An empty active name means no playlist is active; otherwise only the
                            // entry whose title matches exactly is marked active.
                            if (activePlyListName != null && (!activePlyListName.isEmpty())) {

                                isActPly = r.title.equals(activePlyListName);
                            }

                            JSONObject json = new JSONObject();

                            json.put("url", url);
                            json.put("active", isActPly);
                            json.put("name", r.icon);
                            json.put("expiry", expiry);

                            m3uPlaylistArr.put(json);
                        }

                        Vector<PlaylistItem> m3uPlaylistVec2 = ServerDatabase3.getInstance(activity).getAllServers();

                        JSONArray m3uPlaylistArr2 = new JSONArray();

                        String localPath = "";

                        for (PlaylistItem dl : m3uPlaylistVec2) {

                            JSONObject json = new JSONObject();

                            try {

                                localPath = activity.getSharedPreferences("playlist_upload_paths_pref", Context.MODE_PRIVATE)
                                        .getString(dl.name, "");

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            json.put("name", dl.name);
                            json.put("active", dl.active);
                            json.put("localpath", localPath);
                            // The remote path joins the MAC address without colons and the
                            // playlist name; for example, "AA:BB:CC:DD:EE:FF" and "list1" give
                            // "appforce2_playlist_files/AABBCCDDEEFF_list1".
                            json.put("bunnypath", "appforce2_playlist_files/" + activity.macaddress.replace(":", "")
                                    + "_" + dl.name);

                            json.put("url", dl.url);
                            json.put("username", dl.username);
                            json.put("password", dl.password);

                            m3uPlaylistArr2.put(json);
                        }

                        // The top-level sections are attached only after all four arrays and both
                        // maps are complete.
                        finalJson.put("STALKERPORTAL", stalkerArr);
                        finalJson.put("M3UXTREAM", m3uXtreamArr);
                        finalJson.put("M3UPLAYLIST", m3uPlaylistArr);
                        finalJson.put("M3UPLAYLISTUPLOAD", m3uPlaylistArr2);
                        finalJson.put("MODES", modes);
                        finalJson.put("THEMES", themes);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return "";
                    }

                    // The serialized JSON goes through activity.xorDecode, and that result, not
                    // the plain JSON, is stored.
                    String strFiJn = activity.xorDecode(finalJson.toString());

                    // Each run replaces the map, so only the latest "appdata" is kept.
                    activity.extraData = new HashMap<>();

                    activity.extraData.clear();

                    activity.extraData.put("appdata", strFiJn);

                } catch (Exception ex) {

                    ex.printStackTrace();
                }

                // The sync job always returns empty; its result lives in activity.extraData.
                res = "";


                break;
        }


        return res;
    }

    @Override
    public final void onPostExecute(String s) {

        switch (kind) {

            case 0:

                super.onPostExecute(s);

                try {

                    // Downloads are chained one at a time: each finished task polls and starts the
                    // next. The result s is not checked, so a failed download still advances the
                    // queue.
                    if (!activity.bunnyUploadList.isEmpty()) {

                        DownloadItem k1 = activity.bunnyUploadList.poll();

                        if (k1 != null) {

                            // The argument order matches doInBackground: local name first, remote
                            // path second.
                            new DownloadSyncTask(activity, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    new String[]{k1.name, k1.url});
                        }

                    } else
                        if (activity.activeType.equals("playlist_upload")) {

                        // Once the queue is empty and the active screen type is "playlist_upload",
                        // a fresh upload fragment replaces the settings container.
                        M3uPlaylistUploadFragment fg = new M3uPlaylistUploadFragment();

                        FragmentTx ft = new FragmentTx(activity.getFragmentStack());

                        ft.replace(R.id.settings_frame_container,
                                fg,
                                "M3uPlaylistUploadFragment");

                        ft.commit(false);

                        // The Handler is created on the main thread that runs onPostExecute, so
                        // the runnable, given index 9, this task and the fragment, runs there
                        // after 800 ms.
                        new Handler().postDelayed(new IndexedRunnable(9, this, fg), 800);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            default:

                try {

                    // The loading flag is checked again because it may have changed since
                    // doInBackground returned early.
                    if (!activity.isLoading)
                        SettingActivity.runSyncFromAppVolley(activity);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
        }
    }
}
