/*
 * Runs one deferred follow-up job picked by taskId against a payload whose runtime type each case
 * casts to before reaching the screen or activity it holds. Most cases are one-step UI resets:
 * re-enabling clicks, clearing a PIN field, closing backup and restore dialogs, or calling back
 * into settings, server and timeshift screens. Cases 9 and 10 build and send portal requests. Case
 * 20 derives a timeshift URL and hands it to a DelayedTask2 thread, while case 22, case 25 and the
 * default path build an ExoPlayer media source from a DelayedTask2 payload and start playback. The
 * poster must pair taskId with the right payload type, since most casts sit outside any try and a
 * mismatch escapes run().
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import app.core.LocaleHelper;
import app.core.Assertions;
import app.core.RequestQueue;

import org.json.JSONObject;

public final class DelayedTask3 implements Runnable {

    /**
     * Its runtime type varies by taskId: PortalResponseListener for 0, PortalResponseHandler for 1
     * and 2, AppHelper for 4, 16 and 17, BackupRestoreTask for 7 and 8, and DelayedTask2 for 12,
     * 22, 25 and the default. run() casts it without checking.
     */
    public final Object payload;
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases; any other value, negative
     * ones included, falls to playStreamCase2.
     */
    public final int taskId;

    /**
     * Stores both values; no work is done until run() is called.
     */
    public DelayedTask3(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The pair is copied to locals so every case reads the same values. timeInMillis and lt
        // serve only case 9 but are declared at method scope.
        final int id = this.taskId;
        final Object obj = this.payload;
        long timeInMillis;
        String lt;
        switch (id) {
            // Cases 0 to 2 reach the same notifySettingsActivity call through the fragment of a
            // listener or handler; 1 and 2 share the PortalResponseHandler cast.
            case 0:
                ((PortalResponseListener) obj).fragment.notifySettingsActivity();
                return;
            case 1:
                ((PortalResponseHandler) obj).fragment.notifySettingsActivity();
                return;
            case 2:
                ((PortalResponseHandler)obj).fragment.notifySettingsActivity();
                return;
            // The owner's host activity is cast to SettingActivity, so a different host throws
            // ClassCastException, and a null activity throws NullPointerException on the call.
            case 3:
                ((SettingActivity)((M3uServerItemListener)obj).owner.getActivity()).finishIfNoPortals();
                return;
            // Empties the PIN entry held as the helper's primary view, which must be a
            // SquarePinField; cases 16 and 17 do the same.
            case 4:
                ((SquarePinField)((AppHelper)obj).primary).getText().clear();
                return;
            // Sets isClickEnabled true and isLocked false on the load task's MainFragment; case 6
            // does the same from a CategoryLoadTask2.
            case 5: {
                final MainFragment fragment3 = ((LoadAllTask)obj).fragment;
                fragment3.isClickEnabled = true;
                fragment3.isLocked = false;
                return;
            }
            case 6: {
                final MainFragment fragment4 = ((CategoryLoadTask2)obj).fragment;
                fragment4.isClickEnabled = true;
                fragment4.isLocked = false;
                return;
            }
            // Ends the backup flow. backupVideo is stopped only if it exists, confirmDialog is
            // cancelled only if it exists and is showing, and then a success toast appears. Any
            // exception is printed and the task ends.
            case 7:
                try {
                    if (((BackupRestoreTask)obj).fragment.backupVideo != null) {
                        ((BackupRestoreTask)obj).fragment.backupVideo.stopPlayback();
                    }
                    if (((BackupRestoreTask)obj).fragment.confirmDialog != null && ((BackupRestoreTask)obj).fragment.confirmDialog.isShowing()) {
                        ((BackupRestoreTask)obj).fragment.confirmDialog.cancel();
                    }
                    Toast.makeText(((BackupRestoreTask)obj).fragment.getActivity(), ((BackupRestoreTask)obj).fragment.getResources().getString(R.string.backup_generated_successfully), Toast.LENGTH_SHORT).show();
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Restore path. It does nothing once the fragment is finishing; otherwise it stops
            // restoreVideo, dismisses a showing restoreDialog and, 1.5 s later, runs
            // ProgressUpdater mode 4 for the fragment.
            case 8:
                try {
                    if (((BackupRestoreTask)obj).fragment.isFinishing) {
                        return;
                    }
                    if (((BackupRestoreTask)obj).fragment.restoreVideo != null) {
                        ((BackupRestoreTask)obj).fragment.restoreVideo.stopPlayback();
                    }
                    if (((BackupRestoreTask)obj).fragment.restoreDialog != null && ((BackupRestoreTask)obj).fragment.restoreDialog.isShowing()) {
                        ((BackupRestoreTask)obj).fragment.restoreDialog.dismiss();
                    }
                    final BackupRestoreFragment fragment5 = ((BackupRestoreTask)obj).fragment;
                    try {
                        // new Handler() binds to the calling thread's Looper, so this post works
                        // only when run() executes on a thread that has one, such as the main
                        // thread; otherwise the inner catch prints the failure.
                        new Handler().postDelayed(new ProgressUpdater(fragment5, 4), 1500L);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            // Sends a request for the clear-cache screen that carries a timestamp taken from the
            // current time and an lt token derived from lastValue, that timestamp and cachePath.
            case 9: {
                final ClearCacheFragment clearCacheFragment = (ClearCacheFragment) obj;
                final int default_MODE = ClearCacheFragment.DEFAULT_MODE;
                try {
                    // Only the epoch millisecond count is used, and that count does not depend on
                    // the locale or time zone passed here.
                    final Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                    timeInMillis = instance.getTimeInMillis();
                    try {
                        // Base64 flag 10 is URL_SAFE plus NO_WRAP, so the token has no line breaks
                        // and uses - and _ in place of + and /. If encryption throws, lt falls
                        // back to an empty string and the request is still sent.
                        lt = Base64.encodeToString(Crypto.encrypt(clearCacheFragment.lastValue + timeInMillis + clearCacheFragment.cachePath, Crypto.getSecretKey()).getBytes(), 10);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        lt = "";
                    }
                    final RequestQueue requestQueue = Assertions.getRequestQueue(clearCacheFragment.getActivity());
                    // The request URL comes from decrypting CatchUpExoPlayerActivity.encodedToken
                    // and joining a second decrypted part; any failure here lands in the outer
                    // catch and nothing is queued.
                    final String concat = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "AES_KEY_PLACEHOLDER".getBytes()).concat(DecryptTask.decrypt("", "".getBytes()));
                    // The same handler class serves as both the success and the error listener, as
                    // two separate instances.
                    final SettingKeyHandler listener = new SettingKeyHandler(clearCacheFragment);
                    final SettingKeyHandler errorListener = new SettingKeyHandler(clearCacheFragment);
                    final MacHeaderRequest req = new MacHeaderRequest(clearCacheFragment, 3, concat, listener, errorListener, timeInMillis, lt, 8);
                    req.retryPolicy = new RetryPolicy(5000, 1);
                    req.shouldCache = false;
                    // The request is queued last, after its retry and cache settings are set, so
                    // the queue sees the final configuration.
                    requestQueue.add(req);
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // After the task completes, a JSON object is built with the MAC, a parent password,
            // the current language and nested MODES and THEMES objects. Its text is encrypted by
            // encryptPayload and sent as the single appdata parameter.
            case 10: {
                final ActionTask task = (ActionTask) obj;
                Log.e(((CatalogSource) task.target).tag, "onPostExecute: DONE.....");
                final CatalogSource catalogSource = (CatalogSource) task.target;
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("skip_services", true);
                    jsonObject.put("mac", catalogSource.macAddress);
                    jsonObject.put("parent_password", "0000");
                    jsonObject.put("language", LocaleHelper.getLanguage(catalogSource.getActivity()));
                    final JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("live-tv", "classicstyle");
                    jsonObject2.put("movies", "movie_classicstyle");
                    jsonObject2.put("tv-series", "series_classicstyle");
                    jsonObject2.put("zapping", "nozapping");
                    final JSONObject jsonObject3 = new JSONObject();
                    jsonObject3.put("classic", "classic0");
                    jsonObject3.put("normal", "normal0");
                    jsonObject.put("MODES", jsonObject2);
                    jsonObject.put("THEMES", jsonObject3);
                    final String encryptPayload = catalogSource.encryptPayload(jsonObject.toString());
                    (catalogSource.requestParams = new HashMap<>()).clear();
                    catalogSource.requestParams.put("appdata", encryptPayload);
                    catalogSource.sendRequest();
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
                // Hides the QR screen's loading image before requesting login details; the
                // listener's owner must be a QrCodeOptionsFragment.
                case 11: {
                final ClickListener listener = (ClickListener)obj;
                ((QrCodeOptionsFragment)listener.owner).loadingImage.setVisibility(View.GONE);
                ((QrCodeOptionsFragment)listener.owner).requestLoginDetails();
                return;
                }
                // Re-enables focus on the ServersFragment held as the DelayedTask2's target.
                case 12: {
                final DelayedTask2 task2 = (DelayedTask2)obj;
                ((ServersFragment)task2.target).isFocusEnabled = true;
                return;
                }
                // Same as case 3, reached through a ServerDialogClickListener's owner.
                case 13:
                    ((SettingActivity)((ServerDialogClickListener)obj).owner.getActivity()).finishIfNoPortals();
                return;

                // Repeats the portal data request with the listener's own retryEnabled flag; case
                // 15 does the same.
                case 14: {
                final ServerResponseListener serverListener = (ServerResponseListener)obj;
                serverListener.service.requestPortalData(serverListener.retryEnabled);
                return;
                }
                 case 15: {
                final ServerResponseListener serverListener2 = (ServerResponseListener)obj;
                serverListener2.service.requestPortalData(serverListener2.retryEnabled);
                return;
                 }
                case 16:
                ((SquarePinField)((AppHelper)obj).primary).getText().clear();
                return;

                case 17:
                ((SquarePinField)((AppHelper)obj).primary).getText().clear();

                return;
                // Sets isClickAllowed true and isAlwaysAllowed false on the series fragment; case
                // 19 is identical.
                case 18: {
                final TvSeriesMainFragment owner = ((EpgLoadTask)obj).owner;
                owner.isClickAllowed = true;
                owner.isAlwaysAllowed = false;
                return;
                }
                case 19: {
                final TvSeriesMainFragment owner2 = ((EpgLoadTask)obj).owner;
                owner2.isClickAllowed = true;
                owner2.isAlwaysAllowed = false;
                return;
                }
                // Starts timeshift playback of the current programme in the M3U activity. It
                // refreshes the date label and progress formatter, reads the programme's start
                // from getCurrentProgramName and its end from programIdMap, moves the seek bar to
                // the start time, and then builds the timeshift URL and opens it on a new thread.
                case 20: {
                final LiveTimeshiftM3uActivity activity = ((EpgResponseHandler)obj).activity;
                activity.isFirstPress = false;
                final String currentProgramName;
                // The end time stays empty when no currentProgram is set or the lookup fails.
                // Splitting it then yields one part, so reading the end time's second part throws
                // in the first try and the case returns before any URL is built.
                String substring = "";
                final String programDate;
                try {
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: CALLEDDDD");
                    // currentDate is parsed with dateFormat and shown with displayDateFormat; a
                    // parse failure ends the case in the catch below.
                    activity.livedate.setText(activity.displayDateFormat.format(activity.dateFormat.parse(activity.currentDate)));
                    activity.progressBar.setValueFormatListener(new EpgResponseHandler(activity));
                    currentProgramName = activity.getCurrentProgramName();
                    try {
                        final ArchiveProgram currentProgram = activity.currentProgram;
                        if (currentProgram != null) {
                            substring = ((ArchiveProgram) activity.programIdMap.get(currentProgram.id)).endTime;
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The programme string is read as a date and a time separated by one space, so
                    // 'D 10:30:15' gives date 'D' and time '10:30:15'.
                    activity.runTimeTv.setText(currentProgramName.split(" ")[1]);
                    Log.d("LiveTimeshiftM3u", "getCurrentProgramstarttime: " + currentProgramName);
                    Log.d("LiveTimeshiftM3u", "getCurrentProgramEndtime: " + substring);
                    final String[] split = currentProgramName.split(" ");
                    final String[] split2 = substring.split(" ");
                    activity.currentTime = split[1];
                    activity.programStartTime = currentProgramName.split(" ")[1];
                    programDate = split[0];
                    final String programEndTime = split2[1];
                    // The time is split on colons, so '10:30:15' gives hours 10, minutes 30 and
                    // seconds 15; a time without three numeric parts throws and ends the case.
                    final String[] split3 = split[1].split(":");
                    activity.hours = Integer.parseInt(split3[0]);
                    activity.minutes = Integer.parseInt(split3[1]);
                    activity.seconds = Integer.parseInt(split3[2]);
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: " + activity.hours);
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: " + activity.minutes);
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: " + activity.seconds);
                    // toMillis takes its arguments in the order seconds, hours, minutes.
                    activity.setSeekBarProgress(activity.toMillis(activity.seconds, activity.hours, activity.minutes));
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The second try rebuilds the start time in the server's zone: the date and
                    // time parts are parsed with inputFormat and formatted by timeZoneInputFormat,
                    // which is set to AppConfig.serverTimezone.
                    activity.timeZoneInputFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.serverTimezone));
                    // hours, minutes and seconds are ints, so 9, 5 and 7 are joined as '9:5:7'
                    // without zero padding.
                    final String format = activity.timeZoneInputFormat.format(activity.inputFormat.parse(programDate + " " + activity.hours + ":" + activity.minutes + ":" + activity.seconds));
                    final String[] split4 = format.split(" ");
                    // startTs keeps the converted date plus the hour and minute joined by a dash,
                    // so 'D 10:30:15' becomes 'D:10-30'; the seconds are dropped.
                    final String startTs = split4[0] + ":" + split4[1].split(":")[0] + "-" + split4[1].split(":")[1];
                    // The duration is taken from the raw start and end strings, not from the
                    // zone-converted start.
                    final int minutesBetween = activity.minutesBetween(currentProgramName, substring);

                    activity.streamExtension = activity.m3u8Format ? "" : "";
                    // The path order is server, /timeshift/, username, password, duration in
                    // minutes, start, and then channelId with streamExtension appended.
                    final String urlName = AppConfig.serverUrl + "/timeshift/" + AppConfig.username + "/" + AppConfig.password + "/" + minutesBetween + "/" + startTs + "/" + activity.channelId + activity.streamExtension;
                    // DelayedTask2 mode 8 receives the URL on its own thread; updateProgramInfo
                    // runs right away without waiting for it.
                    new Thread(new DelayedTask2(8, activity, urlName)).start();
                    activity.updateProgramInfo();
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                }
                case 21:
                // Moves the M3U timeshift activity on to its next programme.
                LiveTimeshiftM3uActivity.playNextProgram(((LiveTimeshiftTask2)obj).activity);
                return;
                // Plays a stream in the M3U timeshift activity from a DelayedTask2 whose payload
                // is the URL; playStream and playStreamCase2 follow the same steps for the two
                // Stalker activities.
                case 22: {
                final DelayedTask2 task3 = (DelayedTask2)obj;
                Log.d("LiveTimeshiftM3u", "=> runstream: " + (String)task3.payload);
                final LiveTimeshiftM3uActivity target = (LiveTimeshiftM3uActivity) task3.target;
                final String mediaPath = (String)task3.payload;
                Format mediaSource;
                try {
                    // The old player is released first, and setupPlayer runs only when that leaves
                    // player null.
                    target.releasePlayer();
                    if (target.player == null) {
                        target.setupPlayer();
                    }
                    final HttpClientBuilder builder = new HttpClientBuilder();
                    final AcceptAllHostnameVerifier hostnameVerifier = new AcceptAllHostnameVerifier(1);
                    // ApiClient.areEqual receives the new verifier and the builder's current
                    // option before the option is replaced.
                    ApiClient.areEqual(hostnameVerifier, builder.option);
                    builder.option = hostnameVerifier;
                    // Only https URLs get the activity's SSL setup applied to the builder; other
                    // URLs use it as it is.
                    if (mediaPath.startsWith("https://")) {
                        target.setupSslSocketFactory(builder);
                    }
                    final HttpClient client = new HttpClient(builder);
                    final BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
                    final String emptyA = AppConfig.emptyA;
                    final HttpDataSourceFactory clientStore = new HttpDataSourceFactory(client);
                    // Data source chain: an HttpClient from the builder, wrapped by
                    // HttpDataSourceFactory, then by PlayerFactory together with the activity and
                    // a bandwidth meter.
                    final PlayerFactory dataSourceFactory = new PlayerFactory(target, bandwidthMeter, clientStore);
                    new LoadControlFactory().configure();
                    // getLastPathSegment returns null for a URL without a path, which makes the
                    // contains checks throw and sends the case to its catch.
                    final String lastPathSegment = Uri.parse(mediaPath).getLastPathSegment();
                    // The last path segment picks the source type: the first marker test gives
                    // HLS, the second DASH, and anything else a RemoteMediaSource.
                    if (lastPathSegment.contains("") || lastPathSegment.contains("") || lastPathSegment.contains("") || lastPathSegment.contains("")) {
                        final Base64Alphabets alphabets = new Base64Alphabets();
                        final HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                        factory.b = alphabets;
                        mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(mediaPath)));
                    } else if (lastPathSegment.contains("") || lastPathSegment.contains("")) {
                        mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(mediaPath)));
                    } else {
                        final LoadControlFactory loadControlFactory = new LoadControlFactory();
                        final ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory);
                        final DrmSessionProvider sessionStore = new DrmSessionProvider();
                        final TimeFormatter timeFormatter = new TimeFormatter(-1);
                        final MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(mediaPath));
                        mediaItem.source.getClass();
                        mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, clickDispatcher, sessionStore.get(mediaItem), timeFormatter, 1048576);
                    }
                    // The source is applied, with autoplay, only while the activity is still
                    // active; otherwise the built source is simply dropped.
                    if (target.isActive) {
                        target.player.setSource(mediaSource);
                        target.player.setAutoPlay(true);
                    }
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // Failures are only logged, and the player stays in whatever state the release
                    // and setup steps left it.
                    Log.d("LiveTimeshiftM3u", "playStreamError: " + e.getMessage());
                    return;
                }
                }
                // Unlocks input on the Stalker activity and resumes timeshift; case 27 does the
                // same from a DataFetchTask.
                case 23: {
                final LiveTimeshiftStalkerActivity activity2 = ((LiveEpgListener)obj).activity;
                activity2.isInputLocked = false;
                LiveTimeshiftStalkerActivity.resumeTimeShift(activity2);
                return;
                }
                case 24:
                // The holder's activity is cast to LiveTimeshiftStalkerActivity and moved on to
                // its next programme.
                LiveTimeshiftStalkerActivity.playNextProgram((LiveTimeshiftStalkerActivity)((ActivityRunnable)obj).activity);
                return;
                case 25:
                // Starts a stream in the Stalker activity using this object's own DelayedTask2
                // payload.
                playStream();

                return;
                case 26:
                // Only on API 26 and above, the channel is reopened in
                // LiveTimeshiftStalkerCase2Activity: its id, name, archive data, description,
                // category, logo and number are copied into extras, the new activity starts and
                // this one finishes. Below 26 nothing happens.
                if (Build.VERSION.SDK_INT >= 26) {
                    final TaskDispatcher dispatcher = (TaskDispatcher) obj;
                    final LiveTimeshiftStalkerActivity activity3 = (LiveTimeshiftStalkerActivity) dispatcher.target;
                    final Intent intent = new Intent(activity3, LiveTimeshiftStalkerCase2Activity.class);
                    intent.putExtra("chid", ((LiveTimeshiftStalkerActivity)dispatcher.target).channelId);
                    intent.putExtra("chName", ((LiveTimeshiftStalkerActivity)dispatcher.target).channelName);
                    intent.putExtra("chArchive", ((LiveTimeshiftStalkerActivity)dispatcher.target).archiveInfo);
                    intent.putExtra("chArchiveDuration", ((LiveTimeshiftStalkerActivity)dispatcher.target).archiveDuration);
                    intent.putExtra("chDesc", ((LiveTimeshiftStalkerActivity)dispatcher.target).channelDescription);
                    intent.putExtra("", ((LiveTimeshiftStalkerActivity)dispatcher.target).categoryName);
                    intent.putExtra("chlogo", ((LiveTimeshiftStalkerActivity)dispatcher.target).channelLogoUrl);
                    intent.putExtra("chNum", ((LiveTimeshiftStalkerActivity)dispatcher.target).channelNumber);
                    ((LiveTimeshiftStalkerActivity)dispatcher.target).startActivity(intent);
                    ((LiveTimeshiftStalkerActivity)dispatcher.target).finish();
                }
                return;
                case 27: {
                final LiveTimeshiftStalkerActivity activity4 = ((DataFetchTask)obj).activity;
                activity4.isInputLocked = false;
                LiveTimeshiftStalkerActivity.resumeTimeShift(activity4);
                return;
                }
                case 28:
                // Moves the Case2 activity on to its next programme.
                LiveTimeshiftStalkerCase2Activity.playNextProgram(((LiveTimeshiftTask)obj).activity);
                return;
            default:
                // Any taskId without its own case, such as 29 or -1, plays a stream in the Case2
                // activity.
                playStreamCase2();
                return;
        }
    }

    /**
     * Stalker counterpart of case 22. The payload must be a DelayedTask2 whose target is a
     * LiveTimeshiftStalkerActivity and whose payload is the URL; the casts sit before the try, so
     * a mismatch escapes run().
     */
    private void playStream() {
        final DelayedTask2 task = (DelayedTask2) this.payload;
        Log.d("LiveTimeshiftStalker", "=> runstream: " + (String) task.payload);
        LiveTimeshiftStalkerActivity target = (LiveTimeshiftStalkerActivity) task.target;
        String mediaPath = (String) task.payload;
        Format mediaSource;
        try {
            // Release comes before setup, so the new source never goes to the previous player
            // instance.
            target.releasePlayer();
            if (target.player == null) {
                target.setupPlayer();
            }
            HttpClientBuilder builder = new HttpClientBuilder();
            // Same option swap as case 22, but with AllowAllHostnameVerifier3, and configureSsl is
            // used for https URLs.
            AllowAllHostnameVerifier3 hostnameVerifier = new AllowAllHostnameVerifier3(1);
            ApiClient.areEqual(hostnameVerifier, builder.option);
            builder.option = hostnameVerifier;
            if (mediaPath.startsWith("https://")) {
                target.configureSsl(builder);
            }

            HttpClient client = new HttpClient(builder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String emptyA = AppConfig.emptyA;
            HttpDataSourceFactory clientStore = new HttpDataSourceFactory(client);
            PlayerFactory dataSourceFactory = new PlayerFactory(target, bandwidthMeter, clientStore);
            new LoadControlFactory().configure();
            String lastPathSegment = Uri.parse(mediaPath).getLastPathSegment();
            // The same marker test on the last path segment picks HLS, DASH or a
            // RemoteMediaSource.
            if (lastPathSegment.contains("") || lastPathSegment.contains("") || lastPathSegment.contains("") || lastPathSegment.contains("")) {
                Base64Alphabets alphabets = new Base64Alphabets();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.b = alphabets;
                mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(mediaPath)));
            } else if (lastPathSegment.contains("") || lastPathSegment.contains("")) {
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(mediaPath)));
            } else {
                LoadControlFactory loadControlFactory = new LoadControlFactory();
                ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory);
                DrmSessionProvider sessionStore = new DrmSessionProvider();
                TimeFormatter timeFormatter = new TimeFormatter(-1);
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(mediaPath));
                mediaItem.source.getClass();
                mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, clickDispatcher, sessionStore.get(mediaItem), timeFormatter, 1048576);
            }
            // The source and autoplay are applied only while the activity is still active.
            if (target.isActive) {
                target.player.setSource(mediaSource);
                target.player.setAutoPlay(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LiveTimeshiftStalker", "playStreamError: " + e.getMessage());
        }
    }

    /**
     * Variant for LiveTimeshiftStalkerCase2Activity: a missing player is created with initPlayer,
     * and https URLs pass through trustAllCertificates on the builder before the data sources are
     * built.
     */
    private void playStreamCase2() {
        final DelayedTask2 task = (DelayedTask2) this.payload;
        LiveTimeshiftStalkerCase2Activity target = (LiveTimeshiftStalkerCase2Activity) task.target;
        String mediaPath = (String) task.payload;
        Format mediaSource;
        try {
            // This log line runs inside the try, after the casts, so a wrong payload type throws
            // before anything is logged.
            Log.d("LiveTimeshiftStalker", "playStream: " + mediaPath);
            target.releasePlayer();
            if (target.player == null) {
                target.initPlayer();
            }
            HttpClientBuilder builder = new HttpClientBuilder();
            AcceptAllHostnameVerifier hostnameVerifier = new AcceptAllHostnameVerifier(1);
            ApiClient.areEqual(hostnameVerifier, builder.option);
            builder.option = hostnameVerifier;
            if (mediaPath.startsWith("https://")) {
                target.trustAllCertificates(builder);
            }

            HttpClient client = new HttpClient(builder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String emptyA = AppConfig.emptyA;
            HttpDataSourceFactory clientStore = new HttpDataSourceFactory(client);
            PlayerFactory dataSourceFactory = new PlayerFactory(target, bandwidthMeter, clientStore);
            new LoadControlFactory().configure();
            String lastPathSegment = Uri.parse(mediaPath).getLastPathSegment();
            // Same source-type choice as the other two play paths: HLS, then DASH, otherwise a
            // RemoteMediaSource.
            if (lastPathSegment.contains("") || lastPathSegment.contains("") || lastPathSegment.contains("") || lastPathSegment.contains("")) {
                Base64Alphabets alphabets = new Base64Alphabets();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.b = alphabets;
                mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(mediaPath)));
            } else if (lastPathSegment.contains("") || lastPathSegment.contains("")) {
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(mediaPath)));
            } else {
                LoadControlFactory loadControlFactory = new LoadControlFactory();
                ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory);
                DrmSessionProvider sessionStore = new DrmSessionProvider();
                TimeFormatter timeFormatter = new TimeFormatter(-1);
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(mediaPath));
                mediaItem.source.getClass();
                mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, clickDispatcher, sessionStore.get(mediaItem), timeFormatter, 1048576);
            }
            // Playback starts only if the activity is still active once the source is ready.
            if (target.isActive) {
                target.player.setSource(mediaSource);
                target.player.setAutoPlay(true);
            }
        } catch (Exception e) {
            // Failures are printed and logged under the Stalker tag; nothing is retried.
            e.printStackTrace();
            Log.d("LiveTimeshiftStalker", "playStreamError: " + e.getMessage());
        }
    }
}
