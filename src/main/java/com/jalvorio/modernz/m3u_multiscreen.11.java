package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.EpgHelper;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Activity that shows up to four players at once, with secondPlayer shown large and the rest shown
 * as smaller tiles beneath it.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * arrangePlayers2 tests a ScreenPlayer and then lays out the PlayerView of the same slot:
     * firstPlayer goes with firstPlayer2, secondPlayer with secondPlayer2, thirdPlayer with
     * thirdPlayerView and fourthPlayer2 with fourthPlayer.
     */
    public PlayerView firstPlayer2, secondPlayer2 , thirdPlayerView, fourthPlayer;
    public ScreenPlayer firstPlayer ,fourthPlayer2, secondPlayer, thirdPlayer;
    public FrameLayout firstPlayerContainer,
            secondPlayerContainer,
            thirdPlayerContainer,
            fourthPlayerContainer;

    public EpgHelper epgHelper;

    /**
     * Every size and margin in arrangePlayers2 is multiplied by this density, so the metrics must
     * be filled in before that method runs.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Lays out the players for whichever of the seven handled combinations is active. secondPlayer
     * is non-null in every one of them and always gets the large 900x506 dp slot, while the others
     * become 300x169 dp tiles in one row below it. Each branch tests all four ScreenPlayer fields,
     * so at most one branch runs. When secondPlayer is null, or when it is the only player,
     * nothing is changed. Views of null players are not touched, so they keep the size, position
     * and focus links they had before.
     */
    public final void arrangePlayers2() {
        if (secondPlayer != null && firstPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {

            // This cast requires secondPlayerContainer to have RelativeLayout params, and the
            // PlayerView casts below require each view to sit in a FrameLayout. Otherwise a
            // ClassCastException is thrown. The same rule holds for every container and view pair
            // in this method.
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Sizes are in dp, multiplied by density and truncated by the int cast. At density 2.0
            // the main slot is 1800x1012 px. At density 1.5 a tile height of 169 dp gives 253.5,
            // which becomes 253 px. Both 900x506 and 300x169 are close to 16:9, since 900 * 9 / 16
            // = 506.25.
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            updateFocusHighlight();

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            // The view is given the same size as its container, so CENTER adds no offset unless
            // the two sizes are changed separately.
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            // Makes the main player able to take D-pad focus, so the next-focus links pointing at
            // it can land there.
            secondPlayer2.setFocusable(true);
            // Down from the main player goes to the first tile, and up from that tile returns.
            // These links are set per branch because the tile that ends up under the main player
            // depends on which players exist.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            // The tile row starts at 530 dp. The main player ends at 16 + 506 = 522 dp, which
            // leaves an 8 dp gap above the tiles.
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // A single tile at 450 dp spans 450..750. That centres it under the main player, which
            // spans 150..1050 with its centre at 600 dp.
            firstPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

        }

        // Three players: secondPlayer stays large, and the first and third tiles fill the two-tile
        // row.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Two tiles at 300 and 600 dp together span 300..900, symmetric about the 600 dp
            // centre line of the main player.
            firstPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            // The first tile sits left of the third one (300 and 600 dp), so right from first
            // leads to third and left from third leads back.
            firstPlayer2.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);

        }

        // Same layout as the three-player case above, with fourthPlayer taking the right-hand slot
        // at 600 dp instead of thirdPlayerView.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            // The fourth tile is the right-hand neighbour of the first in this layout, so the
            // horizontal links join first and fourth directly.
            firstPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.first_player);

        }

        // All four players: secondPlayer stays large, and the other three fill the three-tile row
        // across the main player's full width.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Three tiles at 150, 450 and 750 dp fill 150..1050, which is exactly the main
            // player's width.
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            firstPlayer2.setLayoutParams(firstPlayerParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            // In the four-tile layout the horizontal chain is first, third, fourth, with each link
            // answered by one in the opposite direction. This matches the left-to-right order of
            // the tiles at 150, 450 and 750 dp.
            firstPlayer2.setNextFocusRightId(R.id.third_player);

        }

        if (secondPlayer != null && thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            // Despite its name, this holds the third container's params. With firstPlayer null,
            // thirdPlayerView takes the centred single-tile slot at 450 dp.
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            // With firstPlayer null, down from the main player leads to the third tile instead of
            // the first.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);

        }

        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // As the only tile, fourthPlayer takes the centred single-tile slot at 450 dp.
            fourthPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            // With only the fourth tile present, down from the main player leads straight to it.
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

        }

        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerParams.width = (int) (900 * displayMetrics.density);
            secondPlayerParams.height = (int) (506 * displayMetrics.density);
            secondPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            secondPlayer2.setLayoutParams(secondPlayerParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // With firstPlayer null, the two remaining tiles use the 300 and 600 dp positions of
            // the two-tile row, with thirdPlayerView on the left.
            thirdPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            thirdPlayerView.setLayoutParams(thirdPlayerParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerParams.gravity = Gravity.CENTER; // Center the player in its container
            fourthPlayer.setLayoutParams(fourthPlayerParams);

            // Down from the main player goes to the left tile. Both tiles point up to the main
            // player and link to each other horizontally.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
    }

}
