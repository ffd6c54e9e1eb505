package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that shows up to four ScreenPlayer streams, each in a PlayerView inside its own
 * FrameLayout container. A null ScreenPlayer field marks that slot as inactive when arrangeLayout
 * picks a layout.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {
    /**
     * Only its density is read here, to turn dp values into pixel sizes and margins.
     */
    public final DisplayMetrics displayMetrics;
    public ScreenPlayer firstStream;
    public FrameLayout firstPlayerContainer;
    public PlayerView firstPlayerView;
    public ScreenPlayer fourthStream;
    public FrameLayout fourthPlayerContainer;
    public PlayerView fourthPlayerView;
    public ScreenPlayer secondStream;
    public FrameLayout secondPlayerContainer;
    public PlayerView secondPlayerView;
    public ScreenPlayer thirdStream;
    public FrameLayout thirdPlayerContainer;
    public PlayerView thirdPlayerView;
    public TextView statusText;

    // Places the third stream large on top and the other active streams small below it,
    // and links their focus, for each combination of active streams that includes the third.
    public final void arrangeLayout() {
        // The seven conditions test different null patterns, so at most one block runs per call.
        // If thirdStream is null, or it is the only non-null stream, no block matches and nothing
        // changes. Containers of null streams are never resized, hidden or moved here, so they
        // keep whatever params they had before.
        if (this.thirdStream != null && this.fourthStream != null && this.firstStream == null && this.secondStream == null) {
            // This cast requires the container's parent to be a RelativeLayout, or it throws
            // ClassCastException. The margins position the container from that parent's top-left
            // corner.
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            // Sizes and margins are in dp, scaled by display density and truncated to whole pixels
            // by the int cast. At density 1.5 the large tile is 1350 x 759 px, and the small
            // tile's 169 dp gives 253.5, cast to 253. Both tiles are close to 16:9 (900 * 9 / 16 =
            // 506.25, 300 * 9 / 16 = 168.75).
            thirdContainerParams.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            // Calling setLayoutParams is what requests a new layout pass. Editing the fields of
            // the fetched params object alone would not be applied until some other layout
            // occurred.
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            // This cast requires the player view's parent to be a FrameLayout. The view gets the
            // same size as its container, so it fills the container exactly.
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams.height = (int) (this.displayMetrics.density * 506.0f);
            // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1), which centers the
            // player inside its container.
            thirdPlayerParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // In every branch the third view is made focusable before updateFocusHighlight is
            // called. The focusability of the small views is not changed by this method.
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams.height = (int) (this.displayMetrics.density * 169.0f);
            // 530 = 16 top margin + 506 large-tile height + an 8 dp gap, so the small row starts
            // just below the large tile.
            fourthContainerParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // A single small tile at left 450 with width 300 is centered at 600 dp. That is the
            // same center as the large tile (150 + 900 / 2 = 600).
            fourthContainerParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams);
            // D-pad down from the large tile goes to this small tile, and up returns to the large
            // one. Without explicit ids the framework chooses the target by geometry.
            this.thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
        }
        // Same arrangement as the block above, with firstPlayerView as the single small tile.
        if (this.firstStream != null && this.thirdStream != null && this.secondStream == null && this.fourthStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams2 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams2.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams2.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams2.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams2.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams2);
            FrameLayout.LayoutParams thirdPlayerParams2 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams2.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams2.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams2.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams2);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams);
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
        }
        // Same arrangement again, with secondPlayerView as the single small tile.
        if (this.secondStream != null && this.thirdStream != null && this.firstStream == null && this.fourthStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams3 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams3.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams3.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams3.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams3.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams3);
            FrameLayout.LayoutParams thirdPlayerParams3 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams3.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams3.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams3.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams3);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams);
            this.thirdPlayerView.setNextFocusDownId(R.id.second_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
        }
        // With two small tiles at lefts 300 and 600, the row spans 300..900 dp and is centered at
        // 600, under the large tile.
        if (this.firstStream != null && this.secondStream != null && this.thirdStream != null && this.fourthStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams4 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams4.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams4.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams4.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams4.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams4);
            FrameLayout.LayoutParams thirdPlayerParams4 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams4.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams4.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams4.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams4);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams2 = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams2.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams2.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams2);
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams2.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams2);
            RelativeLayout.LayoutParams secondContainerParams2 = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams2.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams2.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams2);
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams2.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams2);
            // Focus links set here are never cleared by this method. A link from an earlier call,
            // such as firstPlayerView's right link, stays in place until a later branch overwrites
            // it.
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
            // Left and right links are set in pairs, so moving right and then left returns to the
            // same tile.
            this.firstPlayerView.setNextFocusRightId(R.id.second_player);
            this.secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // Two-tile row as in the block above, with fourthPlayerView taking the right slot at 600.
        if (this.firstStream != null && this.thirdStream != null && this.fourthStream != null && this.secondStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams5 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams5.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams5.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams5.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams5.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams5);
            FrameLayout.LayoutParams thirdPlayerParams5 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams5.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams5.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams5.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams5);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams3 = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams3.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams3.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams3);
            FrameLayout.LayoutParams firstPlayerParams3 = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams3.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams3);
            RelativeLayout.LayoutParams fourthContainerParams2 = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            fourthContainerParams2.topMargin = (int) (this.displayMetrics.density * 530.0f);
            fourthContainerParams2.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams2);
            FrameLayout.LayoutParams fourthPlayerParams2 = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams2.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams2);
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // Two-tile row with second on the left at 300 and fourth on the right at 600. Down from
        // the large tile goes to second.
        if (this.secondStream != null && this.thirdStream != null && this.fourthStream != null && this.firstStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams6 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams6.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams6.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams6.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams6.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams6);
            FrameLayout.LayoutParams thirdPlayerParams6 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams6.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams6.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams6.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams6);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondContainerParams3 = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams3.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams3.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams3);
            FrameLayout.LayoutParams secondPlayerParams3 = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams3.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams3);
            RelativeLayout.LayoutParams fourthContainerParams3 = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            fourthContainerParams3.topMargin = (int) (this.displayMetrics.density * 530.0f);
            fourthContainerParams3.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams3);
            FrameLayout.LayoutParams fourthPlayerParams3 = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams3.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams3);
            this.thirdPlayerView.setNextFocusDownId(R.id.second_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // Three small tiles at lefts 150, 450 and 750 span 150..1050 dp, matching the large tile's
        // left and right edges exactly.
        if (this.firstStream != null && this.thirdStream != null && this.secondStream != null && this.fourthStream != null) {
            RelativeLayout.LayoutParams thirdContainerParams7 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams7.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams7.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams7.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams7.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams7);
            FrameLayout.LayoutParams thirdPlayerParams7 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams7.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams7.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams7.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams7);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams4 = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams4.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams4.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams4);
            FrameLayout.LayoutParams firstPlayerParams4 = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams4.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams4);
            RelativeLayout.LayoutParams secondContainerParams4 = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams4.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams4.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams4);
            FrameLayout.LayoutParams secondPlayerParams4 = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams4.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams4);
            RelativeLayout.LayoutParams fourthContainerParams4 = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            fourthContainerParams4.topMargin = (int) (this.displayMetrics.density * 530.0f);
            fourthContainerParams4.leftMargin = (int) (this.displayMetrics.density * 750.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams4);
            FrameLayout.LayoutParams fourthPlayerParams4 = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams4.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams4);
            // Down from the large tile enters the leftmost small tile. Left and right links then
            // move along the row 1, 2, 4, and every small tile's up link returns to the large
            // tile.
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.firstPlayerView.setNextFocusRightId(R.id.second_player);
            this.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            this.secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
    }
}
