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

import androidx.leanback.widget.HorizontalGridView;
import com.google.android.exoplayer2.ui.PlayerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import javax.net.ssl.TrustManager;
import app.core.HttpDataSourceFactory;
import app.core.ListLoadTask;
import app.core.Channel;
import app.core.CodeModeTable;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ChannelDatabase;
import app.core.ChannelListAdapter3;
import app.core.CategoryDatabase;
import app.core.CategoryDatabaseHelper;
import app.core.ScreenPlayer;
import app.core.ChannelListAdapter4;
import app.core.BaseActivity;
import app.core.TimeFormatter;
import app.core.ChannelPlayTask;
import app.core.TrustAllManager3;
import android.util.Log;
import app.core.ChannelItem;
import app.core.ChannelSwitchTask2;
import app.core.EpgEntry;
import app.core.ItemPageList;
import app.core.ShortEpgTask;
import java.util.Calendar;
import java.util.Date;
import android.view.Gravity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import app.core.ChannelListClickListener;
import app.core.CommonHelpers;
import app.core.AppConfig;
import android.graphics.drawable.Drawable;
import app.core.FormatUtils;
import android.view.ViewGroup;
import app.core.KeyBinder;
import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.poovam.pinedittextfield.SquarePinField;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import app.core.MultiscreenKeyListener;
import app.core.PinKeyboardController;
import app.core.PlayerFocusListener;
import app.core.ApiClient;
import app.core.MultiscreenMenuClickListener;
import app.core.ChannelSpinnerListener;
import app.core.Format;
import app.core.ChannelListClickListener2;
import app.core.CategoryInfo;
import app.core.MenuController;
import app.core.ViewBackgroundTarget;
import app.core.DownloadItem;
import app.core.MediaSourceFactory;
import app.core.RemoteMediaSource;
import app.core.MediaItemSource;
import app.core.ColorResolver;
import app.core.ColorRes;
import app.core.ChannelRegistry;
import app.core.HttpClientBuilder;
import app.core.HttpClient;
import app.core.ActivityDataSetter;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.BandwidthMeterImpl;
import app.core.Preconditions;
import app.core.Base64Alphabets;
import app.core.DrmSessionProvider;
import app.core.ClickDispatcher;
import app.core.PlayerFactory;
import app.core.ViewUtils3;

/**
 * Activity that shows up to four ScreenPlayer slots at once, each paired with a PlayerView and the
 * FrameLayout that positions it.
 */
