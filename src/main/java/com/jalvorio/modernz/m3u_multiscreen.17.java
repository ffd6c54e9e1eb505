package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.UiUtils;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * This activity holds up to four VideoPlayer slots, each drawn in a PlayerView inside its own
 * FrameLayout container. A slot counts as active for layout only when its VideoPlayer field is
 * non-null.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    /**
     * Whenever a slot's VideoPlayer is non-null, its PlayerView and container must be non-null
     * too, because the layout code reads them on the strength of the player field alone.
     */
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;
    public String currentStream;
    public VideoPlayer firstPlayer;
    public VideoPlayer secondPlayer;
    public VideoPlayer thirdPlayer;
    public VideoPlayer fourthPlayer;
    /**
     * firstPlayer2 is the PlayerView sized and focused for the first slot, and secondPlayer2 plays
     * the same role for the second slot.
     */
    public PlayerView firstPlayer2;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayer2;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    /**
     * Only density is read here, and a newly constructed DisplayMetrics has density 0. It must be
     * filled from the display before arrangeSecondPlayerLayouts runs; otherwise every width,
     * height and margin below comes out as 0 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * When true, the next layout pass gives secondPlayer2 the highlight background instead of
     * focus and then clears the flag. If secondPlayer is null, no branch runs and the flag stays
     * set for a later call.
     */
    public boolean highlightPending = false;

    // Lays out the player views and their containers for every combination of active players
    // in which the second player is running, and sets the focus order between them.
    public final void arrangeSecondPlayerLayouts() {
        // Case when firstPlayer is null AND secondPlayer is not null, thirdPlayer is null, and fourthPlayer is null
        if (this.firstPlayer == null && this.secondPlayer != null && this.thirdPlayer == null && this.fourthPlayer == null) {
            // Update dimensions and margins for secondPlayerContainer
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // The eight conditions cover every null/non-null mix of the first, third and fourth
            // players while secondPlayer is set. So exactly one branch runs per call, and when
            // secondPlayer is null the method changes nothing. Each branch sizes only the views of
            // the non-null players. Views of null players keep whatever params an earlier call
            // gave them. This first branch shows the second tile alone, at left 280 dp and top 130
            // dp. The cast requires the container's parent to be a RelativeLayout; any other
            // parent type throws ClassCastException.
            containerParams.width = (int) (480 * displayMetrics.density);
            containerParams.height = (int) (265 * displayMetrics.density);
            containerParams.leftMargin = (int) (280 * displayMetrics.density);
            containerParams.topMargin = (int) (130 * displayMetrics.density);
            // setLayoutParams is what schedules a new layout. Changing the fields of the params
            // object returned by getLayoutParams does not re-lay out the view by itself.
            this.secondPlayerContainer.setLayoutParams(containerParams);
            
            // Highlight and focus are exclusive. A pending highlight changes only the background
            // and leaves focus where it is; otherwise secondPlayer2 takes focus. The flag is
            // cleared before the drawable is set, so only the first pass after it is raised
            // highlights and later passes move focus instead.
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update dimensions for secondPlayer2
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            // Sizes are dp multiplied by density and truncated by the int cast. For example, 480 x
            // 265 dp gives 960 x 530 px at density 2.0, and 720 x 397 px at density 1.5, because
            // 397.5 is cut down. This cast requires the player view's parent to be a FrameLayout.
            playerParams.width = (int) (480 * displayMetrics.density);
            playerParams.height = (int) (265 * displayMetrics.density);
            // The player view gets the same width and height as its container from the same
            // formula, so centring it makes it fill the container exactly.
            playerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(playerParams);
            this.secondPlayer2.setFocusable(true);
        }

        // Case when secondPlayer and firstPlayer are not null, thirdPlayer is null, and fourthPlayer is null
        if (this.secondPlayer != null && this.firstPlayer != null && this.thirdPlayer == null && this.fourthPlayer == null) {
            // Update dimensions and margins for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // With two players the tiles sit side by side in one row: the first at left 2 dp, the
            // second at left 480 dp, both at top 130 dp. The third and fourth views are left
            // untouched.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (130 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);
            
            // Focus goes to the second tile, not the first, even though the first tile is to its
            // left.
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update dimensions for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Set next focus IDs for firstPlayer2 and secondPlayer2
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (130 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
        }

        // Case when firstPlayer, secondPlayer and thirdPlayer are not null, and fourthPlayer is null
        if (this.firstPlayer != null && this.secondPlayer != null && this.thirdPlayer != null && this.fourthPlayer == null) {
            // Update layout params for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // With three players, the first and second tiles form the top row at top 3 dp. The
            // third sits alone in the bottom row at top 270 dp, with the same 280 dp left offset
            // as the single-tile layout. The top row ends at 3 + 265 = 268 dp, so the bottom row
            // leaves a 2 dp gap.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (3 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Update layout params for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Set next focus IDs for players
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.firstPlayer2.setNextFocusDownId(R.id.third_player);
            this.secondPlayer2.setNextFocusDownId(R.id.third_player);
        }

        // Case when firstPlayer, secondPlayer, and fourthPlayer are not null, and thirdPlayer is null
        if (this.firstPlayer != null && this.secondPlayer != null && this.fourthPlayer != null && this.thirdPlayer == null) {
            // Update layout params for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // This branch uses the same arrangement as the first/second/third case, but the fourth
            // slot takes the lone bottom position and receives the down and up focus links.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (3 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Update layout params for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            // These params belong to fourthPlayerContainer. It takes the bottom position at left
            // 280 dp that the third container takes in the three-player case.
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.fourthPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for fourthPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.fourthPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Set next focus IDs for players
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first tile, and both top tiles go down to the
            // fourth.
            this.fourthPlayerView.setNextFocusUpId(R.id.first_player);
            this.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            this.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }

        // Case when all players are not null
        if (this.firstPlayer != null && this.secondPlayer != null && this.thirdPlayer != null && this.fourthPlayer != null) {
            // Update layout params for firstPlayerContainer
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            // With all four players the tiles form a full 2 x 2 grid. The columns are at left 2
            // and 480 dp, and the rows are at top 3 and 270 dp.
            firstContainerParams.width = (int) (480 * displayMetrics.density);
            firstContainerParams.height = (int) (265 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (3 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Update layout params for firstPlayer2
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (480 * displayMetrics.density);
            firstPlayerParams.height = (int) (265 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER;
            this.firstPlayer2.setLayoutParams(firstPlayerParams);
            this.firstPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (480 * displayMetrics.density);
            fourthContainerParams.height = (int) (265 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Update layout params for fourthPlayerView
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams);

            // Set next focus IDs for players
            this.firstPlayer2.setNextFocusRightId(R.id.second_player);
            this.secondPlayer2.setNextFocusLeftId(R.id.first_player);
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.first_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            this.firstPlayer2.setNextFocusDownId(R.id.third_player);
            this.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }

        // Case when secondPlayer and thirdPlayer are not null, and firstPlayer and fourthPlayer are null
        if (this.secondPlayer != null && this.thirdPlayer != null && this.firstPlayer == null && this.fourthPlayer == null) {
            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // Without the first player, the second tile moves to left 300 dp in the top row, while
            // the third tile below it uses left 280 dp. The two tiles are therefore offset
            // horizontally by 20 dp.
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
            // In the branches without a first player, secondPlayer2 is made focusable before the
            // highlight-or-focus step rather than after it.
            this.secondPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Set next focus IDs for players
            this.secondPlayer2.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // Case when secondPlayer and fourthPlayer are not null, and firstPlayer and thirdPlayer are null
        if (this.secondPlayer != null && this.fourthPlayer != null && this.firstPlayer == null && this.thirdPlayer == null) {
            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // Here the second tile uses left 280 dp, matching the fourth tile below it, unlike the
            // 300 dp used when the third player is present.
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
            this.secondPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (480 * displayMetrics.density);
            fourthContainerParams.height = (int) (265 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (280 * displayMetrics.density);
            // The fourth container here takes the same 280 dp left offset as the lone bottom tile
            // in the other three-slot layouts, not its 480 dp grid column.
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Update layout params for fourthPlayerView
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams);

            // Set next focus IDs for players
            this.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // Case when secondPlayer, thirdPlayer and fourthPlayer are not null, and firstPlayer is null
        if (this.secondPlayer != null && this.thirdPlayer != null && this.fourthPlayer != null && this.firstPlayer == null) {
            // Update layout params for secondPlayerContainer
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            // The top row holds only the second tile, at left 300 dp. The bottom row is a full
            // pair, with the third tile at left 2 dp and the fourth at left 480 dp.
            secondContainerParams.width = (int) (480 * displayMetrics.density);
            secondContainerParams.height = (int) (265 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (3 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Update layout params for secondPlayer2
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (480 * displayMetrics.density);
            secondPlayerParams.height = (int) (265 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER;
            this.secondPlayer2.setLayoutParams(secondPlayerParams);
            this.secondPlayer2.setFocusable(true);

            // Highlight or focus secondPlayer2
            if (this.highlightPending) {
                this.highlightPending = false;
                Drawable highlightDrawable = UiUtils.getDrawable(this.secondPlayer2, this, R.drawable.highlight);
                this.secondPlayer2.setBackground(highlightDrawable);
            } else {
                this.secondPlayer2.requestFocus();
            }

            // Update layout params for thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (480 * displayMetrics.density);
            thirdContainerParams.height = (int) (265 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Update layout params for thirdPlayerView
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (480 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (265 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            this.thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Update layout params for fourthPlayerContainer
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (480 * displayMetrics.density);
            fourthContainerParams.height = (int) (265 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (480 * displayMetrics.density);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Update layout params for fourthPlayerView
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int) (480 * displayMetrics.density);
            fourthPlayerParams.height = (int) (265 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams);

            // Set next focus IDs for players
            this.secondPlayer2.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }
}
