/*
 * Runs one of several small jobs chosen by kind, each acting on target with the integer arg. Most
 * kinds are single UI actions: restoring a grid or list selection and focus, playing a search bar
 * sound, scrolling, or showing and hiding a loading overlay with delayed follow-up tasks. Kind 7
 * looks up a portal entry by id and connects to it. Kinds 8 and 9 ask ApiClient for a stream link
 * using the shared PortalSession state. Kind 8 also parses credentials out of that link, stores
 * them in AppConfig and queues a player_api request, falling back to DataFetchTask whenever
 * parsing fails.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.leanback.widget.SearchBar;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;
import com.bumptech.glide.Glide;

import java.net.URL;
import java.util.Iterator;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the case in run; any value outside 0 to 10 takes the default scroll case.
     */
    public final int kind;
    /**
     * Cast in run to the type the chosen kind expects; a mismatched object throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Used as a position, sound key, array index or id, depending on kind.
     */
    public final int arg;

    /**
     * Parameter order differs from field order: the first parameter becomes arg and the second
     * kind, so new TaskDispatcher(3, 7, cb) looks up portal id 3.
     */
    public TaskDispatcher(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.arg;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((AbstractCollectionBase) obj).handleIndex(i2);
                return;
            case 1:
                SearchBar searchBar = (SearchBar) obj;
                // Plays the pool sound stored in mSoundMap under arg, at full volume on both
                // channels, priority 1, no loop and normal rate.
                searchBar.mSoundPool.play(searchBar.mSoundMap.get(i2), 1.0f, 1.0f, 1, 0, 1.0f);
                return;
            case 2:
                SettingsItemClickListener settingsItemClickListener = (SettingsItemClickListener) obj;
                // getActivity returns null once the fragment is detached, and then nothing
                // happens. The chosen string is items[arg], so arg must be a valid index into that
                // array.
                if (((SettingActivity) ((ChangeIdFragment) settingsItemClickListener.target).getActivity()) != null) {
                    SettingActivity settingActivity = (SettingActivity) ((ChangeIdFragment) settingsItemClickListener.target).getActivity();
                    String str = ((String[]) settingsItemClickListener.items)[i2];
                    try {
                        settingActivity.loadingGifView.setVisibility(View.VISIBLE);
                        settingActivity.shadowImageView.setVisibility(View.VISIBLE);
                        // The overlay and the animated gif are made visible before the delayed
                        // steps below; the gif is cached on disk and center-cropped into
                        // loadingGifView.
                        Glide.getRetriever(settingActivity).get(settingActivity).asGif().D(R.drawable.loading_gif).diskCacheStrategy(CacheStrategy.ALL).centerCrop().into(settingActivity.loadingGifView);
                        // new Handler() binds to the calling thread's looper, so this kind must
                        // run on a thread that has one. SettingsUpdateTask with the chosen string
                        // runs after 500 ms, and SettingsAction 13 after 4000 ms.
                        new Handler().postDelayed(new SettingsUpdateTask(settingActivity, str, 2), 500L);
                        new Handler().postDelayed(new SettingsAction(settingActivity, 13), 4000L);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                M3uDirectServersFragment m3uDirectServersFragment = (M3uDirectServersFragment) obj;
                // Kinds 3 to 6 do the same thing on different screens: they select item arg and
                // move focus to the grid or list.
                m3uDirectServersFragment.serverGrid.setSelection(i2);
                m3uDirectServersFragment.serverGrid.requestFocus();
                return;
            case 4:
                M3uPlaylistFragment m3uPlaylistFragment = (M3uPlaylistFragment) obj;
                m3uPlaylistFragment.serverGrid.setSelection(i2);
                m3uPlaylistFragment.serverGrid.requestFocus();
                return;
            case 5:
                M3uPlaylistUploadFragment m3uPlaylistUploadFragment = (M3uPlaylistUploadFragment) obj;
                m3uPlaylistUploadFragment.serverListView.setSelection(i2);
                m3uPlaylistUploadFragment.serverListView.requestFocus();
                return;
            case 6:
                M3uServersFragment m3uServersFragment = (M3uServersFragment) obj;
                m3uServersFragment.serverListView.setSelection(i2);
                m3uServersFragment.serverListView.requestFocus();
                return;
            case 7:
                PortalResponseCallback portalResponseCallback = (PortalResponseCallback) obj;
                // Linear search in which i3 holds the position of the current entry. For ids [5,
                // 9, 12] and arg 9 the loop stops with i3 = 1, sets selectedIndex to 1 and
                // connects to the entry with id 9. With duplicate ids the first match wins.
                Iterator it = portalResponseCallback.owner.serverList.iterator();
                int i3 = 0;
                PortalEntry server;
                // Find the server with the requested id and remember its index
                while (true) {
                    if (!it.hasNext()) {
                        server = null;
                        break;
                    }
                    server = (PortalEntry) it.next();
                    if (server.id == i2) {
                        portalResponseCallback.owner.selectedIndex = i3;
                        break;
                    }
                    i3++;
                }
                // If no entry has the id, selectedIndex keeps its old value and no connection is
                // made.
                if (server != null) {
                    portalResponseCallback.owner.connectToPortal(server);
                    return;
                }
                return;
            case 8:
                try {
                    // The network call and all parsing below sit in one try. Any exception, such
                    // as a response with no second space-separated token, is printed and then the
                    // fallback task runs.
                    String response = ApiClient.createLink(i2, PortalSession.authToken, PortalSession.getHost(), PortalSession.deviceCode);
                    // A response that contains "now.m3u8" skips all parsing and only posts
                    // UiTaskRunnable 26 to the UI thread.
                    if (!response.contains("now.m3u8")) {
                        // Takes the second space-separated token, so "a b" gives "b". Two spaces
                        // in a row, as in "a  b", produce an empty token here, which leads to the
                        // DataFetchTask below.
                        String str2 = response.split(" ")[1];
                        Log.d("LiveTimeshiftStalker", "run: link received");
                        if (str2 != null && !str2.equals("")) {
                            StringBuilder sb = new StringBuilder();
                            // There are two link shapes. Links with "/link_archive_nt/" carry
                            // credentials as query parameters; the rest carry them as path
                            // segments after "/timeshifts/". Every rejected shape ends in
                            // DataFetchTask.
                            if (str2.contains("/link_archive_nt/")) {
                                // A link without "/play/" splits into a single element, so the
                                // fallback runs.
                                String[] split = str2.split("/play/");
                                if (split.length <= 1) {
                                    new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                                    return;
                                }
                                // serverUrl is set before the remaining checks, so it keeps this
                                // value even when a later check sends the flow to DataFetchTask.
                                AppConfig.serverUrl = split[0];
                                // The split pattern is a regular expression. For
                                // "s.m3u8?username=u&password=p" it matches ".m3u8", so split2[1]
                                // is "?username=u&password=p" and the leading "?" stays on the
                                // first parameter; the "name=" split still yields "u".
                                String[] split2 = split[1].split(".m3u8?");
                                if (split2.length <= 1) {
                                    new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                                    return;
                                } else if (!split2[1].toLowerCase().contains("username") || !split2[1].toLowerCase().contains("password")) {
                                    new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                                    return;
                                } else {
                                    ((LiveTimeshiftStalkerActivity) obj).playToken = split2[1].split("&")[0].split("name=")[1];
                                    ((LiveTimeshiftStalkerActivity) obj).streamCommand = split2[1].split("&")[1].split("word=")[1];
                                    // playToken gets the text after "name=" in the first
                                    // &-separated parameter, and streamCommand the text after
                                    // "word=" in the second. Both must be non-empty to go on. The
                                    // earlier check only tests that "username" and "password"
                                    // appear somewhere.
                                    String str3 = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                    if (str3 != null && ((LiveTimeshiftStalkerActivity) obj).streamCommand != null && !str3.equals("") && !((LiveTimeshiftStalkerActivity) obj).streamCommand.equals("")) {
                                        Log.d("LiveTimeshiftStalker", "Host: " + PortalSession.getHost());
                                        // new URL throws for a host string without a known
                                        // protocol, and the catch turns that into the fallback.
                                        // getPort returns -1 when no port is written, which
                                        // selects the branch without ":port".
                                        URL url = new URL(PortalSession.getHost());
                                        if (PortalSession.getHost().startsWith("http://")) {
                                            if (url.getPort() == -1) {
                                                // In every branch the parsed pair is also stored in
                                                // the static AppConfig fields before the request is
                                                // queued.
                                                AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                                AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                                sb.append("http://");
                                                sb.append(url.getHost());
                                                sb.append("/player_api.php?username=");
                                                sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                                sb.append("&password=");
                                                sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                            } else {
                                                AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                                AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                                sb.append("http://");
                                                sb.append(url.getHost());
                                                sb.append(":");
                                                sb.append(url.getPort());
                                                sb.append("/player_api.php?username=");
                                                sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                                sb.append("&password=");
                                                sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                            }
                                        } else if (url.getPort() == -1) {
                                            AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                            AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                            sb.append("https://");
                                            sb.append(url.getHost());
                                            sb.append("/player_api.php?username=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                            sb.append("&password=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                        } else {
                                            AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                            AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                            sb.append("https://");
                                            sb.append(url.getHost());
                                            sb.append(":");
                                            sb.append(url.getPort());
                                            sb.append("/player_api.php?username=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                            sb.append("&password=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                        }
                                        String sb2 = sb.toString();
                                        LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity = (LiveTimeshiftStalkerActivity) obj;
                                        // Creates a queue for the activity and adds one request
                                        // for the built URL, with LiveEpgListener modes 2 and 3
                                        // attached. Retry and cache settings must be set on the
                                        // request before it is added.
                                        RequestQueue requestQueue = Assertions.newRequestQueue(liveTimeshiftStalkerActivity);
                                        Request3 request = new StalkerRequest(liveTimeshiftStalkerActivity, 0, sb2, new LiveEpgListener(liveTimeshiftStalkerActivity, 2), new LiveEpgListener(liveTimeshiftStalkerActivity, 3), 1);
                                        request.retryPolicy = new RetryPolicy(12000, 1);
                                        request.shouldCache = false;
                                        requestQueue.add(request);
                                        return;
                                    }
                                    new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                                    return;
                                }
                            } else {
                                // For a link of prefix + "/timeshifts/user1/pass1/rest", serverUrl
                                // becomes the prefix, playToken "user1" and streamCommand
                                // "pass1".
                                String[] split3 = str2.split("/timeshifts/");
                                if (split3.length <= 1) {
                                    new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                                    return;
                                }
                                // As in the other branch, serverUrl stays set even if a later
                                // check fails.
                                AppConfig.serverUrl = split3[0];
                                String[] split4 = split3[1].split("/");
                                // At least three segments are required: "user1/pass1/rest" gives
                                // three and passes, while "user1/pass1" gives two and is rejected.
                                if (split4.length <= 2) {
                                    new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                                    return;
                                }
                                ((LiveTimeshiftStalkerActivity) obj).playToken = split4[0];
                                ((LiveTimeshiftStalkerActivity) obj).streamCommand = split4[1];
                                String str4 = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                // For "/timeshifts//p/x" the split gives ["", "p", "x"], so
                                // playToken is empty and the fallback runs.
                                if (str4 != null && ((LiveTimeshiftStalkerActivity) obj).streamCommand != null && !str4.equals("") && !((LiveTimeshiftStalkerActivity) obj).streamCommand.equals("")) {
                                    Log.d("LiveTimeshiftStalker", "Host: " + PortalSession.getHost());
                                    URL url2 = new URL(PortalSession.getHost());
                                    // Same scheme and port rules as the "/link_archive_nt/" branch
                                    // above.
                                    if (PortalSession.getHost().startsWith("http://")) {
                                        if (url2.getPort() == -1) {
                                            AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                            AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                            sb.append("http://");
                                            sb.append(url2.getHost());
                                            sb.append("/player_api.php?username=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                            sb.append("&password=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                        } else {
                                            AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                            AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                            sb.append("http://");
                                            sb.append(url2.getHost());
                                            sb.append(":");
                                            sb.append(url2.getPort());
                                            sb.append("/player_api.php?username=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                            sb.append("&password=");
                                            sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                        }
                                    } else if (url2.getPort() == -1) {
                                        AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                        AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                        sb.append("https://");
                                        sb.append(url2.getHost());
                                        sb.append("/player_api.php?username=");
                                        sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                        sb.append("&password=");
                                        sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                    } else {
                                        AppConfig.serverUsername = ((LiveTimeshiftStalkerActivity) obj).playToken;
                                        AppConfig.serverPassword = ((LiveTimeshiftStalkerActivity) obj).streamCommand;
                                        sb.append("https://");
                                        sb.append(url2.getHost());
                                        sb.append(":");
                                        sb.append(url2.getPort());
                                        sb.append("/player_api.php?username=");
                                        sb.append(((LiveTimeshiftStalkerActivity) obj).playToken);
                                        sb.append("&password=");
                                        sb.append(((LiveTimeshiftStalkerActivity) obj).streamCommand);
                                    }
                                    String sb3 = sb.toString();
                                    LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity2 = (LiveTimeshiftStalkerActivity) obj;
                                    RequestQueue requestQueue2 = Assertions.newRequestQueue(liveTimeshiftStalkerActivity2);
                                    Request3 request2 = new StalkerRequest(liveTimeshiftStalkerActivity2, 0, sb3, new LiveEpgListener(liveTimeshiftStalkerActivity2, 2), new LiveEpgListener(liveTimeshiftStalkerActivity2, 3), 1);
                                    request2.retryPolicy = new RetryPolicy(12000, 1);
                                    request2.shouldCache = false;
                                    requestQueue2.add(request2);
                                    return;
                                }
                                new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                                return;
                            }
                        }
                        // Reached when str2 is empty, as in the two-space example above.
                        new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                    } else {
                        ((LiveTimeshiftStalkerActivity) obj).runOnUiThread(new UiTaskRunnable(26, this));
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    new DataFetchTask((LiveTimeshiftStalkerActivity) obj, 1).execute(new String[0]);
                    return;
                }
            case 9:
                // Unlike kind 8, this keeps the first space-separated token of the link rather
                // than the second. It has no DataFetchTask fallback: an exception is only printed.
                try {
                    ((LiveTimeshiftStalkerCase2Activity) obj).streamUrl = ApiClient.createLink(i2, PortalSession.authToken, PortalSession.getHost(), PortalSession.deviceCode);
                    // A null or empty link shows the no-recordings message with channelName and
                    // hides the loading gif, all on the UI thread. Otherwise the trimmed streamUrl
                    // is passed on through UiActionRunnable 1.
                    if (((LiveTimeshiftStalkerCase2Activity) obj).streamUrl != null && !((LiveTimeshiftStalkerCase2Activity) obj).streamUrl.equals("")) {
                        ((LiveTimeshiftStalkerCase2Activity) obj).streamUrl = ((LiveTimeshiftStalkerCase2Activity) obj).streamUrl.split(" ")[0];
                        ((LiveTimeshiftStalkerCase2Activity) obj).runOnUiThread(new UiActionRunnable(1, this));
                        return;
                    } else {
                        ((LiveTimeshiftStalkerCase2Activity) obj).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LiveTimeshiftStalkerCase2Activity) obj).noRecordingsTv.setText(((LiveTimeshiftStalkerCase2Activity) obj).getResources().getString(R.string.no_recordings_found_for) + " " + ((LiveTimeshiftStalkerCase2Activity) obj).channelName);
                                ((LiveTimeshiftStalkerCase2Activity) obj).noRecordingsTv.setVisibility(View.VISIBLE);
                                ((LiveTimeshiftStalkerCase2Activity) obj).loadingGif.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 10:
                SettingActivity settingActivity2 = (SettingActivity) obj;
                // Hides the same overlay views that kind 2 makes visible, then posts
                // UiActionRunnable2 mode 1 after 500 ms on the calling thread's looper.
                settingActivity2.loadingGifView.setVisibility(View.GONE);
                settingActivity2.shadowImageView.setVisibility(View.GONE);
                new Handler().postDelayed(new UiActionRunnable2(1, this), 500L);
                return;
            default:
                ((ListScreen) obj).listView.smoothScrollToPosition(i2);
                return;
        }
    }
}
