package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.AppActivity;
import app.core.KeyBinder;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that lays out up to four players as fixed-size tiles on at most two rows and two
 * columns. Which tiles are placed follows from which ScreenPlayer fields are non-null.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * Each container is laid out as a RelativeLayout child and holds one PlayerView laid out as a
     * FrameLayout child. layoutPlayers6 casts their layout params to those types, so a different
     * parent type throws ClassCastException.
     */
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public PlayerView firstPlayer;
    /**
     * Each PlayerView pairs with the ScreenPlayer declared after it. A non-null ScreenPlayer is
     * what marks that slot as active in layoutPlayers6, and the matching view and container are
     * then used without a null check.
     */
    public ScreenPlayer firstPlayer2;

    public PlayerView secondPlayer;
    public ScreenPlayer secondPlayer2;

    public PlayerView thirdPlayerView;
    public ScreenPlayer thirdPlayer;

    public PlayerView fourthPlayer;
    public ScreenPlayer fourthPlayer2;


    /**
     * A new DisplayMetrics holds zeros until it is filled. layoutPlayers6 scales every size and
     * margin by density, so it must be filled before layout, or every tile computes to 0 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * One-shot flag. The next layoutPlayers6 call that places tiles clears it and gives the third
     * view the highlight background instead of requesting focus.
     */
    public boolean highlightPending = false;



    // Positions the player views and wires their focus order for each combination of active players.
    public final void layoutPlayers6() {

        // The eight branches cover every on/off mix of the first, second and fourth players while
        // thirdPlayer is set, and they exclude each other, so at most one runs per call. With
        // thirdPlayer null nothing is positioned or focused. Slots whose ScreenPlayer is null are
        // not touched and keep whatever params and focus links they already had.
        if( (firstPlayer2 == null) &&  (secondPlayer2 == null) && (thirdPlayer != null) && (fourthPlayer2 == null)){

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            // Sizes are dp scaled to px and truncated by the int cast. At density 1.5 a tile is
            // 720 x 397 px, since 265 x 1.5 = 397.5.
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            // Top 130 dp is used whenever only one row is shown, here and with the fourth player.
            // Two-row layouts use 3 dp and 270 dp.
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            layoutParams3.topMargin = (int) (130 * displayMetrics.density);
            // The params object was edited in place. Passing it back through setLayoutParams is
            // what makes the view request a new layout.
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            // The third view is the one highlighted or focused in every branch, whichever other
            // players are active.
            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams layoutParams33 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams33.width = (int) (480 * displayMetrics.density);
            layoutParams33.height = (int) (265 * displayMetrics.density);
            layoutParams33.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams33);
            thirdPlayerView.setFocusable(true);

        }

        if((firstPlayer2 != null) &&  (secondPlayer2 != null) && (thirdPlayer != null) && (fourthPlayer2 == null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            // Two-column layouts put the left column at 2 dp and the right column at 480 dp. The
            // top row is at 3 dp and the bottom row at 270 dp.
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(layoutParams2);
            firstPlayer.setFocusable(true);

            // The highlight or focus choice is made before the second and third tiles get their
            // new params in this branch.
            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(layoutParams4);

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            // With three tiles, the third sits alone on the bottom row at left 280 dp rather than
            // under the first column.
            layoutParams5.leftMargin =(int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            // D-pad links are set by resource id. The top pair links left and right, and both top
            // tiles go down to the third. Up from the third goes to the first only.
            firstPlayer.setNextFocusRightId(R.id.second_player);
            secondPlayer.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayer.setNextFocusDownId(R.id.third_player);
            secondPlayer.setNextFocusDownId(R.id.third_player);

        }


        if((firstPlayer2 != null) &&  (secondPlayer2 != null) && (thirdPlayer != null) && (fourthPlayer2 != null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            layoutParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(layoutParams2);
            firstPlayer.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(layoutParams4);

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            // With four tiles, the third moves to the left column at 2 dp so that it and the
            // fourth form the bottom row.
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);


            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (270 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            // Full grid wiring: left and right links within each row, up and down links within
            // each column.
            firstPlayer.setNextFocusRightId(R.id.second_player);
            secondPlayer.setNextFocusLeftId(R.id.first_player);
            // Pressing right on the third goes to the fourth, and pressing left on the fourth
            // comes back, so the bottom row is navigable in both directions.
            thirdPlayerView.setNextFocusRightId(R.id. fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer.setNextFocusDownId(R.id.third_player);
            secondPlayer.setNextFocusDownId(R.id.fourth_player);
        }

        if( (this.firstPlayer2 != null) &&  (thirdPlayer != null) && (secondPlayer2 == null) && (fourthPlayer2 == null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            // With only the first and third, each is alone on its row, and both use left 280 dp.
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(layoutParams2);
            firstPlayer.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }



            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            // Only the vertical pair is linked, since neither row has a second tile.
            firstPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }

        if( (this.firstPlayer2 == null) &&  (thirdPlayer != null) && (secondPlayer2 != null) && (fourthPlayer2 == null)){
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            // The second takes the lone top slot at 280 dp, the same place the first uses when the
            // second is absent.
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(layoutParams4);
            secondPlayer.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            secondPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }

        if( (this.firstPlayer2 != null) &&  (thirdPlayer != null) && (fourthPlayer2 != null) && (secondPlayer2 == null)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (480 * displayMetrics.density);
            layoutParams.height = (int) (265 * displayMetrics.density);
            layoutParams.topMargin = (int) (3 * displayMetrics.density);
            // The first stays alone on top at 280 dp while the third and fourth fill the bottom
            // row. Up from both bottom tiles returns to the first.
            layoutParams.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(layoutParams2);
            firstPlayer.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (270 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            // The first links down to the third only. The fourth is reached from the third with
            // right.
            firstPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }

        if( (this.firstPlayer2 == null) &&  (thirdPlayer != null) && (secondPlayer2 != null) && (fourthPlayer2 != null)){
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (3 * displayMetrics.density);
            // The lone top tile here is at left 300 dp, where the other single-tile top rows use
            // 280 dp.
            layoutParams3.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(layoutParams4);
            secondPlayer.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            layoutParams5.topMargin = (int) (270 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);

            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (270 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            // Up from both bottom tiles returns to the second. Down from the second reaches the
            // third only.
            secondPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }

        if( (this.firstPlayer2 == null) &&  (thirdPlayer != null) && (secondPlayer2 == null) && (fourthPlayer2 != null)){
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams5.width = (int) (480 * displayMetrics.density);
            layoutParams5.height = (int) (265 * displayMetrics.density);
            // The third and fourth share one row at top 130 dp. Only left and right links are set,
            // since no tile sits above them.
            layoutParams5.topMargin = (int) (130 * displayMetrics.density);
            layoutParams5.leftMargin =(int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams5);

            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams6.width = (int) (480 * displayMetrics.density);
            layoutParams6.height = (int) (265 * displayMetrics.density);
            layoutParams6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams6);
            // The third is made focusable before the focus request below. In this branch and the
            // third-only branch it is the only view set focusable.
            thirdPlayerView.setFocusable(true);

            if( highlightPending){
                highlightPending = false;
                Drawable backgroundDrawable = KeyBinder.loadDrawable(
                        thirdPlayerView, this, R.drawable.highlight
                );
                thirdPlayerView.setBackground(backgroundDrawable);
            } else{
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams7.width = (int) (480 * displayMetrics.density);
            layoutParams7.height = (int) (265 * displayMetrics.density);
            layoutParams7.topMargin = (int) (130 * displayMetrics.density);
            layoutParams7.leftMargin =(int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams7);

            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams8.width = (int) (480 * displayMetrics.density);
            layoutParams8.height = (int) (265 * displayMetrics.density);
            layoutParams8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(layoutParams8);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }

    }



}
