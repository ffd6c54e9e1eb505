package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.BaseActivity;
import app.core.ChannelListAdapter4;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ShortEpgTask;
import app.core.TimeFormatter;
import app.core.VideoPlayer;

/**
 * Activity that shows up to four players on one screen. When a player is released, the methods
 * below move the remaining players into new positions. When none is left, they show the category
 * and channel lists again.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Every margin below is this density times a dp value, so it must be filled in before either
     * release method runs. At density 2.0, 480 dp becomes 960 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public RelativeLayout mainContent;
    /**
     * Each player goes with the PlayerView and FrameLayout of the same position. A null player is
     * how the release methods tell that a slot is empty.
     */
    public VideoPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer;
    public PlayerView firstPlayer2, secondPlayer2, thirdPlayerView, fourthPlayer2;
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public ListView categoryList;
    public ListView channelList;
    public String currentCategory;
    public RelativeLayout categoryChannelLayout;
    public ChannelListAdapter4 channelListAdapter;
    public TimeFormatter epgManager;
    public RelativeLayout categoryContainer;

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
        if (activity.firstPlayer != null && activity.secondPlayer != null && activity.fourthPlayer != null) {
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
            activity.fourthPlayer2.setNextFocusUpId(R.id.first_player);
            activity.fourthPlayer2.setNextFocusLeftId(R.id.first_player);
            activity.fourthPlayer2.setNextFocusRightId(R.id.second_player);
        }
        // With a single player left, it is placed 130 dp down at left 280 dp and takes focus.
        if (activity.fourthPlayer != null && activity.secondPlayer == null && activity.firstPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.fourthPlayerContainer.setLayoutParams(tparams);
            activity.fourthPlayer2.requestFocus();
        }
        // Two players with nothing below them share one row 130 dp down, at left 2 dp and 480 dp.
        // Focus goes to the first.
        if (activity.fourthPlayer == null && activity.firstPlayer != null && activity.secondPlayer != null) {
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
        if (activity.firstPlayer == null && activity.secondPlayer != null && activity.fourthPlayer != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (3 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.secondPlayerContainer.setLayoutParams(tparams);
            activity.secondPlayer2.requestFocus();
            activity.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayer2.setNextFocusUpId(R.id.second_player);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (270 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (280 * scale2);
            tparams2.leftMargin = pixels4;
            activity.fourthPlayerContainer.setLayoutParams(tparams2);
        }
        if (activity.firstPlayer != null && activity.fourthPlayer != null && activity.secondPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (3 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.firstPlayerContainer.setLayoutParams(tparams);
            activity.firstPlayer2.requestFocus();
            activity.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayer2.setNextFocusUpId(R.id.first_player);
            RelativeLayout.LayoutParams tparams2 = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale2 = activity.displayMetrics.density;
            int pixels3 = (int) (270 * scale2);
            tparams2.topMargin = pixels3;
            int pixels4 = (int) (280 * scale2);
            tparams2.leftMargin = pixels4;
            activity.fourthPlayerContainer.setLayoutParams(tparams2);
        }
        if (activity.firstPlayer == null && activity.secondPlayer == null && activity.fourthPlayer != null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.fourthPlayerContainer.setLayoutParams(tparams);
            activity.fourthPlayer2.requestFocus();
        }
        if (activity.firstPlayer == null && activity.secondPlayer != null && activity.fourthPlayer == null) {
            RelativeLayout.LayoutParams tparams = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
            float scale = activity.displayMetrics.density;
            int pixels = (int) (130 * scale);
            tparams.topMargin = pixels;
            int pixels2 = (int) (280 * scale);
            tparams.leftMargin = pixels2;
            activity.secondPlayerContainer.setLayoutParams(tparams);
            activity.secondPlayer2.requestFocus();
        }
        if (activity.secondPlayer == null && activity.firstPlayer != null && activity.fourthPlayer == null) {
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
        if (activity.firstPlayer == null && activity.secondPlayer == null && activity.fourthPlayer == null) {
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
            if(activity.fourthPlayer != null ){
                activity.fourthPlayerContainer.setFocusable(false);
                activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                activity.fourthPlayer2.setFocusable(false);
                activity.fourthPlayer2.setFocusableInTouchMode(false);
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
        if (activity.fourthPlayer != null) {
            activity.fourthPlayer.release();
            // Set to null before the checks below, so the fourth slot reads as empty.
            activity.fourthPlayer = null;
            activity.fourthPlayerContainer.setFocusable(false);
            activity.fourthPlayerContainer.setFocusableInTouchMode(false);
            activity.fourthPlayerContainer.setVisibility(View.GONE);
            activity.fourthPlayer2.setFocusable(false);
            activity.fourthPlayer2.setFocusableInTouchMode(false);
            activity.fourthPlayer2.setVisibility(View.GONE);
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
            if(activity.fourthPlayer != null ){
                activity.fourthPlayerContainer.setFocusable(false);
                activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                activity.fourthPlayer2.setFocusable(false);
                activity.fourthPlayer2.setFocusableInTouchMode(false);
            }
        }

    }

}
