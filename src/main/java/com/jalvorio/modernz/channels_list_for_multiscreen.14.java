package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that lays out up to four players at fixed dp positions, one per VideoPlayer field, and
 * links D-pad focus between them. A non-null player field is what marks its channel as shown in
 * the layout below.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    // ========================== VIEWS ==========================
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;
    public FrameLayout firstPlayerFrame, secondPlayerFrame, thirdPlayerFrame, fourthPlayerFrame;
    /**
     * One-shot flag. When true, the next layout pass gives the first player a highlight background
     * instead of focus, then clears the flag.
     */
    public boolean highlightChannel;

    // ========================== PLAYERS ==========================
    public VideoPlayer firstChannel;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel, fourthChannel;

    // ========================== UTILITIES ==========================
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public int channelSelection;

    // ========================== LAYOUT MANAGEMENT ==========================

    // Handles layout updates based on which channels are set
    public final void updatePlayerLayout2() {
        // Every branch requires firstChannel. The eight conditions cover each mix of the other
        // three being set or null, so exactly one branch runs when firstChannel is set. None runs
        // when it is null, and all views keep their previous size, position and focus links.
        if (firstChannel != null && secondChannel == null && thirdChannel == null && fourthChannel == null) {
            // one selected channel: only first under top1
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Sizes and margins are dp scaled by displayMetrics.density and truncated by the int
            // cast. At density 1.5 the height is 265 * 1.5 = 397.5, stored as 397 px.
            // displayMetrics must be filled from the display before this runs: a newly constructed
            // DisplayMetrics has density 0, which makes every size and margin 0.
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (130 * displayMetrics.density);
            // The params object is edited in place. Passing it back through setLayoutParams is
            // what requests a new layout so the new size and margins take effect.
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            // highlight once instead of taking focus
            if (highlightChannel) {
                // The flag is cleared on first use, so the next call with the same channels
                // requests focus instead of highlighting. On the highlighting call, focus stays
                // wherever it already was.
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }

            // These casts require each player view's parent to be a FrameLayout, and the casts on
            // the frames above require their parent to be a RelativeLayout. Any other parent
            // throws ClassCastException.
            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);


            firstPlayerView.setFocusable(true);

        }
        // First and second side by side on the middle row (top 130), first at left 2 and second at
        // left 480.
        if (secondChannel != null && firstChannel != null && thirdChannel == null && fourthChannel == null) {
            // Two channels: top1 x top2

            // first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (130 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            //first
            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);



            // Only left/right links are set for this pair. Up/down are left to the system or to
            // links from an earlier layout.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (130 * displayMetrics.density);
            // The second column starts at 480 dp, while the first tile spans 2 to 482 dp (2 +
            // 480).
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);

            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);

        }
        // First and second fill the top row. Third sits alone on the bottom row at left 280,
        // spanning 280 to 760 dp, across both columns.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            // three channels: first, second, third

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            // The top row spans 3 to 268 dp (3 + 265), so the bottom row at 270 dp starts 2 dp
            // below it.
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);
            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);


            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Down from either top tile goes to the single bottom tile. Up from the bottom tile
            // always goes to first.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);

        }
        // Same shape as the branch above, with fourth's frame and view filling the bottom slot.
        // The local names below still say third but hold fourth's params.
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            // three channels: first, second, fourth

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);
            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);


            //fourth
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // Full 2x2 grid: first and second on the top row, third and fourth below them in the same
        // columns.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            // four channels

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //second
            RelativeLayout.LayoutParams secondFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondFrameParams.width = (int) (480 * displayMetrics.density);
            secondFrameParams.height = (int) (265 * displayMetrics.density);
            secondFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondFrameParams);
            FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondParams.width = (int) (480 * displayMetrics.density);
            secondParams.height = (int) (265 * displayMetrics.density);
            secondParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondParams);

            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);

            //four
            RelativeLayout.LayoutParams fourthFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameParams.width = (int) (480 * displayMetrics.density);
            fourthFrameParams.height = (int) (265 * displayMetrics.density);
            fourthFrameParams.topMargin = (int) (270 * displayMetrics.density);
            fourthFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthFrameParams);
            FrameLayout.LayoutParams thirdParams2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams2.width = (int) (480 * displayMetrics.density);
            thirdParams2.height = (int) (265 * displayMetrics.density);
            thirdParams2.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams2);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            // The links form a full grid: left/right within each row, and up/down within each
            // column.
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);

        }
        // First and third stacked in a single column at left 280, at top 3 and top 270.
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            // two channels: first, third

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);

            // تحديد جيران للتنقّل

            firstPlayerView.setNextFocusDownId(R.id.third_player);

            // Only the vertical link between the two stacked tiles is set.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Same single-column layout as the branch above, with fourth in the bottom slot.
        if (firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null) {
            // two channels: first, fourth

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //four
            RelativeLayout.LayoutParams fourthFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameParams.width = (int) (480 * displayMetrics.density);
            fourthFrameParams.height = (int) (265 * displayMetrics.density);
            fourthFrameParams.topMargin = (int) (270 * displayMetrics.density);
            fourthFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthFrameParams);
            FrameLayout.LayoutParams thirdParams2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams2.width = (int) (480 * displayMetrics.density);
            thirdParams2.height = (int) (265 * displayMetrics.density);
            thirdParams2.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams2);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);

            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // First sits alone on the top row at left 280. Third and fourth share the bottom row at
        // left 2 and 480.
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            // three channels: first, third, fourth

            //first
            RelativeLayout.LayoutParams firstFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstFrameParams.width = (int) (480 * displayMetrics.density);
            firstFrameParams.height = (int) (265 * displayMetrics.density);
            firstFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstFrameParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstFrameParams);

            FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstParams.width = (int) (480 * displayMetrics.density);
            firstParams.height = (int) (265 * displayMetrics.density);
            firstParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstParams);
            firstPlayerView.setFocusable(true);


            if (highlightChannel) {
                highlightChannel = false;
                Drawable drawable = FormatUtils.loadDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(drawable);
            } else {
                firstPlayerView.requestFocus();
            }


            //third
            RelativeLayout.LayoutParams thirdFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdFrameParams.width = (int) (480 * displayMetrics.density);
            thirdFrameParams.height = (int) (265 * displayMetrics.density);
            thirdFrameParams.topMargin = (int) (270 * displayMetrics.density);
            thirdFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdFrameParams);
            FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdParams.width = (int) (480 * displayMetrics.density);
            thirdParams.height = (int) (265 * displayMetrics.density);
            thirdParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdParams);


            //four
            RelativeLayout.LayoutParams fourthFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthFrameParams.width = (int) (480 * displayMetrics.density);
            fourthFrameParams.height = (int) (265 * displayMetrics.density);
            fourthFrameParams.topMargin = (int) (270 * displayMetrics.density);
            fourthFrameParams.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthFrameParams);
            FrameLayout.LayoutParams thirdParams2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdParams2.width = (int) (480 * displayMetrics.density);
            thirdParams2.height = (int) (265 * displayMetrics.density);
            thirdParams2.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdParams2);

            // تحديد جيران للتنقّل
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            // Up from either bottom tile goes to first. Down from first always lands on third,
            // never on fourth.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }
    }
}
