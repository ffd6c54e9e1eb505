package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import app.core.BaseActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Screen with up to four player slots. Each slot is a VideoPlayer, a PlayerView and that view's
 * FrameLayout container. The fourth slot is always laid out as the large main tile.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public boolean destroyed;
    public FrameLayout firstPlayerContainer, secondPlayerContainer,thirdPlayerContainer, fourthPlayerContainer;
    /**
     * The PlayerView of the fourth slot is fourthPlayer, while its VideoPlayer is fourthPlayer2.
     * arrangePlayers pairs firstPlayer2 with firstPlayer, secondPlayer2 with secondPlayer, and
     * thirdPlayerView with thirdPlayer.
     */
    public PlayerView firstPlayer2,secondPlayer2,thirdPlayerView, fourthPlayer;

    /**
     * A non-null VideoPlayer field marks its slot as in use, and arrangePlayers picks a layout
     * from which of these are set.
     */
    public VideoPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer2;
    /**
     * Created with every field zero, so density stays 0 until the metrics are filled from the
     * display. If arrangePlayers runs before that, every size and margin becomes 0 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Picks one layout from which of the four VideoPlayer fields are non-null, then resizes the
     * matching containers and views. Each of the seven branches fixes all four fields, so they are
     * mutually exclusive: at most one runs and their order does not matter. The fourth player must
     * be set. If fourthPlayer2 is null, or it is the only player, nothing changes. All sizes are
     * in dp, scaled by density and truncated by the int cast. At density 1.5 the large tile is
     * 1350 x 759 px and a small one is 450 x 253 px (169 x 1.5 = 253.5).
     */
    public final void arrangePlayers() {  // Арганизация конфигурации добавленных плееров
        // Only the third and fourth players: the large tile on top with one small tile centred
        // under it.
        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {
            // The cast requires the container's parent to be a RelativeLayout, or it throws
            // ClassCastException. The view casts below likewise need a FrameLayout parent.
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // 900 x 506 dp is close to 16:9 (900 x 9 / 16 = 506.25). With top margin 16 and left
            // margin 150, the tile spans 150 to 1050 dp across and 16 to 522 dp down.
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            // The view gets the same size as its container and centre gravity, so it fills the
            // tile exactly.
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            // Runs once the large view is sized and focusable, before the small tiles are placed.
            updateFocusHighlight();
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            // 300 x 169 dp is also close to 16:9 (300 x 9 / 16 = 168.75). Top margin 530 leaves an
            // 8 dp gap below the large tile, which ends at 522.
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            // Left margin 450 places the tile at 450 to 750 dp, centred under the large tile,
            // whose middle is at 600.
            thirdPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            // Focus targets are looked up by view id, so these ids only take effect if they name
            // views in the same hierarchy. Down from the large view reaches this tile, and up
            // returns to it.
            fourthPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
        }
        // Only the first and fourth players, placed the same way with the first tile in the centre
        // slot.
        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
        }
        // Only the second and fourth players, placed the same way with the second tile in the
        // centre slot.
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
        }
        // First, second and fourth players: two small tiles side by side under the large one.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            // Left margins 300 and 600 give 300 to 600 and 600 to 900 dp, a pair centred on 600
            // with no gap between them.
            secondPlayerLayoutParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerLayoutParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
    }
        // First, third and fourth players: the third tile sits at 300 dp and the first at 600.
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            Toast.makeText(this, "Player 1 3 4 are visible", Toast.LENGTH_LONG).show();
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            firstPlayerLayoutParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerLayoutParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            // Down from the large view lands on the left tile, and right and left then move
            // between the two small tiles.
            fourthPlayer.setNextFocusDownId(R.id.third_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayer2.setNextFocusLeftId(R.id.third_player);

        }
        // Second, third and fourth players: the third tile sits at 300 dp and the second at 600.
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerLayoutParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerLayoutParams.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            fourthPlayer.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.third_player);
        }
        // All four players: three small tiles in a row under the large one.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            RelativeLayout.LayoutParams fourthPlayerLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerLayoutParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerLayoutParams);
            FrameLayout.LayoutParams fourthPlayerViewLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthPlayerViewLayoutParams.width = (int) (900 * displayMetrics.density);
            fourthPlayerViewLayoutParams.height = (int) (506 * displayMetrics.density);
            fourthPlayerViewLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthPlayerViewLayoutParams);
            fourthPlayer.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstPlayerLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            // Left margins 150, 450 and 750 give 150 to 450, 450 to 750 and 750 to 1050 dp. The
            // row spans exactly the large tile's width, and the whole arrangement ends at 699 dp
            // down (530 + 169).
            firstPlayerLayoutParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerLayoutParams);
            FrameLayout.LayoutParams firstPlayerViewLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            firstPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            firstPlayerViewLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstPlayerViewLayoutParams);
            RelativeLayout.LayoutParams secondPlayerLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerLayoutParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerLayoutParams);
            FrameLayout.LayoutParams secondPlayerViewLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondPlayerViewLayoutParams);
            RelativeLayout.LayoutParams thirdPlayerLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerLayoutParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerLayoutParams.leftMargin = (int) (750 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerLayoutParams);
            FrameLayout.LayoutParams thirdPlayerViewLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewLayoutParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewLayoutParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewLayoutParams);
            // Down from the large view enters the leftmost tile. Left and right then chain first,
            // second and third, and every small tile leads up to the large view.
            fourthPlayer.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);
        }
    }

}
