package com.jalvorio.modernz;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;
import javax.net.ssl.TrustManager;
import app.core.ApiClient;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.CategoryDatabaseHelper;
import app.core.ChannelTask;
import app.core.ScreenPlayer;
import app.core.ChannelListAdapter4;
import app.core.BaseActivity;
import app.core.LiveStream;
import app.core.RequestQueue;
import app.core.TimeFormatter;
import app.core.ShortEpgTask;
import android.widget.LinearLayout;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import app.core.AppConstants;
import app.core.Assertions;
import app.core.ContentStore;
import app.core.EpgEvent;
import app.core.LayoutUpdater;
import app.core.PopupMenuClickListener;
import app.core.PlayerFocusListener;
import app.core.PlaylistRequest;
import app.core.PlaylistResponseListener;
import app.core.Request3;
import app.core.RetryPolicy;
import app.core.OptionsAdapter;
import app.core.Category2;
import android.view.Gravity;
import android.widget.Toast;
import android.app.Dialog;
import android.util.Log;
import android.widget.Button;
import app.core.DialogClickHandler;
import android.graphics.drawable.Drawable;
import app.core.DrawableLoader;
import app.core.KeyBinder;
import app.core.FormatUtils;
import app.core.FormatUtils;
import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.poovam.pinedittextfield.SquarePinField;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Objects;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import app.core.ActionTask;
import app.core.ApiRequest;
import app.core.Base64Alphabets;
import app.core.BandwidthMeterImpl;
import app.core.DrmSessionProvider;
import app.core.ClickDispatcher;
import app.core.AcceptAllHostnameVerifier;
import app.core.HttpDataSourceFactory;
import app.core.MediaItemBuilder2;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.EpgFailureListener;
import app.core.Format;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.LoadControlFactory;
import app.core.MediaEntry;
import app.core.MediaSourceFactory;
import app.core.PinKeyboardController;
import app.core.PlayerFactory;
import app.core.LocaleHelper;
import app.core.RemoteMediaSource;
import app.core.ViewBackgroundTarget;

