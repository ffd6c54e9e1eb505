package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Screen that shows up to four stream players and, through applyLayout, arranges them as one large
 * tile on top with small tiles in a row beneath it.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * A null stream marks its slot as unused; applyLayout picks a layout only from which of these
     * four are null.
     */
    public ScreenPlayer firstStream;
    public ScreenPlayer secondStream;
    public ScreenPlayer thirdStream;
    public ScreenPlayer fourthStream;

    /**
     * Each player view sits inside its container and is given the same pixel size as that
     * container, so the view fills it exactly.
     */
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer; // کانتینر پلیر اول
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer; // کانتینر پلیر دوم
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer; // کانتینر پلیر سوم
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer; // کانتینر پلیر چهارم
    public TextView statusText;
    /**
     * Its density converts every dp size in applyLayout to pixels.
     */
    public final DisplayMetrics displayMetrics;
    public int displayDurationMs;

        /**
         * Checks seven fixed null/non-null patterns of the four streams. Each condition names all
         * four fields, so at most one branch runs per call. Every branch needs thirdStream and
         * always makes the third player the large tile. Any other pattern, such as a single
         * stream, first plus second without third, or no streams, returns without touching any
         * view. It mutates views, so it must run on the UI thread.
         */
        public final void applyLayout() {
            // Third and fourth players active
            if (thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                // dp to px with the cast truncating toward zero: at density 1.5, 600dp gives 900px
                // and 400dp gives 600px. At density 1.33125, 200dp gives 266.25, which becomes
                // 266px.
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                // With the 400dp height, the large tile covers 16dp to 416dp vertically.
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                // With the 600dp width, the large tile spans 150dp to 750dp horizontally. Every
                // small-tile margin below is measured against this span.
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                // getLayoutParams hands back the view's own params object. setLayoutParams is what
                // requests a new layout so the edited values take effect.
                thirdPlayerContainer.setLayoutParams(params3);

                // The cast requires the player view's parent to be a FrameLayout, just as the
                // container cast above requires a RelativeLayout parent. A different parent type
                // throws ClassCastException here.
                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                // The view is the same size as its container, so centring adds no offset. It only
                // matters if the two sizes are changed apart.
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                // Runs after the third view has been made focusable, and before any small tile has
                // been resized.
                updateFocusHighlight(); // Apply focus to large player

                // Fourth Player: small, below the large player
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                // 420dp is the large tile's 16dp top plus its 400dp height plus a 4dp gap. With
                // the 120dp height, the row ends at 540dp, so the parent needs that much height to
                // show it whole.
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 350dp centres the 200dp tile under the large one: 350 + 100 = 450, and 150 + 300
                // = 450.
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                fourthPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
                // Only up and down are linked in a one-small-tile layout. Links set by an earlier
                // call for another pattern are never cleared here, so they stay in force.
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
            }
                // First and third only. The first player takes the centred small slot that the
                // fourth player uses in the branch above.
                if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {
                    // Third Player: Large (top)
                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                    params3.width = (int) (600 * displayMetrics.density); // 600dp
                    params3.height = (int) (400 * displayMetrics.density); // 400dp
                    params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                    params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                    thirdPlayerContainer.setLayoutParams(params3);

                    FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                    playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                    playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                    playerParams3.gravity = Gravity.CENTER;
                    thirdPlayerView.setLayoutParams(playerParams3);
                    thirdPlayerView.setFocusable(true);
                    updateFocusHighlight(); // Apply focus to large player

                    // First Player: small, below the large player
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                    params2.width = (int) (200 * displayMetrics.density); // 200dp
                    params2.height = (int) (120 * displayMetrics.density); // 120dp
                    params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                    params2.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                    firstPlayerContainer.setLayoutParams(params2);

                    FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                    playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                    playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                    playerParams2.gravity = Gravity.CENTER;
                    firstPlayerView.setLayoutParams(playerParams2);


                    // Set focus navigation
                    thirdPlayerView.setNextFocusDownId(R.id.first_player);
                    // The ids given here are looked up in the view hierarchy when the D-pad moves.
                    // Each must be the id of a view that can take focus, or the move falls back to
                    // the default search.
                    firstPlayerView.setNextFocusUpId(R.id.third_player);
            }

            // Second and third only. Same geometry as the two branches above, with the second
            // player in the centred slot.
            if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // Second Player: small, below the large player
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                secondPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams2);


                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.second_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
            }
            // First, second and third. The two small tiles sit at 150dp and 350dp, so they cover
            // 150dp to 550dp: flush with the large tile's left edge, with 550dp to 750dp left
            // empty.
            if (firstStream != null && thirdStream != null && secondStream != null && fourthStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // First Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 150dp lines this tile's left edge up with the large tile's left edge.
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                firstPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(playerParams2);

                // Second Player: small, right of the first
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 150 + 200 = 350, so this tile touches the first one with no horizontal gap.
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                secondPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.first_player);
                firstPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);
            }
            // First, third and fourth. The geometry matches the branch above, with the fourth
            // player in the right-hand slot.
            if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // First Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                firstPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(playerParams2);

                // Fourth Player: small, right of the first
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                fourthPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.first_player);
                firstPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                // Only the two tiles that are present are linked sideways. No right link is set
                // from the fourth tile, so the default focus search handles that key.
                firstPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.first_player);
            }
            // Second, third and fourth. The second player takes the left slot and the fourth
            // player takes the right slot.
            if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // Second Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                secondPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams2);

                // Fourth Player: small, right of the second
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                fourthPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.second_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                secondPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.second_player);
            }
            // All four streams. The three small tiles sit at 150dp, 350dp and 550dp, each 200dp
            // wide, so together they span exactly the 600dp of the large tile.
            if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // First Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                firstPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(playerParams2);

                // Second Player: small, bottom-middle
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                secondPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams4);

                // Fourth Player: small, bottom-right
                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params5.width = (int) (200 * displayMetrics.density); // 200dp
                params5.height = (int) (120 * displayMetrics.density); // 120dp
                params5.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 550 + 200 = 750, which is the large tile's right edge. Moving this tile or
                // widening it breaks that alignment.
                params5.leftMargin = (int) (550 * displayMetrics.density); // 550dp from left
                fourthPlayerContainer.setLayoutParams(params5);

                FrameLayout.LayoutParams playerParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams5.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams5.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams5.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams5);

                // Set focus navigation (for D-pad)
                thirdPlayerView.setNextFocusDownId(R.id.first_player);
                firstPlayerView.setNextFocusUpId(R.id.third_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);
                secondPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.second_player);
            }

        }


}
