package com.jalvorio.modernz.IAmModern;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.jalvorio.modernz.LeanbackActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import app.core.BooleanCallback;
import app.core.PlayerEventListener2;
import app.core.ToggleCallback;
import app.core.PlayerEventListener3;
import app.core.Refreshable;
import app.core.ClickCallback;
import app.core.ResultListener3;
import app.core.FocusCallback;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.IndexCallback;
import app.core.UpdateCallback;
import app.core.IndexCallback2;
import app.core.RecentDatabase;
import app.core.SectionPlayerControl;
import app.core.Preconditions;
import app.core.StreamLoader2;
import app.core.SeriesUiTask;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Player host screen: it receives VLC surface and video layout callbacks and the app's refresh,
 * index, focus and click callbacks.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, ToggleCallback, Refreshable2, ResultListener3, IndexCallback, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, ClickCallback, Releasable, FocusCallback {

    public RelativeLayout controlsLayout;
    public String seriesId;
    public int networkCheckTime;
    public LinearLayout actionLayout;
    public GifImageView loadingGif;
    public FrameLayout episodeFrame;
    public boolean autoPlayEnabled2;
    public boolean isDestroyed;
    public boolean isAutoResume;

    public final String audioPrefsName = "AudioTrackPref";
    public final String subtitlePrefsName = "SubtitleTrackPref";

    public int selectedAudioIndex = 0;
    public int selectedSubtitleIndex = 0;
    public int selectedScreenSizeIndex = 0;

    public final Vector audioTracks = new Vector<>();
    public final Vector downloadedEpisodes = new Vector<>();
    public long lastKeyTimeMs = 0L;
    public final int maxRetries = 500;
    public int currentPage = 200;

    public final ArrayList audioTrackList = new ArrayList<>();
    public final ArrayList episodeItems2 = new ArrayList<>();
    public final ArrayList episodeItems3 = new ArrayList<>();
    public final ArrayList cardItems = new ArrayList<>();

    public final String encodedValue = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String cipherKey = "REPLACE_WITH_KEY";

    public boolean isBusy = false;

    public final ArrayList episodeItems = new ArrayList<>();

    public String currentTitle = "";
    public String currentCategory = "";
    public String categoryId = "";
    public String categoryId3 = "";
    public String sourcePage = "";
    public boolean isAllCategory = true;
    public String languageCode = "en";
    public boolean isBusy2 = false;
    public RecentDatabase dataSource = null;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * posted tasks run on that thread.
     */
    public final Handler uiHandler = new Handler();

    public int renderMode = 0;
    public String playbackTitle = "";
    public String currentEpisodeTitle = "";
    public boolean isEpisodeSelected = false;
    public long lastUpdateTime = 0L;
    public boolean controlsReady = false;
    public boolean isPlayable = false;
    public int maxVisibleItems = 10;
    public int visibleItemCount = 10;
    public int currentPage3 = 0;

    public final Handler delayHandler = new Handler();

    public int columnCount = 1;
    public int episodeIndex = 0;
    public boolean isCancelled = false;
    public boolean fetchComplete = false;
    public int lastEpisodeIndex = 0;
    public boolean isAutoReturnDisabled = false;

    public final SeriesUiTask debounceTimer = new SeriesUiTask(this, 14);

    /**
     * These three formats use the device default locale, so day and month names follow it;
     * fullDateFormat is pinned to English.
     */
    public final SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEEE");
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
    public final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");

    public final SeriesUiTask autoHideTimer = new SeriesUiTask(this, 3);

    public long lastSeekTime = 0L;
    public long targetPosition = 0L;

    public boolean isSpeedUp = false;
    public boolean isBuffering = false;
    public boolean controlsVisible2 = true;
    public boolean focusRequested = true;

    public float playbackSpeed = 1.0F;
    public final float defaultSpeed = 1.0F;
    public final float speed2x = 2.0F;
    public final float speed4x = 4.0F;
    public final float speed8x = 8.0F;
    public final float speed16x = 16.0F;
    public final float speed32x = 32.0F;

    public boolean isAutoScrollEnabled = true;

    public final SeriesUiTask progressRunnable = new SeriesUiTask(this, 6);
    public final SeriesUiTask updateTimeTask = new SeriesUiTask(this, 7);

    public boolean controlsHidden = false;

    public final SeriesUiTask hideControlsTask = new SeriesUiTask(this, 8);
    public final SeriesUiTask retryRunnable = new SeriesUiTask(this, 12);
    public final SeriesUiTask gestureTimer = new SeriesUiTask(this, 13);

    public final ArrayList downloadQueue = new ArrayList<>();

    public String nextImageUrl = "";
    public String nextDescription = "";
    public String lastImageUrl = "";
    public int clickedPosition = 0;
    public boolean isAudioEnabled = true;

    public final SeriesUiTask controlsHideTask = new SeriesUiTask(this, 19);
    public final SeriesUiTask infoHideTask = new SeriesUiTask(this, 20);

    public FrameLayout videoContainer = null;
    public MediaPlayer vlcPlayer = null;

    public int videoWidth = 0;
    public int videoHeight = 0;
    public int sarNum = 0;
    public int sarDen = 0;
    public int displayAspectNum = 0;
    public int displayAspectDen = 0;

    public final PlayerEventListener3 playerListener = new PlayerEventListener3(this, this);

    public final SectionPlayerControl playerControl = new SectionPlayerControl(this, 11);

    public final HashMap episodeCache = new HashMap<>();

    public String channelId = "";
    public String currentMediaUrl = "";
    public boolean isAutoReturnPending = true;

    public final ArrayList queueList = new ArrayList<>();

    public String streamUrl = "";
    public int selectedActionIndex = 0;
    public boolean isFirstFocus = true;
    public boolean isAutoCancelEnabled = false;

    public final SeriesUiTask errorRunnable = new SeriesUiTask(this, 22);

    public final ArrayList currentSeries = new ArrayList<>();

    public String currentSeriesName = "";
    public String episodeTag = null;

    public final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public boolean isFirstLoad = true;
    public int sourceIndex = 0;
    public boolean isAutoSkipEnabled = false;
    public int listState = 0;
    public String categoryKey = "";
    public boolean isListFocused = true;

    public final SeriesUiTask refreshTask = new SeriesUiTask(this, 23);
    public final SeriesUiTask focusTask = new SeriesUiTask(this, 24);

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context must be installed here, before any resources are read, so that
        // everything the activity loads goes through it.
        super.attachBaseContext(Preconditions.wrapContext(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for 7274 are only passed to super; no follow-up task is scheduled for them.
        if (requestCode == 7274) {
            return;
        }

        try {
            // Code 1 schedules task 0 after 100 ms and code 22 schedules task 1 after 500 ms; any
            // other code does nothing here.
            if (requestCode == 1) {
                // A fresh Handler is used, so these posts cannot be cancelled through uiHandler or
                // delayHandler.
                new Handler().postDelayed(new SeriesUiTask(this, 0), 100L);
            } else if (requestCode == 22) {
                new Handler().postDelayed(new SeriesUiTask(this, 1), 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        try {

            // If releasePlayers throws, the catch skips the next line and isDestroyed stays false.
            releasePlayers();

            this.isDestroyed = true;


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so super.onDestroy always runs even when the release fails.
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();

        // Cleared before the players are released and set again in onResume, so the flag is true
        // only while the activity is in the foreground.
        this.isAutoResume = false;
        releasePlayers();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        try {
            // isDestroyed is passed by value, so the loader sees the flag as it is at restart and
            // not later changes.
            new StreamLoader2(0).configure(this, seriesId, networkCheckTime, isDestroyed, "ModernSeriesMore");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        this.isAutoResume = true;

        try {
            // 0 is View.VISIBLE. The resume task runs only if one of the two layouts is showing or
            // the controls were ready; a null layout throws, is caught, and nothing is posted.
            if (actionLayout.getVisibility() == 0 || controlsLayout.getVisibility() == 0 || controlsReady) {
                Handler handler = new Handler();
                handler.postDelayed(new SeriesUiTask(this,4),500L);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();

        try {

            // While stopped with autoplay on, the episode frame's children cannot take focus;
            // nothing in this method lifts that block, so it stays in place after the activity
            // returns.
            if(autoPlayEnabled2){
                this.episodeFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty: IVLCVout.Callback requires both surface methods, and this screen takes no action
     * when surfaces are created or destroyed.
     */
    @Override
    public final void onSurfacesCreated(IVLCVout ivlcVout) {
    }

    @Override
    public final void onSurfacesDestroyed(IVLCVout ivlcVout) {
    }

}
