/*
 * Runs one of many small deferred actions, chosen by the integer type code fixed at construction.
 * Target is the object acted on and payload is its argument, each cast to whatever class the
 * chosen case expects. The actions include lifecycle-callback bookkeeping, queueing a request,
 * portal activation, and resolving a stream link's redirect before handing back to the UI thread.
 * Others build a player media source from a link, copy a JSON "text" field into a search box, show
 * an overflow popup, exit the app, or start playlist loads. The redirect cases rewrite payload and
 * then post a UiTaskRunnable wrapping this same object, so the follow-up carries the resolved
 * link. Any code without its own case falls to default.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class DelayedTask2 implements Runnable {
    /**
     * Chooses the switch branch. Target and payload must match that branch's casts, or a
     * ClassCastException follows; it is swallowed only in branches that catch Exception.
     */
    public final int type;
    public final Object target;
    /**
     * Not final because the redirect branches replace the given link with the resolved one before
     * the UI hand-off.
     */
    public Object payload;


    /**
     * Payload comes first here and target second, while the other constructor takes target before
     * payload, so argument order decides which object each becomes.
     */
    public DelayedTask2(Object obj, Object o, int type) {
        this.type = type;
        this.payload = obj;
        this.target = o;


    }

    public DelayedTask2(int type, Object o, Object obj) {
        this.type = type;
        this.target = o;
        this.payload = obj;
    }

    @Override
    public final void run() {

        switch (type) {
            // Records target as the owner of the callbacks object held in payload.
            case 1:
                ((LifecycleCallbacks) payload).owner = target;
                break;
            // Detaches the callbacks object in target from the Application in payload.
            case 2:
                ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) target);
                break;
            // Applies the Typeface in payload to the collection in target.
            case 4:
                ((AbstractCollectionBase) target).applyTypeface((Typeface) this.payload);
                break;
            case 5:
                // put waits for room in the queue. If that wait is interrupted, the request is not
                // queued and the interrupt flag is restored for the calling thread.
                try {
                    ((java.util.concurrent.BlockingQueue) ((RequestQueue) target).networkQueue).put((Request3) payload);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
            // Acts only while isFocusEnabled is set and clears it afterwards, so repeated runs do
            // nothing until it is set again. The follow-up is posted 3000 ms later through new
            // Handler(), which needs a Looper on the current thread.
            case 7: {
                ServersFragment ServersFragment = (ServersFragment) target;
                if (ServersFragment.isFocusEnabled) {
                    PortalEntry Mm1sPortalModel = (PortalEntry) payload;
                    try {
                        // A url with no saved entry reads as "nohide", so only portals with some
                        // other stored value are skipped.
                        String hashHideValue = ServersFragment.getContext().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).getString(Mm1sPortalModel.url, "nohide");
                        // While firstSec is false, this pass only sets it true further down, so
                        // activation starts on the next pass that finds it set.
                        if (ServersFragment.firstSec) {
                            // On the first load, a visible portal is activated by its stored id,
                            // or searched for by valueJ when no id is stored. A hidden portal goes
                            // to activateCurrentPortal and leaves isFirstLoad set.
                            if (ServersFragment.isFirstLoad) {
                                if (hashHideValue.equals("nohide")) {
                                    try {

                                        String playlastpid = ServersFragment.getSafeContext().getSharedPreferences("Stalker_portal_ids_pref_is", Context.MODE_PRIVATE).getString(AppConfig.valueJ, "");
                                        // An empty stored id is treated the same as none.
                                        if (playlastpid == null || playlastpid.isEmpty()) {
                                            ServersFragment.searchPortal("activate", AppConfig.valueJ);
                                        } else {
                                            ServersFragment.activatePortal(playlastpid);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Cleared even when the lookup above threw, so the first-load
                                    // path is not retried.
                                    ServersFragment.isFirstLoad = false;
                                } else {
                                    ServersFragment.activateCurrentPortal();
                                }
                            } else {

                                if (hashHideValue.equals("nohide")) {

                                    // Only a requestMode equal to "new" passes false; null or any
                                    // other value passes true.
                                    if (ServersFragment.requestMode != null && ServersFragment.requestMode.equals("new")) {

                                        ServersFragment.checkPortalExists(false);
                                    } else {

                                        ServersFragment.checkPortalExists(true);
                                    }
                                }
                            }
                        }


                        ServersFragment.firstSec = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ServersFragment.isFocusEnabled = false;
                    new Handler().postDelayed(new UiTaskRunnable(12, this), 3000);

                }
                break;
            }
            // Opens an HTTP connection, so this case must run off the main thread. The task goes
            // to the activity's UI thread either way, with payload left as the given link when
            // streamUrldrill is unset.
            case 8: {
                LiveTimeshiftM3uActivity LiveTimeshiftM3uActivity = (LiveTimeshiftM3uActivity) target;
                if (LiveTimeshiftM3uActivity.streamUrldrill) {
                    String originalUrl = (String) this.payload;
                    String finalUrl = originalUrl;

                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL(originalUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        String userAgentValue = AppConfig.mstookx;
                        // Every request sends the same fixed User-Agent string.
                        connection.setRequestProperty("User-Agent", "f_modern_dry_dent");
                        // Redirects are not followed, so the Location header of the first response
                        // can be read directly.
                        connection.setInstanceFollowRedirects(false);
                        // Set before connect(), so it applies to reading the response but not
                        // to the connect itself.
                        connection.setReadTimeout(5000);
                        connection.connect();

                        int responseCode = connection.getResponseCode();
                        String redirectUrl = originalUrl;
                        // Only 301, 302 and 303 use Location; 200, 307, 308 and every other code
                        // keep the original link.
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_MOVED_PERM:
                            case HttpURLConnection.HTTP_MOVED_TEMP:
                            case HttpURLConnection.HTTP_SEE_OTHER:
                                redirectUrl = connection.getHeaderField("Location");
                                if (redirectUrl.startsWith("/")) {
                                    redirectUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + redirectUrl;
                                }
                                break;
                            case HttpURLConnection.HTTP_OK:
                                break;
                            default:
                                Log.d("LiveTimeshiftM3u", "- default call...");
                                break;
                        }
                        finalUrl = redirectUrl;
                    } catch (Exception e) {
                        Log.d("LiveTimeshiftM3u", "doDrill: " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        // The connection is released on every path, success or failure.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    // Written before runOnUiThread so the posted task carries the resolved link in
                    // payload.
                    payload = finalUrl;
                }
                LiveTimeshiftM3uActivity.runOnUiThread(new UiTaskRunnable(22, this));
                break;
            }
            // The same redirect resolution as the previous case, gated by useStreamUrlDrill and
            // handed back with UI code 25.
            case 9: {
                LiveTimeshiftStalkerActivity stalker = (LiveTimeshiftStalkerActivity) target;
                if (stalker.useStreamUrlDrill) {
                    String originalUrl = (String) this.payload;
                    String finalUrl = originalUrl;
                    HttpURLConnection connection = null;
                    try {

                        URL url = new URL(originalUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        String userAgentValue = AppConfig.mstookx;
                        connection.setRequestProperty("User-Agent", "f_modern_dry_dent");
                        connection.setInstanceFollowRedirects(false);
                        connection.setReadTimeout(5000);
                        connection.connect();
                        int responseCode = connection.getResponseCode();
                        String redirectUrl = originalUrl;
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_MOVED_PERM:
                            case HttpURLConnection.HTTP_MOVED_TEMP:
                            case HttpURLConnection.HTTP_SEE_OTHER:
                                redirectUrl = connection.getHeaderField("Location");
                                if (redirectUrl.startsWith("/")) {
                                    redirectUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + redirectUrl;
                                }
                                break;
                            case HttpURLConnection.HTTP_OK:
                                break;
                            default:
                                Log.d("LiveTimeshiftStalker", "- default call...");
                                break;
                        }
                        finalUrl = redirectUrl;
                    } catch (Exception e) {
                        Log.d("LiveTimeshiftStalker", "doDrill: " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    payload = finalUrl;
                }
                stalker.runOnUiThread(new UiTaskRunnable(25, this));
                break;

            }
            // The same resolution again, gated by streamUrlDrill and handed back with UI code 29.
            case 10: {
                LiveTimeshiftStalkerCase2Activity stalker = (LiveTimeshiftStalkerCase2Activity) target;
                if (stalker.streamUrlDrill) {
                    String originalUrl = (String) this.payload;
                    String finalUrl = originalUrl;
                    HttpURLConnection connection = null;
                    try {

                        URL url = new URL(originalUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        String userAgentValue = AppConfig.mstookx;
                        connection.setRequestProperty("User-Agent", "f_modern_dry_dent");
                        connection.setInstanceFollowRedirects(false);
                        connection.setReadTimeout(5000);
                        connection.connect();
                        int responseCode = connection.getResponseCode();
                        String redirectUrl = originalUrl;
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_MOVED_PERM:
                            case HttpURLConnection.HTTP_MOVED_TEMP:
                            case HttpURLConnection.HTTP_SEE_OTHER:
                                redirectUrl = connection.getHeaderField("Location");
                                if (redirectUrl.startsWith("/")) {
                                    redirectUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + redirectUrl;
                                }
                                break;
                            case HttpURLConnection.HTTP_OK:
                                break;
                            default:
                                Log.d("LiveTimeshiftStalker", "- default call...");
                                break;
                        }
                        finalUrl = redirectUrl;
                    } catch (Exception e) {
                        Log.d("LiveTimeshiftStalker", "doDrill: " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    payload = finalUrl;
                }
                stalker.runOnUiThread(new UiTaskRunnable(29, this));
                break;

            }
            // Calls a stop method held by RecreatorHelper with payload as receiver, and target and
            // false as arguments. A reason string is added when the four-argument form exists;
            // otherwise the three-argument fallback is used.
            case 3: {

                try {

                    Method stopMethod = RecreatorHelper.stopMethod;
                    if (stopMethod != null) {
                        stopMethod.invoke(payload, target, false, "AppCompat recreation");
                    } else {
                        RecreatorHelper.stopMethodFallback.invoke(payload, target, false);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are dropped without a log, while
                    // other throwables, such as reflection failures, are only logged.
                    if (e.getClass() == RuntimeException.class) {
                        String message = e.getMessage();
                        if (message != null && message.startsWith("Unable to stop")) {
                            throw e;
                        }
                    }

                } catch (Throwable e) {

                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }


                break;
            }
            // Builds a media source for the link in payload and starts it on the classic player;
            // target is a ShortEpgTask whose primary holds the activity.
            case 24: {
                M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = (M3uClassicTvPlayerActivity) ((ShortEpgTask) this.target).primary;
                String link = (String) payload;

                try {

                    // The loading view is shown only when the flag is set and the view exists.
                    if (m3uClassicTvPlayerActivity.showLoadingView) {
                        if (m3uClassicTvPlayerActivity.loadingView != null) {
                            m3uClassicTvPlayerActivity.loadingView.setVisibility(View.VISIBLE);
                        }
                    }

                    // The player is created on first use; reset then clears whatever was loaded
                    // before.
                    if (m3uClassicTvPlayerActivity.exoPlayer == null) {
                        m3uClassicTvPlayerActivity.initPlayer();
                    }
                    m3uClassicTvPlayerActivity.exoPlayer.reset();
                    String userAgentValue = AppConfig.mstookx;

                    HttpClientBuilder newClientBuilderOkk888 = new HttpClientBuilder();
                    HttpClient httpClientok888 = new HttpClient(newClientBuilderOkk888);


                    HttpDataSourceFactory httpDataSourceFactoryok888 = new HttpDataSourceFactory(httpClientok888);
                    BandwidthMeterImpl newBandwidthMeterok888 = new BandwidthMeterImpl();
                    // This data source factory, built on the HttpClient and a bandwidth meter, is
                    // passed to all three source types below.
                    PlayerFactory dataSourceFactory888 = new PlayerFactory(m3uClassicTvPlayerActivity, newBandwidthMeterok888, httpDataSourceFactoryok888);


                    LoadControlFactory newLoadControl888 = new LoadControlFactory();
                    newLoadControl888.create();
                    Uri uri = Uri.parse(link);
                    // A link with no path yields null here, which is treated as an empty segment.
                    String lastSegment = uri.getLastPathSegment();
                    if (lastSegment == null) lastSegment = "";
                    Format mediaSource;
                    // The format is picked by case-sensitive substrings of the last path segment.
                    // "index.m3u8" goes to HLS and "manifest.mpd" to DASH. "Index.M3u8",
                    // "video.mp4" and a link like "play?f=a.m3u8" (whose query is not part of the
                    // segment) all fall to the progressive branch.
                    if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") ||
                            lastSegment.contains("M3U8") ||
                            lastSegment.contains("M3U")) {
                        Base64Alphabets Base64Alphabets = new Base64Alphabets();
                        HlsMediaSource.Factory hlsFactory888 = new HlsMediaSource.Factory(dataSourceFactory888);
                        hlsFactory888.b = Base64Alphabets;
                        mediaSource =

                                hlsFactory888.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(link)));


                    } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
                        DashMediaSource.Factory dashFactory888 = new DashMediaSource.Factory(dataSourceFactory888);

                        mediaSource =

                                dashFactory888.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(link)));


                    } else {

                        LoadControlFactory newLoadControlLoadC888 = new LoadControlFactory();


                        ClickDispatcher loadaErrorHandlingPolicymA888 = new ClickDispatcher(22, newLoadControlLoadC888);
                        DrmSessionProvider extractoSourcemFactory888 = new DrmSessionProvider();
                        TimeFormatter timeInHzPitch888 = new TimeFormatter(-1);
                        MediaItemBuilder2 mp4MediaSource888 = MediaItemBuilder2.fromUri(Uri.parse(link));
                        MediaItemSource exoMediaItem888 = mp4MediaSource888.source;
                        // getClass() throws NullPointerException when the built item has no
                        // source; the catch below then prints it, and nothing is loaded.
                        exoMediaItem888.getClass();
                        MediaSourceFactory createDrmHttpDataSourceFactory888 = extractoSourcemFactory888.get(mp4MediaSource888);
                        mediaSource =



                                new RemoteMediaSource(mp4MediaSource888, dataSourceFactory888,
                                        loadaErrorHandlingPolicymA888, createDrmHttpDataSourceFactory888, timeInHzPitch888,
                                        1048576);


                    }
                    // When playerActive is unset, the built source is dropped and the player stays
                    // reset and empty.
                    if (m3uClassicTvPlayerActivity.playerActive) {
                        m3uClassicTvPlayerActivity.exoPlayer.setMediaSource(mediaSource);
                        m3uClassicTvPlayerActivity.exoPlayer.setPlayWhenReady(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Plays the ChannelItem2 in payload on the classic player.
            case 23: {
                M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = (M3uClassicTvPlayerActivity) target;
                m3uClassicTvPlayerActivity.playChannel((ChannelItem2) payload);
                break;
            }
            // The same source building as the classic case, for the premium player with its own
            // field names; playback starts only when active is set.
            case 28: {
                M3uPremiumTvPlayerActivity m3uPremiumTvPlayerActivity = (M3uPremiumTvPlayerActivity) ((ShortEpgTask) target).primary;
                String link = (String) payload;

                try {

                    if (m3uPremiumTvPlayerActivity.isLoadingVisible) {
                        if (m3uPremiumTvPlayerActivity.loadingGif != null) {
                            m3uPremiumTvPlayerActivity.loadingGif.setVisibility(View.VISIBLE);
                        }
                    }

                    if (m3uPremiumTvPlayerActivity.player == null) {
                        m3uPremiumTvPlayerActivity.setupPlayer();
                    }
                    m3uPremiumTvPlayerActivity.player.reset();
                    String userAgentValue = AppConfig.mstookx;

                    HttpClientBuilder newClientBuilderOkk888 = new HttpClientBuilder();
                    HttpClient httpClientok888 = new HttpClient(newClientBuilderOkk888);


                    HttpDataSourceFactory httpDataSourceFactoryok888 = new HttpDataSourceFactory(httpClientok888);
                    BandwidthMeterImpl newBandwidthMeterok888 = new BandwidthMeterImpl();
                    PlayerFactory dataSourceFactory888 = new PlayerFactory(m3uPremiumTvPlayerActivity, newBandwidthMeterok888, httpDataSourceFactoryok888);


                    LoadControlFactory newLoadControl888 = new LoadControlFactory();
                    newLoadControl888.create();
                    Uri uri = Uri.parse(link);
                    String lastSegment = uri.getLastPathSegment();
                    if (lastSegment == null) lastSegment = "";
                    Format mediaSource;
                    if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") ||
                            lastSegment.contains("M3U8") ||
                            lastSegment.contains("M3U")) {
                        Base64Alphabets Base64Alphabets = new Base64Alphabets();
                        HlsMediaSource.Factory hlsFactory888 = new HlsMediaSource.Factory(dataSourceFactory888);
                        hlsFactory888.b = Base64Alphabets;
                        mediaSource =

                                hlsFactory888.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(link)));


                    } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
                        DashMediaSource.Factory dashFactory888 = new DashMediaSource.Factory(dataSourceFactory888);

                        mediaSource =

                                dashFactory888.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(link)));


                    } else {

                        LoadControlFactory newLoadControlLoadC888 = new LoadControlFactory();


                        ClickDispatcher loadaErrorHandlingPolicymA888 = new ClickDispatcher(22, newLoadControlLoadC888);
                        DrmSessionProvider extractoSourcemFactory888 = new DrmSessionProvider();
                        TimeFormatter timeInHzPitch888 = new TimeFormatter(-1);
                        MediaItemBuilder2 mp4MediaSource888 = MediaItemBuilder2.fromUri(Uri.parse(link));
                        MediaItemSource exoMediaItem888 = mp4MediaSource888.source;
                        exoMediaItem888.getClass();
                        MediaSourceFactory createDrmHttpDataSourceFactory888 = extractoSourcemFactory888.get(mp4MediaSource888);
                        mediaSource =



                                new RemoteMediaSource(mp4MediaSource888, dataSourceFactory888,
                                        loadaErrorHandlingPolicymA888, createDrmHttpDataSourceFactory888, timeInHzPitch888,
                                        1048576);


                    }
                    if (m3uPremiumTvPlayerActivity.active) {
                        m3uPremiumTvPlayerActivity.player.setMediaSource(mediaSource);
                        m3uPremiumTvPlayerActivity.player.setPlayWhenReady(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            }
            // Plays the channel on the premium player, passing true as the second argument.
            case 27: {
                M3uPremiumTvPlayerActivity m3uPremiumTvPlayerActivity = (M3uPremiumTvPlayerActivity) target;
                m3uPremiumTvPlayerActivity.playChannel((ChannelItem2) payload, true);
                break;
            }
            // Plays the channel on the normal player.
            case 25: {
                M3uNormalTvPlayerActivity m3uNormalTvPlayerActivity = (M3uNormalTvPlayerActivity) target;
                m3uNormalTvPlayerActivity.playChannel((ChannelItem2) payload);
                break;
            }
            // The same source building for the normal player, started only when isResumed is set.
            case 26: {
                M3uNormalTvPlayerActivity activity = (M3uNormalTvPlayerActivity) ((ShortEpgTask) target).primary;
                String link = (String) payload;

                try {

                    if (activity.loadingFlag) {
                        if (activity.loadingView != null) {
                            activity.loadingView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (activity.exoPlayer == null) {
                        activity.initPlayer();
                    }
                    activity.exoPlayer.reset();
                    String userAgentValue = AppConfig.mstookx;

                    HttpClientBuilder newClientBuilderOkk888 = new HttpClientBuilder();
                    HttpClient httpClientok888 = new HttpClient(newClientBuilderOkk888);


                    HttpDataSourceFactory httpDataSourceFactoryok888 = new HttpDataSourceFactory(httpClientok888);
                    BandwidthMeterImpl newBandwidthMeterok888 = new BandwidthMeterImpl();
                    PlayerFactory dataSourceFactory888 = new PlayerFactory(activity, newBandwidthMeterok888, httpDataSourceFactoryok888);


                    LoadControlFactory newLoadControl888 = new LoadControlFactory();
                    newLoadControl888.create();
                    Uri uri = Uri.parse(link);
                    String lastSegment = uri.getLastPathSegment();
                    if (lastSegment == null) lastSegment = "";
                    Format mediaSource;
                    if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") ||
                            lastSegment.contains("M3U8") ||
                            lastSegment.contains("M3U")) {
                        Base64Alphabets Base64Alphabets = new Base64Alphabets();
                        HlsMediaSource.Factory hlsFactory888 = new HlsMediaSource.Factory(dataSourceFactory888);
                        hlsFactory888.b = Base64Alphabets;
                        mediaSource =

                                hlsFactory888.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(link)));


                    } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
                        DashMediaSource.Factory dashFactory888 = new DashMediaSource.Factory(dataSourceFactory888);

                        mediaSource =

                                dashFactory888.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(link)));


                    } else {

                        LoadControlFactory newLoadControlLoadC888 = new LoadControlFactory();


                        ClickDispatcher loadaErrorHandlingPolicymA888 = new ClickDispatcher(22, newLoadControlLoadC888);
                        DrmSessionProvider extractoSourcemFactory888 = new DrmSessionProvider();
                        TimeFormatter timeInHzPitch888 = new TimeFormatter(-1);
                        MediaItemBuilder2 mp4MediaSource888 = MediaItemBuilder2.fromUri(Uri.parse(link));
                        MediaItemSource exoMediaItem888 = mp4MediaSource888.source;
                        exoMediaItem888.getClass();
                        MediaSourceFactory createDrmHttpDataSourceFactory888 = extractoSourcemFactory888.get(mp4MediaSource888);
                        mediaSource =



                                new RemoteMediaSource(mp4MediaSource888, dataSourceFactory888,
                                        loadaErrorHandlingPolicymA888, createDrmHttpDataSourceFactory888, timeInHzPitch888,
                                        1048576);


                    }
                    if (activity.isResumed) {
                        activity.exoPlayer.setMediaSource(mediaSource);
                        activity.exoPlayer.setPlayWhenReady(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            }

            // Parses the DataResponse body as JSON, copies its "text" field into the search input
            // and puts the cursor after the last character. Bad JSON, a missing field or a failed
            // cast is ignored, and the field keeps its old text.
            case 22: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((VoiceResultCallback) target).section.searchInput.setText(sentence);
                    ((VoiceResultCallback) target).section.searchInput.setSelection(((VoiceResultCallback) target).section.searchInput.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            // The same JSON-to-search-field step, for the ResultCallbackHandler section.
            case 21: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((ResultCallbackHandler) target).section.searchEditText.setText(sentence);
                    ((ResultCallbackHandler) target).section.searchEditText.setSelection(((ResultCallbackHandler) target).section.searchEditText.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            // The same step, for the SeriesResponseCallback section.
            case 20: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((SeriesResponseCallback) target).section.searchInput.setText(sentence);
                    ((SeriesResponseCallback) target).section.searchInput.setSelection(((SeriesResponseCallback) target).section.searchInput.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            // The same step, for the SeriesM3uCallback section.
            case 19: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((SeriesM3uCallback) target).section.searchInput.setText(sentence);
                    ((SeriesM3uCallback) target).section.searchInput.setSelection(((SeriesM3uCallback) target).section.searchInput.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            // The same step, for the ResultTextUpdater section's searchField.
            case 18: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((ResultTextUpdater) target).section.searchField.setText(sentence);
                    ((ResultTextUpdater) target).section.searchField.setSelection(((ResultTextUpdater) target).section.searchField.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            // Cases 17 and 16 do the same thing to the same inputField.
            case 17: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((TextResponseCallback) target).section.inputField.setText(sentence);
                    ((TextResponseCallback) target).section.inputField.setSelection(((TextResponseCallback) target).section.inputField.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            // The same step, for the SectionTextCallback section.
            case 15: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((SectionTextCallback) target).section.searchInput.setText(sentence);
                    ((SectionTextCallback) target).section.searchInput.setSelection(((SectionTextCallback) target).section.searchInput.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            case 16: {
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((TextResponseCallback) target).section.inputField.setText(sentence);
                    ((TextResponseCallback) target).section.inputField.setSelection(((TextResponseCallback) target).section.inputField.getText().length());
                } catch (Exception e) {
                }
                break;
            }
            // Tells the menu's callback that the menu closed, then shows the popup in payload if
            // the menu view is attached to a window.
            case 0: {
                MenuBarPresenter e = (MenuBarPresenter) target;

                if (e.menu != null) {
                    MenuCallback c = e.menu.callback;
                    if (c != null) {
                        c.onMenuClosed(e.menu);
                    }
                }

                View anchor = (View) e.menuView;
                // A null window token means the view is not attached, so no popup is shown and
                // overflowPopup keeps its value.
                if (anchor != null && anchor.getWindowToken() != null) {
                    PopupMenuHelper popup = ((PopupMenuHelper) payload);
                    boolean shown = true;
                    // A popup that is already showing counts as shown, and one with no anchor view
                    // is skipped; otherwise it is shown with zero offsets.
                    if (!popup.isShowing()) {
                        if (popup.anchorView == null) {
                            shown = false;
                        } else {
                            popup.show(0, 0, false, false);
                        }
                    }


                    if (shown) {
                        e.overflowPopup = ((PopupMenuHelper) payload);
                    }
                }
                // Cleared on every path, so this pending popup is not tried again.
                e.pendingPopup = null;

                break;
            }
            // Dismisses the dialog if it is showing and schedules exitRunnable 1500 ms later on
            // the current thread's Looper. It then finishes the host activity and those below it
            // in the task with the same affinity.
            case 6:

                try {
                    if (((Dialog) payload).isShowing())
                        ((Dialog) payload).dismiss();
                    new Handler().postDelayed(((MenuController) target).exitRunnable, 1500);
                    ((Activity) ((MenuController) target).hostActivity).finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 11:

                try {
                    // Credentials that are both null, or both the literal string "null", start a
                    // ServerSyncTask with the playlist id stored under valueW, or an empty id when
                    // absent. Any other mix, including just one null, starts AppAsyncTask code 7
                    // with valueW and m3uLinkType.
                    if ((AppConfig.username == null &&
                            AppConfig.password == null) ||
                            ("null".equals(AppConfig.username) &&
                                    "null".equals(AppConfig.password))) {
                        SharedPreferences nupref = ((HomeActivity) target).getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE);
                        String playlastpid = nupref.getString(AppConfig.valueW, "");

                        // THREAD_POOL_EXECUTOR runs the task in parallel rather than on
                        // AsyncTask's default serial queue.
                        new ServerSyncTask((HomeActivity) target, true, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{playlastpid});
                    } else {
                        new AppAsyncTask((HomeActivity) target, 7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.valueW, ((HomeActivity) target).m3uLinkType});

                    }


                    ((HomeActivity) target).currentPortalName = ((ListItemData) payload).title;
                    // For valueW "abc" the key becomes "abc_playlist"; the key and the portal name
                    // are set only after the task has been started.
                    AppConfig.playlistKey =
                            AppConfig.valueW + "_playlist";
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 12:

                try {
                    String playlistType = ((PlaylistItem) payload).password;
                    String userAgentValue = AppConfig.mstookx;
                    // The password field holds the playlist type. The marker string starts
                    // ServerSyncTask on the playlist url, and anything else starts AppAsyncTask
                    // with m3uUploadType. A null password throws here, so no task starts and
                    // nothing below is set.
                    if (playlistType.equals("zzzIsNotStalzzzPlaylistZzz")) {
                        new ServerSyncTask((HomeActivity) target, false, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{((PlaylistItem) payload).url});
                    } else {
                        new AppAsyncTask((HomeActivity) target, 7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.valueW, ((HomeActivity) target).m3uUploadType});
                    }

                    ((HomeActivity) target).currentPortalName = ((PlaylistItem) payload).name;
                    // The same key scheme with a different suffix: valueW "abc" gives
                    // "abc_playlist_upload".
                    AppConfig.playlistKey =
                            AppConfig.valueW + "_playlist_upload";
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 13:

                try {
                    // Starts AppAsyncTask with serverUrl and m3uXtreamType, and serverUrl itself
                    // becomes the playlist key, with no suffix.
                    new AppAsyncTask((HomeActivity) target, 7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.serverUrl, ((HomeActivity) target).m3uXtreamType});
                    ((HomeActivity) target).currentPortalName = ((StreamItem) payload).title;
                    AppConfig.playlistKey = AppConfig.serverUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 14:

                try {
                    // Like the previous case, but valueW is both the request argument and the
                    // unsuffixed key, and the record's imageUrl becomes the portal name.
                    new AppAsyncTask((HomeActivity) target, 7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.valueW, ((HomeActivity) target).m3uXtreamType});
                    ((HomeActivity) target).currentPortalName = ((MovieRecord) payload).imageUrl;
                    AppConfig.playlistKey = AppConfig.valueW;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            // Every code without its own case lands here. It fills the radio activity's search box
            // from the JSON "text" field without moving the cursor, and any failure, including a
            // cast failure from a mismatched code, is ignored.
            default:
                try {
                    JSONObject j_obj = new JSONObject(((DataResponse) payload).getData());
                    String sentence = j_obj.getString("text");


                    ((RadioPlayerCallback) target).activity.searchEdit.setText(sentence);
                } catch (Exception e) {
                }
                break;
        }
    }


}
