/*
 * Runs a settings screen that lists saved playlist servers, lets the user pick an M3U file, and
 * keeps playlist records in step with a remote service. A picked file is turned into a local path,
 * and its first usable entry is split into a base URL, username and password that are opened on
 * the UI thread; if parsing throws, the file is handed to checkAndUploadFile instead. Every remote
 * call (upload, search, activate, delete) follows one pattern: take a timestamp, sign it with
 * buildSignature, XOR-encode any JSON body into m3uParams under "appdata", and queue the request.
 * onCreateView must run before the other methods, because it fills deviceId, secretKey and the
 * views they read. selectServer rewrites global AppConstants and PortalSession state, deactivates
 * the other server stores, saves the choice and redraws the list.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONObject;

public class M3uPlaylistUploadFragment extends BaseFragment {
    /**
     * Shared integer zero used for indices, preference modes and transition ids.
     */
    public static final int ZERO_INT = 0;
    /**
     * Filled in onCreateView by decrypting sealedConfigKey with the bytes of ivSeed; stays null if
     * that step throws.
     */
    public String encodedKey;
    public final String ivSeed = "YOUR_AES_KEY_16B";
    public final String sealedConfigKey = "5CY3KE5mG3WynT1mFREMQ-yPUrYKAyi_FMuMqZrXU5jJsB7wkd7twnGEB_W4Q5XV";
    /**
     * First id from ApiClient.getDeviceIds. It goes into every signature, and with colons removed
     * it goes into the bunnypath sent on upload.
     */
    public String deviceId = "";
    /**
     * doQrCodeFunction only acts while this is true, and it sets it back to true after each run
     * that gets that far.
     */
    public boolean isActive = true;
    public final String encryptedBaseUrl = "3jx0fEyqw80VC8rdQ7DvDMKUnJids_Ax3xpPG6gIpltH59w467nAGt5MK3FpMGwm";
    public final String decryptKey = "YOUR_URL_KEY_16B";
    public View rootView;
    public GridView serverListView;
    public RelativeLayout syncFromServerLayout;
    public RelativeLayout syncToServerLayout;
    public RelativeLayout addStalkerLayout;
    /**
     * Set to 0 when the "USE_GET" preference is true and left at 1 otherwise; while it is 1,
     * onCreateView forces AppConstants.playerApiPath.
     */
    public int useGetRequest = 1;
    public String username = "";
    /**
     * Backs serverAdapter. It is refilled from ServerDatabase3 in onCreateView and again at the
     * end of selectServer, so changing it means calling notifyDataSetChanged.
     */
    public final Vector serverList = new Vector();
    public ListItemAdapter serverAdapter;
    /**
     * The item treated as active. selectServer clears its active flag and saves it when a server
     * with a different id is chosen.
     */
    public PlaylistItem currentServer;
    /**
     * Path resolved from the picked document; handleUriPath may replace it, and both error paths
     * pass it to checkAndUploadFile.
     */
    public String localFilePath = null;
    /**
     * Query parameters that requestPlaylistInfo appends through ApiClient before it builds its
     * request.
     */
    public HashMap paramsMap;
    public String playlistUrl;
    /**
     * Switches doQrCodeFunction from uploading to activating; it is cleared after each activation
     * attempt, whatever the outcome.
     */
    public boolean activatePending;
    /**
     * Copied from HomeActivity.xorKey. It is both the XOR key and the first part of the signature
     * payload; while it is null, xorTransform returns null.
     */
    public String secretKey;
    /**
     * Rebuilt for each upload or search call, holding a single "appdata" entry with the
     * XOR-encoded JSON.
     */
    public HashMap m3uParams;
    /**
     * When true, the upload JSON carries the stored server id and doQrCodeFunction may search
     * before uploading; uploadPlaylist resets it to false.
     */
    public boolean playlistRegistered;
    // Set when a playlist of the list is picked (PlaylistClickListener).
    public boolean uploadInProgress;
    public int selectedIndex;
    public PlaylistItem pendingServer;
    /**
     * A single instance reused by selectServer, which posts it one second after each selection.
     */
    public final M3uUploadFocusTask postDelayedRunnable = new M3uUploadFocusTask(this, 2);
    /**
     * File name of the picked playlist; it is also the key under which upload ids and local paths
     * are stored in preferences.
     */
    public String playlistName;
    public String playlistPath;

    /**
     * Picks the next server action from two flags. If activatePending is set, it activates the
     * active playlist's stored id, or searches with "activate" when no id is stored. Otherwise it
     * uploads, except when playlistRegistered is set and no id is stored for playlistName; then it
     * searches with "update". For example, activatePending false, playlistRegistered true and an
     * empty stored id lead to searchPlaylistOnServer(name, "update").
     */
    public static void doQrCodeFunction(M3uPlaylistUploadFragment fragment) {
        try {
            Log.e("M3uPlaylistUploadFrag", "doQrCodeFunction: " + fragment.playlistUrl + " " + fragment.activatePending);
            if (fragment.isActive) {
                if (!fragment.activatePending) {
                    if (fragment.playlistRegistered) {
                        // Upload ids are stored per playlist name in
                        // "m3u_playlist_upload_ids_pref"; an empty string means the server id is
                        // not known yet.
                        String uploadId = fragment.getContextSafe()
                                .getSharedPreferences("m3u_playlist_upload_ids_pref", 0)
                                .getString(fragment.playlistName, "");
                        if (uploadId == null || uploadId.isEmpty()) {
                            fragment.searchPlaylistOnServer(fragment.playlistName, "update");
                        } else {
                            fragment.uploadPlaylist();
                        }
                    } else {
                        fragment.uploadPlaylist();
                    }
                } else {
                    // Activate the upload that belongs to the currently active playlist
                    try {
                        Context context = fragment.getContextSafe();
                        // Activation is keyed on the name of PortalSession.dataCache, not on
                        // playlistName, so it follows whichever playlist selectServer made
                        // current; nothing happens if none is set.
                        PlaylistItem active = PortalSession.dataCache;
                        if (active != null) {
                            String name = active.name;
                            String uploadId = context.getSharedPreferences("m3u_playlist_upload_ids_pref", 0)
                                    .getString(name, "");
                            if (uploadId != null && !uploadId.isEmpty()) {
                                fragment.activatePlaylist(uploadId);
                            } else {
                                fragment.searchPlaylistOnServer(name, "activate");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared even when activation threw or no active playlist exists, so the next
                    // call takes the upload branch.
                    fragment.activatePending = false;
                }
            }
            fragment.isActive = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshPlaylists(M3uPlaylistUploadFragment fragment) {
        try {
            // Delegates the refresh to GroupTask with mode 3, bound to the host activity; errors
            // are only logged.
            new GroupTask(fragment.getHostActivity(), 3).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyServerInfo(M3uPlaylistUploadFragment fragment, JSONObject info, String protocol) {
        String host = "";
        try {
            try {
                host = info.getString("url");
                if (host.startsWith("http") || host.startsWith("https")) {
                    host = new URL(host).getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuilder builder;
            String port;
            if (protocol.equals("http")) {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = info.getString("port");
            } else if (protocol.equals("https")) {
                builder = new StringBuilder("https://");
                builder.append(host);
                builder.append(":");
                port = info.getString("https_port");
            } else {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = info.getString("port");
            }
            AppConstants.baseUrl = builder.append(port).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearPendingReload(M3uPlaylistUploadFragment fragment) {
        // Only clears the global HomeActivity.isServiceActive flag; the fragment argument is not
        // read.
        HomeActivity.isServiceActive = false;
    }

    // Request signature: encrypted key + timestamp + device id, URL-safe Base64 without wrapping
    public final String buildSignature(long timestamp) {
        String encodedSignature = "";
        try {
            // Joins secretKey, the millisecond timestamp and deviceId with no separators; a null
            // secretKey becomes the text "null" here. On any failure the method returns an empty
            // signature.
            String payload = secretKey + timestamp + deviceId;
            String encryptionKey = Crypto.getKey();
            String encryptedBase64 = Crypto.encrypt(payload, encryptionKey);
            // Base64-encodes the encrypted text's bytes with the URL-safe alphabet and NO_WRAP, so
            // the result is one line.
            encodedSignature = Base64.encodeToString(encryptedBase64.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedSignature;
    }

    /**
     * Falls back to the static HomeActivity.instance when the fragment has no host activity, so
     * callbacks can still reach preferences after detaching; it returns null if neither exists.
     */
    public final Context getContextSafe() {
        HostActivity activity = null;
        try {
            activity = getHostActivity();
            if (activity == null) {
                HomeActivity home = HomeActivity.instance;
                if (home != null) {
                    activity = home;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    public final String resolveRedirectUrl(String url) {
        HttpURLConnection connection = null;
        try {
            String normalizedUrl = url;
            if (!normalizedUrl.startsWith("http://") && !normalizedUrl.startsWith("https://")) {
                normalizedUrl = "http://" + normalizedUrl;
            }

            URL requestUrl = new URL(normalizedUrl);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setInstanceFollowRedirects(false);

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String redirectUrl = connection.getHeaderField("Location");
                URL redirectTarget = new URL(redirectUrl);
                if (redirectUrl.startsWith("http://")) {
                    int port = redirectTarget.getPort();
                    redirectUrl = port == -1
                            ? "http://" + redirectTarget.getHost() + ":80"
                            : "http://" + redirectTarget.getHost() + ":" + port;
                } else {
                    int port = redirectTarget.getPort();
                    redirectUrl = port == -1
                            ? "https://" + redirectTarget.getHost() + ":443"
                            : "https://" + redirectTarget.getHost() + ":" + port;
                }
                return redirectUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    /**
     * Uploads the file when its name is not yet among the ServerDatabase3 usernames, or when
     * playlistRegistered forces a re-upload. Otherwise it runs M3uUploadFocusTask mode 1 on the UI
     * thread. A database error leaves playListExists false, so the upload goes ahead.
     */
    public final void checkAndUploadFile(String filePath) {
        try {
            File file = new File(filePath);
            String fileName = file.getName();
            boolean playListExists = false;
            try {
                ServerDatabase3 db = ServerDatabase3.getInstance(getHostActivity());
                Vector usernames = db.getUsernames();
                Log.d("M3uPlaylistUploadFrag", "checkM3uUserExist: " + usernames);
                playListExists = !usernames.isEmpty() && usernames.contains(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!playListExists || playlistRegistered) {
                // Empties the static content caches before ServerSyncTask parses the new playlist,
                // so entries from the previous source are not mixed in.
                clearCachedLists();
                new ServerSyncTask(this, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{filePath});
            } else {
                getHostActivity().runOnUiThread(new M3uUploadFocusTask(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String copyPlaylistToFolder(M3uPlaylistUploadFragment fragment, String originalPath) {
        try {
            HostActivity activity = fragment.getHostActivity();
            // Uses the first external files directory; the copy is placed in its
            // "Exampleplaylists" subfolder under the source's own file name.
            File rootFile = StorageUtils.getExternalFilesDirs(activity, null)[0];
            String folderPath = rootFile.getPath() + "/Exampleplaylists";
            File dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            String targetPath = StorageUtils.getExternalFilesDirs(fragment.getHostActivity(), null)[0].getPath()
                    + "/Exampleplaylists/" + originalPath.substring(originalPath.lastIndexOf("/") + 1);
            File nameAndExt = new File(targetPath);
            Log.i("recordingFile", nameAndExt.getPath());
            // An existing file with the same name is kept as it is and its path is returned, so a
            // second pick of a changed file with that name is not copied again.
            if (!nameAndExt.exists()) {
                nameAndExt.createNewFile();
                FileOutputStream out = new FileOutputStream(nameAndExt);
                FileInputStream in = new FileInputStream(originalPath);
                byte[] buf = new byte[1024];
                int len;
                while (true) {
                    len = in.read(buf);
                    if (len == -1) break;
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }
            return nameAndExt.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unreadable source, returns an empty path instead of
            // throwing.
            return "";
        }
    }

    public final void uploadPlaylist() {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            Context context = getContextSafe();
            // Built while playlistRegistered still holds its old value, because buildPlaylistJson
            // reads it to decide whether to add the stored "id".
            String payload = buildPlaylistJson();
            m3uParams = new HashMap();
            m3uParams.clear();
            m3uParams.put("appdata", payload);
            // Reset only after the JSON is built; moving this above buildPlaylistJson would drop
            // the id from re-uploads.
            playlistRegistered = false;
            RequestQueue queue = Assertions.newRequestQueue(context);
            // The endpoint is the decrypted base URL followed by "services/M3UPLAYLISTUPLOAD".
            // Handlers 4 and 5 take the success and error responses.
            ApiHeaderRequest request = new ApiHeaderRequest(this,
                    1,
                    DecryptTask.decrypt(encryptedBaseUrl, decryptKey.getBytes()).concat("services/M3UPLAYLISTUPLOAD"),
                    new ApiResponseHandler(this, 4),
                    new ApiResponseHandler(this, 5),
                    timestamp,
                    signature, 0);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideConnectingIndicator() {
        try {
            // Counterpart of selectServer, which shows this same indicator; errors such as a null
            // rootView are only logged.
            rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPlaylistOnUiThread(final String url, final String username, final String pass) {
        try {
            // PlaylistTask mode 3 receives the parsed base URL and credentials; a missing host
            // activity throws here and is only logged.
            getHostActivity().runOnUiThread(new PlaylistTask(this, url, username, pass, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestPlaylistInfo(M3uPlaylistUploadFragment fragment, String playlistUrl) {
        try {
            // Adds paramsMap to the query before the request is built; a failure here is logged
            // and the request is still sent.
            ApiClient.appendQuery(fragment.paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Assertions.newRequestQueue(fragment.getHostActivity());
        // The endpoint is playlistUrl followed by AppConstants.playerApiPath, which onCreateView
        // sets to "/player_api.php" when useGetRequest is 1.
        String endpoint = CodeModeTable.newBuilderWith(playlistUrl).append(AppConstants.playerApiPath).toString();
        PlaylistUploadRequest request = new PlaylistUploadRequest(fragment, 0, endpoint,
                new ApiResponseHandler(fragment, 2),
                new ApiResponseHandler(fragment, 3), 2);
        request.retryPolicy = new RetryPolicy(10000, 2);
        request.shouldCache = false;
        queue.add(request);
    }

    /**
     * Returns "" unless both playlistName and playlistPath are non-empty, and null if secretKey is
     * null. Credentials come from AppConstants, which selectServer sets.
     */
    public final String buildPlaylistJson() {
        String appdataEnc = "";
        try {
            if (playlistName != null && !playlistName.isEmpty()) {
                if (playlistPath != null && !playlistPath.isEmpty()) {
                    JSONObject json = new JSONObject();
                    json.put("name", playlistName);
                    json.put("localpath", playlistPath);
                    // Colons are removed from deviceId; for example deviceId "AA:BB" with name
                    // "list.m3u" gives "example2_playlist_files/AABB_list.m3u".
                    String bunnyPath = "example2_playlist_files/" + deviceId.replace(":", "") + "_" + playlistName;
                    json.put("bunnypath", bunnyPath);
                    json.put("active", true);
                    json.put("url", AppConstants.playlistUrl);
                    json.put("username", AppConstants.playlistUsername);
                    json.put("password", AppConstants.playlistPassword);
                    if (playlistRegistered) {
                        String uploadId = getContextSafe()
                                .getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE)
                                .getString(playlistName, "");
                        if (uploadId != null && !uploadId.isEmpty()) {
                            json.put("id", uploadId);
                        }
                    }
                    String jsonStr = json.toString();
                    appdataEnc = xorTransform(jsonStr);

                    // Saving the local path keyed by playlist name happens as a side effect of
                    // building the payload, even if the later request fails.
                    SharedPreferences.Editor editor = getHostActivity()
                            .getSharedPreferences("playlist_upload_paths_pref", Context.MODE_PRIVATE)
                            .edit();
                    editor.putString(playlistName, playlistPath);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appdataEnc;
    }

    public final void deletePlaylistOnServer(String uploadId, String playlistName) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            RequestQueue queue = Assertions.newRequestQueue(getContextSafe());
            // The upload id is appended as a path segment; AccountLoginCallback gets playlistName
            // so the success path knows which local entry the id belonged to.
            ApiHeaderRequest request = new ApiHeaderRequest(this,
                    3,
                    DecryptTask.decrypt(encryptedBaseUrl, decryptKey.getBytes()) + "services/M3UPLAYLISTUPLOAD/" + uploadId,
                    new AccountLoginCallback(this, playlistName, 0),
                    new ApiResponseHandler(this, 6),
                    timestamp,
                    signature, 1);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void activatePlaylist(String uploadId) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            RequestQueue queue = Assertions.newRequestQueue(getContextSafe());
            // Targets the "/activate" path under the given upload id; handlers 7 and 8 take the
            // responses.
            ApiHeaderRequest request = new ApiHeaderRequest(this,
                    0,
                    DecryptTask.decrypt(encryptedBaseUrl, decryptKey.getBytes()) + "services/M3UPLAYLISTUPLOAD/" + uploadId + "/activate",
                    new ApiResponseHandler(this, 7),
                    new ApiResponseHandler(this, 8),
                    timestamp,
                    signature, 2);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int layout = R.layout.fragment_m3u_playlist_upload;
        // TV builds inflate a separate layout, which must contain the same view ids that are
        // looked up below.
        if (AppConstants.isTv) {
            layout = R.layout.fragment_m3u_playlist_upload_tv;
        }
        View view = inflater.inflate(layout, container, false);
        try {
            if (getHostActivity() != null) {
                Context context = getHostActivity();
                SharedPreferences prefs = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                prefs.getBoolean("USE_UTF_8_FORMAT", false);
                boolean getReq = prefs.getBoolean("USE_GET", false);
                // The stored flag is inverted into the integer: USE_GET true gives 0, false gives
                // 1.
                useGetRequest = getReq ? ZERO_INT : 1;
            }

            // When useGetRequest is 0, the path keeps whatever value it had before.
            if (useGetRequest == 1) {
                AppConstants.playerApiPath = "/player_api.php";
            }

            rootView = view;

            try {
                // The username is always the first device address; ApiClient.initialize runs on
                // both branches.
                String[] cred = NetworkUtils.getDeviceAddresses(getHostActivity());
                if (cred.length > 1) {
                    cred[0].replace(":", "%3A");
                    ApiClient.initialize();
                    username = cred[0];
                } else {
                    username = cred[0];
                    username.replace(":", "%3A");
                    ApiClient.initialize();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // If this throws, deviceId stays "", and signatures and bunnypaths are built
                // without it.
                String[] ids = ApiClient.getDeviceIds(getHostActivity());
                deviceId = ids[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Must be set before any upload or search, since xorTransform returns null without
                // it.
                secretKey = HomeActivity.xorKey;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                encodedKey = CipherUtil.decrypt(sealedConfigKey, ivSeed.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView connectingMsg = view.findViewById(R.id.connecting_msg);
            LinearLayout connectingIndicator = view.findViewById(R.id.connecting_indicator);

            serverList.clear();
            ServerDatabase3 serverDb = ServerDatabase3.getInstance(getHostActivity());
            Vector servers = serverDb.getAllServers();
            serverList.addAll(servers);

            Log.d("M3uPlaylistUploadFrag", "onCreate: active servers are: " + serverList.size());

            // This local shadows the selectedIndex field, which is left unchanged. It becomes the
            // first active server, but only when AppConstants.serverUrl is set; otherwise the list
            // starts at 0.
            int selectedIndex = ZERO_INT;
            String serverUrl = AppConstants.serverUrl;
            if (serverUrl != null && !serverUrl.isEmpty()) {
                for (int i = 0; i < serverList.size(); i++) {
                    PlaylistItem srv = (PlaylistItem) serverList.get(i);
                    if (srv.active) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            new CategoryDatabase(getHostActivity(), 1);

            serverListView = view.findViewById(R.id.player_server_list);
            serverAdapter = new ListItemAdapter(getHostActivity(), serverList, 3);
            serverListView.setAdapter(serverAdapter);
            serverListView.invalidate();

            try {
                serverListView.setSelection(selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

            serverListView.setOnFocusChangeListener(new FocusActionListener(2, this));
            serverListView.setOnItemClickListener(new ItemClickDispatcher(10, this));
            serverListView.setOnItemSelectedListener(new ItemSelectDispatcher(6, this));

            // currentServer becomes the first active item of PlaylistItem.allItems and may stay
            // null; selectServer then falls back to PortalSession.dataCache.
            Vector servers2 = PlaylistItem.allItems;
            synchronized (servers2) {}
            Iterator<PlaylistItem> iter = servers2.iterator();
            while (iter.hasNext()) {
                PlaylistItem s2 = iter.next();
                if (s2.active) {
                    currentServer = s2;
                    break;
                }
            }

            serverListView.setOnKeyListener(new KeyActionListener(this, 1));

            addStalkerLayout = view.findViewById(R.id.add_stalker_layout);
            // The add button uses mode 2 for click and focus and mode 3 for keys, matching the
            // numbering used in bindSyncButtons.
            addStalkerLayout.setOnClickListener(new PlaylistButtonListener(this, 2));
            addStalkerLayout.setOnFocusChangeListener(new SettingFocusListener(this, 2));
            addStalkerLayout.setOnKeyListener(new KeyActionListener(this, 3));

            // Must run before returning, because setFocusableAll touches the sync layouts this
            // assigns.
            bindSyncButtons(view);
            return view;
        } catch (Exception e) {
            // On error the inflated view is still returned, possibly only partly wired.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with RESULT_OK is handled; the returned intent is passed to
        // AppAsyncTask mode 5.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            new AppAsyncTask(5, this, data).execute(new String[0]);
        }
    }

    public final void handlePickedFile(Intent data) {
        try {
            // The path may come back null, "null" or empty for some providers; that case is handed
            // to handleUriPath below.
            localFilePath = CryptoUtilsHelper.getPathFromUri(getHostActivity(), data.getData());

            try {
                File file = new File(localFilePath);
                String fileName = file.getName();
                playlistName = fileName;
                playlistPath = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String pickedFile = localFilePath;
            if (pickedFile == null || "null".equals(pickedFile) || pickedFile.isEmpty()) {
                handleUriPath(data.getData());
                return;
            }

            String picked = localFilePath;
            // The check is a plain substring test on the path, so "m3u" already matches ".m3u8"
            // and any folder whose name contains it.
            if (picked.contains("m3u8") || picked.contains("m3u") || picked.contains("M3U8") || picked.contains("M3U")) {
                M3uParser parser = new M3uParser();
                Vector entries = parser.parse(localFilePath);

                // Only the first entry with non-empty text is used; the method returns after it,
                // and returns quietly if the file has none.
                Iterator<SerializableText> it = entries.iterator();
                while (it.hasNext()) {
                    SerializableText entry = it.next();
                    String entryText = entry.text;
                    if (entryText != null && !entryText.isEmpty()) {
                        Uri uri = Uri.parse(entry.text);
                        String lastSegment = uri.getLastPathSegment();
                        if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U")) {
                            String scheme = uri.getScheme();
                            String host = uri.getHost();
                            String base = scheme + "://" + host;
                            if (uri.getPort() > 0) {
                                base = base + ":" + uri.getPort();
                            }
                            String[] parts = entry.text.split("/");
                            String username = parts[4];
                            String password = parts[5];
                            openPlaylistOnUiThread(base, username, password);
                            return;
                        }
                        String scheme = uri.getScheme();
                        String host = uri.getHost();
                        String base = scheme + "://" + host;
                        if (uri.getPort() > 0) {
                            base = base + ":" + uri.getPort();
                        }
                        String[] parts = entry.text.split("/");
                        String username = parts[3];
                        String password = parts[4];
                        openPlaylistOnUiThread(base, username, password);
                        return;
                    }
                }
                return;
            }

            Toast.makeText(getHostActivity(), getResources().getString(R.string.select_valid_m3u_file), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any parsing failure falls back to uploading the picked file as a whole.
            checkAndUploadFile(localFilePath);
            e.printStackTrace();
        }
    }

    public final void handleUriPath(Uri uri) {
        try {
            // Builds a /storage path by dropping a fixed-length prefix of the URI text,
            // URL-decoding the rest and turning ":" into "/". A shorter URI throws into the catch,
            // which then uploads with whatever localFilePath holds.
            String decoded = URLDecoder.decode("/storage" + uri.toString().substring(56), "UTF-8");
            String replace = decoded.replace(":", "/");
            localFilePath = replace;
            Log.d("M3uPlaylistUploadFrag", "Error: " + replace);
            String fileDecoded = localFilePath;
            // From here it repeats the entry parsing of handlePickedFile on the rebuilt path, with
            // the same credential positions and the same fallback.
            if (fileDecoded.contains("m3u8") || fileDecoded.contains("m3u") || fileDecoded.contains("M3U8") || fileDecoded.contains("M3U")) {
                M3uParser parser = new M3uParser();
                Vector entries = parser.parse(localFilePath);

                Iterator<SerializableText> it = entries.iterator();
                while (it.hasNext()) {
                    SerializableText entry = it.next();
                    String entryText = entry.text;
                    if (entryText != null && !entryText.isEmpty()) {
                        Uri entryUri = Uri.parse(entry.text);
                        String lastSegment = entryUri.getLastPathSegment();
                        if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U")) {
                            String scheme = entryUri.getScheme();
                            String host = entryUri.getHost();
                            String base = scheme + "://" + host;
                            if (entryUri.getPort() > 0) {
                                base = base + ":" + entryUri.getPort();
                            }
                            String[] parts = entry.text.split("/");
                            String username = parts[4];
                            String password = parts[5];
                            openPlaylistOnUiThread(base, username, password);
                            return;
                        }
                        String scheme = entryUri.getScheme();
                        String host = entryUri.getHost();
                        String base = scheme + "://" + host;
                        if (entryUri.getPort() > 0) {
                            base = base + ":" + entryUri.getPort();
                        }
                        String[] parts = entry.text.split("/");
                        String username = parts[3];
                        String password = parts[4];
                        openPlaylistOnUiThread(base, username, password);
                        return;
                    }
                }
                return;
            }

            Toast.makeText(getHostActivity(), getResources().getString(R.string.select_valid_m3u_file1), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            checkAndUploadFile(localFilePath);
            e.printStackTrace();
        }
    }

    // XOR-obfuscates the payload with the session key
    public final String xorTransform(String input) {
        try {
            if (input == null) {
                return null;
            }
            if (secretKey == null) {
                return null;
            }
            // Each character is XORed with the key character at i modulo the key length, so
            // applying the method twice with the same key restores the input. For example, key
            // "ab" and input "abc" give characters 0, 0 and 2. An empty key makes the modulo
            // throw, so the result is null.
            char[] keyChars = secretKey.toCharArray();
            char[] inputChars = input.toCharArray();
            int inputLen = inputChars.length;
            int keyLen = keyChars.length;
            char[] result = new char[inputLen];

            for (int i = ZERO_INT; i < inputLen; i++) {
                char original = inputChars[i];
                char keyChar = keyChars[i % keyLen];
                result[i] = (char) (original ^ keyChar);
            }

            return new String(result);
        } catch (Exception e) {
            return null;
        }
    }

    public final void searchPlaylistOnServer(String playlistName, String statusType) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            Context context = getContextSafe();
            JSONObject json = new JSONObject();
            // Search is by playlist name only, sent as {"q": name} in the same XOR-encoded
            // "appdata" form as an upload.
            json.put("q", playlistName);
            String jsonStr = json.toString();
            String encrypted = xorTransform(jsonStr);

            m3uParams = new HashMap();
            m3uParams.clear();
            m3uParams.put("appdata", encrypted);

            RequestQueue queue = Assertions.newRequestQueue(context);
            // AppHelper mode 25 receives the name and statusType ("update" or "activate" from
            // doQrCodeFunction) so it can continue with the matching action.
            ApiHeaderRequest request = new ApiHeaderRequest(this,
                    1,
                    DecryptTask.decrypt(encryptedBaseUrl, decryptKey.getBytes()).concat("services/M3UPLAYLISTUPLOAD/search"),
                    new AppHelper(25, this, playlistName, statusType),
                    new ApiResponseHandler(this, 9),
                    timestamp,
                    signature, 3);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPlayerOrSettings() {
        // Any password other than this marker value closes SettingActivity with result 20; the
        // ClassCastException raised when the host is another activity is only logged.
        if (!AppConstants.playlistPassword.equals("zzzIsNotStalzzzPlaylistZzz")) {
            try {
                SettingActivity settingAct = (SettingActivity) getHostActivity();
                if (settingAct != null) {
                    settingAct.finishWithResult(20);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SharedPreferences prefs = getHostActivity().getSharedPreferences("Preferences", ZERO_INT);
            // The "tvstyleis" preference selects the player: "normalstyle" and "classicstyle" map
            // to their own activities, and any other value opens the premium player.
            String tvStyle = prefs.getString("tvstyleis", "normalstyle");

            Intent intent;
            if (tvStyle.equals("normalstyle")) {
                intent = new Intent(getHostActivity(), M3uNormalTvPlayerActivity.class);
            } else if (tvStyle.equals("classicstyle")) {
                intent = new Intent(getHostActivity(), M3uClassicTvPlayerActivity.class);
            } else {
                intent = new Intent(getHostActivity(), M3uPremiumTvPlayerActivity.class);
            }

            intent.putExtra("fromhome", "noitsfreshload");
            launchActivity(intent);
            getHostActivity().finish();
            // Passing zero for both resources turns off the transition animation for the finish.
            getHostActivity().overridePendingTransition(ZERO_INT, ZERO_INT);
        }
    }

    public final void selectServer(PlaylistItem server, boolean isCurrent) {
        try {
            // Both history stores are cleared before switching, so entries from the previous
            // server are not shown for the new one.
            RecallHistoryDb plDatabase = new RecallHistoryDb(getHostActivity());
            plDatabase.clearHistory();
            new HistoryDbHelper(getHostActivity(), 1).clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppConstants.serviceType = "PLAYLIST_UPLOAD";
            String newUrl = server.url;
            AppConstants.playlistUrl = newUrl;
            // The key is the URL followed by "_playlist_upload", so each playlist URL has its own
            // key.
            AppConstants.playlistKey = newUrl + "_playlist_upload";
            AppConstants.playlistUsername = server.username;
            AppConstants.playlistPassword = server.password;
            AppConstants.portalUrl = newUrl;

            if (currentServer == null) {
                currentServer = PortalSession.dataCache;
            }

            PlaylistItem oldCurrent = currentServer;
            if (oldCurrent != null) {
                oldCurrent.active = false;
            }
            PortalSession.dataCache = server;
            // PortalSession.dataCache now holds the chosen server; doQrCodeFunction's activation
            // branch reads its name.
            server.active = true;

            if (isCurrent) {
                // Static caches are emptied only when isCurrent is true.
                clearCachedLists();
            }

            Handler handler = new Handler();
            // The Handler is bound to the calling thread's looper, so this method must run on a
            // looper thread such as the UI thread.
            handler.postDelayed(postDelayedRunnable, 1000);

            try {
                rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Clears the session state of the other server stores and deactivates all of them,
                // so only this playlist source is marked active.
                PortalSession.portalConfig = null;
                ServerDatabase serverDb = ServerDatabase.getInstance(getHostActivity());
                serverDb.deactivateAllServers();

                PortalSession.pageCache = null;
                ServerDatabase2 db2 = ServerDatabase2.getInstance(getHostActivity());
                db2.deactivateAll();

                SharedPreferences prefs = getHostActivity().getSharedPreferences("Server_Activated_Playlist_Pref", ZERO_INT);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                // commit writes synchronously, so the removal is on disk before the steps below
                // run.
                editor.commit();

                PortalSession.requestQueue = null;
                DirectCodeStore store = DirectCodeStore.getInstance(getHostActivity());
                store.deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set again before saving, so the active flag sent to the database and the preferences
            // is 1 or true.
            server.active = true;
            ServerDatabase3 playDB = ServerDatabase3.getInstance(getHostActivity());
            playDB.updateServer(
                    server.id,
                    server.url,
                    server.name,
                    server.macAddress,
                    server.username,
                    server.password,
                    server.useCredential ? 1 : 0,
                    server.active ? 1 : 0
            );

            PlaylistItem.saveServerPrefs(
                    server.id,
                    server.url,
                    server.name,
                    server.macAddress,
                    server.username,
                    server.password,
                    server.useCredential,
                    server.active
            );

            PlaylistItem currentCheck = currentServer;
            // The previous item is demoted and saved only if its id differs; reselecting the same
            // server keeps it active.
            if (currentCheck != null && currentCheck.id != server.id) {
                currentCheck.active = false;
                ServerDatabase3 playDB2 = ServerDatabase3.getInstance(getHostActivity());
                PlaylistItem old = currentServer;
                playDB2.updateServer(
                        old.id,
                        old.url,
                        old.name,
                        old.macAddress,
                        old.username,
                        old.password,
                        old.useCredential ? 1 : 0,
                        old.active ? 1 : 0
                );

                PlaylistItem old2 = currentServer;
                PlaylistItem.saveServerPrefs(
                        old2.id,
                        old2.url,
                        old2.name,
                        old2.macAddress,
                        old2.username,
                        old2.password,
                        old2.useCredential,
                        old2.active
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the list refresh below is skipped, so the grid keeps showing the old
            // active flags.
            return;
        }

        try {
            // Reloads from the database and redraws, so the grid shows the active flags just
            // saved.
            serverList.clear();
            ServerDatabase3 db = ServerDatabase3.getInstance(getHostActivity());
            Vector servers = db.getAllServers();
            serverList.addAll(servers);

            serverAdapter.notifyDataSetChanged();
            serverListView.invalidateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        // Only records that the fragment resumed; no data is reloaded here.
        resumed = true;
    }

    public final void clearCachedLists() {
        try {
            // The clears run in order inside one try, so an exception stops every clear after it.
            Category2.categoriesById.clear();
            LiveStream.streamsByName.clear();
            Category2.categoriesById.clear();
            Category2.categoriesById.clear();
            Channel3.channelsById.clear();
            MovieItem2.streamsById.clear();
            SeriesItem2.seriesById.clear();
            Channel2.categoryMap.clear();
            ContentStore.clearAll();
            NamedList2.cache.clear();
            CategoryGroup.cache.clear();
            CategoryData.cache.clear();
            ChannelItem2.seriesChannels.clear();
            ChannelItem2.movieChannels.clear();
            ChannelItem2.liveChannels.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes focusability of all four controls together, so remote-control focus cannot land on
     * one while the others are off; a null view throws and leaves later ones unchanged.
     */
    public final void setFocusableAll(boolean b) {
        try {
            if (b) {
                addStalkerLayout.setFocusable(true);
                syncToServerLayout.setFocusable(true);
                syncFromServerLayout.setFocusable(true);
                serverListView.setFocusable(true);
            } else {
                addStalkerLayout.setFocusable(false);
                syncToServerLayout.setFocusable(false);
                syncFromServerLayout.setFocusable(false);
                serverListView.setFocusable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSyncButtons(View view) {
        try {
            syncFromServerLayout = view.findViewById(R.id.sync_from_server_layout);
            syncToServerLayout = view.findViewById(R.id.sync_to_server_layout);

            // Modes 0 and 1 tell PlaylistButtonListener and SettingFocusListener which sync button
            // fired; the key listeners use modes 0 and 2.
            syncFromServerLayout.setOnClickListener(new PlaylistButtonListener(this, 0));
            syncToServerLayout.setOnClickListener(new PlaylistButtonListener(this, 1));
            syncFromServerLayout.setOnFocusChangeListener(new SettingFocusListener(this, 0));
            syncToServerLayout.setOnFocusChangeListener(new SettingFocusListener(this, 1));
            syncFromServerLayout.setOnKeyListener(new KeyActionListener(this, 0));
            syncToServerLayout.setOnKeyListener(new KeyActionListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = this.arguments;
        if (args != null) {
            // Both arguments are read and their values discarded.
            args.getString("param1");
            this.arguments.getString("param2");
        }
    }
}
