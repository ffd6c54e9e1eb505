package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Shows up to four ScreenPlayer streams at once: one large player on top and smaller ones in a row
 * below it. arrangePlayers3 sets their sizes and D-pad focus links.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements PlayerEventListener2, Refreshable {

    public ImageView logoImage;
    public TextView nameText;
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;

    /**
     * A null stream means its slot is empty. arrangePlayers3 chooses its layout only from which of
     * these four are null.
     */
    public ScreenPlayer firstStream, secondStream, thirdStream, fourthStream;

    public PlayerView firstPlayerView;
    public PlayerView secondPlayerView, thirdPlayerView, fourthPlayerView;

    /**
     * Its density converts the dp constants in arrangePlayers3 to pixels. For example, at density
     * 2.0, 600 dp becomes 1200 px.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * Applies one of seven fixed layouts, chosen by which streams are present. The conditions
     * exclude each other, so at most one block runs. Every layout needs firstStream. If
     * firstStream is null, or no other stream is set, nothing changes. Each container's parent
     * must be a RelativeLayout, or the cast of its params throws ClassCastException. Containers
     * and views of absent streams are not resized or hidden here. Focus links are only set, never
     * cleared, so a link from an earlier call stays until a later block overwrites it.
     */
    public final void arrangePlayers3() {

        // Arrange players based on which streams are present

        if (firstStream != null && secondStream != null && thirdStream == null && fourthStream == null) {

            // Two streams: first large on top, second below

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // The (int) cast truncates. At density 1.5 the main player is 900 x 600 px with a 24
            // px top margin. At 1.33, the 16 dp margin gives 21 px.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            // Changing the params object alone does not move the view. setLayoutParams hands the
            // params back and requests a new layout pass.
            firstPlayerContainer.setLayoutParams(firstParams);

            // The player view sits in a FrameLayout, so its params are FrameLayout.LayoutParams.
            // Gravity CENTER keeps it centred if the container ends up larger than the view.
            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            // Only the main player is made focusable here. The small players keep whatever
            // focusability they already had.
            firstPlayerView.setFocusable(true);
            // Every block calls this right after the main player is resized and made focusable,
            // before any small player changes.
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            // 200 dp is one third of the main player's 600 dp, so three small players fit exactly
            // under it.
            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            // The main player ends at 16 + 400 = 416 dp from the top, so a 420 dp top margin
            // leaves a 4 dp gap above the small row.
            secondParams.topMargin = (int) (420 * displayMetrics.density);

            // A single small player at 350 dp with width 200 has its centre at 450 dp. That
            // matches the main player's centre (150 + 600 / 2). The third-only and fourth-only
            // layouts use the same slot.
            secondParams.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);



            // Set DPAD navigation for two streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            // Down from the main player always goes to the leftmost small player present: the
            // second, else the third, else the fourth. Up from a small player returns to the main
            // one.
            secondPlayerView.setNextFocusUpId(R.id.first_player);

        }

        // Two small players at 150 and 350 dp cover 150 to 550 dp. That is the left two thirds of
        // the main player's width, left-aligned with it.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {

            // Three streams: first large on top, second and third below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            secondParams.topMargin = (int) (420 * displayMetrics.density);

            secondParams.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);




            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);

            thirdParams.height = (int) (120 * displayMetrics.density);

            thirdParams.topMargin = (int) (420 * displayMetrics.density);

            thirdParams.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv3);



            // Set DPAD navigation for three streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            secondPlayerView.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // Down from the main player reaches only the second player. The third is reached
            // sideways from there.
            secondPlayerView.setNextFocusRightId(R.id.third_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

        }

        // Same geometry as the block above, with the fourth player in the 350 dp slot that the
        // third uses there.
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {

            // Three streams: first large on top, second and fourth below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            secondParams.topMargin = (int) (420 * displayMetrics.density);

            secondParams.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);




            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);

            fourthParams.height = (int) (120 * displayMetrics.density);

            fourthParams.topMargin = (int) (420 * displayMetrics.density);

            fourthParams.leftMargin = (int) (350 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv3);



            // Set DPAD navigation for three streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            secondPlayerView.setNextFocusUpId(R.id.first_player);

            fourthPlayerView.setNextFocusUpId(R.id.first_player);

            // Second and fourth are linked sideways, just as second and third are in the
            // three-stream block above.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);

            fourthPlayerView.setNextFocusLeftId(R.id.second_player);

        }

        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
            // Four streams: first large on top, three in a row below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            secondParams.topMargin = (int) (420 * displayMetrics.density);

            secondParams.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);




            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);

            thirdParams.height = (int) (120 * displayMetrics.density);

            thirdParams.topMargin = (int) (420 * displayMetrics.density);

            thirdParams.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv3);




            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);

            fourthParams.height = (int) (120 * displayMetrics.density);

            fourthParams.topMargin = (int) (420 * displayMetrics.density);

            // The three small players sit at 150, 350 and 550 dp, each 200 dp wide, with no gaps.
            // The row ends at 750 dp, which is exactly the main player's right edge (150 + 600).
            fourthParams.leftMargin = (int) (550 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pv4.width = (int) (200 * displayMetrics.density);
            pv4.height = (int) (120 * displayMetrics.density);
            pv4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv4);



            // Set DPAD navigation for four streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            secondPlayerView.setNextFocusUpId(R.id.first_player);

            // Sideways links chain the row as second, third, fourth. The ends have no Left or
            // Right link set here.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);

            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

            secondPlayerView.setNextFocusRightId(R.id.third_player);

        }

        // The second stream is absent, so the third takes the centred single slot at 350 dp.
        if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {

            // Two streams: first large on top, third below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);

            thirdParams.height = (int) (120 * displayMetrics.density);

            thirdParams.topMargin = (int) (420 * displayMetrics.density);

            thirdParams.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv2);



            // Set DPAD navigation for two streams

            firstPlayerView.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }


        // The second and third streams are absent, so the fourth takes the centred single slot at
        // 350 dp.
        if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {

            // Two streams: first large on top, fourth below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);

            fourthParams.height = (int) (120 * displayMetrics.density);

            fourthParams.topMargin = (int) (420 * displayMetrics.density);

            fourthParams.leftMargin = (int) (350 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv2);



            // Set DPAD navigation for two streams

            firstPlayerView.setNextFocusDownId(R.id.fourth_player);

            fourthPlayerView.setNextFocusUpId(R.id.first_player);

        }

        // Without the second stream, the third moves to the 150 dp left slot that the second uses
        // elsewhere. The fourth takes 350 dp.
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {

            // Three streams:
            // Row 1: first
            // Row 2: third + fourth

            // ================= FIRST =================
            RelativeLayout.LayoutParams firstParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();

            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // ================= THIRD (BOTTOM LEFT) =================
            RelativeLayout.LayoutParams thirdParams =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv2 =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv2);

            // ================= FOURTH (BOTTOM RIGHT) =================
            RelativeLayout.LayoutParams fourthParams =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv3 =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();

            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv3);


            // ================= DPAD =================

            // First ↔ Third
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            // The third is the leftmost small player here, so Down from the main player lands on
            // it.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // First ↔ Fourth
            fourthPlayerView.setNextFocusUpId(R.id.first_player);

            // Third ↔ Fourth
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            // Third and fourth link to each other sideways, and both lead Up to the main player.
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }

    }

}
