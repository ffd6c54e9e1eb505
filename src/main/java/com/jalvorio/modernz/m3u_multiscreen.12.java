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

/**
 * Shows up to four players at once, with secondPlayer always the large primary; layoutPlayers2
 * sizes and links the PlayerViews to match which ScreenPlayers are set.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * These are the PlayerViews. The naming is not parallel: fourthPlayer is the fourth view,
     * while the fourth ScreenPlayer is fourthPlayer2 below, the reverse of how first and second
     * are named.
     */
    public PlayerView secondPlayer2, firstPlayer2, thirdPlayerView, fourthPlayer;

    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    /**
     * A null entry means that slot is not in use; layoutPlayers2 picks its layout only from which
     * of these four are null.
     */
    public ScreenPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer2;
    public String currentCategory = null;

    /**
     * Every size in layoutPlayers2 is a dp value multiplied by density, so this must be filled
     * from the display before that method runs. Example: density 2.0 turns the 600 x 400 dp
     * primary into 1200 x 800 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    // Shows the second player large on top and the other active players as small tiles below it,
    // then wires up D-pad focus between them.
    public final void layoutPlayers2() {
        // The branches test all four players, so at most one runs per call. With secondPlayer
        // null, or with secondPlayer as the only player, no branch matches and nothing is changed.
        // Views of absent players are neither hidden nor moved here. Focus ids are only ever set,
        // never reset, so links from an earlier layout stay on views that a branch does not touch.
        if (secondPlayer != null && firstPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {
            // These casts assume each container sits in a RelativeLayout and each PlayerView in a
            // FrameLayout; any other parent type throws ClassCastException. The (int) cast
            // truncates, e.g. 150 dp at density 2.625 gives 393.75, stored as 393 px.
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // The primary is 600 x 400 dp, 150 dp from the left and 16 dp from the top, so its
            // right edge is at 750 dp and its bottom at 416 dp. Every layout below uses these same
            // values.
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);
            updateFocusHighlight();

            // The PlayerView gets the same size as its container and is centered in it, so the
            // view fills the whole slot.
            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            // Down from the primary goes to the first tile and up from that tile comes back, a
            // two-way link.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            // Tiles sit at 420 dp, 4 dp below the primary's bottom edge at 416 dp; every tile is
            // 200 x 120 dp in every layout.
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            // 350 dp centers a single tile under the primary: tile center 350 + 100 = 450 equals
            // primary center 150 + 300 = 450.
            firstParams.leftMargin = (int) (350 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);
        }

        // The tile slots are 150, 350 and 550 dp, each 200 dp wide, so they meet edge to edge and
        // a full row ends at 750 dp, the primary's right edge. Here first takes 150 and third
        // takes 350.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Position primary player
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density); // Under primary, left
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down from the primary always lands on the left tile. The right tile returns to the
            // primary through its own up link, and the two tiles link to each other sideways.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusRightId(R.id.third_player); // First -> Third
            thirdPlayerView.setNextFocusLeftId(R.id.first_player); // Third -> First
        }

        // Fourth takes the 350 dp slot that third uses when present. The locals thirdParams and
        // thirdViewParams hold the fourth player's params in this branch.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Position primary player
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density); // Under primary, left
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            fourthPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(thirdViewParams);

            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusRightId(R.id.fourth_player); // First -> Fourth
            fourthPlayer.setNextFocusLeftId(R.id.first_player); // Fourth -> First
        }

        // All four players: first, third and fourth fill the 150, 350 and 550 dp slots from left
        // to right.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Primary centered
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (200 * displayMetrics.density);
            firstParams.height = (int) (120 * displayMetrics.density);
            firstParams.topMargin = (int) (420 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density); // First player
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Third player
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (550 * displayMetrics.density); // Fourth player
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthViewParams);

            // Only first gets an up link here; third and fourth get none from this branch, so up
            // from them follows any earlier link or Android's default focus search.
            secondPlayer2.setNextFocusDownId(R.id.first_player);
            firstPlayer2.setNextFocusUpId(R.id.second_player);

            // The tiles form a sideways chain first, third, fourth. First gets no left link and
            // fourth no right link here.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player); // Third -> Fourth
            fourthPlayer.setNextFocusLeftId(R.id.third_player); // Fourth -> Third
            thirdPlayerView.setNextFocusLeftId(R.id.first_player); // Third -> First
            firstPlayer2.setNextFocusRightId(R.id.third_player); // First -> Third
        }

        // Without first, third moves to the centered 350 dp slot, and down from the primary points
        // at third instead of first.
        if (secondPlayer != null && thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }

        // Same as the second-and-third case, with fourth in the centered 350 dp slot; its params
        // are again held in thirdParams and thirdViewParams.
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density); // Under primary, right
            fourthPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(thirdViewParams);

            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
        }

        // Without first, third takes the left 150 dp slot and fourth stays at 550 dp as in the
        // four-player layout, so no tile is placed at 350 dp.
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (600 * displayMetrics.density);
            secondParams.height = (int) (400 * displayMetrics.density);
            secondParams.topMargin = (int) (16 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density); // Center horizontally
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondViewParams);
            secondPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density); // Under primary, left
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (550 * displayMetrics.density); // Fourth player
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthViewParams);

            // Down from the primary goes to third. Both tiles link up to the primary and to each
            // other sideways.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player); // Third -> Fourth
            fourthPlayer.setNextFocusLeftId(R.id.third_player); // Fourth -> Third
        }
    }

}
