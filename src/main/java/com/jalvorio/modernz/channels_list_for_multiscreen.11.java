package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.ChannelListAdapter4;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that shows up to four channels at once, each in a PlayerView inside its own
 * FrameLayout. In every layout this class sets, the second channel is the large main player and
 * the others sit as small tiles in a row below it.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable , PlayerEventListener2 {

    public PlayerView firstPlayerView ;
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;

    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView ;
    public FrameLayout thirdPlayerFrame;
    public FrameLayout fourthPlayerFrame;

    public PlayerView fourthPlayerView ;
    /**
     * A channel field that is null means its slot is not in use. updatePlayerLayout picks its
     * layout from which of the four are non-null.
     */
    public VideoPlayer firstChannel;

    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;
    public VideoPlayer fourthChannel;
    /**
     * Every size and margin below is in dp and is turned into pixels by multiplying by density and
     * truncating. For example, 600 dp at density 1.5 is 900 px, and 16 dp at density 1.33 is
     * 21.28, which truncates to 21 px.
     */
    public final DisplayMetrics displayMetrics;
    public ChannelListAdapter4 playbackController;

    // Lays out the player frames and focus order for the set of channels that are playing
    public final void updatePlayerLayout() {

        // Every branch needs secondChannel to be non-null, and the null checks make the branches
        // mutually exclusive, so at most one runs per call. If second is null, or second is the
        // only channel, nothing is resized or relinked.
        if(secondChannel!=null && firstChannel!=null&& thirdChannel==null && fourthChannel==null){
            // These casts hold only while each player frame's parent is a RelativeLayout and each
            // PlayerView's parent is a FrameLayout. Any other parent type throws
            // ClassCastException here.
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            // The main player spans 16 to 416 dp from the top. The tile row starts at 420 dp,
            // leaving a 4 dp gap. Change the main height and the tile topMargin together, or the
            // tiles will overlap the main player.
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);
            updateFocusHighlight();


            // The view gets the same size as its frame, so CENTER gravity adds no offset. The two
            // sizes have to change together.
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            // These ids only set where D-pad focus moves from each view; they do not change the
            // layout.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            // A single tile at 350 dp is centred under the main player: 350 + 200/2 = 450, and 150
            // + 600/2 = 450.
            params1.leftMargin = (int) (350 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

        }// this is for the case where we have 2 channels connected to us

        // With three channels the two tiles sit at 150 and 350 dp, starting at the main player's
        // left edge, not centred beneath it.
        if(firstChannel!=null && secondChannel!=null && thirdChannel!=null &&  fourthChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);


            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

            // Third Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);


            // Down from the main player goes to the first tile. Left and right move between the
            // two tiles.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);

        }// this is for the case where we have 3 channels connected to us
        // Same geometry as the first, second and third layout, but the fourth player takes the 350
        // dp tile slot that the third player uses there.
        if(firstChannel!=null && secondChannel!=null && fourthChannel!=null &&  thirdChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);


            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

            // fourth Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params4_);

            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // Focus moves right from first to fourth here, because the third slot is unused in
            // this case.
            firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.first_player);

        }
        // With all four channels the tiles at 150, 350 and 550 dp, each 200 wide, fill 150 to 750
        // dp. That is exactly the span of the 600 dp main player.
        if(firstChannel!=null && secondChannel!=null && thirdChannel!=null &&  fourthChannel!=null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);


            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First Player
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            params1.width = (int) (200  * displayMetrics.density);
            params1.height = (int) (120 * displayMetrics.density);
            params1.topMargin =  (int) (420 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(params1);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            params2.width = (int) (200  * displayMetrics.density);
            params2.height = (int) (120 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(params2);

            // Third Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);
            // Fourth Player
            RelativeLayout.LayoutParams params5_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params5_.width = (int) (200  * displayMetrics.density);
            params5_.height = (int) (120 * displayMetrics.density);
            params5_.topMargin =  (int) (420 * displayMetrics.density);
            // The right edge of this tile is 550 + 200 = 750 dp, which matches the main player's
            // right edge.
            params5_.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params5_);

            FrameLayout.LayoutParams params6_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params6_.width = (int) (200  * displayMetrics.density);
            params6_.height = (int) (120 * displayMetrics.density);
            params6_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params6_);


            // Only the first tile links up to the main player. Left and right run along the row in
            // the order first, third, fourth.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);

        }

        // The first channel is absent, so the third player takes the centred 350 dp slot, the same
        // one a lone first tile uses.
        if(secondChannel!=null && thirdChannel!=null && firstChannel==null &&  fourthChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerFrame.setLayoutParams(params3);

            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Third Player

            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);


            // Down from the main player goes to the third tile because there is no first tile in
            // this case.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }// this is for the case where we have 2 channels connected to us(second and third)
        // The first and third channels are absent, so the fourth player takes the centred 350 dp
        // slot.
        if(secondChannel!=null && fourthChannel!=null && firstChannel==null &&  thirdChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);

            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Fourth  Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params4_);

            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

        }// this is for the case where we have 2 channels connected to us(second and fourth)

        // The first channel is absent, and the tiles sit at 150 dp (third) and 550 dp (fourth).
        // The 350 to 550 dp slot between them stays empty.
        if(secondChannel!=null && thirdChannel!=null && fourthChannel!=null &&  firstChannel==null){
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            params3.width = (int) (600 * displayMetrics.density);
            params3.height = (int) (400 * displayMetrics.density);
            params3.topMargin = (int) (16 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(params3);

            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            params4.width = (int) (600  * displayMetrics.density);
            params4.height = (int) (400  * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(params4);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Third Player
            RelativeLayout.LayoutParams params3_ = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            params3_.width = (int) (200  * displayMetrics.density);
            params3_.height = (int) (120 * displayMetrics.density);
            params3_.topMargin =  (int) (420 * displayMetrics.density);
            params3_.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(params3_);

            FrameLayout.LayoutParams params4_ = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params4_.width = (int) (200  * displayMetrics.density);
            params4_.height = (int) (120 * displayMetrics.density);
            params4_.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params4_);

            // Fourth  Player
            RelativeLayout.LayoutParams params5_ = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            params5_.width = (int) (200  * displayMetrics.density);
            params5_.height = (int) (120 * displayMetrics.density);
            params5_.topMargin =  (int) (420 * displayMetrics.density);
            params5_.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(params5_);

            FrameLayout.LayoutParams params6_ = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            params6_.width = (int) (200  * displayMetrics.density);
            params6_.height = (int) (120 * displayMetrics.density);
            params6_.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(params6_);

            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // Left and right link the two tiles directly, so focus skips the empty middle slot.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }// this is for the case where we have 3 channels connected to us(second third and fourth)

    }
}
