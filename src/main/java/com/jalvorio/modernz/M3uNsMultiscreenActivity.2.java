package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.core.BaseActivity;
import app.core.ChannelListAdapter;
import app.core.PlayerEventListener;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that hosts up to four stream players. A player counts as active when its VideoPlayer
 * field is non-null, and arrangePlayers builds the layout from that.
 */
public class M3uNsMultiscreenActivity extends BaseActivity implements Refreshable, PlayerEventListener {

    public ChannelListAdapter channelAdapter;
    /**
     * A null field means that slot has no stream. arrangePlayers only checks whether these are
     * null.
     */
    public VideoPlayer firstStream, secondStream, thirdStream, fourthStream;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;
    public TextView statusText;
    /**
     * Only its density is used here, to turn the dp constants into pixels.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * Lays out the visible players: the fourth player is shown large on top,
     * the other active players as small tiles below it, with D-pad focus links between them.
     */
    public final void arrangePlayers() {
       // Each branch tests the exact set of non-null streams, so the seven branches are mutually
       // exclusive and at most one runs per call. Every branch needs the fourth stream. If it is
       // null, or if it is the only stream, nothing is changed. Views of null streams are not
       // resized or moved here. Focus links are only ever added, so links set by an earlier layout
       // stay on the views.
       if (thirdStream != null && fourthStream != null && firstStream == null &&
                secondStream == null) {
            // This cast needs the container's parent to be a RelativeLayout, otherwise it throws
            // ClassCastException. The margins place the container from the parent's top-left
            // corner.
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // Sizes are dp multiplied by density, then truncated by the int cast. At density 2.0
            // the big player is 1800 x 1012 px. 506 is 900 * 9 / 16 rounded, which keeps a 16:9
            // shape.
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // This cast needs the player view to sit directly in a FrameLayout. The view gets the
            // same size as its container, so centre gravity only has an effect if the two sizes
            // drift apart.
            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            // Tiles are 300 x 169 dp, a third of the big player's width. 169 is 300 * 9 / 16
            // rounded, giving the same 16:9 shape. At density 1.5 the height truncates from 253.5
            // to 253 px.
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            // The tile row starts at 530 dp. That is the big player's 16 dp top margin, plus its
            // 506 dp height, plus an 8 dp gap.
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // A single 300 dp tile at 450 dp spans 450..750, centred under the big player. The big
            // player spans 150..1050, so its centre is also at 600 dp.
            thirdContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down from the big player goes to its only tile, and up from the tile comes back. No
            // left or right links exist for a lone tile.
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);

            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
        }
        // With first, second and fourth active, two tiles sit at 300 and 600 dp. Together they
        // cover 300..900, which is centred at 600 under the big player.
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Second takes the left slot, 300..600 dp.
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // First takes the right slot, 600..900 dp.
            firstContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            // Down from the big player lands on first, which is the right-hand tile in this
            // layout.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);


        }
        // Same two-tile pattern as above, with third on the left at 300 dp and first on the right
        // at 600 dp.
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
            Toast.makeText(this, "Player 1 3 4 are visible", Toast.LENGTH_LONG).show();
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down lands on third, the left tile. The left and right links join the two tiles
            // without wrapping around.
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // Same two-tile pattern, with third on the left at 300 dp and second on the right at 600
        // dp.
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);

            // Down lands on third, the left tile. The left and right links join the two tiles
            // without wrapping around.
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // Three tiles at 150, 450 and 750 dp fill 150..1050 with no gaps, exactly the big player's
        // width. Each tile's left edge sits 300 dp after the previous one.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // First is the leftmost tile and shares the big player's 150 dp left edge.
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);


            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Third ends at 1050 dp, lining up with the big player's right edge.
            thirdContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down enters the row at first, the leftmost tile. Left and right step through first,
            // second and third without wrapping, and up from any tile returns to the big player.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);

        }

    }

}
