package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import app.core.TimeFormatter;

/**
 * Activity that lays out up to four players at once, with the third always as the large picture
 * and the rest as a row of small tiles under it.
 */
public class channels_list_for_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * A null ScreenPlayer marks an empty slot. applyMultiScreenLayout chooses its case only from
     * which of these four are null. Each case fixes the state of all four, so at most one case
     * runs per call. Nothing changes when the third is null or is the only one set, and slots
     * whose player is null are left untouched.
     */
    public ScreenPlayer firstChannel, secondChannel, thirdChannel, fourthChannel;
    /**
     * The view and frame for every active slot are read and cast without a check, so they must be
     * assigned before layout runs. A view whose parent is not a FrameLayout, or a frame whose
     * parent is not a RelativeLayout, throws ClassCastException.
     */
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;
    public FrameLayout firstPlayerFrame, secondPlayerFrame, thirdPlayerFrame, fourthPlayerFrame;
    //--------------------------------------------------------------------------------------------------
    public TimeFormatter channelAdapter;
    /**
     * A new DisplayMetrics holds zero density until it is filled, for example from the display. If
     * it is never filled, every size and margin below computes to 0 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    // The third player always takes the large top slot; the other active players are lined up below it.
    public final void applyMultiScreenLayout() {
        //***************************** SCREEN FILL CASES *******************************************

        //FILL THIRD AND FOURTH SCREEN ONLY
        if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            // The large slot is 900 x 506 dp, which is 16:9 (900 * 9 / 16 = 506.25, cut to 506).
            // The (int) cast truncates, so at density 1.5 this gives 1350 x 759 px.
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            // The large slot spans 150..1050 dp, so its centre is at 600 dp. Every tile row below
            // is placed around that centre line.
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            // The view gets the same size as its frame and is centred in it. If only the frame
            // changed, the view would keep its old size inside the new frame.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            // Called once the large view has its new size and is focusable.
            updateFocusHighlight();
            //for channel 4
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            // A small tile is 300 x 169 dp, also 16:9 (300 * 9 / 16 = 168.75, rounded up). At
            // density 1.5, 169 dp gives 253 px because the cast drops the .5.
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            // 530 = 16 top margin + 506 large height + 8 dp gap, so the row starts just under the
            // large slot. If that slot's height or top margin changes, this must move with it.
            param1.topMargin = (int) (530 * displayMetrics.density);
            // A single tile at 450 dp has its centre at 450 + 300 / 2 = 600, directly under the
            // centre of the large slot.
            param1.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams1);
            // D-pad down from the large view goes to the one tile, and up comes back. Links are
            // set per case because a different view sits under the large slot in each layout.
            thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
        }
        //FILL FIRST AND THIRD SCREEN ONLY
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            param1.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            // Same single-tile placement as the third-and-fourth case, with the first player in
            // the tile.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
        }
        //FILL THIRD AND SECOND SCREEN ONLY
        if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 2
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            param1.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);
            // Same single-tile placement again, with the second player in the tile.
            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
        }
        //FILL FIRST , SECOND AND THIRD SCREEN ONLY
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // With two tiles, left margins 300 and 600 give a row spanning 300..900 dp with no
            // gap, centred on 600 like the single tile.
            param1.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            //for channel 2
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param2.width = (int) (300 * displayMetrics.density);
            param2.height = (int) (169 * displayMetrics.density);
            param2.topMargin = (int) (530 * displayMetrics.density);
            param2.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param2);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams2.width = (int) (300 * displayMetrics.density);
            layoutParams2.height = (int) (169 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams2);
            // Down from the large view always lands on the leftmost tile of the row. Up from each
            // tile returns to the large view.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
            // Left and right links chain the tiles in the order they appear on screen.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        //FILL FIRST , THIRD AND FOURTH SCREEN ONLY
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // Same two-tile row as above; here the first player takes the left tile.
            param1.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            //for channel 4
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            param3.width = (int) (300 * displayMetrics.density);
            param3.height = (int) (169 * displayMetrics.density);
            param3.topMargin = (int) (530 * displayMetrics.density);
            param3.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param3);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams3.width = (int) (300 * displayMetrics.density);
            layoutParams3.height = (int) (169 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams3);
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            // The first and fourth tiles sit next to each other here, so they are linked directly.
            firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        //FILL SECOND , THIRD AND FOURTH SCREEN ONLY
        if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 2
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // The second player takes the left tile of the two-tile row, so it is the target of
            // down from the large view.
            param1.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams1);
            //for channel 4
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            param3.width = (int) (300 * displayMetrics.density);
            param3.height = (int) (169 * displayMetrics.density);
            param3.topMargin = (int) (530 * displayMetrics.density);
            param3.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param3);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams3.width = (int) (300 * displayMetrics.density);
            layoutParams3.height = (int) (169 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams3);
            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        //FILL FIRST , SECOND , THIRD AND FOURTH SCREEN
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            //for channel 3
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            param.width = (int) (900 * displayMetrics.density);
            param.height = (int) (506 * displayMetrics.density);
            param.topMargin = (int) (16 * displayMetrics.density);
            param.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(param);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            layoutParams.width = (int) (900 * displayMetrics.density);
            layoutParams.height = (int) (506 * displayMetrics.density);
            layoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(layoutParams);
            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            //for channel 1
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            param1.width = (int) (300 * displayMetrics.density);
            param1.height = (int) (169 * displayMetrics.density);
            param1.topMargin = (int) (530 * displayMetrics.density);
            // With three tiles, left margins 150, 450 and 750 give a row spanning 150..1050 dp,
            // exactly the width of the large slot, still centred on 600.
            param1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(param1);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            layoutParams1.width = (int) (300 * displayMetrics.density);
            layoutParams1.height = (int) (169 * displayMetrics.density);
            layoutParams1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(layoutParams1);
            //for channel 2
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            param2.width = (int) (300 * displayMetrics.density);
            param2.height = (int) (169 * displayMetrics.density);
            param2.topMargin = (int) (530 * displayMetrics.density);
            param2.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(param2);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            layoutParams2.width = (int) (300 * displayMetrics.density);
            layoutParams2.height = (int) (169 * displayMetrics.density);
            layoutParams2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(layoutParams2);
            //for channel 4
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            param3.width = (int) (300 * displayMetrics.density);
            param3.height = (int) (169 * displayMetrics.density);
            param3.topMargin = (int) (530 * displayMetrics.density);
            param3.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(param3);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            layoutParams3.width = (int) (300 * displayMetrics.density);
            layoutParams3.height = (int) (169 * displayMetrics.density);
            layoutParams3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(layoutParams3);
            // Down goes to the leftmost tile, not the middle one, matching the other cases.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.third_player);
            secondPlayerView.setNextFocusUpId(R.id.third_player);
            fourthPlayerView.setNextFocusUpId(R.id.third_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // The right chain runs first, second, fourth. The outer ends of the row get no left or
            // right link here.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }


    }
}
