package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * This activity holds up to four stream slots. Each slot pairs a ScreenPlayer with a PlayerView
 * inside its own FrameLayout container, and the fourth slot is always drawn as the large tile.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements
        Refreshable, PlayerEventListener2 {

    // main containers and players
    public RelativeLayout mainContainer;

    /**
     * A null field marks that slot as inactive. arrangePlayers2 picks its layout only from which
     * of these four fields are null.
     */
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

    public TextView statusText;

    /**
     * The density from these metrics scales every dp value used in the layout. The field is final,
     * so the reference cannot be swapped after construction.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * Lays out the players with the fourth one large on top and the other active
     * ones small below it, and wires D-pad focus navigation between them.
     */
    public final void arrangePlayers2() {

        // third and fourth streams active
        if (thirdStream != null && fourthStream != null &&
                firstStream == null && secondStream == null) {

            // Each branch below needs fourthStream set and fixes whether every other slot is null,
            // so at most one branch runs per call. If fourthStream is null, or it is the only slot
            // set, no branch matches and every view keeps its previous layout params.
            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            // Every size and margin is given in dp, scaled by density, then truncated by the int
            // cast. At density 1.5 the large tile is 900 by 600 px; at 2.0 it is 1200 by 800 px.
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            // Changing fields on the returned params does not by itself re-lay out the view.
            // Passing them back through setLayoutParams is what requests the new layout.
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            // This cast needs the player view's parent to be a FrameLayout; any other parent type
            // throws ClassCastException.
            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            // The view is given the same size as its container. Gravity CENTER therefore only has
            // an effect if the container ends up larger than this.
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            // Only the large view is made focusable here. The small views keep whatever
            // focusability they already had.
            fourthPlayerView.setFocusable(true);

            // This runs after the large tile is resized but before any small tile in this branch
            // is repositioned.
            updateFocusHighlight();

            // This cast needs the container's parent to be a RelativeLayout; any other parent type
            // throws ClassCastException. In a RelativeLayout, leftMargin and topMargin are what
            // place the tile.
            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            // The small row starts at 420 dp because the large tile ends at 16 + 400 = 416 dp,
            // which leaves a 4 dp gap below it.
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // A single small tile at 350 dp spans 350 to 550 dp, so its centre is 450 dp. That
            // matches the centre of the large tile, 150 + 600 / 2 = 450 dp.
            thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            // Focus links are only added here, never cleared. Links set by an earlier call with a
            // different mix of streams stay on these views until a later branch overwrites them.
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
        }

        // first and fourth streams active
        if (firstStream != null && fourthStream != null &&
                secondStream == null && thirdStream == null) {

            // The large-tile setup repeats in every branch with the same values. Only the second,
            // third and fourth combination differs, in its top margin.
            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            // With just one small tile, the first tile sits in the centred 350 dp slot, like the
            // lone tile in the other two-stream branches.
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            firstPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            // With one small tile there is no sideways link to set. Only down from the large view
            // and up from the small one are linked.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
        }

        // second and fourth streams active
        if (secondStream != null && fourthStream != null &&
                firstStream == null && thirdStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
        }

        // first, second and fourth streams active
        if (firstStream != null && secondStream != null &&
                fourthStream != null && thirdStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // With two small tiles, the one at 150 dp lines up with the large tile's left edge.
            // The one at 350 dp butts against it, so together they cover 150 to 550 dp.
            firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            // Down from the large tile lands on the first tile, which is the left slot at 150 dp.
            // Up from either small tile returns to the large one.
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            // Left and right links join the two small tiles in both directions, so sideways moves
            // stay inside the row.
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }

        // first, third and fourth streams active
        if (firstStream != null && thirdStream != null && fourthStream != null
                && secondStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayerView.setNextFocusLeftId(R.id.third_player);
        }

        // second, third and fourth streams active
        if (secondStream != null && thirdStream != null && fourthStream != null
                && firstStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            // Only this combination uses a 10 dp top margin. The large tile then ends at 10 + 400
            // = 410 dp, so the gap above the small row at 420 dp is 10 dp instead of 4.
            fourthPlayerParams.topMargin = (int) (10 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            secondPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.third_player);
        }

        // all four streams active
        if (firstStream != null && secondStream != null && thirdStream != null
                && fourthStream != null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // In the full layout the second tile takes the middle slot at 350 dp, centred under
            // the large tile. The first tile takes the left slot and the third the right.
            secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // Three 200 dp tiles at 150, 350 and 550 dp cover 150 to 750 dp, exactly the span of
            // the large tile above them.
            thirdPlayerParams.leftMargin = (int) (550 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            // Each of the three small tiles sends up to the large tile, whichever tile currently
            // has focus.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            // Left and right links chain first to second to third in both directions. The outer
            // ends of the chain get no link from this branch.
            secondPlayerView.setNextFocusRightId(R.id.third_player);
        }
    }

}
