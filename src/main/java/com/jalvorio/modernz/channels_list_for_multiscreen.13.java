package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.BaseActivity;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;

   /**
    * Activity with up to four player slots. Each slot is a VideoPlayer, the PlayerView that shows
    * it and the FrameLayout that wraps the view. The slots map in order to the ids first_player to
    * fourth_player, which updateLayout uses for D-pad focus links.
    */
   public class channels_list_for_multiscreen extends BaseActivity implements  Refreshable, PlayerEventListener2 {

    public PlayerView firstPlayerView;
    public VideoPlayer firstChannel;
    public FrameLayout firstPlayerFrame;

    public PlayerView secondPlayerView;
    public VideoPlayer secondChannel;
    public FrameLayout  secondPlayerFrame;

    public PlayerView thirdPlayerView;
    public VideoPlayer thirdChannel;
    public PlayerView fourthPlayerView;
    public VideoPlayer fourthChannel;
    public FrameLayout fourthPlayerFrame;

    public FrameLayout thirdPlayerFrame;
    /**
     * One-shot flag. updateLayout clears it the first time it sets the highlight background, so
     * the next call requests focus instead.
     */
    public boolean highlightPending = false;
    public boolean secondaryFlag;

    /**
     * This must be filled before updateLayout runs, because every width, height and margin there
     * is scaled by its density.
     */
    public final DisplayMetrics displayMetrics=new DisplayMetrics();

 /*
  * Sizes and places the frame and view of every player whose channel is set,
  * and links the D-pad focus between the visible players.
  */
 public final void updateLayout() {
    // Each test below names all four channels, so at most one branch runs per call. The eight
    // branches cover every mix in which firstChannel is set. When firstChannel is null, no branch
    // runs and no view is changed. Sizes are in dp: at density 2.0, 636 x 358 dp becomes 1272 x
    // 716 px.
    if (firstChannel != null && secondChannel==null && thirdChannel==null  && fourthChannel==null) {

        // DESIRED SIZES

        //////////FIRST FRAME /////////
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        // The (int) cast truncates. At density 1.5, 636 dp gives 954 px and 358 dp gives 537 px,
        // while a 3 dp margin gives 4 px, not 4.5.
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
       // position on the screen
        fpf.leftMargin= (int) (330f * displayMetrics.density);
        // A lone player spans 330 to 966 dp across and 180 to 538 dp down.
        fpf.topMargin= (int) (180f * displayMetrics.density);
        // Changing the params object alone does not trigger a new layout. setLayoutParams is what
        // applies it.
        firstPlayerFrame.setLayoutParams(fpf);
        // Only one of the two runs per call: either the highlight background is set and the flag
        // is cleared, or focus is requested.
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }
        // The view gets the same size as its frame and is centred, so it fills the frame exactly.
        // This cast assumes the view's parent is a FrameLayout.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

    }
    // Two players side by side in one row at 180 dp from the top. The left one spans 2 to 638 dp
    // and the right one 640 to 1276 dp, leaving a 2 dp gap between them.
    if (secondChannel != null && firstChannel != null && thirdChannel==null  && fourthChannel==null) {

        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (180f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

        // Focus links are only ever set in this method, never cleared. A link set by an earlier
        // call stays on the view after the channel mix changes.
        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);

        ///////////////SECOND FRAME - VIEW  into the right position ////////////////
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();

        sp.width = (int) (636f * displayMetrics.density);
        sp.height = (int) (358f * displayMetrics.density);
        sp.topMargin= (int) (180f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        /////////////SECOND FRAME -VIEW-position inside frame/////////////////

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

    }
    // Three players: two on top and the third alone below. The top row spans 3 to 361 dp down and
    // the bottom row 362 to 720 dp, leaving a 1 dp gap. The fourth frame is not touched in this
    // branch.
    if (firstChannel != null && secondChannel != null  && thirdChannel !=null  &&  fourthChannel==null) {
        //TOP LEFT
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);

        /////////////FIRST FRAME -VIEW-position inside frame/////////////////
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //SECOND PLAYER TOP RIGHT
        //set the size first
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
        sp.width = (int) (636f * displayMetrics.density);
        sp.height =(int) (358f * displayMetrics.density);
        sp.topMargin= (int) (3f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        /////////////SECOND FRAME RIGHT VIEW -position inside frame/////////////////
        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

        //THIRD PLAYER BELOW
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        // A left margin of 300 dp puts the third player at 300 to 936 dp across, between the two
        // top columns.
        thp.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        thirdPlayerFrame.setLayoutParams(thp);

        /////////////THIRD FRAME BOTTOM MIDDLE/////////////////
        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);

        //D-PAD NAVIGATION
        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);
        // Up from the lower player always goes to the first player, while down from either top
        // player reaches the lower one.
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        secondPlayerView.setNextFocusDownId(R.id.third_player);

    }
    // Same layout as the three-player case with third, but here the fourth slot takes the lower
    // centred place and the third frame keeps whatever params it had before.
    if (firstChannel != null && secondChannel != null && fourthChannel != null  && thirdChannel ==null ) {
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //SECOND PLAYER TOP RIGHT
        //set the size first
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
        sp.width = (int) (636f * displayMetrics.density);
        sp.height =(int) (358f * displayMetrics.density);
        sp.topMargin= (int) (3f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

        //FOURTH PLAYER BELOW MIDDLE
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        froa.topMargin= (int) (362f * displayMetrics.density);
        // Same 300 dp margin as the lone lower player in the other branches, spanning 300 to 936
        // dp.
        froa.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        fourthPlayerFrame.setLayoutParams(froa);

        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        firstPlayerView.setNextFocusDownId(R.id.fourth_player);
        secondPlayerView.setNextFocusDownId(R.id.fourth_player);
    }
    // Full 2 x 2 grid. The columns start at 2 and 640 dp and the rows at 3 and 362 dp, so each
    // player is 636 x 358 dp with a 2 dp column gap and a 1 dp row gap.
    if (firstChannel!= null && secondChannel!= null && thirdChannel!= null  && fourthChannel!= null ) {

        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (2f * displayMetrics.density);
        firstPlayerFrame.setLayoutParams(fpf);

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp.width = (int) (636f * displayMetrics.density);
        flp.height = (int) (358f * displayMetrics.density);
        flp.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp);
        firstPlayerView.setFocusable(true);

        if (highlightPending) {
             highlightPending = false;
             Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
             firstPlayerView.setBackground(drawable);
             } else {
             firstPlayerView.requestFocus();
             }

        //SECOND PLAYER TOP RIGHT
        //set the size first
        RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
        sp.width = (int) (636f * displayMetrics.density);
        sp.height =(int) (358f * displayMetrics.density);
        sp.topMargin= (int) (3f * displayMetrics.density);
        sp.leftMargin= (int) (640f * displayMetrics.density);
        secondPlayerFrame.setLayoutParams(sp);

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        secondPlayerView.setLayoutParams(flp2);

        //THIRD PLAYER BELOW LEFT
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        // Third takes the bottom-left cell here, unlike the three-player branches where it is
        // centred at 300 dp.
        thp.leftMargin= (int) (2f * displayMetrics.density);
        thirdPlayerFrame.setLayoutParams(thp);

        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);

        //FOURTH PLAYER BELOW RIGHT
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        froa.topMargin= (int) (362f * displayMetrics.density);
        froa.leftMargin= (int) (640f * displayMetrics.density);
        fourthPlayerFrame.setLayoutParams(froa);

        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        // Links follow the grid. Left and right move within a row, up and down within a column.
        // Diagonal moves have no explicit link.
        firstPlayerView.setNextFocusRightId(R.id.second_player);
        secondPlayerView.setNextFocusLeftId(R.id.first_player);
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.second_player);
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        secondPlayerView.setNextFocusDownId(R.id.fourth_player);

    }

    // First and third stacked in one column at 300 dp, so both span 300 to 936 dp across. The
    // second and fourth frames are left as they were.
    if (firstChannel!= null && thirdChannel!= null && secondChannel==null && fourthChannel==null) {
        ///////////FIRST FRAME //////////
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (300f * displayMetrics.density); // centre on the screen
        firstPlayerFrame.setLayoutParams(fpf);
        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp2);
        firstPlayerView.setFocusable(true);

        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }
        //THIRD PLAYER BELOW MIDDLE
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        thp.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        thirdPlayerFrame.setLayoutParams(thp);

        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);
        // Only the vertical pair is linked, since no other player is laid out in this mix.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
    }
    // Same stacked column as first with third, with the fourth slot as the lower player.
    if (firstChannel!= null && fourthChannel!= null && secondChannel==null  && thirdChannel==null ){
        ///////////FIRST FRAME //////////
        //set the size first
        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (300f * displayMetrics.density); // centre on the screen
        firstPlayerFrame.setLayoutParams(fpf);
        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp2);
        firstPlayerView.setFocusable(true);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //FOURTH PLAYER BELOW MIDDLE
        //set the size first
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        //position on the screen
        froa.topMargin= (int) (362f * displayMetrics.density);
        froa.leftMargin= (int) (300f * displayMetrics.density);//center it on the screen
        fourthPlayerFrame.setLayoutParams(froa);

        /////////////FOURTH FRAME -VIEW-position inside frame/////////////////
        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        firstPlayerView.setNextFocusDownId(R.id.fourth_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
    }
    // First alone on top at 300 dp, with third and fourth in the bottom row at 2 and 640 dp. The
    // top player therefore sits over the gap between the two lower ones.
    if (firstChannel!= null && thirdChannel!= null && fourthChannel!= null  && secondChannel==null ){


        RelativeLayout.LayoutParams fpf = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
        fpf.width = (int) (636f * displayMetrics.density);
        fpf.height = (int) (358f * displayMetrics.density);
        //position on the screen
        fpf.topMargin= (int) (3f * displayMetrics.density);
        fpf.leftMargin= (int) (300f * displayMetrics.density); // centre on the screen
        firstPlayerFrame.setLayoutParams(fpf);

        FrameLayout.LayoutParams flp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
        flp2.width = (int) (636f * displayMetrics.density);
        flp2.height = (int) (358f * displayMetrics.density);
        flp2.gravity = android.view.Gravity.CENTER;
        firstPlayerView.setLayoutParams(flp2);
        firstPlayerView.setFocusable(true);
        if (highlightPending) {
            highlightPending = false;
            Drawable drawable = FormatUtils.createHighlight(firstPlayerView, this, R.drawable.highlight);
            firstPlayerView.setBackground(drawable);
        } else {
            firstPlayerView.requestFocus();
        }

        //THIRD PLAYER BELOW LEFT
        RelativeLayout.LayoutParams thp = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
        thp.width = (int) (636f * displayMetrics.density);
        thp.height =(int) (358f * displayMetrics.density);
        thp.topMargin= (int) (362f * displayMetrics.density);
        thp.leftMargin= (int) (2f * displayMetrics.density);
        thirdPlayerFrame.setLayoutParams(thp);

        //VIEW
        //set the size first
        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
        tlp.width = (int) (636f * displayMetrics.density);
        tlp.height =(int) (358f * displayMetrics.density);
        tlp.gravity = android.view.Gravity.CENTER;
        thirdPlayerView.setLayoutParams(tlp);


        //FOURTH PLAYER BELOW RIGHT
        //set the size first
        RelativeLayout.LayoutParams froa = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
        froa.width = (int) (636f * displayMetrics.density);
        froa.height =(int) (358f * displayMetrics.density);
        froa.topMargin= (int) (362f * displayMetrics.density);
        froa.leftMargin= (int) (640f * displayMetrics.density);
        fourthPlayerFrame.setLayoutParams(froa);

        /////////////FOURTH FRAME -VIEW-position inside frame/////////////////
        FrameLayout.LayoutParams foa = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
        foa.width = (int) (636f * displayMetrics.density);
        foa.height = (int) (358f * displayMetrics.density);
        foa.gravity = android.view.Gravity.CENTER;
        fourthPlayerView.setLayoutParams(foa);

        // Down from the first player goes only to third. Up from both lower players returns to
        // first, and left and right move between the two lower players.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);

    }
}

}
