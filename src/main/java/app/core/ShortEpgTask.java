/*
 * Runs one small job per instance. The job is chosen by an integer opcode, and its inputs come
 * from three untyped slots whose meaning changes with the opcode. The EPG jobs fetch a short
 * listing for one live stream and write its first entry into the screen. They then post a UI
 * refresh, poll the next channel index from the screen's queue and start a new task of the same
 * opcode on a fresh thread, so the channels are walked one request at a time. Other jobs resolve
 * one HTTP redirect hop for a stream URL off the UI thread and hand the result back on it, switch
 * a multiscreen pane to a new source, load series cover art with Glide, deliver request results to
 * listeners, or run a Callable and post its value through a Handler. Each opcode casts the slots
 * to fixed types, so callers must pass exactly those types or a ClassCastException follows.
 */
package app.core;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable whose work is selected by {@code opcode}.
 */
public final class ShortEpgTask implements Runnable {
    /**
     * Chooses the branch in run(). Every value from 0 to 20 has its own case, and any other value
     * goes to onConnected().
     */
    public final int opcode;
    /**
     * The object the job acts on: an activity, a series section, a GridView, a Handler, a
     * follow-up Runnable or another ShortEpgTask, depending on the opcode.
     */
    public final Object host;
    /**
     * First argument. For opcodes 15 and 18 it is the EPG URL, for 10, 16 and 17 the chosen menu
     * label, and for 4 to 9 the target ImageView.
     */
    public final Object primary;
    /**
     * Second argument. For the EPG jobs it is the LiveStream, for the pane switches and redirect
     * jobs the stream URL, and for 4 to 9 the fallback TextView.
     */
    public final Object secondary;

