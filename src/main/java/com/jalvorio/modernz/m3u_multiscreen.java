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
import com.google.android.exoplayer2.ui.PlayerView;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;
import javax.net.ssl.TrustManager;
import app.core.ClientHelper;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.CategoryDatabaseHelper;
import app.core.ChannelTask;
import app.core.VideoPlayer;
import app.core.ChannelListAdapter4;
import app.core.BaseActivity;
import app.core.LiveStream;
import app.core.RequestQueue;
import app.core.TimeFormatter;

/**
 * Activity that plays up to four streams, each slot pairing a VideoPlayer with a PlayerView and a
 * FrameLayout. Slot 4 names are swapped: fourthPlayer is the PlayerView and fourthPlayer2 is the
 * VideoPlayer.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Assigned 0 in the static initializer below.
     */
    public static final int FOCUS_NONE;
    public PlayerView fourthPlayer;
    public LiveStream firstStream;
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
    public int loadState;
    public ImageView listSampleImageView;
    public boolean inputReady;
    public long lastKeyTime;
    public VideoPlayer firstPlayer;
    public boolean destroyed;
    public VideoPlayer secondPlayer;
    public VideoPlayer thirdPlayer;
    public VideoPlayer fourthPlayer2;
    public PlayerView firstPlayer2;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayer2;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public final Vector categories = new Vector<>();
    public final Vector adultCategories = new Vector<>();
    public final Vector channels = new Vector<>();
    public ClientHelper channelCache = null;
    public final ClientHelper bufferCache = new ClientHelper(8);
    public final LinkedList historyStack = new LinkedList<>();
    public final Vector errorLog = new Vector<>();
    public String currentCategory = null;
    /**
     * Fixed English locale keeps the 24-hour output in ASCII digits, such as "21:05", whatever the
     * device locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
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
    public final int playerSlotCount;
    public final ChannelTask refreshTask;
    public int selectedSlot;
    public String selectedCategoryId;
    public String selectedChannelId;
    public final TrustManager[] trustManagers;
    public final Handler firstHandler;
    public final ChannelTask firstTask;
    public final Handler secondHandler;
    public final ChannelTask secondTask;
    public final Handler thirdHandler;
    public final ChannelTask thirdTask;
    public final Handler fourthHandler;
    public final ChannelTask fourthTask;
    public final String keyDownPressKey;
    public final String keyUpPressKey;
    public String lastFocusLabel;
    public final ChannelTask cleanupTask;
    public boolean hideAlt;
    public final ChannelTask epgScheduler;

    static {
        FOCUS_NONE = 0;
    }

    /**
     * Case-insensitive substring match anywhere in the name, so "Movies 18+ HD" is true. A null
     * name throws inside the try and ends as false.
     */
    public static boolean isAdultChannel(m3u_multiscreen activity, String str) {
        try {
            if (str.toLowerCase().contains("adults") || str.toLowerCase().contains("adult") || str.toLowerCase().contains("xxx") || str.toLowerCase().contains("18+") || str.toLowerCase().contains("porn")) {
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
        VideoPlayer video2 = activity.secondPlayer;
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

        VideoPlayer video1 = activity.firstPlayer;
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
            // Focus goes to the PlayerView, not the VideoPlayer, because of the swapped naming in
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
}
