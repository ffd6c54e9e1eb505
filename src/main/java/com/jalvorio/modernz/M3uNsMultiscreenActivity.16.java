package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.AppActivity;
import app.core.Interpolator2;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {
    /**
     * A null stream marks its slot as empty, and layoutPlayers5 picks its branch from exactly
     * which of the four are null. Views of empty slots are left with whatever params they had
     * before.
     */
    public ScreenPlayer firstStream;
    public ScreenPlayer secondStream;
    public ScreenPlayer thirdStream;
    public ScreenPlayer fourthStream;
    /**
     * Each player view sits inside its own container. Container params are cast to
     * RelativeLayout.LayoutParams and view params to FrameLayout.LayoutParams, so a parent of any
     * other type throws ClassCastException.
     */
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;
    /**
     * Every size and margin is given in dp, multiplied by density and truncated by the int cast.
     * At density 1.5 a 480x265 tile becomes 720x397 pixels (397.5 truncated), and a 280dp margin
     * becomes 420 pixels.
     */
    public final DisplayMetrics displayMetrics;
    /**
     * This is a one-shot flag. The first layout that sees it true clears it and applies the
     * highlight background to the third player instead of requesting focus.
     */
    public boolean highlightPending;

    // Sizes, positions and focus-links the player views for each combination of occupied
    // slots in which the third slot is in use; the third player gets focus or the highlight.
    public final void layoutPlayers5() {
        // Each branch tests all four slots, so at most one branch runs per call. The eight
        // branches cover every combination that includes the third slot, and nothing happens when
        // thirdStream is null. This first branch is the third slot alone: one tile with a left
        // margin of 280dp and a top margin of 130dp.
        if (firstStream == null && secondStream == null && thirdStream != null && fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            layoutParams3.topMargin = (int) (130 * displayMetrics.density);
            // setLayoutParams is still needed after editing the params object in place, because it
            // is what makes the container request a new layout pass.
            thirdPlayerContainer.setLayoutParams(layoutParams3);
            // Clearing the flag here means only this call shows the highlight. Every later layout
            // just requests focus for the third player.
            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            // The inner view gets the same 480x265dp size as its container and is centered in it,
            // so it covers the whole tile.
            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);
            thirdPlayerView.setFocusable(true);

        }
        // This branch handles slots 1, 2 and 3. The first and second form the top row at 3dp, in
        // columns at 2dp and 480dp, and the third sits alone in the bottom row at 280dp.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            // The bottom row starts at 270dp because the top row ends at 3 + 265 = 268dp, which
            // leaves 2dp between rows.
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            // D-pad links run left and right between the top pair, and down from both of them to
            // the lone third tile. Up from the third leads to the first.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        // With all four slots in use the tiles form a 2x2 grid: rows at 3dp and 270dp, columns at
        // 2dp and 480dp.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            // Links follow the grid: horizontal within each row and vertical within each column.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // This branch handles slots 1 and 3, stacked in a single column at 280dp with the first on
        // top.
        if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            // This method never clears focus links set by earlier calls. A link such as the third
            // player's right link from a four-tile layout stays on the view after a slot empties.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // This branch handles slots 2 and 3, stacked in the same 280dp column with the second on
        // top.
        if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (280 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);
            secondPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // This branch handles slots 1, 3 and 4. The first sits alone on top at 280dp, with the
        // third and fourth side by side below.
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // Both bottom tiles lead up to the single top tile, and down from the top leads only
            // to the third.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // This branch handles slots 2, 3 and 4. The second sits alone on top at 300dp, with the
        // third and fourth side by side below.
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);
            secondPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            // Down from the second leads only to the third, while both bottom tiles lead up to the
            // second.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // This branch handles slots 3 and 4 only, in one row at a top margin of 130dp, with the
        // third on the left at 2dp and the fourth at 480dp.
        if (thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (130 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            thirdPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (130 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            // Only left and right links are set, since the two tiles share one row.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }
    }
}
