/*
 * Plays a catch-up programme full screen, driven mostly by remote-control keys. onCreate reads the
 * stream URL and programme details from the intent, fills the info panel, applies the saved
 * subtitle and screen-size settings, and calls playUrl. playUrl builds a fresh player and picks an
 * HLS, DASH or progressive source from the URL's last path segment. Left and right keys reach
 * backwardSeek and forwardSeek, which build a preview target from resumePosition plus accumulated
 * steps; the forward and backward buttons cycle a speed that fastForwardStep and rewindStep turn
 * into steps. onPause releases the player, onRestart or onResume rebuild it, and the public fields
 * are shared with helper listeners built with this activity.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.HttpDataSourceFactory;
import app.core.TrustAllManager;
import app.core.ImageLoader;
import app.core.CatchupClickListener;
import app.core.CaptionStyle;
import app.core.FocusColorListener6;
import app.core.TvKeyListener;
import app.core.SeekListener;
import app.core.SystemUiListener;
import app.core.Callback3;
import app.core.Format;
import app.core.ConfigOption;
import app.core.MenuController;
import app.core.ImageRequestBuilder;
import app.core.MediaSourceFactory;
import app.core.RemoteMediaSource;
import app.core.FocusChangeHandler;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.PlayerConfig;
import app.core.HttpClient;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.Assertions;
import app.core.GroupTask;
import app.core.ScreenPlayer;
import app.core.BandwidthMeterImpl;
import app.core.LocaleHelper;
import app.core.CategoryStore;
import app.core.DrmSessionProvider;
import app.core.Base64Alphabets;
import app.core.BaseActivity;
import app.core.TimeFormatter;
import app.core.ClickDispatcher;
import app.core.ExitDialogListener;
import app.core.CommonHelpers;
import app.core.PlayerBuilder;
import app.core.PlayerStateHandler;
import app.core.PlayerFactory;
import app.core.ApiClient;

import app.core.TrackGroup2;
import app.core.IndexPointer;
import app.core.PlayerTimerTask;
import app.core.AppConstants;

/**
 * Implements OnClickListener so the play/pause, forward and backward icons share onClick, which
 * dispatches on the view id.
 */
