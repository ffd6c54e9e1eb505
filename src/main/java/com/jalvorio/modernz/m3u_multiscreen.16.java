package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that shows up to four streams as tiles. The VideoPlayer fields decide which layout
 * applies, and the PlayerView fields and their FrameLayout containers are the views that get moved
 * and resized. Each branch of applyPlayerLayout2 tests all four VideoPlayer fields, so at most one
 * branch runs per call. Every branch needs secondPlayer to be non-null. With secondPlayer null, or
 * with any combination not listed, the call changes no layout params, focus links or highlight.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Only whether these are null is read here; a null field means that slot is empty.
     * fourthPlayer2 is the VideoPlayer for slot four, and fourthPlayer is its view.
     */
    public VideoPlayer firstPlayer;
    public VideoPlayer secondPlayer;
    public VideoPlayer thirdPlayer;
    public VideoPlayer fourthPlayer2;
    public String channelGroup;
    public PlayerView firstPlayer2;
    /**
     * Each container's params are cast to RelativeLayout.LayoutParams, so every container must sit
     * directly in a RelativeLayout. Each PlayerView's params are cast to FrameLayout.LayoutParams,
     * so its parent must be a FrameLayout. A different parent type throws ClassCastException, and
     * a view with no params yet throws NullPointerException.
     */
    public FrameLayout firstPlayerContainer;
    public  PlayerView secondPlayer2;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayer;
    public FrameLayout fourthPlayerContainer;
    /**
     * This must be filled before applyPlayerLayout2 runs. A fresh DisplayMetrics has density 0,
     * which turns every width, height and margin below into 0.
     */
    public final DisplayMetrics displayMetrics=new DisplayMetrics();
    /**
     * One-shot flag. When it is set, the next layout puts the highlight background on
     * secondPlayer2 instead of requesting focus, then clears the flag so later calls request focus
     * again.
     */
    public boolean highlightPending=false;

    // Positions the player views and sets their focus order for the current set of active players
    public final void applyPlayerLayout2(){


        // only the second player is active: centered
        if (firstPlayer==null&&secondPlayer!=null&&thirdPlayer==null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // All sizes are in dp scaled by density and truncated by the int cast. The tile is 636
            // x 358 dp, about 16:9. At density 2.0 that is 1272 x 716 px. At density 1.33 the
            // height is 476.14, which is cut to 476.
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            // This lone tile spans 330 to 966 dp across and 180 to 538 dp down.
            containerParams.leftMargin=(int)(330*displayMetrics.density);
            containerParams.topMargin=(int)(180*displayMetrics.density);
            // setLayoutParams is called again after the fields change so the view requests a new
            // layout; changing the params object alone does not move the view.
            secondPlayerContainer.setLayoutParams(containerParams);
            // Highlight and focus always target secondPlayer2 in every branch, even when
            // firstPlayer is shown to its left.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else {
                secondPlayer2.requestFocus();

            }
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            // The view gets the same 636 x 358 dp as its container, so it fills the tile. CENTER
            // only shifts it if the two sizes ever differ.
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
        }
        // first and second players side by side
        if (secondPlayer!=null&&firstPlayer!=null&&thirdPlayer==null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            // Column grid: the left column spans 2 to 638 dp and the right column starts at 640,
            // leaving a 2 dp gap. The right tile ends at 1276 dp.
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            containerParams.topMargin=(int)(180*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();

            }
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            // Focus links resolve by view id, so R.id.first_player and R.id.second_player must be
            // the ids of firstPlayer2 and secondPlayer2. Links stay on the views after the call,
            // and nothing here clears them. A link set by an earlier layout remains when a later
            // call picks a layout that does not set it.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(180*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);


        }
        // 3 players: first and second on top, third bottom middle
        if (firstPlayer!=null&&secondPlayer!=null&&thirdPlayer!=null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            // Row grid: the top row spans 3 to 361 dp and the bottom row starts at 362, leaving a
            // 1 dp gap. The bottom tile ends at 720 dp.
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();

            }
            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(3*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);
            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            // A left margin of 300 puts the single bottom tile between the two columns, spanning
            // 300 to 936 dp.
            containerParams3.leftMargin=(int)(300*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams3);
            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams3);
            // Left and right move between the top two tiles. Down from either reaches the third
            // tile, and up from the third always goes back to the first.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.third_player);
        }
        // 3 players: first and second on top, fourth bottom middle
        if (firstPlayer!=null&&secondPlayer!=null&&fourthPlayer2!=null&&thirdPlayer==null){

            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();

            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(3*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);

            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            // This is the same middle slot the third tile uses in the layout above, but here it is
            // filled by fourthPlayerContainer.
            containerParams3.leftMargin=(int)(300*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams3);

            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams3);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first, and down from both top tiles leads to the
            // fourth.
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // all 4 players in a 2x2 grid
        if (firstPlayer!=null&&secondPlayer!=null&&thirdPlayer!=null&&fourthPlayer2!=null
        ){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(2*displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(playerViewParams);
            firstPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(3*displayMetrics.density);
            containerParams2.leftMargin=(int)(640*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams2);
            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            containerParams3.leftMargin=(int)(2*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams3);
            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams3);
            RelativeLayout.LayoutParams containerParams4 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams4.width = (int) (636*displayMetrics.density);
            containerParams4.height = (int) (358*displayMetrics.density);
            containerParams4.topMargin=(int)(362*displayMetrics.density);
            containerParams4.leftMargin=(int)(640*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams4);
            FrameLayout.LayoutParams playerViewParams4= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams4.width = (int) (636*displayMetrics.density);
            playerViewParams4.height = (int) (358*displayMetrics.density);
            playerViewParams4.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams4);
            // Full 2x2 grid: left and right stay within a row, and up and down stay within a
            // column (first above third, second above fourth).
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // second player top middle, third bottom middle
        if (secondPlayer!=null&&thirdPlayer!=null&&firstPlayer==null&&fourthPlayer2==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            // Without firstPlayer, the second tile moves to the middle at 300 dp instead of the
            // right column at 640.
            containerParams.leftMargin=(int)(300*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(362*displayMetrics.density);
            containerParams2.leftMargin=(int)(300*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams2);
            // Only vertical links are set here, since each row holds a single tile.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);



        }

        // second player top middle, fourth bottom middle
        if (secondPlayer!=null&&fourthPlayer2!=null&&firstPlayer==null&&thirdPlayer==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(300*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }

            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(362*displayMetrics.density);
            containerParams2.leftMargin=(int)(300*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams2);

            // Same vertical pairing as the second-and-third layout, with the fourth tile in the
            // bottom slot.
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

        }
        // 3 players: second top middle, third bottom left, fourth bottom right
        if (secondPlayer!=null&&thirdPlayer!=null&&fourthPlayer2!=null&&firstPlayer==null){
            RelativeLayout.LayoutParams containerParams =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            containerParams.width = (int) (636*displayMetrics.density);
            containerParams.height = (int) (358*displayMetrics.density);
            containerParams.topMargin=(int)(3*displayMetrics.density);
            containerParams.leftMargin=(int)(300*displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerViewParams= (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            playerViewParams.width = (int) (636*displayMetrics.density);
            playerViewParams.height = (int) (358*displayMetrics.density);
            playerViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(playerViewParams);
            secondPlayer2.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBg = FormatUtils.getDrawable(secondPlayer2, this, R.drawable.highlight);
                secondPlayer2.setBackground(highlightBg);
            }
            else{
                secondPlayer2.requestFocus();
            }
            RelativeLayout.LayoutParams containerParams2 =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            containerParams2.width = (int) (636*displayMetrics.density);
            containerParams2.height = (int) (358*displayMetrics.density);
            containerParams2.topMargin=(int)(362*displayMetrics.density);
            // The bottom row uses the normal columns (third at 2 dp, fourth at 640 dp) under a
            // centered second tile at 300 dp.
            containerParams2.leftMargin=(int)(2*displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams2);
            FrameLayout.LayoutParams playerViewParams2= (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            playerViewParams2.width = (int) (636*displayMetrics.density);
            playerViewParams2.height = (int) (358*displayMetrics.density);
            playerViewParams2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerViewParams2);
            RelativeLayout.LayoutParams containerParams3 =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            containerParams3.width = (int) (636*displayMetrics.density);
            containerParams3.height = (int) (358*displayMetrics.density);
            containerParams3.topMargin=(int)(362*displayMetrics.density);
            containerParams3.leftMargin=(int)(640*displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams3);

            FrameLayout.LayoutParams playerViewParams3= (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            playerViewParams3.width = (int) (636*displayMetrics.density);
            playerViewParams3.height = (int) (358*displayMetrics.density);
            playerViewParams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(playerViewParams3);
            // Down from the second tile reaches only the third. Up from either bottom tile returns
            // to the second, and left and right move along the bottom row.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
    }


}
