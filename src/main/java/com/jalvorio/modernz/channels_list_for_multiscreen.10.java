package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.BaseActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;

/**
 * Activity that shows up to four channels, each a VideoPlayer whose PlayerView sits inside its own
 * FrameLayout. updateLayout arranges these frames to match which channels are present.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2
{
    public VideoPlayer firstChannel;
    public VideoPlayer fourthChannel;
    public PlayerView fourthPlayerView, secondPlayerView, firstPlayerView, thirdPlayerView;
    public FrameLayout fourthPlayerFrame, firstPlayerFrame, thirdPlayerFrame, secondPlayerFrame;

    public int guideSelection;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;

    /**
     * All sizes and margins below are in dp and are multiplied by this density to get pixels. The
     * (int) cast truncates, so at density 1.5 a height of 169 dp gives 253.5 and becomes 253 px.
     */
    public final DisplayMetrics displayMetrics;

    // Lays out the player frames for the active channels: the second channel large on top,
    // the others small in a row below it, and links the focus between them.
    public final void updateLayout() {
        FrameLayout.LayoutParams playerViewParams;
        RelativeLayout.LayoutParams frameParams;
        // Each branch tests all four channel fields, so at most one branch runs per call. Every
        // branch needs secondChannel to be non-null. If it is null, or it is the only channel set,
        // nothing is changed here. Frames of channels a branch does not mention are neither
        // resized nor hidden, so they keep their earlier params.
        if (this.secondChannel != null && this.firstChannel != null && this.thirdChannel == null && this.fourthChannel == null) {


            // This cast only works while the frame's parent is a RelativeLayout. The player view
            // casts below likewise need a FrameLayout parent.
            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            // 900 x 506 is close to 16:9 (900 * 9 / 16 = 506.25). With leftMargin 150 the large
            // view spans 150..1050 dp, so its centre is at 600 dp.
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            // The params object is edited in place, and it is passed back through setLayoutParams
            // so the view lays itself out again with the new values.
            this.secondPlayerFrame.setLayoutParams(frameParams);

            updateFocusHighlight();

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16). The player view
            // gets the same size as its frame, so it fills the frame.
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);
            // D-pad links are one-way, so each hop is set in both directions: down from the large
            // view goes to the first tile, and up from the first tile goes back.
            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);

            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            // Small tiles are 300 x 169, also close to 16:9 (300 * 9 / 16 = 168.75). Their
            // topMargin of 530 equals 16 + 506 plus an 8 dp gap under the large view, so the tile
            // row ends at 699 dp.
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // One tile at 450 spans 450..750, whose centre is 600, the same as the large view's
            // centre.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);
        }


        if (this.firstChannel != null && this.secondChannel != null && this.thirdChannel != null && this.fourthChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);
            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // Two tiles at 300 and 600 fill 300..900, centred under the large view at 600.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // The third tile takes the right-hand slot of the two-tile row.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            // Left and right are linked between the two bottom tiles. Only the first tile is
            // reached by pressing down from the large view.
            this.firstPlayerView.setNextFocusRightId(R.id.third_player);
            this.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
        }

        if (this.firstChannel != null && this.secondChannel != null && this.fourthChannel != null && this.thirdChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);

            // Here the fourth tile reuses the right-hand slot that the third tile takes when the
            // third channel is present.
            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // The fourth tile is the right neighbour of the first in this branch, in place of the
            // third.
            this.firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }


        if (this.firstChannel != null && this.secondChannel != null && this.thirdChannel != null && this.fourthChannel != null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();
            frameParams = (RelativeLayout.LayoutParams) this.firstPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // Three tiles at 150, 450 and 750 cover 150..1050, exactly the large view's width with
            // no gaps.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.firstPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // The third tile sits in the middle slot, and the fourth takes 750 on the right.
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 750.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            // Down from the large view goes only to the first tile. The third and fourth tiles are
            // reached sideways from it, and up from them has no explicit target in this branch.
            this.secondPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.second_player);
            // These links chain the bottom row as first ↔ third ↔ fourth.
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            this.thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            this.firstPlayerView.setNextFocusRightId(R.id.third_player);
        }

        // Without the first channel, the third tile alone takes the centred 450 slot under the
        // large view.
        if (this.secondChannel != null && this.thirdChannel != null && this.firstChannel == null && this.fourthChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            // The first channel is absent here, so down from the large view targets the third tile
            // instead of the first.
            this.secondPlayerView.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }


        // Same layout as the branch above, with the fourth tile in the centred slot instead of the
        // third.
        if (this.secondChannel != null && this.fourthChannel != null && this.firstChannel == null && this.thirdChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 900.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            // Down goes to the fourth tile, the only small tile in this branch.
            this.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }


        // With the first channel absent, the third and fourth tiles take the two-tile slots at 300
        // and 600.
        if (this.secondChannel != null && this.thirdChannel != null && this.fourthChannel != null && this.firstChannel == null) {

            frameParams = (RelativeLayout.LayoutParams) this.secondPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 900.0f);
            frameParams.height = (int) (this.displayMetrics.density * 506.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density*16.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.secondPlayerFrame.setLayoutParams(frameParams);

            playerViewParams =(FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            playerViewParams.width = (int) (900.0f*this.displayMetrics.density);
            playerViewParams.height = (int) (this.displayMetrics.density*506.0f);
            playerViewParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(playerViewParams);
            this.secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            frameParams = (RelativeLayout.LayoutParams) this.thirdPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.thirdPlayerFrame.setLayoutParams(frameParams);

            playerViewParams =(FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(playerViewParams);

            frameParams = (RelativeLayout.LayoutParams) this.fourthPlayerFrame.getLayoutParams();
            frameParams.width = (int) (this.displayMetrics.density * 300.0f);
            frameParams.height = (int) (this.displayMetrics.density * 169.0f);
            frameParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            frameParams.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerFrame.setLayoutParams(frameParams);

            playerViewParams =(FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            playerViewParams.width = (int) (this.displayMetrics.density * 300.0f);
            playerViewParams.height = (int) (this.displayMetrics.density * 169.0f);
            playerViewParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(playerViewParams);

            // The third tile is the entry point from the large view. The fourth tile is reached
            // from it with right, and both go up to the large view.
            this.secondPlayerView.setNextFocusDownId(R.id.third_player);
            this.thirdPlayerView.setNextFocusUpId(R.id.second_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.second_player);
            this.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }

    }
}
