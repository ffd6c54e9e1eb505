package com.jalvorio.modernz;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.ListLoadTask;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import app.core.BaseActivity;
import app.core.FormatUtils;

/**
 * Activity that shows up to four players on one screen. How their frames are arranged depends on
 * which of the four channel fields are set.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public ListLoadTask listLoadTask;

    /**
     * Each PlayerView sits inside the frame with the same ordinal. updateLayout2 casts each view's
     * params to FrameLayout.LayoutParams, so the view's parent must be a FrameLayout.
     */
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;

    /**
     * updateLayout2 casts each frame's params to RelativeLayout.LayoutParams, so the frame's
     * parent must be a RelativeLayout or the cast throws ClassCastException.
     */
    public FrameLayout firstPlayerFrame, secondPlayerFrame, thirdPlayerFrame, fourthPlayerFrame;


    /**
     * A null channel marks its slot as empty. updateLayout2 only acts on combinations that include
     * thirdChannel. When thirdChannel is null, no branch matches and layout, focus and
     * highlightPending are all left as they were.
     */
    public VideoPlayer firstChannel, secondChannel, thirdChannel, fourthChannel;


    /**
     * One-shot flag. The first updateLayout2 call that matches a branch clears it and highlights
     * the third player instead of focusing it. It stays set through any calls where no branch
     * matches.
     */
    public boolean highlightPending;


    /**
     * Only density is read here. It turns every dp size in updateLayout2 into pixels.
     */
    public final DisplayMetrics displayMetrics;




    // Positions the player frames and sets up D-pad focus for the current combination of active channels.
    public final void updateLayout2() {

        // Each condition tests all four fields, so the branches are mutually exclusive and at most
        // one runs per call. This one covers the third channel alone, placed in the centre slot.
        if (firstChannel == null && secondChannel == null && thirdChannel != null && fourthChannel ==null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            // Pixels are dp times density, truncated toward zero by the int cast. At density 1.5
            // this tile is 720 x 397 px, since 265 * 1.5 = 397.5.
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            // The 280 dp left margin is the centre column, reused by the layouts with one tile per
            // row. The 130 dp top margin is the single-row position, reused when only third and
            // fourth are shown.
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            layoutParams.topMargin = (int) (130  * displayMetrics.density);
            // Changes to the params object only take effect once it is passed back through
            // setLayoutParams, which also requests a new layout pass.
            thirdPlayerFrame.setLayoutParams(layoutParams);
            // Every branch requires thirdChannel, so the highlight or focus always goes to the
            // third player, whichever other tiles are shown.
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            // The view gets the same 480 x 265 dp as its frame, so with CENTER gravity it fills
            // the frame.
            FrameLayout.LayoutParams layoutParams0 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams0.width = (int) (480 * displayMetrics.density);
            layoutParams0.height = (int) (265 * displayMetrics.density);
            layoutParams0.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams0);
            thirdPlayerView.setFocusable(true);
        }

        // First, second and third: two tiles on the top row, third centred beneath them.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel ==null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            // The top row sits at 3 dp and the bottom row at 270 dp. Since 3 + 265 = 268, the rows
            // are 2 dp apart.
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);


            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            firstPlayerView.setFocusable(true);

            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }



            // 480 dp left margin places second in the right column. At density 2.0 that is 960 px
            // from the parent's left edge.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams3);


            // Third uses the centre column on the bottom row, since it has no partner beside it.
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (280  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams5);



            // These links name views by id, so each R.id.*_player must be the id of the matching
            // player view. Third has only an up link, which goes to first rather than second.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }

        // All four channels form a 2x2 grid: first and second on top, third and fourth below.
        if (firstChannel != null && secondChannel != null  && thirdChannel != null  && fourthChannel != null ) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);


            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            firstPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams3);


            // Here third moves to the left column, unlike the three-tile layout where it is
            // centred.
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams5);

            // Fourth takes the right column of the bottom row, under second.
            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams6.width = (int) (480  * displayMetrics.density);
            layoutParams6.height = (int) (265  * displayMetrics.density);
            layoutParams6.topMargin = (int) (270 * displayMetrics.density);
            layoutParams6.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams6);
            FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams7);




            // The links close the 2x2 grid: left and right within each row, up and down within
            // each column.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }

        // First and third are stacked in the centre column, first on top.
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);

            firstPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (280  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);


            // With one tile per row, only up and down links are needed.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // Second and third use the same geometry as first and third, with second in the top slot.
        if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);

            secondPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (280  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);


            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // First is centred on top, with third and fourth side by side below.
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (280  * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            firstPlayerView.setFocusable(true);


            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams5);


            // Both bottom tiles point up to first, the only tile in the top row.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }

        // Second sits on top, with third and fourth side by side below.
        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            layoutParams.width = (int) (480  * displayMetrics.density);
            layoutParams.height = (int) (265  * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (300  * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);
            secondPlayerView.setFocusable(true);

            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (270 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);




            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams5);


            // Both bottom tiles point up to second, the only tile in the top row.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                }


        // Third and fourth only: a single row at the 130 dp top margin, using the left and right
        // columns.
        if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null ) {

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            layoutParams2.width = (int) (480  * displayMetrics.density);
            layoutParams2.height = (int) (265  * displayMetrics.density);
            layoutParams2.topMargin = (int) (130 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (2  * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams3);
            thirdPlayerView.setFocusable(true);
            if(highlightPending) {
                highlightPending = false;
                Drawable highlight = FormatUtils.getDrawable(
                        thirdPlayerView,
                        this,
                        R.drawable.highlight
                );
                thirdPlayerView.setBackground(highlight);
            }
            else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            layoutParams4.width = (int) (480  * displayMetrics.density);
            layoutParams4.height = (int) (265  * displayMetrics.density);
            layoutParams4.topMargin = (int) (130 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480  * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams5);
            // In a single row only left and right links exist. No up or down targets are set.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }
}
