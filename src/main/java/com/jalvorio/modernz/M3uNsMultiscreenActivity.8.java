package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Activity holding four stream slots, each a ScreenPlayer paired with a PlayerView inside its own
 * FrameLayout container; layoutPlayers treats a null ScreenPlayer as an inactive slot.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable,PlayerEventListener2 {

    // Screen Player fields
    public ScreenPlayer firstStream;
    public ScreenPlayer secondStream;
    public ScreenPlayer thirdStream;
    public ScreenPlayer fourthStream;

    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;

    public ListView categoryList;

    public TextView statusText;

    /**
     * Must be filled from the display before layoutPlayers runs. A freshly constructed
     * DisplayMetrics has density 0, so every size and margin computed from it would come out as 0.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    // The second player is shown large on top, the other active players small in a row below it.
    public final void layoutPlayers(){
        // Every dp value here is scaled by density and truncated by the int cast. For example, 16
        // dp becomes 24 px at density 1.5 and 32 px at 2.0.
        int topMargin = (int) (16 * displayMetrics.density);
        // Two active slots (first and second): the single small tile sits at left 450 dp. Its 300
        // dp width puts its centre at 600 dp, the same as the centre of the big player (150 + 900
        // / 2).
        if(firstStream!=null &&  secondStream!=null  && thirdStream == null && fourthStream==null){
            // The local names follow the on-screen role, not the field:
            // "firstPlayerContainerParams" is the big top slot and belongs to
            // secondPlayerContainer. The cast needs the container to be a child of a
            // RelativeLayout. getLayoutParams must not return null here, or this line throws.
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // 900 x 506 is about 16:9 (900 * 9 / 16 = 506.25). The small tiles use 300 x 169,
            // which is also about 16:9 (168.75).
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            // The same params object is edited in place. Calling setLayoutParams again is what
            // makes the view request a new layout; editing the fields alone would not resize it on
            // screen.
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            updateFocusHighlight();

            // The player view is cast to FrameLayout.LayoutParams, so it must sit directly inside
            // its FrameLayout container. It is sized the same as its container and centred in it.
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            // The big player must be focusable so D-pad navigation can land on it and move down to
            // the row of tiles.
            secondPlayerView.setFocusable(true);
            // Focus targets are set by resource id, in both directions: down from the big player
            // to the tile, and up from the tile back.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            // The big player ends at 16 + 506 = 522 dp, so a row top of 530 dp leaves an 8 dp gap
            // below it.
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);
        }
        // First, second and third active: two tiles at 300 and 600 dp span 300 to 900 dp, again
        // centred on 600 dp.
        if(firstStream!=null &&  secondStream!=null && thirdStream != null && fourthStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);

            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // This is 300 dp here but 450 dp in the two-player branch, because the tile row is
            // re-centred for each count of tiles.
            secondPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Down from the big player goes to the leftmost tile. Left and right link the tiles in
            // on-screen order: first, then third.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // Same layout as the branch above, with the fourth slot taking the right-hand tile
        // position that third takes there.
        if(firstStream!=null &&  secondStream!=null && fourthStream !=null && thirdStream == null ){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);

            // The "third" names here hold the fourth player's params; the fourth container takes
            // the right-hand tile at 600 dp.
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);

            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // Right from the first tile skips the null third slot and goes straight to the fourth.
            firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // All four active: three tiles at 150, 450 and 750 dp span 150 to 1050 dp, exactly the
        // width of the big player above them.
        if(firstStream!=null &&  secondStream!=null && thirdStream != null && fourthStream !=null ){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);

            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            // At density 1.5, 169 dp gives 253.5 px, truncated to 253.
            fourthPlayerContainerParams.height = (int) (169  * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);

            // Horizontal focus runs first, third, fourth from left to right, with each neighbour
            // linked both ways. Only the first tile gets an explicit up link here.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);
        }

        // First slot inactive, second and third active: third is the only tile and takes the
        // centred 450 dp position.
        if(secondStream!=null &&  thirdStream!=null  && firstStream == null && fourthStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            // The "thirdPlayerContainerParams" local here really is the third container; in the
            // branch below, the same name holds the fourth container's params.
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);
            // With the first slot inactive, down from the big player goes to the third tile
            // instead of the first.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // Mirrors the second-and-third branch, with the fourth slot as the single centred tile.
        if(secondStream!=null &&  fourthStream!=null  && firstStream == null && thirdStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            // The fourth container's params, under the "third" name.
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);

            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // First slot inactive, other three active: third and fourth take the two-tile positions at
        // 300 and 600 dp.
        if(secondStream!=null &&  thirdStream!=null && fourthStream != null && firstStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300* displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169  * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);

            // Down from the big player goes to the leftmost tile, third. Left and right link the
            // third and fourth tiles both ways.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }
}
