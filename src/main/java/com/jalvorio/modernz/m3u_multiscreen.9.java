package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import app.core.AppActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.LinkedList;

/**
 * This activity shows up to four players: thirdPlayer large on top, and up to three smaller tiles
 * in a row below it. Sizes and D-pad focus order depend on which ScreenPlayers are non-null.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public PlayerView firstPlayer2, secondPlayer2, thirdPlayerView, fourthPlayer;
    /**
     * Names cross between these two lines. firstPlayer, secondPlayer and thirdPlayer are
     * ScreenPlayers, but the fourth ScreenPlayer is fourthPlayer2. fourthPlayer is a PlayerView,
     * like firstPlayer2, secondPlayer2 and thirdPlayerView. The layout tests the ScreenPlayers for
     * null and resizes the matching PlayerViews and containers.
     */
    public ScreenPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer2;
    public final LinkedList historyStack = new LinkedList<>();
    /**
     * This single instance feeds every size in layoutPlayers through its density field.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Each branch below fixes all four ScreenPlayers as null or non-null, and each needs
     * thirdPlayer, so at most one branch runs per call. If thirdPlayer is null, or is the only
     * active player, nothing is changed. Each dp value is multiplied by displayMetrics.density and
     * cut down by the int cast, so the metrics must be filled before this runs. At a density of 0,
     * every view would get size 0. Focus links are only set here, never cleared, so links from an
     * earlier layout stay on views that a later branch leaves alone. Containers of players that
     * are now null are neither moved nor hidden here.
     */
    public final void layoutPlayers() {
        // Lays out the players around the large third player for each combination of active players
        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            // The large player is 900 x 506 dp, about 16:9 (900 * 9 / 16 = 506.25, truncated). At
            // density 1.5 it becomes 1350 x 759 px. It spans 150 to 1050 dp across, so its centre
            // is at 600 dp, and the small tiles below are placed around that centre. Every branch
            // repeats these values, so a change here must be made in all seven.
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            // The view gets the container's exact size, so it fills the container. If the two
            // sizes ever differ, CENTER keeps the video centred in its tile.
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the fourthPlayerContainer (below the third player)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // Small tiles are 300 x 169 dp, also about 16:9 (300 * 9 / 16 = 168.75, rounded up).
            // Three side by side make 900 dp, the width of the large player.
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            // 530 = 16 top margin + 506 large-player height + 8 dp gap, so the tiles start just
            // below the large player. If the large player's height or top margin changes, this
            // value must change in every branch.
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // A single tile at 450 dp spans 450 to 750, centred under the large player's 600 dp
            // midpoint.
            fourthContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams2.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams2.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams2.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams2);

            // Move focus between the players

            thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);

        }

        // This case uses the same one-tile geometry as the fourth-only case, with firstPlayer2 in
        // the centre slot.
        if (firstPlayer != null && this.thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (below the third player)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Move focus between the players

            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
        }
        // This case uses the same one-tile geometry, with secondPlayer2 in the centre slot.
        if (secondPlayer != null && this.thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Configure the secondPlayerContainer (below the third player)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);

            // Move focus between the players
            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
        }

        // Two tiles at 300 and 600 dp span 300 to 900. They touch edge to edge and are centred on
        // 600 dp. firstPlayer2 takes the left slot.
        if (firstPlayer != null && secondPlayer != null  && this.thirdPlayer != null && fourthPlayer2 == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (lower-left)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Configure the secondPlayerContainer (lower-right)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);


            // Down from the large player always goes to the leftmost tile. The other tiles are
            // reached from there with Left/Right.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
        }

        // This case uses the same two-slot geometry as first plus second. firstPlayer2 takes the
        // left slot at 300 dp, and fourthPlayer the right slot at 600 dp.
        if (firstPlayer != null && this.thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (lower-left)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Configure the fourthPlayerContainer (lower-right)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            // As in the other multi-tile cases, Down goes to the left tile, and the two tiles link
            // to each other sideways.
            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            firstPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.first_player);
        }

        // This case uses the same two-slot geometry. secondPlayer2 takes the left slot at 300 dp,
        // and fourthPlayer the right slot at 600 dp.
        if (secondPlayer != null && this.thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            // Configure the thirdPlayerContainer
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the secondPlayerContainer (lower-left)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);

            // Configure the fourthPlayerContainer (lower-right)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            thirdPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);
        }

        // With all four active, the tiles sit at 150, 450 and 750 dp. Together they span 150 to
        // 1050, the large player's full width. The left tile lines up with its left edge, and the
        // right tile with its right edge.
        if (firstPlayer != null && secondPlayer != null && this.thirdPlayer != null && fourthPlayer2 != null) {
            // Configure the thirdPlayerContainer (top)
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (900 * displayMetrics.density);
            thirdContainerParams.height = (int) (506 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (16 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            // Configure the thirdPlayerView inside the thirdPlayerContainer
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (900 * displayMetrics.density);
            thirdPlayerParams.height = (int) (506 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            thirdPlayerView.setFocusable(true);

            updateFocusHighlight();

            // Configure the firstPlayerContainer (lower-left)
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            // Configure the firstPlayer2 inside the firstPlayerContainer
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams2.width = (int) (300 * displayMetrics.density);
            firstPlayerParams2.height = (int) (169 * displayMetrics.density);
            firstPlayerParams2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerParams2);

            // Configure the secondPlayerContainer (lower-middle)
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            // Configure the secondPlayer2 inside the secondPlayerContainer
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams2.width = (int) (300 * displayMetrics.density);
            secondPlayerParams2.height = (int) (169 * displayMetrics.density);
            secondPlayerParams2.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerParams2);

            // Configure the fourthPlayerContainer (lower-right)
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (300 * displayMetrics.density);
            fourthContainerParams.height = (int) (169 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // Configure the fourthPlayer inside the fourthPlayerContainer
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            thirdPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.third_player);
            secondPlayer2.setNextFocusUpId(R.id.third_player);
            fourthPlayer.setNextFocusUpId(R.id.third_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            // secondPlayer2 is linked both ways, so Left/Right walks first, second, fourth and
            // back. It does not wrap at either end.
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);

        }
    }




}
