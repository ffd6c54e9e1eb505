package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.ChannelListAdapter3;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that lays out up to four video players, each PlayerView inside its own FrameLayout,
 * with slots named first to fourth.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public ChannelListAdapter3 channelLoader;
    /**
     * A null channel marks its slot as empty. updatePlayerLayouts only checks whether each one is
     * null.
     */
    public VideoPlayer firstChannel, secondChannel, thirdChannel, fourthChannel;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;
    /**
     * Every size and margin in updatePlayerLayouts is written in dp and multiplied by this
     * density.
     */
    public final DisplayMetrics displayMetrics;
    /**
     * One-shot flag. When true, the next matching layout pass marks the second player with the
     * highlight drawable instead of giving it focus.
     */
    public boolean highlightPending;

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
}
