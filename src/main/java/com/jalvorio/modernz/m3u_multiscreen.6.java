package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.ClientHelper;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Multiscreen activity for up to four ScreenPlayer channels. The fourth channel always takes the
 * large 600 by 400 dp slot at the top. Whichever of the other three are set go in a row of 200 by
 * 120 dp tiles beneath it, with D-pad focus links between the tiles.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * The naming crosses over between the two groups of fields. firstPlayer2, secondPlayer2,
     * thirdPlayerView and fourthPlayer are the PlayerView widgets, while firstPlayer,
     * secondPlayer, thirdPlayer and fourthPlayer2 are the ScreenPlayer objects. So fourthPlayer is
     * a view and fourthPlayer2 is a player.
     */
    public PlayerView firstPlayer2;
    public PlayerView secondPlayer2;
    public PlayerView thirdPlayerView;
    public PlayerView fourthPlayer;

    /**
     * Each container is sized through a cast to RelativeLayout.LayoutParams, so its parent has to
     * be a RelativeLayout. Each PlayerView inside is cast to FrameLayout.LayoutParams, so it must
     * sit directly in a FrameLayout. Any other parent makes the cast throw a ClassCastException.
     */
    public FrameLayout firstPlayerContainer;
    public FrameLayout secondPlayerContainer;
    public FrameLayout thirdPlayerContainer;
    public FrameLayout fourthPlayerContainer;

    public ClientHelper channelCache = null;

    /**
     * The field is final, so it can only be filled in place, never replaced. Every size and margin
     * in updatePlayerLayout is a dp value times its density. It must therefore hold the screen's
     * metrics before the layout runs.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * These four ScreenPlayer fields alone decide the layout, because updatePlayerLayout picks its
     * branch only from which of them are null. Each branch names the exact null pattern it
     * accepts, so at most one branch runs per call. Every branch needs fourthPlayer2 to be
     * non-null. If fourthPlayer2 is null, or it is set and the other three are null, the method
     * changes nothing.
     */
    public ScreenPlayer firstPlayer;
    public ScreenPlayer secondPlayer;
    public ScreenPlayer thirdPlayer;
    public ScreenPlayer fourthPlayer2;

    // Arranges the player views for the selected channels: the fourth player is always the big one,
    // the others are placed as small players below it, and the focus order between them is set.
    public final void updatePlayerLayout() {


        //_________________________________________________________________________________
        //when only the third and fourth channels are selected
        //fourth player is the big player
        //third player is the smaller one

        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {

            // Sizes are dp times density, and the int cast truncates toward zero. At density 2.0
            // the big player is 1200 by 800 px with a 32 px top margin. At density 1.33 the 16 dp
            // margin becomes 21 px. In dp the big player spans 150 to 750 across and 16 to 416
            // down.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            // The params object is edited in place. Calling setLayoutParams is what makes the view
            // request a new layout, so it has to come after the edits.
            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            // The view is given the same size as its container, so CENTER only matters if the
            // container ends up a different size.
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            // This runs after the big view is made focusable and before the small views are sized
            // and linked.
            updateFocusHighlight();

            // Only the containers of the selected players are changed here. firstPlayerContainer
            // and secondPlayerContainer keep whatever params they last had.
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            // Small players start at 420 dp, which is 4 dp below the big player's bottom edge at
            // 416 dp.
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            // A single small player at 350 dp with width 200 has its centre at 450 dp. That
            // matches the big player's centre (150 + 600 / 2), so the tile sits centred under it.
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams2);

            // Focus links go by view id, so R.id.third_player and R.id.fourth_player must be the
            // ids of thirdPlayerView and fourthPlayer. Links set by an earlier call stay on the
            // views until a later branch overwrites them, because nothing here clears them.
            fourthPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);


        }
        //end when only the third and fourth channels are selected
        //_________________________________________________________________________________



        //_________________________________________________________________________________
        //when only the first and fourth channels are selected
        //fourth player is the big player
        //first player is the smaller one

        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams2);

            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);






        }
        //end when only the first and fourth channels are selected
        //_________________________________________________________________________________
        //when only the second and fourth channels are selected
        //fourth player is the big player
        //second player is the smaller one
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams2);

            fourthPlayer.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);






        }
        //end when only the second and fourth channels are selected
        //_________________________________________________________________________________


        //_________________________________________________________________________________
        //when only the first, second and fourth channels are selected
        //fourth player is the big player
        //first and second players are the smaller ones

        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams2);


            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            // With two small players the row is left-aligned. Slots at 150 and 350 dp cover 150 to
            // 550 dp, so the row is not centred under the big player.
            layoutParams4.leftMargin = (int) (150 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams5);





            // Down from the big player goes to the first player in the left slot. Up from either
            // small player returns to the big one. Left and right link the two small players to
            // each other.
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);

            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);


        }
        //end when only the first, second and fourth channels are selected
        //_________________________________________________________________________________

        //_________________________________________________________________________________
        //when only the first, third and fourth channels are selected
        //fourth player is the big player
        //first and third players are the smaller ones
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (150 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams2);


            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams5);





            fourthPlayer.setNextFocusDownId(R.id.third_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayer2.setNextFocusLeftId(R.id.third_player);


        }
        //end when only the first, third and fourth channels are selected
        //_________________________________________________________________________________
        //_________________________________________________________________________________
        //when only the second, third and fourth channels are selected
        //fourth player is the big player
        //second and third players are the smaller ones
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (10 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams2);


            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams5);





            fourthPlayer.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);

            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.third_player);


        }
        //end when only the second, third and fourth channels are selected
        //_________________________________________________________________________________
        //_________________________________________________________________________________
        //when the first, second, third and fourth channels are selected
        //fourth player is the big player
        //other three smaller players



        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layoutParams.width = (int) (600 * displayMetrics.density);
            layoutParams.height = (int) (400 * displayMetrics.density);
            layoutParams.topMargin = (int) (16 * displayMetrics.density);
            layoutParams.leftMargin = (int) (150 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            layoutParams1.width = (int) (600 * displayMetrics.density);
            layoutParams1.height = (int) (400 * displayMetrics.density);
            layoutParams1.gravity = android.view.Gravity.CENTER;

            fourthPlayer.setLayoutParams(layoutParams1);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (200 * displayMetrics.density);
            layoutParams3.height = (int) (120 * displayMetrics.density);
            layoutParams3.topMargin = (int) (420 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (150 * displayMetrics.density);

            firstPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            layoutParams2.width = (int) (200 * displayMetrics.density);
            layoutParams2.height = (int) (120 * displayMetrics.density);
            layoutParams2.gravity = android.view.Gravity.CENTER;

            firstPlayer2.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (200 * displayMetrics.density);
            layoutParams4.height = (int) (120 * displayMetrics.density);
            layoutParams4.topMargin = (int) (420 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            layoutParams5.width = (int) (200 * displayMetrics.density);
            layoutParams5.height = (int) (120 * displayMetrics.density);
            layoutParams5.gravity = android.view.Gravity.CENTER;

            secondPlayer2.setLayoutParams(layoutParams5);

            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layoutParams6.width = (int) (200 * displayMetrics.density);
            layoutParams6.height = (int) (120 * displayMetrics.density);
            layoutParams6.topMargin = (int) (420 * displayMetrics.density);
            // Three 200 dp slots at 150, 350 and 550 dp end at 750 dp. That is exactly the big
            // player's right edge, so the row fills its width with no gaps.
            layoutParams6.leftMargin = (int) (550 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(layoutParams6);

            FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams7.width = (int) (200 * displayMetrics.density);
            layoutParams7.height = (int) (120 * displayMetrics.density);
            layoutParams7.gravity = android.view.Gravity.CENTER;

            thirdPlayerView.setLayoutParams(layoutParams7);





            // Down from the big player enters the row at its left end, the first player. Left and
            // right chain the first, second and third players in slot order. The outer ends of the
            // row get no sideways link here.
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);



        }
        //end when the first, second, third and fourth channels are selected
        //_________________________________________________________________________________


    }

   
}
