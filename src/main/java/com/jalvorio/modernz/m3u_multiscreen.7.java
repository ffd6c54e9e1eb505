package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.ChannelListAdapter;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Activity that arranges up to four player slots: one large tile on top and up to three small
 * tiles in a row beneath it. Each slot pairs a FrameLayout container, a ScreenPlayer field and a
 * PlayerView field.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * These containers are cast to RelativeLayout.LayoutParams in layoutPlayers, so each must sit
     * directly in a RelativeLayout or the cast throws ClassCastException.
     */
    public FrameLayout firstPlayerContainer;
    public FrameLayout secondPlayerContainer;
    public FrameLayout thirdPlayerContainer;
    public FrameLayout fourthPlayerContainer;

    /**
     * layoutPlayers picks its arrangement only from which of these four fields are null. Slot 4
     * uses fourthPlayer2 here and fourthPlayer for its view.
     */
    public ScreenPlayer firstPlayer;
    public ScreenPlayer secondPlayer;
    public ScreenPlayer thirdPlayer;
    public ScreenPlayer fourthPlayer2;

    /**
     * These views are cast to FrameLayout.LayoutParams, so each must sit directly in a
     * FrameLayout, its slot's container. A slot's view and container must be non-null whenever its
     * ScreenPlayer field is.
     */
    public PlayerView firstPlayer2;
    public PlayerView secondPlayer2;
    public PlayerView thirdPlayerView;
    public PlayerView fourthPlayer;

    public ChannelListAdapter channelList;

    /**
     * Every size below is a dp value times density, so this must already hold the display's
     * metrics when layoutPlayers runs. A density of 0 would size every tile to 0 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Sizes and places the tiles, and links D-pad focus between them, for the set of players that
     * are present. Each branch pins the null state of all four ScreenPlayer fields and requires
     * firstPlayer, so at most one branch runs per call. With firstPlayer null, or with firstPlayer
     * alone, nothing is changed. Focus links are only ever set here, never cleared, so a link set
     * by an earlier call stays in place.
     */
    public final void layoutPlayers() {
        if (firstPlayer != null && secondPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {
            // 0 (full wide top) & 1 (below)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // The large tile is 900 x 506 dp, about 16:9 (900 * 9 / 16 = 506.25). It spans 150 to
            // 1050 dp across, and from 16 to 522 dp down. The (int) cast truncates: at density 1.5
            // it is 1350 x 759 px.
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            // The inner PlayerView gets the same size as its container, so the video fills the
            // tile. Gravity.CENTER applies because the parent is a FrameLayout.
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Small tiles are 300 x 169 dp, about 16:9 (300 * 9 / 16 = 168.75, rounded up). At
            // density 1.5, 169 dp gives 253.5, truncated to 253 px.
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            // The row starts at 530 dp, 8 dp below the large tile's bottom edge (16 + 506 = 522).
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // A lone small tile at 450 to 750 dp shares its centre, 600 dp, with the large tile
            // above it.
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);
            // Focus mover along 0-1
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
        }
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
            // 0 (full wide top) & 1 (left) & 2 (right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // Two small tiles at 300 to 600 and 600 to 900 dp meet at 600 dp, the large tile's
            // centre, so the pair is centred under it.
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);
            // Focus mover along 0-1 and 0-2
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // horizontal focus along 1-2
            secondPlayer2.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        }
         // Same geometry as the branch with slot 3, but slot 4 takes the right-hand position and
         // the focus links.
         if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            // 0 (full wide top) & 1 (left) & 3 (right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-1 and 0-3
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
             fourthPlayer.setNextFocusUpId(R.id.first_player);

            // horizontal focus along 1-3
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);
        }
         // All four present: three small tiles of 300 dp fill the large tile's width exactly (3 *
         // 300 = 900, from 150 to 1050 dp).
         if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            // 0 (full wide top) & 1, 2, 3 (below, left to right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);;
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // Positions 150, 450 and 750 dp put the three tiles edge to edge with no gaps.
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            FrameLayout.LayoutParams exo2Params = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            exo2Params.width = (int) (300 * displayMetrics.density);
            exo2Params.height = (int) (169 * displayMetrics.density);
            exo2Params.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(exo2Params);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-1
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);


            // horizontal focus along 1-2-3
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);
        }
        // Slot 3 alone below the large tile uses the same centred 450 dp position as a lone slot
        // 2.
        if (firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
            // 0 (full wide top) & 2 (below)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);
            // Focus mover along 0-2
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);



        }
         // Slot 4 alone below the large tile is also centred at 450 to 750 dp.
         if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            // 0 (full wide top) & 3  (below)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-3
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

        }
         // Slots 3 and 4 take the two-tile positions, 300 and 600 dp, that slots 2 and 3 use when
         // slot 4 is absent.
         if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            // 0 (full wide top) & 2 (left) & 3 (right)
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (900 * displayMetrics.density);
            firstParams.height = (int) (506 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);
            FrameLayout.LayoutParams exo1Params = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            exo1Params.width = (int) (900 * displayMetrics.density);
            exo1Params.height = (int) (506 * displayMetrics.density);
            exo1Params.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(exo1Params);
            // Focus visual 0
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);
            FrameLayout.LayoutParams exo3Params = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            exo3Params.width = (int) (300 * displayMetrics.density);
            exo3Params.height = (int) (169 * displayMetrics.density);
            exo3Params.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(exo3Params);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);
            FrameLayout.LayoutParams exo4Params = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            exo4Params.width = (int) (300 * displayMetrics.density);
            exo4Params.height = (int) (169 * displayMetrics.density);
            exo4Params.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(exo4Params);
            // Focus mover along 0-2 and 0-3
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

            // horizontal focus along 2-3
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
    }
}