/**
 * Activity that plays up to four streams, each slot pairing a ScreenPlayer with a PlayerView and a
 * FrameLayout. Slot 4 names are swapped: fourthPlayer is the PlayerView and fourthPlayer2 is the
 * VideoPlayer.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Assigned 0 in the static initializer below.
     */
    public static final int FOCUS_NONE;
    /**
	 * In this slot the naming is swapped: fourthPlayer is the PlayerView and fourthPlayer2 is the
	 * ScreenPlayer, while in slots one and two the views are firstPlayer2 and secondPlayer2. The
	 * activity checks in layoutPlayers3 test fourthPlayer2, and all sizing and focus calls go to
	 * fourthPlayer.
	 */
    public PlayerView fourthPlayer;
    public LiveStream firstStream;
    // --- Player 4 ---
    public FrameLayout fourthPlayerContainer;
    public LiveStream centerChannelSource;
    public RelativeLayout categoryContainer;
    public LiveStream thirdStream;
    public RelativeLayout mainContent;
    public LiveStream fourthStream;
    public TextView channelNameText;
    public LiveStream currentStream;
    public TextView programTitle;
    public String channelName;
    public TextView programTime;
    public String channelId;
    public TextView programDesc;
    public boolean isActive;
    public ProgressBar firstProgressBar;
    public boolean isLoading;
    public ProgressBar secondProgressBar;
    public CategoryDatabaseHelper channelStore;
    public ProgressBar thirdProgressBar;
    public ProgressBar fourthProgressBar;
    public CategoryDatabaseHelper favoriteStore;
    public RelativeLayout categoryChannelLayout;
    public boolean hasLoaded;
    public boolean isFocusLocked;
    public ImageView loadingThumbnail;
    public ChannelListAdapter4 channelAdapter;
    public long lastShownTime;
    // Activation data set by ActivityDataSetter.setActivityData.
    public int posterId;
    public long timeStamp;
    public boolean exitDialogPending;
    public RequestQueue epgHelper;
    public String lastTitle;
    public String channelGroup;
    public String channelTitle;
    public String lastError;
    public HashMap channelHeaders;
    public long lastSwitchTime;
    public int currentChannelIndex;
    public ImageView epgSampleImageView;
    public ListView categoryList;
    public long lastFocusTime;
    public ListView channelList;
    public boolean focusFailed;
    public RelativeLayout categoryListLayout;
    public TimeFormatter timeFormatter;
    // Ayarlardan okunan yükleme yöntemi: 0 = GET, 1 = POST.
    public int loadState;
    public ImageView listSampleImageView;
    public boolean inputReady;
    public long lastKeyTime;
    /**
     * These four ScreenPlayer fields alone decide the layout, because updatePlayerLayout picks its
     * branch only from which of them are null. Each branch names the exact null pattern it
     * accepts, so at most one branch runs per call. Every branch needs fourthPlayer2 to be
     * non-null. If fourthPlayer2 is null, or it is set and the other three are null, the method
     * changes nothing.
     */
    public ScreenPlayer firstPlayer;
    public boolean destroyed;
    public ScreenPlayer secondPlayer;
    public ScreenPlayer thirdPlayer;
    /**
     * The branch conditions read these four ScreenPlayer fields. fourthPlayer2 is the
     * ScreenPlayer, while fourthPlayer below is the PlayerView laid out for that slot.
     */
    public ScreenPlayer fourthPlayer2;
    /**
     * The naming crosses over between the two groups of fields. firstPlayer2, secondPlayer2,
     * thirdPlayerView and fourthPlayer are the PlayerView widgets, while firstPlayer,
     * secondPlayer, thirdPlayer and fourthPlayer2 are the ScreenPlayer objects. So fourthPlayer is
     * a view and fourthPlayer2 is a player.
     */
    public PlayerView firstPlayer2;
    /**
     * Each container is sized through a cast to RelativeLayout.LayoutParams, so its parent has to
     * be a RelativeLayout. Each PlayerView inside is cast to FrameLayout.LayoutParams, so it must
     * sit directly in a FrameLayout. Any other parent makes the cast throw a ClassCastException.
     */
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayer2;
    // --- Player 2 ---
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    // --- Player 3 ---
    public FrameLayout thirdPlayerContainer;
    public final Vector categories = new Vector<>();
    public final Vector adultCategories = new Vector<>();
    public final Vector channels = new Vector<>();
    public ApiClient channelCache = null;
    public final ApiClient bufferCache = new ApiClient(8);
    public final LinkedList historyStack = new LinkedList<>();
    public final Vector errorLog = new Vector<>();
    public String currentCategory = null;
    /**
     * Fixed English locale keeps the 24-hour output in ASCII digits, such as "21:05", whatever the
     * device locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Every margin below is this density times a dp value, so it must be filled in before either
     * release method runs. At density 2.0, 480 dp becomes 960 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Five seconds.
     */
    public int hideDelayMillis = 5000;
    public boolean autoPlay = true;
    public boolean isBusy = false;
    /**
     * Starts at -1, outside any valid list index.
     */
    public int pendingIndex = -1;
    public boolean highlightPendingFlag = false;
    public int playerSlotCount;
    public ChannelTask refreshTask;
    public int selectedSlot;
    public String selectedCategoryId;
    public String selectedChannelId;
    public TrustManager[] trustManagers;
    /**
     * Handlers built with the no-argument constructor bind to the looper of the creating thread,
     * which is the main thread for these fields.
     */
    public final Handler firstHandler = new Handler();
    public final ChannelTask firstTask = new ChannelTask(this, 22);
    public final Handler secondHandler = new Handler();
    public final ChannelTask secondTask = new ChannelTask(this, 23);
    public final Handler thirdHandler = new Handler();
    public final ChannelTask thirdTask = new ChannelTask(this, 24);
    public final Handler fourthHandler = new Handler();
    public final ChannelTask fourthTask = new ChannelTask(this, 25);
    public String keyDownPressKey;
    public String keyUpPressKey;
    public String lastFocusLabel;
    public ChannelTask cleanupTask;
    public boolean hideAlt;
    public final ChannelTask epgScheduler = new ChannelTask(this, 23);
    public ChannelListAdapter4 channelListAdapter;
    public TimeFormatter epgManager;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public TextView channelNameView;
    public TextView programTitleView;
    public TextView programTimeView;
    public TextView programDescView;
    public CategoryDatabaseHelper categoryStore;
    public LiveStream firstCallback;
    public LiveStream epgTask;
    public int playbackMode;
    public boolean playerReady;
    public final Handler handler = new Handler();
    public LiveStream rightChannelSource;
    public String username, password;
    public String selectedValue;
    public LiveStream extraChannelSource;
    public long delayMillis;
    public String lastFocusLabelAlt;
    public static int PLAYER_COUNT;
    /**
     * When set, the next layoutPlayers3 call paints the highlight drawable as the first view's
     * background instead of requesting focus. It then clears the flag, so every later call
     * requests focus again.
     */
    public boolean highlightPending = false;
    public final int focusDelayMillis = 1000;

    public boolean isSeeking;

    public boolean toggled;

    public final ChannelTask keyListener = new ChannelTask(this, 1);


    public final ChannelTask adScheduler = new ChannelTask(this, 26);

    public final Handler retryHandler = new Handler();
    public final Handler epgHandler = new Handler();
    public final ChannelTask cleanupScheduler = new ChannelTask(this, 27);

    static {
        FOCUS_NONE = 0;
    }

    /**
     * Case-insensitive substring match anywhere in the name, so "Movies 18+ HD" is true. A null
     * name throws inside the try and ends as false.
     */
    public static boolean isAdultChannel(m3u_multiscreen activity, String name) {
        try {
            if (name.toLowerCase().contains("adults") || name.toLowerCase().contains("adult") || name.toLowerCase().contains("xxx") || name.toLowerCase().contains("18+") || name.toLowerCase().contains("porn")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tears down slot 2, then repositions slots 1, 3 and 4 by which of their VideoPlayers are
     * still set. The eight checks below cover every null/non-null mix of those three exactly once,
     * so exactly one layout branch runs.
     */
    public static void updateFocusLayout(m3u_multiscreen activity) {
        activity.centerChannelSource = null;

        // Slot 2 is always released here. Nulling the field makes later checks treat it as empty,
        // and clearing focusability keeps D-pad focus off the hidden view.
        ScreenPlayer video2 = activity.secondPlayer;
        if (video2 != null) {
            video2.release();
            activity.secondPlayer = null;
            activity.secondPlayerContainer.setFocusable(false);
            activity.secondPlayerContainer.setFocusableInTouchMode(false);
            activity.secondPlayerContainer.setVisibility(View.GONE);
            activity.secondPlayer2.setFocusable(false);
            activity.secondPlayer2.setFocusableInTouchMode(false);
            activity.secondPlayer2.setVisibility(View.GONE);
        }

        ScreenPlayer video1 = activity.firstPlayer;
        // Margins are given in dp and scaled by density; the int cast truncates. For example, at
        // density 1.5, 3dp becomes 4px.
        DisplayMetrics displayMetrics = activity.displayMetrics;
        // Only slot 1 is left, so it moves to the single-player position.
        if (video1 != null && activity.thirdPlayer == null && activity.fourthPlayer2 == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            // At density 2.0 this gives a top margin of 260px and a left margin of 560px.
            layoutParams.topMargin = (int) (displayMetrics.density * 130.0f);
            layoutParams.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.firstPlayerContainer.setLayoutParams(layoutParams);
            activity.firstPlayer2.requestFocus();
        }

        // Three players: slot 1 sits on top, and slots 3 and 4 share the row below at 270dp, at
        // left 2dp and 480dp. The focus links make up, down, left and right match that grid.
        if (activity.firstPlayer != null && activity.thirdPlayer != null && activity.fourthPlayer2 != null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            layoutParams2.topMargin = (int) (displayMetrics.density * 3.0f);
            layoutParams2.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.firstPlayerContainer.setLayoutParams(layoutParams2);
            activity.firstPlayer2.requestFocus();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            layoutParams3.topMargin = (int) (displayMetrics.density * 270.0f);
            layoutParams3.leftMargin = (int) (displayMetrics.density * 2.0f);
            activity.thirdPlayerContainer.setLayoutParams(layoutParams3);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            layoutParams4.topMargin = (int) (displayMetrics.density * 270.0f);
            layoutParams4.leftMargin = (int) (displayMetrics.density * 480.0f);
            activity.fourthPlayerContainer.setLayoutParams(layoutParams4);
            activity.fourthPlayer.setNextFocusUpId(R.id.first_player);

            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            activity.firstPlayer2.setNextFocusDownId(R.id.third_player);
            activity.fourthPlayer.setNextFocusLeftId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        }

        // Slots 3 and 4 share one row at 130dp, side by side.
        if (activity.firstPlayer == null && activity.thirdPlayer != null && activity.fourthPlayer2 != null) {
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            layoutParams5.topMargin = (int) (displayMetrics.density * 130.0f);
            layoutParams5.leftMargin = (int) (displayMetrics.density * 2.0f);
            activity.thirdPlayerContainer.setLayoutParams(layoutParams5);
            activity.thirdPlayerView.requestFocus();

            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            layoutParams6.topMargin = (int) (displayMetrics.density * 130.0f);
            layoutParams6.leftMargin = (int) (displayMetrics.density * 480.0f);
            activity.fourthPlayerContainer.setLayoutParams(layoutParams6);
        }

        // Only slot 4 is left, so it takes the same single-player position as slot 1 above.
        if (activity.firstPlayer == null && activity.thirdPlayer == null && activity.fourthPlayer2 != null) {
            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            layoutParams7.topMargin = (int) (displayMetrics.density * 130.0f);
            layoutParams7.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.fourthPlayerContainer.setLayoutParams(layoutParams7);
            // Focus goes to the PlayerView, not the ScreenPlayer, because of the swapped naming in
            // slot 4.
            activity.fourthPlayer.requestFocus();
        }

        // Only slot 3 is left, so it takes the single-player position.
        if (activity.firstPlayer == null && activity.thirdPlayer != null && activity.fourthPlayer2 == null) {
            RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            layoutParams8.topMargin = (int) (displayMetrics.density * 130.0f);
            layoutParams8.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.thirdPlayerContainer.setLayoutParams(layoutParams8);
            activity.thirdPlayerView.requestFocus();
        }

        // Slots 1 and 3 stack in one column at 280dp, 3dp and 270dp from the top. The down and up
        // links let the D-pad move between them.
        if (activity.firstPlayer != null && activity.thirdPlayer != null && activity.fourthPlayer2 == null) {
            RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            layoutParams9.topMargin = (int) (displayMetrics.density * 3.0f);
            layoutParams9.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.firstPlayerContainer.setLayoutParams(layoutParams9);
            activity.firstPlayer2.requestFocus();

            activity.firstPlayer2.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            layoutParams10.topMargin = (int) (displayMetrics.density * 270.0f);
            layoutParams10.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.thirdPlayerContainer.setLayoutParams(layoutParams10);
        }

        // Same stacked column as the slots 1 and 3 case, with slot 4 underneath.
        if (activity.firstPlayer != null && activity.fourthPlayer2 != null && activity.thirdPlayer == null) {
            RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            layoutParams11.topMargin = (int) (3.0f * displayMetrics.density);
            layoutParams11.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.firstPlayerContainer.setLayoutParams(layoutParams11);
            activity.firstPlayer2.requestFocus();

            // Slot 4's view id is the target here, while its field is fourthPlayer, the
            // PlayerView.
            activity.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayer.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            layoutParams12.topMargin = (int) (270.0f * displayMetrics.density);
            layoutParams12.leftMargin = (int) (displayMetrics.density * 280.0f);
            activity.fourthPlayerContainer.setLayoutParams(layoutParams12);
        }

        // No player left: bring the category and channel lists back
        if (activity.firstPlayer == null && activity.thirdPlayer == null && activity.fourthPlayer2 == null) {
            // With every slot empty, the lists become visible and focusable again, and focus lands
            // on the channel list so the remote has a target.
            activity.categoryChannelLayout.setVisibility(View.VISIBLE);
            activity.categoryContainer.setVisibility(View.VISIBLE);
            activity.categoryList.setFocusable(true);
            activity.channelList.setFocusable(true);
            activity.channelList.setFocusableInTouchMode(true);
            activity.categoryList.setNextFocusRightId(R.id.chan_list);
            activity.channelList.requestFocus();

            if (activity.firstPlayer != null) {
                activity.firstPlayerContainer.setFocusable(false);
                activity.firstPlayerContainer.setFocusableInTouchMode(false);
                activity.firstPlayer2.setFocusable(false);
                activity.firstPlayer2.setFocusableInTouchMode(false);
            }
            if (activity.secondPlayer != null) {
                activity.secondPlayerContainer.setFocusable(false);
                activity.secondPlayerContainer.setFocusableInTouchMode(false);
                activity.secondPlayer2.setFocusable(false);
                activity.secondPlayer2.setFocusableInTouchMode(false);
            }
            if (activity.thirdPlayer != null) {
                activity.thirdPlayerContainer.setFocusable(false);
                activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthPlayer2 != null) {
                activity.fourthPlayerContainer.setFocusable(false);
                activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                activity.fourthPlayer.setFocusable(false);
                activity.fourthPlayer.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Activity that shows up to four players on one screen. When a player is released, the methods
     * below move the remaining players into new positions. When none is left, they show the category
     * and channel lists again.
     */
    // Releases the third player and lays out the remaining players again.
    public static void releaseThirdPlayer(m3u_multiscreen activity) {
        // Containers and views are used without null checks, so they must all exist even when
        // their player is null. If the third slot is already empty, this block is skipped and only
        // the layout below runs again.
        if (activity.thirdPlayer != null) {
            activity.thirdPlayer.release();
            // The field is set to null before the layout checks, so every condition below treats
            // the third slot as empty.
            activity.thirdPlayer = null;
            // Focusability is cleared along with visibility, so D-pad focus cannot land on a
            // hidden view.
            activity.thirdPlayerContainer.setFocusable(false);
            activity.thirdPlayerContainer.setFocusableInTouchMode(false);
            activity.thirdPlayerContainer.setVisibility(View.GONE);
            activity.thirdPlayerView.setFocusable(false);
            activity.thirdPlayerView.setFocusableInTouchMode(false);
            activity.thirdPlayerView.setVisibility(View.GONE);
        }
        // These conditions are not exclusive and run in order, so a later match overwrites margins
        // and focus set by an earlier one. With three players left, first and second share the top
        // row 3 dp down, at left 2 dp and 480 dp. Fourth sits below at 270 dp down, 280 dp left.
        if (activity.firstPlayer != null && activity.secondPlayer != null && activity.fourthPlayer2 != null) {
            activity.secondPlayer2.requestFocus();
            // Down from either top player now leads to the fourth view.
            activity.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            activity.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            // This cast works only while the container's parent is a RelativeLayout. Any other
            // parent throws ClassCastException here.
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            // The cast to int truncates: at density 1.5, 3 dp gives 4.5 and becomes 4 px.
            int pixels = (int) (3 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (2 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (3 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (480 * scale2);
            tparams2.leftMargin = pixels4;
            activity.secondPlayerContainer.setLayoutParams(tparams2);
            RelativeLayout.LayoutParams tparams3 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale3 = activity.displayMetrics.density;
            int pixels5 = (int) (270 * scale3);
            tparams3.topMargin = pixels5;
            int pixels6 = (int) (280 * scale3);
            tparams3.leftMargin = pixels6;
            activity.fourthPlayerContainer.setLayoutParams(tparams3);
            // Up and left from the fourth go to the first, and right goes to the second. This
            // keeps every survivor reachable by D-pad.
            activity.fourthPlayer.setNextFocusUpId(R.id.first_player);
            activity.fourthPlayer.setNextFocusLeftId(R.id.first_player);
            activity.fourthPlayer.setNextFocusRightId(R.id.second_player);
        }
        // With a single player left, it is placed 130 dp down at left 280 dp and takes focus.
        if (activity.fourthPlayer2 != null && activity.secondPlayer == null && activity.firstPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.fourthPlayerContainer.setLayoutParams(tparams);
            activity.fourthPlayer.requestFocus();
        }
        // Two players with nothing below them share one row 130 dp down, at left 2 dp and 480 dp.
        // Focus goes to the first.
        if (activity.fourthPlayer2 == null && activity.firstPlayer != null && activity.secondPlayer != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (2 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            activity.firstPlayer2.requestFocus();
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (130 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (480 * scale2);
            tparams2.leftMargin = pixels4;
            activity.secondPlayerContainer.setLayoutParams(tparams2);
        }
        // Two players stacked at left 280 dp: the upper one at 3 dp down, the lower one at 270 dp.
        // Up and down focus link the two.
        if (activity.firstPlayer == null && activity.secondPlayer != null && activity.fourthPlayer2 != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (3 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.secondPlayerContainer.setLayoutParams(tparams);
            activity.secondPlayer2.requestFocus();
            activity.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayer.setNextFocusUpId(R.id.second_player);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (270 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (280 * scale2);
            tparams2.leftMargin = pixels4;
            activity.fourthPlayerContainer.setLayoutParams(tparams2);
        }
        if (activity.firstPlayer != null && activity.fourthPlayer2 != null && activity.secondPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (3 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            activity.firstPlayer2.requestFocus();
            activity.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayer.setNextFocusUpId(R.id.first_player);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (270 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (280 * scale2);
            tparams2.leftMargin = pixels4;
            activity.fourthPlayerContainer.setLayoutParams(tparams2);
        }
        if (activity.firstPlayer == null && activity.secondPlayer == null && activity.fourthPlayer2 != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.fourthPlayerContainer.setLayoutParams(tparams);
            activity.fourthPlayer.requestFocus();
        }
        if (activity.firstPlayer == null && activity.secondPlayer != null && activity.fourthPlayer2 == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.secondPlayerContainer.setLayoutParams(tparams);
            activity.secondPlayer2.requestFocus();
        }
        if (activity.secondPlayer == null && activity.firstPlayer != null && activity.fourthPlayer2 == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            activity.firstPlayer2.requestFocus();
        }
        // With no player left, the lists are shown and made focusable, and focus moves to the
        // channel list. Right from the category list leads to the channel list.
        if (activity.firstPlayer == null && activity.secondPlayer == null && activity.fourthPlayer2 == null) {
            activity.categoryChannelLayout.setVisibility(View.VISIBLE);
            activity.categoryContainer.setVisibility(View.VISIBLE);
            activity.categoryList.setFocusable(true);
            activity.channelList.setFocusable(true);
            activity.channelList.setFocusableInTouchMode(true);
            activity.categoryList.setNextFocusRightId(R.id.chan_list);
            activity.channelList.requestFocus();
            if(activity.firstPlayer != null ){
                activity.firstPlayerContainer.setFocusable(false);
                activity.firstPlayerContainer.setFocusableInTouchMode(false);
                activity.firstPlayer2.setFocusable(false);
                activity.firstPlayer2.setFocusableInTouchMode(false);
            }
            if(activity.secondPlayer != null ){
                activity.secondPlayerContainer.setFocusable(false);
                activity.secondPlayerContainer.setFocusableInTouchMode(false);
                activity.secondPlayer2.setFocusable(false);
                activity.secondPlayer2.setFocusableInTouchMode(false);
            }
            if(activity.thirdPlayer != null ){
                activity.thirdPlayerContainer.setFocusable(false);
                activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if(activity.fourthPlayer2 != null ){
                activity.fourthPlayerContainer.setFocusable(false);
                activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                activity.fourthPlayer.setFocusable(false);
                activity.fourthPlayer.setFocusableInTouchMode(false);
            }
        }

    }

    /**
     * Posts a ShortEpgTask to the UI thread. Note that epgNowTxt is passed before text. Any
     * exception while posting is printed and swallowed, so the caller never sees it.
     */
    public static void postShortEpgTask(m3u_multiscreen activity, String text, String epgNowTxt) {
        try {
            activity.runOnUiThread(new ShortEpgTask(17, activity, epgNowTxt, text));
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Releases the fourth player and lays out the remaining players again.
    public static void releaseFourthPlayer(m3u_multiscreen activity) {
        // Mirrors the third-slot release, with the third player taking the lower position wherever
        // the fourth held it there.
        if (activity.fourthPlayer2 != null) {
            activity.fourthPlayer2.release();
            // Set to null before the checks below, so the fourth slot reads as empty.
            activity.fourthPlayer2 = null;
            activity.fourthPlayerContainer.setFocusable(false);
            activity.fourthPlayerContainer.setFocusableInTouchMode(false);
            activity.fourthPlayerContainer.setVisibility(View.GONE);
            activity.fourthPlayer.setFocusable(false);
            activity.fourthPlayer.setFocusableInTouchMode(false);
            activity.fourthPlayer.setVisibility(View.GONE);
        }
        // With a single player left, it is placed 130 dp down at left 280 dp and takes focus.
        if (activity.thirdPlayer != null && activity.secondPlayer == null && activity.firstPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.thirdPlayerContainer.setLayoutParams(tparams);
            activity.thirdPlayerView.requestFocus();
        }
        // First and second share one row 130 dp down, at left 2 dp and 480 dp, and focus goes to
        // the first.
        if (activity.thirdPlayer == null && activity.firstPlayer != null && activity.secondPlayer != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (2 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            activity.firstPlayer2.requestFocus();
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (130 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (480 * scale2);
            tparams2.leftMargin = pixels4;
            activity.secondPlayerContainer.setLayoutParams(tparams2);
        }
        // First above third in one column at left 280 dp, at 3 dp and 270 dp down, with up and
        // down focus linked.
        if (activity.firstPlayer != null && activity.thirdPlayer != null && activity.secondPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (3 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            activity.firstPlayer2.requestFocus();
            activity.firstPlayer2.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (270 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (280 * scale2);
            tparams2.leftMargin = pixels4;
            activity.thirdPlayerContainer.setLayoutParams(tparams2);
        }
        // Second above third in the same column positions, with up and down focus linked.
        if (activity.secondPlayer != null && activity.thirdPlayer != null && activity.firstPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (3f * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280f * scale);
            tparams.leftMargin = pixels2;
            activity.secondPlayerContainer.setLayoutParams(tparams);
            activity.secondPlayer2.requestFocus();
            activity.secondPlayer2.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (270 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (280 * scale2);
            tparams2.leftMargin = pixels4;
            activity.thirdPlayerContainer.setLayoutParams(tparams2);
        }
        if (activity.firstPlayer == null && activity.secondPlayer == null && activity.thirdPlayer != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.thirdPlayerContainer.setLayoutParams(tparams);
            activity.thirdPlayerView.requestFocus();
        }
        if (activity.firstPlayer == null && activity.secondPlayer != null && activity.thirdPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.secondPlayerContainer.setLayoutParams(tparams);
            activity.secondPlayer2.requestFocus();
        }
        if (activity.secondPlayer == null && activity.firstPlayer != null && activity.thirdPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            activity.firstPlayer2.requestFocus();
        }
        // With three players left, first and second share the top row 3 dp down, at left 2 dp and
        // 480 dp. Third sits below at 270 dp down, 280 dp left, and ends up with focus.
        if (activity.firstPlayer != null && activity.secondPlayer != null && activity.thirdPlayer != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (3 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (2 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (3 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (480 * scale2);
            tparams2.leftMargin = pixels4;
            activity.secondPlayerContainer.setLayoutParams(tparams2);
            activity.secondPlayer2.setNextFocusDownId(R.id.third_player);
            RelativeLayout.LayoutParams tparams3 = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
            float scale3 = activity.displayMetrics.density;
            int pixels5 = (int) (270 * scale3);
            tparams3.topMargin = pixels5;
            int pixels6 = (int) (280 * scale3);
            tparams3.leftMargin = pixels6;
            activity.thirdPlayerContainer.setLayoutParams(tparams3);
            activity.thirdPlayerView.requestFocus();
            // Up from the third leads only to the first, while down from the second still leads to
            // the third.
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // With no player left, the lists are shown and made focusable, and focus returns to the
        // channel list.
        if (activity.firstPlayer == null && activity.secondPlayer == null && activity.thirdPlayer == null) {
            activity.categoryChannelLayout.setVisibility(View.VISIBLE);
            activity.categoryContainer.setVisibility(View.VISIBLE);
            activity.categoryList.setFocusable(true);
            activity.channelList.setFocusable(true);
            activity.channelList.setFocusableInTouchMode(true);
            activity.categoryList.setNextFocusRightId(R.id.chan_list);
            activity.channelList.requestFocus();
            if(activity.firstPlayer != null ){
                activity.firstPlayerContainer.setFocusable(false);
                activity.firstPlayerContainer.setFocusableInTouchMode(false);
                activity.firstPlayer2.setFocusable(false);
                activity.firstPlayer2.setFocusableInTouchMode(false);
            }
            if(activity.secondPlayer != null ){
                activity.secondPlayerContainer.setFocusable(false);
                activity.secondPlayerContainer.setFocusableInTouchMode(false);
                activity.secondPlayer2.setFocusable(false);
                activity.secondPlayer2.setFocusableInTouchMode(false);
            }
            if(activity.thirdPlayer != null ){
                activity.thirdPlayerContainer.setFocusable(false);
                activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if(activity.fourthPlayer2 != null ){
                activity.fourthPlayerContainer.setFocusable(false);
                activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                activity.fourthPlayer.setFocusable(false);
                activity.fourthPlayer.setFocusableInTouchMode(false);
            }
        }

    }

    public static void reloadPlaylist(m3u_multiscreen activity, boolean isRefresh) {
        try {
            // Headers are reset only for load state 0. A failure while clearing them is printed,
            // and the request is still sent.
            if (activity.loadState == 0) {
                ApiClient.appendQuery(activity.channelHeaders);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Assertions.getRequestQueue(activity);
        Request3 request = new PlaylistRequest(activity, activity.loadState,
                AppConstants.serverUrl + AppConstants.playerApiPath,
                new PlaylistResponseListener(activity, isRefresh, 1),
                new EpgFailureListener(activity, 1), 1);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        queue.add(request);
    }

    // Stores how far the programme has run, in percent (at most 100), in the stream's progress.
    public static void calculateProgress(m3u_multiscreen activity, EpgEvent event, LiveStream stream) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            String start = String.valueOf(event.start);
            DateFormat dateFormat = activity.timeFormat;
            // Formatting the current time and parsing it back keeps only hours and minutes, so
            // now, start and end all fall on the same base day. Their differences are then times
            // of day in milliseconds.
            String now = dateFormat.format(calendar.getTime());
            String end = String.valueOf(event.end);
            Date startDate = dateFormat.parse(start);
            Date nowDate = dateFormat.parse(now);
            Date endDate = dateFormat.parse(end);
            int progress;
            if (!start.contains("PM") && !start.contains("pm") || !now.contains("AM") && !now.contains("am")) {
                long elapsed = nowDate.getTime() - startDate.getTime();
                int hours = (int) (elapsed / 3600000L);
                int minutes = (int) (elapsed / 60000L) % 60;
                long seconds = (int) (elapsed / 1000L) % 60;
                // Splitting into hours, minutes and seconds and adding them back gives the elapsed
                // time cut to whole seconds. For start 20:00 and now 21:30 this is 5400 s. With
                // end 22:00 the duration is 7200 s.
                long elapsedSeconds = TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds;
                long duration = endDate.getTime() - startDate.getTime();
                int durationHours = (int) (duration / 3600000L);
                int durationMinutes = (int) (duration / 60000L) % 60;
                long durationSeconds = (int) (duration / 1000L) % 60;
                long durationMillis = (TimeUnit.HOURS.toSeconds(durationHours)
                        + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds) * 1000L;
                long elapsedMillis = elapsedSeconds * 1000L;
                // A negative duration means the end time is earlier in the day than the start. For
                // example, start 23:00 and end 01:00 give 01:00 minus 23:00, which is -22 h.
                if (durationMillis < 0L) {
                    // The programme runs past midnight
                    Date dayEnd = dateFormat.parse("24:00");
                    Date dayStart = dateFormat.parse("00:00");
                    long untilMidnight = dayEnd.getTime() - startDate.getTime();
                    // For 23:00 to 01:00, one hour until midnight plus one hour after it gives
                    // 7,200,000 ms.
                    long wrappedDuration = endDate.getTime() - dayStart.getTime() + untilMidnight;
                    // Adding one day puts a current time after midnight on the same scale. For now
                    // 00:30, -81,000,000 + 86,400,000 = 5,400,000 ms, which is three quarters of
                    // 7,200,000.
                    progress = TimeFormatter.getProgressPercentage(elapsedMillis + 86400000L, wrappedDuration);
                } else {
                    progress = TimeFormatter.getProgressPercentage(elapsedMillis, durationMillis);
                }
            } else {
                long untilStart = startDate.getTime() - nowDate.getTime();
                int hours = (int) (untilStart / 3600000L);
                int minutes = (int) (untilStart / 60000L) % 60;
                long seconds = (int) (untilStart / 1000L) % 60;
                long elapsedSeconds = 86400L
                        - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds);
                long duration = endDate.getTime() - startDate.getTime();
                int durationHours = (int) (duration / 3600000L);
                int durationMinutes = (int) (duration / 60000L) % 60;
                long durationSeconds = (int) (duration / 1000L) % 60;
                long durationMillis = (86400L - (TimeUnit.HOURS.toSeconds(durationHours)
                        + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds)) * 1000L;
                progress = TimeFormatter.getProgressPercentage(elapsedSeconds * 1000L, durationMillis);
            }
            if (progress > 100) {
                progress = 100;
            }
            stream.progress = progress;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Like calculateProgress, but keeps the start, current and end times in the activity's fields.
    public static void updateProgress(m3u_multiscreen activity, EpgEvent event, LiveStream stream) {
        // A null stream skips everything, including the three activity fields.
        if (stream != null) {
            try {
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                // channelTitle, channelName and channelGroup receive the start, current and end
                // strings before parsing. They keep these values even when parsing then fails and
                // progress stays unchanged.
                activity.channelTitle = String.valueOf(event.start);
                DateFormat dateFormat = activity.timeFormat;
                activity.channelName = dateFormat.format(calendar.getTime());
                activity.channelGroup = String.valueOf(event.end);
                Date startDate = dateFormat.parse(activity.channelTitle);
                Date nowDate = dateFormat.parse(activity.channelName);
                Date endDate = dateFormat.parse(activity.channelGroup);
                int progress;
                if (!activity.channelTitle.contains("PM") && !activity.channelTitle.contains("pm")
                        || !activity.channelName.contains("AM") && !activity.channelName.contains("am")) {
                    long elapsed = nowDate.getTime() - startDate.getTime();
                    int hours = (int) (elapsed / 3600000L);
                    int minutes = (int) (elapsed / 60000L) % 60;
                    long seconds = (int) (elapsed / 1000L) % 60;
                    long elapsedSeconds = TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds;
                    long duration = endDate.getTime() - startDate.getTime();
                    int durationHours = (int) (duration / 3600000L);
                    int durationMinutes = (int) (duration / 60000L) % 60;
                    long durationSeconds = (int) (duration / 1000L) % 60;
                    long durationMillis = (TimeUnit.HOURS.toSeconds(durationHours)
                            + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds) * 1000L;
                    long elapsedMillis = elapsedSeconds * 1000L;
                    if (durationMillis < 0L) {
                        // The programme runs past midnight
                        Date dayEnd = dateFormat.parse("24:00");
                        Date dayStart = dateFormat.parse("00:00");
                        long untilMidnight = dayEnd.getTime() - startDate.getTime();
                        long wrappedDuration = endDate.getTime() - dayStart.getTime() + untilMidnight;
                        // This is the same arithmetic as in calculateProgress: overnight
                        // programmes are measured across midnight, with "24:00" parsed leniently
                        // as the next day.
                        progress = TimeFormatter.getProgressPercentage(elapsedMillis + 86400000L, wrappedDuration);
                    } else {
                        progress = TimeFormatter.getProgressPercentage(elapsedMillis, durationMillis);
                    }
                } else {
                    long untilStart = startDate.getTime() - nowDate.getTime();
                    int hours = (int) (untilStart / 3600000L);
                    int minutes = (int) (untilStart / 60000L) % 60;
                    long seconds = (int) (untilStart / 1000L) % 60;
                    long elapsedSeconds = 86400L
                            - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds);
                    long duration = endDate.getTime() - startDate.getTime();
                    int durationHours = (int) (duration / 3600000L);
                    int durationMinutes = (int) (duration / 60000L) % 60;
                    long durationSeconds = (int) (duration / 1000L) % 60;
                    long durationMillis = (86400L - (TimeUnit.HOURS.toSeconds(durationHours)
                            + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds)) * 1000L;
                    progress = TimeFormatter.getProgressPercentage(elapsedSeconds * 1000L, durationMillis);
                }
                if (progress > 100) {
                    progress = 100;
                }
                stream.progress = progress;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds categories for AppConstants.playlistKey from the stored order, the current channel
     * names and the hidden list. Hidden entries are stored as the playlist id followed by the
     * category name, so one table serves several playlists.
     */
    public static void loadCategories(m3u_multiscreen activity) {
        try {
            ContentStore.channelNames.clear();
            activity.categoryStore = new CategoryDatabaseHelper(activity, 1);
            activity.channelStore = new CategoryDatabaseHelper(activity, 2);
            Vector savedCategories = activity.channelStore.loadCategories(AppConstants.playlistKey);
            Vector hiddenCategories = activity.categoryStore.loadTvCategories("catptable");
            Vector categories = activity.categories;
            // On the first load for this playlist, the store gets the collection entry followed by
            // every channel name. The in-memory list mirrors that, with the collection at index 0.
            if (savedCategories.isEmpty()) {
                categories.clear();
                activity.channelStore.clearTable(AppConstants.playlistKey);
                activity.channelStore.insertTvCategory(
                        activity.getResources().getString(R.string.my_collection), AppConstants.playlistKey);
                activity.channelStore.insertCategoryNames(ContentStore.getChannelNames(), AppConstants.playlistKey);
                categories.addAll(ContentStore.getChannelNames());
                categories.add(0, activity.getResources().getString(R.string.my_collection));
            } else {
                Vector adultCategories = activity.adultCategories;
                adultCategories.clear();
                categories.clear();
                // Drop stored categories that no longer exist and are neither hidden nor the collection
                for (String category : (Vector<String>) savedCategories) {
                    if (!ContentStore.getChannelNames().contains(category)
                            && !hiddenCategories.contains(AppConstants.playlistKey + category)
                            && !category.equals(activity.getResources().getString(R.string.my_collection))) {
                        // The collection is kept even though it is never a channel name. Hidden
                        // categories are kept even when their channels are gone, so their hidden
                        // state survives.
                        activity.channelStore.deleteCategory(category, AppConstants.playlistKey);
                    }
                }
                savedCategories.clear();
                savedCategories.addAll(activity.channelStore.loadCategories(AppConstants.playlistKey));
                // Rows are cleared and inserted again in the order built below. categories is then
                // read back from the store rather than assembled here.
                activity.channelStore.clearTable(AppConstants.playlistKey);
                // New categories go first, adult ones last
                for (String category : (Vector<String>) ContentStore.getChannelNames()) {
                    if (!savedCategories.contains(category)) {
                        // Only categories not yet stored are sorted here. An adult category saved
                        // earlier keeps its saved place.
                        if (!category.toLowerCase().contains("adults") && !category.toLowerCase().contains("adult")) {
                            activity.channelStore.insertTvCategory(category, AppConstants.playlistKey);
                            continue;
                        }
                        adultCategories.add(category);
                    }
                }
                // The resulting order is: new non-adult categories, then the previously saved ones
                // in their saved order, then new adult ones.
                activity.channelStore.insertCategoryNames(savedCategories, AppConstants.playlistKey);
                activity.channelStore.insertCategoryNames(adultCategories, AppConstants.playlistKey);
                categories.addAll(activity.channelStore.loadCategories(AppConstants.playlistKey));
                // Hidden categories stay in the store but are removed from the shown list by
                // stripping the playlist id prefix.
                for (String hidden : (Vector<String>) hiddenCategories) {
                    if (hidden.startsWith(AppConstants.playlistKey)) {
                        categories.remove(hidden.substring(AppConstants.playlistKey.length()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This must run after the content view holding these ids is set. A view that is not found
     * comes back null, and the first setUseController call then throws.
     */
    public static void bindViews(m3u_multiscreen activity) {
        activity.firstPlayer2 = (PlayerView) activity.findViewById(R.id.first_player);
        activity.firstPlayerContainer = (FrameLayout) activity.findViewById(R.id.first_frame);
        activity.secondPlayer2 = (PlayerView) activity.findViewById(R.id.second_player);
        activity.secondPlayerContainer = (FrameLayout) activity.findViewById(R.id.second_frame);
        activity.thirdPlayerView = (PlayerView) activity.findViewById(R.id.third_player);
        activity.thirdPlayerContainer = (FrameLayout) activity.findViewById(R.id.third_frame);
        activity.fourthPlayer = (PlayerView) activity.findViewById(R.id.fourth_player);
        activity.fourthPlayerContainer = (FrameLayout) activity.findViewById(R.id.fourth_frame);
        activity.categoryContainer = (RelativeLayout) activity.findViewById(R.id.chan_list_layout);
        activity.categoryListLayout = (RelativeLayout) activity.findViewById(R.id.cat_list_layout);
        LinearLayout playerControlsLayout = (LinearLayout) activity.findViewById(R.id.player_controls_layout);
        TextView liveVodName = (TextView) activity.findViewById(R.id.live_vod_name);
        TextView liveVodGenre = (TextView) activity.findViewById(R.id.live_vod_genre);
        ImageView livePoster = (ImageView) activity.findViewById(R.id.live_poster);
        activity.firstPlayer2.setUseController(false);

        activity.secondPlayer2.setUseController(false);

        activity.thirdPlayerView.setUseController(false);

        activity.fourthPlayer.setUseController(false);

        // 3 is AspectRatioFrameLayout.RESIZE_MODE_FILL, so each video is stretched to fill its
        // view and its aspect ratio is ignored.
        activity.firstPlayer2.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        activity.secondPlayer2.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        activity.thirdPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        activity.fourthPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);


        activity.categoryChannelLayout = (RelativeLayout) activity.findViewById(R.id.cat_chan_layout);

        // The index 0 to 3 given to each focus and click listener follows the slot order, first to
        // fourth, and must stay matched to the view it is set on.
        activity.firstPlayer2.setOnFocusChangeListener(new PlayerFocusListener(activity, 0));
        activity.secondPlayer2.setOnFocusChangeListener(new PlayerFocusListener(activity, 1));
        activity.thirdPlayerView.setOnFocusChangeListener(new PlayerFocusListener(activity, 2));
        activity.fourthPlayer.setOnFocusChangeListener(new PlayerFocusListener(activity, 3));

        // Error labels:
        activity.channelNameView = (TextView) activity.findViewById(R.id.error1);
        activity.programTitleView = (TextView) activity.findViewById(R.id.error2);
        activity.programTimeView = (TextView) activity.findViewById(R.id.error3);
        activity.programDescView = (TextView) activity.findViewById(R.id.error4);


        // Progress bars:
        activity.firstProgressBar = (ProgressBar) activity.findViewById(R.id.progressbar1);
        activity.progressBar2 = (ProgressBar) activity.findViewById(R.id.progressbar2);
        activity.progressBar3 = (ProgressBar) activity.findViewById(R.id.progressbar3);
        activity.fourthProgressBar = (ProgressBar) activity.findViewById(R.id.progressbar4);



        // The screen size is read once here into displayMetrics.
        activity.getWindowManager().getDefaultDisplay().getMetrics(activity.displayMetrics);

        ArrayList itemList = new ArrayList();
        // All four click listeners share this one list, so a change made through one is seen by
        // the others.
        activity.firstPlayer2.setOnClickListener(new PopupMenuClickListener(activity, itemList, 0));
        activity.secondPlayer2.setOnClickListener(new PopupMenuClickListener(activity, itemList, 1));
        activity.thirdPlayerView.setOnClickListener(new PopupMenuClickListener(activity, itemList, 2));
        activity.fourthPlayer.setOnClickListener(new PopupMenuClickListener(activity, itemList, 3));
    }

    // Hands the source to the first free player slot (actions 4 to 7); does nothing when all four are taken.
    public static void playInExtraSlot(m3u_multiscreen activity, String source) {
        try {
            LayoutUpdater updater;
            // Slots are tried first to fourth by whether their ScreenPlayer field is null. The
            // choice is made on the calling thread, before the updater runs.
            if (activity.firstPlayer == null) {
                updater = new LayoutUpdater(activity, source, 4);
            } else if (activity.secondPlayer == null) {
                updater = new LayoutUpdater(activity, source, 5);
            } else if (activity.thirdPlayer == null) {
                updater = new LayoutUpdater(activity, source, 6);
            } else {
                if (activity.fourthPlayer2 != null) {
                    return;
                }
                updater = new LayoutUpdater(activity, source, 7);
            }
            // runOnUiThread runs the updater at once when already on the UI thread, and otherwise
            // posts it.
            activity.runOnUiThread(updater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the source to the first free player slot (actions 0 to 3); does nothing when all four are taken.
    public static void playInFreeSlot(m3u_multiscreen activity, String source) {
        try {
            LayoutUpdater updater;
            // This uses the same slot order as playInExtraSlot; only the action numbers differ, 0
            // to 3 instead of 4 to 7.
            if (activity.firstPlayer == null) {
                updater = new LayoutUpdater(activity, source, 0);
            } else if (activity.secondPlayer == null) {
                updater = new LayoutUpdater(activity, source, 1);
            } else if (activity.thirdPlayer == null) {
                updater = new LayoutUpdater(activity, source, 2);
            } else {
                if (activity.fourthPlayer2 != null) {
                    return;
                }
                updater = new LayoutUpdater(activity, source, 3);
            }
            activity.runOnUiThread(updater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiscreen activity with up to four players in fixed slots, first to fourth. Lists and players
     * share focus; a player at volume 1.0 counts as the audible one.
     */
    // Gives focus to the player playing at full volume, otherwise back to the visible list.
    @Override
    public final void onMenuHidden() {
        // Slots are checked in order first to fourth, so if several players are at full volume the
        // lowest slot gets focus.
        if (firstPlayer != null && firstPlayer.getVolume() == 1.0F) {
            firstPlayer2.requestFocus();
        } else if (secondPlayer != null && secondPlayer.getVolume() == 1.0F) {
            secondPlayer2.requestFocus();
        } else if (thirdPlayer != null && thirdPlayer.getVolume() == 1.0F) {
            thirdPlayerView.requestFocus();
        } else if (fourthPlayer2 != null && fourthPlayer2.getVolume() == 1.0F) {
            fourthPlayer.requestFocus();
        } else if (categoryChannelLayout.getVisibility() == View.VISIBLE) {
            channelList.requestFocus();
            // A pendingIndex of -1 means none is pending, so the selection falls back to the top
            // row.
            channelList.setSelection(pendingIndex != -1 ? pendingIndex : 0);
        } else if (categoryListLayout.getVisibility() == View.VISIBLE) {
            categoryList.requestFocus();
            // playbackMode doubles as the category row to select; -1 falls back to row 0.
            categoryList.setSelection(playbackMode != -1 ? playbackMode : 0);
        }
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            focusFailed = true;
        }
    }

    // Drops the collection entry from the categories, then fills the category and channel lists.
    public static void loadCategoriesAndChannels(m3u_multiscreen screen) {
        int selectedCategoryIndex = 0;

        for(int i = 0; i < screen.categories.size(); ++i) {
            try {
                // Only the first matching entry is removed, because of the break. A non-String
                // entry throws on the cast, and the scan simply stops.
                if (((String)screen.categories.get(i)).equals(screen.getResources().getString(R.string.my_collection))) {
                    screen.categories.remove(i);
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }

        try {
            if (AppConstants.isTv) {
                screen.categoryList.setAdapter(new OptionsAdapter(screen, screen.categories, R.layout.f2_premium_live_cat_layout_tv));
            } else {
                screen.categoryList.setAdapter(new OptionsAdapter(screen, screen.categories, R.layout.f2_premium_live_cat_layout));
            }

        	// If a collection entry still heads the list, the category at index 1 is opened
        	// instead. An empty list throws here and lands in the outer catch, leaving the
        	// category adapter set but the channel list untouched.
        	if (((String)screen.categories.get(0)).equals(screen.getResources().getString(R.string.my_collection))) {
        		selectedCategoryIndex = 1;
        	} else {
        		selectedCategoryIndex = 0;
        	}
            // A null result throws on the next line inside the inner catch, so the overlay is not
            // shown.
            Category2 selectedCategory = ContentStore.findCategory((String)screen.categories.get(selectedCategoryIndex));

            try {
                screen.channels.addAll(selectedCategory.streams);

                if (AppConstants.isTv) {
                	screen.channelAdapter = new ChannelListAdapter4(screen, R.layout.f2_m3u_premium_live_chan_tv, screen.channels, false, 1);
                } else {
                	screen.channelAdapter = new ChannelListAdapter4(screen, R.layout.f2_m3u_premium_live_chan, screen.channels, false, 1);
                }
                // The notify comes before the adapter is attached; the list reads the data when
                // setAdapter runs.
                screen.channelAdapter.notifyDataSetChanged();
                screen.channelList.setAdapter(screen.channelAdapter);
                screen.categoryList.setSelection(selectedCategoryIndex);
                screen.channelList.setSelection(0);
                screen.showOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the parts with "/". For example, base "h", user "u", password "p" and resource "r"
     * give "h/u/p/r". A null part is appended as the text "null".
     */
    public static String buildPlaylistPath(m3u_multiscreen screen, String resourceName) {
        return new StringBuilder().append(AppConstants.baseUrl).append("/").append(screen.username).append("/").append(screen.password).append("/").append(resourceName).toString();
    }

    // Closes the first player and rearranges the remaining ones; with none left the lists come back.
    public static void updatePlayerLayouts(m3u_multiscreen screen) {
        // The first slot's stream is forgotten before its player is released, so nothing still
        // refers to the closed slot.
        screen.firstCallback = null;

        if (screen.firstPlayer != null) {
            screen.firstPlayer.release();
            screen.firstPlayer = null;
            // Both the container and the view are made unfocusable and hidden, so directional
            // navigation cannot land on the empty slot.
            screen.firstPlayerContainer.setFocusable(false);
            screen.firstPlayerContainer.setFocusableInTouchMode(false);
            screen.firstPlayerContainer.setVisibility(View.GONE);
            screen.firstPlayer2.setFocusable(false);
            screen.firstPlayer2.setFocusableInTouchMode(false);
            screen.firstPlayer2.setVisibility(View.GONE);
        }

        // A lone second player is centred. Margins are in dp scaled to pixels; at density 2.0, 130
        // and 280 become 260 and 560 px.
        if (screen.secondPlayer != null && screen.thirdPlayer == null && screen.fourthPlayer2 == null) {
            // The cast assumes every player container sits directly in a RelativeLayout; any other
            // parent throws ClassCastException.
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayer2.requestFocus();
        }

        // Three players remaining: second on top, third and fourth side by side below, at left
        // margins 2 and 480 dp.
        if (screen.secondPlayer != null && screen.thirdPlayer != null && screen.fourthPlayer2 != null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(3.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayer2.requestFocus();
            // Left from the second player points at itself, keeping focus inside the player grid.
            screen.secondPlayer2.setNextFocusLeftId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(2.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(480.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
        }

        // Third and fourth remaining share one row at the centred height; third takes focus as the
        // left one.
        if (screen.secondPlayer == null && screen.thirdPlayer != null && screen.fourthPlayer2 != null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(2.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
            screen.thirdPlayerView.requestFocus();

            params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(480.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
        }

        // A lone fourth player moves to the same centred spot as a lone second.
        if (screen.secondPlayer == null && screen.thirdPlayer == null && screen.fourthPlayer2 != null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
            screen.fourthPlayer.requestFocus();
        }

        if (screen.secondPlayer == null && screen.thirdPlayer != null && screen.fourthPlayer2 == null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
            screen.thirdPlayerView.requestFocus();
        }

        // Second and third remaining stack in one column at left 280 dp; the down and up links
        // join the pair for D-pad navigation.
        if (screen.secondPlayer != null && screen.thirdPlayer != null && screen.fourthPlayer2 == null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(3.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayer2.requestFocus();
            screen.secondPlayer2.setNextFocusDownId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
        }

        // Same stacked column with the fourth player as the lower one.
        if (screen.secondPlayer != null && screen.fourthPlayer2 != null && screen.thirdPlayer == null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(3.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayer2.requestFocus();
            screen.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            screen.fourthPlayer.setNextFocusUpId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
        }

        // With every slot empty, the category and channel lists come back and take focus, with
        // right from categories leading to channels.
        if (screen.secondPlayer == null && screen.thirdPlayer == null && screen.fourthPlayer2 == null) {
            screen.categoryContainer.setVisibility(View.VISIBLE);
            screen.categoryChannelLayout.setVisibility(View.VISIBLE);
            screen.categoryList.setFocusable(true);
            screen.channelList.setFocusable(true);
            screen.channelList.setFocusableInTouchMode(true);
            screen.categoryList.setNextFocusRightId(R.id.chan_list);
            screen.channelList.requestFocus();

            if (screen.firstPlayer != null) {
                screen.firstPlayerContainer.setFocusable(false);
                screen.firstPlayerContainer.setFocusableInTouchMode(false);
                screen.firstPlayer2.setFocusable(false);
                screen.firstPlayer2.setFocusableInTouchMode(false);
            }

            if (screen.secondPlayer != null) {
                screen.secondPlayerContainer.setFocusable(false);
                screen.secondPlayerContainer.setFocusableInTouchMode(false);
                screen.secondPlayer2.setFocusable(false);
                screen.secondPlayer2.setFocusableInTouchMode(false);
            }

            if (screen.thirdPlayer != null) {
                screen.thirdPlayerContainer.setFocusable(false);
                screen.thirdPlayerContainer.setFocusableInTouchMode(false);
                screen.thirdPlayerView.setFocusable(false);
                screen.thirdPlayerView.setFocusableInTouchMode(false);
            }

            if (screen.fourthPlayer2 != null) {
                screen.fourthPlayerContainer.setFocusable(false);
                screen.fourthPlayerContainer.setFocusableInTouchMode(false);
                screen.fourthPlayer.setFocusable(false);
                screen.fourthPlayer.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Screen with up to four player slots. Each slot is a ScreenPlayer, a PlayerView and that view's
     * FrameLayout container. The fourth slot is always laid out as the large main tile.
     */
    /**
     * Picks one layout from which of the four ScreenPlayer fields are non-null, then resizes the
     * matching containers and views. Each of the seven branches fixes all four fields, so they are
     * mutually exclusive: at most one runs and their order does not matter. The fourth player must
     * be set. If fourthPlayer2 is null, or it is the only player, nothing changes. All sizes are
     * in dp, scaled by density and truncated by the int cast. At density 1.5 the large tile is
     * 1350 x 759 px and a small one is 450 x 253 px (169 x 1.5 = 253.5).
     */
    public final void arrangePlayers() {  // Арганизация конфигурации добавленных плееров
        // Only the third and fourth players: the large tile on top with one small tile centred
        // under it.
        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {
            // The cast requires the container's parent to be a RelativeLayout, or it throws
            // ClassCastException. The view casts below likewise need a FrameLayout parent.
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // 900 x 506 dp is close to 16:9 (900 x 9 / 16 = 506.25). With top margin 16 and left
            // margin 150, the tile spans 150 to 1050 dp across and 16 to 522 dp down.
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            // The view gets the same size as its container and centre gravity, so it fills the
            // tile exactly.
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            // Runs once the large view is sized and focusable, before the small tiles are placed.
            updateFocusHighlight();
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            // 300 x 169 dp is also close to 16:9 (300 x 9 / 16 = 168.75). Top margin 530 leaves an
            // 8 dp gap below the large tile, which ends at 522.
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            // Left margin 450 places the tile at 450 to 750 dp, centred under the large tile,
            // whose middle is at 600.
            thirdPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            // Focus targets are looked up by view id, so these ids only take effect if they name
            // views in the same hierarchy. Down from the large view reaches this tile, and up
            // returns to it.
            fourthPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
        }
        // Only the first and fourth players, placed the same way with the first tile in the centre
        // slot.
        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
        }
        // Only the second and fourth players, placed the same way with the second tile in the
        // centre slot.
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
        }
        // First, second and fourth players: two small tiles side by side under the large one.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            // Left margins 300 and 600 give 300 to 600 and 600 to 900 dp, a pair centred on 600
            // with no gap between them.
            secondPlayerLayoutParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerLayoutParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
    }
        // First, third and fourth players: the third tile sits at 300 dp and the first at 600.
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            Toast.makeText(this, "Player 1 3 4 are visible", Toast.LENGTH_LONG).show();
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerLayoutParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerLayoutParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            // Down from the large view lands on the left tile, and right and left then move
            // between the two small tiles.
            fourthPlayer.setNextFocusDownId(R.id.third_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayer2.setNextFocusLeftId(R.id.third_player);

        }
        // Second, third and fourth players: the third tile sits at 300 dp and the second at 600.
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerLayoutParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerLayoutParams.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.third_player);
        }
        // All four players: three small tiles in a row under the large one.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            // Left margins 150, 450 and 750 give 150 to 450, 450 to 750 and 750 to 1050 dp. The
            // row spans exactly the large tile's width, and the whole arrangement ends at 699 dp
            // down (530 + 169).
            firstPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerLayoutParams.leftMargin = (int) (750 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            // Down from the large view enters the leftmost tile. Left and right then chain first,
            // second and third, and every small tile leads up to the large view.
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);
        }
    }

    /**
     * Multiscreen activity for up to four ScreenPlayer channels. The fourth channel always takes the
     * large 600 by 400 dp slot at the top. Whichever of the other three are set go in a row of 200 by
     * 120 dp tiles beneath it, with D-pad focus links between the tiles.
     */
    // Arranges the player views for the selected channels: the fourth player is always the big one,
    // the others are placed as small players below it, and the focus order between them is set.
    public final void updatePlayerLayout() {


        //_________________________________________________________________________________
        //when only the third and fourth channels are selected
        //fourth player is the big player
        //third player is the smaller one

        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {

            // Sizes are dp times density, and the int cast truncates toward zero. At density 2.0
            // the big player is 1200 by 800 px with a 32 px top margin. At density 1.33 the 16 dp
            // margin becomes 21 px. In dp the big player spans 150 to 750 across and 16 to 416
            // down.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            // The params object is edited in place. Calling setLayoutParams is what makes the view
            // request a new layout, so it has to come after the edits.
            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            // The view is given the same size as its container, so CENTER only matters if the
            // container ends up a different size.
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            // This runs after the big view is made focusable and before the small views are sized
            // and linked.
            updateFocusHighlight();

            // Only the containers of the selected players are changed here. firstPlayerContainer
            // and secondPlayerContainer keep whatever params they last had.
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            // Small players start at 420 dp, which is 4 dp below the big player's bottom edge at
            // 416 dp.
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            // A single small player at 350 dp with width 200 has its centre at 450 dp. That
            // matches the big player's centre (150 + 600 / 2), so the tile sits centred under it.
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams2);

            // Focus links go by view id, so R.id.third_player and R.id.fourth_player must be the
            // ids of thirdPlayerView and fourthPlayer. Links set by an earlier call stay on the
            // views until a later branch overwrites them, because nothing here clears them.
            fourthPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);


        }
        //end when only the third and fourth channels are selected
        //_________________________________________________________________________________



        //_________________________________________________________________________________
        //when only the first and fourth channels are selected
        //fourth player is the big player
        //first player is the smaller one

        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams2);

            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);






        }
        //end when only the first and fourth channels are selected
        //_________________________________________________________________________________
        //when only the second and fourth channels are selected
        //fourth player is the big player
        //second player is the smaller one
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams2);

            fourthPlayer.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);






        }
        //end when only the second and fourth channels are selected
        //_________________________________________________________________________________


        //_________________________________________________________________________________
        //when only the first, second and fourth channels are selected
        //fourth player is the big player
        //first and second players are the smaller ones

        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams2);


            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            // With two small players the row is left-aligned. Slots at 150 and 350 dp cover 150 to
            // 550 dp, so the row is not centred under the big player.
            layoutParams4.leftMargin = (int) (150 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams5);





            // Down from the big player goes to the first player in the left slot. Up from either
            // small player returns to the big one. Left and right link the two small players to
            // each other.
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);

            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);


        }
        //end when only the first, second and fourth channels are selected
        //_________________________________________________________________________________

        //_________________________________________________________________________________
        //when only the first, third and fourth channels are selected
        //fourth player is the big player
        //first and third players are the smaller ones
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (150 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams2);


            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams5);





            fourthPlayer.setNextFocusDownId(R.id.third_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayer2.setNextFocusLeftId(R.id.third_player);


        }
        //end when only the first, third and fourth channels are selected
        //_________________________________________________________________________________
        //_________________________________________________________________________________
        //when only the second, third and fourth channels are selected
        //fourth player is the big player
        //second and third players are the smaller ones
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (10 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams2);


            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams5);





            fourthPlayer.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);

            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.third_player);


        }
        //end when only the second, third and fourth channels are selected
        //_________________________________________________________________________________
        //_________________________________________________________________________________
        //when the first, second, third and fourth channels are selected
        //fourth player is the big player
        //other three smaller players



        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (150 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams5);

            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams6.width = (int) (200 * displayMetrics.density);
            layoutParams6.height = (int) (120 * displayMetrics.density);
            layoutParams6.topMargin = (int) (420 * displayMetrics.density);
            // Three 200 dp slots at 150, 350 and 550 dp end at 750 dp. That is exactly the big
            // player's right edge, so the row fills its width with no gaps.
            layoutParams6.leftMargin = (int) (550 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams6);

            FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams7.width = (int) (200 * displayMetrics.density);
            layoutParams7.height = (int) (120 * displayMetrics.density);
            layoutParams7.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams7);





            // Down from the big player enters the row at its left end, the first player. Left and
            // right chain the first, second and third players in slot order. The outer ends of the
            // row get no sideways link here.
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);



        }
        //end when the first, second, third and fourth channels are selected
        //_________________________________________________________________________________


    }

    /**
     * Activity that arranges up to four player slots: one large tile on top and up to three small
     * tiles in a row beneath it. Each slot pairs a FrameLayout container, a ScreenPlayer field and a
     * PlayerView field.
     */
    /**
     * Sizes and places the tiles, and links D-pad focus between them, for the set of players that
     * are present. Each branch pins the null state of all four ScreenPlayer fields and requires
     * firstPlayer, so at most one branch runs per call. With firstPlayer null, or with firstPlayer
     * alone, nothing is changed. Focus links are only ever set here, never cleared, so a link set
     * by an earlier call stays in place.
     */
    public final void enlargeFirstScreen() {
        if (firstPlayer != null && secondPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {
            // 0 (full wide top) & 1 (below)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // The large tile is 900 x 506 dp, about 16:9 (900 * 9 / 16 = 506.25). It spans 150 to
            // 1050 dp across, and from 16 to 522 dp down. The (int) cast truncates: at density 1.5
            // it is 1350 x 759 px.
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            // The inner PlayerView gets the same size as its container, so the video fills the
            // tile. Gravity.CENTER applies because the parent is a FrameLayout.
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Small tiles are 300 x 169 dp, about 16:9 (300 * 9 / 16 = 168.75, rounded up). At
            // density 1.5, 169 dp gives 253.5, truncated to 253 px.
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            // The row starts at 530 dp, 8 dp below the large tile's bottom edge (16 + 506 = 522).
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // A lone small tile at 450 to 750 dp shares its centre, 600 dp, with the large tile
            // above it.
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);
            // Focus mover along 0-1
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
        }
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
            // 0 (full wide top) & 1 (left) & 2 (right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // Two small tiles at 300 to 600 and 600 to 900 dp meet at 600 dp, the large tile's
            // centre, so the pair is centred under it.
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);
            // Focus mover along 0-1 and 0-2
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // horizontal focus along 1-2
            secondPlayer2.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        }
         // Same geometry as the branch with slot 3, but slot 4 takes the right-hand position and
         // the focus links.
         if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            // 0 (full wide top) & 1 (left) & 3 (right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-1 and 0-3
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
             fourthPlayer.setNextFocusUpId(R.id.first_player);

            // horizontal focus along 1-3
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);
        }
         // All four present: three small tiles of 300 dp fill the large tile's width exactly (3 *
         // 300 = 900, from 150 to 1050 dp).
         if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            // 0 (full wide top) & 1, 2, 3 (below, left to right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // Positions 150, 450 and 750 dp put the three tiles edge to edge with no gaps.
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-1
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);


            // horizontal focus along 1-2-3
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);
        }
        // Slot 3 alone below the large tile uses the same centred 450 dp position as a lone slot
        // 2.
        if (firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
            // 0 (full wide top) & 2 (below)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);
            // Focus mover along 0-2
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);



        }
         // Slot 4 alone below the large tile is also centred at 450 to 750 dp.
         if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            // 0 (full wide top) & 3  (below)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-3
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

        }
         // Slots 3 and 4 take the two-tile positions, 300 and 600 dp, that slots 2 and 3 use when
         // slot 4 is absent.
         if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            // 0 (full wide top) & 2 (left) & 3 (right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-2 and 0-3
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

            // horizontal focus along 2-3
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Picks one layout based on which of the four ScreenPlayer fields are non-null. Every
     * condition tests all four fields, so at most one branch runs per call. If firstPlayer is
     * null, or it is the only non-null player, nothing changes and the earlier sizes and focus
     * links stay. Focus ids are only ever set, never cleared, so a link from an earlier layout
     * remains on any view the chosen branch does not touch.
     */
    public final void applyPlayerLayout() {

        if (firstPlayer != null && secondPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // The large tile spans x 150..750 dp and y 16..416 dp. Every small tile sits at top
            // 420, which leaves a 4 dp gap below it.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            // Calling setLayoutParams after changing the fields is what requests a new layout.
            // Editing the returned object alone does not ask for one.
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            // The view gets the same size as its container and is centred in it, so it fills the
            // container exactly. Keep both sizes in step when changing either.
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            // Only firstPlayer2 is made focusable here. The smaller views must already be
            // focusable for the nextFocus links to reach them, because focus search skips a
            // user-set target that cannot take focus.
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            // --- SECOND PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            // A left margin of 350 dp puts this 200 dp tile over x 350..550. Its centre at 450
            // matches the large tile's centre (150 + 600 / 2), so a lone small tile sits centred
            // under it.
            secondParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondVideoParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondVideoParams.width = (int) (200 * displayMetrics.density);
            secondVideoParams.height = (int) (120 * displayMetrics.density);
            secondVideoParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondVideoParams);

            // Set up focus navigation: navigate between first and second players
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
        }

        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {


            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            params1.width = (int) (600 * displayMetrics.density);
            params1.height = (int) (400 * displayMetrics.density);
            params1.topMargin = (int) (16 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(params1);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            params2.width = (int) (600 * displayMetrics.density);
            params2.height = (int) (400 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(params2);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            params3.width = (int) (200 * displayMetrics.density);
            params3.height = (int) (120 * displayMetrics.density);
            params3.topMargin = (int) (420 * displayMetrics.density);
            // With two small tiles they sit side by side from the large tile's left edge, at
            // 150..350 and 350..550 dp, rather than centred.
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(params3);
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            params4.width = (int) (200 * displayMetrics.density);
            params4.height = (int) (120 * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            params5.width = (int) (200 * displayMetrics.density);
            params5.height = (int) (120 * displayMetrics.density);
            params5.topMargin = (int) (420 * displayMetrics.density);
            params5.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(params5);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params6.width = (int) (200 * displayMetrics.density);
            params6.height = (int) (120 * displayMetrics.density);
            params6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params6);

            // Set up focus navigation
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
            // Up from either small tile returns to the large one, and down from the large one goes
            // to the leftmost small tile.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // Set left/right navigation between second and third
            secondPlayer2.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // Same arrangement as the three-player case, with the fourth view taking the slot at 350
        // dp in place of the third.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {

            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            // --- SECOND PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondVideoParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondVideoParams.width = (int) (200 * displayMetrics.density);
            secondVideoParams.height = (int) (120 * displayMetrics.density);
            secondVideoParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondVideoParams);

            // --- Fourth PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthVideoParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthVideoParams.width = (int) (200 * displayMetrics.density);
            fourthVideoParams.height = (int) (120 * displayMetrics.density);
            fourthVideoParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthVideoParams);

            // Set up focus navigation: navigate between first, second and Fourth players
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

            // Set left/right navigation between second and Fourth
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);
        }

        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            params1.width = (int) (600 * displayMetrics.density);
            params1.height = (int) (400 * displayMetrics.density);
            params1.topMargin = (int) (16 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(params1);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            params2.width = (int) (600 * displayMetrics.density);
            params2.height = (int) (400 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(params2);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            params3.width = (int) (200 * displayMetrics.density);
            params3.height = (int) (120 * displayMetrics.density);
            params3.topMargin = (int) (420 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(params3);
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            params4.width = (int) (200 * displayMetrics.density);
            params4.height = (int) (120 * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            params5.width = (int) (200 * displayMetrics.density);
            params5.height = (int) (120 * displayMetrics.density);
            params5.topMargin = (int) (420 * displayMetrics.density);
            params5.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(params5);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params6.width = (int) (200 * displayMetrics.density);
            params6.height = (int) (120 * displayMetrics.density);
            params6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params6);

            RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            params7.width = (int) (200 * displayMetrics.density);
            params7.height = (int) (120 * displayMetrics.density);
            params7.topMargin = (int) (420 * displayMetrics.density);
            // With three small tiles at 150, 350 and 550 dp they cover 150..750 dp, exactly the
            // large tile's width, with edges touching and no gap.
            params7.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(params7);
            FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            params8.width = (int) (200 * displayMetrics.density);
            params8.height = (int) (120 * displayMetrics.density);
            params8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(params8);

            // Set up focus navigation
            firstPlayer2.setNextFocusDownId(R.id.second_player);

            secondPlayer2.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);
        }

        // With only the third player beside the first, the third view takes the centred slot at
        // 350 dp and down from the large tile goes to it.
        if (firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();



            // --- third PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdVideoParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdVideoParams.width = (int) (200 * displayMetrics.density);
            thirdVideoParams.height = (int) (120 * displayMetrics.density);
            thirdVideoParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdVideoParams);

            // Set up focus navigation: navigate between first and third players
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // With only the fourth player beside the first, the fourth view takes the centred slot at
        // 350 dp and down from the large tile goes to it.
        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();



            // --- fourth PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthVideoParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthVideoParams.width = (int) (200 * displayMetrics.density);
            fourthVideoParams.height = (int) (120 * displayMetrics.density);
            fourthVideoParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthVideoParams);


            // Set up focus navigation: navigate between first, and Fourth players
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
        }

        // Without the second player, the third view takes the left slot at 150 dp and the fourth
        // the slot at 350 dp. Down from the large tile goes to the third.
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();


            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdVideoParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdVideoParams.width = (int) (200 * displayMetrics.density);
            thirdVideoParams.height = (int) (120 * displayMetrics.density);
            thirdVideoParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdVideoParams);


            // --- fourth PLAYER: below first, smaller ---
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthVideoParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthVideoParams.width = (int) (200 * displayMetrics.density);
            fourthVideoParams.height = (int) (120 * displayMetrics.density);
            fourthVideoParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthVideoParams);

// Set focus navigation chain
          firstPlayer2.setNextFocusDownId(R.id.third_player);  // first player -> third player (third)

// third player -> first player & fourth player
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);


// fourth player -> first player & third player
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);


        }



    }

    /**
     * This activity shows up to four players: thirdPlayer large on top, and up to three smaller tiles
     * in a row below it. Sizes and D-pad focus order depend on which ScreenPlayers are non-null.
     */
    /**
     * Each branch below fixes all four ScreenPlayers as null or non-null, and each needs
     * thirdPlayer, so at most one branch runs per call. If thirdPlayer is null, or is the only
     * active player, nothing is changed. Each dp value is multiplied by displayMetrics.density and
     * cut down by the int cast, so the metrics must be filled before this runs. At a density of 0,
     * every view would get size 0. Focus links are only set here, never cleared, so links from an
     * earlier layout stay on views that a later branch leaves alone. Containers of players that
     * are now null are neither moved nor hidden here.
     */
    public final void layoutPlayers() {
        // Lays out the players around the large third player for each combination of active players
        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            // The large player is 900 x 506 dp, about 16:9 (900 * 9 / 16 = 506.25, truncated). At
            // density 1.5 it becomes 1350 x 759 px. It spans 150 to 1050 dp across, so its centre
            // is at 600 dp, and the small tiles below are placed around that centre. Every branch
            // repeats these values, so a change here must be made in all seven.
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            // The view gets the container's exact size, so it fills the container. If the two
            // sizes ever differ, CENTER keeps the video centred in its tile.
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the fourthPlayerContainer (below the third player)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // Small tiles are 300 x 169 dp, also about 16:9 (300 * 9 / 16 = 168.75, rounded up).
            // Three side by side make 900 dp, the width of the large player.
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            // 530 = 16 top margin + 506 large-player height + 8 dp gap, so the tiles start just
            // below the large player. If the large player's height or top margin changes, this
            // value must change in every branch.
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // A single tile at 450 dp spans 450 to 750, centred under the large player's 600 dp
            // midpoint.
            fourthContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams2.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams2.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams2.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams2);

            // Move focus between the players

            thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);

        }

        // This case uses the same one-tile geometry as the fourth-only case, with firstPlayer2 in
        // the centre slot.
        if (firstPlayer != null && this.thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (below the third player)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Move focus between the players

            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
        }
        // This case uses the same one-tile geometry, with secondPlayer2 in the centre slot.
        if (secondPlayer != null && this.thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Configure the secondPlayerContainer (below the third player)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);

            // Move focus between the players
            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
        }

        // Two tiles at 300 and 600 dp span 300 to 900. They touch edge to edge and are centred on
        // 600 dp. firstPlayer2 takes the left slot.
        if (firstPlayer != null && secondPlayer != null  && this.thirdPlayer != null && fourthPlayer2 == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (lower-left)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Configure the secondPlayerContainer (lower-right)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);


            // Down from the large player always goes to the leftmost tile. The other tiles are
            // reached from there with Left/Right.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
        }

        // This case uses the same two-slot geometry as first plus second. firstPlayer2 takes the
        // left slot at 300 dp, and fourthPlayer the right slot at 600 dp.
        if (firstPlayer != null && this.thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (lower-left)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Configure the fourthPlayerContainer (lower-right)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            // As in the other multi-tile cases, Down goes to the left tile, and the two tiles link
            // to each other sideways.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            firstPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.first_player);
        }

        // This case uses the same two-slot geometry. secondPlayer2 takes the left slot at 300 dp,
        // and fourthPlayer the right slot at 600 dp.
        if (secondPlayer != null && this.thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the secondPlayerContainer (lower-left)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);

            // Configure the fourthPlayerContainer (lower-right)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);
        }

        // With all four active, the tiles sit at 150, 450 and 750 dp. Together they span 150 to
        // 1050, the large player's full width. The left tile lines up with its left edge, and the
        // right tile with its right edge.
        if (firstPlayer != null && secondPlayer != null && this.thirdPlayer != null && fourthPlayer2 != null) {
            // Configure the thirdPlayerContainer (top)
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (lower-left)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Configure the secondPlayerContainer (lower-middle)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);

            // Configure the fourthPlayerContainer (lower-right)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // secondPlayer2 is linked both ways, so Left/Right walks first, second, fourth and
            // back. It does not wrap at either end.
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);

        }
    }


	// ==================== DYNAMIC LAYOUT ====================

	/**
	 * Update layout based on which streams are active.
	 */
	public final void updateLayout() 
	{
		// Position players based on which streams are active
		if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) 
		{
			// 2 streams: Large on top, small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			// The container is cast to RelativeLayout.LayoutParams and placed by margins, so it
			// must sit directly in a RelativeLayout. Sizes are in dp scaled by
			// displayMetrics.density, which must already hold the screen density. The (int) cast
			// truncates: 600 dp at density 1.5 gives 900 px, and 16 dp at 1.33 gives 21 px.
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			// Handing the params back through setLayoutParams makes the view request a new layout.
			// Changing the fetched object alone would not.
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			// The player view's params are cast to FrameLayout.LayoutParams, so it must be a
			// direct child of its FrameLayout container. Any other parent throws
			// ClassCastException here.
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			// The view gets the same size as its container, so CENTER gravity leaves no offset.
			// Gravity only shows if the two sizes are changed apart.
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdPlayerParams);
			// Only the large player is made focusable here. The small tiles get focus links, but
			// their focusability is whatever it already was.
			thirdPlayerView.setFocusable(true);
			// This runs after the large view is made focusable and before the small tiles are
			// resized.
			updateFocusHighlight();
			
			// Position small player bottom center
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			// 420 = 16 + 400 + 4, so the small row starts 4 dp below the large player's bottom
			// edge.
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			// The single small tile is centred under the large player: 150 + 600/2 - 200/2 = 350.
			fourthParams.leftMargin = (int) (350 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthPlayerParams);
			
			// Setup navigation for 2 players
			// Large player
			thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
			// Small player
			fourthPlayer.setNextFocusUpId(R.id.third_player);
			

		}
		// Every condition tests all four players, so at most one block runs per call. The ifs are
		// not chained with else, so their order does not matter. If thirdPlayer is null, or only
		// one player is set, no block matches and every view keeps its previous size, position and
		// focus links.
		if (firstPlayer != null && thirdPlayer != null 
				&& secondPlayer == null && fourthPlayer2 == null) 
		{
			// 2 streams: Large on top, small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdPlayerParams);
			thirdPlayerView.setFocusable(true);
			updateFocusHighlight();
			
			// Position small player bottom center
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			// Despite the fourth* names, these params belong to firstPlayerContainer. The two- and
			// three-player blocks reuse the names for whichever player fills each small slot.
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (350 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			// Setup navigation for 2 players
			// Large player
			thirdPlayerView.setNextFocusDownId(R.id.first_player);
			// Small player
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			

		}
		if (secondPlayer != null && thirdPlayer != null 
				&& firstPlayer == null && fourthPlayer2 == null) 
		{
			// 2 streams: Large on top, small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdPlayerParams);
			thirdPlayerView.setFocusable(true);
			updateFocusHighlight();
			
			// Position small player bottom center
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fourthPlayerParams);
			
			// Setup navigation for 2 players
			// Large player
			thirdPlayerView.setNextFocusDownId(R.id.second_player);
			// Small player
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			

		}
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
			// 3 streams: Large on top, 2 small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdPlayerParams);
			thirdPlayerView.setFocusable(true);
			updateFocusHighlight();
			
			// Position two small players in bottom row
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			// In a two-tile row the left tile lines up with the large player's left edge at 150.
			// The right tile starts at 350 = 150 + 200, so the tiles touch with no gap. Together
			// they cover 150..550 of the large player's 150..750.
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fifthPlayerParams);
			
			// Setup navigation for 3 players
			// Large player
			thirdPlayerView.setNextFocusDownId(R.id.first_player);
			// updateLayout never clears focus links. A link set by an earlier layout, such as a
			// left/right pair between tiles, stays on the view after a switch to a layout that
			// does not set it.
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			fourthPlayer.setNextFocusUpId(R.id.third_player);
			// The second player links back left, so left and right move between the two tiles in
			// both directions.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			

		}
		if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) 
		{
			// 3 streams: Large on top, 2 small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdPlayerParams);
			thirdPlayerView.setFocusable(true);
			updateFocusHighlight();
			
			// Position two small players in bottom row
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fifthPlayerParams);
			
			
			
		

			// Setup navigation for 3 players
			// Large player
			thirdPlayerView.setNextFocusDownId(R.id.first_player);
			
			// Small player, bottom left
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			// This is the same left/right pairing, with the fourth player as the right tile.
			firstPlayer2.setNextFocusRightId(R.id.fourth_player);
			
			// Small player, bottom right
			fourthPlayer.setNextFocusUpId(R.id.third_player);
			fourthPlayer.setNextFocusLeftId(R.id.first_player);
		}
		if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) 
		{
			// 3 streams: Large on top, 2 small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdPlayerParams);
			thirdPlayerView.setFocusable(true);
			updateFocusHighlight();
			
			// Position two small players in bottom row
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fourthPlayerParams);
			
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fifthPlayerParams);
			
			
			
		

			// Setup navigation for 3 players
			// Large player
			thirdPlayerView.setNextFocusDownId(R.id.second_player);
			
			// Small player, bottom left
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			// This is the same pairing again, with the second player on the left and the fourth on
			// the right.
			secondPlayer2.setNextFocusRightId(R.id.fourth_player);
			
			// Small player, bottom right
			fourthPlayer.setNextFocusUpId(R.id.third_player);
			fourthPlayer.setNextFocusLeftId(R.id.second_player);
			

		}
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
			// 4 streams: Large on top, 3 small on bottom
			
			// Large player
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdPlayerParams);
			thirdPlayerView.setFocusable(true);
			updateFocusHighlight();
			
			// Position three small players in bottom row
			// Small player 1 (bottom left)
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			// Small player 2 (bottom center)
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fifthPlayerParams);
			
			// Small player 4 (bottom right)
			RelativeLayout.LayoutParams sixthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			sixthParams.width = (int) (200 * displayMetrics.density);
			sixthParams.height = (int) (120 * displayMetrics.density);
			sixthParams.topMargin = (int) (420 * displayMetrics.density);
			// The third slot starts at 550. Since 550 + 200 = 750 = 150 + 600, the three tiles
			// exactly cover the large player's width.
			sixthParams.leftMargin = (int) (550 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(sixthParams);
			
			FrameLayout.LayoutParams sixthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			sixthPlayerParams.width = (int) (200 * displayMetrics.density);
			sixthPlayerParams.height = (int) (120 * displayMetrics.density);
			sixthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(sixthPlayerParams);
			
			// Setup navigation for 4 players
			// Large player
			thirdPlayerView.setNextFocusDownId(R.id.first_player);
			
			// Small player 1
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			// Down from the large player always lands on the leftmost tile, never on the centre
			// one.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			
			// Small player 2
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			// The centre tile links both ways. The outer tiles have no outward left/right link, so
			// Android's default focus search decides where focus goes past them.
			secondPlayer2.setNextFocusRightId(R.id.fourth_player);
			
			// Small player 4
			fourthPlayer.setNextFocusUpId(R.id.third_player);
			fourthPlayer.setNextFocusLeftId(R.id.second_player);
			

		}
	}

    /**
     * Activity that shows up to four players at once, with secondPlayer shown large and the rest shown
     * as smaller tiles beneath it.
     */
    /**
     * Lays out the players for whichever of the seven handled combinations is active. secondPlayer
     * is non-null in every one of them and always gets the large 900x506 dp slot, while the others
     * become 300x169 dp tiles in one row below it. Each branch tests all four ScreenPlayer fields,
     * so at most one branch runs. When secondPlayer is null, or when it is the only player,
     * nothing is changed. Views of null players are not touched, so they keep the size, position
     * and focus links they had before.
     */
    public final void arrangePlayers2() {
        if (secondPlayer != null && firstPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {

            // This cast requires secondPlayerContainer to have RelativeLayout params, and the
            // PlayerView casts below require each view to sit in a FrameLayout. Otherwise a
            // ClassCastException is thrown. The same rule holds for every container and view pair
            // in this method.
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Sizes are in dp, multiplied by density and truncated by the int cast. At density 2.0
            // the main slot is 1800x1012 px. At density 1.5 a tile height of 169 dp gives 253.5,
            // which becomes 253 px. Both 900x506 and 300x169 are close to 16:9, since 900 * 9 / 16
            // = 506.25.
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            updateFocusHighlight();

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            // The view is given the same size as its container, so CENTER adds no offset unless
            // the two sizes are changed separately.
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            // Makes the main player able to take D-pad focus, so the next-focus links pointing at
            // it can land there.
            secondPlayer2.setFocusable(true);
            // Down from the main player goes to the first tile, and up from that tile returns.
            // These links are set per branch because the tile that ends up under the main player
            // depends on which players exist.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            // The tile row starts at 530 dp. The main player ends at 16 + 506 = 522 dp, which
            // leaves an 8 dp gap above the tiles.
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // A single tile at 450 dp spans 450..750. That centres it under the main player, which
            // spans 150..1050 with its centre at 600 dp.
            firstPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

        }

        // Three players: secondPlayer stays large, and the first and third tiles fill the two-tile
        // row.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Two tiles at 300 and 600 dp together span 300..900, symmetric about the 600 dp
            // centre line of the main player.
            firstPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            // The first tile sits left of the third one (300 and 600 dp), so right from first
            // leads to third and left from third leads back.
            firstPlayer2.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);

        }

        // Same layout as the three-player case above, with fourthPlayer taking the right-hand slot
        // at 600 dp instead of thirdPlayerView.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            // The fourth tile is the right-hand neighbour of the first in this layout, so the
            // horizontal links join first and fourth directly.
            firstPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.first_player);

        }

        // All four players: secondPlayer stays large, and the other three fill the three-tile row
        // across the main player's full width.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Three tiles at 150, 450 and 750 dp fill 150..1050, which is exactly the main
            // player's width.
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            // In the four-tile layout the horizontal chain is first, third, fourth, with each link
            // answered by one in the opposite direction. This matches the left-to-right order of
            // the tiles at 150, 450 and 750 dp.
            firstPlayer2.setNextFocusRightId(R.id.third_player);

        }

        if (secondPlayer != null && thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            // Despite its name, this holds the third container's params. With firstPlayer null,
            // thirdPlayerView takes the centred single-tile slot at 450 dp.
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            // With firstPlayer null, down from the main player leads to the third tile instead of
            // the first.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }

        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // As the only tile, fourthPlayer takes the centred single-tile slot at 450 dp.
            fourthPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            // With only the fourth tile present, down from the main player leads straight to it.
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

        }

        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // With firstPlayer null, the two remaining tiles use the 300 and 600 dp positions of
            // the two-tile row, with thirdPlayerView on the left.
            thirdPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            // Down from the main player goes to the left tile. Both tiles point up to the main
            // player and link to each other horizontally.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
    }

    /**
     * Shows up to four players at once, with secondPlayer always the large primary; layoutPlayers2
     * sizes and links the PlayerViews to match which ScreenPlayers are set.
     */
    // Shows the second player large on top and the other active players as small tiles below it,
    // then wires up D-pad focus between them.
    public final void layoutPlayers2() {
        // The branches test all four players, so at most one runs per call. With secondPlayer
        // null, or with secondPlayer as the only player, no branch matches and nothing is changed.
        // Views of absent players are neither hidden nor moved here. Focus ids are only ever set,
        // never reset, so links from an earlier layout stay on views that a branch does not touch.
        if (secondPlayer != null && firstPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {
            // These casts assume each container sits in a RelativeLayout and each PlayerView in a
            // FrameLayout; any other parent type throws ClassCastException. The (int) cast
            // truncates, e.g. 150 dp at density 2.625 gives 393.75, stored as 393 px.
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // The primary is 600 x 400 dp, 150 dp from the left and 16 dp from the top, so its
            // right edge is at 750 dp and its bottom at 416 dp. Every layout below uses these same
            // values.
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            updateFocusHighlight();

            // The PlayerView gets the same size as its container and is centered in it, so the
            // view fills the whole slot.
            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            // Down from the primary goes to the first tile and up from that tile comes back, a
            // two-way link.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            // Tiles sit at 420 dp, 4 dp below the primary's bottom edge at 416 dp; every tile is
            // 200 x 120 dp in every layout.
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            // 350 dp centers a single tile under the primary: tile center 350 + 100 = 450 equals
            // primary center 150 + 300 = 450.
            firstParams.leftMargin = (int) (350 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);
        }

        // The tile slots are 150, 350 and 550 dp, each 200 dp wide, so they meet edge to edge and
        // a full row ends at 750 dp, the primary's right edge. Here first takes 150 and third
        // takes 350.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Position primary player
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density); // Under primary, left
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down from the primary always lands on the left tile. The right tile returns to the
            // primary through its own up link, and the two tiles link to each other sideways.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusRightId(R.id.third_player); // First -> Third
            thirdPlayerView.setNextFocusLeftId(R.id.first_player); // Third -> First
        }

        // Fourth takes the 350 dp slot that third uses when present. The locals thirdParams and
        // thirdViewParams hold the fourth player's params in this branch.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Position primary player
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density); // Under primary, left
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            fourthPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(thirdViewParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusRightId(R.id.fourth_player); // First -> Fourth
            fourthPlayer.setNextFocusLeftId(R.id.first_player); // Fourth -> First
        }

        // All four players: first, third and fourth fill the 150, 350 and 550 dp slots from left
        // to right.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Primary centered
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density); // First player
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Third player
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (550 * displayMetrics.density); // Fourth player
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthViewParams);

            // Only first gets an up link here; third and fourth get none from this branch, so up
            // from them follows any earlier link or Android's default focus search.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);

            // The tiles form a sideways chain first, third, fourth. First gets no left link and
            // fourth no right link here.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player); // Third -> Fourth
            fourthPlayer.setNextFocusLeftId(R.id.third_player); // Fourth -> Third
            thirdPlayerView.setNextFocusLeftId(R.id.first_player); // Third -> First
            firstPlayer2.setNextFocusRightId(R.id.third_player); // First -> Third
        }

        // Without first, third moves to the centered 350 dp slot, and down from the primary points
        // at third instead of first.
        if (secondPlayer != null && thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // Same as the second-and-third case, with fourth in the centered 350 dp slot; its params
        // are again held in thirdParams and thirdViewParams.
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            fourthPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(thirdViewParams);

            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
        }

        // Without first, third takes the left 150 dp slot and fourth stays at 550 dp as in the
        // four-player layout, so no tile is placed at 350 dp.
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density); // Under primary, left
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (550 * displayMetrics.density); // Fourth player
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthViewParams);

            // Down from the primary goes to third. Both tiles link up to the primary and to each
            // other sideways.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player); // Third -> Fourth
            fourthPlayer.setNextFocusLeftId(R.id.third_player); // Fourth -> Third
        }
    }

    /**
     * Multiscreen activity with up to four player slots. Each slot pairs a ScreenPlayer, a FrameLayout
     * container and a PlayerView, and handleBackPress treats a slot as populated only when its
     * ScreenPlayer is non-null.
     */
    /**
     * While highlightPending is set, back restores every populated slot and re-lays out the screen
     * around the focused one instead of leaving. Otherwise it consumes a pending flag or asks
     * before exiting.
     */
    public final void handleBackPress() {
        String msg;
        if (highlightPending) {
            msg = lastError;
            Log.e("full_screen", msg == null ? "No Message" : msg);
            // Only populated slots are made visible and focusable again; the container and view of
            // such a slot must be non-null or this throws.
            if (secondPlayer != null) {
                secondPlayerContainer.setVisibility(View.VISIBLE);
                secondPlayer2.setVisibility(View.VISIBLE);
                secondPlayerContainer.setFocusable(true);
                secondPlayer2.setFocusable(true);
            }

            if (thirdPlayer != null) {
                thirdPlayerContainer.setVisibility(View.VISIBLE);
                thirdPlayerView.setVisibility(View.VISIBLE);
                thirdPlayerContainer.setFocusable(true);
                thirdPlayerView.setFocusable(true);
            }

            if (firstPlayer != null) {
                firstPlayerContainer.setVisibility(View.VISIBLE);
                firstPlayer2.setVisibility(View.VISIBLE);
                firstPlayerContainer.setFocusable(true);
                firstPlayer2.setFocusable(true);
            }

            if (fourthPlayer2 != null) {
                fourthPlayerContainer.setVisibility(View.VISIBLE);
                fourthPlayer.setVisibility(View.VISIBLE);
                fourthPlayerContainer.setFocusable(true);
                fourthPlayer.setFocusable(true);
            }


            // The first PlayerView found holding focus wins, checked from first to fourth. If none
            // has focus, no layout runs and no task is posted.
            if (firstPlayer2.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                // The layout call is skipped only when lastError contains the enlarge_screen text
                // and lastFocusLabelAlt is null or also contains it. A null lastError always
                // triggers the relayout.
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        layoutPlayers4();
                    } else {
                        layoutPlayers3();
                    }
                }

                // The task code records which of the other three slots still have a source. All
                // three present, and each case with exactly one missing, get their own code; one
                // or none present fall to the last code. For example, center and right set with
                // extra null gives 3.
                if (centerChannelSource != null && rightChannelSource != null && extraChannelSource != null) {
                    // A Handler built without a Looper uses the calling thread's, so the task runs
                    // focusDelayMillis later on this thread, after this method has returned.
                    new Handler().postDelayed(new ChannelTask(this, 2), (long) focusDelayMillis);
                } else if (centerChannelSource != null && rightChannelSource != null && extraChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 3), (long) focusDelayMillis);
                } else if (centerChannelSource != null && rightChannelSource == null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 4), (long) focusDelayMillis);
                } else if (centerChannelSource == null && rightChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 5), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 6), (long) focusDelayMillis);
                }
            } else if (secondPlayer2.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        arrangePlayers3();
                    } else {
                        applyPlayerLayout2();
                    }
                }

                // Same scheme as the first slot, but the conditions are tested in a different
                // order: code 8 means right is missing and 9 means extra is missing.
                if (firstCallback != null && rightChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 7), (long) focusDelayMillis);
                } else if (firstCallback != null && rightChannelSource == null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 8), (long) focusDelayMillis);
                } else if (firstCallback != null && rightChannelSource != null && extraChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 9), (long) focusDelayMillis);
                } else if (firstCallback == null && rightChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 10), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 11), (long) focusDelayMillis);
                }
            } else if (thirdPlayerView.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        layoutPlayers6();
                    } else {
                        layoutPlayers5();
                    }
                }

                if (firstCallback != null && centerChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 12), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource != null && extraChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 13), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource == null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 14), (long) focusDelayMillis);
                } else if (firstCallback == null && centerChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 15), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 16), (long) focusDelayMillis);
                }
            } else if (fourthPlayer.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        arrangePlayers4();
                    } else {
                        layoutPlayers7();
                    }
                }

                if (firstCallback != null && centerChannelSource != null && rightChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 17), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource != null && rightChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 18), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource == null && rightChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 19), (long) focusDelayMillis);
                } else if (firstCallback == null && centerChannelSource != null && rightChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 20), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 21), (long) focusDelayMillis);
                }
            }

            // This runs after the focus branch, so an enlarge_screen_* label can apply a second
            // layout on top of the one chosen above. lastError and lastFocusLabelAlt are each
            // compared ignoring case, and a match in either selects that screen. The first through
            // fourth labels are tried in order.
            if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) &&
                    (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first)))) {
                if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) &&
                        (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second)))) {
                    if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) &&
                            (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third)))) {
                        if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth)))
                                && (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth)))) {
                            // Neither string names one of the four screens, so no further layout
                            // change is made.
                            return;
                        }
                        if (AppConstants.isTv) {
                            updatePlayerLayout();
                        } else {
                            arrangePlayers();
                        }
                    } else {
                        if (AppConstants.isTv) {
                            layoutPlayers();
                        } else {
                            updateLayout();
                        }
                    }
                } else {
                    if (AppConstants.isTv) {
                        layoutPlayers2();
                    } else {
                        arrangePlayers2();
                    }
                }
            } else {
                if (AppConstants.isTv) {
                    applyPlayerLayout();
                } else {
                    enlargeFirstScreen();
                }
            }
        } else {
            try { // exit confirmation dialog
                // A set focusFailed swallows exactly one back press and is cleared, so the next
                // press can reach the dialog.
                if (focusFailed) {
                    focusFailed = false;
                } else if ((firstPlayer != null || secondPlayer != null || thirdPlayer != null || fourthPlayer2 != null)
                        && exitDialogPending) {
                    exitDialogPending = false;
                } else {
                    Dialog exitDialog = new Dialog(this);
                    View dialogView;
                    if (AppConstants.isTv) {
                        dialogView = getLayoutInflater().inflate(com.jalvorio.modernz.R.layout.mulltiscreen_exit_dialog_tv, null);
                    } else {
                        dialogView = getLayoutInflater().inflate(com.jalvorio.modernz.R.layout.mulltiscreen_exit_dialog, null);
                    }

                    Button okBtn = dialogView.findViewById(com.jalvorio.modernz.R.id.exit_ok_button);
                    Button cancelBtn = dialogView.findViewById(com.jalvorio.modernz.R.id.exit_cancel_button);

                    // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
                    // otherwise the window rejects it.
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.setContentView(dialogView);
                    try {
                        // A failure here is only logged, so the dialog still shows with the
                        // default background.
                        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both handlers receive the dialog instance; codes 0 and 1 distinguish the OK
                    // button from cancel.
                    okBtn.setOnClickListener(new DialogClickHandler(this, exitDialog, 0));
                    cancelBtn.setOnClickListener(new DialogClickHandler(this, exitDialog, 1));

                    try {
                        // Multiplying by 1 keeps the full display size, so the dialog window
                        // covers the whole screen, e.g. 1920 by 1080 on a 1080p display.
                        int width = getResources().getDisplayMetrics().widthPixels * 1;
                        int height = getResources().getDisplayMetrics().heightPixels * 1;
                        exitDialog.getWindow().setLayout(width, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // An exception from show() is logged, and the press is consumed without
                        // leaving the activity.
                        exitDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity holding four player slots, each made of a FrameLayout container, a PlayerView inside it
     * and a ScreenPlayer. layoutPlayers3 treats a slot as active when its ScreenPlayer field is
     * non-null. Its branch conditions are mutually exclusive and cover all eight combinations in which
     * the first player is active, so at most one branch runs. When firstPlayer is null, no branch runs
     * and nothing is laid out.
     */
    // Positions and sizes the player tiles and links their focus order for the active combination of players
    public final void layoutPlayers3()
	{
		// ──────────────────────────────────────────────
		// Only the first player active → centered
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer == null && thirdPlayer == null && fourthPlayer2 == null)
		{
            // The lone tile sits at left 330 dp and top 180 dp. It spans 330 to 966 dp across and
            // 180 to 538 dp down, so its centre is at about (648, 359) dp.
            RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (330.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (180.0f * displayMetrics.density);
            // setLayoutParams is what triggers a new layout pass; only editing the returned params
            // object would not move the tile on screen.
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            if (highlightPending)
            {
                highlightPending = false; // Run only once
                // The highlight path never calls requestFocus, so on that call the first view is
                // only marked visually and does not take focus.
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                // Focus is requested here before setFocusable(true) further down. In this branch
                // and the next, it therefore only moves focus if the view is already focusable.
                // The later branches make the view focusable first and then request focus.
                firstPlayer2.requestFocus();
            }
            // The PlayerView gets the same dp size as its container, with CENTER gravity, so it
            // fills the tile exactly. Changing one of the two sizes without the other leaves a gap
            // or clips the view.
            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
		}

		// ──────────────────────────────────────────────
		// First and second players active
		// ──────────────────────────────────────────────
        if (secondPlayer != null && firstPlayer != null && thirdPlayer == null && fourthPlayer2 == null)
        {
            // These casts require each container to sit directly in a RelativeLayout and each
            // PlayerView directly in a FrameLayout; any other parent makes the cast throw
            // ClassCastException. The container and view fields of every active slot must be
            // non-null here as well.
            RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            // The two tiles sit side by side on one row at top 180 dp, using the grid columns at
            // left 2 and 640 dp.
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (180.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }
            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

            firstPlayer2.setFocusable(true);
            // Focus links are one-directional, so each neighbouring pair is set both ways to let
            // the D-pad move back and forth.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);

            RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (180.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

            FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);
        }

		// ──────────────────────────────────────────────
		// First, second and third players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null)
		{
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

			FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            // With no fourth tile, the third sits alone on the bottom row at left 300 dp, spanning
            // 300 to 936 dp rather than using a grid column.
            layout_params_tertiary.leftMargin = (int) (300.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);

            FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			// This method never clears a focus link, so a link set for an earlier combination
			// stays until another branch overwrites it. For example, the right link from
			// thirdPlayerView to the fourth player, set in the four-tile layout, is not reset when
			// the layout switches to first, second and third.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			// The lone bottom tile links up only to the first player, while both top tiles link
			// down to it.
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.third_player);
		}
		
		// ──────────────────────────────────────────────
		// First, second and fourth players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null)
		{
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

			FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);
			
			
			// The fourth tile takes the same bottom cell at left 300 dp and top 362 dp that the
			// third tile uses in the first, second and third layout.
			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (300.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

			FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);
			

			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
			firstPlayer2.setNextFocusDownId(R.id.fourth_player);
			secondPlayer2.setNextFocusDownId(R.id.fourth_player);
		}

		// ──────────────────────────────────────────────
		// All 4 players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null)
		{
			// Two-by-two grid of 636 x 358 dp tiles. Columns start at 2 and 640 dp (2 + 636 = 638,
			// leaving a 2 dp gap). Rows start at 3 and 362 dp (3 + 358 = 361, leaving a 1 dp gap).
			// The grid covers 2 to 1276 dp across and 3 to 720 dp down. The other multi-tile
			// branches reuse these cells, plus a centred column at left 300 dp.
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

			FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_tertiary.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);
			
            FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

            FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);

			// Full two-by-two mesh: every horizontal and vertical neighbour pair is linked in both
			// directions.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.second_player);
			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.fourth_player);
		}
		
		// ──────────────────────────────────────────────
		// First and third players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null)
		{
			// Only the first and third slots are positioned here. The second and fourth containers
			// are not touched, so they keep whatever layout params they last had.
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            // The first and third tiles are stacked in one column at left 300 dp, at tops 3 and
            // 362 dp.
            layout_params_primary.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_tertiary.leftMargin = (int) (300.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);

			FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			firstPlayer2.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
		}
		
		// ──────────────────────────────────────────────
		// First and fourth players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null)
		{
			// Same stacked column as the first and third layout, with the fourth tile taking the
			// bottom place.
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (300.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

			FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);

			firstPlayer2.setNextFocusDownId(R.id.fourth_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
		}
		
		// ──────────────────────────────────────────────
		// First, third and fourth players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null)
		{
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            // The top tile is centred at left 300 dp, while the bottom row below it uses the grid
            // columns at 2 and 640 dp.
            layout_params_primary.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = FormatUtils.getDrawable(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_tertiary.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);

			FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

			FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);

			// Down from the top tile always goes to the third player, and up from either bottom
			// tile returns to the first.
			firstPlayer2.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}
    }

    /**
     * Shows up to four PlayerViews in a grid. Which views get laid out is decided by which
     * ScreenPlayer references are non-null, not by the views. Containers of null players are not
     * hidden here and keep whatever params they last had.
     */
    // Dispone i player in base a quelli attivi
    public final void layoutPlayers4() {
        // --- SOLO PRIMO ---
        if (firstPlayer != null && secondPlayer == null && thirdPlayer == null && fourthPlayer2 == null) {
            // firstPlayerContainer
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Every tile is 480 x 265 dp, converted to px and truncated by the int cast. At
            // density 2.0 that is 960 x 530 px; at 1.5 the height is 397.5, which becomes 397 px.
            // Tops are 130 for a single row, or 3 and 270 for two rows. Lefts are 2 and 480 for
            // two columns, or 280 for a tile alone in its row.
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 130);
            // Editing the params object alone does not trigger a relayout; setLayoutParams is what
            // applies the new size and margins.
            firstPlayerContainer.setLayoutParams(frsetpframe1);

            // focus + highlight
            if (highlightPending) {
                // highlightPending is one-shot. Clearing it here means only this pass shows the
                // highlight and the next pass requests focus instead. The two outcomes are
                // exclusive: while highlighting, focus is not moved to the first player.
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }

            // firstPlayer2 view
            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            // CENTER places the player inside its container. With both sized the same, the player
            // simply fills the container.
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);

            // This runs after the focus request above. That request therefore depends on the view
            // already being focusable from its layout or from an earlier pass.
            firstPlayer2.setFocusable(true);
        }

        // --- PRIMO + SECONDO ---
        if (secondPlayer != null && firstPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {
            // layout splittato in orizzontale
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 130);
            // Side by side: first at left 2 and second at left 480, both at top 130, so the pair
            // stays on the single-row line.
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);

            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }

            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);
            firstPlayer2.setFocusable(true);
            // Right from first goes to second, and left from second goes back to first. Without
            // explicit ids, D-pad navigation falls back to the framework's geometric focus search.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);

            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 130);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(fparams2);


        }

        // --- PRIMO + SECONDO + TERZO 3 PLAYER ---
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
            // layout con due in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            // With two rows the top row moves up to 3 and the bottom row starts at 270. That gives
            // 3 + 265 = 268, leaving 2 dp between the rows.
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);
            // Unlike the first two layouts, here focusability is set before the focus request
            // below.
            firstPlayer2.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }
            // secondPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 3);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            // secondPlayer2 stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(fparams2);

            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            // The third tile is alone on the bottom row, so it takes the lone-tile left of 280.
            thirdSetup.leftMargin = (int) (displayMetrics.density * 280);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams3);

            // Focus neighbors
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // Third's up goes only to first, while both top tiles send down to third.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.third_player);

        }

