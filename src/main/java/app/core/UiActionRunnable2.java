/*
 * Carries an action number and a target object and, when run, performs one UI step chosen by that
 * number. It casts target to the type that step expects, so whoever creates it must pair each
 * number with the matching object. Steps include starting radio or movie playback, relaunching
 * settings or restarting the app, entering fullscreen, resizing video and loading player logos
 * with Glide. Others open the catch-up player from the TV guide, filter M3U channels by a search
 * query, or build an ExoPlayer source for a stream URL. Only some steps sit in try blocks, so
 * elsewhere a wrong target type throws out of run.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.CatchupNewPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.TvGuideActivity;
import com.jalvorio.modernz.TvSeriesDetailActivity;
import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.Vector;

public final class UiActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run; numbers without a case, such as those above 28 or below 0, fall
     * to the default and clear the pin field.
     */
    public final int action;
    /**
     * Its type depends on action, e.g. StalkerTask for 0, SettingsAction for 2 to 4, ApiClient for
     * 5, 23 and the default, and SystemUiListener for 8, 13, 15 and 25.
     */
    public final Object target;

    public UiActionRunnable2(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Empties the SquarePinField held in the ApiClient's first field, the same work action 23 does
     * inline; the target must be an ApiClient.
     */
    private void clearPinField() {
        SquarePinField squarePinField = (SquarePinField) ((ApiClient) this.target).first;
        squarePinField.getText().clear();
    }

    @Override // java.lang.Runnable
    public final void run() {
        Format format;
        ImageRequest3 w;
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The task's context must be a RadioPlayerActivity and its value a String.
                StalkerTask stalkerTask = (StalkerTask) obj;
                RadioPlayerActivity radioPlayerActivity = (RadioPlayerActivity) stalkerTask.context;
                String str = (String) stalkerTask.value;
                // Playback starts only while DeviceInfo.lastErrorCode is 0. In any other state the request
                // is dropped without notice.
                if (DeviceInfo.lastErrorCode == 0) {
                    radioPlayerActivity.startPlayback(str);
                    return;
                }
                return;
            case 1:
                TaskDispatcher dispatcher = (TaskDispatcher) obj;
                // Relaunches SettingActivity with langListPosition from dispatcher.arg and
                // finishes the current instance. Both transition animations are passed as 0, so
                // the swap shows no animation.
                Intent intent = new Intent((SettingActivity) dispatcher.target, SettingActivity.class);
                intent.putExtra("langListPosition", dispatcher.arg);
                ((SettingActivity) dispatcher.target).startActivity(intent);
                ((SettingActivity) dispatcher.target).finish();
                ((SettingActivity) dispatcher.target).overridePendingTransition(0, 0);
                return;
            case 2:
                // Restarts the app: the launch intent's component is started as the root of a
                // fresh task, then the process exits with status 0. If the package has no launch
                // intent, getComponent is called on null; the exception is printed and the app
                // keeps running.
                try {
                    Context applicationContext = ((SettingsAction) obj).activity.getApplicationContext();
                    applicationContext.startActivity(Intent.makeRestartActivityTask(applicationContext.getPackageManager().getLaunchIntentForPackage(applicationContext.getPackageName()).getComponent()));
                    Runtime.getRuntime().exit(0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // Same restart as action 2, reached with another action number.
                try {
                    Context applicationContext2 = ((SettingsAction) obj).activity.getApplicationContext();
                    applicationContext2.startActivity(Intent.makeRestartActivityTask(applicationContext2.getPackageManager().getLaunchIntentForPackage(applicationContext2.getPackageName()).getComponent()));
                    Runtime.getRuntime().exit(0);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 4:
                SettingActivity settingActivity = ((SettingsAction) obj).activity;
                String str2 = SettingActivity.defaultPortalName;
                settingActivity.syncFromServer(false);
                return;
            case 5:
                // Closes the dialog kept in the ApiClient's third field; a null field is ignored.
                Dialog dialog = (Dialog) ((ApiClient) obj).third;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 6:
            case 7:
                // Actions 6 and 7 share this branch, and both only reset AppConfig.flagSwitch.
                AppConfig.flagSwitch = false;
                return;
            case 8:
                // Actions 8, 13, 15 and 25 share this step across four activity classes. The cast
                // must match the activity stored in the SystemUiListener, or run throws
                // ClassCastException.
                HomeActivity.enterFullscreen((StalkerTvSeriesDetailActivity) ((SystemUiListener) obj).activity);
                return;
            case 9:
                // Selects the last-watched episode by finding cachedSubtitle in episodeUrls. If it
                // is not found, indexOf gives -1 and the first episode is selected instead.
                if (StalkerTvSeriesDetailActivity.savedEpisode != null && !StalkerTvSeriesDetailActivity.savedEpisode.isEmpty()) {
                    Log.d("MoviesVivaDramaDetailAc", "lastEpisode: " + StalkerTvSeriesDetailActivity.savedEpisode);
                    int indexOf = ((StalkerTvSeriesDetailActivity) ((PlaybackLoadTask) obj).host).episodeUrls.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                    // The raw index is logged, so -1 appears in the log even though the selection
                    // below falls back to 0.
                    CommonHelpers.logConcatenatedInt("lastEpisodeIndex: ", indexOf, "MoviesVivaDramaDetailAc");
                    ((StalkerTvSeriesDetailActivity) ((PlaybackLoadTask) obj).host).episodesGridView.setSelection(Math.max(indexOf, 0));
                    ((StalkerTvSeriesDetailActivity) ((PlaybackLoadTask) obj).host).episodesGridView.requestFocus();
                    return;
                }
                ((StalkerTvSeriesDetailActivity) ((PlaybackLoadTask) obj).host).episodesGridView.setSelection(0);
                return;
            case 10:
                // The URL comes from the launch info, while channel number, name, category, time
                // and the duration extra come from the guide activity's current fields.
                CatchupLaunchInfo catchupLaunchInfo = (CatchupLaunchInfo) obj;
                TvGuideActivity tvGuideActivity = (TvGuideActivity) catchupLaunchInfo.activity;
                String str3 = catchupLaunchInfo.url;
                tvGuideActivity.getClass();
                // The player title joins baseName, channelCategory and selectedDate with no
                // separator, e.g. "Match" + "Sports" + "20:00" gives "MatchSports20:00". orgName
                // keeps baseName alone.
                String str4 = catchupLaunchInfo.baseName + tvGuideActivity.channelCategory + tvGuideActivity.selectedDate;
                Log.d("TvGuideActivity", "openPlayer: " + str4);
                Intent intent2 = new Intent(tvGuideActivity, CatchupNewPlayerActivity.class);
                intent2.putExtra("url", str3);
                intent2.putExtra("description", catchupLaunchInfo.description);
                intent2.putExtra("logo", catchupLaunchInfo.logo);
                intent2.putExtra("name", str4);
                intent2.putExtra("orgName", catchupLaunchInfo.baseName);
                intent2.putExtra("vodOrSeries", "vod");
                intent2.putExtra("chNumberIs", tvGuideActivity.channelNumber);
                intent2.putExtra("chNameIs", tvGuideActivity.channelName);
                intent2.putExtra("chCategory", tvGuideActivity.channelCategory);
                intent2.putExtra("selProgramTime", tvGuideActivity.selectedDate);
                intent2.putExtra("selProgramDuration", tvGuideActivity.retryCount);
                // vodOrSeries is fixed to "vod" for every catch-up launch from this step.
                tvGuideActivity.startActivity(intent2);
                return;
            case 11:
                ((TvGuideActivity) ((AppAsyncTask) obj).target).firstLoad = true;
                return;
            case 12:
                // If backButton is not yet bound, the exception is printed and nothing else
                // changes; action 14 does the same for the other series detail activity.
                try {
                    ((TvSeriesDetailActivity) obj).backButton.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 13:
                HomeActivity.enterFullscreen((TvSeriesDetailActivity) ((SystemUiListener) obj).activity);
                return;
            case 14:
                try {
                    ((TvSeriesOldStalkerDetailActivity) obj).backButton.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 15:
                HomeActivity.enterFullscreen((TvSeriesOldStalkerDetailActivity) ((SystemUiListener) obj).activity);
                return;
            case 16:
                VlcM3uMoviesPlayerActivity vlcM3uMoviesPlayerActivity = (VlcM3uMoviesPlayerActivity) ((LayoutChangeListener) obj).activity;
                int i2 = VlcM3uMoviesPlayerActivity.defaultFlags;
                // Actions 16, 18 and 21 each forward a layout change to a resize method of their
                // player activity; only the activity type differs.
                vlcM3uMoviesPlayerActivity.resizeVideoSurface();
                return;
            case 17:
                try {
                    // The logo loads only while the activity's visibility flag is set, so no Glide
                    // request starts for a hidden one. The image is requested at 375 by 150
                    // pixels, and ImageLoadCallback2 with index 7 watches the result. Actions 19
                    // and 22 repeat this with indexes 8 and 10. Any exception from starting the
                    // load is printed.
                    if (((VodResponseListener) obj).activity.visibleActive) {
                        w = Glide.with(((VodResponseListener) obj).activity).load(((VodResponseListener) obj).activity.languageText).override(375, 150);
                        w.addListener(new ImageLoadCallback2(7, this));
                        w.into(((VodResponseListener) obj).activity.logoView);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 18:
                VlcNewMoviesPlayerActivity newMoviesPlayerActivity = (VlcNewMoviesPlayerActivity) ((LayoutChangeListener) obj).activity;
                int i3 = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                newMoviesPlayerActivity.updateVideoSize();
                return;
            case 19:
                try {
                    if (((MovieInfoCallback) obj).activity.isResumed) {
                        w = Glide.with(((MovieInfoCallback) obj).activity).load(((MovieInfoCallback) obj).activity.titleText).override(375, 150);
                        w.addListener(new ImageLoadCallback2(8, this));
                        w.into(((MovieInfoCallback) obj).activity.logoView);
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 20:
                // Reads the channel from extra, the resolved link from result and a key that is
                // passed on as openMovie's last argument.
                MovieLoadTask movieLoadTask = (MovieLoadTask) obj;
                VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity = (VlcNewMoviesPlayerActivity) movieLoadTask.target;
                Channel channel = (Channel) movieLoadTask.extra;
                // result and key are cast to String outside any try, so a value of another type
                // throws out of run.
                String str5 = (String) movieLoadTask.result;
                String str6 = (String) movieLoadTask.key;
                vlcNewMoviesPlayerActivity.getClass();
                // The same DeviceInfo.lastErrorCode gate as action 0. Nothing opens in any other state.
                if (DeviceInfo.lastErrorCode == 0) {
                    // Falls back to the channel's own command when no resolved link is given
                    vlcNewMoviesPlayerActivity.openMovie(str5 == null || str5.isEmpty() ? channel.cmd : str5, channel.description, channel.logoUrl, channel.name, str6);
                    return;
                }
                return;
            case 21:
                VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity = (VlcTvSeriesPlayerActivity) ((LayoutChangeListener) obj).activity;
                int i4 = VlcTvSeriesPlayerActivity.NO_FLAGS;
                vlcTvSeriesPlayerActivity.updateVideoLayout();
                return;
            case 22:
                try {
                    if (((VlcTvSeriesCallback) obj).activity.isActivityVisible) {
                        w = Glide.with(((VlcTvSeriesCallback) obj).activity).load(((VlcTvSeriesCallback) obj).activity.cachedGenre).override(375, 150);
                        w.addListener(new ImageLoadCallback2(10, this));
                        w.into(((VlcTvSeriesCallback) obj).activity.playerLogoImage);
                        return;
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 23:
                SquarePinField squarePinField = (SquarePinField) ((ApiClient) obj).first;
                // Same as clearPinField and the default branch.
                squarePinField.getText().clear();
                return;
            case 24:
                try {
                    // Runs only when isSearchDialogShown is set. Otherwise the step schedules
                    // SearchUiRunnable 0 after 300 ms and returns without touching the list.
                    if (((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).isSearchDialogShown) {
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).isSearchDialogShown = true;
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).lastUrl = ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).searchEdit.getText().toString();
                        // An empty query restores the whole list by copying loadedChannels back
                        // into channels.
                        if (((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).lastUrl.length() == 0) {
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channels.clear();
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channels.addAll(((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).loadedChannels);
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).isAutoRefresh = false;
                            // new Handler() posts to the looper of the thread running this step,
                            // so that thread must have one; the exception otherwise is caught
                            // below.
                            new Handler().postDelayed(new SearchUiRunnable(this, 1), 300L);
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).delayChannelFocus();
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channelAdapter.notifyDataSetChanged();
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channelList.invalidate();
                        } else {
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channels.clear();
                            // Keeps streams whose category is non-null and not adult and whose
                            // name contains the query, ignoring case, e.g. "bbc" matches "BBC
                            // One". Streams with a null name are skipped.
                            for (LiveStream liveStream : (Vector<LiveStream>) ContentStore.categories) {
                                String str7 = liveStream.categoryName;
                                // The adult check looks at the category name, so every stream in
                                // such a category is dropped whatever its own name is.
                                if (str7 != null && !((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).isAdultChannel(str7) && liveStream.name != null && liveStream.name.toLowerCase().contains(((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).lastUrl.toString().toLowerCase())) {
                                    ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channels.add(liveStream);
                                }
                            }
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).isAutoRefresh = false;
                            // Both branches clear isAutoRefresh and schedule a SearchUiRunnable
                            // after 300 ms: index 1 after a reset and index 2 after a filter.
                            new Handler().postDelayed(new SearchUiRunnable(this, 2), 300L);
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).delayChannelFocus();
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channelAdapter.notifyDataSetChanged();
                            ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channelList.invalidate();
                        }
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channelList.setSelectedPosition(0);
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).catChanLayout.setVisibility(View.VISIBLE);
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).categoryLayout.setVisibility(View.GONE);
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).subCatLayout.setVisibility(View.GONE);
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channelLayout.setVisibility(View.VISIBLE);
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).catChanIcon.setVisibility(View.VISIBLE);
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).catChanDetailLayout.setVisibility(View.VISIBLE);
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).loadCatChanIcon();
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).epgInfoLayout.setVisibility(View.GONE);
                    } else {
                        new Handler().postDelayed(new SearchUiRunnable(this, 0), 300L);
                        return;
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
                // Group info is hidden when the list ends empty, e.g. for a query that matches
                // nothing, and shown only if it is currently GONE; any error here is dropped
                // silently.
                try {
                    if (((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channels == null || ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).channels.isEmpty()) {
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).setGroupInfoVisible(false);
                        return;
                    } else if (((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).groupInfoLayout.getVisibility() == View.GONE) {
                        ((XModernM3uTvActivity) ((TextChangeWatcher) obj).target).setGroupInfoVisible(true);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
            case 25:
                HomeActivity.enterFullscreen((XModernM3uTvActivity) ((SystemUiListener) obj).activity);
                return;
            case 26:
                WorkerTask workerTask = (WorkerTask) obj;
                XModernM3uTvActivity xModernM3uTvActivity = (XModernM3uTvActivity) workerTask.target;
                // A null payload throws at startsWith inside the try, so it is printed and nothing
                // plays.
                String str8 = (String) workerTask.payload;
                xModernM3uTvActivity.getClass();
                try {
                    // With zapping enabled, the video layout is made visible before loading.
                    if (xModernM3uTvActivity.isZappingEnabled) {
                        View view = xModernM3uTvActivity.videoViewLayout;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    // The player is created on first use and stopped before the new source is
                    // built, so the old stream ends even when the new one is not started below.
                    if (xModernM3uTvActivity.exoPlayer == null) {
                        xModernM3uTvActivity.initPlayer();
                    }
                    xModernM3uTvActivity.exoPlayer.stop();
                    // A fresh client builder is made for each stream, so settings applied for one
                    // URL do not carry over to the next.
                    HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                    // Only https URLs get the activity's SSL socket factory applied to the client
                    // builder.
                    if (str8.startsWith("https://")) {
                        xModernM3uTvActivity.applySslSocketFactory(httpClientBuilder);
                    }
                    HttpClient httpClient = new HttpClient(httpClientBuilder);
                    BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();
                    String str9 = AppConfig.configValue;
                    HttpDataSourceFactory httpCategoryStore = new HttpDataSourceFactory(httpClient);
                    // Built on the HTTP client above and passed to each of the three source
                    // builders below.
                    PlayerFactory playerFactory = new PlayerFactory(xModernM3uTvActivity, bandwidthMeterImpl, httpCategoryStore);
                    new LoadControlFactory().create();
                    // Picks HLS, DASH or progressive playback from the URL's last path segment
                    String lastPathSegment = Uri.parse(str8).getLastPathSegment();
                    if (lastPathSegment == null) {
                        lastPathSegment = "";
                    }
                    // The checks match only all-lowercase or all-uppercase extensions. A URL with
                    // no path segment is played as a progressive stream.
                    if (!lastPathSegment.contains("m3u8") && !lastPathSegment.contains("m3u") && !lastPathSegment.contains("M3U8") && !lastPathSegment.contains("M3U")) {
                        if (!lastPathSegment.contains("mpd") && !lastPathSegment.contains("MPD")) {
                            LoadControlFactory loadControlFactory = new LoadControlFactory();
                            ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory);
                            DrmSessionProvider categoryStore = new DrmSessionProvider();
                            TimeFormatter timeFormatter = new TimeFormatter(-1);
                            MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(str8));
                            MediaItemSource mediaItemSource = mediaItem.properties;
                            mediaItemSource.getClass();
                            format = new RemoteMediaSource(mediaItem, playerFactory, clickDispatcher, categoryStore.get(mediaItem), timeFormatter, 1048576);
                        } else {
                            format = new DashMediaSource.Factory(playerFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(str8)));
                        }
                    } else {
                        Base64Alphabets base64Alphabets = new Base64Alphabets();
                        // The HLS factory gets one extra setting from a new Base64Alphabets before
                        // building.
                        HlsMediaSource.Factory hlsMediaSource$Factory = new HlsMediaSource.Factory(playerFactory);
                        hlsMediaSource$Factory.b = base64Alphabets;
                        format = hlsMediaSource$Factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(str8)));
                    }
                    // When isVisibleToUser is false, the source is dropped and the player stays
                    // stopped. Otherwise playback starts once the source is ready.
                    if (xModernM3uTvActivity.isVisibleToUser) {
                        xModernM3uTvActivity.exoPlayer.setMediaSource(format);
                        xModernM3uTvActivity.exoPlayer.setPlayWhenReady(true);
                        return;
                    }
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 27:
                try {
                    // Copies apiToken into the stream's extra field and refreshes
                    // recallChannelAdapter so its rows redraw; nothing happens when the stream or
                    // the adapter is null.
                    if (((ShortEpgTask) obj).secondary != null && ((XModernM3uTvActivity) ((ShortEpgTask) obj).host).recallChannelAdapter != null) {
                        ((LiveStream) ((ShortEpgTask) obj).secondary).extra = ((XModernM3uTvActivity) ((ShortEpgTask) obj).host).apiToken;
                        ((XModernM3uTvActivity) ((ShortEpgTask) obj).host).recallChannelAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
            case 28:
                ((PlaylistSyncTask) obj).activity.finish();
                return;
            default:
                // Any number without a case lands here and clears the pin field, like action 23.
                clearPinField();
                return;
        }
    }
}
