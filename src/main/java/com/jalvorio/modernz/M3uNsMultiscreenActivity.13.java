package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.Interpolator2;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Multiscreen activity that can show up to four streams at once, each in its own PlayerView inside
 * a FrameLayout container.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * Supplies the density used to turn the fixed dp sizes below into pixels.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * A non-null stream means that tile is in use. layoutPlayers4 chooses its arrangement only
     * from which of these four fields are null.
     */
    public ScreenPlayer firstStream = null, secondStream = null, thirdStream = null, fourthStream = null;
    public FrameLayout
            firstPlayerContainer,
            secondPlayerContainer,
            thirdPlayerContainer,
            fourthPlayerContainer;
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;
    /**
     * highlightPending is a one-shot flag. The next layout pass consumes it and clears it.
     */
    public boolean fullscreenPending,
            highlightPending;

    /**
     * Sizes and places the player tiles for the current mix of non-null streams. The branches test
     * disjoint null patterns, so at most one runs. Every handled pattern has a non-null
     * secondStream. Any pattern without it, such as the first stream alone, returns without
     * changing layout or focus. Layout params and focus links from an earlier call are never reset
     * here, so values a branch does not overwrite remain in effect. Each container's params are
     * cast to RelativeLayout.LayoutParams and each player view's to FrameLayout.LayoutParams.
     * Placing them under a different parent type throws ClassCastException.
     */
    public final void layoutPlayers4() {
        // Only the second stream: centered
        if (firstStream == null && secondStream != null && thirdStream == null && fourthStream == null) {
            // Every layout gives each tile a 636x358 dp box, about 16:9. The view inside gets the
            // same size and is centred.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Each value is truncated to whole pixels. At density 1.5, 636 dp becomes 954 px, 358
            // dp becomes 537 px and 180 dp becomes 270 px. At density 1.33, 636 dp gives 845.88,
            // which becomes 845 px.
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (180 * dp);
            rl.leftMargin = (int) (330 * dp);
            // The params object is changed in place. Passing it back through setLayoutParams is
            // what makes the view lay itself out again.
            secondPlayerContainer.setLayoutParams(rl);
            // In every branch the second player alone receives the highlight or initial focus.
            // This is why each handled layout needs secondStream.
            if (highlightPending) {
                highlightPending = false;
                // The flag is cleared before the call, so the highlight is applied at most once
                // per request. Later passes fall through to a plain requestFocus.
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            // With view and container the same size, CENTER gravity keeps the video aligned with
            // its container box.
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
        }
        // First and second side by side
        if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (180 * dp);
            // For two tiles in a row, the first spans 2 to 638 dp and the second, at 640 dp, spans
            // 640 to 1276 dp, leaving a 2 dp gap between them.
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            // These links let D-pad left and right move between the two tiles. They use the
            // resource ids of the player views.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (180 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
        }
        // First and second on top, third centered below
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            // For two rows, the top row spans 3 to 361 dp. The bottom row starts at 362 dp and
            // ends at 720 dp.
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            // The lone bottom tile uses a 300 dp left margin and spans 300 to 936 dp. It sits
            // between the two top tiles, not under either one.
            rl.leftMargin = (int) (300 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // From the single bottom tile, up always goes to the first player. Down from either
            // top tile comes back to the bottom one.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        // First and second on top, fourth centered below
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            // The fourth tile takes the same bottom slot the third uses in the three-tile layout,
            // because the third stream is null here.
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (300 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first player, matching the third-tile layout.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // All four streams in a 2x2 grid
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
            // Full 2x2 grid with the first and second tiles on top and the third and fourth below.
            // The cell positions are the same as in the split layouts above.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (2 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (640 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Each bottom tile links up to the tile directly above it, and the top tiles link down
            // the same way. This lets the D-pad move around the grid in both directions.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // Second centered on top, third centered below
        if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
            // With the first stream null, the second tile moves to the top row at the same 300 dp
            // left margin the lone bottom tile uses.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (300 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (300 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            // Only vertical links are set because this layout has a single column of tiles.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // Second centered on top, fourth centered below
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (300 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (300 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // Second centered on top, third and fourth side by side below
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (300 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (2 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (640 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }
}
