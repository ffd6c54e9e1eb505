package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Shows up to four channels at once in fixed 636 x 358 dp tiles and lets the D-pad move between
 * them.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public boolean active;
    /**
     * A null channel means that slot is empty. Which of the four are null decides the layout
     * applyLayout picks.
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
     * applyLayout scales every size by this object's density, so it must hold the display's values
     * before that call. A density of 0 would give every frame and margin a size of 0.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Set before calling applyLayout to get the highlight instead of a focus request. It is reset
     * after one use.
     */
    public boolean highlightPending;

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



    }