// --- PRIMO + SECONDO + QUARTO 3 PLAYER ---
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            // layout con due in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);
            firstPlayer2.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }

            // secondPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 3);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            // secondPlayer2 stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(fparams2);

            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // The fourth player takes the same bottom-centered slot the third uses in the
            // first+second+third layout. The local thirdSetup holds the fourth container's params.
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            thirdSetup.leftMargin = (int) (displayMetrics.density * 280);

            fourthPlayerContainer.setLayoutParams(thirdSetup);

            // fourthPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams3);

            // Focus neighbors
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to first, while both top tiles send down to fourth.
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);

        }


        // Each branch condition fixes all four references, so at most one branch runs per call.
        // When firstPlayer is null no branch matches and nothing is laid out or focused.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            // --- 4 PLAYER ---
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);

            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);
            firstPlayer2.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }
            // secondPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 3);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            // secondPlayer2 stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(fparams2);

            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            // Bottom row of the 2x2 grid: third at left 2 under first, fourth at left 480 under
            // second.
            thirdSetup.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams3);

            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams fourthSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthSetup.width = (int) (displayMetrics.density * 480);
            fourthSetup.height = (int) (displayMetrics.density * 265);
            fourthSetup.topMargin = (int) (displayMetrics.density * 270);
            fourthSetup.leftMargin = (int) (displayMetrics.density * 480);
            fourthPlayerContainer.setLayoutParams(fourthSetup);

            // fourth stretch
            FrameLayout.LayoutParams fparams4 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams4.width = (int) (displayMetrics.density * 480);
            fparams4.height = (int) (displayMetrics.density * 265);
            fparams4.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams4);

            // Focus neighbors
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // In the 2x2 grid each tile is linked to its row and column neighbour. Third's up goes
            // to first and fourth's up goes to second.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }

        // --- PRIMO + TERZO 2 PLAYER VERTICALE ---
        if (firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
            // layout con uno in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            // Vertical pair: both tiles use the lone-tile left of 280, with first on the top row
            // at 3 and third on the bottom row at 270.
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);
            firstPlayer2.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }
            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            thirdSetup.leftMargin = (int) (displayMetrics.density * 280);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams3);



            // Focus neighbors
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // --- PRIMO + QUARTO 2 PLAYER VERTICALE ---
        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            // layout con uno in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);
            firstPlayer2.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }
            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // The fourth player takes the bottom-centered slot. The local secondSetup holds the
            // fourth container's params here.
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 270);
            secondSetup.leftMargin = (int) (displayMetrics.density * 280);
            fourthPlayerContainer.setLayoutParams(secondSetup);

            // fourthPlayer stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams2);



            // Focus neighbors
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
        }

        // --- PRIMO + TERZO + QUARTO 3 PLAYER ---
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            // layout con uno in alto e due in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            // First is alone on the top row at left 280, while the bottom row uses both columns at
            // 2 and 480.
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(fparams1);
            firstPlayer2.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer2, this, R.drawable.highlight);
                firstPlayer2.setBackground(highlight);
            } else {
                firstPlayer2.requestFocus();
            }

            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            thirdSetup.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams2);

            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams fourthSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthSetup.width = (int) (displayMetrics.density * 480);
            fourthSetup.height = (int) (displayMetrics.density * 265);
            fourthSetup.topMargin = (int) (displayMetrics.density * 270);
            fourthSetup.leftMargin = (int) (displayMetrics.density * 480);

            fourthPlayerContainer.setLayoutParams(fourthSetup);

            // fourthPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams3);

            // Focus neighbors
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // Both bottom tiles send up to first because it is the only top tile. First's down
            // goes only to third.
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }



    }

    /**
     * Activity that shows up to four streams as tiles. The ScreenPlayer fields decide which layout
     * applies, and the PlayerView fields and their FrameLayout containers are the views that get moved
     * and resized. Each branch of applyPlayerLayout2 tests all four ScreenPlayer fields, so at most one
     * branch runs per call. Every branch needs secondPlayer to be non-null. With secondPlayer null, or
     * with any combination not listed, the call changes no layout params, focus links or highlight.
     */
    // Positions the player views and sets their focus order for the current set of active players
    public final void applyPlayerLayout2(){


        // only the second player is active: centered
        if (firstPlayer==null&&secondPlayer!=null&&thirdPlayer==null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // All sizes are in dp scaled by density and truncated by the int cast. The tile is 636
            // x 358 dp, about 16:9. At density 2.0 that is 1272 x 716 px. At density 1.33 the
            // height is 476.14, which is cut to 476.
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            // This lone tile spans 330 to 966 dp across and 180 to 538 dp down.
            containerParams.leftMargin=(int)(330*displayMetrics.density);
            containerParams.topMargin=(int)(180*displayMetrics.density);
            // setLayoutParams is called again after the fields change so the view requests a new
            // layout; changing the params object alone does not move the view.
            secondPlayerContainer.setLayoutParams(containerParams);
            // Highlight and focus always target secondPlayer2 in every branch, even when
            // firstPlayer is shown to its left.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else {
                secondPlayer2.requestFocus();

            }
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            // The view gets the same 636 x 358 dp as its container, so it fills the tile. CENTER
            // only shifts it if the two sizes ever differ.
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
        }
        // first and second players side by side
        if (secondPlayer!=null&&firstPlayer!=null&&thirdPlayer==null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            // Column grid: the left column spans 2 to 638 dp and the right column starts at 640,
            // leaving a 2 dp gap. The right tile ends at 1276 dp.
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            containerParams.topMargin=(int)(180*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();

            }
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            // Focus links resolve by view id, so R.id.first_player and R.id.second_player must be
            // the ids of firstPlayer2 and secondPlayer2. Links stay on the views after the call,
            // and nothing here clears them. A link set by an earlier layout remains when a later
            // call picks a layout that does not set it.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(180*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);


        }
        // 3 players: first and second on top, third bottom middle
        if (firstPlayer!=null&&secondPlayer!=null&&thirdPlayer!=null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            // Row grid: the top row spans 3 to 361 dp and the bottom row starts at 362, leaving a
            // 1 dp gap. The bottom tile ends at 720 dp.
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();

            }
            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(3*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);
            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            // A left margin of 300 puts the single bottom tile between the two columns, spanning
            // 300 to 936 dp.
            containerParams3.leftMargin=(int)(300*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams3);
            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams3);
            // Left and right move between the top two tiles. Down from either reaches the third
            // tile, and up from the third always goes back to the first.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.third_player);
        }
        // 3 players: first and second on top, fourth bottom middle
        if (firstPlayer!=null&&secondPlayer!=null&&fourthPlayer2!=null&&thirdPlayer==null){

            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();

            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(3*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);

            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            // This is the same middle slot the third tile uses in the layout above, but here it is
            // filled by fourthPlayerContainer.
            containerParams3.leftMargin=(int)(300*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams3);

            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams3);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first, and down from both top tiles leads to the
            // fourth.
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // all 4 players in a 2x2 grid
        if (firstPlayer!=null&&secondPlayer!=null&&thirdPlayer!=null&&fourthPlayer2!=null
        ){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(3*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);
            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            containerParams3.leftMargin=(int)(2*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams3);
            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams3);
            RelativeLayout.LayoutParams containerParams4 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams4.width = (int) (636*displayMetrics.density);
            containerParams4.height = (int) (358*displayMetrics.density);
            containerParams4.topMargin=(int)(362*displayMetrics.density);
            containerParams4.leftMargin=(int)(640*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams4);
            FrameLayout.LayoutParams playerViewParams4= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams4.width = (int) (636*displayMetrics.density);
            playerViewParams4.height = (int) (358*displayMetrics.density);
            playerViewParams4.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams4);
            // Full 2x2 grid: left and right stay within a row, and up and down stay within a
            // column (first above third, second above fourth).
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // second player top middle, third bottom middle
        if (secondPlayer!=null&&thirdPlayer!=null&&firstPlayer==null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            // Without firstPlayer, the second tile moves to the middle at 300 dp instead of the
            // right column at 640.
            containerParams.leftMargin=(int)(300*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(362*displayMetrics.density);
            containerParams2.leftMargin=(int)(300*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams2);
            // Only vertical links are set here, since each row holds a single tile.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);



        }

        // second player top middle, fourth bottom middle
        if (secondPlayer!=null&&fourthPlayer2!=null&&firstPlayer==null&&thirdPlayer==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(300*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(362*displayMetrics.density);
            containerParams2.leftMargin=(int)(300*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams2);

            // Same vertical pairing as the second-and-third layout, with the fourth tile in the
            // bottom slot.
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

        }
        // 3 players: second top middle, third bottom left, fourth bottom right
        if (secondPlayer!=null&&thirdPlayer!=null&&fourthPlayer2!=null&&firstPlayer==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(300*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }
            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(362*displayMetrics.density);
            // The bottom row uses the normal columns (third at 2 dp, fourth at 640 dp) under a
            // centered second tile at 300 dp.
            containerParams2.leftMargin=(int)(2*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams2);
            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            containerParams3.leftMargin=(int)(640*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams3);

            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams3);
            // Down from the second tile reaches only the third. Up from either bottom tile returns
            // to the second, and left and right move along the bottom row.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * This activity holds up to four ScreenPlayer slots, each drawn in a PlayerView inside its own
     * FrameLayout container. A slot counts as active for layout only when its ScreenPlayer field is
     * non-null.
     */
    // Lays out the player views and their containers for every combination of active players
    // in which the second player is running, and sets the focus order between them.
    public final void arrangePlayers3() {
        // Case when firstPlayer is null AND secondPlayer is not null, thirdPlayer is null, and fourthPlayer2 is null
        if (this.firstPlayer == null && this.secondPlayer != null && this.thirdPlayer == null && this.fourthPlayer2 == null) {
            // Update dimensions and margins for secondPlayerContainer
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // The eight conditions cover every null/non-null mix of the first, third and fourth
            // players while secondPlayer is set. So exactly one branch runs per call, and when
            // secondPlayer is null the method changes nothing. Each branch sizes only the views of
            // the non-null players. Views of null players keep whatever params an earlier call
            // gave them. This first branch shows the second tile alone, at left 280 dp and top 130
            // dp. The cast requires the container's parent to be a RelativeLayout; any other
            // parent type throws ClassCastException.
            containerParams.width = (int) (480 * displayMetrics.density);
            containerParams.height = (int) (265 * displayMetrics.density);
            containerParams.leftMargin = (int) (280 * displayMetrics.density);
            containerParams.topMargin = (int) (130 * displayMetrics.density);
            // setLayoutParams is what schedules a new layout. Changing the fields of the params
            // object returned by getLayoutParams does not re-lay out the view by itself.
            this.secondPlayerContainer.setLayoutParams(containerParams);
            
            // Highlight and focus are exclusive. A pending highlight changes only the background
            // and leaves focus where it is; otherwise secondPlayer2 takes focus. The flag is
            // cleared before the drawable is set, so only the first pass after it is raised
            // highlights and later passes move focus instead.
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update dimensions for secondPlayer2
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            // Sizes are dp multiplied by density and truncated by the int cast. For example, 480 x
            // 265 dp gives 960 x 530 px at density 2.0, and 720 x 397 px at density 1.5, because
            // 397.5 is cut down. This cast requires the player view's parent to be a FrameLayout.
            playerParams.width = (int) (480 * displayMetrics.density);
            playerParams.height = (int) (265 * displayMetrics.density);
            // The player view gets the same width and height as its container from the same
            // formula, so centring it makes it fill the container exactly.
            playerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(playerParams);
            this.secondPlayer2.setFocusable(true);
        }

        // Case when secondPlayer and firstPlayer are not null, thirdPlayer is null, and fourthPlayer2 is null
        if (this.secondPlayer != null && this.firstPlayer != null && this.thirdPlayer == null && this.fourthPlayer2 == null) {
            // Update dimensions and margins for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // With two players the tiles sit side by side in one row: the first at left 2 dp, the
            // second at left 480 dp, both at top 130 dp. The third and fourth views are left
            // untouched.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (130 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);
            
            // Focus goes to the second tile, not the first, even though the first tile is to its
            // left.
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update dimensions for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Set next focus IDs for firstPlayer2 and secondPlayer2
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (130 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
        }

        // Case when firstPlayer, secondPlayer and thirdPlayer are not null, and fourthPlayer2 is null
        if (this.firstPlayer != null && this.secondPlayer != null && this.thirdPlayer != null && this.fourthPlayer2 == null) {
            // Update layout params for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // With three players, the first and second tiles form the top row at top 3 dp. The
            // third sits alone in the bottom row at top 270 dp, with the same 280 dp left offset
            // as the single-tile layout. The top row ends at 3 + 265 = 268 dp, so the bottom row
            // leaves a 2 dp gap.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (3 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Update layout params for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Set next focus IDs for players
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.firstPlayer2.setNextFocusDownId(R.id.third_player);
            this.secondPlayer2.setNextFocusDownId(R.id.third_player);
        }

        // Case when firstPlayer, secondPlayer, and fourthPlayer2 are not null, and thirdPlayer is null
        if (this.firstPlayer != null && this.secondPlayer != null && this.fourthPlayer2 != null && this.thirdPlayer == null) {
            // Update layout params for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // This branch uses the same arrangement as the first/second/third case, but the fourth
            // slot takes the lone bottom position and receives the down and up focus links.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (3 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Update layout params for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            // These params belong to fourthPlayerContainer. It takes the bottom position at left
            // 280 dp that the third container takes in the three-player case.
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.fourthPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for fourthPlayer
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.fourthPlayer.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.fourthPlayer.setLayoutParams(thirdPlayerViewParams);

            // Set next focus IDs for players
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first tile, and both top tiles go down to the
            // fourth.
            this.fourthPlayer.setNextFocusUpId(R.id.first_player);
            this.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            this.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }

        // Case when all players are not null
        if (this.firstPlayer != null && this.secondPlayer != null && this.thirdPlayer != null && this.fourthPlayer2 != null) {
            // Update layout params for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // With all four players the tiles form a full 2 x 2 grid. The columns are at left 2
            // and 480 dp, and the rows are at top 3 and 270 dp.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (3 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Update layout params for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (480 * displayMetrics.density);
            fourthContainerParams.height = (int) (265 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Update layout params for fourthPlayer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            this.fourthPlayer.setLayoutParams(fourthPlayerParams);

            // Set next focus IDs for players
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayer.setNextFocusLeftId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.fourthPlayer.setNextFocusUpId(R.id.second_player);
            this.firstPlayer2.setNextFocusDownId(R.id.third_player);
            this.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }

        // Case when secondPlayer and thirdPlayer are not null, and firstPlayer and fourthPlayer2 are null
        if (this.secondPlayer != null && this.thirdPlayer != null && this.firstPlayer == null && this.fourthPlayer2 == null) {
            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // Without the first player, the second tile moves to left 300 dp in the top row, while
            // the third tile below it uses left 280 dp. The two tiles are therefore offset
            // horizontally by 20 dp.
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
            // In the branches without a first player, secondPlayer2 is made focusable before the
            // highlight-or-focus step rather than after it.
            this.secondPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Set next focus IDs for players
            this.secondPlayer2.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // Case when secondPlayer and fourthPlayer2 are not null, and firstPlayer and thirdPlayer are null
        if (this.secondPlayer != null && this.fourthPlayer2 != null && this.firstPlayer == null && this.thirdPlayer == null) {
            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // Here the second tile uses left 280 dp, matching the fourth tile below it, unlike the
            // 300 dp used when the third player is present.
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
            this.secondPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (480 * displayMetrics.density);
            fourthContainerParams.height = (int) (265 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            // The fourth container here takes the same 280 dp left offset as the lone bottom tile
            // in the other three-slot layouts, not its 480 dp grid column.
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Update layout params for fourthPlayer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            this.fourthPlayer.setLayoutParams(fourthPlayerParams);

            // Set next focus IDs for players
            this.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            this.fourthPlayer.setNextFocusUpId(R.id.second_player);
        }

        // Case when secondPlayer, thirdPlayer and fourthPlayer2 are not null, and firstPlayer is null
        if (this.secondPlayer != null && this.thirdPlayer != null && this.fourthPlayer2 != null && this.firstPlayer == null) {
            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // The top row holds only the second tile, at left 300 dp. The bottom row is a full
            // pair, with the third tile at left 2 dp and the fourth at left 480 dp.
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
            this.secondPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = FormatUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (480 * displayMetrics.density);
            fourthContainerParams.height = (int) (265 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Update layout params for fourthPlayer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            this.fourthPlayer.setLayoutParams(fourthPlayerParams);

            // Set next focus IDs for players
            this.secondPlayer2.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            this.fourthPlayer.setNextFocusUpId(R.id.second_player);
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Activity that shows up to four video players on one screen and lays them out as tiles of 636 x
     * 358 dp.
     */
	// Arranges the player containers and their focus order for the current combination of active players.
	public final void layoutPlayers5() {

		// Each branch tests all four players, so at most one branch runs per call. Every branch
		// requires thirdPlayer, so with thirdPlayer null nothing is moved or refocused. Here the
		// third tile stands alone at 330..966 dp across and 180..538 dp down, near the middle of
		// the 2x2 area.
		if (firstPlayer == null && secondPlayer == null && thirdPlayer != null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			// Sizes are dp times density, truncated by the int cast. At density 1.5 the width is
			// 954 px and the height 537 px, and a 3 dp margin becomes 4 px (4.5 truncated).
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (330 * displayMetrics.density);
			lp_third.topMargin = (int) (180 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			// Either way the third view is the one acted on. Only the pending highlight decides
			// whether it gets the background or the focus.
			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);
			thirdPlayerView.setFocusable(true);

		}

		// Three players: first and second fill the top row, and the third sits alone below,
		// shifted to left 300 dp.
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			// Grid coordinates used throughout: column one spans 2..638 dp and column two starts
			// at 640, leaving a 2 dp gap. Row one spans 3..361 dp and row two starts at 362,
			// leaving a 1 dp gap. The full grid ends at 1276 dp across and 720 dp down.
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (2 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			// Focus or the highlight goes to the third view even though first and second are laid
			// out above it.
			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			lp_second.topMargin = (int) (3 * displayMetrics.density);
			lp_second.leftMargin = (int) (640 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (300 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);

			// The focus links name view ids, so these must be the ids of the player views. Left
			// and right are paired so that moving across and back returns to the same tile.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);

			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.third_player);

			// The bottom tile spans both columns, so moving up always returns to the first view,
			// never the second.
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
		}

		// All four players: a full 2x2 grid with first and second on top, third and fourth below.
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (2 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			lp_second.topMargin = (int) (3 * displayMetrics.density);
			lp_second.leftMargin = (int) (640 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			// In the full grid the third tile moves to the left column (2 dp) instead of the
			// shifted 300 dp spot used with three players.
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);

			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			lp_fourth.topMargin = (int) (362 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer.setLayoutParams(lp_fourth2);

			// Every horizontal and vertical link here has a matching link back, so focus can
			// travel around the whole grid.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);

			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.fourth_player);

			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.second_player);
		}

		// Only first and third: a single column at left 300 dp, with first on top and third below.
		if (firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (300 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			lp_third.leftMargin = (int) (300 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);

			firstPlayer2.setNextFocusDownId(R.id.third_player);

			thirdPlayerView.setNextFocusUpId(R.id.first_player);
		}

		// Only second and third: the same single column as the first-and-third case, but with the
		// second view in the top slot and linked to the third.
		if (secondPlayer != null && thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			lp_second.topMargin = (int) (3 * displayMetrics.density);
			lp_second.leftMargin = (int) (300 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);
			secondPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			lp_third.leftMargin = (int) (300 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);

			secondPlayer2.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.second_player);
		}

		// First, third and fourth: first sits alone on top at 300 dp, and third and fourth fill
		// the bottom row at the grid columns.
		if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {

			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (300 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);


			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			lp_fourth.topMargin = (int) (362 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer.setLayoutParams(lp_fourth2);

			firstPlayer2.setNextFocusDownId(R.id.third_player);

			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			// With no second player, moving up from either bottom tile leads to the first view.
			fourthPlayer.setNextFocusUpId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}

		// Second, third and fourth: the same shape as the first-third-fourth case, with the second
		// view taking the top slot.
		if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {

			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			// The top margin matches the 3 dp used in the other branches.
			lp_second.topMargin = (int) ((3) * displayMetrics.density);
			lp_second.leftMargin = (int) (300 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);
			secondPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);


			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			lp_fourth.topMargin = (int) (362 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer.setLayoutParams(lp_fourth2);

			secondPlayer2.setNextFocusDownId(R.id.third_player);

			thirdPlayerView.setNextFocusUpId(R.id.second_player);
			// Both bottom tiles link up to the second view, the only tile in the top row here.
			fourthPlayer.setNextFocusUpId(R.id.second_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}

		// Only third and fourth: a single row with both at top 180 dp, the same vertical position
		// as the lone third tile, in the two grid columns.
		if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.topMargin = (int) (180 * displayMetrics.density);
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayerView.setLayoutParams(lp_third2);
			thirdPlayerView.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayerView, this, R.drawable.highlight);
				thirdPlayerView.setBackground(drawable);
			} else {
				thirdPlayerView.requestFocus();
			}

			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.topMargin = (int) (180 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer.setLayoutParams(lp_fourth2);

			// No vertical links are set in this arrangement. Only left and right connect the two
			// tiles.
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}




	}

    /**
     * Activity that lays out up to four players as fixed-size tiles on at most two rows and two
     * columns. Which tiles are placed follows from which ScreenPlayer fields are non-null.
     */
    // Positions the player views and wires their focus order for each combination of active players.
    public final void layoutPlayers6() {

        // The eight branches cover every on/off mix of the first, second and fourth players while
        // thirdPlayer is set, and they exclude each other, so at most one runs per call. With
        // thirdPlayer null nothing is positioned or focused. Slots whose ScreenPlayer is null are
        // not touched and keep whatever params and focus links they already had.
        if( (firstPlayer == null) &&  (secondPlayer == null) && (thirdPlayer != null) && (fourthPlayer2 == null)){

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            // Sizes are dp scaled to px and truncated by the int cast. At density 1.5 a tile is
            // 720 x 397 px, since 265 x 1.5 = 397.5.
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            // Top 130 dp is used whenever only one row is shown, here and with the fourth player.
            // Two-row layouts use 3 dp and 270 dp.
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            layoutParams3.topMargin = (int) (130 * displayMetrics.density);
            // The params object was edited in place. Passing it back through setLayoutParams is
            // what makes the view request a new layout.
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            // The third view is the one highlighted or focused in every branch, whichever other
            // players are active.
            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams layoutParams33 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams33.width = (int) (480 * displayMetrics.density);
            layoutParams33.height = (int) (265 * displayMetrics.density);
            layoutParams33.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams33);
            thirdPlayerView.setFocusable(true);

        }

        if((firstPlayer != null) &&  (secondPlayer != null) && (thirdPlayer != null) && (fourthPlayer2 == null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            // Two-column layouts put the left column at 2 dp and the right column at 480 dp. The
            // top row is at 3 dp and the bottom row at 270 dp.
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(layoutParams2);
            firstPlayer2.setFocusable(true);

            // The highlight or focus choice is made before the second and third tiles get their
            // new params in this branch.
            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(layoutParams4);

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            // With three tiles, the third sits alone on the bottom row at left 280 dp rather than
            // under the first column.
            layoutParams5.leftMargin =(int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            // D-pad links are set by resource id. The top pair links left and right, and both top
            // tiles go down to the third. Up from the third goes to the first only.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.third_player);

        }


        if((firstPlayer != null) &&  (secondPlayer != null) && (thirdPlayer != null) && (fourthPlayer2 != null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(layoutParams2);
            firstPlayer2.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(layoutParams4);

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            // With four tiles, the third moves to the left column at 2 dp so that it and the
            // fourth form the bottom row.
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);


            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (270 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            // Full grid wiring: left and right links within each row, up and down links within
            // each column.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // Pressing right on the third goes to the fourth, and pressing left on the fourth
            // comes back, so the bottom row is navigable in both directions.
            thirdPlayerView.setNextFocusRightId(R.id. fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }

        if( (this.firstPlayer != null) &&  (thirdPlayer != null) && (secondPlayer == null) && (fourthPlayer2 == null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            // With only the first and third, each is alone on its row, and both use left 280 dp.
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(layoutParams2);
            firstPlayer2.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }



            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            // Only the vertical pair is linked, since neither row has a second tile.
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }

        if( (this.firstPlayer == null) &&  (thirdPlayer != null) && (secondPlayer != null) && (fourthPlayer2 == null)){
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            // The second takes the lone top slot at 280 dp, the same place the first uses when the
            // second is absent.
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(layoutParams4);
            secondPlayer2.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }

        if( (this.firstPlayer != null) &&  (thirdPlayer != null) && (fourthPlayer2 != null) && (secondPlayer == null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            // The first stays alone on top at 280 dp while the third and fourth fill the bottom
            // row. Up from both bottom tiles returns to the first.
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(layoutParams2);
            firstPlayer2.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (270 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            // The first links down to the third only. The fourth is reached from the third with
            // right.
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }

        if( (this.firstPlayer == null) &&  (thirdPlayer != null) && (secondPlayer != null) && (fourthPlayer2 != null)){
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            // The lone top tile here is at left 300 dp, where the other single-tile top rows use
            // 280 dp.
            layoutParams3.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(layoutParams4);
            secondPlayer2.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (270 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            // Up from both bottom tiles returns to the second. Down from the second reaches the
            // third only.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }

        if( (this.firstPlayer == null) &&  (thirdPlayer != null) && (secondPlayer == null) && (fourthPlayer2 != null)){
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            // The third and fourth share one row at top 130 dp. Only left and right links are set,
            // since no tile sits above them.
            layoutParams5.topMargin = (int) (130 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);
            // The third is made focusable before the focus request below. In this branch and the
            // third-only branch it is the only view set focusable.
            thirdPlayerView.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (130 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }

    }

    /**
     * This screen places up to four player tiles of 636 x 358 dp. Their positions and focus links
     * depend on which ScreenPlayer fields are non-null.
     */
    // Lays out the player views and sets their next-focus links for each
    // combination of active players in which the fourth player is active.
    public final void layoutPlayers7() {
        // Every branch needs fourthPlayer2 to be non-null and fixes the null state of the other
        // three ScreenPlayer fields. The eight branches therefore exclude each other, and exactly
        // one runs per call. When fourthPlayer2 is null nothing is laid out. Presence is tested on
        // the ScreenPlayer fields, while sizing and focus act on the PlayerView fields
        // firstPlayer2, secondPlayer2, thirdPlayerView and fourthPlayer.
        if (firstPlayer == null && secondPlayer == null && thirdPlayer == null && fourthPlayer2 != null) {
            {
                // This cast needs each container's parent to be a RelativeLayout, or it throws
                // ClassCastException. The params object is changed in place and passed back
                // through setLayoutParams so that the change is laid out again.
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                // Sizes are dp values scaled by density and truncated by the int cast. At density
                // 1.5 a tile is 954 x 537 px, and a 3 dp margin becomes 4 px. This lone tile sits
                // at (330, 180) dp, spanning 330 to 966 across and 180 to 538 down.
                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.leftMargin = (int) (330 * displayMetrics.density);
                parms.topMargin = (int) (180 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                // This flag is a one-shot request, cleared on first use, so the next call moves
                // focus instead. While it is set, the fourth view only gets the highlight
                // background and focus stays where it is. While it is clear, focus goes to the
                // fourth view. Every branch applies this to the fourth view, whichever tile's
                // block it sits in, and only one branch runs, so the flag is used at most once per
                // call.
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }
                // This cast needs each PlayerView to be a direct child of a FrameLayout. The view
                // gets the same 636 x 358 dp as its container with CENTER gravity, so it fills the
                // container exactly.
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);
                fourthPlayer.setFocusable(true);

            }
        }

        // The grid has columns starting at 2 and 640 dp (2 + 636 + 2) and rows starting at 3 and
        // 362 dp (3 + 358 + 1). Four tiles together cover 2 to 1276 dp across and 3 to 720 dp
        // down. In this case the first and second tiles fill the top row. The fourth sits below at
        // 300 dp, spanning 300 to 936, so it lies under both.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);


                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }
            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // The focus links follow the layout. Both top tiles lead down to the fourth, and the
            // fourth leads up to the first. Targets are looked up by these ids, so the views must
            // carry R.id.first_player, R.id.second_player, R.id.third_player and
            // R.id.fourth_player.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // The first tile is on top at 300 dp. The third takes the bottom-left slot at 2 and the
        // fourth the bottom-right slot at 640. Spanning 300 to 936, the first tile sits over both
        // bottom tiles.
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);

                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }
            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // Links are only ever set here and never reset. A link left by an earlier call for
            // another combination stays on a view unless the current branch overwrites it.
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
        // This is the same arrangement as the first, third and fourth case, with the second tile
        // in the top slot at 300 dp.
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
                secondPlayer2.setFocusable(true);

                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // The second tile's down link goes to the third only, while both bottom tiles lead up
            // to the second.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
        // Only the third and fourth players are active
        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {
            {
                // The two tiles share one row at 180 dp, in the left and right columns at 2 and
                // 640. This is the same vertical band as the lone-tile layout.
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (180 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
                thirdPlayerView.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (180 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // Only left and right links are set, since neither tile has another above or below it.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
        // The first tile is on top and the fourth directly below it, both at a left margin of 300
        // dp.
        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

        }
        // This is the same column as the first and fourth case, with the second tile on top.
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
                secondPlayer2.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

        }
        // All four tiles fill the 2 x 2 grid. The first is top-left, the second top-right, the
        // third bottom-left and the fourth bottom-right.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
            }


            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // Each link here is paired with its reverse, so left, right, up and down moves return
            // to the tile they started from.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
    }

    /**
     * Activity that places up to four player views on screen. A non-null ScreenPlayer field marks its
     * slot as in use. The slot's PlayerView and FrameLayout fields are the view and container that
     * arrangePlayers4 sizes and positions.
     */
    // Sizes and places the player views and links their focus order for each
    // combination of active players that includes the fourth one.
    public final void arrangePlayers4() {
        // Every size and margin below is in dp and is turned into pixels by multiplying by this
        // density. The int cast truncates, e.g. 265 dp at density 1.5 is 397.5, which becomes 397
        // px, and at density 2.0 it becomes 530 px.
        float density = displayMetrics.density;
        // The eight conditions below cover every mix of the first three players, and each one
        // requires fourthPlayer2 to be non-null. So exactly one block runs when fourthPlayer2 is
        // set, and nothing changes when it is null. Because exactly one block runs,
        // highlightPending is consumed at most once per call.
        if (firstPlayer == null && secondPlayer == null && thirdPlayer == null && fourthPlayer2 != null) {
            // The casts require each container to sit inside a RelativeLayout and each PlayerView
            // inside a FrameLayout. Any other parent type makes these casts throw
            // ClassCastException.
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // With the fourth slot alone, it gets a single 480x265 dp box, 280 dp from the left
            // and 130 dp from the top. At density 2.0 that is a 960x530 px box offset by 560 and
            // 260 px.
            fourthContainerParams.width = (int) (480 * density);
            fourthContainerParams.height = (int) (265 * density);
            fourthContainerParams.leftMargin = (int) (280 * density);
            fourthContainerParams.topMargin = (int) (130 * density);
            // The params object is edited in place. Passing it back through setLayoutParams is
            // what makes the view lay itself out again with the new values.
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            // The fourth view either gets the highlight drawable or takes focus, never both in one
            // call. This happens in every block, whichever slot is placed first.
            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            // The PlayerView is given the same 480x265 dp as its container and centred, so it
            // fills the container exactly.
            FrameLayout.LayoutParams fourthParams3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthParams3.width = (int) (480 * density);
            fourthParams3.height = (int) (265 * density);
            fourthParams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthParams3);
            fourthPlayer.setFocusable(true);
        }
        // Layout for first, second and fourth: first at the top left, second at the top right, and
        // fourth below them at the same 280 dp offset used when it is alone.
        if(firstPlayer != null && secondPlayer != null && fourthPlayer2!=null && thirdPlayer==null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            // Grid rows: the top row starts at 3 dp and the bottom row at 270 dp. Since 3 + 265 =
            // 268, this leaves a 2 dp gap between the rows.
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (2 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            // The right column starts at 480 dp, and the left column starts at 2 dp.
            secondPlayerContainerParams.leftMargin = (int) (480 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();

            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            // The fourth slot moves to the bottom row here, while staying at the 280 dp offset.
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (280 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Focus links tie views together by resource id for D-pad movement. They take effect
            // only if these ids are the ones carried by the views being linked. This call only
            // adds links, so a link set by an earlier call for another combination stays on its
            // view.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);

            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // Layout for first, third and fourth: first alone in the top row at 300 dp from the left,
        // and third and fourth side by side in the bottom row at 2 dp and 480 dp.
        if(firstPlayer != null && thirdPlayer!=null && fourthPlayer2!=null&&secondPlayer==null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (300 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (270 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Pressing down from the first view goes to the third view. Pressing up from either
            // bottom view goes back to the first view.
            firstPlayer2.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
        // Layout for second, third and fourth. It matches the first, third and fourth layout, with
        // second in the top slot.
        if(secondPlayer != null && thirdPlayer!=null && firstPlayer==null&&fourthPlayer2!=null) {
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            secondPlayerContainerParams.leftMargin = (int) (300 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();

            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);
            secondPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (270 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
        // Layout for third and fourth only: a single row 130 dp from the top, with third at 2 dp
        // and fourth at 480 dp.
        if(thirdPlayer!= null && fourthPlayer2 !=null && firstPlayer == null && secondPlayer==null) {
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (130 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);
            thirdPlayerView.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (130 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Left and right are the only links here, because the two views share one row.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
        // Layout for first and fourth only: one column 280 dp from the left, with first in the top
        // row and fourth in the bottom row.
        if(firstPlayer!= null && fourthPlayer2 !=null && secondPlayer == null && thirdPlayer==null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (280 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (280 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);
            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Up and down are the only links here, because the two views share one column.
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
        }
        // Layout for second and fourth only. It matches the first and fourth layout, with second
        // on top.
        if(secondPlayer!= null && fourthPlayer2 !=null && firstPlayer == null && thirdPlayer==null) {
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            secondPlayerContainerParams.leftMargin = (int) (280 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);
            secondPlayer2.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }
            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (280 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
        }
        // Layout for all four slots as a 2x2 grid: first top left, second top right, third bottom
        // left, fourth bottom right.
        if(firstPlayer != null && secondPlayer != null && thirdPlayer!=null && fourthPlayer2 !=null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (2 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }


            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            secondPlayerContainerParams.leftMargin = (int) (480 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();

            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (270 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Every view links to its horizontal and vertical neighbour, so D-pad movement can
            // reach each cell of the grid.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
    }

    /**
     * Split-screen multi-channel viewer with four video players.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.setup(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppConstants.isTv
                ? R.layout.multiscreen_m3u_layout_tv : R.layout.multiscreen_m3u_layout);

        // Ayarlardan kullanıcı hesabı yükleme yöntemini oku (GET/POST).
        SharedPreferences bannerTimePref =
                getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        // isSeeking takes the USE_UTF_8_FORMAT preference, which defaults to false.
        isSeeking = bannerTimePref.getBoolean("USE_UTF_8_FORMAT", false);
        // loadState is 0 only when USE_GET is stored as true. Without that preference it stays 1.
        loadState = bannerTimePref.getBoolean("USE_GET", false)
                ? 0 : 1;

        hasLoaded = false;
        hideDelayMillis = 5000;
        currentChannelIndex = 1000;

        mainContent = findViewById(R.id.top_relative_layout);


        // If loading the background image throws, the layout falls back to a solid settings color.
        try {
            Glide.getRetriever(this)
                    .get(this)
                    .load(R.drawable.multiscreen_background)
                    .into(new ViewBackgroundTarget(27, this));
        } catch (Exception e) {
            View background = mainContent;
            Object colorLock = ColorRes.lock;
            background.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        username = AppConstants.username;

        password = AppConstants.password;


        delayMillis = 1000;

        epgSampleImageView = findViewById(R.id.epg_sample_img);

        listSampleImageView = findViewById(R.id.list_sample_img);
        loadingThumbnail = findViewById(R.id.sample_img);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();
        HomeActivity.enterFullscreen(this);

        Vector channels_list = ContentStore.channels;
        Log.d("channels_list_for_multi", "onCreate: " + channels_list.size());
        // With no cached channels, live categories are fetched first. Otherwise ActionTask works
        // from ContentStore.channels directly.
        if (channels_list.isEmpty()) {
            channelHeaders = new HashMap<>();
            channelHeaders.clear();
            channelHeaders.put("username", AppConstants.username);
            channelHeaders.put("password", AppConstants.password);
            channelHeaders.put("action", "get_live_categories");
            try {
                // Parameters are encoded only in GET mode (loadState 0).
                if (loadState == 0) {
                    ApiClient.appendQuery(channelHeaders);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestQueue requestQueue = Assertions.newRequestQueue(this);
            Request3 volleyRequest = new PlaylistRequest(this, loadState, AppConstants.serverUrl + AppConstants.playerApiPath, new PlaylistResponseListener(this, false, 0), new EpgFailureListener(this, 0), 0);
            volleyRequest.retryPolicy = new RetryPolicy(10000, 1); // Set timeout and retry parameters
            volleyRequest.shouldCache = false;
            requestQueue.add(volleyRequest);
        } else {
            new ActionTask(20, this).execute();
        }


    }




    /**
     * Returns null when anything here throws; a URL with no path gets the progressive source.
     * Callers must handle a null result.
     */
    public final Format buildMediaSource(String url) {
        try {
            HttpClientBuilder builder = new HttpClientBuilder();
            AcceptAllHostnameVerifier option = new AcceptAllHostnameVerifier(4);
            ApiClient.areEqual(option, builder.option);
            builder.option = option;

            // Only https URLs get the TLS setup below; plain http goes through the builder as is.
            if (url.startsWith("https://")) {
                applyTrustAllCertificates(builder);
            }

            HttpClient httpClient = new HttpClient(builder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConstants.userAgent;
            HttpDataSourceFactory mediaDataSourceFactory = new HttpDataSourceFactory(httpClient);
            PlayerFactory componentFactory = new PlayerFactory(this, bandwidthMeter, mediaDataSourceFactory);

            new LoadControlFactory().build();

            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment == null) lastPathSegment = "";
            // The type is chosen by the last path segment, and only all-lower or all-upper
            // spellings match. For example, "1.m3u8" or "LIST.M3U" picks HLS, "index.MPD" picks
            // DASH, and "Stream.M3u8" matches neither and falls through to the progressive source.
            // The "m3u" test already covers "m3u8".
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u")
                    || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                Base64Alphabets playlistParserFactory = new Base64Alphabets();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(componentFactory);
                hlsFactory.b = playlistParserFactory;
                return hlsFactory.createMediaSource(MediaItemBuilder2.fromUri(uri));
            }

            // DASH is checked only after HLS, so a segment containing both "m3u" and "mpd" is
            // treated as HLS.
            if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                return new DashMediaSource.Factory(componentFactory)
                        .createMediaSource(MediaItemBuilder2.fromUri(uri));
            }



            ClickDispatcher factory = new ClickDispatcher(22, new LoadControlFactory());
            DrmSessionProvider drmSessionManagerProvider = new DrmSessionProvider();

            TimeFormatter loadErrorHandler = new TimeFormatter(
                    -1);

            // Anything that is neither HLS nor DASH is played as a single progressive stream.
            MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(uri);
            Objects.requireNonNull(mediaItem.properties);
            MediaSourceFactory drmSessionManager = drmSessionManagerProvider.get(mediaItem);
            return new RemoteMediaSource(mediaItem, componentFactory, factory,
                    drmSessionManager, loadErrorHandler, 1048576);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    @Override
    public final void onDestroy() {
        // Set before releasing so code that runs during teardown can see the activity is going
        // away.
        destroyed = true;
        try {
            // Players may already be null here because onPause releases and clears them.
            if (firstPlayer != null) {
                firstPlayer.release();
            }
            if (secondPlayer != null) {
                secondPlayer.release();
            }
            if (thirdPlayer != null) {
                thirdPlayer.release();
            }
            if (fourthPlayer2 != null) {
                fourthPlayer2.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch above makes sure super.onDestroy() runs even if a release throws.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Every player is stopped, released and nulled on each pause. Anything that resumes
        // playback has to build new players.
        super.onPause();
        try {
            if (firstPlayer != null) {
                firstPlayer.stop();
                firstPlayer.release();
                // Nulling keeps onDestroy and the focus highlight code from touching a released
                // player.
                firstPlayer = null;
            }
            if (secondPlayer != null) {
                secondPlayer.stop();
                secondPlayer.release();
                secondPlayer = null;
            }
            if (thirdPlayer != null) {
                thirdPlayer.stop();
                thirdPlayer.release();
                thirdPlayer = null;
            }
            if (fourthPlayer2 != null) {
                fourthPlayer2.stop();
                fourthPlayer2.release();
                fourthPlayer2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the list sample image and records when it was shown.
    public final void showOverlay() {
        try {
            isLoading = true;
            // If the image is already showing, only the timestamp is refreshed and no new cleanup
            // is posted. This keeps repeated calls from stacking callbacks.
            if (listSampleImageView.getVisibility() == View.VISIBLE) {
                lastShownTime = SystemClock.uptimeMillis();
            } else {
                // Input is blocked until cleanupScheduler runs 200 ms later.
                inputReady = false;
                new Handler().postDelayed(cleanupScheduler, 200);
                // uptimeMillis does not advance during deep sleep and is not affected by
                // wall-clock changes.
                lastShownTime = SystemClock.uptimeMillis();
                listSampleImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies the highlight background to the focused player view.
    public final void updateFocusHighlight() {
        Drawable highlightBackground = null;
        View focusedPlayer = null;

        // Cleared on every call, even when no view ends up highlighted.
        highlightPending = false;
        // Each player is paired with its view as follows: firstPlayer with firstPlayer2,
        // secondPlayer with secondPlayer2, thirdPlayer with thirdPlayerView, and fourthPlayer2
        // with fourthPlayer. A view is highlighted only while its player is non-null, and the
        // first focused view in this order wins.
        if (firstPlayer != null && firstPlayer2.hasFocus()) {
            highlightBackground = FormatUtils.getDrawable(
                    firstPlayer2, this, R.drawable.highlight);
            focusedPlayer = firstPlayer2;
        } else if (secondPlayer != null && secondPlayer2.hasFocus()) {
            highlightBackground =
                    FormatUtils.getDrawable(
                            secondPlayer2, this, R.drawable.highlight);
            focusedPlayer = secondPlayer2;
        } else if (thirdPlayer != null && thirdPlayerView.hasFocus()) {
            highlightBackground =
                    FormatUtils.getDrawable(
                            thirdPlayerView, this, R.drawable.highlight);
            focusedPlayer = thirdPlayerView;
        } else if (fourthPlayer2 != null && fourthPlayer.hasFocus()) {
            highlightBackground =
                    FormatUtils.getDrawable(fourthPlayer, this, R.drawable.highlight);
            focusedPlayer = fourthPlayer;
        }
        // If no view qualifies, no background is changed.
        if (focusedPlayer != null) {
            focusedPlayer.setBackground(highlightBackground);
        } else {
            return;
        }
    }

    // Shows the PIN entry dialog for the given category.
    public final void showPinDialog(final Category2 category) {
        try {
            final Dialog dialog = new Dialog(this);
            View layout = AppConstants.isTv
                    ? getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null)
                    : getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            final SquarePinField editText = (SquarePinField) layout.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN. Together with the next line, it keeps the
            // system keyboard away so PIN entry goes through PinKeyboardController.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            editText.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The controller writes digits through this connection, so it must exist before
            // setup() is called.
            final InputConnection inputConnection = editText.onCreateInputConnection(new EditorInfo());
            editText.setOnTextCompleteListener(new ApiClient(20, editText, m3u_multiscreen.this, category, dialog));
            new PinKeyboardController(this, true, false, inputConnection, null, layout, editText, null).bindViews();
            try {
                // The dialog is stretched to the full display size in pixels.
                int windowWidth = 1 * getResources().getDisplayMetrics().widthPixels;
                int windowHeight = 1 * getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(windowWidth, windowHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Configures TLS on the given client builder with the platform's default certificate validation.
    public final void applyTrustAllCertificates(HttpClientBuilder builder) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            // The first X509TrustManager found is used.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // If there is no X509 manager, the builder is left without a custom socket factory.
            if (defaultTrustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
            builder.setSslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
