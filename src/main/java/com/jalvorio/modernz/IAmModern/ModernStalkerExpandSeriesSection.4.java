package com.jalvorio.modernz.IAmModern;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import app.core.AppConfig;
import app.core.BooleanCallback;
import app.core.BufferSettings;
import app.core.ChannelRegistry;
import app.core.CodeModeTable;
import app.core.CommonUtils;
import app.core.EpisodeInfoDialog;
import app.core.EpisodeListCallback;
import app.core.EpisodeListCallback2;
import app.core.EpisodesAdapter2;
import app.core.ExpandSectionItemClickListener;
import app.core.ExpandSeriesKeyListener;
import app.core.FadeOutClickListener7;
import app.core.FilterEntry;
import app.core.HistoryDatabase;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.InfoRequest;
import app.core.MultiTypeArrayAdapter;
import app.core.NetworkQueue;
import app.core.OptionItem;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerDefaults;
import app.core.PlayerEventListener2;
import app.core.PlayerEventListener6;
import app.core.PlayerStateHandler;
import app.core.RecentDatabase;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.RequestRetryPolicy;
import app.core.ResultListener3;
import app.core.SectionFocusListener3;
import app.core.SeriesActionClickListener;
import app.core.SeriesCallback;
import app.core.SeriesCategory;
import app.core.SeriesClickListener;
import app.core.SeriesEntry;
import app.core.SeriesFadeOutClickListener2;
import app.core.SeriesResponseHandler5;
import app.core.SeriesSpinnerListener2;
import app.core.SeriesUiTask;
import app.core.TimeFormatter;
import app.core.UpdateCallback;
import app.core.VideoItem;
import app.core.VideoPlayer;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Activity that shows series categories and episodes and plays them through both an
 * ExoPlayer-based VideoPlayer and a libVLC MediaPlayer. The listener classes created here receive
 * this activity and its public fields.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, SeriesCallback, Refreshable2, ResultListener3, IndexCallback, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, EpisodeListCallback, Releasable, EpisodeListCallback2 {
    public RelativeLayout mainMenuLayout;
    public String macAddress;
    public TextView titleView;
    public ImageView forwardButton;
    public String categoryId;
    public TextView descriptionView;
    public ImageView backwardButton;
    public int currentIndex;
    public ImageView menuIcon;
    public ImageView backdropImage;
    public RelativeLayout controlsLayout;
    public SurfaceView videoSurface;
    public TextView currentTimeView;
    public String seriesTitle;
    public TextView remainingTimeView;
    public int pendingSeek;
    public boolean forwardActive;
    public ImageView logoView;
    public VideoItem currentEpisode;
    /**
     * Accumulated seek offset in seconds, relative to seekBasePosition. targetPosition is in
     * milliseconds.
     */
    public int seekOffsetSeconds;
    public boolean backwardActive;
    public ImageView iconImage;
    public boolean isFastForwarding;
    public long seekBasePosition;
    public ImageView favoriteIcon;
    public boolean useSavedPosition2;
    public HistoryDatabase historyDatabase;
    public TimeFormatter timeFormatter;
    public VideoPlayer mediaPlayer2;
    public ListView channelList;
    public PlayerView playerView;
    public MultiTypeArrayAdapter channelAdapter;
    public RearrangeLiveTvChannels episodeList;
    public EpisodesAdapter2 episodeAdapter;
    public ListView episodeList2;
    public LinearLayout actionLayout;
    public PlayerEventListener6 playbackTimer;
    public DefaultTimeBar seekBar;
    public boolean fastForwardActive;
    public boolean isLive;
    public GifImageView loadingGif;
    public NetworkQueue requestQueue;
    public LinearLayout optionLayout1;
    public LinearLayout audioTrackLayout;
    public long lastSeekTime;
    public LinearLayout optionLayout3;
    public MultiTypeArrayAdapter sideAdapter;
    public LinearLayout aspectRatioLayout;
    public MultiTypeArrayAdapter optionsAdapter;
    public LinearLayout controlsRow;
    public LinearLayout resumeLayout;
    public ArrayList historyItems;
    public TextView castText;
    public LinearLayout audioLayout;
    public ArrayList seasonItems;
    public boolean autoPlayEnabled;
    public TextView clockView;
    public boolean isAutoResume;
    public String episodeKey;
    public ImageView backdropView;
    public LinearLayout seekBarLayout;
    public TextView timeView;
    public ImageView nextButton;
    public TextView durationView;
    public ImageView favoriteButton;
    public TextView ratingView;
    public RelativeLayout controlsLayout3;
    public EditText searchInput;
    public final Vector audioTracks;
    public final Vector downloadedEpisodes;
    public final ArrayList episodeItems;
    public final String configKey;
    public final ArrayList audioTrackList;
    public String currentTitle;
    public String currentCategory;
    public String currentSeason;
    public String currentGenre;
    public String selectedLanguage;
    public RecentDatabase dataSource;
    public long lastUpdateTime;
    public boolean controlsReady;
    public boolean detailOpen;
    /**
     * Seconds moved per backward press in seekAndRefreshTime: 0, 2, 4, 8, 16 or 32, depending on
     * playbackSpeed.
     */
    public int maxVisibleItems;
    public boolean menuHidden;
    public long savedSeekPosition;
    public long targetPosition;
    public float playbackSpeed;
    public final float defaultSpeed;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;
    public boolean isBusy;
    public boolean controlsHidden2;
    public final SeriesUiTask hideControlsTask;
    public String nextImageUrl;
    public FrameLayout videoContainer;
    public MediaPlayer vlcPlayer;
    public int videoHeight;
    public int videoWidth;
    public int visibleHeight;
    public int visibleWidth;
    public int sarNum;
    public int sarDen;
    public final HashMap episodeCache;
    public String currentMediaUrl;
    public String categoryId2;
    public boolean isPrepared;
    public final ArrayList episodeTitles;
    public String currentEpisodeTitle;
    public int episodeIndex;

    // Moves the seek target back by the step of the current playback speed and updates the time labels.
    public static void seekAndRefreshTime(ModernStalkerExpandSeriesSection section) {
        try {
            // Without an ExoPlayer-side player there is nothing to seek, so playback is restarted
            // instead.
            if (section.mediaPlayer2 == null) {
                section.restartPlayback();
                return;
            }
            section.isBusy = true;
            section.pendingSeek = 0;
            // On a switch from forward to backward, the base becomes the saved forward target if a
            // forward seek was running. Otherwise it is the player's current position. The forward
            // flag is then dropped.
            if (section.fastForwardActive) {
                if (section.isFastForwarding) {
                    section.seekBasePosition = section.savedSeekPosition;
                    long j = section.seekBasePosition;
                    Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(j));
                } else {
                    Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in else");
                    section.seekBasePosition = section.mediaPlayer2.getCurrentPosition();
                }
                section.fastForwardActive = false;
            }
            section.isFastForwarding = false;
            section.useSavedPosition2 = true;
            // This uses exact float comparison, so playbackSpeed must hold one of these field
            // values. Any other value leaves maxVisibleItems unchanged from the previous call.
            float f = section.playbackSpeed;
            if (f == section.defaultSpeed) {
                section.maxVisibleItems = 0;
            } else if (f == section.speed2x) {
                section.maxVisibleItems = 2;
            } else if (f == section.speed4x) {
                section.maxVisibleItems = 4;
            } else if (f == section.speed8x) {
                section.maxVisibleItems = 8;
            } else if (f == section.speed16x) {
                section.maxVisibleItems = 16;
            } else if (f == section.speed32x) {
                section.maxVisibleItems = 32;
            }
            // Visibility 0 is VISIBLE. The first press shows the seek bar and schedules
            // hideControlsTask after 100 ms; later presses only move the target.
            if (section.seekBarLayout.getVisibility() != 0) {
                section.controlsHidden2 = false;
                new Handler().postDelayed(section.hideControlsTask, 100L);
                section.lastSeekTime = SystemClock.uptimeMillis();
                section.seekBarLayout.setVisibility(0);
                // Offsets accumulate across presses and are counted in seconds, while the target
                // is always recomputed from the same base. Example: a base of 120000 ms at 4x with
                // three presses gives an offset of -12 and a target of 108000 ms.
                section.seekOffsetSeconds -= section.maxVisibleItems;
                section.targetPosition = section.seekBasePosition + (section.seekOffsetSeconds * 1000);
                // At or before the start, the labels show zero but seekOffsetSeconds is kept, so
                // further presses keep lowering it.
                if (section.targetPosition <= 0) {
                    section.timeView.setText("0:00 / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(0);
                    section.currentTimeView.setText("00:00:00");
                    section.remainingTimeView.setText("-00:00:00");
                    return;
                }
                section.timeView.setText(TimeFormatter.format(section.targetPosition) + " / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
                section.seekBar.setPosition(section.targetPosition);
                section.currentTimeView.setText(TimeFormatter.format(section.targetPosition));
                section.remainingTimeView.setText("-" + TimeFormatter.format(section.mediaPlayer2.getDuration() - section.targetPosition));
                return;
            }
            section.lastSeekTime = SystemClock.uptimeMillis();
            section.seekOffsetSeconds -= section.maxVisibleItems;
            section.targetPosition = section.seekBasePosition + (section.seekOffsetSeconds * 1000);
            if (section.targetPosition <= 0) {
                section.timeView.setText("0:00 / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
                section.seekBar.setPosition(0);
                section.currentTimeView.setText("00:00:00");
                section.remainingTimeView.setText("-00:00:00");
                return;
            }
            section.timeView.setText(TimeFormatter.format(section.targetPosition) + " / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
            section.seekBar.setPosition(section.targetPosition);
            section.currentTimeView.setText(TimeFormatter.format(section.targetPosition));
            section.remainingTimeView.setText("-" + TimeFormatter.format(section.mediaPlayer2.getDuration() - section.targetPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the stored language; otherwise asks the server for it by MAC address.
    public final void loadLanguage() {
        try {
            // An empty stored value counts as no language and falls through to the server request.
            // A failure while reading preferences also falls through.
            String languageIs = getSharedPreferences("f2languagepref", 0).getString("f2languageis", "");
            if (languageIs != null && !languageIs.isEmpty()) {
                selectedLanguage = languageIs;
                return;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            // The queue is created once and reused by later calls.
            if (requestQueue == null) {
                requestQueue = CommonUtils.createRequestQueue(this);
            }
            InfoRequest request = new InfoRequest(0, "https://service.example/api/ip-info?mac=" + macAddress, new SeriesResponseHandler5(this, 0), new SeriesResponseHandler5(this, 1));
            request.retryPolicy = new RequestRetryPolicy(8000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateVideoLayout() {
        int winWidth = getWindow().getDecorView().getWidth();
        int winHeight = getWindow().getDecorView().getHeight();
        // The decor view reports 0 before its first layout, so nothing is sized until both sides
        // are known.
        if (winWidth * winHeight == 0) {
            Log.e("ModernStalkerExpandSer", "Invalid surface size");
            return;
        }
        vlcPlayer.getVLCVout().setWindowSize(winWidth, winHeight);
        ViewGroup.LayoutParams layoutParams = videoSurface.getLayoutParams();
        // With no known video size, both views fill the parent (-1) and VLC picks the scale itself
        // (aspect null, scale 0).
        if (videoWidth * videoHeight == 0) {
            layoutParams.width = -1;
            layoutParams.height = -1;
            videoSurface.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = videoContainer.getLayoutParams();
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            videoContainer.setLayoutParams(layoutParams2);
            vlcPlayer.setAspectRatio(null);
            vlcPlayer.setScale(0.0f);
        } else {
            // When the views are still in the fill-parent state, VLC's aspect and scale are reset
            // before explicit sizes are applied.
            if (layoutParams.width == layoutParams.height && layoutParams.width == -1) {
                vlcPlayer.setAspectRatio(null);
                vlcPlayer.setScale(0.0f);
            }
            double winWidth2 = winWidth;
            double winHeight2 = winHeight;
            boolean isPortrait = getResources().getConfiguration().orientation == 1;
            // Orientation 1 is portrait. When the decor size disagrees with the reported
            // orientation, the two sides are swapped before fitting.
            if ((winWidth > winHeight && isPortrait) || (winWidth < winHeight && !isPortrait)) {
                double swap = winWidth2;
                winWidth2 = winHeight2;
                winHeight2 = swap;
            }
            double videoAspect;
            if (sarDen == sarNum) {
                videoAspect = (double) visibleWidth / visibleHeight;
            } else {
                // Pixel aspect is folded in here. Example: a visible size of 720x576 with sarNum
                // 16 and sarDen 15 gives 720*16/15/576 = 1.333.
                videoAspect = (double) visibleWidth * sarNum / sarDen / visibleHeight;
            }
            // Letterbox fit. A window wider than the video keeps its height and narrows its width;
            // otherwise the height shrinks. Example: a 1920x1080 window with aspect 1.333 becomes
            // 1440x1080.
            if (winWidth2 / winHeight2 < videoAspect) {
                winHeight2 = winWidth2 / videoAspect;
            } else {
                winWidth2 = winHeight2 * videoAspect;
            }
            // The surface is sized for the whole decoded frame while the container gets only the
            // visible area, so the surface can end up larger than its container. Rounding the
            // surface up and the container down keeps the surface no smaller than the container.
            // Example: videoWidth 1920, visibleWidth 1920 and a fitted width of 1440 give a 1440
            // px surface.
            layoutParams.width = (int) Math.ceil(videoWidth * winWidth2 / visibleWidth);
            layoutParams.height = (int) Math.ceil(videoHeight * winHeight2 / visibleHeight);
            videoSurface.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = videoContainer.getLayoutParams();
            layoutParams2.width = (int) Math.floor(winWidth2);
            layoutParams2.height = (int) Math.floor(winHeight2);
            videoContainer.setLayoutParams(layoutParams2);
            videoSurface.invalidate();
        }
    }

    public final void storeSelectedSeries() {
        HistoryDatabase database = historyDatabase;
        if (database != null) {
            SeriesEntry entry = currentEpisode;
            if (entry != null) {
                // The results go into static fields that buildSelectionKey, setupChannelList and
                // loadDefaultContent read. When the database or the episode is null, the previous
                // values stay.
                StalkerTvSeriesDetailActivity.cachedTitle = database.getLastCategory(entry.seriesId);
                StalkerTvSeriesDetailActivity.cachedSubtitle = historyDatabase.getLastEpisode(currentEpisode.seriesId);
            }
        }
    }

    /**
     * True only for a favorite whose saved progress leaves under one second. It refreshes the
     * static caches before building the lookup key.
     */
    public final boolean isRemainingTimeZero() {
        try {
            if (isFavorite()) {
                storeSelectedSeries();
                // A missing or non-numeric saved value makes parseLong throw, and the catch turns
                // that into false.
                long position = Long.parseLong(dataSource.getSavedPosition(buildSelectionKey()));
                long duration = Long.parseLong(dataSource.getSavedDuration(buildSelectionKey()));
                int progressPercent = TimeFormatter.percent(position, duration);
                // Remaining time is derived from a whole-number percent of the duration truncated
                // to hundredths, so it is coarse. Example: a duration of 150050 ms at 100 percent
                // gives 150050 - 1500*100 = 50 ms, so sec is 0 and the result is true. At 99
                // percent the remainder is 1550 ms and sec is 1.
                long remaining = duration - duration / 100 * progressPercent;
                long min = remaining / 1000 / 60;
                // Both min and sec are totals, not a minutes-plus-seconds split. The result is
                // true only when less than 1000 ms remain.
                long sec = remaining / 1000;
                Log.d("ModernStalkerExpandSer", "zeroSecRemainingMin: " + min);
                Log.d("ModernStalkerExpandSer", "zeroSecRemainingSec: " + sec);
                return sec == 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public final String buildSelectionKey() {
        try {
            storeSelectedSeries();
            if (currentEpisode != null && StalkerTvSeriesDetailActivity.cachedTitle != null && !StalkerTvSeriesDetailActivity.cachedTitle.isEmpty() && StalkerTvSeriesDetailActivity.cachedSubtitle != null && !StalkerTvSeriesDetailActivity.cachedSubtitle.isEmpty()) {
                // The parts are joined with no separator. The method returns "" when any part is
                // missing or when an exception occurs.
                return currentEpisode.seriesId + StalkerTvSeriesDetailActivity.cachedTitle + StalkerTvSeriesDetailActivity.cachedSubtitle;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onHideMenuRequested() {
        hideMainMenu();
    }

    public final boolean hasWildcardFilter() {
        boolean z = false;
        try {
            for (int i = 0; i < ChannelRegistry.filterList.size(); i++) {
                // Only an exact "*" pattern counts. An exception while scanning reports false.
                if (((FilterEntry) ChannelRegistry.filterList.get(i)).pattern.equals("*")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    public final void hideMainMenu() {
        try {
            View input = searchInput;
            if (input != null) {
                // Making the search box unfocusable and disabled keeps focus from landing in it
                // while the menu is gone.
                input.setFocusable(false);
                searchInput.setEnabled(false);
            }
            menuHidden = true;
            Log.d("ModernStalkerExpandSer", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(8);
            menuIcon.setVisibility(8);
            // menuHidden is set before the views hide. A SeriesUiTask with argument 2 runs 400 ms
            // later.
            new Handler().postDelayed(new SeriesUiTask(this, 2), 400L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void hideOverlayViews() {
        try {
            favoriteButton.setVisibility(8);
            durationView.setVisibility(8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void initPlayer() {
        PlayerDefaults playerDefaults = new PlayerDefaults();
        // playbackTimer must exist before the renderer supplier is built, because it is passed as
        // both listener arguments.
        this.playbackTimer = new PlayerEventListener6(this, playerDefaults);
        BufferSettings bufferSettings = new BufferSettings();
        PlayerConfig playerConfig = new PlayerConfig(this);
        playerConfig.extensionMode = 2;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, playerConfig);
        PlayerEventListener6 timer = this.playbackTimer;
        playerBuilder.rendererSupplier = CodeModeTable.createRequestFromConfig(!playerBuilder.built, timer, 0, timer);
        playerBuilder.loadControlSupplier = CodeModeTable.createRequest(!playerBuilder.built, 1, bufferSettings);
        // A builder can build only once: checkState fails when built is already true, and built is
        // set right after.
        CommonUtils.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        VideoPlayer player = mediaPlayer2 = new VideoPlayer(playerBuilder);
        playerView.setPlayer(player);
        // Resize mode 3 is fill, which stretches the video to the view's size.
        playerView.setResizeMode(3);
        mediaPlayer2.prepare();
        mediaPlayer2.addListener(new PlayerStateHandler(this, 20));
    }

    public final void rebuildItemList() {
        try {
            // The list is cleared first so repeated calls do not duplicate entries. An element
            // that is not an Integer throws and leaves the list partly rebuilt.
            downloadedEpisodes.clear();
            for (int i = 0; i < audioTracks.size(); i++) {
                downloadedEpisodes.add(new OptionItem(((Integer) audioTracks.get(i)).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadDefaultContent(String url) {
        try {
            hideBackdrop();
            Log.d("ModernStalkerExpandSer", "loadDefaultContentPlease: ".concat(url));
            // The cache is emptied before the new adapter receives it. The url argument is only
            // logged.
            episodeCache.clear();
            // The adapter is rebuilt only while the action layout is visible.
            if (actionLayout.getVisibility() == 0) {
                episodeAdapter = new EpisodesAdapter2(this,
                        episodeTitles,
                        this,
                        currentMediaUrl,
                        this,
                        episodeIndex, currentEpisodeTitle, categoryId2,
                        this,
                        this,
                        episodeCache,
                        this);
                episodeList.setAdapter(episodeAdapter);

                try {
                    // Reselect the last watched episode when one is stored.
                    if (isPrepared && StalkerTvSeriesDetailActivity.cachedSubtitle != null && !StalkerTvSeriesDetailActivity.cachedSubtitle.isEmpty()) {
                        Log.d("ModernStalkerExpandSer", "lastEpisode: " + StalkerTvSeriesDetailActivity.cachedSubtitle);
                        int lastEpisodeIndex = episodeTitles.indexOf(StalkerTvSeriesDetailActivity.cachedSubtitle);
                        Log.d("ModernStalkerExpandSer", "lastEpisodeIndex: " + lastEpisodeIndex);
                        episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                        episodeList.requestFocus();
                    } else {
                        episodeList.setSelectedPositionSmooth(0);
                    }
                    // Clearing isPrepared means the stored episode is reselected only on the first
                    // load after the flag is set.
                    isPrepared = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        try {
            // Each view gets its own listener index. Focus listeners use 0–6 here and 7 in
            // setupChannelList, key listeners 1–2 here and 3 there, and selection and item-click
            // listeners 0 here and 1 there.
            audioLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 0));
            audioLayout.setOnClickListener(new SeriesClickListener(this));
            optionLayout1.setOnClickListener(new SeriesFadeOutClickListener2(this));
            optionLayout1.setOnFocusChangeListener(new SectionFocusListener3(this, 1));
            resumeLayout.setOnClickListener(new FadeOutClickListener7(this));
            resumeLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 2));
            audioTrackLayout.setOnClickListener(new SeriesActionClickListener(this, 2));
            audioTrackLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 3));
            optionLayout3.setOnClickListener(new SeriesActionClickListener(this, 3));
            optionLayout3.setOnFocusChangeListener(new SectionFocusListener3(this, 4));
            aspectRatioLayout.setOnClickListener(new SeriesActionClickListener(this, 4));
            aspectRatioLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 5));
            controlsRow.setOnClickListener(new SeriesActionClickListener(this, 6));
            controlsRow.setOnFocusChangeListener(new SectionFocusListener3(this, 6));
            controlsRow.setOnKeyListener(new ExpandSeriesKeyListener(this, 1));
            episodeList2.setOnKeyListener(new ExpandSeriesKeyListener(this, 2));
            episodeList2.setOnItemSelectedListener(new SeriesSpinnerListener2(this, 0));
            episodeList2.setOnItemClickListener(new ExpandSectionItemClickListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupChannelList() {
        try {
            // The adapter is created once and reused on later calls.
            if (channelAdapter == null) {
                channelAdapter = new MultiTypeArrayAdapter(this, ChannelRegistry.tagList, 8, 0);
            }
            channelList.setAdapter(channelAdapter);
            // The inner catch ensures the listeners below are still attached if restoring the
            // selection fails.
            try {
                if (StalkerTvSeriesDetailActivity.cachedTitle != null && !StalkerTvSeriesDetailActivity.cachedTitle.isEmpty() && ChannelRegistry.tagList != null) {
                    // Focus only moves here when the stored category is found.
                    for (int i = 0; i < ChannelRegistry.tagList.size(); i++) {
                        if (((SeriesCategory) ChannelRegistry.tagList.get(i)).name.equals(StalkerTvSeriesDetailActivity.cachedTitle)) {
                            channelList.setSelection(i);
                            channelList.requestFocus();
                            break;
                        }
                    }
                } else {
                    channelList.setSelection(0);
                    channelList.requestFocus();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            channelList.setOnItemSelectedListener(new SeriesSpinnerListener2(this, 1));
            channelList.setOnItemClickListener(new ExpandSectionItemClickListener(this, 1));
            channelList.setOnFocusChangeListener(new SectionFocusListener3(this, 7));
            channelList.setOnKeyListener(new ExpandSeriesKeyListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetForwardIcons() {
        try {
            // Visibility 8 is GONE. With the controls hidden or on live content, the highlighted
            // icons are restored and a forward seek runs. Otherwise the controls are shown and no
            // seek happens. Exceptions are dropped silently.
            if (controlsLayout3.getVisibility() == 8) {
                if (forwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward_color2);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward1);
                    forwardActive = false;
                }
            } else if (isLive) {
                if (forwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward_color2);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward1);
                    forwardActive = false;
                }
            } else {
                showControls2();
                return;
            }
            disableButtonFocus();
            seekForward();
        } catch (Exception ignored) {
        }
    }

    public final void handleSelect() {
        try {
            // The first match wins. The action layout's selection info comes first, then the
            // detail info when controls are ready or detail is open, then the loading-overlay
            // toggle when there is a current episode.
            if (actionLayout.getVisibility() == 0) {
                new EpisodeInfoDialog().showSelectedInfo(
                        channelList,
                        this,
                        isAutoResume,
                        currentTitle,
                        selectedLanguage,
                        episodeList,
                        episodeTitles, AppConfig.selectionMode);
            } else if (controlsReady || detailOpen) {
                new EpisodeInfoDialog().showInfo(this, isAutoResume, currentTitle, selectedLanguage, episodeKey, StalkerTvSeriesDetailActivity.seasonNumber);
            } else if (currentEpisode != null) {
                toggleLoadingOverlay();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void resetBackwardIcons() {
        try {
            // This follows the same rules as resetForwardIcons, using the backward flag and
            // highlighting the backward icon.
            if (controlsLayout3.getVisibility() == 8) {
                if (backwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward1);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward_color2);
                    backwardActive = false;
                }
            } else if (isLive) {
                if (backwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward1);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward_color2);
                    backwardActive = false;
                }
            } else {
                showControls2();
                return;
            }
            disableButtonFocus();
            seekBackward();
        } catch (Exception ignored) {
        }
    }
}
