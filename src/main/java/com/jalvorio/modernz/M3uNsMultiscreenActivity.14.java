package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.BaseActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import app.core.ViewUtils3;

/**
 * Screen for up to four VideoPlayer streams. Each PlayerView sits in a FrameLayout container, and
 * the container's parent must be a RelativeLayout, because updateLayout2 casts the container
 * params to RelativeLayout.LayoutParams and the view params to FrameLayout.LayoutParams; any other
 * parent throws ClassCastException.
 */
public class M3uNsMultiscreenActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {

    /**
     * A null stream means its slot is empty. updateLayout2 chooses an arrangement only from which
     * of these four fields are null.
     */
    public VideoPlayer firstStream;
    public VideoPlayer secondStream;
    public VideoPlayer thirdStream;
    public VideoPlayer fourthStream;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;
    /**
     * Only density is read. Every size and margin is a dp value times density, truncated by the
     * int cast; for example, density 1.5 turns 480 into 720 px and 265 into 397 px (397.5
     * truncated).
     */
    public final DisplayMetrics displayMetrics;
    /**
     * One-shot flag. The next updateLayout2 call that enters a branch gives the second player the
     * highlight background and clears the flag, and later calls only request focus for it. If
     * secondStream is null, no branch runs and the flag stays set.
     */
    public boolean highlightPending;

    // Positions and sizes the player views according to which streams are present
    public final void updateLayout2() {
        //only 2nd vid
        if (firstStream == null && secondStream != null && thirdStream == null && fourthStream == null) {
            // Every branch requires secondStream, and the eight branches cover each on/off mix of
            // the other three exactly once, so at most one runs per call. Views of absent streams
            // are not touched and keep whatever size, position and focus links they last had.
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Lone tile slot: 480x265 dp at left 280 dp, top 130 dp. The two-tile side-by-side
            // case reuses the same 130 dp top.
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (130 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            // The flag is cleared before the drawable is fetched, so this happens once per setting
            // of highlightPending. Later calls take the requestFocus path instead.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            // The inner PlayerView gets the same 480x265 dp as its container and is centered in it
            // with Gravity.CENTER. The same pairing repeats for every tile below.
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            secondPlayerView.setFocusable(true);
        }
        //1st and 2nd SIDE BY SIDE
        if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Side by side: the first tile at left 2 dp and the second at left 480 dp, both at top
            // 130 dp.
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (130 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            // Even with the first tile present, the highlight and focus still go to the second
            // player.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            // Only horizontal links are set here. No branch resets focus links, so links set by an
            // earlier call remain when the arrangement changes.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (130 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
        }
        //3 videos
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Top row of the grid at top 3 dp. A tile 265 dp tall ends at 268 dp, so the bottom
            // row at 270 dp leaves a 2 dp gap.
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            //2nd
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            //3rd
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // A lone bottom tile uses the centered column, left 280 dp, top 270 dp, under the two
            // top tiles.
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            thirdLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //Focus
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the bottom tile goes to the first tile, and both top tiles lead down to it.
            // It has no left or right link.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        //1st, 2nd and 4th
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            //2nd
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            //4th
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // The fourth tile takes the same bottom slot the third uses in the three-stream case.
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first tile, not the second, matching the
            // three-stream case.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        //all streams
        if (firstStream != null && secondStream != null && thirdStream != null &&
            fourthStream != null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Full 2x2 grid: columns at left 2 dp and 480 dp, rows at top 3 dp and 270 dp, every
            // tile 480x265 dp.
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            //2nd
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            //3rd
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            // Here the third tile moves to left 2 dp, so both bottom tiles line up with the
            // columns of the top row.
            thirdLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //4th
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);

        }
        //2nd and 3rd only
        if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // With no first tile, the second tile sits alone in the top row at left 300 dp, while
            // the tile below it is placed at left 280 dp.
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (300 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            // Made focusable before requestFocus, because Android does not give focus to a
            // non-focusable view.
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            //3rd
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            thirdLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //Focus
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        //2nd and 4th only
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            // In this arrangement the second tile is at left 280 dp, the same column as the fourth
            // tile below it.
            secondLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            //4th
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        //SIDE BY SIDE 2 DOWN
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // The top row holds only the second tile at left 300 dp. The bottom row uses both grid
            // columns.
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (300 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            //3
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            // Bottom row: the third tile at left 2 dp and the fourth at left 480 dp, as in the
            // full grid.
            thirdLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //4
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

}
