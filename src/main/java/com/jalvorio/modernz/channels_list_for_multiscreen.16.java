package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.ChannelDatabase;
import app.core.KeyBinder;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Activity that lays out up to four player tiles on one screen. Which tiles are placed depends on
 * which of the four channels are non-null; a tile whose channel is null is left as it was by
 * updatePlayerLayout3.
 */
public class channels_list_for_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * Each frame's params are cast to RelativeLayout.LayoutParams, so every frame must sit
     * directly inside a RelativeLayout. Each player view's params are cast to
     * FrameLayout.LayoutParams, so every player view must sit inside its frame.
     */
    public FrameLayout firstPlayerFrame, secondPlayerFrame, thirdPlayerFrame, fourthPlayerFrame;
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;

    /**
     * A null channel means that slot is empty. Layout only changes when secondChannel is non-null.
     * With it null, no branch matches and every frame keeps its earlier size and position.
     */
    public ScreenPlayer firstChannel;
    public ScreenPlayer secondChannel;
    public ScreenPlayer thirdChannel;
    public ScreenPlayer fourthChannel;

    /**
     * Every size and margin below is in dp, multiplied by density and truncated by the int cast.
     * At density 1.5 a tile is 720 by 397 px, since 265 × 1.5 = 397.5 is cut to 397.
     */
    public final DisplayMetrics displayMetrics;

    public ChannelDatabase channelDatabase;

    /**
     * One-shot flag. The first pass that matches a branch clears it and paints the highlight on
     * the second view instead of moving focus there. Later passes request focus instead. If no
     * branch matches, the flag stays set.
     */
    public boolean highlightPending;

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
}
