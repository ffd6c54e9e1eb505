package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.KeyBinder;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Shows up to four PlayerViews in a grid. Which views get laid out is decided by which
 * ScreenPlayer references are non-null, not by the views. Containers of null players are not
 * hidden here and keep whatever params they last had.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * The PlayerView fields are used without null checks in every branch that includes them. Each
     * view must be bound before layoutPlayers4 runs with its matching ScreenPlayer set.
     */
    public PlayerView firstPlayer;
    public PlayerView secondPlayer;
    public PlayerView thirdPlayerView;
    public PlayerView fourthPlayer;
    /**
     * Containers are cast to RelativeLayout.LayoutParams and players to FrameLayout.LayoutParams.
     * So each container must sit in a RelativeLayout and each PlayerView in a FrameLayout, or the
     * cast throws ClassCastException.
     */
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;

    public String channelName;
    /**
     * Every size below is dp times this density. A newly built DisplayMetrics holds zero density
     * until it is filled from the display, so an unfilled instance turns every width, height and
     * margin into 0 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    // Riferimenti ai player
    public ScreenPlayer firstPlayer2, secondPlayer2, thirdPlayer, fourthPlayer2;

    // Se true, evidenzia il primo player invece di dargli il focus
    public boolean highlightPending = false;

    // Dispone i player in base a quelli attivi
    public final void layoutPlayers4() {
        // --- SOLO PRIMO ---
        if (firstPlayer2 != null && secondPlayer2 == null && thirdPlayer == null && fourthPlayer2 == null) {
            // firstPlayerContainer
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Every tile is 480 x 265 dp, converted to px and truncated by the int cast. At
            // density 2.0 that is 960 x 530 px; at 1.5 the height is 397.5, which becomes 397 px.
            // Tops are 130 for a single row, or 3 and 270 for two rows. Lefts are 2 and 480 for
            // two columns, or 280 for a tile alone in its row.
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 130);
            // Editing the params object alone does not trigger a relayout; setLayoutParams is what
            // applies the new size and margins.
            firstPlayerContainer.setLayoutParams(frsetpframe1);

            // focus + highlight
            if (highlightPending) {
                // highlightPending is one-shot. Clearing it here means only this pass shows the
                // highlight and the next pass requests focus instead. The two outcomes are
                // exclusive: while highlighting, focus is not moved to the first player.
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }

            // firstPlayer view
            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            // CENTER places the player inside its container. With both sized the same, the player
            // simply fills the container.
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);

            // This runs after the focus request above. That request therefore depends on the view
            // already being focusable from its layout or from an earlier pass.
            firstPlayer.setFocusable(true);
        }

        // --- PRIMO + SECONDO ---
        if (secondPlayer2 != null && firstPlayer2 != null && thirdPlayer == null && fourthPlayer2 == null) {
            // layout splittato in orizzontale
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 130);
            // Side by side: first at left 2 and second at left 480, both at top 130, so the pair
            // stays on the single-row line.
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);

            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }

            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);
            firstPlayer.setFocusable(true);
            // Right from first goes to second, and left from second goes back to first. Without
            // explicit ids, D-pad navigation falls back to the framework's geometric focus search.
            firstPlayer.setNextFocusRightId(R.id.second_player);
            secondPlayer.setNextFocusLeftId(R.id.first_player);

            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 130);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(fparams2);


        }

        // --- PRIMO + SECONDO + TERZO 3 PLAYER ---
        if (firstPlayer2 != null && secondPlayer2 != null && thirdPlayer != null && fourthPlayer2 == null) {
            // layout con due in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            // With two rows the top row moves up to 3 and the bottom row starts at 270. That gives
            // 3 + 265 = 268, leaving 2 dp between the rows.
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);
            // Unlike the first two layouts, here focusability is set before the focus request
            // below.
            firstPlayer.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }
            // secondPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 3);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            // secondPlayer stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(fparams2);

            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            // The third tile is alone on the bottom row, so it takes the lone-tile left of 280.
            thirdSetup.leftMargin = (int) (displayMetrics.density * 280);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams3);

            // Focus neighbors
            firstPlayer.setNextFocusRightId(R.id.second_player);
            secondPlayer.setNextFocusLeftId(R.id.first_player);
            // Third's up goes only to first, while both top tiles send down to third.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            firstPlayer.setNextFocusDownId(R.id.third_player);
            secondPlayer.setNextFocusDownId(R.id.third_player);

        }

// --- PRIMO + SECONDO + QUARTO 3 PLAYER ---
        if (firstPlayer2 != null && secondPlayer2 != null && fourthPlayer2 != null && thirdPlayer == null) {
            // layout con due in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);
            firstPlayer.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }

            // secondPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 3);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            // secondPlayer stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(fparams2);

            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // The fourth player takes the same bottom-centered slot the third uses in the
            // first+second+third layout. The local thirdSetup holds the fourth container's params.
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            thirdSetup.leftMargin = (int) (displayMetrics.density * 280);

            fourthPlayerContainer.setLayoutParams(thirdSetup);

            // fourthPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams3);

            // Focus neighbors
            firstPlayer.setNextFocusRightId(R.id.second_player);
            secondPlayer.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to first, while both top tiles send down to fourth.
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer.setNextFocusDownId(R.id.fourth_player);
            secondPlayer.setNextFocusDownId(R.id.fourth_player);

        }


        // Each branch condition fixes all four references, so at most one branch runs per call.
        // When firstPlayer2 is null no branch matches and nothing is laid out or focused.
        if (firstPlayer2 != null && secondPlayer2 != null && thirdPlayer != null && fourthPlayer2 != null) {
            // --- 4 PLAYER ---
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(frsetpframe1);

            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);
            firstPlayer.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }
            // secondPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 3);
            secondSetup.leftMargin = (int) (displayMetrics.density * 480);
            secondPlayerContainer.setLayoutParams(secondSetup);

            // secondPlayer stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            secondPlayer.setLayoutParams(fparams2);

            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            // Bottom row of the 2x2 grid: third at left 2 under first, fourth at left 480 under
            // second.
            thirdSetup.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams3);

            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams fourthSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthSetup.width = (int) (displayMetrics.density * 480);
            fourthSetup.height = (int) (displayMetrics.density * 265);
            fourthSetup.topMargin = (int) (displayMetrics.density * 270);
            fourthSetup.leftMargin = (int) (displayMetrics.density * 480);
            fourthPlayerContainer.setLayoutParams(fourthSetup);

            // fourth stretch
            FrameLayout.LayoutParams fparams4 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams4.width = (int) (displayMetrics.density * 480);
            fparams4.height = (int) (displayMetrics.density * 265);
            fparams4.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams4);

            // Focus neighbors
            firstPlayer.setNextFocusRightId(R.id.second_player);
            secondPlayer.setNextFocusLeftId(R.id.first_player);
            // In the 2x2 grid each tile is linked to its row and column neighbour. Third's up goes
            // to first and fourth's up goes to second.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

            firstPlayer.setNextFocusDownId(R.id.third_player);
            secondPlayer.setNextFocusDownId(R.id.fourth_player);
        }

        // --- PRIMO + TERZO 2 PLAYER VERTICALE ---
        if (firstPlayer2 != null && thirdPlayer != null && secondPlayer2 == null && fourthPlayer2 == null) {
            // layout con uno in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            // Vertical pair: both tiles use the lone-tile left of 280, with first on the top row
            // at 3 and third on the bottom row at 270.
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);
            firstPlayer.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }
            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            thirdSetup.leftMargin = (int) (displayMetrics.density * 280);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams3);



            // Focus neighbors
            firstPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // --- PRIMO + QUARTO 2 PLAYER VERTICALE ---
        if (firstPlayer2 != null && fourthPlayer2 != null && secondPlayer2 == null && thirdPlayer == null) {
            // layout con uno in alto e uno in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);
            firstPlayer.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }
            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams secondSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // The fourth player takes the bottom-centered slot. The local secondSetup holds the
            // fourth container's params here.
            secondSetup.width = (int) (displayMetrics.density * 480);
            secondSetup.height = (int) (displayMetrics.density * 265);
            secondSetup.topMargin = (int) (displayMetrics.density * 270);
            secondSetup.leftMargin = (int) (displayMetrics.density * 280);
            fourthPlayerContainer.setLayoutParams(secondSetup);

            // fourthPlayer stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams2);



            // Focus neighbors
            firstPlayer.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
        }

        // --- PRIMO + TERZO + QUARTO 3 PLAYER ---
        if (firstPlayer2 != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer2 == null) {
            // layout con uno in alto e due in basso
            RelativeLayout.LayoutParams frsetpframe1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            frsetpframe1.width = (int) (displayMetrics.density * 480);
            frsetpframe1.height = (int) (displayMetrics.density * 265);
            frsetpframe1.topMargin = (int) (displayMetrics.density * 3);
            // First is alone on the top row at left 280, while the bottom row uses both columns at
            // 2 and 480.
            frsetpframe1.leftMargin = (int) (displayMetrics.density * 280);
            firstPlayerContainer.setLayoutParams(frsetpframe1);


            FrameLayout.LayoutParams fparams1 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
            fparams1.width = (int) (displayMetrics.density * 480);
            fparams1.height = (int) (displayMetrics.density * 265);
            fparams1.gravity = Gravity.CENTER;
            firstPlayer.setLayoutParams(fparams1);
            firstPlayer.setFocusable(true);


            // focus + highlight
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = KeyBinder.loadDrawable(firstPlayer, this, R.drawable.highlight);
                firstPlayer.setBackground(highlight);
            } else {
                firstPlayer.requestFocus();
            }

            // thirdPlayerContainer posizionamento
            RelativeLayout.LayoutParams thirdSetup = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdSetup.width = (int) (displayMetrics.density * 480);
            thirdSetup.height = (int) (displayMetrics.density * 265);
            thirdSetup.topMargin = (int) (displayMetrics.density * 270);
            thirdSetup.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdSetup);

            // thirdPlayer stretch
            FrameLayout.LayoutParams fparams2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fparams2.width = (int) (displayMetrics.density * 480);
            fparams2.height = (int) (displayMetrics.density * 265);
            fparams2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fparams2);

            // fourthPlayerContainer posizionamento
            RelativeLayout.LayoutParams fourthSetup = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthSetup.width = (int) (displayMetrics.density * 480);
            fourthSetup.height = (int) (displayMetrics.density * 265);
            fourthSetup.topMargin = (int) (displayMetrics.density * 270);
            fourthSetup.leftMargin = (int) (displayMetrics.density * 480);

            fourthPlayerContainer.setLayoutParams(fourthSetup);

            // fourthPlayer stretch
            FrameLayout.LayoutParams fparams3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fparams3.width = (int) (displayMetrics.density * 480);
            fparams3.height = (int) (displayMetrics.density * 265);
            fparams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fparams3);

            // Focus neighbors
            firstPlayer.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // Both bottom tiles send up to first because it is the only top tile. First's down
            // goes only to third.
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }



    }


}
