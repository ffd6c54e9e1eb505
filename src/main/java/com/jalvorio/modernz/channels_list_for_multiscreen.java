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
import java.util.Vector;
import javax.net.ssl.TrustManager;
import app.core.ListLoadTask;
import app.core.Channel;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ChannelDatabase;
import app.core.ChannelListAdapter3;
import app.core.CategoryDatabase;
import app.core.CategoryDatabaseHelper;
import app.core.VideoPlayer;
import app.core.ChannelListAdapter4;
import app.core.BaseActivity;
import app.core.TimeFormatter;
import app.core.ChannelPlayTask;

/**
 * Activity that shows up to four VideoPlayer slots at once, each paired with a PlayerView and the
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
    public boolean highlightPending;
    public ListView channelList, channelList2;
    public ImageView rightListIcon;
    public RelativeLayout mainMenuLayout;
    public long lastUpdateTime;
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
    public VideoPlayer firstChannel;
    public boolean destroyed;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;
    public HashMap channelCache;
    public VideoPlayer fourthChannel;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;
    public RelativeLayout chanListLayout;
    public RelativeLayout bottomLayout;
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;
    public boolean isLandscape;
    public int focusIndex;
    public final DisplayMetrics metrics;
    public int lastVisible;
    public int firstVisible;
    public final Vector cachedPrograms;
    public boolean enabled;
    public boolean downloading;
    public int maxCount;
    public final Vector pendingItems;
    public int retryDelayMs;
    public int currentPosition;
    public final Vector categories;
    public boolean exitArmed;
    public final int focusDelayMs;
    public final ChannelPlayTask refreshTask;
    public String currentChannelId;
    public String currentName;
    public final ArrayList channelList3source;
    public boolean focusHandled;
    public final SimpleDateFormat logDateFormat;
    public final TrustManager[] trustManagers;
    public final Handler selectHandler;
    public final ChannelPlayTask selectTask;
    public final Handler firstHandler;
    public final ChannelPlayTask firstTask;
    public final Handler fourthHandler;
    public final ChannelPlayTask retryTask;
    public final Handler downloadHandler;
    public final ChannelPlayTask delayedFocusTask;
    public boolean firstLoad;
    public final ChannelPlayTask focusListener;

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

    }}