public class channels_list_for_multiscreen extends BaseActivity  implements Refreshable, PlayerEventListener2 {
    public static final int defaultState;
    public TextView error1View, error2View, error3View, error4View;
    public RelativeLayout rootLayout;
    public ProgressBar progressBar1, progressBar2, progressBar3, progressBar4;
    public HorizontalGridView channelGrid;
    public ImageView leftListIcon;
    public boolean isLeftListShown;
    public boolean isRightListShown;
    public boolean isTrackingEnabled;
    public Channel currentProgram, activeFragment,  playerFragmentTwo,  fourthSlotController;
    public long lastClickTime;
    public int selectedIndex;
    public RelativeLayout leftPanel;
    /**
     * One-shot flag. collapseLayout clears it the first time it sets the highlight background, so
     * the next call requests focus instead.
     */
    public boolean highlightPending;
    public ListView channelList, channelList2;
    public ImageView rightListIcon;
    public RelativeLayout mainMenuLayout;
    public long lastUpdateTime;
    //--------------------------------------------------------------------------------------------------
    public TimeFormatter channelAdapter;
    public boolean initialized;
    public int channelSelection;
    public ChannelListAdapter4 playbackController;
    public boolean isPlayerReady;
    public ChannelListAdapter3 channelLoader;
    public ChannelDatabase channelDatabase;
    public boolean autoEnlarge;
    public ListLoadTask adapterHolder;
    public CategoryDatabase playbackController2;
    public CategoryDatabaseHelper overlayController;
    public boolean autoShrink;
    public ImageView previewImage;
    public Channel menuFragment;
    public long reloadDelayMs;
    /**
     * The four player fields pair by name with the frames and views above. Code here treats a
     * non-null player as visible and in use.
     */
    public ScreenPlayer firstChannel;
    public boolean destroyed;
    public ScreenPlayer secondChannel;
    public ScreenPlayer thirdChannel;
    public HashMap channelCache;
    /**
     * A non-null channel puts its frame into the layout. applyFourthLayout changes nothing unless
     * fourthChannel is non-null.
     */
    public ScreenPlayer fourthChannel;
    //Player Views
    public PlayerView firstPlayerView;
    /**
     * Each frame holds the player view declared just before it. The frame is positioned with
     * RelativeLayout margins and the player view is sized with FrameLayout params, so both parent
     * types are required.
     */
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;
    public RelativeLayout chanListLayout;
    public RelativeLayout bottomLayout;
    /**
     * "hh" is a 12-hour hour with no AM/PM marker, so 13:05 prints as "01:05". dateFormat adds the
     * marker.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    public boolean isLandscape;
    public int focusIndex;
    public final DisplayMetrics metrics = new DisplayMetrics();
    public int lastVisible;
    public int firstVisible;
    public final Vector cachedPrograms = new Vector();
    public boolean enabled;
    public boolean downloading;
    public int maxCount;
    public final Vector pendingItems = new Vector();
    public int retryDelayMs;
    public int currentPosition;
    //category list
    public final Vector categories = new Vector();
    /**
     * When exit is armed and a player is running, the next back press clears this flag instead of
     * showing the exit dialog.
     */
    public boolean exitArmed;
    public final int focusDelayMs = 1000;
    public final ChannelPlayTask refreshTask = new ChannelPlayTask(this, 26);
    public String currentChannelId;
    public String currentName;
    public final ArrayList channelList3source = new ArrayList();
    /**
     * When set, the next back press outside highlight mode is consumed and clears this flag.
     */
    public boolean focusHandled;
    /**
     * Unlike the two formats above, this one uses the device's default locale.
     */
    public final SimpleDateFormat logDateFormat = new SimpleDateFormat("hh:mm a");
    public final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager3(1)};
    public final Handler selectHandler = new Handler();
    public final ChannelPlayTask selectTask = new ChannelPlayTask(this, 23);
    public final Handler firstHandler = new Handler();
    public final ChannelPlayTask firstTask = new ChannelPlayTask(this, 22);
    public final Handler fourthHandler = new Handler();
    public final ChannelPlayTask retryTask = new ChannelPlayTask(this, 24);
    public final Handler downloadHandler = new Handler();
    public final ChannelPlayTask delayedFocusTask = new ChannelPlayTask(this, 25);
    public boolean firstLoad;
    public final ChannelPlayTask focusListener = new ChannelPlayTask(this, 0);


    /**
     * Only density is read from this, to turn dp values into pixels. The (int) cast truncates: at
     * density 2.0, 480 dp becomes 960 px, and at density 1.5, 3 dp becomes 4 px, not 4.5.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public RelativeLayout rightPanel;
    public ChannelItem channelItem;
    public int guideSelection;
    public RelativeLayout layoutContainer;
    public boolean secondaryFlag;
    /**
     * One-shot flag. When true, the next layout pass gives the first player a highlight background
     * instead of focus, then clears the flag.
     */
    public boolean highlightChannel;

    public boolean active;

    public ListLoadTask listLoadTask;
    public boolean resetOnCreate;
    public boolean isBannerTimeOnMode;
    public ImageView listSampleImage;
    public RelativeLayout topRelativeLayout;
    public ListView liveCatList;
    public ListView liveChannelListView;
    public int currentPage = 1;
    public final Vector channelEntries = new Vector<>();
    public final ArrayList channelList3 = new ArrayList<>();
    public long serverTimestamp;
    // Activation data (poster id) set by ActivityDataSetter.setActivityData.
    public int posterId;
    public ImageView appforce2Image;

    static {
        defaultState = 0;
    }

    // Releases the second player and rearranges the remaining players on screen.
    public static void updatePlayerLayout(channels_list_for_multiscreen activity) {
        // Cleared on every call, even when there is no second player to release.
        activity.activeFragment = null;
        if(activity.secondChannel !=null) {

            activity.secondChannel.release();
            // Nulling the field marks the slot as free, so a later call does not release the same
            // player twice.
            activity.secondChannel = null;
            // Both the frame and the inner PlayerView are switched off, since each of them can
            // take focus by itself.
            activity.secondPlayerFrame.setFocusable(false);
            activity.secondPlayerFrame.setFocusableInTouchMode(false);
            activity.secondPlayerFrame.setVisibility(View.GONE);
            activity.secondPlayerView.setFocusable(false);
            activity.secondPlayerView.setFocusableInTouchMode(false);
            activity.secondPlayerView.setVisibility(View.GONE);
        }

        // Each branch casts to RelativeLayout.LayoutParams, so the player frames must be children
        // of a RelativeLayout or the cast throws. setLayoutParams is called again after the
        // margins change so that a new layout pass picks them up.
        RelativeLayout.LayoutParams parameters;

        // The eight if-blocks cover every combination of first, third and fourth being present or
        // absent, and exactly one of them runs. Margins are in dp times density, cut to an int. At
        // density 2.0, 130 dp gives a top margin of 260 px and 280 dp gives a left margin of 560
        // px.
        if(activity.firstChannel !=null && activity.thirdChannel ==null && activity.fourthChannel ==null){
            parameters = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (130 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.firstPlayerFrame.setLayoutParams(parameters);
            // Focus goes to the player that is still shown, because the hidden second player can
            // no longer hold it.
            activity.firstPlayerView.requestFocus();}


        // With three players left, first sits alone on the top row and third and fourth sit side
        // by side below it at 2 dp and 480 dp.
        if(activity.firstChannel !=null && activity.thirdChannel !=null && activity.fourthChannel !=null){
            parameters = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            // Small margins lose their fraction when cast. At density 1.5, 3 dp becomes 4 px, not
            // 4.5.
            parameters.topMargin = (int) (3 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.firstPlayerFrame.setLayoutParams(parameters);
            activity.firstPlayerView.requestFocus();

            parameters = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (270 * (activity.metrics.density));
            parameters.leftMargin = (int) (2 * (activity.metrics.density));
            activity.thirdPlayerFrame.setLayoutParams(parameters);

            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);


            parameters = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (270 * (activity.metrics.density));
            parameters.leftMargin = (int) (480 * (activity.metrics.density));
            activity.fourthPlayerFrame.setLayoutParams(parameters);

            // These links form the D-pad grid: third and fourth go up to first, first goes down to
            // third, and third and fourth point at each other left and right.
            activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        }

        // With only third and fourth left, both rise to the same 130 dp row and keep their
        // horizontal positions, so they stay side by side.
        if(activity.firstChannel ==null && activity.thirdChannel !=null && activity.fourthChannel !=null){
            parameters = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (130 * (activity.metrics.density));
            parameters.leftMargin = (int) (2 * (activity.metrics.density));
            activity.thirdPlayerFrame.setLayoutParams(parameters);
            activity.thirdPlayerView.requestFocus();


            parameters = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (130 * (activity.metrics.density));
            parameters.leftMargin = (int) (480 * (activity.metrics.density));
            activity.fourthPlayerFrame.setLayoutParams(parameters);
        }




        if(activity.firstChannel ==null && activity.thirdChannel ==null && activity.fourthChannel !=null){
            parameters = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (130 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.fourthPlayerFrame.setLayoutParams(parameters);
            activity.fourthPlayerView.requestFocus();}



        if(activity.firstChannel ==null && activity.thirdChannel !=null && activity.fourthChannel ==null){
            parameters = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (130 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.thirdPlayerFrame.setLayoutParams(parameters);
            activity.thirdPlayerView.requestFocus();}


        // With first and third left, they are stacked in one column at 280 dp. The up and down
        // links let the D-pad move between them.
        if(activity.firstChannel !=null && activity.thirdChannel !=null && activity.fourthChannel ==null){


            parameters = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (3 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.firstPlayerFrame.setLayoutParams(parameters);
            activity.firstPlayerView.requestFocus();
            activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);

            parameters = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (270 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.thirdPlayerFrame.setLayoutParams(parameters);
        }



        // This is the same stacked layout as first and third, with fourth taking the lower spot.
        if(activity.firstChannel !=null && activity.fourthChannel !=null && activity.thirdChannel ==null){


            parameters = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (3 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.firstPlayerFrame.setLayoutParams(parameters);
            activity.firstPlayerView.requestFocus();
            activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
            parameters = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            parameters.topMargin = (int) (270 * (activity.metrics.density));
            parameters.leftMargin = (int) (280 * (activity.metrics.density));
            activity.fourthPlayerFrame.setLayoutParams(parameters);}


        if(activity.firstChannel ==null && activity.thirdChannel ==null && activity.fourthChannel ==null){
            // No player left: bring the channel lists back and give them focus.
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.chanListLayout.setVisibility(View.VISIBLE);

            // The lists are made focusable before requestFocus, because a view that is not
            // focusable refuses the request.
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();
            if (activity.firstChannel !=null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);}
            if (activity.secondChannel !=null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);}
            if (activity.thirdChannel !=null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);}
            if (activity.fourthChannel !=null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);}}

    }

    /**
     * Activity with two channel lists and four player slots, each a FrameLayout holding a PlayerView
     * and driven by a VideoPlayer. A null ScreenPlayer field means that slot is empty, and the release
     * methods below rely on that when they choose a layout for the players that remain.
     */
    // Stops the third player, hides its views and re-arranges the players that are still running.
    public static void releaseThirdSlot(channels_list_for_multiscreen activity) {
        // A slot that is already empty is left untouched, so calling this twice is harmless. The
        // layout below still runs either way.
        if (activity.thirdChannel != null) {
            // The player is released before its field is cleared, so the instance is not dropped
            // while it is still playing.
            activity.thirdChannel.release();
            // Cleared so the slot reads as free. From here on only the first, second and fourth
            // slots are arranged.
            activity.thirdChannel = null;

            // Both the frame and the view lose focusability before they are hidden, so D-pad
            // navigation cannot land on a gone slot.
            activity.thirdPlayerFrame.setFocusable(false);
            activity.thirdPlayerFrame.setFocusableInTouchMode(false);
            activity.thirdPlayerFrame.setVisibility(View.GONE);

            activity.thirdPlayerView.setFocusable(false);
            activity.thirdPlayerView.setFocusableInTouchMode(false);
            activity.thirdPlayerView.setVisibility(View.GONE);
        }

        // Every branch below matches one combination of the first, second and fourth slots being
        // filled. Each branch only sets margins and focus links, never visibility, so the
        // remaining frames must already be visible.
        DisplayMetrics displayMetrics = activity.displayMetrics;

        // With three players left, first and second share the top row at 3 dp down, 2 dp and 480
        // dp in. Fourth sits below them at 270 dp down, 280 dp in.
        if (activity.firstChannel != null && activity.secondChannel != null && activity.fourthChannel != null) {
            // Down from either top player leads to the fourth. From the fourth, up and left lead
            // to first and right leads to second. This matches the grid set just below.
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);

            // The casts require each frame's parent to be a RelativeLayout, or they throw
            // ClassCastException. A margin change takes effect only after setLayoutParams is
            // called again.
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
            activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
            activity.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
            activity.fourthPlayerView.setNextFocusRightId(R.id.second_player);
        }

        // Only the fourth player is left. It moves to the single-player spot at 130 dp down, 280
        // dp in, and takes focus.
        if (activity.fourthChannel != null && activity.secondChannel == null && activity.firstChannel == null) {
            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
            activity.fourthPlayerView.requestFocus();

        }
        // Two players without a fourth share one row at 130 dp down, so the pair sits lower than
        // the top row of the three-player grid.
        if (activity.fourthChannel == null && activity.firstChannel != null && activity.secondChannel != null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
        }
        // Second and fourth stack in the centre column at 280 dp in, top at 3 dp and bottom at 270
        // dp. Up and down focus links point at each other.
        if (activity.firstChannel == null && activity.secondChannel != null && activity.fourthChannel != null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
        }

        // First and fourth use the same stacked centre column as the second-and-fourth case.
        if (activity.firstChannel != null && activity.fourthChannel != null && activity.secondChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
            activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
        }

        // Single remaining fourth player, centred as in the case above.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.fourthChannel != null) {
            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
            activity.fourthPlayerView.requestFocus();
        }

        // Single remaining second player, moved to the centre spot at 130 dp down, 280 dp in.
        if (activity.firstChannel == null && activity.secondChannel != null && activity.fourthChannel == null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
        }
        // Single remaining first player, moved to the same centre spot.
        if (activity.secondChannel == null && activity.firstChannel != null && activity.fourthChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
        }

        // No player left: bring the channel lists back.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.fourthChannel == null) {
            // The list panels are only made visible here, once no player is left.
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.chanListLayout.setVisibility(View.VISIBLE);
            // channelList2 is made focusable in touch mode and takes focus. channelList gets plain
            // focusability only.
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();


            if (activity.firstChannel != null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.secondChannel != null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.thirdChannel != null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthChannel != null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);
            }

        }

    }

    // Stops the fourth player, hides its views and re-arranges the players that are still running.
    public static void releaseFourthSlot(channels_list_for_multiscreen activity) {

        // An already empty fourth slot is skipped, and the rest of the layout still runs.
        if (activity.fourthChannel != null) {
            activity.fourthChannel.release();
            // Cleared after release. From here on only the first, second and third slots are
            // arranged.
            activity.fourthChannel = null;

            // Frame and view lose focus before being hidden, so focus cannot stay on a gone slot.
            activity.fourthPlayerFrame.setFocusable(false);
            activity.fourthPlayerFrame.setFocusableInTouchMode(false);
            activity.fourthPlayerFrame.setVisibility(View.GONE);

            activity.fourthPlayerView.setFocusable(false);
            activity.fourthPlayerView.setFocusableInTouchMode(false);
            activity.fourthPlayerView.setVisibility(View.GONE);

        }

        DisplayMetrics displayMetrics = activity.displayMetrics;

        // Only the third player is left. It moves to the centre spot at 130 dp down, 280 dp in,
        // and takes focus.
        if (activity.thirdChannel != null && activity.secondChannel == null && activity.firstChannel == null) {
            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
            activity.thirdPlayerView.requestFocus();

        }
        // First and second share one row at 130 dp down, at 2 dp and 480 dp in.
        if (activity.thirdChannel == null && activity.firstChannel != null && activity.secondChannel != null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
        }
        // First and third stack in the centre column, top at 3 dp and bottom at 270 dp, with up
        // and down focus linking the two.
        if (activity.firstChannel != null && activity.thirdChannel != null && activity.secondChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
            activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
        }
        // Second and third stack the same way, and second takes focus.
        if (activity.secondChannel != null && activity.thirdChannel != null && activity.firstChannel == null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
        }

        // Only the third player is left. This applies the same centre placement as the only-third
        // case above.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.thirdChannel != null) {
            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
            activity.thirdPlayerView.requestFocus();

        }
        // Single remaining second player, centred.
        if (activity.firstChannel == null && activity.secondChannel != null && activity.thirdChannel == null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
        }
        // Single remaining first player, centred.
        if (activity.firstChannel != null && activity.secondChannel == null && activity.thirdChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
        }

        // With three players left, the third takes the bottom slot at 270 dp down, 280 dp in,
        // under the two top players.
        if (activity.firstChannel != null && activity.secondChannel != null && activity.thirdChannel != null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);


            // Down from second goes to third. Up from third goes to first.
            activity.secondPlayerView.setNextFocusDownId(R.id.third_player);

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
            // Unlike releaseThirdSlot, focus goes to the bottom player here, not to the second.
            activity.thirdPlayerView.requestFocus();
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // No player left: bring the channel lists back.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.thirdChannel == null) {
            // No players remain, so the channel lists are shown again, and channelList2 is made
            // touch-focusable and takes focus.
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.chanListLayout.setVisibility(View.VISIBLE);
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();

            if (activity.firstChannel != null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.secondChannel != null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.thirdChannel != null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthChannel != null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);
            }

        }

    }

    /**
     * Activity that plays up to four channels at once in fixed slots. A slot counts as empty exactly
     * when its ScreenPlayer field is null, and every method here tests slots by that rule.
     */
    /**
     * Puts the channel into the lowest-numbered empty slot, in the order first, second, third,
     * fourth. If all four are taken, nothing happens and no error is raised.
     */
    public static void startChannelInSlot(channels_list_for_multiscreen activity, String logoUrl) {
        try {
            if (activity.firstChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,1));
            else if (activity.secondChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,2));
            else if (activity.thirdChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,3));
            else if (activity.fourthChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same slot search as startChannelInSlot, but the switch task gets codes 5 to 8 instead of 1
     * to 4 for the same slots.
     */
    public static void startChannelInAltSlot(channels_list_for_multiscreen activity, String logoUrl) {
        try {
            if (activity.firstChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity,logoUrl,5));
            else if (activity.secondChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity, logoUrl,6));
            else if (activity.thirdChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity,logoUrl,7));
            else if (activity.fourthChannel == null) activity.runOnUiThread(new ChannelSwitchTask2(activity,logoUrl,8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only posts the task to the UI thread; any exception while posting is printed and ignored.
     */
    public static void updateChannelText(channels_list_for_multiscreen activity, String logoUrl,String size) {
        try {
            activity.runOnUiThread(new ShortEpgTask(16,activity,size,logoUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets channel.type to a percentage of the first EPG entry that has elapsed. A null page or an
     * empty item list leaves channel.type unchanged. A parse failure is printed and also leaves it
     * unchanged.
     */
    public static void updateProgress(channels_list_for_multiscreen activity,ItemPageList data,Channel channel) {
        if (data != null) {
            try {
                Vector epgData = data.items;
                if (!epgData.isEmpty()) {
                    Calendar startTimeCal = Calendar.getInstance();
                    String start_timeFull = String.valueOf(((EpgEntry) epgData.get(0)).startTime);
                    String currentTimeFull = activity.logDateFormat.format(startTimeCal.getTime());
                    Date startTimes = activity.logDateFormat.parse(start_timeFull);
                    Date currentTimes = activity.logDateFormat.parse(currentTimeFull);
                    int progress;

                    // This branch runs only when the formatted start and current times carry an
                    // AM/PM marker. Both are parsed with the same format, so with a time-only
                    // format a PM start comes out later than an AM now. Example: start 11:30 PM,
                    // now 12:15 AM gives start minus now of 23 h 15 min, which is 83700 s, and
                    // 86400 - 83700 = 2700 s, or 45 minutes elapsed.
                    if ((start_timeFull.contains("PM") || start_timeFull.contains("pm")) && (currentTimeFull.contains("AM") || currentTimeFull.contains("am"))) {
                        // Programme started before midnight and the clock is past it: count from the end of the day
                        long diffInMs = startTimes.getTime() - currentTimes.getTime();
                        int diffhrs = (int) (diffInMs / (60 * 60 * 1000));
                        int diffmins = (int) (diffInMs / (60 * 1000)) % 60;
                        int diffsec = (int) (diffInMs / 1000) % 60;

                        long timeInSeconds = (diffhrs * 3600) + (diffmins * 60) + diffsec;
                        long startDurationInSeconds = (24 * 60 * 60 - timeInSeconds);
                        // The entry's duration is treated as seconds here.
                        long totalDurationInMs = ((EpgEntry) epgData.get(0)).duration * 1000;

                        long startDurationInMS = startDurationInSeconds * 1000;

                        Log.e("totalDurationInMs", "" + totalDurationInMs);
                        Log.e("startDurationInMS", "" + startDurationInMS);

                        progress = activity.channelAdapter.getPercentage(startDurationInMS,totalDurationInMs);
                        Log.e("channel_progress", "" + progress);

                    } else {
                        // Same-half-day case. A start later than now gives a negative elapsed
                        // time.
                        long diffInMs = currentTimes.getTime() - startTimes.getTime();
                        int diffhrs = (int) (diffInMs / (60 * 60 * 1000));
                        int diffmins = (int) (diffInMs / (60 * 1000)) % 60;
                        int diffsec = (int) (diffInMs / 1000) % 60;

                        long timeInSeconds = (diffhrs * 3600) + (diffmins * 60) + diffsec;
                        long totalDurationInMs = ((EpgEntry) epgData.get(0)).duration * 1000;

                        long startDurationInMS = timeInSeconds * 1000;

                        progress = activity.channelAdapter.getPercentage(startDurationInMS,totalDurationInMs);
                    }

                    // Capped at 100 from above only. A negative progress is stored as it is.
                    if (progress > 100) channel.type=100;
                    else channel.type=progress;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases and removes the first slot, then rearranges the slots that remain according to
     * which of the second, third and fourth are still set.
     */
    public static void updatePlayerLayout2(channels_list_for_multiscreen activity){
        // Cleared before the slot checks, so it is null whatever the layout ends up as.
        activity.currentProgram = null;
        if (activity.firstChannel != null) {
            activity.firstChannel.release();
            activity.firstChannel = null;

            // The hidden first frame and view lose focusability so D-pad navigation cannot land on
            // an invisible player.
            activity.firstPlayerFrame.setFocusable(false);
            activity.firstPlayerFrame.setFocusableInTouchMode(false);
            activity.firstPlayerFrame.setVisibility(View.GONE);
            activity.firstPlayerView.setFocusable(false);
            activity.firstPlayerView.setFocusableInTouchMode(false);
            activity.firstPlayerView.setVisibility(View.GONE);
        }

        // One player left: it is placed at a single central position (top 130 dp, left 280 dp) and
        // takes focus. Margins are dp times density; at density 2.0, 280 dp becomes 560 px.
        if (    activity.secondChannel != null && activity.thirdChannel== null && activity.fourthChannel == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params);
            activity.secondPlayerView.requestFocus();
        }
        // Three players left: the second goes in the top row, and the third and fourth share the
        // bottom row at left 2 dp and 480 dp.
        if (    activity.secondChannel != null && activity.thirdChannel!= null && activity.fourthChannel!=null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params.topMargin = (int) (3 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusLeftId(R.id.second_player);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params3.topMargin = (int) (270 * activity.displayMetrics.density);
            params3.leftMargin = (int) (2 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params3);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params4.topMargin = (int) (270 * activity.displayMetrics.density);
            params4.leftMargin = (int) (480 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params4);
        }
        // Third and fourth left: side by side on one row at top 130 dp, with focus on the third.
        if (    activity.secondChannel == null && activity.thirdChannel!= null && activity.fourthChannel!=null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (2 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params);
            activity.thirdPlayerView.requestFocus();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params2.topMargin = (int) (130 * activity.displayMetrics.density);
            params2.leftMargin = (int) (480 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params2);
        }
        if (    activity.secondChannel == null && activity.thirdChannel == null && activity.fourthChannel!= null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params);
            activity.fourthPlayerView.requestFocus();
        }
        if (    activity.secondChannel == null && activity.thirdChannel != null && activity.fourthChannel== null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params.topMargin = (int) (130 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params);
            activity.thirdPlayerView.requestFocus();
        }
        // Second and third left: stacked in one column at left 280 dp, with up/down focus linked
        // between them.
        if (    activity.secondChannel != null && activity.thirdChannel!= null && activity.fourthChannel== null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params.topMargin = (int) (3 * activity.displayMetrics.density);
            params.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            params3.topMargin = (int) (270 * activity.displayMetrics.density);
            params3.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(params3);
        }
        // Second and fourth left: stacked in one column like the second/third case, with up/down
        // focus linked between the second and fourth.
        if (    activity.secondChannel != null && activity.fourthChannel!=null && activity.thirdChannel== null) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            params2.topMargin = (int) (3 * activity.displayMetrics.density);
            params2.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(params2);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            params6.topMargin = (int) (270 * activity.displayMetrics.density);
            params6.leftMargin = (int) (280 * activity.displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(params6);
        }
        // No players left: the side panel and bottom list come back and channelList2 takes focus,
        // so the user can pick a new channel.
        if (    activity.secondChannel == null && activity.thirdChannel == null && activity.fourthChannel== null) {
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();
            if (activity.firstChannel !=null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.secondChannel !=null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.thirdChannel!=null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthChannel!=null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Gives focus to the first occupied slot whose alpha is exactly 1f. Failing that, it goes to
     * whichever channel list is visible, with the bottom list checked first.
     */
    @Override
    public final void onMenuHidden() {
        if (firstChannel != null&&firstChannel.getAlpha()==1f) firstPlayerView.requestFocus();
        else if (secondChannel != null&&secondChannel.getAlpha()==1f) secondPlayerView.requestFocus();
        else if (thirdChannel != null&&thirdChannel.getAlpha()==1f) thirdPlayerView.requestFocus();
        else if (fourthChannel != null&&fourthChannel.getAlpha()==1f) fourthPlayerView.requestFocus();
        else if (bottomLayout.getVisibility() == View.VISIBLE) {
            channelList2.requestFocus();
            // A selection of -1 is mapped to row 0 so setSelection always gets a valid index.
            channelList2.setSelection(channelSelection==-1?0:channelSelection);
        }
        else if (chanListLayout.getVisibility() == View.VISIBLE) {
            channelList.requestFocus();
            channelList.setSelection(guideSelection==-1?0:guideSelection);
        }
        // The menu is hidden and initialized set on every call, even when no branch above
        // requested focus.
        hideMenu();
        initialized = true;
    }

    /**
     * Activity that lays out up to four video players over a channel list. The fourth player is always
     * the large top tile, and the others fill a row of smaller tiles under it.
     */
    /**
     * Chooses a layout from which of the four channels are non-null. Every branch tests all four
     * fields, so at most one branch runs per call. Nothing changes when fourthChannel is null or
     * when it is the only non-null channel. Views of null channels are not touched, so they keep
     * whatever size, position and focus links an earlier call gave them.
     */
    public final void layoutPlayers() {
        // Main tile plus one lower tile, here the third player.
        if(thirdChannel!=null && fourthChannel!=null && firstChannel==null  && secondChannel==null ){

            // Position frame untuk fourth player (atas)
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            // 900x506 keeps roughly 16:9 (900 * 9 / 16 = 506.25). At density 2.0 this is 1800x1012
            // px. Horizontally the main tile spans 150 to 1050 dp, so its center is at 600.
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            // Setting the params object back on the view is what triggers a new layout pass.
            // Editing the fields alone does not.
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            // The player view gets the same pixel size as its frame, so it fills the frame
            // exactly.
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            // Focus highlighting is refreshed only after the main tile is focusable, and before
            // the lower tiles and their focus links are updated.
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Position frame untuk third player (bawah tengah)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            // A third of the main width with the same ratio (300 * 9 / 16 = 168.75, rounded up to
            // 169).
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            // 530 = 16 top margin + 506 main height + 8 dp gap, so the lower row never overlaps
            // the main tile.
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            // Spans 450 to 750, which centers the single lower tile on 600, the same center as the
            // main tile.
            thirdParams.leftMargin = (int)(450 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // D-pad down from the main tile and up from the lower tile link the two, since they
            // are the only focus targets in this layout.
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        // Same geometry as the third-plus-fourth case, with the first player in the lower slot.
        if(firstChannel!=null && fourthChannel!=null && secondChannel==null   && thirdChannel==null ){

            // Position frame untuk fourth player (atas)
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Position frame untuk first player (bawah tengah)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            firstParams.leftMargin = (int)(450 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        // Same geometry again, with the second player in the lower slot.
        if(secondChannel!=null && fourthChannel!=null && firstChannel==null   && thirdChannel==null ){

            // Position frame untuk fourth player (atas)
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Position frame untuk second player (bawah tengah)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            secondParams.leftMargin = (int)(450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
        }
        // Two lower tiles under the main tile.
        if(firstChannel!=null && secondChannel!=null && fourthChannel!=null  && thirdChannel==null  ){
            // These casts require the frame's parent to be a RelativeLayout and the player view's
            // parent to be a FrameLayout. Any other parent throws ClassCastException here.
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // second di kiri (Top 530, Left 300), first di kanan (Top 530, Left 600)
            // Position frame untuk second player (kiri bawah)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            // Second spans 300 to 600 and first spans 600 to 900. The pair touches in the middle
            // and is centered on 600 under the main tile.
            secondParams.leftMargin = (int)(300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);
            // Position frame untuk first player (kanan bawah)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            firstParams.leftMargin = (int)(600 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);
            // Down from the main tile lands on the first player, which sits in the right-hand slot
            // in this layout.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

        }
        // First and third players in the lower row, with third on the left and first on the right.
        if(firstChannel!=null && thirdChannel!=null && fourthChannel!=null  && secondChannel==null  ){
            android.widget.Toast.makeText(this, "Player 1 3 4 are visible", android.widget.Toast.LENGTH_LONG).show();
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // first kanan (Top 530, Left 600), third kiri (Top 530, Left 300)
            // Position frame untuk first player (kanan)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            firstParams.leftMargin = (int)(600 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);
            // Position frame untuk third player (kiri)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            thirdParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // Set NextFocusId untuk navigasi D-pad
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            // Up from either lower tile returns to the main tile. Down from the main tile, set
            // just above, lands on third, the left-hand tile.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayerView.setNextFocusLeftId(R.id.third_player);

        }
        // Second and third players in the lower row, with third on the left and second on the
        // right.
        if(secondChannel!=null && thirdChannel!=null && fourthChannel!=null  && firstChannel==null  ){

            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // second kanan (Top 530, Left 600), third kiri (Top 530, Left 300)
            // Position frame untuk second player (kanan)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            secondParams.leftMargin = (int)(600 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);

            // Position frame untuk third player (kiri)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            thirdParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // Set NextFocusId untuk navigasi D-pad
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            // Down from the main tile, set just above, lands on second, the right-hand tile in
            // this layout.
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // All four players: the main tile on top and three lower tiles side by side.
        if(firstChannel!=null && secondChannel!=null && thirdChannel!=null  && fourthChannel!=null  ){
            android.widget.RelativeLayout.LayoutParams fourthParams = (android.widget.RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int)(900 * displayMetrics.density);
            fourthParams.height = (int)(506 * displayMetrics.density);
            fourthParams.topMargin = (int)(16 * displayMetrics.density);
            fourthParams.leftMargin = (int)(150 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int)(900 * displayMetrics.density);
            fourthPlayerParams.height = (int)(506 * displayMetrics.density);
            fourthPlayerParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerParams);
            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();
            // Ukuran relative yang sama (300x169):
            // first, second, third berderet di bawah, rata tinggi (Top 530), tanpa overlap
            // Position frame untuk first player (Top 530, Left 150)
            android.widget.RelativeLayout.LayoutParams firstParams = (android.widget.RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int)(300 * displayMetrics.density);
            firstParams.height = (int)(169 * displayMetrics.density);
            firstParams.topMargin = (int)(530 * displayMetrics.density);
            // The row runs 150 to 450, 450 to 750 and 750 to 1050. Three 300 dp tiles exactly
            // cover the 900 dp width of the main tile, with no gap or overlap.
            firstParams.leftMargin = (int)(150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int)(300 * displayMetrics.density);
            firstPlayerParams.height = (int)(169 * displayMetrics.density);
            firstPlayerParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerParams);

            // Position frame untuk second player (Top 530, Left 450)
            android.widget.RelativeLayout.LayoutParams secondParams = (android.widget.RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int)(300 * displayMetrics.density);
            secondParams.height = (int)(169 * displayMetrics.density);
            secondParams.topMargin = (int)(530 * displayMetrics.density);
            secondParams.leftMargin = (int)(450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int)(300 * displayMetrics.density);
            secondPlayerParams.height = (int)(169 * displayMetrics.density);
            secondPlayerParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerParams);

            // Position frame untuk third player (Top 530, Left 750)
            android.widget.RelativeLayout.LayoutParams thirdParams = (android.widget.RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int)(300 * displayMetrics.density);
            thirdParams.height = (int)(169 * displayMetrics.density);
            thirdParams.topMargin = (int)(530 * displayMetrics.density);
            // Ends at 750 + 300 = 1050, flush with the right edge of the main tile.
            thirdParams.leftMargin = (int)(750 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            // Player view mengikuti ukuran frame
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int)(300 * displayMetrics.density);
            thirdPlayerParams.height = (int)(169 * displayMetrics.density);
            thirdPlayerParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // Down from the main tile lands on first, the leftmost tile in the row.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);

            // Up from any of the three lower tiles returns to the main tile.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

            // Left and right links form the chain first, second, third. No left link for first or
            // right link for third is set here, so any link set by an earlier layout stays in
            // place.
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            firstPlayerView.setNextFocusRightId(R.id.second_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

            secondPlayerView.setNextFocusRightId(R.id.third_player);



        }



    }

    /**
     * Screen with up to four video players. The fourth player is always the large main one, and the
     * other channels that are set sit in a row beneath it.
     */
	/** Lays out the players around the 4th player as main player, depending on which channels are set. */
	public final void applyDefaultLayout() {

		// Every branch requires fourthChannel and tests all four channels, so at most one branch
		// runs per call. When fourthChannel is null, or it is the only channel set, no branch
		// matches and the current layout stays as it is. Frames are cast to
		// RelativeLayout.LayoutParams and player views to FrameLayout.LayoutParams, so their
		// parents must be those layouts or the casts throw ClassCastException.
		if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null) {
			// 4th player will be set as main player && 3rd player will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			// The int cast truncates. At density 1.5 the main frame is 900 x 600 px; at density
			// 1.33125 the width of 798.75 becomes 798.
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			// setLayoutParams is needed after changing the params, because changing the fields
			// alone does not start a new layout pass.
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			// The view gets the same size as its frame, so CENTER only has an effect if the frame
			// is later given a different size.
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			// The main frame ends at 16 + 400 = 416 dp, which leaves a 4 dp gap above the small
			// player at 420 dp.
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			// At 350 dp the 200 dp player spans 350 to 550 dp, centred under the main player at
			// 150 to 750 dp (both centres are at 450 dp).
			thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);
			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			// Focus links are only ever set here, never cleared. Links from an earlier call
			// therefore stay on views that this branch does not touch.
			fourthPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
		}

		// Same geometry as the branch above, with the first player in the centred slot.
		if (firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null) {
			// 4th player will be set as main player && 1st player will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(firstPlayerParams);

			FrameLayout.LayoutParams subparam1st =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparam1st.width = (int) (200 * displayMetrics.density);
			subparam1st.height = (int) (120 * displayMetrics.density);
			subparam1st.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparam1st);

			fourthPlayerView.setNextFocusDownId(R.id.first_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
		}

		// Same geometry again, with the second player in the centred slot.
		if (secondChannel != null && fourthChannel != null && firstChannel == null && thirdChannel == null) {
			// 4th player will be set as main player && 2nd player will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(secondPlayerParams);

			FrameLayout.LayoutParams subparam2nd =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparam2nd.width = (int) (200 * displayMetrics.density);
			subparam2nd.height = (int) (120 * displayMetrics.density);
			subparam2nd.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparam2nd);

			fourthPlayerView.setNextFocusDownId(R.id.second_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
		}

		// With two small players the slots are 150 and 350 dp. The pair therefore starts at the
		// main player's left edge instead of being centred.
		if (firstChannel != null && secondChannel != null && fourthChannel != null
				&& thirdChannel == null) {
			// 4th player will be set as main player && 1st and 2nd players will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			// Right
			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			// Despite its name, this params object belongs to secondPlayerFrame. The second player
			// goes on the right at 350 dp, and the first goes on the left at 150 dp.
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(firstPlayerParams);

			FrameLayout.LayoutParams subparamLeft =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparamLeft.width = (int) (200 * displayMetrics.density);
			subparamLeft.height = (int) (120 * displayMetrics.density);
			subparamLeft.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparamLeft);

			// Left
			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(secondPlayerParams);

			FrameLayout.LayoutParams subparamRight =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparamRight.width = (int) (200 * displayMetrics.density);
			subparamRight.height = (int) (120 * displayMetrics.density);
			subparamRight.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparamRight);

			// Pressing down from the main player lands on the first player, which is the left-hand
			// one here.
			fourthPlayerView.setNextFocusDownId(R.id.first_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
		}

		// Here the first player takes the left slot at 150 dp and the third takes the right slot
		// at 350 dp.
		if (firstChannel != null && thirdChannel != null && fourthChannel != null
				&& secondChannel == null) {
			// 4th player will be set as main player && 1st and 3rd players will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(firstPlayerParams);
			FrameLayout.LayoutParams subparam1st =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparam1st.width = (int) (200 * displayMetrics.density);
			subparam1st.height = (int) (120 * displayMetrics.density);
			subparam1st.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparam1st);

			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);
			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			// Pressing down from the main player lands on the third player, which sits in the
			// right-hand slot at 350 dp.
			fourthPlayerView.setNextFocusDownId(R.id.third_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusRightId(R.id.first_player);
			firstPlayerView.setNextFocusLeftId(R.id.third_player);
		}

		// Here the second player takes the left slot at 150 dp and the third takes the right slot
		// at 350 dp.
		if (secondChannel != null && thirdChannel != null && fourthChannel != null
				&& firstChannel == null) {
			// 4th player will be set as main player && 2nd and 3rd players will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			// This is the only branch with a 10 dp top margin. The main frame ends at 410 dp, so
			// the gap above the small players grows to 10 dp.
			params.topMargin = (int) (10 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);
			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(secondPlayerParams);
			FrameLayout.LayoutParams subparam2nd =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparam2nd.width = (int) (200 * displayMetrics.density);
			subparam2nd.height = (int) (120 * displayMetrics.density);
			subparam2nd.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparam2nd);

			// Pressing down from the main player lands on the second player, the left-hand one
			// here.
			fourthPlayerView.setNextFocusDownId(R.id.second_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.third_player);
		}

		// All four are set. The three small players fill 150 to 350, 350 to 550 and 550 to 750 dp,
		// which together match the main player's 600 dp width exactly.
		if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {

			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			// This branch uses the 16 dp top margin again, giving the same 4 dp gap as the one-
			// and two-player branches.
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			// Set First Channel
			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(firstPlayerParams);

			FrameLayout.LayoutParams subparam1st =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparam1st.width = (int) (200 * displayMetrics.density);
			subparam1st.height = (int) (120 * displayMetrics.density);
			subparam1st.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparam1st);

			// Set Second Channel
			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(secondPlayerParams);

			FrameLayout.LayoutParams subparamLeft =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparamLeft.width = (int) (200 * displayMetrics.density);
			subparamLeft.height = (int) (120 * displayMetrics.density);
			subparamLeft.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparamLeft);

			// Set Third Channel
			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			thirdPlayerParams.leftMargin = (int) (550 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);

			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			// Pressing up from any small player returns to the main one. Left and right link
			// first, second and third in order. This branch sets no left link on the first player
			// and no right link on the third.
			fourthPlayerView.setNextFocusDownId(R.id.first_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			thirdPlayerView.setNextFocusLeftId(R.id.second_player);
			secondPlayerView.setNextFocusRightId(R.id.third_player);
		}
	}

    /**
     * Activity that shows up to four VideoPlayers on one screen. Which players are non-null decides
     * the arrangement that updateLayout applies to their frames and views.
     */
    // Arranges the player cells: a large first cell on top and the active others in a row below it
    public final void updateLayout() {
        // The six blocks test disjoint combinations of non-null players, so at most one of them
        // runs per call. A null firstChannel, or firstChannel with no other player, matches none
        // of them and leaves every frame and view as it was.
        if (firstChannel != null && secondChannel != null && thirdChannel == null && fourthChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // 900 x 506 dp is 16:9 rounded down, since 900 * 9 / 16 = 506.25. The int cast
            // truncates toward zero. At density 1.5 this height is 759 px, and the small cells'
            // 169 dp becomes 253 px (253.5 truncated).
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            // Editing the fields of the returned params does not relayout the view by itself.
            // setLayoutParams is what requests a new layout with the new values.
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            // 530 dp places the bottom row below the first cell with an 8 dp gap: the 16 dp top
            // margin plus the 506 dp height is 522, and 8 more gives 530.
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            // A single small cell at 450 dp spans 450 to 750, so its centre at 600 lines up with
            // the first cell's centre, 150 + 900 / 2 = 600.
            secondCell.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);
            // Focus links are set in both directions, so D-pad down from the large cell and up
            // from the small cell move between the two.
            firstPlayerView.setNextFocusDownId(R.id.second_player); // Set the second cell as the next focus
            secondPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Three players with the fourth absent: the second and third players share the bottom row.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            // With two small cells at 300 and 600 dp, the bottom row spans 300 to 900, again
            // centred on 600 under the first cell.
            secondCell.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // Three players with the third absent: the second and fourth players share the bottom row.
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            // Right from the second cell goes straight to the fourth player here, because the
            // third player has no cell in this arrangement.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // All four players: three small cells fill the bottom row under the first cell.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            // With all four players, the three small cells at 150, 450 and 750 dp span 150 to
            // 1050, exactly the width of the first cell.
            secondCell.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Fourth cell: 16:9 size, right of the third cell
            RelativeLayout.LayoutParams fourthCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthCell.width = (int) (300 * displayMetrics.density);
            fourthCell.height = (int) (169 * displayMetrics.density);
            fourthCell.topMargin = (int) (530 * displayMetrics.density);
            fourthCell.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            // The left and right links chain the bottom row second, third, fourth in both
            // directions.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
        }
        // Two players, first and third: the third sits alone in the bottom row.
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(secondPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.third_player); // Set the second cell as the next focus
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Two players, first and fourth: the fourth sits alone in the bottom row.
        if (firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(secondPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player); // Set the second cell as the next focus
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Three players with the second absent: the third and fourth players share the bottom row.
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Activity that shows up to four channel players at once. Each player is a PlayerView inside its
     * own FrameLayout, and the frames are positioned in dp scaled by display density.
     */
    
    /**
     * Picks one layout from which of the four channels are non-null. Every branch tests all four
     * fields, so at most one branch runs per call. Two sets match no branch: any set with
     * firstChannel null, and firstChannel alone. In those cases every view keeps its previous
     * size, position and focus links. The first player always takes the large slot, and the others
     * share a row of small slots beneath it.
     */
    public final void applyPlayerLayout() {
        // ------------------ TWO CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && thirdChannel == null && fourthChannel == null) {
            // Case 2 channels

            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // dp values become pixels by multiplying by density, and the int cast truncates toward
            // zero. At density 2.0 the main slot is 1200 x 800 px with a 32 px top margin and a
            // 300 px left margin. At density 1.5, 150 dp gives 225 px.
            firstParams.width = (int) (600 * displayMetrics.density); // dp -> px
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            // The edited params object has to be set back on the frame so the new size and margins
            // are applied.
            firstPlayerFrame.setLayoutParams(firstParams);

            // The frame's params are cast to RelativeLayout.LayoutParams and the view's params to
            // FrameLayout.LayoutParams. So each PlayerView must sit directly in a FrameLayout, and
            // each frame directly in a RelativeLayout, or these casts throw ClassCastException.
            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            // The player is given the same size as its frame and centered, so it fills the frame
            // exactly.
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        // This runs after the first player is made focusable and before any thumbnail is placed or
        // linked.
        updateFocusHighlight();

            // Second player below it
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            // Thumbnails start at 420 dp. The main slot spans 16 to 416 dp, so this leaves a 4 dp
            // gap below it.
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            // A left margin of 350 dp centers a 200 dp thumbnail under the main slot: 350 + 100 =
            // 150 + 300 = 450.
            secondParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

        // Focus links only move D-pad focus between the main player and the thumbnails. This
        // method only adds links and never clears them, so links set by an earlier call with
        // another set of channels stay on the views.
        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);

        }

        // ------------------ THREE CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
        firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Second player below-left
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            // The left thumbnail starts at 150 dp, in line with the main slot's left edge. With
            // the right one at 350 dp and both 200 dp wide, the pair covers 150 to 550 dp edge to
            // edge.
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

            // Third player below-right
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        // Left and right links follow the thumbnails' on-screen order, second then third.
        secondPlayerView.setNextFocusRightId(R.id.third_player);
        thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            
        }

        // ------------------ FIRST + SECOND + FOURTH CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // The fourth channel takes the right-hand slot at 350 dp, the same slot the third uses
            // in the three-channel layout.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
        firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Second player below-left
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

            // Fourth player below-right
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            // The fourth thumbnail is sized like the others, so the row stays aligned at 150 and
            // 350 dp.
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        secondPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }

        // ------------------ FOUR CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Only when all four channels are present is a third small slot used. The fourth moves
            // out to 550 dp.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
        firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Second player below-left
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

            // Third player below-right
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

            // Fourth player at right of third
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            // Slots at 150, 350 and 550 dp, each 200 dp wide, fill 150 to 750 dp with no gaps.
            // That is exactly the width of the main slot above.
            fourthParams.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);
        // Left and right links chain second, third and fourth in their on-screen order.
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        secondPlayerView.setNextFocusRightId(R.id.third_player);
        }

        // ------------------ FIRST + THIRD CHANNELS ------------------
        if (firstChannel != null && secondChannel == null && thirdChannel != null && fourthChannel == null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Without the second channel, the third takes the centered slot at 350 dp, the one the
            // second uses in the two-channel layout.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Third player below-right
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

        
        // Down from the main player goes to the third, because it is the only thumbnail here.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // ------------------ FIRST + FOURTH CHANNELS ------------------
        if (firstChannel != null && secondChannel == null && thirdChannel == null && fourthChannel != null) {
            // First player top-left
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Without the second and third channels, the fourth takes the centered slot at 350 dp.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Fourth player below
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

        
        // Down from the main player goes to the fourth, because it is the only thumbnail here.
        firstPlayerView.setNextFocusDownId(R.id.fourth_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // ------------------ FIRST + THIRD + FOURTH CHANNELS ------------------
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            // First player top-left
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // The third and fourth take the left and right slots at 150 and 350 dp. These are the
            // positions the second and third use in the three-channel layout.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Third player below-left
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

            // Fourth player below-right
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

       
        // Down from the main player goes to the left thumbnail, which is the third here. Both
        // thumbnails link back up to the main player.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Activity that lays out up to four players at once, with the third always as the large picture
     * and the rest as a row of small tiles under it.
     */
    // The third player always takes the large top slot; the other active players are lined up below it.
    public final void applyMultiScreenLayout() {
        //***************************** SCREEN FILL CASES *******************************************

        //FILL THIRD AND FOURTH SCREEN ONLY
        if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            // The large slot is 900 x 506 dp, which is 16:9 (900 * 9 / 16 = 506.25, cut to 506).
            // The (int) cast truncates, so at density 1.5 this gives 1350 x 759 px.
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            // The large slot spans 150..1050 dp, so its centre is at 600 dp. Every tile row below
            // is placed around that centre line.
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            // The view gets the same size as its frame and is centred in it. If only the frame
            // changed, the view would keep its old size inside the new frame.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            // Called once the large view has its new size and is focusable.
            updateFocusHighlight();
            //for channel 4
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            // A small tile is 300 x 169 dp, also 16:9 (300 * 9 / 16 = 168.75, rounded up). At
            // density 1.5, 169 dp gives 253 px because the cast drops the .5.
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            // 530 = 16 top margin + 506 large height + 8 dp gap, so the row starts just under the
            // large slot. If that slot's height or top margin changes, this must move with it.
            param1.topMargin = (int) (530 * displayMetrics.density);
            // A single tile at 450 dp has its centre at 450 + 300 / 2 = 600, directly under the
            // centre of the large slot.
            param1.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams1);
            // D-pad down from the large view goes to the one tile, and up comes back. Links are
            // set per case because a different view sits under the large slot in each layout.
            thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
        }
        //FILL FIRST AND THIRD SCREEN ONLY
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            param1.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            // Same single-tile placement as the third-and-fourth case, with the first player in
            // the tile.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
        }
        //FILL THIRD AND SECOND SCREEN ONLY
        if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 2
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            param1.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);
            // Same single-tile placement again, with the second player in the tile.
            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
        }
        //FILL FIRST , SECOND AND THIRD SCREEN ONLY
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // With two tiles, left margins 300 and 600 give a row spanning 300..900 dp with no
            // gap, centred on 600 like the single tile.
            param1.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            //for channel 2
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param2.width = (int) (300 * displayMetrics.density);
            param2.height = (int) (169 * displayMetrics.density);
            param2.topMargin = (int) (530 * displayMetrics.density);
            param2.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param2);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams2.width = (int) (300 * displayMetrics.density);
            layoutParams2.height = (int) (169 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams2);
            // Down from the large view always lands on the leftmost tile of the row. Up from each
            // tile returns to the large view.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
            // Left and right links chain the tiles in the order they appear on screen.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        //FILL FIRST , THIRD AND FOURTH SCREEN ONLY
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // Same two-tile row as above; here the first player takes the left tile.
            param1.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            //for channel 4
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            param3.width = (int) (300 * displayMetrics.density);
            param3.height = (int) (169 * displayMetrics.density);
            param3.topMargin = (int) (530 * displayMetrics.density);
            param3.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param3);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams3.width = (int) (300 * displayMetrics.density);
            layoutParams3.height = (int) (169 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams3);
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            // The first and fourth tiles sit next to each other here, so they are linked directly.
            firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        //FILL SECOND , THIRD AND FOURTH SCREEN ONLY
        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 2
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // The second player takes the left tile of the two-tile row, so it is the target of
            // down from the large view.
            param1.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);
            //for channel 4
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            param3.width = (int) (300 * displayMetrics.density);
            param3.height = (int) (169 * displayMetrics.density);
            param3.topMargin = (int) (530 * displayMetrics.density);
            param3.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param3);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams3.width = (int) (300 * displayMetrics.density);
            layoutParams3.height = (int) (169 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams3);
            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        //FILL FIRST , SECOND , THIRD AND FOURTH SCREEN
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // With three tiles, left margins 150, 450 and 750 give a row spanning 150..1050 dp,
            // exactly the width of the large slot, still centred on 600.
            param1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            //for channel 2
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param2.width = (int) (300 * displayMetrics.density);
            param2.height = (int) (169 * displayMetrics.density);
            param2.topMargin = (int) (530 * displayMetrics.density);
            param2.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param2);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams2.width = (int) (300 * displayMetrics.density);
            layoutParams2.height = (int) (169 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams2);
            //for channel 4
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            param3.width = (int) (300 * displayMetrics.density);
            param3.height = (int) (169 * displayMetrics.density);
            param3.topMargin = (int) (530 * displayMetrics.density);
            param3.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param3);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams3.width = (int) (300 * displayMetrics.density);
            layoutParams3.height = (int) (169 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams3);
            // Down goes to the leftmost tile, not the middle one, matching the other cases.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // The right chain runs first, second, fourth. The outer ends of the row get no left or
            // right link here.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }


    }

    /**
     * Activity with four player slots. Each slot is a ScreenPlayer, its FrameLayout and its
     * PlayerView. The layout code treats a slot as active only when its ScreenPlayer is non-null. The
     * frame and view of every slot a branch touches must already be set, or that branch throws
     * NullPointerException.
     */
  // The third player is shown large on top; the other active players are placed small below it,
  // and the focus order between the players is linked accordingly.
  public final void arrangePlayers() {
    // One small player, placed under the large one.
    if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null) {
      // The casts require each frame's parent to be a RelativeLayout and each PlayerView's parent
      // to be a FrameLayout, or a ClassCastException is thrown. The params are edited in place and
      // then handed back through setLayoutParams, which requests a new layout. The same variable
      // is reused for every frame in turn, whatever its name says.
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      // The (int) cast truncates: at density 1.33 the 16 dp top margin is 21.28 px, which becomes
      // 21. In dp, the large frame spans 150 to 750 across and 16 to 416 down.
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      // The view gets the same size as its frame and is centered in it, so it fills the frame
      // exactly. Changing one size without the other leaves a border or clips the video.
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      // 420 = 16 + 400 + 4, which leaves a 4 dp gap under the large frame. Left 350 centers the
      // 200 dp wide player under it: 350 + 100 = 450 = 150 + 300.
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      // Only up and down links are needed, since there is a single small player.
      thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
    }
    if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
    }
    if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      thirdPlayerView.setNextFocusDownId(R.id.second_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
    }
    // Two small players sit at left 150 and 350, so the pair lines up with the left part of the
    // large frame. The fourth frame is not moved in this branch.
    if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      // First small player, at the left edge of the large frame.
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      // Down from the large player always lands on the leftmost small one. In this branch
      // fourthPlayerView also gets an up link, although fourthChannel is null.
      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
      // Left and right links join the two small players. There is no wrap past either end.
      firstPlayerView.setNextFocusRightId(R.id.second_player);
      secondPlayerView.setNextFocusLeftId(R.id.first_player);
    }
    // The first player is at left 150 and the fourth at 350.
    if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      // Same focus pattern as the first, second and third case, with the fourth player in the
      // right-hand place.
      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      firstPlayerView.setNextFocusRightId(R.id.fourth_player);
      fourthPlayerView.setNextFocusLeftId(R.id.first_player);
    }
    // The second player is at left 150 and the fourth at 350. Down from the large player goes to
    // the second.
    if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      thirdPlayerView.setNextFocusDownId(R.id.second_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      secondPlayerView.setNextFocusRightId(R.id.fourth_player);
      fourthPlayerView.setNextFocusLeftId(R.id.second_player);
    }
    // Three small players at left 150, 350 and 550 cover exactly the 600 dp width of the large
    // frame (150 to 750).
    if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      // 550 + 200 = 750, the right edge of the large frame.
      firstPlayerFrameParams.leftMargin = (int) (550 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      // Up from any small player returns to the large one. Left and right form the chain first,
      // second, fourth, with no wrap at the ends.
      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      firstPlayerView.setNextFocusRightId(R.id.second_player);
      secondPlayerView.setNextFocusLeftId(R.id.first_player);
      secondPlayerView.setNextFocusRightId(R.id.fourth_player);
      fourthPlayerView.setNextFocusLeftId(R.id.second_player);
    }
  }

    /**
     * Activity that shows up to four channels, each a ScreenPlayer whose PlayerView sits inside its own
     * FrameLayout. applyCompactLayout arranges these frames to match which channels are present.
     */
    // Lays out the player frames for the active channels: the second channel large on top,
    // the others small in a row below it, and links the focus between them.
    public final void applyCompactLayout() {
        FrameLayout.LayoutParams playerViewParams;
        RelativeLayout.LayoutParams frameParams;
        // Each branch tests all four channel fields, so at most one branch runs per call. Every
        // branch needs secondChannel to be non-null. If it is null, or it is the only channel set,
        // nothing is changed here. Frames of channels a branch does not mention are neither
        // resized nor hidden, so they keep their earlier params.
        if (this.secondChannel != null && this.firstChannel != null && this.thirdChannel == null && this.fourthChannel == null) {


            // This cast only works while the frame's parent is a RelativeLayout. The player view
            // casts below likewise need a FrameLayout parent.
            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            // 900 x 506 is close to 16:9 (900 * 9 / 16 = 506.25). With leftMargin 150 the large
            // view spans 150..1050 dp, so its centre is at 600 dp.
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            // The params object is edited in place, and it is passed back through setLayoutParams
            // so the view lays itself out again with the new values.
            this.secondPlayerFrame.setLayoutParams(frameParams);

            updateFocusHighlight();

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16). The player view
            // gets the same size as its frame, so it fills the frame.
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);
            // D-pad links are one-way, so each hop is set in both directions: down from the large
            // view goes to the first tile, and up from the first tile goes back.
            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);

            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            // Small tiles are 300 x 169, also close to 16:9 (300 * 9 / 16 = 168.75). Their
            // topMargin of 530 equals 16 + 506 plus an 8 dp gap under the large view, so the tile
            // row ends at 699 dp.
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // One tile at 450 spans 450..750, whose centre is 600, the same as the large view's
            // centre.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);
        }


        if (this.firstChannel != null && this.secondChannel != null && this.thirdChannel != null && this.fourthChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // Two tiles at 300 and 600 fill 300..900, centred under the large view at 600.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // The third tile takes the right-hand slot of the two-tile row.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            // Left and right are linked between the two bottom tiles. Only the first tile is
            // reached by pressing down from the large view.
            this.firstPlayerView.setNextFocusRightId(R.id.third_player);
            this.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
        }

        if (this.firstChannel != null && this.secondChannel != null && this.fourthChannel != null && this.thirdChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);

            // Here the fourth tile reuses the right-hand slot that the third tile takes when the
            // third channel is present.
            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // The fourth tile is the right neighbour of the first in this branch, in place of the
            // third.
            this.firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }


        if (this.firstChannel != null && this.secondChannel != null && this.thirdChannel != null && this.fourthChannel != null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();
            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // Three tiles at 150, 450 and 750 cover 150..1050, exactly the large view's width with
            // no gaps.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // The third tile sits in the middle slot, and the fourth takes 750 on the right.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 750.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            // Down from the large view goes only to the first tile. The third and fourth tiles are
            // reached sideways from it, and up from them has no explicit target in this branch.
            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);
            // These links chain the bottom row as first ↔ third ↔ fourth.
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            this.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            this.firstPlayerView.setNextFocusRightId(R.id.third_player);
        }

        // Without the first channel, the third tile alone takes the centred 450 slot under the
        // large view.
        if (this.secondChannel != null && this.thirdChannel != null && this.firstChannel == null && this.fourthChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            // The first channel is absent here, so down from the large view targets the third tile
            // instead of the first.
            this.secondPlayerView.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }


        // Same layout as the branch above, with the fourth tile in the centred slot instead of the
        // third.
        if (this.secondChannel != null && this.fourthChannel != null && this.firstChannel == null && this.thirdChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            // Down goes to the fourth tile, the only small tile in this branch.
            this.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }


        // With the first channel absent, the third and fourth tiles take the two-tile slots at 300
        // and 600.
        if (this.secondChannel != null && this.thirdChannel != null && this.fourthChannel != null && this.firstChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density*16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams =(FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (900.0f*this.displayMetrics.density);
            playerViewParams.height = (int) (this.displayMetrics.density*506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams =(FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams =(FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            // The third tile is the entry point from the large view. The fourth tile is reached
            // from it with right, and both go up to the large view.
            this.secondPlayerView.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }

    }

    /**
     * Activity that shows up to four channels at once, each in a PlayerView inside its own
     * FrameLayout. In every layout this class sets, the second channel is the large main player and
     * the others sit as small tiles in a row below it.
     */
    // Lays out the player frames and focus order for the set of channels that are playing
    public final void updatePlayerLayout() {

        // Every branch needs secondChannel to be non-null, and the null checks make the branches
        // mutually exclusive, so at most one runs per call. If second is null, or second is the
        // only channel, nothing is resized or relinked.
        if(secondChannel!=null && firstChannel!=null&& thirdChannel==null && fourthChannel==null){
            // These casts hold only while each player frame's parent is a RelativeLayout and each
            // PlayerView's parent is a FrameLayout. Any other parent type throws
            // ClassCastException here.
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            // The main player spans 16 to 416 dp from the top. The tile row starts at 420 dp,
            // leaving a 4 dp gap. Change the main height and the tile topMargin together, or the
            // tiles will overlap the main player.
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);
            updateFocusHighlight();


            // The view gets the same size as its frame, so CENTER gravity adds no offset. The two
            // sizes have to change together.
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            // These ids only set where D-pad focus moves from each view; they do not change the
            // layout.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            // A single tile at 350 dp is centred under the main player: 350 + 200/2 = 450, and 150
            // + 600/2 = 450.
            params1.leftMargin = (int) (350 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

        }// this is for the case where we have 2 channels connected to us

        // With three channels the two tiles sit at 150 and 350 dp, starting at the main player's
        // left edge, not centred beneath it.
        if(firstChannel!=null && secondChannel!=null && thirdChannel!=null &&  fourthChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);


            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

            // Third Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);


            // Down from the main player goes to the first tile. Left and right move between the
            // two tiles.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);

        }// this is for the case where we have 3 channels connected to us
        // Same geometry as the first, second and third layout, but the fourth player takes the 350
        // dp tile slot that the third player uses there.
        if(firstChannel!=null && secondChannel!=null && fourthChannel!=null &&  thirdChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);


            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

            // fourth Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params4_);

            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // Focus moves right from first to fourth here, because the third slot is unused in
            // this case.
            firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.first_player);

        }
        // With all four channels the tiles at 150, 350 and 550 dp, each 200 wide, fill 150 to 750
        // dp. That is exactly the span of the 600 dp main player.
        if(firstChannel!=null && secondChannel!=null && thirdChannel!=null &&  fourthChannel!=null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);


            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

            // Third Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);
            // Fourth Player
            RelativeLayout.LayoutParams params5_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params5_.width = (int) (200  * displayMetrics.density);
            params5_.height = (int) (120 * displayMetrics.density);
            params5_.topMargin =  (int) (420 * displayMetrics.density);
            // The right edge of this tile is 550 + 200 = 750 dp, which matches the main player's
            // right edge.
            params5_.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params5_);

            FrameLayout.LayoutParams params6_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params6_.width = (int) (200  * displayMetrics.density);
            params6_.height = (int) (120 * displayMetrics.density);
            params6_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params6_);


            // Only the first tile links up to the main player. Left and right run along the row in
            // the order first, third, fourth.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);

        }

        // The first channel is absent, so the third player takes the centred 350 dp slot, the same
        // one a lone first tile uses.
        if(secondChannel!=null && thirdChannel!=null && firstChannel==null &&  fourthChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerFrame.setLayoutParams(params3);

            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Third Player

            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);


            // Down from the main player goes to the third tile because there is no first tile in
            // this case.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }// this is for the case where we have 2 channels connected to us(second and third)
        // The first and third channels are absent, so the fourth player takes the centred 350 dp
        // slot.
        if(secondChannel!=null && fourthChannel!=null && firstChannel==null &&  thirdChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);

            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Fourth  Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params4_);

            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

        }// this is for the case where we have 2 channels connected to us(second and fourth)

        // The first channel is absent, and the tiles sit at 150 dp (third) and 550 dp (fourth).
        // The 350 to 550 dp slot between them stays empty.
        if(secondChannel!=null && thirdChannel!=null && fourthChannel!=null &&  firstChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);

            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Third Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);

            // Fourth  Player
            RelativeLayout.LayoutParams params5_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params5_.width = (int) (200  * displayMetrics.density);
            params5_.height = (int) (120 * displayMetrics.density);
            params5_.topMargin =  (int) (420 * displayMetrics.density);
            params5_.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params5_);

            FrameLayout.LayoutParams params6_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params6_.width = (int) (200  * displayMetrics.density);
            params6_.height = (int) (120 * displayMetrics.density);
            params6_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params6_);

            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // Left and right link the two tiles directly, so focus skips the empty middle slot.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }// this is for the case where we have 3 channels connected to us(second third and fourth)

    }

    /**
     * Activity with up to four player slots beside the channel lists. Each slot has a ScreenPlayer, a
     * PlayerView and a FrameLayout.
     */
    /**
     * Back handling has two modes. While a player is highlighted, it restores all running players
     * and re-lays them out. Otherwise it may show the exit dialog. highlightPending is never
     * cleared here.
     */
    public final void handleBack() {

        if (highlightPending) {
            // Substitutes a fixed text because Log does not accept a null message.
            Log.e("full_screen", currentChannelId == null ? "No Message" : currentChannelId);

            // Show every active player again and make it focusable
            if (secondChannel != null) {
                secondPlayerFrame.setVisibility(View.VISIBLE);
                secondPlayerView.setVisibility(View.VISIBLE);
                secondPlayerFrame.setFocusable(true);
                secondPlayerView.setFocusable(true);
            }

            if (thirdChannel != null) {
                thirdPlayerFrame.setVisibility(View.VISIBLE);
                thirdPlayerView.setVisibility(View.VISIBLE);
                thirdPlayerFrame.setFocusable(true);
                thirdPlayerView.setFocusable(true);
            }

            if (firstChannel != null) {
                firstPlayerFrame.setVisibility(View.VISIBLE);
                firstPlayerView.setVisibility(View.VISIBLE);
                firstPlayerFrame.setFocusable(true);
                firstPlayerView.setFocusable(true);
            }
            if (fourthChannel != null) {
                fourthPlayerFrame.setVisibility(View.VISIBLE);
                fourthPlayerView.setVisibility(View.VISIBLE);
                fourthPlayerFrame.setFocusable(true);
                fourthPlayerView.setFocusable(true);
            }


            // Re-layout around the focused player, then schedule the follow-up task for the remaining slots
            if (firstPlayerView.hasFocus()) {

                // The layout is re-applied only when the current id is null, fails the
                // enlarge_screen check, or a non-null name fails it. The same test guards all four
                // slot branches.
                if (currentChannelId == null || !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        updatePlayerLayout2();
                    } else {
                        collapseLayout();
                    }
                }


                // Picks one of five task codes from which of the other three slots' Channel fields
                // are set. Codes 2–5 cover all three set or exactly one missing. Code 6 covers two
                // or more missing.
                if (activeFragment != null && playerFragmentTwo != null && fourthSlotController != null) {
                    // Handler() binds to the calling thread's looper, so the task runs on this
                    // thread about focusDelayMs later, after the layout change above has been
                    // applied.
                    new Handler().postDelayed(new ChannelPlayTask(this, 2), focusDelayMs);
                } else if (activeFragment != null && playerFragmentTwo != null && fourthSlotController == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 3), focusDelayMs);
                } else if (activeFragment != null && playerFragmentTwo == null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 4), focusDelayMs);
                } else if (activeFragment == null && playerFragmentTwo != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 5), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 6), focusDelayMs);
                }


            } else if (secondPlayerView.hasFocus()) {

                if (currentChannelId == null || !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        updatePlayerLayout3();
                    } else {
                        updatePlayerLayouts();
                    }
                }

                // This slot uses codes 7–11 and never looks at activeFragment. Each slot branch
                // skips a different one of the four Channel fields.
                if (currentProgram != null && playerFragmentTwo != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 7), focusDelayMs);
                } else if (currentProgram != null && playerFragmentTwo == null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 8), focusDelayMs);
                } else if (currentProgram != null && playerFragmentTwo != null && fourthSlotController == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 9), focusDelayMs);
                } else if (currentProgram == null && playerFragmentTwo != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 10), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 11), focusDelayMs);
                }

            } else if (thirdPlayerView.hasFocus()) {


                if (currentChannelId == null || !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        updateLayout2();
                    } else {
                        applyLayout();
                    }
                }

                // This slot uses codes 12–16 and never looks at playerFragmentTwo.
                if (currentProgram != null && activeFragment != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 12), focusDelayMs);
                } else if (currentProgram != null && activeFragment != null && fourthSlotController == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 13), focusDelayMs);
                } else if (currentProgram != null && activeFragment == null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 14), focusDelayMs);
                } else if (currentProgram == null && activeFragment != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 15), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 16), focusDelayMs);
                }


            } else if (fourthPlayerView.hasFocus()) {


                if (currentChannelId == null || !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CodeModeTable.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        applyFourthLayout();
                    } else {
                        layoutPlayerGrid();
                    }
                }


                // This slot uses codes 17–21 and never looks at fourthSlotController.
                if (currentProgram != null && activeFragment != null && playerFragmentTwo != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 17), focusDelayMs);
                } else if (currentProgram != null && activeFragment != null && playerFragmentTwo == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 18), focusDelayMs);
                } else if (currentProgram != null && activeFragment == null && playerFragmentTwo != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 19), focusDelayMs);
                } else if (currentProgram == null && activeFragment != null && playerFragmentTwo != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 20), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 21), focusDelayMs);
                }


            }

            // This block runs after the focus branch, so a match here applies a second layout on
            // top of the first. The id is tested before the name at each level, and the first
            // match in the order first, second, third, fourth wins. Comparison ignores case.
            if (currentChannelId == null ||
                    !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) {

                if (currentName == null ||
                        !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) {

                    if (currentChannelId == null ||
                            !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) {
                        if (currentName == null ||
                                !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) {

                            if (currentChannelId == null ||
                                    !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) {
                                if (currentName == null ||
                                        !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) {

                                    if (currentChannelId == null ||
                                            !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth))) {
                                        if (currentName == null ||
                                                !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth))) {
                                            // Neither id nor name matches any of the four names,
                                            // so no further layout is applied.
                                            return;
                                        }
                                    }

                                    if (AppConfig.isTv) {
                                        // Reached only on a match with enlarge_screen_fourth.
                                        applyDefaultLayout();
                                    } else {
                                        layoutPlayers();

                                    }
                                    return;

                                }

                            }
                            if (AppConfig.isTv) {
                                // Reached only on a match with enlarge_screen_third.
                                applyMultiScreenLayout();
                            } else {
                                arrangePlayers();
                            }
                            return;
                        }
                    }

                    if (AppConfig.isTv) {
                        // Reached only on a match with enlarge_screen_second.
                        updatePlayerLayout();
                    } else {
                        applyCompactLayout();
                    }
                    return;
                }
            }

            // Reached only when the id or the name matches enlarge_screen_first.
            if (AppConfig.isTv) {
                applyPlayerLayout();
            } else {
                updateLayout();
            }
        } else {

            try {
                // A set focusHandled swallows exactly one back press and is cleared by it. No
                // dialog is shown and exitArmed is left as is.
                if (focusHandled) {
                    focusHandled = false;
                } else {

                    // Ask before leaving when no player is running or the exit was not armed
                    if (firstChannel == null && secondChannel == null && thirdChannel == null && fourthChannel == null || !exitArmed) {
                        final Dialog dialog = new Dialog(channels_list_for_multiscreen.this);

                        View dialogView;

                        if (AppConfig.isTv) {
                            dialogView = getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog_tv, null);

                        } else {
                            dialogView = getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog, null);

                        }


                        Button ok = (Button) dialogView.findViewById(R.id.exit_ok_button);
                        Button cancel = (Button) dialogView.findViewById(R.id.exit_cancel_button);


                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);


                        // Each dialog step has its own try block, so a failure while styling or
                        // sizing the window still lets show() run.
                        try {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }


                        // Listener code 0 is bound to the OK button and code 1 to Cancel. The
                        // dialog is passed along with the code.
                        ok.setOnClickListener(new ChannelListClickListener(this, dialog, 0));

                        cancel.setOnClickListener(new ChannelListClickListener(this, dialog, 1));

                        try {
                            DisplayMetrics metrics = getResources().getDisplayMetrics();
                            int deviceWidth = metrics.widthPixels;
                            int deviceHeight = metrics.heightPixels;
                            deviceWidth = deviceWidth * 1;
                            deviceHeight = deviceHeight * 1;
                            // Sizes the dialog window to the full display width and height in
                            // pixels.
                            dialog.getWindow().setLayout(deviceWidth, deviceHeight);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        try {
                            dialog.show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        exitArmed = false;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
    * Activity with up to four player slots. Each slot is a ScreenPlayer, the PlayerView that shows
    * it and the FrameLayout that wraps the view. The slots map in order to the ids first_player to
    * fourth_player, which collapseLayout uses for D-pad focus links.
    */
 /*
  * Sizes and places the frame and view of every player whose channel is set,
  * and links the D-pad focus between the visible players.
  */
 public final void collapseLayout() {
    // Each test below names all four channels, so at most one branch runs per call. The eight
    // branches cover every mix in which firstChannel is set. When firstChannel is null, no branch
    // runs and no view is changed. Sizes are in dp: at density 2.0, 636 x 358 dp becomes 1272 x
    // 716 px.
    if (firstChannel != null && secondChannel==null && thirdChannel==null  && fourthChannel==null) {

        // DESIRED SIZES

        //////////FIRST FRAME /////////
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        // The (int) cast truncates. At density 1.5, 636 dp gives 954 px and 358 dp gives 537 px,
        // while a 3 dp margin gives 4 px, not 4.5.
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
       // position on the screen
        fpf.leftMargin= (int) (330f * displayMetrics.density);
        // A lone player spans 330 to 966 dp across and 180 to 538 dp down.
        fpf.topMargin= (int) (180f * displayMetrics.density);
        // Changing the params object alone does not trigger a new layout. setLayoutParams is what
        // applies it.
        firstPlayerFrame.setLayoutParams(fpf);
        // Only one of the two runs per call: either the highlight background is set and the flag
        // is cleared, or focus is requested.
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }
        // The view gets the same size as its frame and is centred, so it fills the frame exactly.
        // This cast assumes the view's parent is a FrameLayout.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

    }
    // Two players side by side in one row at 180 dp from the top. The left one spans 2 to 638 dp
    // and the right one 640 to 1276 dp, leaving a 2 dp gap between them.
    if (secondChannel != null && firstChannel != null && thirdChannel==null  && fourthChannel==null) {

        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (180f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

        // Focus links are only ever set in this method, never cleared. A link set by an earlier
        // call stays on the view after the channel mix changes.
        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);

        ///////////////SECOND FRAME - VIEW  into the right position ////////////////
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();

        sp.width = (int) (636f * displayMetrics.density);
        sp.height = (int) (358f * displayMetrics.density);
        sp.topMargin= (int) (180f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        /////////////SECOND FRAME -VIEW-position inside frame/////////////////

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

    }
    // Three players: two on top and the third alone below. The top row spans 3 to 361 dp down and
    // the bottom row 362 to 720 dp, leaving a 1 dp gap. The fourth frame is not touched in this
    // branch.
    if (firstChannel != null && secondChannel != null  && thirdChannel !=null  &&  fourthChannel==null) {
        //TOP LEFT
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);

        /////////////FIRST FRAME -VIEW-position inside frame/////////////////
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //SECOND PLAYER TOP RIGHT
        //set the size first
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
        sp.width = (int) (636f * displayMetrics.density);
        sp.height =(int) (358f * displayMetrics.density);
        sp.topMargin= (int) (3f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        /////////////SECOND FRAME RIGHT VIEW -position inside frame/////////////////
        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

        //THIRD PLAYER BELOW
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        // A left margin of 300 dp puts the third player at 300 to 936 dp across, between the two
        // top columns.
        thp.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        thirdPlayerFrame.setLayoutParams(thp);

        /////////////THIRD FRAME BOTTOM MIDDLE/////////////////
        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);

        //D-PAD NAVIGATION
        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);
        // Up from the lower player always goes to the first player, while down from either top
        // player reaches the lower one.
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        secondPlayerView.setNextFocusDownId(R.id.third_player);

    }
    // Same layout as the three-player case with third, but here the fourth slot takes the lower
    // centred place and the third frame keeps whatever params it had before.
    if (firstChannel != null && secondChannel != null && fourthChannel != null  && thirdChannel ==null ) {
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //SECOND PLAYER TOP RIGHT
        //set the size first
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
        sp.width = (int) (636f * displayMetrics.density);
        sp.height =(int) (358f * displayMetrics.density);
        sp.topMargin= (int) (3f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

        //FOURTH PLAYER BELOW MIDDLE
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        froa.topMargin= (int) (362f * displayMetrics.density);
        // Same 300 dp margin as the lone lower player in the other branches, spanning 300 to 936
        // dp.
        froa.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        fourthPlayerFrame.setLayoutParams(froa);

        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        firstPlayerView.setNextFocusDownId(R.id.fourth_player);
        secondPlayerView.setNextFocusDownId(R.id.fourth_player);
    }
    // Full 2 x 2 grid. The columns start at 2 and 640 dp and the rows at 3 and 362 dp, so each
    // player is 636 x 358 dp with a 2 dp column gap and a 1 dp row gap.
    if (firstChannel!= null && secondChannel!= null && thirdChannel!= null  && fourthChannel!= null ) {

        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

        if (highlightPending) {
             highlightPending = false;
             Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
             firstPlayerView.setBackground(drawable);
             } else {
             firstPlayerView.requestFocus();
             }

        //SECOND PLAYER TOP RIGHT
        //set the size first
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
        sp.width = (int) (636f * displayMetrics.density);
        sp.height =(int) (358f * displayMetrics.density);
        sp.topMargin= (int) (3f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

        //THIRD PLAYER BELOW LEFT
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        // Third takes the bottom-left cell here, unlike the three-player branches where it is
        // centred at 300 dp.
        thp.leftMargin= (int) (2f * displayMetrics.density);
        thirdPlayerFrame.setLayoutParams(thp);

        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);

        //FOURTH PLAYER BELOW RIGHT
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        froa.topMargin= (int) (362f * displayMetrics.density);
        froa.leftMargin= (int) (640f * displayMetrics.density);
        fourthPlayerFrame.setLayoutParams(froa);

        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        // Links follow the grid. Left and right move within a row, up and down within a column.
        // Diagonal moves have no explicit link.
        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.second_player);
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        secondPlayerView.setNextFocusDownId(R.id.fourth_player);

    }

    // First and third stacked in one column at 300 dp, so both span 300 to 936 dp across. The
    // second and fourth frames are left as they were.
    if (firstChannel!= null && thirdChannel!= null && secondChannel==null && fourthChannel==null) {
        ///////////FIRST FRAME //////////
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (300f * displayMetrics.density); // centre on the screen
        firstPlayerFrame.setLayoutParams(fpf);
        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp2);
        firstPlayerView.setFocusable(true);

        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }
        //THIRD PLAYER BELOW MIDDLE
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        thp.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        thirdPlayerFrame.setLayoutParams(thp);

        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);
        // Only the vertical pair is linked, since no other player is laid out in this mix.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
    }
    // Same stacked column as first with third, with the fourth slot as the lower player.
    if (firstChannel!= null && fourthChannel!= null && secondChannel==null  && thirdChannel==null ){
        ///////////FIRST FRAME //////////
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (300f * displayMetrics.density); // centre on the screen
        firstPlayerFrame.setLayoutParams(fpf);
        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp2);
        firstPlayerView.setFocusable(true);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //FOURTH PLAYER BELOW MIDDLE
        //set the size first
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        //position on the screen
        froa.topMargin= (int) (362f * displayMetrics.density);
        froa.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        fourthPlayerFrame.setLayoutParams(froa);

        /////////////FOURTH FRAME -VIEW-position inside frame/////////////////
        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        firstPlayerView.setNextFocusDownId(R.id.fourth_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
    }
    // First alone on top at 300 dp, with third and fourth in the bottom row at 2 and 640 dp. The
    // top player therefore sits over the gap between the two lower ones.
    if (firstChannel!= null && thirdChannel!= null && fourthChannel!= null  && secondChannel==null ){


        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (300f * displayMetrics.density); // centre on the screen
        firstPlayerFrame.setLayoutParams(fpf);

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp2);
        firstPlayerView.setFocusable(true);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //THIRD PLAYER BELOW LEFT
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        thp.leftMargin= (int) (2f * displayMetrics.density);
        thirdPlayerFrame.setLayoutParams(thp);

        //VIEW
        //set the size first
        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);


        //FOURTH PLAYER BELOW RIGHT
        //set the size first
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        froa.topMargin= (int) (362f * displayMetrics.density);
        froa.leftMargin= (int) (640f * displayMetrics.density);
        fourthPlayerFrame.setLayoutParams(froa);

        /////////////FOURTH FRAME -VIEW-position inside frame/////////////////
        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        // Down from the first player goes only to third. Up from both lower players returns to
        // first, and left and right move between the two lower players.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);

    }
}

    /**
     * Activity that lays out up to four players at fixed dp positions, one per ScreenPlayer field, and
     * links D-pad focus between them. A non-null player field is what marks its channel as shown in
     * the layout below.
     */
    // ========================== LAYOUT MANAGEMENT ==========================

    // Handles layout updates based on which channels are set
    public final void updatePlayerLayout2() {
        // Every branch requires firstChannel. The eight conditions cover each mix of the other
        // three being set or null, so exactly one branch runs when firstChannel is set. None runs
        // when it is null, and all views keep their previous size, position and focus links.
        if (firstChannel != null && secondChannel == null && thirdChannel == null && fourthChannel == null) {
            // one selected channel: only first under top1
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Sizes and margins are dp scaled by displayMetrics.density and truncated by the int
            // cast. At density 1.5 the height is 265 * 1.5 = 397.5, stored as 397 px.
            // displayMetrics must be filled from the display before this runs: a newly constructed
            // DisplayMetrics has density 0, which makes every size and margin 0.
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (130 * displayMetrics.density);
            // The params object is edited in place. Passing it back through setLayoutParams is
            // what requests a new layout so the new size and margins take effect.
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            // highlight once instead of taking focus
            if (highlightChannel) {
                // The flag is cleared on first use, so the next call with the same channels
                // requests focus instead of highlighting. On the highlighting call, focus stays
                // wherever it already was.
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }

            // These casts require each player view's parent to be a FrameLayout, and the casts on
            // the frames above require their parent to be a RelativeLayout. Any other parent
            // throws ClassCastException.
            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);


            firstPlayerView.setFocusable(true);

        }
        // First and second side by side on the middle row (top 130), first at left 2 and second at
        // left 480.
        if (secondChannel != null && firstChannel != null && thirdChannel == null && fourthChannel == null) {
            // Two channels: top1 x top2

            // first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (130 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            //first
            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);



            // Only left/right links are set for this pair. Up/down are left to the system or to
            // links from an earlier layout.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (130 * displayMetrics.density);
            // The second column starts at 480 dp, while the first tile spans 2 to 482 dp (2 +
            // 480).
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);

            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);

        }
        // First and second fill the top row. Third sits alone on the bottom row at left 280,
        // spanning 280 to 760 dp, across both columns.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            // three channels: first, second, third

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            // The top row spans 3 to 268 dp (3 + 265), so the bottom row at 270 dp starts 2 dp
            // below it.
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);
            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);


            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Down from either top tile goes to the single bottom tile. Up from the bottom tile
            // always goes to first.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);

        }
        // Same shape as the branch above, with fourth's frame and view filling the bottom slot.
        // The local names below still say third but hold fourth's params.
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            // three channels: first, second, fourth

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);
            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);


            //fourth
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // Full 2x2 grid: first and second on the top row, third and fourth below them in the same
        // columns.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            // four channels

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);
            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);

            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);

            //four
            RelativeLayout.LayoutParams fourthFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameParams.width = (int) (480 * displayMetrics.density);
            fourthFrameParams.height = (int) (265 * displayMetrics.density);
            fourthFrameParams.topMargin = (int) (270 * displayMetrics.density);
            fourthFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthFrameParams);
            FrameLayout.LayoutParams thirdParams2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams2.width = (int) (480 * displayMetrics.density);
            thirdParams2.height = (int) (265 * displayMetrics.density);
            thirdParams2.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams2);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            // The links form a full grid: left/right within each row, and up/down within each
            // column.
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);

        }
        // First and third stacked in a single column at left 280, at top 3 and top 270.
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            // two channels: first, third

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);

            // تحديد جيران للتنقّل

            firstPlayerView.setNextFocusDownId(R.id.third_player);

            // Only the vertical link between the two stacked tiles is set.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Same single-column layout as the branch above, with fourth in the bottom slot.
        if (firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null) {
            // two channels: first, fourth

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //four
            RelativeLayout.LayoutParams fourthFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameParams.width = (int) (480 * displayMetrics.density);
            fourthFrameParams.height = (int) (265 * displayMetrics.density);
            fourthFrameParams.topMargin = (int) (270 * displayMetrics.density);
            fourthFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthFrameParams);
            FrameLayout.LayoutParams thirdParams2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams2.width = (int) (480 * displayMetrics.density);
            thirdParams2.height = (int) (265 * displayMetrics.density);
            thirdParams2.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams2);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);

            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // First sits alone on the top row at left 280. Third and fourth share the bottom row at
        // left 2 and 480.
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            // three channels: first, third, fourth

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);


            //four
            RelativeLayout.LayoutParams fourthFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameParams.width = (int) (480 * displayMetrics.density);
            fourthFrameParams.height = (int) (265 * displayMetrics.density);
            fourthFrameParams.topMargin = (int) (270 * displayMetrics.density);
            fourthFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthFrameParams);
            FrameLayout.LayoutParams thirdParams2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams2.width = (int) (480 * displayMetrics.density);
            thirdParams2.height = (int) (265 * displayMetrics.density);
            thirdParams2.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams2);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            // Up from either bottom tile goes to first. Down from first always lands on third,
            // never on fourth.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }
    }

    /**
     * Activity that lays out up to four video players, each PlayerView inside its own FrameLayout,
     * with slots named first to fourth.
     */
    // Sizes, positions and focus order of the player frames depend on which channels are set
    public final void updatePlayerLayouts(){
        // The branch conditions test all four channels, and no two of them can be true together,
        // so at most one branch runs per call. Every branch needs secondChannel to be set. Any
        // other mix matches nothing and leaves every frame, focus link and highlightPending as
        // they were. Examples are all four null, only the first set, or the first with the third
        // or fourth but no second.
        if (firstChannel == null && secondChannel != null && thirdChannel == null && fourthChannel == null) {
            // Frame params are cast to RelativeLayout.LayoutParams, so each frame must be a direct
            // child of a RelativeLayout; under any other parent the cast throws
            // ClassCastException. Player view params are likewise cast to
            // FrameLayout.LayoutParams, so each player view must sit directly inside its frame.
            ViewGroup.LayoutParams sozlemeler2 = secondPlayerFrame.getLayoutParams();
            // Sizes are in dp times density, truncated toward zero by the int cast. At density 2.0
            // a player is 1272 x 716 px. At 1.5 it is 954 x 537 px, and a 2 dp margin becomes 3
            // px.
            sozlemeler2.width = (int) (636 * displayMetrics.density);
            sozlemeler2.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).leftMargin = (int) (330 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).topMargin = (int) (180 * displayMetrics.density);
            // The params object is edited in place. setLayoutParams is what requests a new layout,
            // so without it the old size and position can stay on screen until something else
            // triggers a layout.
            secondPlayerFrame.setLayoutParams(sozlemeler2);
            // highlightPending is used up here. When it is set, the second view gets the highlight
            // drawable and no focus request, and the flag is cleared so the next call requests
            // focus instead. Every branch repeats this step on secondPlayerView.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                // In the single-player layout, focus goes to the only visible view; this call
                // comes before the view is resized and made focusable below.
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams video2 = secondPlayerView.getLayoutParams();
            video2.width = (int) (636 * displayMetrics.density);
            video2.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video2).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video2);
            secondPlayerView.setFocusable(true);
        }
        // Two players side by side in a middle row, both at top 180 dp. The first is at left 2 dp
        // and ends at 638 dp, leaving a 2 dp gap before the second at 640 dp, whose right edge is
        // 640 + 636 = 1276 dp.
        if (secondChannel != null && firstChannel != null && thirdChannel == null && fourthChannel == null) {
            ViewGroup.LayoutParams sozlemeler3 = firstPlayerFrame.getLayoutParams();
            sozlemeler3.width = (int) (636 * displayMetrics.density);
            sozlemeler3.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler3).leftMargin = (int) (2 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler3).topMargin = (int) (180 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(sozlemeler3);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams video4 = firstPlayerView.getLayoutParams();
            video4.width = (int) (636 * displayMetrics.density);
            video4.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video4).gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(video4);
            firstPlayerView.setFocusable(true);
            // Left and right links pair the two views so the D-pad moves between them directly.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            ViewGroup.LayoutParams sozlemeler2 = secondPlayerFrame.getLayoutParams();
            sozlemeler2.width = (int) (636 * displayMetrics.density);
            sozlemeler2.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).topMargin = (int) (180 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(sozlemeler2);
            ViewGroup.LayoutParams video2 = secondPlayerView.getLayoutParams();
            video2.width = (int) (636 * displayMetrics.density);
            video2.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video2).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video2);
        }
        // The grid has two rows, at top 3 dp and top 362 dp. The top row ends at 3 + 358 = 361 dp,
        // one dp above the bottom row, which ends at 720 dp. The lone bottom player goes at left
        // 300 dp, so it spans 300 to 936 dp under the gap between the two top players.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            ViewGroup.LayoutParams sozlemeler5 = firstPlayerFrame.getLayoutParams();
            sozlemeler5.width = (int) (636 * displayMetrics.density);
            sozlemeler5.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(sozlemeler5);
            ViewGroup.LayoutParams video5 = firstPlayerView.getLayoutParams();
            video5.width = (int) (636 * displayMetrics.density);
            video5.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video5).gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(video5);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams sozlemeler2 = secondPlayerFrame.getLayoutParams();
            sozlemeler2.width = (int) (636 * displayMetrics.density);
            sozlemeler2.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(sozlemeler2);
            ViewGroup.LayoutParams video3 = secondPlayerView.getLayoutParams();
            video3.width = (int) (636 * displayMetrics.density);
            video3.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video3).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video3);
            ViewGroup.LayoutParams sozlemeler4 = thirdPlayerFrame.getLayoutParams();
            sozlemeler4.width = (int) (636 * displayMetrics.density);
            sozlemeler4.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(sozlemeler4);
            ViewGroup.LayoutParams video4 = thirdPlayerView.getLayoutParams();
            video4.width = (int) (636 * displayMetrics.density);
            video4.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video4).gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(video4);
            // Down from either top player lands on the third player, but up from the third goes
            // only to the first.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);

        }
        // Same geometry as the three-player case above, with the fourth frame taking the single
        // bottom slot at left 300 dp.
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            ViewGroup.LayoutParams sozlemeler5 = firstPlayerFrame.getLayoutParams();
            sozlemeler5.width = (int) (636 * displayMetrics.density);
            sozlemeler5.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(sozlemeler5);
            ViewGroup.LayoutParams video5 = firstPlayerView.getLayoutParams();
            video5.width = (int) (636 * displayMetrics.density);
            video5.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video5).gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(video5);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams sozlemeler2 = secondPlayerFrame.getLayoutParams();
            sozlemeler2.width = (int) (636 * displayMetrics.density);
            sozlemeler2.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(sozlemeler2);
            ViewGroup.LayoutParams video3 = secondPlayerView.getLayoutParams();
            video3.width = (int) (636 * displayMetrics.density);
            video3.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video3).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video3);
            ViewGroup.LayoutParams sozlemeler4 = fourthPlayerFrame.getLayoutParams();
            sozlemeler4.width = (int) (636 * displayMetrics.density);
            sozlemeler4.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).leftMargin = (int) (300 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(sozlemeler4);
            ViewGroup.LayoutParams video4 = fourthPlayerView.getLayoutParams();
            video4.width = (int) (636 * displayMetrics.density);
            video4.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video4).gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(video4);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            // Down from either top player lands on the fourth; up from the fourth goes only to the
            // first.
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // Full 2 x 2 grid: columns at left 2 and 640 dp, rows at top 3 and 362 dp. Focus is linked
        // across each row and down each column.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            ViewGroup.LayoutParams sozlemeler5 = firstPlayerFrame.getLayoutParams();
            sozlemeler5.width = (int) (636 * displayMetrics.density);
            sozlemeler5.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(sozlemeler5);
            ViewGroup.LayoutParams video5 = firstPlayerView.getLayoutParams();
            video5.width = (int) (636 * displayMetrics.density);
            video5.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video5).gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(video5);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams sozlemeler2 = secondPlayerFrame.getLayoutParams();
            sozlemeler2.width = (int) (636 * displayMetrics.density);
            sozlemeler2.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(sozlemeler2);
            ViewGroup.LayoutParams video3 = secondPlayerView.getLayoutParams();
            video3.width = (int) (636 * displayMetrics.density);
            video3.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video3).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video3);
            ViewGroup.LayoutParams sozlemeler4 = thirdPlayerFrame.getLayoutParams();
            sozlemeler4.width = (int) (636 * displayMetrics.density);
            sozlemeler4.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(sozlemeler4);
            ViewGroup.LayoutParams video4 = thirdPlayerView.getLayoutParams();
            video4.width = (int) (636 * displayMetrics.density);
            video4.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video4).gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(video4);
            ViewGroup.LayoutParams sozlemeler7 = fourthPlayerFrame.getLayoutParams();
            sozlemeler7.width = (int) (636 * displayMetrics.density);
            sozlemeler7.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler7).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler7).leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(sozlemeler7);
            ViewGroup.LayoutParams video7 = fourthPlayerView.getLayoutParams();
            video7.width = (int) (636 * displayMetrics.density);
            video7.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video7).gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(video7);
            // Horizontal links run within each row, vertical links within each column, so each
            // view has a neighbour in every direction the grid allows.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // With no first channel, the second player moves to left 300 dp in the top row, and the
        // other occupied frame sits under it at the same left margin, forming one column.
        if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {
            ViewGroup.LayoutParams sozlemeler = secondPlayerFrame.getLayoutParams();
            sozlemeler.width = (int) (636 * displayMetrics.density);
            sozlemeler.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler).leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(sozlemeler);
            ViewGroup.LayoutParams video = secondPlayerView.getLayoutParams();
            video.width = (int) (636 * displayMetrics.density);
            video.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams sozlemeler2 = thirdPlayerFrame.getLayoutParams();
            sozlemeler2.width = (int) (636 * displayMetrics.density);
            sozlemeler2.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(sozlemeler2);
            ViewGroup.LayoutParams video2 = thirdPlayerView.getLayoutParams();
            video2.width = (int) (636 * displayMetrics.density);
            video2.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video2).gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(video2);
            // Only vertical links are set, since this layout has a single column.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }
        // Same single-column geometry as the branch above, with the fourth frame below the second.
        if (secondChannel != null && fourthChannel != null && firstChannel == null && thirdChannel == null) {
            ViewGroup.LayoutParams sozlemeler = secondPlayerFrame.getLayoutParams();
            sozlemeler.width = (int) (636 * displayMetrics.density);
            sozlemeler.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler).leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(sozlemeler);
            ViewGroup.LayoutParams video = secondPlayerView.getLayoutParams();
            video.width = (int) (636 * displayMetrics.density);
            video.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams sozlemeler2 = fourthPlayerFrame.getLayoutParams();
            sozlemeler2.width = (int) (636 * displayMetrics.density);
            sozlemeler2.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler2).leftMargin = (int) (300 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(sozlemeler2);
            ViewGroup.LayoutParams video2 = fourthPlayerView.getLayoutParams();
            video2.width = (int) (636 * displayMetrics.density);
            video2.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video2).gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(video2);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // The second player stays alone on top at left 300 dp, while the third and fourth fill the
        // bottom row at 2 and 640 dp. Up from either bottom view goes to the second.
        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
            ViewGroup.LayoutParams sozlemeler4 = secondPlayerFrame.getLayoutParams();
            sozlemeler4.width = (int) (636 * displayMetrics.density);
            sozlemeler4.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).topMargin = (int) (3 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler4).leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(sozlemeler4);
            ViewGroup.LayoutParams video4 = secondPlayerView.getLayoutParams();
            video4.width = (int) (636 * displayMetrics.density);
            video4.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video4).gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(video4);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(secondPlayerView,channels_list_for_multiscreen.this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            }else {
                secondPlayerView.requestFocus();
            }
            ViewGroup.LayoutParams sozlemeler5 = thirdPlayerFrame.getLayoutParams();
            sozlemeler5.width = (int) (636 * displayMetrics.density);
            sozlemeler5.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler5).leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(sozlemeler5);
            ViewGroup.LayoutParams video5 = thirdPlayerView.getLayoutParams();
            video5.width = (int) (636 * displayMetrics.density);
            video5.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video5).gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(video5);
            ViewGroup.LayoutParams sozlemeler3 = fourthPlayerFrame.getLayoutParams();
            sozlemeler3.width = (int) (636 * displayMetrics.density);
            sozlemeler3.height = (int) (358 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler3).topMargin = (int) (362 * displayMetrics.density);
            ((RelativeLayout.LayoutParams) sozlemeler3).leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(sozlemeler3);
            ViewGroup.LayoutParams video3 = fourthPlayerView.getLayoutParams();
            video3.width = (int) (636 * displayMetrics.density);
            video3.height = (int) (358 * displayMetrics.density);
            ((FrameLayout.LayoutParams) video3).gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(video3);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Activity that lays out up to four player tiles on one screen. Which tiles are placed depends on
     * which of the four channels are non-null; a tile whose channel is null is left as it was by
     * updatePlayerLayout3.
     */
    // Positions the player frames and sets focus navigation for each combination of active channels.
    public final void updatePlayerLayout3() {


        // Each condition tests all four channels, so the eight branches are mutually exclusive and
        // at most one runs per call. Any combination not listed falls through with no change,
        // including every one where secondChannel is null.
        if (firstChannel == null && secondChannel != null && thirdChannel == null && fourthChannel == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            // A single tile is 480 by 265 dp, placed 280 dp from the left and 130 dp from the top.
            // The two-tile row below keeps the same 130 dp top margin.
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            layoutParams.topMargin = (int) (130 * displayMetrics.density);
            // The params object is changed in place. Calling setLayoutParams is what makes the
            // view lay out again, so this call must come after the changes.
            secondPlayerFrame.setLayoutParams(layoutParams);

            // Highlighting and requesting focus are alternatives here. While the flag is set the
            // view gets the highlight background but focus does not move. Nothing in this method
            // removes that background afterwards.
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            // The player view gets the same size as its frame and is centred, so it fills the
            // frame exactly.
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);

            secondPlayerView.setFocusable(true);
        }

        // Two tiles side by side, both 130 dp from the top. The first column starts at 2 dp and
        // the second at 480 dp.
        if (secondChannel != null && firstChannel != null && thirdChannel == null && fourthChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstLayoutParams.width = (int) (480 * displayMetrics.density);
            firstLayoutParams.height = (int) (265 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstLayoutParams);

            // In every branch the highlight or focus goes to the second view, even when the first
            // tile is present and further left.
            if(highlightPending) {

                highlightPending = false;

                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);

            firstPlayerView.setFocusable(true);
            // Links are set by view id, so they only work if the player views carry the ids
            // first_player, second_player, third_player and fourth_player.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (130 * displayMetrics.density);
            layoutParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);
        }

        // Three tiles. The first and second form the top row (top 3 dp, left 2 and 480 dp). The
        // third sits alone on the bottom row (top 270 dp) at left 280 dp. The top row ends at 3 +
        // 265 = 268 dp, so the bottom row starts 2 dp below it.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstLayoutParams.width = (int) (480 * displayMetrics.density);
            firstLayoutParams.height = (int) (265 * displayMetrics.density);
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstLayoutParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);

            firstPlayerView.setFocusable(true);

            if(highlightPending) {

                highlightPending = false;

                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);

            RelativeLayout.LayoutParams thirdlayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdlayoutParams.width = (int) (480 * displayMetrics.density);
            thirdlayoutParams.height = (int) (265 * displayMetrics.density);
            thirdlayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdlayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdlayoutParams);

            FrameLayout.LayoutParams thirdDParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdDParams.width = (int) (480 * displayMetrics.density);
            thirdDParams.height = (int) (265 * displayMetrics.density);
            thirdDParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdDParams);


            // Only links between tiles shown in this layout are set. Links a view received in an
            // earlier call are not reset here.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            // Up from the lone bottom tile always goes to the first tile, while down from either
            // top tile reaches it.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }

        // Same placement as the three-tile layout above, but the fourth view takes the bottom slot
        // instead of the third. The focus links point to fourth_player accordingly.
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstLayoutParams.width = (int) (480 * displayMetrics.density);
            firstLayoutParams.height = (int) (265 * displayMetrics.density);
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstLayoutParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);

            firstPlayerView.setFocusable(true);

            if(highlightPending) {

                highlightPending = false;

                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.width = (int) (480 * displayMetrics.density);
            fourthLayoutParams.height = (int) (265 * displayMetrics.density);
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthLayoutParams);

            FrameLayout.LayoutParams forthDParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            forthDParams.width = (int) (480 * displayMetrics.density);
            forthDParams.height = (int) (265 * displayMetrics.density);
            forthDParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(forthDParams);

            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }

        // Two-by-two grid with columns at 2 and 480 dp and rows at 3 and 270 dp. At density 2.0
        // the bottom row starts at 540 px and the right column at 960 px.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {

            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstLayoutParams.width = (int) (480 * displayMetrics.density);
            firstLayoutParams.height = (int) (265 * displayMetrics.density);
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstLayoutParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);

            firstPlayerView.setFocusable(true);

            if(highlightPending) {

                highlightPending = false;

                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);

            RelativeLayout.LayoutParams thirdlayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdlayoutParams.width = (int) (480 * displayMetrics.density);
            thirdlayoutParams.height = (int) (265 * displayMetrics.density);
            thirdlayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdlayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdlayoutParams);

            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.width = (int) (480 * displayMetrics.density);
            fourthLayoutParams.height = (int) (265 * displayMetrics.density);
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthLayoutParams);

            FrameLayout.LayoutParams forthPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            forthPlayerViewParams.width = (int) (480 * displayMetrics.density);
            forthPlayerViewParams.height = (int) (265 * displayMetrics.density);
            forthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(forthPlayerViewParams);

            // Each tile links to its horizontal and vertical neighbour, so the D-pad can move
            // around the grid in both directions.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);

        }

        // Vertical pair: the second tile is on top at left 300 dp and the third is below at left
        // 280 dp. The top tile sits at 3 dp here, not at the 130 dp used when it is alone.
        if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);

            secondPlayerView.setFocusable(true);

            if(highlightPending) {

                highlightPending = false;

                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * displayMetrics.density);
            thirdLayoutParams.height = (int) (265 * displayMetrics.density);
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdLayoutParams);

            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

            // Only vertical links are needed, as each row holds one tile.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }


        // Same vertical pair with the fourth view below. Here the top tile uses left 280 dp,
        // matching the bottom one.
        if (secondChannel != null && fourthChannel != null && firstChannel == null && thirdChannel == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);

            secondPlayerView.setFocusable(true);

            if(highlightPending) {

                highlightPending = false;

                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.width = (int) (480 * displayMetrics.density);
            fourthLayoutParams.height = (int) (265 * displayMetrics.density);
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthLayoutParams);

            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

        }

        // The second tile sits alone on top at left 300 dp. The third and fourth share the bottom
        // row at 2 and 480 dp.
        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams playerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            playerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            playerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            playerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerViewLayoutParams);

            secondPlayerView.setFocusable(true);

            if(highlightPending) {

                highlightPending = false;

                Drawable highlight = KeyBinder.loadDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * displayMetrics.density);
            thirdLayoutParams.height = (int) (265 * displayMetrics.density);
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdLayoutParams);

            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.width = (int) (480 * displayMetrics.density);
            fourthLayoutParams.height = (int) (265 * displayMetrics.density);
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthLayoutParams);

            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

            // Up from either bottom tile goes to the second tile, while down from the second goes
            // only to the third.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }
    }

    /**
     * Shows up to four channels at once in fixed 636 x 358 dp tiles and lets the D-pad move between
     * them.
     */
    // Positions and sizes the player frames for the current combination of active channels
    // and wires D-pad focus navigation between them.
    public final void applyLayout() {
        // The branches test exact null patterns, so at most one runs per call. Every branch needs
        // thirdChannel, so if it is null no frame is moved and no focus is requested. The same
        // holds for any combination not listed, such as first and second alone.
        if (firstChannel == null && secondChannel == null && thirdChannel != null && fourthChannel == null) {
            // The frame must be a direct child of a RelativeLayout, or this cast throws
            // ClassCastException. The player views below must likewise sit inside a FrameLayout.
            ViewGroup.LayoutParams lp = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            // Sizes are in dp and scaled by density. The int cast truncates, so at density 1.5 the
            // frame is 954 x 537 px. A single tile spans 330..966 across and 180..538 down, which
            // centres it on a 1296 x 718 dp area around the 2x2 grid.
            rp.width = (int) (636 * displayMetrics.density);
            rp.height = (int) (358 * displayMetrics.density);
            rp.leftMargin = (int) (330 * displayMetrics.density);
            rp.topMargin = (int) (180 * displayMetrics.density);
            // The params are changed in place. Passing them back through setLayoutParams is what
            // makes the view lay itself out again with the new size and margins.
            thirdPlayerFrame.setLayoutParams(rp);

            // highlightPending is used once. The first layout after it is set paints the highlight
            // behind the third view instead of taking focus. Clearing it here means later calls
            // request focus as usual. Every branch targets the third view, whichever slot sits on
            // top.
            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }
            // The frame and the view get the same size, so the view fills its frame. CENTER
            // gravity only matters if the two sizes are changed separately.
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp1.width = (int) (636 * displayMetrics.density);
            lp1.height = (int) (358 * displayMetrics.density);
            lp1.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp1);
            thirdPlayerView.setFocusable(true);


        }
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            ViewGroup.LayoutParams lp = firstPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            // Grid cells are 636 x 358 dp with left margins 2 and 640, so 2+636=638 leaves a 2 dp
            // gap and the right cell ends at 1276. Top margins 3 and 362 give 3+358=361, a 1 dp
            // gap, with the bottom row ending at 720.
            rp.width = (int) (636 * displayMetrics.density);
            rp.height = (int) (358 * displayMetrics.density);
            rp.topMargin = (int) (3 * displayMetrics.density);
            rp.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(rp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            lp1.width = (int) (636 * displayMetrics.density);
            lp1.height = (int) (358 * displayMetrics.density);
            lp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(lp1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }

            ViewGroup.LayoutParams lp2 = secondPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) lp2;
            rp2.width = (int) (636 * displayMetrics.density);
            rp2.height = (int) (358 * displayMetrics.density);
            rp2.topMargin = (int) (3 * displayMetrics.density);
            rp2.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(rp2);

            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            lp3.width = (int) (636 * displayMetrics.density);
            lp3.height = (int) (358 * displayMetrics.density);
            lp3.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(lp3);

            ViewGroup.LayoutParams lp4 = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp4 = (RelativeLayout.LayoutParams) lp4;
            rp4.width = (int) (636 * displayMetrics.density);
            rp4.height = (int) (358 * displayMetrics.density);
            rp4.topMargin = (int) (362 * displayMetrics.density);
            // With three channels, the third tile sits alone on the bottom row at left 300, which
            // centres it under the two top tiles (300..936).
            rp4.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(rp4);

            FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp5.width = (int) (636 * displayMetrics.density);
            lp5.height = (int) (358 * displayMetrics.density);
            lp5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp5);


            // These ids must be the ids of the player views in the layout, or D-pad moves will not
            // land on them. Only the links between visible tiles are set here. A link set by an
            // earlier call with another combination stays in place, because no branch clears it.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the centred bottom tile always goes to the first player, not the second.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }


        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            ViewGroup.LayoutParams lp = firstPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            rp.width = (int) (636 * displayMetrics.density);
            rp.height = (int) (358 * displayMetrics.density);
            rp.topMargin = (int) (3 * displayMetrics.density);
            rp.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(rp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            lp1.width = (int) (636 * displayMetrics.density);
            lp1.height = (int) (358 * displayMetrics.density);
            lp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(lp1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }

            ViewGroup.LayoutParams lp2 = secondPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) lp2;
            rp2.width = (int) (636 * displayMetrics.density);
            rp2.height = (int) (358 * displayMetrics.density);
            rp2.topMargin = (int) (3 * displayMetrics.density);
            rp2.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(rp2);

            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            lp3.width = (int) (636 * displayMetrics.density);
            lp3.height = (int) (358 * displayMetrics.density);
            lp3.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(lp3);

            ViewGroup.LayoutParams lp4 = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp4 = (RelativeLayout.LayoutParams) lp4;
            rp4.width = (int) (636 * displayMetrics.density);
            rp4.height = (int) (358 * displayMetrics.density);
            rp4.topMargin = (int) (362 * displayMetrics.density);
            // In the four-tile case the third tile moves to the bottom-left cell (left 2), so its
            // frame margin differs from the three-tile case.
            rp4.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(rp4);

            FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp5.width = (int) (636 * displayMetrics.density);
            lp5.height = (int) (358 * displayMetrics.density);
            lp5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp5);

            ViewGroup.LayoutParams lp6 = fourthPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp6 = (RelativeLayout.LayoutParams) lp6;
            rp6.width = (int) (636 * displayMetrics.density);
            rp6.height = (int) (358 * displayMetrics.density);
            rp6.topMargin = (int) (362 * displayMetrics.density);
            rp6.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(rp6);

            FrameLayout.LayoutParams lp7 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            lp7.width = (int) (636 * displayMetrics.density);
            lp7.height = (int) (358 * displayMetrics.density);
            lp7.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(lp7);

            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            // Vertical links pair each column: third with first, fourth with second.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }

        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null)
        {
            ViewGroup.LayoutParams lp = firstPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            rp.width = (int) (636 * displayMetrics.density);
            rp.height = (int) (358 * displayMetrics.density);
            rp.topMargin = (int) (3 * displayMetrics.density);
            // Without the second channel, the first tile is centred on the top row (left 300)
            // above a centred third tile, giving one column of two tiles.
            rp.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(rp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            lp1.width = (int) (636 * displayMetrics.density);
            lp1.height = (int) (358 * displayMetrics.density);
            lp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(lp1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }


            ViewGroup.LayoutParams lp4 = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp4 = (RelativeLayout.LayoutParams) lp4;
            rp4.width = (int) (636 * displayMetrics.density);
            rp4.height = (int) (358 * displayMetrics.density);
            rp4.topMargin = (int) (362 * displayMetrics.density);
            rp4.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(rp4);

            FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp5.width = (int) (636 * displayMetrics.density);
            lp5.height = (int) (358 * displayMetrics.density);
            lp5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp5);


            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        if (secondChannel != null && thirdChannel !=null && firstChannel == null && fourthChannel == null)
        {
            ViewGroup.LayoutParams lp = secondPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            rp.width = (int) (636 * displayMetrics.density);
            rp.height = (int) (358 * displayMetrics.density);
            rp.topMargin = (int) (3 * displayMetrics.density);
            // Without the first channel, the second tile takes the centred top position, mirroring
            // the first-and-third case.
            rp.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(rp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            lp1.width = (int) (636 * displayMetrics.density);
            lp1.height = (int) (358 * displayMetrics.density);
            lp1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(lp1);
            secondPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }

            ViewGroup.LayoutParams lp2 = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) lp2;
            rp2.width = (int) (636 * displayMetrics.density);
            rp2.height = (int) (358 * displayMetrics.density);
            rp2.topMargin = (int) (362 * displayMetrics.density);
            rp2.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(rp2);

            FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp3.width = (int) (636 * displayMetrics.density);
            lp3.height = (int) (358 * displayMetrics.density);
            lp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp3);

            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            ViewGroup.LayoutParams lp = firstPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            rp.width = (int) (636 * displayMetrics.density);
            rp.height = (int) (358 * displayMetrics.density);
            rp.topMargin = (int) (3 * displayMetrics.density);
            // With first, third and fourth, the top tile is centred and the bottom row is a full
            // pair. Up from either bottom tile therefore leads to the first player.
            rp.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(rp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            lp1.width = (int) (636 * displayMetrics.density);
            lp1.height = (int) (358 * displayMetrics.density);
            lp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(lp1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }


            ViewGroup.LayoutParams lp4 = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp4 = (RelativeLayout.LayoutParams) lp4;
            rp4.width = (int) (636 * displayMetrics.density);
            rp4.height = (int) (358 * displayMetrics.density);
            rp4.topMargin = (int) (362 * displayMetrics.density);
            rp4.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(rp4);

            FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp5.width = (int) (636 * displayMetrics.density);
            lp5.height = (int) (358 * displayMetrics.density);
            lp5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp5);


            ViewGroup.LayoutParams lp6 = fourthPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp6 = (RelativeLayout.LayoutParams) lp6;
            rp6.width = (int) (636 * displayMetrics.density);
            rp6.height = (int) (358 * displayMetrics.density);
            rp6.topMargin = (int) (362 * displayMetrics.density);
            rp6.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(rp6);

            FrameLayout.LayoutParams lp7 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            lp7.width = (int) (636 * displayMetrics.density);
            lp7.height = (int) (358 * displayMetrics.density);
            lp7.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(lp7);


            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // The fourth tile has no tile directly above it, so Up is sent to the centred top
            // tile.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }


        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
            ViewGroup.LayoutParams lp = secondPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lp;
            rp.width = (int) (636 * displayMetrics.density);
            rp.height = (int) (358 * displayMetrics.density);
            rp.topMargin = (int) (3 * displayMetrics.density);
            // Same shape as the first, third and fourth case, with the second player as the
            // centred top tile.
            rp.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(rp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            lp1.width = (int) (636 * displayMetrics.density);
            lp1.height = (int) (358 * displayMetrics.density);
            lp1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(lp1);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }


            ViewGroup.LayoutParams lp4 = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp4 = (RelativeLayout.LayoutParams) lp4;
            rp4.width = (int) (636 * displayMetrics.density);
            rp4.height = (int) (358 * displayMetrics.density);
            rp4.topMargin = (int) (362 * displayMetrics.density);
            rp4.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(rp4);

            FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp5.width = (int) (636 * displayMetrics.density);
            lp5.height = (int) (358 * displayMetrics.density);
            lp5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp5);

            ViewGroup.LayoutParams lp6 = fourthPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp6 = (RelativeLayout.LayoutParams) lp6;
            rp6.width = (int) (636 * displayMetrics.density);
            rp6.height = (int) (358 * displayMetrics.density);
            rp6.topMargin = (int) (362 * displayMetrics.density);
            rp6.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(rp6);

            FrameLayout.LayoutParams lp7 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            lp7.width = (int) (636 * displayMetrics.density);
            lp7.height = (int) (358 * displayMetrics.density);
            lp7.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(lp7);

            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }

        if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel==null)
        {
            ViewGroup.LayoutParams lp4 = thirdPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp4 = (RelativeLayout.LayoutParams) lp4;
            rp4.width = (int) (636 * displayMetrics.density);
            rp4.height = (int) (358 * displayMetrics.density);
            // With only the third and fourth channels there is a single row. A top margin of 180
            // dp centres it vertically (180..538), the same height as the lone-tile case.
            rp4.topMargin = (int) (180 * displayMetrics.density);
            rp4.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(rp4);

            FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            lp5.width = (int) (636 * displayMetrics.density);
            lp5.height = (int) (358 * displayMetrics.density);
            lp5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(lp5);
            // Only the tile that may receive the highlight or focus is made focusable here. The
            // other views keep whatever focusable state they already had.
            thirdPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable d = FormatUtils.loadDrawable(thirdPlayerView, this, R.drawable.highlight);
                thirdPlayerView.setBackground(d);
            } else {
                thirdPlayerView.requestFocus();
            }

            ViewGroup.LayoutParams lp6 = fourthPlayerFrame.getLayoutParams();
            RelativeLayout.LayoutParams rp6 = (RelativeLayout.LayoutParams) lp6;
            rp6.width = (int) (636 * displayMetrics.density);
            rp6.height = (int) (358 * displayMetrics.density);
            rp6.topMargin = (int) (180 * displayMetrics.density);
            rp6.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(rp6);

            FrameLayout.LayoutParams lp7 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            lp7.width = (int) (636 * displayMetrics.density);
            lp7.height = (int) (358 * displayMetrics.density);
            lp7.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(lp7);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }


    }

    /**
     * Activity that shows up to four players on one screen. How their frames are arranged depends on
     * which of the four channel fields are set.
     */
    // Positions the player frames and sets up D-pad focus for the current combination of active channels.
    public final void updateLayout2() {

        // Each condition tests all four fields, so the branches are mutually exclusive and at most
        // one runs per call. This one covers the third channel alone, placed in the centre slot.
        if (firstChannel == null && secondChannel == null && thirdChannel != null && fourthChannel ==null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            // Pixels are dp times density, truncated toward zero by the int cast. At density 1.5
            // this tile is 720 x 397 px, since 265 * 1.5 = 397.5.
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            // The 280 dp left margin is the centre column, reused by the layouts with one tile per
            // row. The 130 dp top margin is the single-row position, reused when only third and
            // fourth are shown.
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            layoutParams.topMargin = (int) (130  * displayMetrics.density);
            // Changes to the params object only take effect once it is passed back through
            // setLayoutParams, which also requests a new layout pass.
            thirdPlayerFrame.setLayoutParams(layoutParams);
            // Every branch requires thirdChannel, so the highlight or focus always goes to the
            // third player, whichever other tiles are shown.
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            // The view gets the same 480 x 265 dp as its frame, so with CENTER gravity it fills
            // the frame.
            FrameLayout.LayoutParams layoutParams0 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams0.width = (int) (480 * displayMetrics.density);
            layoutParams0.height = (int) (265 * displayMetrics.density);
            layoutParams0.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams0);
            thirdPlayerView.setFocusable(true);
        }

        // First, second and third: two tiles on the top row, third centred beneath them.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel ==null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            // The top row sits at 3 dp and the bottom row at 270 dp. Since 3 + 265 = 268, the rows
            // are 2 dp apart.
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);


            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            firstPlayerView.setFocusable(true);

            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }



            // 480 dp left margin places second in the right column. At density 2.0 that is 960 px
            // from the parent's left edge.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams3);


            // Third uses the centre column on the bottom row, since it has no partner beside it.
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (280  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams5);



            // These links name views by id, so each R.id.*_player must be the id of the matching
            // player view. Third has only an up link, which goes to first rather than second.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }

        // All four channels form a 2x2 grid: first and second on top, third and fourth below.
        if (firstChannel != null && secondChannel != null  && thirdChannel != null  && fourthChannel != null ) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);


            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            firstPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams3);


            // Here third moves to the left column, unlike the three-tile layout where it is
            // centred.
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams5);

            // Fourth takes the right column of the bottom row, under second.
            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams6.width = (int) (480  * displayMetrics.density);
            layoutParams6.height = (int) (265  * displayMetrics.density);
            layoutParams6.topMargin = (int) (270 * displayMetrics.density);
            layoutParams6.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams6);
            FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams7);




            // The links close the 2x2 grid: left and right within each row, up and down within
            // each column.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }

        // First and third are stacked in the centre column, first on top.
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);

            firstPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (280  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);


            // With one tile per row, only up and down links are needed.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // Second and third use the same geometry as first and third, with second in the top slot.
        if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);

            secondPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (280  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);


            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // First is centred on top, with third and fourth side by side below.
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            firstPlayerView.setFocusable(true);


            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams5);


            // Both bottom tiles point up to first, the only tile in the top row.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }

        // Second sits on top, with third and fourth side by side below.
        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (300  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);
            secondPlayerView.setFocusable(true);

            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);




            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams5);


            // Both bottom tiles point up to second, the only tile in the top row.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }


        // Third and fourth only: a single row at the 130 dp top margin, using the left and right
        // columns.
        if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null ) {

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (130 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);
            thirdPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (130 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams5);
            // In a single row only left and right links exist. No up or down targets are set.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    // Lays out the player frames in a grid depending on which channels are set, and wires D-pad focus between them.
    public final void layoutPlayerGrid() {
        // Every branch requires fourthChannel to be non-null. The eight branches cover each null
        // pattern of the other three channels exactly once, so at most one branch runs per call.
        // When fourthChannel is null the method changes nothing. Frames and views of null channels
        // are never touched, so they keep whatever params they had before. This branch shows
        // fourth alone as one tile at left 330 dp, top 180 dp, spanning 330 to 966 dp across and
        // 180 to 538 dp down.
        if (firstChannel == null && secondChannel == null && thirdChannel == null && fourthChannel != null) {
            // The cast holds only while each frame's parent is a RelativeLayout. Each player
            // view's parent must likewise be a FrameLayout for its cast below. Any other parent
            // makes getLayoutParams throw ClassCastException here.
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            // All sizes and margins are dp values scaled by displayMetrics.density and truncated
            // by the int cast. At density 1.5 a tile is 954 by 537 px (636*1.5=954, 358*1.5=537).
            // At density 1.0 the values are used as they stand.
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (330.0f * displayMetrics.density);
            PlayerFrameParams4.topMargin = (int) (180.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            // highlightPending is a one-shot flag. The first layout after it is set paints the
            // highlight on fourthPlayerView instead of requesting focus, then clears the flag, so
            // later calls request focus again. Every branch applies this to fourthPlayerView,
            // whichever other tiles are shown.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            // The player view gets the same 636 by 358 dp size as its frame, so it fills the frame
            // exactly. CENTER gravity only matters if the two sizes are ever made to differ.
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            fourthPlayerView.setFocusable(true);
        }
        // Three tiles: first and second side by side on the top row, fourth alone on the bottom
        // row at left 300 dp. Left margins 2 and 640 dp with 636 dp wide tiles leave a 2 dp gap
        // between columns (2+636=638). Top margins 3 and 362 dp with 358 dp tall tiles leave a 1
        // dp gap between rows (3+358=361).
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            RelativeLayout.LayoutParams PlayerFrameParams1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            PlayerFrameParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams1.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams1.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(PlayerFrameParams1);
            FrameLayout.LayoutParams PlayerParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            PlayerParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(PlayerParams1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams PlayerFrameParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            PlayerFrameParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams2.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams2.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(PlayerFrameParams2);
            FrameLayout.LayoutParams PlayerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            PlayerParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(PlayerParams2);
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            // The bottom row starts at 362 dp, so the grid reaches 720 dp down (362+358). The
            // right column starts at 640 dp, so it reaches 1276 dp across (640+636).
            PlayerFrameParams4.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (300.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            // Focus links are only ever set here, never reset, so a link set by an earlier call
            // stays on a view when the layout changes. Links join only tiles shown in this layout.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            // Up from fourth goes to first, although both first and second sit above it. Fourth
            // gets no left or right link in this layout.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Three tiles: first alone on the top row at left 300 dp, third and fourth side by side on
        // the bottom row at 2 and 640 dp.
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            RelativeLayout.LayoutParams PlayerFrameParams1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            PlayerFrameParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams1.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams1.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(PlayerFrameParams1);
            FrameLayout.LayoutParams PlayerParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            PlayerParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(PlayerParams1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams PlayerFrameParams3 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            PlayerFrameParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams3.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams3.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(PlayerFrameParams3);
            FrameLayout.LayoutParams PlayerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            PlayerParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(PlayerParams3);
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams4.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // Both bottom tiles move up to the single top tile.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // Same geometry as the first/third/fourth layout, with second taking the single top slot
        // at left 300 dp.
        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
            RelativeLayout.LayoutParams PlayerFrameParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            PlayerFrameParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams2.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams2.leftMargin = (int) (300.0f * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(PlayerFrameParams2);
            FrameLayout.LayoutParams PlayerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            PlayerParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(PlayerParams2);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams PlayerFrameParams3 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            PlayerFrameParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams3.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams3.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(PlayerFrameParams3);
            FrameLayout.LayoutParams PlayerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            PlayerParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(PlayerParams3);
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams4.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            // Both bottom tiles move up to second, the only tile on the top row.
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // Two tiles side by side in one row at top 180 dp, spanning 180 to 538 dp down. Third is
        // on the left at 2 dp and fourth on the right at 640 dp.
        if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null) {
            RelativeLayout.LayoutParams PlayerFrameParams3 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            PlayerFrameParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams3.topMargin = (int) (180.0f * displayMetrics.density);
            PlayerFrameParams3.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(PlayerFrameParams3);
            FrameLayout.LayoutParams PlayerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            PlayerParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(PlayerParams3);
            thirdPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams4.topMargin = (int) (180.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            // Only left and right links are set, since this layout has no second row.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // Two tiles stacked in one column at left 300 dp: first on top at 3 dp, fourth below at
        // 362 dp.
        if (firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null) {
            RelativeLayout.LayoutParams PlayerFrameParams1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            PlayerFrameParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams1.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams1.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(PlayerFrameParams1);
            FrameLayout.LayoutParams PlayerParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            PlayerParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(PlayerParams1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams4.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (300.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Same stacked column as the first/fourth layout, with second on top.
        if (secondChannel != null && fourthChannel != null && firstChannel == null && thirdChannel == null) {
            RelativeLayout.LayoutParams PlayerFrameParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            PlayerFrameParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams2.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams2.leftMargin = (int) (300.0f * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(PlayerFrameParams2);
            FrameLayout.LayoutParams PlayerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            PlayerParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(PlayerParams2);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams4.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (300.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // Full 2x2 grid: first top-left, second top-right, third bottom-left, fourth bottom-right.
        // This is the only branch where all four views get new params.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            RelativeLayout.LayoutParams PlayerFrameParams1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            PlayerFrameParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams1.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams1.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(PlayerFrameParams1);
            FrameLayout.LayoutParams PlayerParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            PlayerParams1.width = (int) (636.0f * displayMetrics.density);
            PlayerParams1.height = (int) (358.0f * displayMetrics.density);
            PlayerParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(PlayerParams1);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.getDrawable(fourthPlayerView, this, R.drawable.highlight);
                fourthPlayerView.setBackground(highlight);
            } else {
                fourthPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams PlayerFrameParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            PlayerFrameParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams2.topMargin = (int) (3.0f * displayMetrics.density);
            PlayerFrameParams2.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(PlayerFrameParams2);
            FrameLayout.LayoutParams PlayerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            PlayerParams2.width = (int) (636.0f * displayMetrics.density);
            PlayerParams2.height = (int) (358.0f * displayMetrics.density);
            PlayerParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(PlayerParams2);
            RelativeLayout.LayoutParams PlayerFrameParams3 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            PlayerFrameParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams3.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams3.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(PlayerFrameParams3);
            FrameLayout.LayoutParams PlayerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            PlayerParams3.width = (int) (636.0f * displayMetrics.density);
            PlayerParams3.height = (int) (358.0f * displayMetrics.density);
            PlayerParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(PlayerParams3);
            RelativeLayout.LayoutParams PlayerFrameParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            PlayerFrameParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerFrameParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerFrameParams4.topMargin = (int) (362.0f * displayMetrics.density);
            PlayerFrameParams4.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(PlayerFrameParams4);
            FrameLayout.LayoutParams PlayerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            PlayerParams4.width = (int) (636.0f * displayMetrics.density);
            PlayerParams4.height = (int) (358.0f * displayMetrics.density);
            PlayerParams4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(PlayerParams4);
            // Links follow rows and columns only, with no diagonal moves. Up from fourth reaches
            // second and up from third reaches first.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Sizes and places the player frames, and links focus between them, according to which
     * channels are non-null. Every branch needs fourthChannel, so when it is null nothing here
     * changes and no view is focused. When it is set, all eight combinations of the other three
     * are handled: the lone-fourth case in the first branch, and the other seven in the else. The
     * conditions in the else exclude each other, so at most one of those blocks runs. This method
     * never changes visibility. A frame whose channel is null keeps the size and margins from an
     * earlier call. displayMetrics and every view used by the matching branch must be non-null.
     * Each frame's layout params must be RelativeLayout params and each player view's must be
     * FrameLayout params, or the casts throw ClassCastException.
     */
    public final void applyFourthLayout() {
        //frame layout params
        RelativeLayout.LayoutParams firstFrameLayoutParams;
        RelativeLayout.LayoutParams secondFrameLayoutParams;
        RelativeLayout.LayoutParams thirdFrameLayoutParams;
        RelativeLayout.LayoutParams fourthFrameLayoutParams;

        //player layout params
        FrameLayout.LayoutParams firstPlayerViewLayoutParams;
        FrameLayout.LayoutParams secondPlayerViewLayoutParams;
        FrameLayout.LayoutParams thirdPlayerViewLayoutParams;
        FrameLayout.LayoutParams fourthPlayerViewLayoutParams;

        // Sizes are in dp. Each one is multiplied by displayMetrics.density, and the int cast
        // truncates the result. At density 2.0 a frame is 960 x 530 px. At 1.5 the height is 265 x
        // 1.5 = 397.5, which becomes 397 px.
        float defaultWidth = 480;
        float defaultHeight = 265;

        // Only the fourth channel is set. Its frame goes 280 dp from the left and 130 dp from the
        // top, between the top-row offset (3 dp) and the bottom-row offset (270 dp).
        if(firstChannel == null && secondChannel == null && thirdChannel == null && fourthChannel != null){
            //FourthFrame Logic Code
            //setting layout params
            fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
            fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
            //adding margins to position
            fourthFrameLayoutParams.leftMargin = (int)(280*displayMetrics.density);
            fourthFrameLayoutParams.topMargin = (int)(130*displayMetrics.density);
            //setting back layout params
            fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);

            // highlightPending is used up by the first call that reaches this point. The flag is
            // cleared and the fourth view gets the highlight background instead of focus. Later
            // calls take the else and move focus to the fourth view. This method never removes the
            // highlight background.
            if(highlightPending)  {
                highlightPending = false;
                //Setting highlight
                Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                fourthPlayerView.setBackground(myImage);
            }
            else fourthPlayerView.requestFocus();

            //setting width&height to player view
            fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
            // The player view gets the same size as its frame, so centering adds no offset. The
            // gravity only matters if the two sizes ever differ.
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            // Changing the object returned by getLayoutParams does not re-run layout by itself.
            // setLayoutParams does, so it has to come after the field changes.
            fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

            // The other branches never call setFocusable on the fourth view. Their requestFocus on
            // it only succeeds if the view is already focusable.
            fourthPlayerView.setFocusable(true);
        }
        else{
            //Layout and focus for the other channel combinations
            if(firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null ){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                // Grid offsets: the top row is at 3 dp and the bottom row at 270 dp. With 265 dp
                // rows this leaves a 2 dp gap, since 3 + 265 = 268. The left column is at 2 dp and
                // the right column at defaultWidth, which is 480 dp.
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                firstFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                // Same highlight-or-focus rule as the lone-fourth case. It always targets the
                // fourth view, whichever other channels are set.
                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                // This column's offset comes from defaultWidth, so changing the width also moves
                // the right column.
                secondFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                // With third unset, the fourth frame is alone in the bottom row at the 280 dp
                // offset.
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (280*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);
                fourthPlayerView.setNextFocusUpId(R.id.first_player);
                firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            }
            if(firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                // Alone in the top row, the first frame uses a 300 dp offset. In the
                // first-and-fourth and second-and-fourth cases the single top frame uses 280 dp.
                firstFrameLayoutParams.leftMargin = (int) (displayMetrics.density*300);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                thirdFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                firstPlayerView.setNextFocusDownId(R.id.third_player);
                thirdPlayerView.setNextFocusUpId(R.id.first_player);
                // Both bottom frames point up to the only top frame. The first view has a down
                // link only to the third.
                fourthPlayerView.setNextFocusUpId(R.id.first_player);
                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            }
            if(secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null){
                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                // Alone in the top row, the second frame also uses the 300 dp offset.
                secondFrameLayoutParams.leftMargin = (int) (displayMetrics.density*300);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);
                secondPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                thirdFrameLayoutParams.leftMargin = (int) (2*displayMetrics.density);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                secondPlayerView.setNextFocusDownId(R.id.third_player);
                thirdPlayerView.setNextFocusUpId(R.id.second_player);
                // Both bottom frames point up to the second view, the only one in the top row.
                fourthPlayerView.setNextFocusUpId(R.id.second_player);
                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            }
            // Third and fourth share one row at the 130 dp offset. Only left and right links are
            // set.
            if(thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null ){
                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width= (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (130*displayMetrics.density);
                thirdFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
                //Update the focus
                thirdPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*130);
                // The offset here is the literal 480 instead of defaultWidth. It matches now, but
                // it does not follow a change to defaultWidth.
                fourthFrameLayoutParams.leftMargin = (int) (displayMetrics.density*480);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);
                //Update the focus
                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            }
            // First and fourth are stacked in one column at 280 dp. Only up and down links are
            // set.
            if(firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                firstFrameLayoutParams.leftMargin = (int) (280*displayMetrics.density);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //Setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (displayMetrics.density*280);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //Setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);
                //Update the focus
                firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                fourthPlayerView.setNextFocusUpId(R.id.first_player);
            }
            // Second and fourth are stacked in one column at 280 dp, just as in the
            // first-and-fourth case.
            if(secondChannel != null && fourthChannel != null && firstChannel == null && thirdChannel == null){
                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                secondFrameLayoutParams.leftMargin = (int) (280*displayMetrics.density);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //Setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);
                secondPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (displayMetrics.density*280);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);
                //Update the focus
                secondPlayerView.setNextFocusDownId(R.id.fourth_player);
                fourthPlayerView.setNextFocusUpId(R.id.second_player);
            }
            // All four are set, giving a 2 x 2 grid. Each view links to its horizontal and
            // vertical neighbour, and there are no diagonal links.
            if(firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null){
                //First Frame Logic Code
                //setting layout params
                firstFrameLayoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
                firstFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                firstFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                firstPlayerFrame.setLayoutParams(firstFrameLayoutParams);
                //Setting width&height to player view
                firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                firstPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                firstPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(firstPlayerViewLayoutParams);
                firstPlayerView.setFocusable(true);

                if(highlightPending)  {
                    highlightPending = false;
                    //Setting highlight
                    Drawable myImage = FormatUtils.getDrawable(fourthPlayerView,this, R.drawable.highlight);
                    fourthPlayerView.setBackground(myImage);
                }
                else fourthPlayerView.requestFocus();

                //Second Frame Logic Code
                //setting layout params
                secondFrameLayoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
                secondFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondFrameLayoutParams.topMargin = (int) (displayMetrics.density*3);
                secondFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                secondPlayerFrame.setLayoutParams(secondFrameLayoutParams);
                //setting width&height to player view
                secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                secondPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                secondPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(secondPlayerViewLayoutParams);

                //Third Frame Logic Code
                //setting layout params
                thirdFrameLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
                thirdFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                thirdFrameLayoutParams.leftMargin = (int) (displayMetrics.density*2);
                thirdPlayerFrame.setLayoutParams(thirdFrameLayoutParams);
                //setting width&height to player view
                thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                thirdPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                thirdPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);

                //fourth Frame Logic Code
                //setting layout params
                fourthFrameLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
                fourthFrameLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthFrameLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthFrameLayoutParams.topMargin = (int) (displayMetrics.density*270);
                fourthFrameLayoutParams.leftMargin = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerFrame.setLayoutParams(fourthFrameLayoutParams);
                //setting width&height to player view
                fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                fourthPlayerViewLayoutParams.width = (int) (defaultWidth*displayMetrics.density);
                fourthPlayerViewLayoutParams.height = (int) (defaultHeight*displayMetrics.density);
                fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(fourthPlayerViewLayoutParams);

                //Update the player focus
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);

                thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.third_player);

                thirdPlayerView.setNextFocusUpId(R.id.first_player);
                fourthPlayerView.setNextFocusUpId(R.id.second_player);

                firstPlayerView.setNextFocusDownId(R.id.third_player);
                secondPlayerView.setNextFocusDownId(R.id.fourth_player);

            }
        }

    }

    public channels_list_for_multiscreen() {
        super();
    }

    /**
     * Picks the media source type from the last path segment of the URL; a URL with no path segment
     * gets the progressive source. Any exception returns null, so callers must handle null.
     */
    public final Format createMediaSource(String streamUrl) {
        try {
            HttpClientBuilder clientBuilder = new HttpClientBuilder();

            // Only https URLs get the custom socket factory. Plain http keeps the builder's
            // default.
            if (streamUrl.startsWith("https://")) {
                trustAllCertificates(clientBuilder);
            }
            HttpClient client = new HttpClient(clientBuilder);
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String userAgent = AppConfig.emptyA;
            HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory(client);
            PlayerFactory mediaSourceFactory = new PlayerFactory(this, bandwidthMeter, dataSourceFactory);
            LoadControlFactory loadControlFactory = new LoadControlFactory();
            loadControlFactory.build();

            Uri uri = Uri.parse(streamUrl);
            String fileName = uri.getLastPathSegment();
            if (fileName == null) fileName = "";

            // Only the lower-case and upper-case spellings match. A mixed-case name such as
            // "a.M3u8" falls through to the progressive branch. HLS is checked before DASH, so a
            // name containing both markers is treated as HLS.
            if (fileName.contains("m3u8") || fileName.contains("m3u") || fileName.contains("M3U8") || fileName.contains("M3U")) {
                Base64Alphabets extractorsFactory = new Base64Alphabets();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(mediaSourceFactory);
                hlsFactory.b = extractorsFactory;
                MediaItemBuilder2 item = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
                return hlsFactory.createMediaSource(item);
            }
            if (fileName.contains("mpd") || fileName.contains("MPD")) {
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(mediaSourceFactory);
                MediaItemBuilder2 item = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
                return dashFactory.createMediaSource(item);
            } else {
                LoadControlFactory loadControl = new LoadControlFactory();
                ClickDispatcher extractorsFactory = new ClickDispatcher(22, loadControl);
                DrmSessionProvider dataSourceFactory2 = new DrmSessionProvider();
                TimeFormatter progressiveFactory = new TimeFormatter(-1);
                MediaItemBuilder2 item = MediaItemBuilder2.fromUri(Uri.parse(streamUrl));
                MediaItemSource builderFactory = item.mediaItemSource;
                builderFactory.getClass();
                MediaSourceFactory builderFactory2 = dataSourceFactory2.get(item);
                // The 1048576 passed here is 1024 * 1024.
                return new RemoteMediaSource(item, mediaSourceFactory, extractorsFactory, builderFactory2, progressiveFactory, 1048576);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context wrapped = Preconditions.wrapContext(newBase);
        super.attachBaseContext(wrapped);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.prepareActivity(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // AppConfig.isTv chooses the TV layout. The same flag picks the TV PIN dialog in
        // showPinDialog.
        if (AppConfig.isTv) {
            setContentView(R.layout.multiscreen_m3u_layout_tv);
        } else {
            setContentView(R.layout.multiscreen_m3u_layout);
        }

        SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", 0);
        isBannerTimeOnMode = prefs.getBoolean("LIVE_LOGO_PREF", false);
        topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);

        try {
            // If Glide throws while the background is being set up, the top layout falls back to a
            // solid settings colour.
            Glide.getRetriever(this).get(this)
                    .load(R.drawable.multiscreen_background)
                    .into(new ViewBackgroundTarget(26, this));
        } catch (Exception e) {
            Object drawable = ColorRes.defaultColor;
            topRelativeLayout.setBackgroundColor(ColorResolver.resolve(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        resetOnCreate = false;
        maxCount = 5000;
        retryDelayMs = 1000;
        selectedIndex = 1;
        enabled = true;
        reloadDelayMs = 1000;

        leftListIcon = (ImageView) findViewById(R.id.sample_img);
        listSampleImage = (ImageView) findViewById(R.id.list_sample_img);
        firstPlayerView = (PlayerView) findViewById(R.id.first_player);
        firstPlayerFrame = (FrameLayout) findViewById(R.id.first_frame);
        secondPlayerView = (PlayerView) findViewById(R.id.second_player);
        secondPlayerFrame = (FrameLayout) findViewById(R.id.second_frame);
        thirdPlayerView = (PlayerView) findViewById(R.id.third_player);
        thirdPlayerFrame = (FrameLayout) findViewById(R.id.third_frame);
        fourthPlayerView = (PlayerView) findViewById(R.id.fourth_player);
        fourthPlayerFrame = (FrameLayout) findViewById(R.id.fourth_frame);
        chanListLayout = (RelativeLayout) findViewById(R.id.chan_list_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.cat_list_layout);

        LinearLayout playerControlsLayout = (LinearLayout) findViewById(R.id.player_controls_layout);
        TextView liveVodName = (TextView) findViewById(R.id.live_vod_name);
        TextView liveVodGenre = (TextView) findViewById(R.id.live_vod_genre);
        ImageView livePoster = (ImageView) findViewById(R.id.live_poster);

        // Built-in controllers are off on all four tiles, so clicks and focus reach the listeners
        // registered below.
        firstPlayerView.setUseController(false);
        secondPlayerView.setUseController(false);
        thirdPlayerView.setUseController(false);
        fourthPlayerView.setUseController(false);

        firstPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        secondPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        thirdPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        fourthPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        leftPanel = (RelativeLayout) findViewById(R.id.cat_chan_layout);

        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            channelGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);

            MenuController config = new MenuController(this, channelGrid, this, this);
            config.init();

            TextView menuMacAddr = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menuSerialNo = (TextView) findViewById(R.id.menu_sn_text);
            appforce2Image = (ImageView) findViewById(R.id.appforce2_img);
            appforce2Image.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The index 0 to 3 ties each listener to its tile in the order first, second, third,
        // fourth.
        firstPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 0));
        secondPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 1));
        thirdPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 2));
        fourthPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 3));

        error1View = (TextView) findViewById(R.id.error1);
        error2View = (TextView) findViewById(R.id.error2);
        error3View = (TextView) findViewById(R.id.error3);
        error4View = (TextView) findViewById(R.id.error4);

        progressBar1 = (ProgressBar) findViewById(R.id.progressbar1);
        progressBar2 = (ProgressBar) findViewById(R.id.progressbar2);
        progressBar3 = (ProgressBar) findViewById(R.id.progressbar3);
        progressBar4 = (ProgressBar) findViewById(R.id.progressbar4);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // One list is shared by all four click listeners, so anything one listener adds is visible
        // to the others. It is empty at creation.
        ArrayList playerFrames = new ArrayList();
        firstPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 0));
        secondPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 1));
        thirdPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 2));
        fourthPlayerView.setOnClickListener(new MultiscreenMenuClickListener(this, playerFrames, 3));

        liveCatList = (ListView) findViewById(R.id.cat_list);
        liveChannelListView = (ListView) findViewById(R.id.chan_list);
        channelList = liveCatList;
        channelList2 = liveChannelListView;
        channelDatabase = new ChannelDatabase(this);
        loadChannels();

        channelAdapter = new TimeFormatter(8);
        liveCatList.requestFocus();
        liveChannelListView.setSelection(0);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        HomeActivity.enterFullscreen(this);

        try {
            // The data setter is applied only when at least one network reports CONNECTED. With no
            // ConnectivityManager or no networks, it is skipped.
            boolean hasConnection = false;
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo[] networks = connManager.getAllNetworkInfo();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        NetworkInfo.State state = networks[i].getState();
                        if (state == NetworkInfo.State.CONNECTED) {
                            hasConnection = true;
                            break;
                        }
                    }
                }
            }
            if (hasConnection) {
                try {
                    ActivityDataSetter listAndDatabase = new ActivityDataSetter(this, "channels_list_for_multiscreen");
                    listAndDatabase.sendActivationRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        liveCatList.setOnKeyListener(new MultiscreenKeyListener(this, 0));
        liveChannelListView.setOnKeyListener(new MultiscreenKeyListener(this, 1));
        liveCatList.setOnItemSelectedListener(new ChannelSpinnerListener(this, 0));
        liveCatList.setOnItemClickListener(new ChannelListClickListener2(this, 0));
        liveChannelListView.setOnItemClickListener(new ChannelListClickListener2(this, 1));
        liveChannelListView.setOnItemSelectedListener(new ChannelSpinnerListener(this, 1));

        try {
            resetState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    @Override
    public final void onDestroy() {
        destroyed = true;

        if (firstChannel != null) {
            firstChannel.release();
        }
        if (secondChannel != null) {
            secondChannel.release();
        }
        if (thirdChannel != null) {
            thirdChannel.release();
        }
        if (fourthChannel != null) {
            fourthChannel.release();
        }
        if (adapterHolder != null) {
            // cancel(true) may interrupt a load that is already running. The reference is cleared
            // so nothing reuses the cancelled task.
            adapterHolder.cancel(true);
        }
        adapterHolder = null;

        super.onDestroy();
    }

    /**
     * Runs at most one list load at a time. The head item is not removed here, and while
     * downloading is true further calls return without starting anything. An empty queue is a
     * no-op.
     */
    public final void startNextDownload() {
        ArrayList queue = channelList3;
        if (queue.isEmpty() || downloading) return;

        DownloadItem next = (DownloadItem) queue.get(0);
        downloading = true;

        if (adapterHolder != null) {
            adapterHolder.cancel();
        }
        adapterHolder = new ListLoadTask(this, this, next.category, next.startIndex, next.endIndex, 7);
        adapterHolder.execute(new String[0]);
    }

    /**
     * Returns the final URL after at most one redirect hop. On 200 and on any status other than
     * 301, 302 or 303 (including 307 and 308) the input URL comes back unchanged. Any exception,
     * such as a missing Location header, also returns the input unchanged.
     */
    public final String resolveRedirect(String streamUrl) {
        try {
            if (streamUrl.startsWith("https://")) {
                // This replaces the process-wide default socket factory for every later
                // HttpsURLConnection, not just this one.
                trustAllHttpsConnections();
            }

            URL url = new URL(streamUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            String userAgent = AppConfig.emptyA;
            conn.setRequestProperty("User-Agent", "f_modern_dry_dent");
            // Redirects are not followed automatically, so the Location header of the first
            // response can be read here.
            conn.setInstanceFollowRedirects(false);
            conn.setReadTimeout(5000);
            conn.connect();

            int responseCode = conn.getResponseCode();
            String resolvedUrl;

            switch (responseCode) {
                case 200:
                    resolvedUrl = streamUrl;
                    break;
                case 301:
                case 302:
                case 303:
                    resolvedUrl = conn.getHeaderField("Location");
                    if (resolvedUrl == null) {
                        resolvedUrl = streamUrl;
                    }
                    if (resolvedUrl.startsWith("/")) {
                        String protocol = url.getProtocol();
                        String host = url.getHost();
                        resolvedUrl = protocol + "://" + host + resolvedUrl;
                    }
                    break;
                default:
                    Log.d("channels_list", "- default call...");
                    resolvedUrl = streamUrl;
                    break;
            }

            conn.disconnect();
            streamUrl = resolvedUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return streamUrl;
    }

    /**
     * Items equal to one already queued are dropped, but startNextDownload is still called, so a
     * duplicate request can start the head item when the queue is idle.
     */
    public final void queueDownload(CategoryInfo cat, int start, int end) {
        DownloadItem newItem = new DownloadItem(cat, start, end);
        boolean isDuplicate = false;
        ArrayList queue = channelList3;

        for (int i = 0; i < queue.size(); i++) {
            DownloadItem item = (DownloadItem) queue.get(i);
            if (item.equals(newItem)) {
                ViewUtils3.logDebugFormatted("found same download item ", start, " ", end, "downloads");
                isDuplicate = true;
                break;
            }
        }

        if (!isDuplicate) {
            queue.add(newItem);
        }

        startNextDownload();
    }

    @Override
    public final void onPause() {
        super.onPause();

        try {
            if (firstChannel != null) {
                firstChannel.stop();
                firstChannel.release();
                firstChannel = null;
            }

            if (secondChannel != null) {
                secondChannel.stop();
                secondChannel.release();
                secondChannel = null;
            }

            if (thirdChannel != null) {
                thirdChannel.stop();
                thirdChannel.release();
                thirdChannel = null;
            }

            if (fourthChannel != null) {
                fourthChannel.stop();
                fourthChannel.release();
                fourthChannel = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Clears the pending flag first, then highlights the first tile, checked in order 1 to 4, that
     * both has focus and has a player. If none qualifies, no background changes, and the
     * previously highlighted tile keeps its background.
     */
    public final void updateFocusHighlight() {
        highlightPending = false;
        Drawable highlightDrawable;
        PlayerView focusedPlayer;

        if (firstChannel != null && firstPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(firstPlayerView, this, R.drawable.highlight);
            focusedPlayer = firstPlayerView;
        } else if (secondChannel != null && secondPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(secondPlayerView, this, R.drawable.highlight);
            focusedPlayer = secondPlayerView;
        } else if (thirdChannel != null && thirdPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(thirdPlayerView, this, R.drawable.highlight);
            focusedPlayer = thirdPlayerView;
        } else if (fourthChannel != null && fourthPlayerView.hasFocus()) {
            highlightDrawable = FormatUtils.resolveDrawable(fourthPlayerView, this, R.drawable.highlight);
            focusedPlayer = fourthPlayerView;
        } else {
            return;
        }

        focusedPlayer.setBackground(highlightDrawable);
    }

    public final void showPinDialog(CategoryInfo category) {
        try {
            Dialog pinDialog = new Dialog(this);
            View dialogView = AppConfig.isTv
                    ? getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null)
                    : getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);

            SquarePinField pinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);

            pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pinDialog.setContentView(dialogView);
            // The value 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN. Together with
            // setShowSoftInputOnFocus(false), it keeps the system keyboard away so input comes
            // through PinKeyboardController.
            pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            pinField.setShowSoftInputOnFocus(false);

            try {
                pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The controller writes digits through this input connection. It has to be created
            // before the controller is constructed.
            InputConnection inputConnection = pinField.onCreateInputConnection(new EditorInfo());
            pinField.setOnTextCompleteListener(new ApiClient(
                    19, pinField, this, category, pinDialog));

            PinKeyboardController keyboardHandler = new PinKeyboardController(
                    this, true, false, inputConnection, null, dialogView, pinField, null);
            keyboardHandler.bindViews();

            try {
                // The factor of 1 makes the dialog cover the whole display. A failure here leaves
                // the dialog at its default size but still shows it.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                pinDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            pinDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {
        hideMenu();
    }

    // Installs a socket factory backed by the platform trust store for HttpsURLConnection.
    public final void trustAllHttpsConnections() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{platformTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The builder receives both the socket factory and the matching trust manager from one
     * SSLContext. If setup fails, the builder is left unchanged.
     */
    public final void trustAllCertificates(HttpClientBuilder manager) {
        try {
            X509TrustManager trustManager = platformTrustManager();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{trustManager},
                    new java.security.SecureRandom());
            manager.setSocketFactory(sc.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A factory initialised with a null KeyStore uses the platform's default CA set. The first
     * X509 manager is returned. If there is none, this throws, the callers catch the exception,
     * and no socket factory is installed.
     */
    private static X509TrustManager platformTrustManager() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public final void hideMenu() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            appforce2Image.setVisibility(View.GONE);
            Handler handler = new Handler();
            // After the menu is hidden, task 1 runs with a 100 ms delay on a new main-thread
            // Handler rather than immediately.
            handler.postDelayed(new ChannelPlayTask(this, 1), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the adapters and the shared static registries before queueing a load. The queued
     * range is category null, 0 to 1, and that load starts from empty lists. The download queue
     * itself and the downloading flag are not reset.
     */
    public final void resetState() {
        try {
            firstLoad = true;
            liveCatList.setAdapter(null);
            liveChannelListView.setAdapter(null);
            channelLoader = null;
            ChannelRegistry.recentQueue.clear();
            ChannelRegistry.queuedFms.clear();
            ChannelRegistry.channelList.clear();
            CategoryInfo.cache.clear();
            Channel.clearCache();
            queueDownload(null, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of the shared live list with the IDs stored for AppConfig.valueJ. If
     * there is no database, the list keeps its previous contents.
     */
    public final void loadChannels() {
        try {
            if (channelDatabase != null) {
                Vector channels = ChannelRegistry.liveList;
                channels.clear();
                channels.addAll(channelDatabase.getChannelIds(AppConfig.valueJ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