    /**
     * Takes its arguments in the order opcode, host, primary, secondary. The constructor at the
     * end of the class takes the same fields in another order, so check which one a call site uses
     * before adding arguments.
     */
    public ShortEpgTask(int opcode, Object host, Object primary, Object secondary) {
        this.opcode = opcode;
        this.host = host;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Opcode 15 fetches the JSON at the URL in primary through the activity's api client and
     * applies the first listing to the activity. If the recall dialog is still open, it then
     * queues the next channel's request as a new opcode-15 task on its own thread.
     */
    private void loadShortEpg() {
        XModernM3uTvActivity activity = (XModernM3uTvActivity) host;
        try {
            // Cleared before the request so that a failed fetch or an empty listing leaves an
            // empty title, not the title of the previous channel.
            activity.apiToken = "";
            HashMap params = new HashMap<>();
            JSONObject response = activity.apiClient.requestJsonObject(((String) primary), params);
            // Below API level 26 the method stops right after the request, so nothing is parsed,
            // no UI refresh is posted and the queue is not advanced from here.
            if (Build.VERSION.SDK_INT < 26) {
                return;
            }
            JSONArray listings = response.getJSONArray("epg_listings");
            int index = 0;
            // The loop looks at indexes 0 and 1 at most, but only index 0 is written to the
            // activity. With an empty "epg_listings" array nothing is applied and apiToken stays
            // empty.
            while (index < listings.length() && index <= 1) {
                EpgEvent event = EpgEvent.fromJson(listings.getJSONObject(index), activity.epgDateFormat);
                // EpgEvent.fromJson can return null, and a null first entry is skipped like a
                // missing one.
                if (event != null && index == 0) {
                    activity.apiToken = event.title;
                    XModernM3uTvActivity.applyEpgEvent(activity, event, "recall", (LiveStream) secondary);
                }
                index = index + 1;
            }
            try {
                // The refresh is posted whether or not an event was applied, so the UI also
                // updates for an empty listing.
                activity.runOnUiThread(new UiActionRunnable2(27, this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Chaining needs a non-empty channel list and a non-empty request queue. If either
                // is missing, the walk ends with this request.
                if (activity.recallChannels == null || activity.recallChannels.isEmpty()) {
                    return;
                }
                if (activity.epgRequestQueue.isEmpty()) {
                    return;
                }
                // poll removes the index from the queue, so the same entry is not requested twice.
                // The int is then used to look up the LiveStream in recallChannels.
                int channelIndex = activity.epgRequestQueue.poll();
                // A negative index or a pending exit ends the walk. Nothing else is taken from the
                // queue in that case.
                if (channelIndex >= 0 && !activity.isExitRequested) {
                    if (activity.recallDialog != null) {
                        // The next request goes out only while the recall dialog is showing, so
                        // closing the dialog stops the walk after the request in flight.
                        if (activity.recallDialog.isShowing()) {
                            try {
                                // epgTimeSec is passed straight to Thread.sleep as milliseconds.
                                // For example, 300 waits 0.3 s between requests, and 0 skips the
                                // wait.
                                if (activity.epgTimeSec != 0) {
                                    Thread.sleep(((long) activity.epgTimeSec));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // Chain the request for the next queued channel
                                Thread thread = new Thread(new ShortEpgTask(15, activity, AppConfig.serverUrl + "/player_api.php?username=" + AppConfig.username + "&password=" + AppConfig.password + "&action=get_short_epg&stream_id=" + ((LiveStream) activity.recallChannels.get(channelIndex)).streamId + "&limit=50", (LiveStream) activity.recallChannels.get(channelIndex)));
                                // The new thread runs opcode 15 again with that channel's
                                // get_short_epg URL (limit 50) and its LiveStream. The walk goes
                                // on until the queue is empty, the dialog closes or exit is
                                // requested.
                                thread.start();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opcode 16 matches the menu label in primary against four string resources and points the
     * matching pane of the multiscreen activity at the stream URL in secondary. Each of the four
     * checks runs on its own, not in an if-else chain.
     */
    private void selectChannelMenuItem() {
        channels_list_for_multiscreen activity = (channels_list_for_multiscreen) host;
        try {
            // A destroyed activity returns here, before any player is touched.
            if (activity.destroyed) {
                return;
            }
            if (((String) primary) == null) {
                return;
            }
            Log.e("selectedMenuItem", String.valueOf(activity.selectedIndex));
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_first))) {
                if (activity.firstChannel != null) {
                    activity.error1View.setVisibility(View.GONE);
                    // The pane's error view is hidden first. The player then gets a media source
                    // built from the URL, plus a PlayerStateListener tagged with the pane index (0
                    // to 3) so its callbacks know which pane they belong to.
                    activity.firstChannel.setSource(activity.createMediaSource((String) secondary));
                    // Every selection adds another listener, and this method removes none.
                    activity.firstChannel.addListener(new PlayerStateListener(this, 0));
                }
            }
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_second))) {
                if (activity.secondChannel != null) {
                    activity.error2View.setVisibility(View.GONE);
                    activity.secondChannel.setSource(activity.createMediaSource((String) secondary));
                    activity.secondChannel.addListener(new PlayerStateListener(this, 1));
                }
            }
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_third))) {
                if (activity.thirdChannel != null) {
                    activity.error3View.setVisibility(View.GONE);
                    activity.thirdChannel.setSource(activity.createMediaSource((String) secondary));
                    activity.thirdChannel.addListener(new PlayerStateListener(this, 2));
                }
            }
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_fourth))) {
                if (activity.fourthChannel != null) {
                    activity.error4View.setVisibility(View.GONE);
                    activity.fourthChannel.setSource(activity.createMediaSource((String) secondary));
                    activity.fourthChannel.addListener(new PlayerStateListener(this, 3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opcode 17 is the same label-to-pane switch as opcode 16, for the M3U multiscreen activity,
     * with ViewVisibilityListener tagged by pane index.
     */
    private void selectChannelMenuItemM3u() {
        m3u_multiscreen activity = (m3u_multiscreen) host;
        try {
            if (activity.destroyed) {
                return;
            }
            if (((String) primary) == null) {
                return;
            }
            Log.e("selectedMenuItem", String.valueOf(activity.lastError));
            // The first pane is the only one not guarded by a player null check. A null
            // firstPlayer throws a NullPointerException, which the catch below prints.
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_first))) {
                activity.channelNameView.setVisibility(View.GONE);
                activity.firstPlayer.setSource(activity.buildMediaSource((String) secondary));
                activity.firstPlayer.addListener(new ViewVisibilityListener(this, 0));
            }
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_second))) {
                if (activity.secondPlayer != null) {
                    activity.programTitleView.setVisibility(View.GONE);
                    activity.secondPlayer.setSource(activity.buildMediaSource((String) secondary));
                    activity.secondPlayer.addListener(new ViewVisibilityListener(this, 1));
                }
            }
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_third))) {
                if (activity.thirdPlayer != null) {
                    activity.programTimeView.setVisibility(View.GONE);
                    activity.thirdPlayer.setSource(activity.buildMediaSource((String) secondary));
                    activity.thirdPlayer.addListener(new ViewVisibilityListener(this, 2));
                }
            }
            if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_fourth))) {
                if (activity.fourthPlayer2 != null) {
                    activity.programDescView.setVisibility(View.GONE);
                    activity.fourthPlayer2.setSource(activity.buildMediaSource((String) secondary));
                    activity.fourthPlayer2.addListener(new ViewVisibilityListener(this, 3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opcode 18 is the M3U multiscreen version of the short-EPG walk. It writes the first
     * listing's title to channelId, calls updateProgress, posts MultiscreenUiTask 7 and chains
     * through historyStack.
     */
    private void loadShortEpgM3u() {
        m3u_multiscreen activity = (m3u_multiscreen) host;
        try {
            // While the activity reports isLoading, the task does nothing at all: it makes no
            // request and does not advance the queue.
            if (activity.isLoading) {
                return;
            }
            activity.channelId = "";
            HashMap params = new HashMap<>();
            JSONObject response = activity.bufferCache.requestJsonObject(((String) primary), params);
            if (Build.VERSION.SDK_INT < 26) {
                return;
            }
            JSONArray listings = response.getJSONArray("epg_listings");
            int index = 0;
            // As in opcode 15, only the entry at index 0 is applied, and an empty array leaves
            // channelId empty.
            while (index < listings.length() && index <= 1) {
                EpgEvent event = EpgEvent.fromJson(listings.getJSONObject(index), activity.timeFormat);
                if (event != null && index == 0) {
                    activity.channelId = event.title;
                    m3u_multiscreen.updateProgress(activity, event, (LiveStream) secondary);
                }
                index = index + 1;
            }
            try {
                activity.runOnUiThread(new MultiscreenUiTask(7, this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Chaining needs both channel fields non-null and both channels and historyStack
                // non-empty.
                if (activity.channelList == null || activity.channels == null || activity.channels.isEmpty() || activity.historyStack.isEmpty()) {
                    return;
                }
                // The polled element is cast to Integer and unboxed. A null element would throw
                // here, and the outer catch would print it.
                int channelIndex = (Integer) activity.historyStack.poll();
                if (channelIndex < 0) {
                    return;
                }
                if (activity.destroyed) {
                    return;
                }
                try {
                    // currentChannelIndex is used as a delay in milliseconds, and the sleep runs
                    // even when it is 0. A negative value makes Thread.sleep throw
                    // IllegalArgumentException, which is caught below, and then no next request is
                    // started.
                    Thread.sleep((long) activity.currentChannelIndex);
                    // Chain the request for the next queued channel
                    Thread thread = new Thread(new ShortEpgTask(18, activity, AppConfig.serverUrl + "/player_api.php?username=" + AppConfig.username + "&password=" + AppConfig.password + "&action=get_short_epg&stream_id=" + ((LiveStream) activity.channels.get(channelIndex)).streamId + "&limit=50", (LiveStream) activity.channels.get(channelIndex)));
                    // This starts opcode 18 on a new thread for the next channel, so each thread
                    // handles one stream and then ends.
                    thread.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opcode 20 hands the DataResponse in secondary to the ResultCallback2 in primary on the
     * thread running this task.
     */
    private void dispatchCallback() {
        ((ResultCallback2) primary).onResult((DataResponse) secondary);
    }

    /**
     * The default opcode. When the ConnectionEvent reports CONNECTED, each call in pendingCalls is
     * resubmitted to the holder's executor as WorkerTask opcode 21. Any other state does nothing.
     */
    private void onConnected() {
        ClientHolder clientHolder = (ClientHolder) primary;
        ConnectionEvent event = (ConnectionEvent) secondary;
        // Works as a null check: a null holder fails here, before the event is read.
        clientHolder.getClass();
        if (event.state == ConnectionState.CONNECTED) {
            // The map is only read here, so pending calls stay in it after they are resubmitted.
            for (Object call : clientHolder.pendingCalls.values()) {
                clientHolder.executor.execute(new WorkerTask(21, clientHolder, call));
            }
        }
    }

    @Override
    public void run() {
        // The drawable that opcodes 4 to 9 load into the ImageView before hiding it when the
        // action layout is not visible.
        Integer placeholder = R.drawable.unnamed;
        switch (this.opcode) {
            case 20: {
                this.dispatchCallback();
                return;
            }
            case 19: {
                // Opcode 19 only casts host and checks that it is non-null, and only when the view
                // in secondary is non-null.
                if ((View) secondary != null) {
                    ((ViewHost) host).getClass();
                }
                return;
            }
            case 18: {
                this.loadShortEpgM3u();
                return;
            }
            case 17: {
                this.selectChannelMenuItemM3u();
                return;
            }
            case 16: {
                this.selectChannelMenuItem();
                return;
            }
            case 15: {
                this.loadShortEpg();
                return;
            }
            case 14: {
                BaseAdapter adapter = (MultiTypeListAdapter) primary;
                // Nothing is refreshed if the adapter, the Vector in secondary or the shared
                // ChannelRegistry.mediaList is null.
                if (adapter == null || ((Vector) secondary) == null || ChannelRegistry.mediaList == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
                // This static flag is used up by the first refresh that sees it. The grid jumps to
                // item 0 and takes focus, then the flag is cleared so later refreshes keep the
                // user's position.
                if (ApiClient.resetGridSelection) {
                    GridView gridView = (GridView) host;
                    gridView.setSelection(0);
                    gridView.requestFocus();
                    ApiClient.resetGridSelection = false;
                }
                return;
            }
            case 12: {
                // Resolves one redirect hop of the stream URL before playback
                M3uNormalTvPlayerActivity activity = (M3uNormalTvPlayerActivity) host;
                String streamUrl = (String) secondary;
                // Works as a null check on the host activity before any network work starts.
                activity.getClass();
                resolve: {
                    try {
                        // For https URLs the activity's SSL setup runs before the connection is
                        // opened.
                        if (streamUrl.startsWith("https://")) {
                            activity.setupSslTrust();
                        }
                        URL url = new URL(streamUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        String defaultAgent = AppConfig.userAgent;
                        connection.setRequestProperty("User-Agent", "f_modern_dry_dent");
                        // Automatic redirects are off so the Location header can be read and only
                        // one hop is taken. The read timeout is 5 s, and no connect timeout is set
                        // here.
                        connection.setInstanceFollowRedirects(false);
                        connection.setReadTimeout(5000);
                        connection.connect();
                        // Stays 0 if getResponseCode throws with any message other than the
                        // proxy-auth one. A 0 then falls through to the default branch and the
                        // original URL is kept.
                        int responseCode = 0;
                        try {
                            responseCode = connection.getResponseCode();
                        } catch (Exception e) {
                            try {
                                // Only this exact exception message replaces the URL with the
                                // "show_error_message_and_do_not_play" marker. The labeled break
                                // skips the redirect handling so the marker is what gets posted.
                                if (e.getMessage() != null && !e.getMessage().equals("null") && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                                    streamUrl = "show_error_message_and_do_not_play";
                                    connection.disconnect();
                                    break resolve;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        String location;
                        if (responseCode != 200) {
                            switch (responseCode) {
                                case 301:
                                case 302:
                                // Only 301, 302 and 303 follow Location, and a missing header
                                // keeps the current URL. Every other code, 307 and 308 included,
                                // takes the default branch.
                                case 303: {
                                    location = connection.getHeaderField("Location");
                                    if (location == null) {
                                        location = streamUrl;
                                    }
                                    if (location.startsWith("/")) {
                                        location = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + location;
                                    }
                                    break;
                                }
                                default: {
                                    Log.d("M3uNormalTvPlayerAc", "- default call...");
                                    location = streamUrl;
                                    break;
                                }
                            }
                        } else {
                            location = streamUrl;
                        }
                        connection.disconnect();
                        streamUrl = location;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((M3uNormalTvPlayerActivity) primary).runOnUiThread(new DelayedTask2(26, this, streamUrl));
                return;
            }
            // Same single-hop resolution as opcode 12, for the premium player. Its own SSL setup
            // runs for https, and the result is posted as DelayedTask2 opcode 28.
            case 13: {
                // Resolves one redirect hop of the stream URL before playback
                M3uPremiumTvPlayerActivity activity = (M3uPremiumTvPlayerActivity) host;
                String streamUrl = (String) secondary;
                activity.getClass();
                resolve: {
                    try {
                        if (streamUrl.startsWith("https://")) {
                            activity.setupTrustAll();
                        }
                        URL url = new URL(streamUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        String defaultAgent = AppConfig.userAgent;
                        connection.setRequestProperty("User-Agent", "f_modern_dry_dent");
                        connection.setInstanceFollowRedirects(false);
                        connection.setReadTimeout(5000);
                        connection.connect();
                        int responseCode = 0;
                        try {
                            responseCode = connection.getResponseCode();
                        } catch (Exception e) {
                            try {
                                if (e.getMessage() != null && !e.getMessage().equals("null") && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                                    streamUrl = "show_error_message_and_do_not_play";
                                    connection.disconnect();
                                    break resolve;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        String location;
                        if (responseCode != 200) {
                            switch (responseCode) {
                                case 301:
                                case 302:
                                case 303: {
                                    location = connection.getHeaderField("Location");
                                    if (location == null) {
                                        location = streamUrl;
                                    }
                                    if (location.startsWith("/")) {
                                        location = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + location;
                                    }
                                    break;
                                }
                                default: {
                                    Log.d("M3uPremiumTvPlayerAc", "- default call...");
                                    location = streamUrl;
                                    break;
                                }
                            }
                        } else {
                            location = streamUrl;
                        }
                        connection.disconnect();
                        streamUrl = location;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((M3uPremiumTvPlayerActivity) primary).runOnUiThread(new DelayedTask2(28, this, streamUrl));
                return;
            }
            // Same single-hop resolution as opcode 12, for the classic player. Its own hostname
            // setup runs for https, and the result is posted as DelayedTask2 opcode 24.
            case 11: {
                // Resolves one redirect hop of the stream URL before playback
                M3uClassicTvPlayerActivity activity = (M3uClassicTvPlayerActivity) host;
                String streamUrl = (String) secondary;
                activity.getClass();
                resolve: {
                    try {
                        if (streamUrl.startsWith("https://")) {
                            activity.trustAllHostnames();
                        }
                        URL url = new URL(streamUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        String defaultAgent = AppConfig.userAgent;
                        connection.setRequestProperty("User-Agent", "f_modern_dry_dent");
                        connection.setInstanceFollowRedirects(false);
                        connection.setReadTimeout(5000);
                        connection.connect();
                        int responseCode = 0;
                        try {
                            responseCode = connection.getResponseCode();
                        } catch (Exception e) {
                            try {
                                if (e.getMessage() != null && !e.getMessage().equals("null") && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                                    streamUrl = "show_error_message_and_do_not_play";
                                    connection.disconnect();
                                    break resolve;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        String location;
                        if (responseCode != 200) {
                            switch (responseCode) {
                                case 301:
                                case 302:
                                case 303: {
                                    location = connection.getHeaderField("Location");
                                    if (location == null) {
                                        location = streamUrl;
                                    }
                                    if (location.startsWith("/")) {
                                        location = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + location;
                                    }
                                    break;
                                }
                                default: {
                                    Log.d("M3uClassicTvPlayerAct", "- default call...");
                                    location = streamUrl;
                                    break;
                                }
                            }
                        } else {
                            location = streamUrl;
                        }
                        connection.disconnect();
                        streamUrl = location;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((M3uClassicTvPlayerActivity) primary).runOnUiThread(new DelayedTask2(24, this, streamUrl));
                return;
            }
            // Opcode 10 is the pane switch for M3uNsMultiscreenActivity. Each pane is guarded by
            // its channel field, but the source and a MultiscreenVisibilityListener with the pane
            // index go to the matching stream field.
            case 10: {
                M3uNsMultiscreenActivity activity = (M3uNsMultiscreenActivity) host;
                try {
                    // A destroyed activity or a null label returns early. Any exception below is
                    // caught and printed.
                    if (activity.destroyed || ((String) primary) == null) {
                        return;
                    }
                    Log.e("selectedMenuItem", String.valueOf(activity.lastMessage));
                    if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_first)) && activity.firstChannel != null) {
                        activity.errorText1.setVisibility(View.GONE);
                        activity.firstStream.setSource(activity.buildMediaSource((String) secondary));
                        activity.firstStream.addListener(new MultiscreenVisibilityListener(this, 0));
                    }
                    if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_second)) && activity.secondChannel != null) {
                        activity.errorText2.setVisibility(View.GONE);
                        activity.secondStream.setSource(activity.buildMediaSource((String) secondary));
                        activity.secondStream.addListener(new MultiscreenVisibilityListener(this, 1));
                    }
                    if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_third)) && activity.thirdChannel != null) {
                        activity.errorText3.setVisibility(View.GONE);
                        activity.thirdStream.setSource(activity.buildMediaSource((String) secondary));
                        activity.thirdStream.addListener(new MultiscreenVisibilityListener(this, 2));
                    }
                    if (((String) primary).equals(activity.getResources().getString(R.string.change_channel_fourth)) && activity.fourthChannel != null) {
                        activity.statusText.setVisibility(View.GONE);
                        activity.fourthStream.setSource(activity.buildMediaSource((String) secondary));
                        activity.fourthStream.addListener(new MultiscreenVisibilityListener(this, 3));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Opcode 9 does nothing unless the section has isAutoResume set. When the action
            // layout is visible, it loads the image at section.errorMessage into the ImageView in
            // primary. Otherwise it swaps the image for the TextView in secondary.
            case 9: {
                ModernStalkerExpandSeriesSection section = (ModernStalkerExpandSeriesSection) host;
                if (section.isAutoResume) {
                    if (section.actionLayout.getVisibility() == View.VISIBLE) {
                        try {
                            // override(500, 200) makes Glide decode at 500x200 pixels instead of
                            // the view's size, and STANDARD caching allows disk reuse.
                            // ImageLoadCallback2 opcode 3 gets the load result.
                            ImageRequest3 request = com.bumptech.glide.Glide.with(section).load(section.errorMessage).diskCacheStrategy(DiskCachePolicy.STANDARD).override(500, 200);
                            request.setListener(new ImageLoadCallback2(3, this));
                            request.into((ImageView) primary);
                        } catch (Exception e) {
                            // If building or starting the request throws, the image is hidden and
                            // the episode name is shown in the text view instead.
                            e.printStackTrace();
                            ((ImageView) primary).setVisibility(View.GONE);
                            ((TextView) secondary).setVisibility(View.VISIBLE);
                            ((TextView) secondary).setText(section.currentEpisode.name);
                        }
                    } else {
                        // Loading the placeholder first replaces any earlier cover before the view
                        // is hidden, so a stale image does not come back when the view is shown
                        // again.
                        ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(section).get(section).load(placeholder);
                        request.into((ImageView) primary);
                        ((ImageView) primary).setVisibility(View.GONE);
                        ((TextView) secondary).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Same flow as opcode 9 for ModernSeriesSection. It loads coverUrl with
            // ImageLoadCallback code 23 and falls back to the currentEpisode text.
            case 8: {
                ModernSeriesSection section = (ModernSeriesSection) host;
                if (section.isAutoResume) {
                    if (section.actionLayout.getVisibility() == View.VISIBLE) {
                        try {
                            ImageRequest3 request = com.bumptech.glide.Glide.with(section).load(section.coverUrl).diskCacheStrategy(DiskCachePolicy.STANDARD).override(500, 200);
                            request.setListener(new ImageLoadCallback(this, 23));
                            request.into((ImageView) primary);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ImageView) primary).setVisibility(View.GONE);
                            ((TextView) secondary).setVisibility(View.VISIBLE);
                            ((TextView) secondary).setText(section.currentEpisode);
                        }
                    } else {
                        ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(section).get(section).load(placeholder);
                        request.into((ImageView) primary);
                        ((ImageView) primary).setVisibility(View.GONE);
                        ((TextView) secondary).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Same flow as opcode 9 for the M3U series section, with callback code 16.
            case 7: {
                ModernSeriesM3uSection section = (ModernSeriesM3uSection) host;
                if (section.isAutoResume) {
                    if (section.actionLayout.getVisibility() == View.VISIBLE) {
                        try {
                            ImageRequest3 request = com.bumptech.glide.Glide.with(section).load(section.coverUrl).diskCacheStrategy(DiskCachePolicy.STANDARD).override(500, 200);
                            request.setListener(new ImageLoadCallback(this, 16));
                            request.into((ImageView) primary);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ImageView) primary).setVisibility(View.GONE);
                            ((TextView) secondary).setVisibility(View.VISIBLE);
                            ((TextView) secondary).setText(section.currentEpisode);
                        }
                    } else {
                        ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(section).get(section).load(placeholder);
                        request.into((ImageView) primary);
                        ((ImageView) primary).setVisibility(View.GONE);
                        ((TextView) secondary).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Same flow as opcode 9 for the M3U expand series section, with callback code 0.
            case 6: {
                ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) host;
                if (section.isAutoResume) {
                    if (section.actionLayout.getVisibility() == View.VISIBLE) {
                        try {
                            ImageRequest3 request = com.bumptech.glide.Glide.with(section).load(section.coverUrl).diskCacheStrategy(DiskCachePolicy.STANDARD).override(500, 200);
                            request.setListener(new ImageLoadCallback(this, 0));
                            request.into((ImageView) primary);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ImageView) primary).setVisibility(View.GONE);
                            ((TextView) secondary).setVisibility(View.VISIBLE);
                            ((TextView) secondary).setText(section.currentEpisode);
                        }
                    } else {
                        ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(section).get(section).load(placeholder);
                        request.into((ImageView) primary);
                        ((ImageView) primary).setVisibility(View.GONE);
                        ((TextView) secondary).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Same flow as opcode 9 for the home series section, with callback code 23.
            case 5: {
                HomeModernSeriesSection section = (HomeModernSeriesSection) host;
                if (section.isAutoResume) {
                    if (section.actionLayout.getVisibility() == View.VISIBLE) {
                        try {
                            ImageRequest3 request = com.bumptech.glide.Glide.with(section).load(section.coverUrl).diskCacheStrategy(DiskCachePolicy.STANDARD).override(500, 200);
                            request.setListener(new ImageLoadCallback(this, 23));
                            request.into((ImageView) primary);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ImageView) primary).setVisibility(View.GONE);
                            ((TextView) secondary).setVisibility(View.VISIBLE);
                            ((TextView) secondary).setText(section.currentEpisode);
                        }
                    } else {
                        ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(section).get(section).load(placeholder);
                        request.into((ImageView) primary);
                        ((ImageView) primary).setVisibility(View.GONE);
                        ((TextView) secondary).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Same flow as opcode 9 for the home M3U series section, with callback code 16.
            case 4: {
                HomeModernSeriesM3uSection section = (HomeModernSeriesM3uSection) host;
                if (section.isAutoResume) {
                    if (section.actionLayout.getVisibility() == View.VISIBLE) {
                        try {
                            ImageRequest3 request = com.bumptech.glide.Glide.with(section).load(section.coverUrl).diskCacheStrategy(DiskCachePolicy.STANDARD).override(500, 200);
                            request.setListener(new ImageLoadCallback(this, 16));
                            request.into((ImageView) primary);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ImageView) primary).setVisibility(View.GONE);
                            ((TextView) secondary).setVisibility(View.VISIBLE);
                            ((TextView) secondary).setText(section.currentEpisode);
                        }
                    } else {
                        ImageRequest3 request = com.bumptech.glide.Glide.getRetriever(section).get(section).load(placeholder);
                        request.into((ImageView) primary);
                        ((ImageView) primary).setVisibility(View.GONE);
                        ((TextView) secondary).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 3: {
                Request3 request = (Request3) primary;
                // The empty block takes and releases request.lock. This thread therefore waits for
                // any current holder of the lock before it reads the result.
                synchronized (request.lock) {
                }
                RequestResult result = (RequestResult) secondary;
                // A null error means success, and the value is then treated as a String body.
                boolean isSuccess = (RequestError) result.error == null;
                if (isSuccess) {
                    Object value = result.result;
                    request.getClass();
                    String body = (String) value;
                    ResponseCallback listener;
                    // The listener is read under listenerLock, while the error listener below is
                    // read under lock. Each is copied to a local before it is called, so the call
                    // happens outside the lock.
                    synchronized (request.listenerLock) {
                        listener = request.listener;
                    }
                    if (listener != null) {
                        listener.onResponse(body);
                    }
                } else {
                    RequestError error = (RequestError) result.error;
                    ErrorListener2 errorListener;
                    synchronized (request.lock) {
                        errorListener = request.errorListener;
                    }
                    if (errorListener != null) {
                        ErrorListener2.deliver(errorListener, error);
                    }
                }
                // An intermediate result only adds a marker and leaves the request open for a
                // later delivery. A final result finishes it with "done".
                if (((RequestResult) secondary).intermediate) {
                    ((Request3) primary).addMarker("intermediate-response");
                } else {
                    ((Request3) primary).finish("done");
                }
                // host may hold a follow-up Runnable, which runs after delivery. A null host skips
                // it.
                Runnable runnable = (Runnable) host;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 2: {
                Object value = null;
                try {
                    // Any exception from the Callable is dropped, and the value stays null.
                    value = ((Callable) primary).call();
                } catch (Exception ignored) {
                }
                ResultListener listener = (ResultListener) secondary;
                Handler handler = (Handler) host;
                // The delivery is posted as opcode 1 to the Handler in host, so the listener runs
                // on that Handler's thread and not on the one that ran the Callable.
                handler.post(new ShortEpgTask(1, this, listener, value));
                return;
            }
            case 1: {
                ResultListener listener = (ResultListener) primary;
                Object value = secondary;
                // The value is cast to Palette, and a null from a failed Callable is passed to the
                // listener as is.
                listener.onResult((Palette) value);
                return;
            }
            case 0: {
                UnhandledKeyListener delegate = (UnhandledKeyListener) primary;
                Typeface typeface = (Typeface) secondary;
                AbstractCollectionBase target = (AbstractCollectionBase) delegate.target;
                if (target != null) {
                    // The typeface is applied only when the delegate's target is non-null. A null
                    // target leaves it unused.
                    target.applyTypeface(typeface);
                }
                return;
            }
            default: {
                this.onConnected();
                return;
            }
        }
    }

    /**
     * Argument order here is primary, secondary, host, opcode, the opposite of the first
     * constructor. Mixing up the two orders silently swaps what the opcodes cast.
     */
    public ShortEpgTask(Object primary, Object secondary, Object host, int opcode) {
        this.opcode = opcode;
        this.primary = primary;
        this.secondary = secondary;
        this.host = host;
    }
}
