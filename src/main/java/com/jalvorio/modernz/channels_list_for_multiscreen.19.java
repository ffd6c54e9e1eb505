package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.CategoryDatabase;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.AppActivity;
import app.core.KeyBinder;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class channels_list_for_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    public ScreenPlayer firstChannel, secondChannel, thirdChannel, fourthChannel;

    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;

    public CategoryDatabase playbackController2;

    public FrameLayout firstPlayerFrame, secondPlayerFrame, thirdPlayerFrame, fourthPlayerFrame;

    /**
     * Every dp value in layoutPlayerGrid is scaled by this density.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * One-shot flag read and cleared by layoutPlayerGrid. While it is set, the next layout
     * highlights fourthPlayerView instead of giving it focus.
     */
    public boolean highlightPending = false;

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
}