public class CatchupNewPlayerActivity extends BaseActivity implements
		View.OnClickListener {

	public static final int INITIAL_MODE = 0;
	public TextView titleText,
			channelNumberText,
			channelNameText,
			dayText, dateText, timeText,
			epgDateTimeText,
			descriptionText,
			fullScreenDescText,
			resolutionText,
			startTimeText,
			endDurationText,
			seekTimeText,
			yearGenreText,
			playbackSpeedText;
	public ImageView posterImage,
			fullScreenDarkImage,
			channelInfoBackground,
			playPauseIcon,
			forwardIcon,
			backwardIcon,
			playbackSpeedIcon,
			qualityIcon;
	public LinearLayout seekOverlayLayout, menuOptionsLayout, infoOptionsLayout, fullEpgLayout;
	public RelativeLayout controlsLayout;
	public String streamUrl, description, channelNumber, channelName, programName;
	public String currentLabel;
	public String previousLabel;
	public boolean isInitialized;
	public boolean isResumed;
	public boolean isLandscape;
	public boolean forwardIconHighlighted;
	public boolean backwardIconHighlighted;
	public boolean seekBarFocused;
	public boolean controlsPending;
	public boolean autoHideEnabled;
	/**
	 * Direction flag read by backwardSeek and rewindStep. While it is true, the next backward step
	 * first picks a new resumePosition (the last forward target if forward mode is on, else the
	 * live position) and then clears it. It starts true, so the first rewind starts from the
	 * player's position.
	 */
	public boolean wasFastForwarding = true;
	public DisplayMetrics displayMetrics;
	public DefaultTimeBar progressBar;
	public TimeFormatter timeFormatter;
	public int screenHeight;
	public int screenWidth;
	public ArrayList audioTrackList;
	public ArrayList subtitleTrackList;
	public ArrayList videoTrackList;
	public final String audioTrackPrefKey = "AudioTrackPref";
	public final String subtitleTrackPrefKey = "SubtitleTrackPref";
	public int audioTrackIndex = 0;
	public int subtitleTrackIndex = 0;
	/**
	 * Holds the jump-interval choice that onCreate reads under "Jump_Interval_Position".
	 */
	public SharedPreferences trackPrefs;
	public int screenSizeIndex = 0;
	/**
	 * Screen-size keys 0 to 4 and one IndexPointer per key, both filled in onCreate. The entry
	 * whose label matches the saved choice gets current equal to its index, and every other entry
	 * gets -1.
	 */
	public final Vector<Integer> screenSizeKeys = new Vector<>();
	public final Vector<IndexPointer> screenSizeEntries = new Vector<>();

	public int jumpIntervalLimit = 15;
	/**
	 * Saved jump-interval choice. Value 0 makes forwardSeek and backwardSeek grow the step with
	 * repeated quick presses. Values 1 to 7 pick fixed steps of 5, 10, 30, 60, 180, 300 or 600
	 * seconds. Any other value leaves the previous step size in place.
	 */
	public int jumpIntervalPosition = 0;

	public final Handler uiHandler = new Handler();
	public GroupTask timingStore = null;

	public String logoUrl = "";

	/**
	 * Null whenever no playback is set up; releasePlayer clears it and initPlayer sets it.
	 */
	public ScreenPlayer player;
	public PlayerEventListener6 playerEventListener;
	public PlayerView playerView;
	public SubtitleView subtitleView;
	/**
	 * Set by playUrl to the HLS, DASH or MPEG value according to the URL's last path segment.
	 */
	public String mediaType = "videoextractor";

	public final String hlsMediaType = "hlsvideo";
	public final String dashMediaType = "dashvideo";
	public final String mpegMediaType = "mpegvideo";

	public long savedPosition = 0;
	public int programDuration = 0;

	/**
	 * Step in seconds per seek press. forwardSeek and backwardSeek set it from the jump interval;
	 * fastForwardStep and rewindStep set it from currentSpeed.
	 */
	public int forwardStepSeconds = 10;
	public int rewindStepSeconds = 10;
	/**
	 * Count of presses that each arrived within seekThrottleMs of the one before. It selects the
	 * adaptive step size and is reset to 0 whenever a gap of 500 ms or more breaks the run.
	 */
	public int consecutiveSeekCount = 0;
	/**
	 * Seconds added up over the current forward run. Multiplied by 1000 and added to
	 * resumePosition, it gives forwardTargetPosition. Each backward step resets it to 0.
	 */
	public int forwardStepCount;
	/**
	 * Rewind counterpart of forwardStepCount. It is kept as a negative sum of seconds, and each
	 * forward step resets it to 0.
	 */
	public int rewindStepCount;
	public boolean isForwardMode;
	public boolean isRewindMode;

	public int pendingSpeedIndex;

	/**
	 * Set true by hiding, pausing, Back and speed changes; cleared only when showControls starts a
	 * new timed showing of the bar.
	 */
	public boolean controlsDirty = false;
	/**
	 * Uptime at which showControls last showed the bar or kept it open.
	 */
	public long lastHideTime;

	public boolean fastForwardPending = false;
	public boolean rewindPending = false;
	/**
	 * Base position in milliseconds for the seek preview. It is captured only when the seek
	 * direction changes, and every step target is measured from it.
	 */
	public long resumePosition;
	public long forwardTargetPosition = 0;
	public long rewindTargetPosition = 0;
	public boolean isDestroyed;

	public SimpleDateFormat dayFormat;
	public SimpleDateFormat dateFormat;
	public SimpleDateFormat timeFormat;

	public boolean isFirstForward = true;
	public boolean isFirstRewind = true;
	public final float SPEED_1X = 1.0f;
	public final float SPEED_2X = 2.0f;
	public final float SPEED_4X = 4.0f;
	public final float SPEED_8X = 8.0f;
	public final float SPEED_16X = 16.0f;
	public final float SPEED_32X = 32.0f;
	/**
	 * Speed multiplier chosen by the forward and backward buttons. It only sizes the steps and the
	 * on-screen label; nothing in this class passes it to the player.
	 */
	public float currentSpeed = 1.0f;
	// Position chosen in the speed list of the track dialog (ClickHandler3).
	public int speedPosition;

	/**
	 * Forward-direction mirror of wasFastForwarding. While it is true, the next forward step
	 * captures a new resumePosition before clearing it. It starts true, so the first forward press
	 * starts from the player's position.
	 */
	public boolean isBackwardSeek = true;
	/**
	 * Posted 300 ms after a fast-forward or rewind run starts from 1x. Field initializers run when
	 * the activity is constructed, so both exist before onCreate.
	 */
	public final Runnable forwardRepeater = new PlayerTimerTask(this, 2);
	public final Runnable rewindRepeater = new PlayerTimerTask(this, 3);

	public final TrustManager[] trustManagers = new TrustManager[] { new TrustAllManager(1) };

	/**
	 * Wraps the incoming context with LocaleHelper before handing it to super, so the activity's
	 * base context is the wrapped one from the start.
	 */
	@Override
	public final void attachBaseContext(Context base) {
		base = LocaleHelper.wrap(base);
		super.attachBaseContext(base);
	}

	// Advances the seek preview by the step that belongs to the current fast-forward speed.
	public static void fastForwardStep(CatchupNewPlayerActivity activity) {
		try {
			ScreenPlayer player = activity.player;
			if (player != null) {
				// Marks forward as the active direction and drops any rewind offset, so the two
				// step sums never combine in one target.
				activity.wasFastForwarding = true;
				activity.rewindStepCount = 0;
				// Only on a switch from backward: continue from the last rewind preview if
				// rewinding was active, else from the live position.
				if (activity.isBackwardSeek) {
					if (activity.isRewindMode) {
						activity.resumePosition = activity.rewindTargetPosition;
						Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
					} else {
						activity.resumePosition = player.getCurrentPosition();
						Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
					}
					activity.isBackwardSeek = false;
				}
				activity.isForwardMode = true;
				activity.isRewindMode = false;

				float speed = activity.currentSpeed;
				// The step equals the multiplier. At 8x each call adds 8 s, so three calls from a
				// resumePosition of 60000 ms give a target of 84000 ms. At 1x the step is 0 and
				// the target stays put.
				if (speed == activity.SPEED_1X) {
					activity.forwardStepSeconds = 0;
				} else if (speed == activity.SPEED_2X) {
					activity.forwardStepSeconds = 2;
				} else if (speed == activity.SPEED_4X) {
					activity.forwardStepSeconds = 4;
				} else if (speed == activity.SPEED_8X) {
					activity.forwardStepSeconds = 8;
				} else if (speed == activity.SPEED_16X) {
					activity.forwardStepSeconds = 16;
				} else if (speed == activity.SPEED_32X) {
					activity.forwardStepSeconds = 32;
				}

				// If the overlay is already up, only the interaction time is refreshed. Otherwise
				// hideControlsPending is cleared, hideOverlayTask is posted after 100 ms and the
				// overlay is shown.
				if (activity.seekOverlayLayout.getVisibility() == View.VISIBLE) {
					activity.lastInteractionTime = SystemClock.uptimeMillis();
				} else {
					activity.hideControlsPending = false;
					new Handler().postDelayed(activity.hideOverlayTask, 100);
					activity.lastInteractionTime = SystemClock.uptimeMillis();
					activity.seekOverlayLayout.setVisibility(View.VISIBLE);
				}

				activity.forwardStepCount += activity.forwardStepSeconds;
				long target = activity.resumePosition + (activity.forwardStepCount * 1000);
				activity.forwardTargetPosition = target;

				TimeFormatter formatter = activity.timeFormatter;
				// Past the end, the display clamps to the duration with zero remaining, while
				// forwardTargetPosition keeps the unclamped value.
				if (target > activity.player.getDuration()) {
					activity.seekTimeText.setText(formatter.getTimeAsStringWithMilis(activity.player.getDuration()) + " / " + formatter.getTimeAsStringWithMilis(activity.player.getDuration()));
					activity.progressBar.setPosition(activity.player.getDuration());
					activity.startTimeText.setText(formatter.getTimeAsStringWithMilis(activity.player.getDuration()));
					activity.endDurationText.setText("-00:00:00");
				} else {
					activity.seekTimeText.setText(formatter.getTimeAsStringWithMilis(target) + " / " + formatter.getTimeAsStringWithMilis(activity.player.getDuration()));
					activity.progressBar.setPosition(target);
					activity.startTimeText.setText(formatter.getTimeAsStringWithMilis(target));
					activity.endDurationText.setText("-" + formatter.getTimeAsStringWithMilis(activity.player.getDuration() - target));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Moves the seek preview back by the step that belongs to the current rewind speed.
	public static void rewindStep(CatchupNewPlayerActivity activity) {
		try {
			if (activity.player != null) {
				// Mirror of fastForwardStep: backward becomes the active direction and the forward
				// sum is dropped.
				activity.isBackwardSeek = true;
				activity.forwardStepCount = 0;
				// On a switch from forward, continue from the last forward preview when forward
				// mode was on, otherwise from the live position.
				if (activity.wasFastForwarding) {
					if (activity.isForwardMode) {
						activity.resumePosition = activity.forwardTargetPosition;
						Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + activity.timeFormatter.getTimeAsStringWithMilis(activity.resumePosition));
					} else {
						Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
						activity.resumePosition = activity.player.getCurrentPosition();
					}
					activity.wasFastForwarding = false;
				}
				activity.isForwardMode = false;
				activity.isRewindMode = true;

				float speed = activity.currentSpeed;
				if (speed == activity.SPEED_1X) {
					activity.rewindStepSeconds = 0;
				} else if (speed == activity.SPEED_2X) {
					activity.rewindStepSeconds = 2;
				} else if (speed == activity.SPEED_4X) {
					activity.rewindStepSeconds = 4;
				} else if (speed == activity.SPEED_8X) {
					activity.rewindStepSeconds = 8;
				} else if (speed == activity.SPEED_16X) {
					activity.rewindStepSeconds = 16;
				} else if (speed == activity.SPEED_32X) {
					activity.rewindStepSeconds = 32;
				}

				if (activity.seekOverlayLayout.getVisibility() == View.VISIBLE) {
					activity.lastInteractionTime = SystemClock.uptimeMillis();
				} else {
					activity.hideControlsPending = false;
					new Handler().postDelayed(activity.hideOverlayTask, 100);
					activity.lastInteractionTime = SystemClock.uptimeMillis();
					activity.seekOverlayLayout.setVisibility(View.VISIBLE);
				}

				// The sum goes negative. At 4x, two calls from 30000 ms give a rewindStepCount of
				// -8 and a target of 22000 ms.
				activity.rewindStepCount -= activity.rewindStepSeconds;
				long target = activity.resumePosition + (activity.rewindStepCount * 1000);
				activity.rewindTargetPosition = target;

				TimeFormatter formatter = activity.timeFormatter;
				// At or below zero, the display shows the start, while rewindTargetPosition keeps
				// the negative value.
				if (target <= 0) {
					activity.seekTimeText.setText("0:00 / " + formatter.getTimeAsStringWithMilis(activity.player.getDuration()));
					activity.progressBar.setPosition(0);
					activity.startTimeText.setText("00:00:00");
					activity.endDurationText.setText("-00:00:00");
				} else {
					activity.seekTimeText.setText(formatter.getTimeAsStringWithMilis(target) + " / " + formatter.getTimeAsStringWithMilis(activity.player.getDuration()));
					activity.progressBar.setPosition(target);
					activity.startTimeText.setText(formatter.getTimeAsStringWithMilis(target));
					activity.endDurationText.setText("-" + formatter.getTimeAsStringWithMilis(activity.player.getDuration() - target));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TimeFormatter.configureActivity(this);

		// Most views looked up below are used without a null check, so the TV and handheld layouts
		// must both define those ids.
		setContentView(AppConstants.isTv ? R.layout.activity_catchup_new_player_tv : R.layout.activity_catchup_new_player);

		try {
			menuOptionsLayout = findViewById(R.id.menu_options_1);
			infoOptionsLayout = findViewById(R.id.info_options_1);
			ImageView menuIcon = findViewById(R.id.m_icon_iv);
			TextView menuText = findViewById(R.id.m_options_tv);
			ImageView infoIcon = findViewById(R.id.i_icon_iv);
			TextView infoText = findViewById(R.id.i_info_tv);

			// The menu and info entries share one listener class, told apart by its last argument;
			// each focus listener is given the matching icon and text views.
			menuOptionsLayout.setOnClickListener(new CatchupClickListener(this,0));
			infoOptionsLayout.setOnClickListener(new CatchupClickListener(this,1));

			menuOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(menuIcon, menuText,0));
			infoOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(infoIcon, infoText,1));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The metrics are measured here for isLandscape and again further down. Either way,
		// displayMetrics is set before setInfoLayoutSmallHeight reads its density.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		new MenuController(this);
		isLandscape = MenuController.isLargeScreen(displayMetrics);

		trackPrefs = getSharedPreferences("App_Tracks_Pref", MODE_PRIVATE);
		jumpIntervalPosition = trackPrefs.getInt("Jump_Interval_Position", 0);

		// Keeps the screen on during playback and hides the status bar and action bar for
		// full-screen video.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(8);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		timeFormatter = new TimeFormatter(8);

		HomeActivity.enterFullscreen(this);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		Log.d("ExoNewMoviesPlayerAct", "metrics density: " + displayMetrics.density);
		WindowManager wm = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
		//noinspection deprecation
		screenHeight = wm.getDefaultDisplay().getHeight();
		CommonHelpers.logBuilderInt(new StringBuilder("Height: "), screenHeight,
                "ExoNewMoviesPlayerAct");
		// Snap to common resolutions
		if (screenHeight > 1000 && screenHeight < 1400) {
			screenHeight = 1080;
		} else if (screenHeight > 650 && screenHeight < 800) {
			screenHeight = 720;
		}

		//noinspection deprecation
		screenWidth = wm.getDefaultDisplay().getWidth();
		CommonHelpers.logBuilderInt(new StringBuilder("Width: "), screenWidth,
                "ExoNewMoviesPlayerAct");
		// Snap to common resolutions
		if (screenWidth > 1850 && screenWidth < 2000) {
			screenWidth = 1920;
		} else if (screenWidth > 1200 && screenWidth < 1350) {
			screenWidth = 1280;
		}


		playbackSpeedText = (TextView) findViewById(R.id.playback_speed);
		playbackSpeedIcon = (ImageView) findViewById(R.id.playback_speed_img);
		// The speed badge starts hidden and only appears once setPlaybackSpeed picks a speed above
		// 1x.
		hideSpeedIndicator();

		progressBar = (DefaultTimeBar) findViewById(R.id.progressBar);
		qualityIcon = findViewById(R.id.vod_quality);
		yearGenreText = (TextView) findViewById(R.id.player_vod_year_genre);

		fullEpgLayout = (LinearLayout) findViewById(R.id.channel_full_epg_layout);
		fullEpgLayout.setVisibility(View.GONE);

		fullScreenDarkImage = (ImageView) findViewById(R.id.full_screen_dark_iv);
		fullScreenDarkImage.setVisibility(View.GONE);
		fullScreenDescText = (TextView) findViewById(R.id.full_screen_epg_desc);
		fullScreenDescText.setVisibility(View.GONE);

        channelInfoBackground = findViewById(R.id.channel_info_layout_back_iv);
		// Needs displayMetrics, set above, because the height is scaled by its density.
		setInfoLayoutSmallHeight();

		LinearLayout qualityLayout = findViewById(R.id.quality_layout);
		progressBar.setOnFocusChangeListener(new FocusChangeHandler(1, this));

		epgDateTimeText = (TextView) findViewById(R.id.epg_cur_program_date_time);
		controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
		startTimeText = (TextView) findViewById(R.id.start_duration);
		endDurationText = (TextView) findViewById(R.id.end_duration);
		seekOverlayLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
		seekOverlayLayout.setVisibility(View.GONE);
		seekTimeText = (TextView) findViewById(R.id.sec_forward);
		resolutionText = (TextView) findViewById(R.id.channel_tv_resolution);
		posterImage = (ImageView) findViewById(R.id.live_poster);
		descriptionText = findViewById(R.id.vod_desc);
		playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
		forwardIcon = (ImageView) findViewById(R.id.forward_icon);
		backwardIcon = (ImageView) findViewById(R.id.backward_icon);
		channelNameText = (TextView) findViewById(R.id.channel_full_name);
		channelNumberText = (TextView) findViewById(R.id.channel_full_num);
		playPauseIcon.setOnClickListener(this);
		forwardIcon.setOnClickListener(this);
		backwardIcon.setOnClickListener(this);
		// D-pad focus map: down from the bar goes to play/pause, the three buttons go up to the
		// bar, and the outer buttons lead to the menu and info entries.
		progressBar.setNextFocusDownId(R.id.play_pause_icon);

		// Left and right point the bar at itself, so those keys leave focus on the bar instead of
		// moving it to a neighbour.
		progressBar.setNextFocusLeftId(R.id.progressBar);
		progressBar.setNextFocusRightId(R.id.progressBar);

		playPauseIcon.setNextFocusUpId(R.id.progressBar);
		forwardIcon.setNextFocusUpId(R.id.progressBar);
		backwardIcon.setNextFocusUpId(R.id.progressBar);

		forwardIcon.setNextFocusRightId(R.id.menu_options_1);
		menuOptionsLayout.setNextFocusLeftId(R.id.forward_icon);

		backwardIcon.setNextFocusLeftId(R.id.info_options_1);
		infoOptionsLayout.setNextFocusRightId(R.id.backward_icon);

		progressBar.setOnKeyListener(new TvKeyListener(0, this));
		playPauseIcon.setBackgroundResource(R.drawable.play_back);
		// Initial state: both icon highlight swaps are armed, no hide is pending, and steps are 10
		// s with no accumulated offset. isResumed is true, so the playUrl call below attaches the
		// media source.
		forwardIconHighlighted = true;
		backwardIconHighlighted = true;
		controlsPending = false;
		autoHideEnabled = true;
		forwardStepSeconds = 10;
		rewindStepSeconds = 10;
		consecutiveSeekCount = 0;
		forwardStepCount = 0;
		rewindStepCount = 0;
		isForwardMode = false;
		isRewindMode = false;
		isInitialized = true;
		isResumed = true;
		seekBarFocused = false;
		pendingSpeedIndex = 0;

		try {
			// Subtitle colours are written with defaults only once. The "IsSubtitleSet" marker
			// keeps later launches from overwriting values stored afterwards.
			SharedPreferences colorPrefs = getSharedPreferences(
					"SubtitleColors", Context.MODE_PRIVATE);
			String isSubtitleSet = colorPrefs.getString(
					"IsSubtitleSet", "");

			if (!isSubtitleSet.equals("good")) {
				SharedPreferences.Editor editor = colorPrefs.edit();
				editor.putString("forgroundColor", "#FCE4EC");
				editor.putString("backgroundColor", "#00000000");
				editor.putString("windowColor", "#00000000");
				editor.putInt("fontSize", 0);
				editor.putInt("edgeType", 0);
				editor.putString("edgeColor", "#FCE4EC");
				editor.putString("IsSubtitleSet", "good");
				editor.apply();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		int fontSize;
		SharedPreferences colorPrefs = getSharedPreferences(
				"SubtitleColors", Context.MODE_PRIVATE);
		String foregroundColorString = colorPrefs.getString(
				"forgroundColor", "#FCE4EC");
		String backgroundColorString = colorPrefs.getString(
				"backgroundColor", "#00000000");
		String windowColorString = colorPrefs.getString(
				"windowColor", "#00000000");
		int edgeTypeIndex = colorPrefs.getInt("edgeType", 0);
		String edgeColorString = colorPrefs.getString("edgeColor",
				"#FCE4EC");
		fontSize = colorPrefs.getInt("fontSize", 0);

		playerView = findViewById(R.id.playerView);
		playerView.setUseController(false);
		subtitleView = playerView.getSubtitleView();
		subtitleView.setVisibility(View.GONE);

		// The stored colour strings go straight to Color.parseColor outside any try, so each must
		// be in a form it accepts, such as #RRGGBB or #AARRGGBB.
		subtitleView.setStyle(new CaptionStyle(Color
				.parseColor(foregroundColorString), Color
				.parseColor(backgroundColorString), Color
				.parseColor(windowColorString), edgeTypeIndex, Color
				.parseColor(edgeColorString), null));

		CommonHelpers.logConcatenatedInt("onCreate: ", screenWidth * 9 / 16, "ExoNewMoviesPlayerAct");

		// Font size indexes 0 to 4 map to text sizes from 0.0533 to 0.09 of the view height. Any
		// other index leaves the subtitle view's own size.
		if (fontSize == 0) {
			subtitleView.setFractionalTextSize(0.0533f);
		} else if (fontSize == 1) {
			subtitleView.setFractionalTextSize(0.06f);
		} else if (fontSize == 2) {
			subtitleView.setFractionalTextSize(0.07f);
		} else if (fontSize == 3) {
			subtitleView.setFractionalTextSize(0.08f);
		} else if (fontSize == 4) {
			subtitleView.setFractionalTextSize(0.09f);
		}

		try {
			dayText =  findViewById(R.id.vod_day);
			dateText = (TextView) findViewById(R.id.vod_date);
			timeText = (TextView) findViewById(R.id.vod_time);

			// Get current date and time
			Calendar calendar = Calendar.getInstance();

			// Day name, date and time are shown once, as of creation, using the device's default
			// locale.
			dayFormat = new SimpleDateFormat("EEEE");
			dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
			timeFormat = new SimpleDateFormat("HH:mm");

			dayText.setText(dayFormat.format(calendar.getTime()));
			dateText.setText(dateFormat.format(calendar.getTime()));
			timeText.setText(timeFormat.format(calendar.getTime()));
			// hideInfoTask runs 20 seconds after creation.
			new Handler().postDelayed(hideInfoTask, 20000);

		} catch (Exception e) {
			e.printStackTrace();
		}

		timingStore = new GroupTask(this,0);

		titleText = (TextView) findViewById(R.id.player_vod_name);
		channelNumber = "";
		channelName = "";

		try {
			// A missing extras bundle is caught here, but the containsKey checks below run outside
			// any try and rely on the bundle existing.
			channelNumber = getIntent().getExtras().getString("chNumberIs");
			channelName = getIntent().getExtras().getString("chNameIs");
            if (getIntent().getExtras().containsKey("selProgramDuration")) {
				// programDuration stays 0 unless the caller passed selProgramDuration.
				programDuration = getIntent().getIntExtra("selProgramDuration", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		streamUrl = getIntent().getStringExtra("url");
		description = getIntent().getStringExtra("description");

		// A null or empty description becomes an empty string, so both description views are
		// always set.
		if (description != null && !description.isEmpty()) {
			descriptionText.setText(description);
			fullScreenDescText.setText(description);
		}else {
			description = "";
			descriptionText.setText(description);
			fullScreenDescText.setText(description);
		}

		if (getIntent().getExtras().containsKey("name")) {
			programName = getIntent().getStringExtra("name");
		} else {
			programName = "";
		}


		if (getIntent().getExtras().containsKey("selProgramTime")) {
			epgDateTimeText.setText(getIntent().getStringExtra("selProgramTime"));
		} else {
			epgDateTimeText.setText("");
		}

		if (getIntent().getExtras().containsKey("orgName")) {
			titleText.setText(getIntent().getStringExtra("orgName"));
			getIntent().getStringExtra("orgName");
		} else {
			titleText.setText("");
		}

		if (getIntent().getExtras().containsKey("vodOrSeries")) {
			getIntent().getStringExtra("vodOrSeries");
		}


		if (getIntent().getExtras().containsKey("chCategory")) {
			String vodYearStr = getIntent().getExtras().getString("chCategory", "");
			yearGenreText.setText(vodYearStr);
		} else {
			yearGenreText.setText("");
		}

		try {
			// Logo loading errors are caught, so playback setup still goes ahead without the
			// poster image.
			logoUrl = getIntent().getExtras().getString("logo");
			ImageRequestBuilder request = ImageLoader.with(this).load(logoUrl);
			request.placeholder(R.drawable.placefinal);
			request.into(posterImage);
		} catch (Exception e) {
			e.printStackTrace();
        }
		Handler handler = new Handler();
		handler.postDelayed(new PlayerTimerTask(this, 5), 1000);

		// Shows the number followed by ". ", e.g. "12. " for channel 12.
		channelNumberText.setText(channelNumber + ". ");
		channelNameText.setText(channelName);
		// Playback starts before the screen-size loop below, so the resize mode chosen there
		// replaces the FILL mode set inside initPlayer.
		playUrl(streamUrl);
		progressBar.setPosition(0);
		Log.d("ExoNewMoviesPlayerAct", "updateProgressBar: called...");
		uiHandler.postDelayed(progressUpdater, 500);
		progressBar.addListener(new SeekListener(this, 0));
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new SystemUiListener(this, 0));
		// The bar takes initial focus, so its key listener sees the first left and right presses.
		try {
            progressBar.requestFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Screen sizes

		Vector<Integer> keys = screenSizeKeys;
		try {

			// Keys 0 to 4 index the five resize labels matched below.
			keys.clear();
			keys.add(Integer.valueOf(0));
			keys.add(Integer.valueOf(1));
			keys.add(Integer.valueOf(2));
			keys.add(Integer.valueOf(3));
			keys.add(Integer.valueOf(4));

		} catch (Exception e) {
			e.printStackTrace();
		}

		Vector<IndexPointer> total = screenSizeEntries;
		try {

			total.clear();
			for (int i = 0; i < keys.size(); i++) {
				total.add(new IndexPointer(keys.get(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		SharedPreferences preferences = this.getApplicationContext()
				.getSharedPreferences(
						"ScreenSizesPref",Context.MODE_PRIVATE);

		String nameScreenSize;
		// Each entry's label is compared with the saved "selectedScreenSize" (default "Fit To
		// Screen"). The index goes to setResizeMode, so 0 to 4 match AspectRatioFrameLayout's FIT,
		// FIXED_WIDTH, FIXED_HEIGHT, FILL and ZOOM. Take a saved "Fill The Screen": entries 0 to 2
		// set FIT and current 0. Entry 3 then matches, sets mode 3, marks itself current and every
		// other entry -1, and screenSizeIndex becomes 3.
		for (int i = 0; i < total.size(); i++) {
			IndexPointer table = total.get(i);
			int screenSize = table.start;

			if (screenSize == 0) {
				nameScreenSize = "Fit To Screen";

			} else if (screenSize == 1) {
				nameScreenSize = "Fixed Width";

			} else if (screenSize == 2) {
				nameScreenSize = "Fixed Height";

			} else if (screenSize == 3) {
				nameScreenSize = "Fill The Screen";

			} else if (screenSize == 4) {
				nameScreenSize = "Zoom The Screen";

			} else {
				nameScreenSize = "";

			}

			String screenSizeFromPref = preferences.getString(
					"selectedScreenSize", "Fit To Screen");

			if (nameScreenSize.equals(screenSizeFromPref)) {
				playerView.setResizeMode(i);
				table.current = i;

				for (int j = 0; j < total.size(); j++) {
					IndexPointer anotherTable = total.get(j);
					if (j != i) {

						anotherTable.current = -1;
					}

				}
				screenSizeIndex = i;
				break;
			} else {
				// With no match at all, the mode stays FIT, every entry's current is 0 and
				// screenSizeIndex keeps 0.
				playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
				table.current = 0;
			}
		}

	}

	/**
	 * Declared after onCreate but created during construction, like every field initializer, so it
	 * is ready when onCreate posts it.
	 */
	public final Runnable progressUpdater = new PlayerTimerTask(this, 7);

	/**
	 * After a seek key, the three control icons can no longer take focus; nothing in this class
	 * makes them focusable again.
	 */
	public final void disableButtonFocus() {
		try {
			playPauseIcon.setFocusable(false);
			forwardIcon.setFocusable(false);
			backwardIcon.setFocusable(false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Method to handle right key press
	public final void onRightKey() {
		try {
			// With the bar hidden, the press seeks at once. With the bar shown, it seeks only when
			// the progress bar has focus; otherwise it just shows the bar and returns.
			if (controlsLayout.getVisibility() == View.GONE) {
				// The icon swap runs only while forwardIconHighlighted is true and then clears it,
				// so repeated presses don't reapply the backgrounds.
				if (forwardIconHighlighted) {
					forwardIcon.setBackgroundResource(R.drawable.forward_color2);
					backwardIcon.setBackgroundResource(R.drawable.backward1);
					forwardIconHighlighted = false;
				}

				Log.d("ExoNewMoviesPlayerAct", "onKeyDown: GONE");
				disableButtonFocus();

			} else {
				if (!seekBarFocused) {
					Log.d("ExoNewMoviesPlayerAct", "onKeyDown: Right comes in seekbar else");
					showControls();
					return;
				} else {
					if (forwardIconHighlighted) {
						forwardIcon.setBackgroundResource(R.drawable.forward_color2);
						backwardIcon.setBackgroundResource(R.drawable.backward1);
						forwardIconHighlighted = false;
					}
					disableButtonFocus();
				}
			}
			forwardSeek();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Method to handle left key press
	public final void onLeftKey() {
		try {
			// Same decision as onRightKey, highlighting the backward icon and ending in
			// backwardSeek.
			if (controlsLayout.getVisibility() == View.GONE) {
				if (backwardIconHighlighted) {
					forwardIcon.setBackgroundResource(R.drawable.forward1);
					backwardIcon.setBackgroundResource(R.drawable.backward_color2);
					backwardIconHighlighted = false;
				}
				disableButtonFocus();

			} else {
				if (!seekBarFocused) {
					Log.d("ExoNewMoviesPlayerAct", "onKeyDown: Left comes in seekbar else");
					showControls();
					return;
				} else {
					if (backwardIconHighlighted) {
						forwardIcon.setBackgroundResource(R.drawable.forward1);
						backwardIcon.setBackgroundResource(R.drawable.backward_color2);
						backwardIconHighlighted = false;
					}

					disableButtonFocus();
				}
			}

			backwardSeek();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Saves the watched position and closes the player
	public static void exitPlayer(CatchupNewPlayerActivity activity) {
		try {
			// isDestroyed is set first, so code that checks it sees the activity as closing while
			// the position is saved.
			activity.isDestroyed = true;

			String name = activity.programName;
			long position = activity.player.getCurrentPosition();

			Log.d("ExoNewMoviesPlayerAct", "back: " + name + " " + position + " " + activity.player.getDuration());

			// Only with a non-negative duration and a position past one minute is anything stored.
			// An existing entry for the programme name gets its time updated; a new one is
			// inserted together with the duration. Watching 45 s stores nothing.
			if (activity.player.getDuration() >= 0) {
				if (activity.timingStore.getRecentNames().contains(name)) {
					Log.d("ExoNewMoviesPlayerAct", "onKeyDown: update timing " + position);
					if(position > 1000 * 60){
						activity.timingStore.updateRecentTime(name, String.valueOf(position));
					}
				} else {
					if(position > 1000 * 60){
						activity.timingStore.insertRecent(name, String.valueOf(position), String.valueOf(activity.player.getDuration()));
						Log.d("ExoNewMoviesPlayerAct", "onKeyDown: add timing " + position + " " + activity.player.getDuration());
					}
				}

			}

		} catch (Exception e5) {
			e5.printStackTrace();
		}

		// finish runs even when saving throws, since the catch above swallows the error.
		activity.finish();
	}

	public final void forwardSeek() {
		try {

			// Same direction switch as fastForwardStep. For example, at 100 s a right press shows
			// 110 s; a left press then starts from 110 s and shows 100 s.
			wasFastForwarding = true;
			rewindStepCount = 0;

			if (isBackwardSeek) {
				if (isRewindMode) {
					resumePosition = rewindTargetPosition;
					Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
				} else {
					resumePosition = player.getCurrentPosition();
					Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
				}
				isBackwardSeek = false;
			}

			isForwardMode = true;
			isRewindMode = false;

			// A key seek cancels any pending button fast-forward or rewind and shows the control
			// bar.
			fastForwardPending = false;
			rewindPending = false;
			showControls();

			// Adaptive mode: presses less than seekThrottleMs apart build a run. With c as the
			// count before the press, c of 0 to 5 gives 10 s, 6 to 10 gives 30 s, 11 to 20 gives
			// 60 s and above 20 gives 120 s. So the 7th quick press jumps 30 s and the 22nd jumps
			// 120 s. A slower press resets to 10 s and count 0, then the count is incremented.
			if (jumpIntervalPosition == 0) {
				long now = SystemClock.elapsedRealtime();
				if ((now - lastSeekTime) < seekThrottleMs) {

					if (consecutiveSeekCount >= 0 && consecutiveSeekCount <= 5) {

						forwardStepSeconds = 10;
					} else if (consecutiveSeekCount >= 5 && consecutiveSeekCount <= 10) {

						forwardStepSeconds = 30;
					} else if (consecutiveSeekCount > 10 && consecutiveSeekCount <= 20) {

						forwardStepSeconds = 60;
					} else {

						forwardStepSeconds = 120;
					}
				} else {

					forwardStepSeconds = 10;
					consecutiveSeekCount = 0;
				}
				consecutiveSeekCount++;
				lastSeekTime = SystemClock.elapsedRealtime();
			} else if (jumpIntervalPosition == 1) {
				forwardStepSeconds = 5;
			} else if (jumpIntervalPosition == 2) {
				forwardStepSeconds = 10;
			} else if (jumpIntervalPosition == 3) {
				forwardStepSeconds = 30;
			} else if (jumpIntervalPosition == 4) {
				forwardStepSeconds = 60;
			} else if (jumpIntervalPosition == 5) {
				forwardStepSeconds = 180;
			} else if (jumpIntervalPosition == 6) {
				forwardStepSeconds = 300;
			} else if (jumpIntervalPosition == 7) {
				forwardStepSeconds = 600;
			}

			// Both branches compute the same target; the hidden-overlay branch also posts
			// hideOverlayTask and shows the overlay. Only the preview, labels and bar are set
			// here; this method never calls seekTo.
			if (seekOverlayLayout.getVisibility() == View.VISIBLE) {
				lastInteractionTime = SystemClock.uptimeMillis();

				forwardStepCount += forwardStepSeconds;
				long target = resumePosition + (forwardStepCount * 1000);
				forwardTargetPosition = target;

				// Targets beyond the duration are shown as the end with zero remaining.
				if (target <= player.getDuration()) {

					seekTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target) + " / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(target);
					startTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target));
					endDurationText.setText("-" + timeFormatter.getTimeAsStringWithMilis(player.getDuration() - target));
				} else {

					seekTimeText.setText(timeFormatter.getTimeAsStringWithMilis(player.getDuration()) + " / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(player.getDuration());
					startTimeText.setText(timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					endDurationText.setText("-00:00:00");
				}
			} else {
				hideControlsPending = false;
				Handler handler = new Handler();
				handler.postDelayed(hideOverlayTask, 100);

				lastInteractionTime = SystemClock.uptimeMillis();
				seekOverlayLayout.setVisibility(View.VISIBLE);

				forwardStepCount += forwardStepSeconds;
				long target = resumePosition + (forwardStepCount * 1000);
				forwardTargetPosition = target;

				if (target <= player.getDuration()) {

					seekTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target) + " / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(target);
					startTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target));
					endDurationText.setText("-" + timeFormatter.getTimeAsStringWithMilis(player.getDuration() - target));
				} else {

					seekTimeText.setText(timeFormatter.getTimeAsStringWithMilis(player.getDuration()) + " / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(player.getDuration());
					startTimeText.setText(timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					endDurationText.setText("-00:00:00");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void backwardSeek() {
		try {

			// Mirror of forwardSeek: backward becomes active, the forward sum is dropped, and a
			// switch from forward continues from forwardTargetPosition.
			isBackwardSeek = true;
			forwardStepCount = 0;

			if (wasFastForwarding) {

				if (isForwardMode) {
					resumePosition = forwardTargetPosition;
					Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + timeFormatter.getTimeAsStringWithMilis(resumePosition));
				} else {
					Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
					resumePosition = player.getCurrentPosition();
				}
				wasFastForwarding = false;
			}

			isForwardMode = false;
			isRewindMode = true;

			fastForwardPending = false;
			rewindPending = false;
			showControls();

			// Same adaptive and fixed step tables as forwardSeek, stored in rewindStepSeconds. The
			// run counter and lastSeekTime are shared, so alternating quick left and right presses
			// keep growing one run.
			if (jumpIntervalPosition == 0) {
				long now = SystemClock.elapsedRealtime();
				if ((now - lastSeekTime) < seekThrottleMs) {
					if (consecutiveSeekCount >= 0 && consecutiveSeekCount <= 5) {
						rewindStepSeconds = 10;
					} else if (consecutiveSeekCount >= 5 && consecutiveSeekCount <= 10) {

						rewindStepSeconds = 30;
					} else if (consecutiveSeekCount > 10 && consecutiveSeekCount <= 20) {

						rewindStepSeconds = 60;
					} else {
						rewindStepSeconds = 120;
					}
				} else {

					rewindStepSeconds = 10;
					consecutiveSeekCount = 0;
				}
				consecutiveSeekCount++;
				lastSeekTime = SystemClock.elapsedRealtime();
			} else if (jumpIntervalPosition == 1) {
				rewindStepSeconds = 5;
			} else if (jumpIntervalPosition == 2) {
				rewindStepSeconds = 10;
			} else if (jumpIntervalPosition == 3) {
				rewindStepSeconds = 30;
			} else if (jumpIntervalPosition == 4) {
				rewindStepSeconds = 60;
			} else if (jumpIntervalPosition == 5) {
				rewindStepSeconds = 180;
			} else if (jumpIntervalPosition == 6) {
				rewindStepSeconds = 300;
			} else if (jumpIntervalPosition == 7) {
				rewindStepSeconds = 600;
			}

			if (seekOverlayLayout.getVisibility() == View.VISIBLE) {
				lastInteractionTime = SystemClock.uptimeMillis();

				// The rewind sum is subtracted: three 10 s presses from 50 s give -30 and a target
				// of 20 s. A target of 0 or below shows the start.
				rewindStepCount -= rewindStepSeconds;
				long target = resumePosition + (rewindStepCount * 1000);
				rewindTargetPosition = target;

				if (target > 0) {

					seekTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target) + " / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(target);
					startTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target));
					endDurationText.setText("-" + timeFormatter.getTimeAsStringWithMilis(player.getDuration() - target));
				} else {

					seekTimeText.setText("0:00 / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(0);
					startTimeText.setText("00:00:00");
					endDurationText.setText("-00:00:00");
				}
			} else {
				hideControlsPending = false;
				Handler handler = new Handler();
				handler.postDelayed(hideOverlayTask, 100);

				lastInteractionTime = SystemClock.uptimeMillis();
				seekOverlayLayout.setVisibility(View.VISIBLE);

				rewindStepCount -= rewindStepSeconds;
				long target = resumePosition + (rewindStepCount * 1000);
				rewindTargetPosition = target;

				if (target > 0) {

					seekTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target) + " / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(target);
					startTimeText.setText(timeFormatter.getTimeAsStringWithMilis(target));
					endDurationText.setText("-" + timeFormatter.getTimeAsStringWithMilis(player.getDuration() - target));
				} else {

					seekTimeText.setText("0:00 / " + timeFormatter.getTimeAsStringWithMilis(player.getDuration()));
					progressBar.setPosition(0);
					startTimeText.setText("00:00:00");
					endDurationText.setText("-00:00:00");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void initPlayer() {

		Base64Alphabets trackSelectionFactory = new Base64Alphabets();
		// The event listener is also handed to the builder as the track selector, so the overrides
		// set in updateTrackSelection go through the same object.
		playerEventListener = new PlayerEventListener6(this, trackSelectionFactory);
		Callback3 customLoadControl = new Callback3();

		PlayerConfig playerConfig = new PlayerConfig(this);
		playerConfig.bufferMode = 2;

		PlayerBuilder playerBuilder = new PlayerBuilder(this, playerConfig);
		PlayerEventListener6 trackSelector = playerEventListener;
		playerBuilder.trackSelectorSupplier = CommonHelpers.createTrackSelectorSupplier(!playerBuilder.built, trackSelector, 0, trackSelector);
		playerBuilder.loadControlSupplier = CommonHelpers.createLoadControlSupplier(!playerBuilder.built, 1, customLoadControl);

		// The builder can be used only once: the check fails if built is already set, and built is
		// set just before the player is constructed.
		Assertions.checkState(!playerBuilder.built);
		playerBuilder.built = true;
        player = new ScreenPlayer(playerBuilder);
		// The view is attached before prepare. The FILL mode set here is replaced only by the
		// screen-size loop in onCreate, which does not rerun when playUrl is called again.
		playerView.setPlayer(player);
		playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
		player.prepare();

		player.addListener(new PlayerStateHandler(this, 0));

	}

	public final void playUrl(String url) {
		try {
			// releasePlayer always leaves player null, so every call stops and releases the old
			// player and builds a new one through initPlayer.
			releasePlayer();

			if (player == null) {
				initPlayer();
			}

			HttpClientBuilder httpClientBuilder = new HttpClientBuilder();

			// For https URLs, the HTTP client gets a TLS context built from the platform's default
			// trust manager.
			if (url.startsWith("https://")) {
				installTrustManager(httpClientBuilder);
			}

			final HttpClient client = new HttpClient(httpClientBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            HttpDataSourceFactory httpDataSourceFactory = new HttpDataSourceFactory(client);
            final PlayerFactory dataSourceFactory = new PlayerFactory(this, bandwidthMeter, httpDataSourceFactory);
			new LoadControlFactory().applyDefaults();

			Format mediaSource;
			// The media type is chosen from the last path segment only, matching the listed case
			// variants; "m3u" also matches "m3u8". A URL without a path is played as a
			// progressive stream.
			String lastSegment = Uri.parse(url).getLastPathSegment();
			if (lastSegment == null) lastSegment = "";

			// For example, .../live/index.m3u8?token=1 has the last segment index.m3u8 and plays
			// as HLS; the query string never takes part in the test.
			if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U")) {
				mediaType = hlsMediaType;
				Base64Alphabets hlsTrackFactory = new Base64Alphabets();

				HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
				hlsFactory.b = hlsTrackFactory;
				mediaSource = hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));

			} else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
				mediaType = dashMediaType;
				mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
			} else {
				// Everything else, e.g. movie.mp4 or a .ts file, goes through a progressive source
				// built on the same data-source factory.
				mediaType = mpegMediaType;
				LoadControlFactory extractorsFactory = new LoadControlFactory();
				ClickDispatcher extractorProducer = new ClickDispatcher(22, extractorsFactory);
				DrmSessionProvider drmProvider = new DrmSessionProvider();
				TimeFormatter errorPolicy = new TimeFormatter(-1);
				MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(url));
				MediaSourceFactory drmSessionManager = drmProvider.get(mediaItem);
				mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, extractorProducer, drmSessionManager, errorPolicy, 1048576);
			}

			// The source is attached and playback starts only while isResumed is true. onPause
			// clears it, so a call while paused leaves the new player without media.
			if (isResumed) {
				player.setMediaSource(mediaSource);
				player.setPlayWhenReady(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops and releases the player and drops the reference; with no player it does nothing, so
	 * onPause, onDestroy and playUrl can all call it.
	 */
	public final void releasePlayer() {
		if (player != null) {
            player.stop();
            player.release();
			player = null;
		}
	}

	public long lastInteractionTime;
	public final PlayerTimerTask hideInfoTask = new PlayerTimerTask(this, 6);
	public boolean speedChanged;
	public String pendingLabel = "";

	public final void updateTrackSelection(int groupIndex, TrackGroup2 trackGroups,
			int trackType) {
		// A group index of -1 removes the override for the track type. Any other index installs an
		// override built from that group index and trackGroups.
		if (groupIndex == -1) {
			CommonHelpers.clearTrackOverride(playerEventListener, trackType);
		} else {
            ConfigOption selection = new ConfigOption(
					groupIndex, 0, new int[] { 0 });
			CommonHelpers.setTrackOverride(playerEventListener, trackType, trackGroups, selection);
		}
	}

	public final Runnable hideControlsTask = new PlayerTimerTask(this, 0);

	/**
	 * Hides the control bar, the EPG panel (which also shrinks the info background), the
	 * full-screen description and the dark overlay. controlsPending is cleared, so the next
	 * showControls schedules a fresh hide.
	 */
	public final void hideControls() {
		try {
			controlsPending = false;
			controlsDirty = true;

			if (controlsLayout != null) {
				controlsLayout.setVisibility(View.GONE);
			}
			hideEpgLayout();

			fullScreenDescText.setVisibility(View.GONE);
			fullScreenDarkImage.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean hideControlsPending = false;
	public final Runnable hideOverlayTask = new PlayerTimerTask(this, 8);

	/**
	 * Hides the full EPG panel and returns the info background to its small height;
	 * setInfoLayoutLargeHeight does the opposite.
	 */
	public final void hideEpgLayout() {
		if (fullEpgLayout != null) {
			fullEpgLayout.setVisibility(View.GONE);
		}
		setInfoLayoutSmallHeight();

	}

	/**
	 * Scales 195 dp to pixels, so at density 2.0 the background becomes 390 px high. The cast
	 * expects the view's parent to be a RelativeLayout; any failure is caught and logged.
	 */
	public final void setInfoLayoutSmallHeight() {
		try {

			if (channelInfoBackground != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelInfoBackground
						.getLayoutParams();
				params.height = (int) (195 * displayMetrics.density);
				channelInfoBackground.setLayoutParams(params);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Three cases. A visible bar over a paused player stays as it is and is marked dirty. A
	 * visible bar with a hide pending only gets lastHideTime refreshed. Otherwise the bar is
	 * shown, a hide is marked pending and hideControlsTask is posted after 200 ms.
	 */
	public final void showControls() {
		if (controlsLayout.getVisibility() == View.VISIBLE && player != null && !player.isPlaying()) {
			controlsDirty = true;
			return;
		}

		if (controlsLayout.getVisibility() == View.VISIBLE && controlsPending) {
			lastHideTime = SystemClock.uptimeMillis();
		} else {
			controlsDirty = false;
			controlsPending = true;
			new Handler().postDelayed(hideControlsTask, 200);
			lastHideTime = SystemClock.uptimeMillis();
			controlsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Time of the last adaptive seek press on the elapsedRealtime clock; presses closer together
	 * than seekThrottleMs count as one run.
	 */
	public long lastSeekTime = 0;
	public final long seekThrottleMs = 500;

	/**
	 * Each press pauses playback and moves the speed along 2x, 4x, 8x, 16x, 32x and back to 2x.
	 * The first press in a direction calls resetSeekState, which sets the speed to 1x and re-arms
	 * both first flags, so switching between forward and rewind always restarts at 2x. Only the
	 * step from 1x sets fastForwardPending and posts forwardRepeater after 300 ms.
	 */
	public final void startFastForward(){
		try {
			if (isFirstForward) {

				resetSeekState();
				isFirstForward = false;
			}

			try {
				pausePlayback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			controlsDirty = true;
			playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);

			if (currentSpeed == SPEED_1X) {
				setPlaybackSpeed(SPEED_2X);
				fastForwardPending = true;
				new Handler().postDelayed(forwardRepeater, 300);

			} else if (currentSpeed == SPEED_2X) {
				setPlaybackSpeed(SPEED_4X);
			} else if (currentSpeed == SPEED_4X) {
				setPlaybackSpeed(SPEED_8X);
			} else if (currentSpeed == SPEED_8X) {
				setPlaybackSpeed(SPEED_16X);
			} else if (currentSpeed == SPEED_16X) {
				setPlaybackSpeed(SPEED_32X);
			}else if(currentSpeed == SPEED_32X){
				setPlaybackSpeed(SPEED_2X);
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rewind counterpart of startFastForward, with the same speed cycle, the backward badge icon
	 * and rewindRepeater.
	 */
	public final void startRewind(){
		try {
			if (isFirstRewind) {

				resetSeekState();
				isFirstRewind = false;
			}
			try {
				pausePlayback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			controlsDirty = true;
			playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);
			if (currentSpeed == SPEED_1X) {
				setPlaybackSpeed(SPEED_2X);
				rewindPending = true;
				new Handler().postDelayed(rewindRepeater, 300);

			} else if (currentSpeed == SPEED_2X) {
				setPlaybackSpeed(SPEED_4X);
			} else if (currentSpeed == SPEED_4X) {
				setPlaybackSpeed(SPEED_8X);
			} else if (currentSpeed == SPEED_8X) {
				setPlaybackSpeed(SPEED_16X);
			} else if (currentSpeed == SPEED_16X) {
				setPlaybackSpeed(SPEED_32X);
			}else if(currentSpeed == SPEED_32X){
				setPlaybackSpeed(SPEED_2X);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Records the speed and updates the badge, and does nothing without a player. At 1x the label
	 * is set and a timer task follows after 1.5 s; higher speeds clear speedChanged and show the
	 * badge. The player's own rate is left untouched.
	 */
	public final void setPlaybackSpeed(float speed) {

		if (player != null) {
			currentSpeed = speed;
			if(currentSpeed == SPEED_1X){
				playbackSpeedText.setText(" x 1");

				new Handler().postDelayed(new PlayerTimerTask(this, 1), 1500);

			} else if (currentSpeed == SPEED_2X) {
				speedChanged = false;
				playbackSpeedText.setText(" x 2");
				showSpeedIndicator();

			} else if (currentSpeed == SPEED_4X) {
				speedChanged = false;
				playbackSpeedText.setText(" x 4");

				showSpeedIndicator();

			} else if (currentSpeed == SPEED_8X) {
				speedChanged = false;
				playbackSpeedText.setText(" x 8");
				showSpeedIndicator();

			} else if (currentSpeed == SPEED_16X) {
				speedChanged = false;
				playbackSpeedText.setText(" x 16");

				showSpeedIndicator();
			}else if (currentSpeed == SPEED_32X) {
				speedChanged = false;
				playbackSpeedText.setText(" x 32");

				showSpeedIndicator();
			}
		}
	}

	public final void showSpeedIndicator(){
		try {
			playbackSpeedIcon.setVisibility(View.VISIBLE);
			playbackSpeedText.setVisibility(View.VISIBLE);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public final void hideSpeedIndicator() {

		try {
			playbackSpeedIcon.setVisibility(View.GONE);
			playbackSpeedText.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Pauses only a playing player and shows the bar directly rather than through showControls, so
	 * no auto-hide is scheduled.
	 */
	public final void pausePlayback(){
		try {
			// Pause video before starting speed mode
			if (player != null && player.isPlaying()) {
				if (player != null) {
					player.setPlayWhenReady(false);
					playPauseIcon.setBackgroundResource(R.drawable.play_back);
					controlsLayout.setVisibility(View.VISIBLE);
					controlsDirty = true;
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Ends any speed run: both modes off, speed back to 1x, both first flags re-armed, pending
	 * flags cleared and the badge hidden, with a timer task posted after 150 ms. resumePosition
	 * and the step sums are left as they are.
	 */
	public final void resetSeekState(){

		isForwardMode = false;
		isRewindMode = false;
		Handler handler = new Handler();
		handler.postDelayed(new PlayerTimerTask(this, 4),150);

		currentSpeed = SPEED_1X;
		isFirstForward = true;
		isFirstRewind = true;
		fastForwardPending = false;
		rewindPending = false;

		hideSpeedIndicator();
	}

	/**
	 * Always resets the speed run first, then flips the play state. Pausing shows the bar with no
	 * auto-hide and grows the info panel unless both full-screen views are visible. Resuming
	 * clears controlsPending, so showControls shows the bar and schedules a new hide.
	 */
	public final void togglePlayFunction() {
		try {
			resetSeekState();

			if (player != null) {
				if (player.isPlaying()) {
					// Pause video
					if (player != null) {
                        player.setPlayWhenReady(false);
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
						playPauseIcon.requestFocus();
						controlsLayout.setVisibility(View.VISIBLE);
						if (fullScreenDescText.getVisibility() != View.VISIBLE || fullScreenDarkImage.getVisibility() != View.VISIBLE) {
							setInfoLayoutLargeHeight();
						}
						controlsDirty = true;
					}

				} else {
					// Resume video
					if (player != null) {
                        player.setPlayWhenReady(true);
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
						playPauseIcon.requestFocus();
						controlsPending = false;
						showControls();

					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ------------------ Managing OnKeyDown and onKeyUp----------

	public final void showExitDialog() {
		try {
            final Dialog dialog = new Dialog(this);

			View v;
			if (AppConstants.isTv) {
				v = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog_tv, null);
			} else {
				v = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog, null);
			}

            final Button exitButton = v.findViewById(R.id.exit_ok_button);
            final Button cancelButton = v.findViewById(R.id.exit_cancel_button);

			// Android requires window features to be requested before setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(v);
			try {
				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);
			} catch (Exception e3) {
				e3.printStackTrace();
			}

			exitButton.setOnClickListener(new ExitDialogListener(this, dialog, 1));
			cancelButton.setOnClickListener(new ExitDialogListener(this, dialog, 0));

			try {
				dialog.getWindow().setLayout(
						getResources().getDisplayMetrics().widthPixels * 1,
						getResources().getDisplayMetrics().heightPixels * 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onKeyDown(final int keyCode, KeyEvent event) {

		// Only Back and a centre press on a focused button return true here; every other key,
		// handled or not, still goes on to super.onKeyDown.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				// Back while the speed badge is showing ends the speed run via togglePlayFunction.
				// With the bar up, it closes the bar; with nothing showing, it asks whether to
				// exit. Returning true keeps the default Back handling from finishing the
				// activity.
				if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
					togglePlayFunction();
				} else {
					if (controlsLayout.getVisibility() == View.VISIBLE) {
						((ImageView)findViewById(R.id.sample100_img)).setVisibility(View.GONE);
						// For a paused player the bar is hidden by hand and the info panel grown;
						// a playing one goes through hideControls.
						if (player != null && !player.isPlaying()) {
							setInfoLayoutLargeHeight();
							controlsDirty = true;
							controlsPending = false;
							controlsLayout.setVisibility(View.GONE);
							fullScreenDescText.setVisibility(View.GONE);
							fullScreenDarkImage.setVisibility(View.GONE);

						} else {
							hideControls();
						}


					} else {
						showExitDialog();
					}
				}

				return true;

			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_UP:
				Log.d("ExoNewMoviesPlayerAct", "up/down button is pressed");
				showControls();
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// When one of the three buttons has focus, the key is consumed without toggling;
				// otherwise play state is toggled here.
				if (playPauseIcon.isFocused() || forwardIcon.isFocused() || backwardIcon.isFocused()) {
					return true;
				}
				// Directly handle the play/pause function
				togglePlayFunction();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_MEDIA_REWIND:
				onLeftKey();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
				onRightKey();
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY:
				try {
					// Play acts only when the player is not playing, and Pause below acts only
					// when it is.
					if (!player.isPlaying()) {
						if (player != null) {
                            player.setPlayWhenReady(true);
                            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
							controlsPending = false;
							showControls();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
				try {
					if (player.isPlaying()) {
						if (player != null) {
                            player.setPlayWhenReady(false);
                            playPauseIcon.setBackgroundResource(R.drawable.play_back);
							controlsLayout.setVisibility(View.VISIBLE);
							controlsDirty = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				togglePlayFunction();
				break;
			case KeyEvent.KEYCODE_MEDIA_STOP:
				showExitDialog();
				break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onKeyUp(final int keyCode, KeyEvent event) {

		switch (keyCode) {
			// The centre key's release is consumed, so only onKeyDown reacts to that key.
			case KeyEvent.KEYCODE_DPAD_CENTER:
				Log.d("ExoNewMoviesPlayerAct", "center button is pressed");
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent movement) {
		movement.getAction();
		return super.onTouchEvent(movement);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.play_pause_icon:
					togglePlayFunction();
					break;
				case R.id.forward_icon:
					startFastForward();
					break;
                case R.id.backward_icon:
                    startRewind();
                    break;

                case R.id.movie_back:
                    showExitDialog();
					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onDestroy() {
		// isDestroyed is set before the player is released, so code checking the flag sees the
		// teardown.
		isDestroyed = true;
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		try {
			// isResumed is cleared before releasing, so a playUrl call while paused builds a
			// player but attaches no media.
			isResumed = false;
			resetSeekState();
			Log.d("ExoNewMoviesPlayerAct", "onPause: called");

			releasePlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onRestart() {
		// Android calls onRestart before onStart and onResume when the activity comes back.
		// Playback is rebuilt here, so the onResume check then finds a player and does not build a
		// second one. playUrl does not seek, so no position is restored.
		super.onRestart();
		try {
			isResumed = true;
			resetSeekState();
			Log.d("ExoNewMoviesPlayerAct", "onRestart exomoviesplayer: called");
			controlsLayout.setVisibility(View.GONE);
			playPauseIcon.setBackgroundResource(R.drawable.pause_back);
			playUrl(streamUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onResume() {
		super.onResume();
		isResumed = true;
		Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
		// On first launch onCreate has already called playUrl, so this builds playback only when
		// no player exists, e.g. after a pause that did not go through onRestart.
		if (player == null) {
			playUrl(streamUrl);
		}

	}

	public final void installTrustManager(HttpClientBuilder httpClientBuilder) {
		try {
			// Initialising the factory with a null KeyStore selects the system's default
			// certificate store. The first X509TrustManager found backs a TLS SSLContext, and both
			// go to the builder. Any failure is logged and leaves the builder without a custom
			// socket factory.
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			X509TrustManager platformTrustManager = null;
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					platformTrustManager = (X509TrustManager) tm;
					break;
				}
			}
			if (platformTrustManager == null) {
				throw new IllegalStateException("No X509TrustManager available");
			}
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new X509TrustManager[] { platformTrustManager }, new SecureRandom());
			httpClientBuilder
					.setSslContext(sc.getSocketFactory(), platformTrustManager);
		} catch (Exception e8) {
			e8.printStackTrace();
		}

	}

	/**
	 * Shows the full EPG panel and grows the info background to 380 dp, e.g. 760 px at density
	 * 2.0; setInfoLayoutSmallHeight undoes it.
	 */
	public final void setInfoLayoutLargeHeight() {

		if (fullEpgLayout != null) {
			fullEpgLayout.setVisibility(View.VISIBLE);
		}

		try {

			if (channelInfoBackground != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) channelInfoBackground
						.getLayoutParams();
				params.height = (int) (380 * displayMetrics.density);
				channelInfoBackground.setLayoutParams(params);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
