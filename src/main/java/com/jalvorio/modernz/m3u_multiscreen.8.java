package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.AppActivity;
import app.core.ClientHelper;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

// Multi-screen player: arranges the player views and their containers on screen for each
// combination of active players.
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * Every size in applyPlayerLayout is dp times density, truncated by the int cast, so this must
     * hold the screen's metrics before that method runs. At density 2.0 the 600 dp width becomes
     * 1200 px, at 1.5 a 16 dp margin becomes 24 px, and a density of 0 makes every size 0 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public ScreenPlayer firstPlayer;
    public ScreenPlayer secondPlayer;
    public ScreenPlayer thirdPlayer;
    /**
     * The branch conditions read these four ScreenPlayer fields. fourthPlayer2 is the
     * ScreenPlayer, while fourthPlayer below is the PlayerView laid out for that slot.
     */
    public ScreenPlayer fourthPlayer2;

    /**
     * Whenever a slot's ScreenPlayer is non-null, that slot's view and container must be non-null
     * with layout params already set. The layout code calls getLayoutParams on them and writes to
     * the result without any check.
     */
    public PlayerView firstPlayer2;
    public PlayerView secondPlayer2;
    public PlayerView thirdPlayerView;
    public PlayerView fourthPlayer;

    /**
     * Each container's parent must be a RelativeLayout and each player view's parent a
     * FrameLayout, or the layout-param casts throw ClassCastException.
     */
    public FrameLayout firstPlayerContainer;
    public FrameLayout secondPlayerContainer;
    public FrameLayout thirdPlayerContainer;
    public FrameLayout fourthPlayerContainer;


    public final ClientHelper bufferCache = new ClientHelper(8);

    /**
     * Picks one layout based on which of the four ScreenPlayer fields are non-null. Every
     * condition tests all four fields, so at most one branch runs per call. If firstPlayer is
     * null, or it is the only non-null player, nothing changes and the earlier sizes and focus
     * links stay. Focus ids are only ever set, never cleared, so a link from an earlier layout
     * remains on any view the chosen branch does not touch.
     */
    public final void applyPlayerLayout() {

        if (firstPlayer != null && secondPlayer != null && thirdPlayer == null && fourthPlayer2 == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // The large tile spans x 150..750 dp and y 16..416 dp. Every small tile sits at top
            // 420, which leaves a 4 dp gap below it.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            // Calling setLayoutParams after changing the fields is what requests a new layout.
            // Editing the returned object alone does not ask for one.
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            // The view gets the same size as its container and is centred in it, so it fills the
            // container exactly. Keep both sizes in step when changing either.
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            // Only firstPlayer2 is made focusable here. The smaller views must already be
            // focusable for the nextFocus links to reach them, because focus search skips a
            // user-set target that cannot take focus.
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            // --- SECOND PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            // A left margin of 350 dp puts this 200 dp tile over x 350..550. Its centre at 450
            // matches the large tile's centre (150 + 600 / 2), so a lone small tile sits centred
            // under it.
            secondParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondVideoParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondVideoParams.width = (int) (200 * displayMetrics.density);
            secondVideoParams.height = (int) (120 * displayMetrics.density);
            secondVideoParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondVideoParams);

            // Set up focus navigation: navigate between first and second players
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
        }

        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {


            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            params1.width = (int) (600 * displayMetrics.density);
            params1.height = (int) (400 * displayMetrics.density);
            params1.topMargin = (int) (16 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(params1);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            params2.width = (int) (600 * displayMetrics.density);
            params2.height = (int) (400 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(params2);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            params3.width = (int) (200 * displayMetrics.density);
            params3.height = (int) (120 * displayMetrics.density);
            params3.topMargin = (int) (420 * displayMetrics.density);
            // With two small tiles they sit side by side from the large tile's left edge, at
            // 150..350 and 350..550 dp, rather than centred.
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(params3);
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            params4.width = (int) (200 * displayMetrics.density);
            params4.height = (int) (120 * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            params5.width = (int) (200 * displayMetrics.density);
            params5.height = (int) (120 * displayMetrics.density);
            params5.topMargin = (int) (420 * displayMetrics.density);
            params5.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(params5);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params6.width = (int) (200 * displayMetrics.density);
            params6.height = (int) (120 * displayMetrics.density);
            params6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params6);

            // Set up focus navigation
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
            // Up from either small tile returns to the large one, and down from the large one goes
            // to the leftmost small tile.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // Set left/right navigation between second and third
            secondPlayer2.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // Same arrangement as the three-player case, with the fourth view taking the slot at 350
        // dp in place of the third.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {

            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            // --- SECOND PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondVideoParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondVideoParams.width = (int) (200 * displayMetrics.density);
            secondVideoParams.height = (int) (120 * displayMetrics.density);
            secondVideoParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondVideoParams);

            // --- Fourth PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthVideoParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthVideoParams.width = (int) (200 * displayMetrics.density);
            fourthVideoParams.height = (int) (120 * displayMetrics.density);
            fourthVideoParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthVideoParams);

            // Set up focus navigation: navigate between first, second and Fourth players
            firstPlayer2.setNextFocusDownId(R.id.second_player);
            secondPlayer2.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

            // Set left/right navigation between second and Fourth
            secondPlayer2.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.second_player);
        }

        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            params1.width = (int) (600 * displayMetrics.density);
            params1.height = (int) (400 * displayMetrics.density);
            params1.topMargin = (int) (16 * displayMetrics.density);
            params1.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(params1);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            params2.width = (int) (600 * displayMetrics.density);
            params2.height = (int) (400 * displayMetrics.density);
            params2.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(params2);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            params3.width = (int) (200 * displayMetrics.density);
            params3.height = (int) (120 * displayMetrics.density);
            params3.topMargin = (int) (420 * displayMetrics.density);
            params3.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(params3);
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            params4.width = (int) (200 * displayMetrics.density);
            params4.height = (int) (120 * displayMetrics.density);
            params4.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            params5.width = (int) (200 * displayMetrics.density);
            params5.height = (int) (120 * displayMetrics.density);
            params5.topMargin = (int) (420 * displayMetrics.density);
            params5.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(params5);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            params6.width = (int) (200 * displayMetrics.density);
            params6.height = (int) (120 * displayMetrics.density);
            params6.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(params6);

            RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            params7.width = (int) (200 * displayMetrics.density);
            params7.height = (int) (120 * displayMetrics.density);
            params7.topMargin = (int) (420 * displayMetrics.density);
            // With three small tiles at 150, 350 and 550 dp they cover 150..750 dp, exactly the
            // large tile's width, with edges touching and no gap.
            params7.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(params7);
            FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            params8.width = (int) (200 * displayMetrics.density);
            params8.height = (int) (120 * displayMetrics.density);
            params8.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(params8);

            // Set up focus navigation
            firstPlayer2.setNextFocusDownId(R.id.second_player);

            secondPlayer2.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayer2.setNextFocusRightId(R.id.third_player);
        }

        // With only the third player beside the first, the third view takes the centred slot at
        // 350 dp and down from the large tile goes to it.
        if (firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();



            // --- third PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdVideoParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdVideoParams.width = (int) (200 * displayMetrics.density);
            thirdVideoParams.height = (int) (120 * displayMetrics.density);
            thirdVideoParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdVideoParams);

            // Set up focus navigation: navigate between first and third players
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // With only the fourth player beside the first, the fourth view takes the centred slot at
        // 350 dp and down from the large tile goes to it.
        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();



            // --- fourth PLAYER: Below first, smaller ---
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthVideoParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthVideoParams.width = (int) (200 * displayMetrics.density);
            fourthVideoParams.height = (int) (120 * displayMetrics.density);
            fourthVideoParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthVideoParams);


            // Set up focus navigation: navigate between first, and Fourth players
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
        }

        // Without the second player, the third view takes the left slot at 150 dp and the fourth
        // the slot at 350 dp. Down from the large tile goes to the third.
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            // --- FIRST PLAYER: Left, large ---
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams firstVideoParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstVideoParams.width = (int) (600 * displayMetrics.density);
            firstVideoParams.height = (int) (400 * displayMetrics.density);
            firstVideoParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstVideoParams);
            firstPlayer2.setFocusable(true);
            updateFocusHighlight();


            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdVideoParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdVideoParams.width = (int) (200 * displayMetrics.density);
            thirdVideoParams.height = (int) (120 * displayMetrics.density);
            thirdVideoParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdVideoParams);


            // --- fourth PLAYER: below first, smaller ---
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthVideoParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthVideoParams.width = (int) (200 * displayMetrics.density);
            fourthVideoParams.height = (int) (120 * displayMetrics.density);
            fourthVideoParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthVideoParams);

// Set focus navigation chain
          firstPlayer2.setNextFocusDownId(R.id.third_player);  // first player -> third player (third)

// third player -> first player & fourth player
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);


// fourth player -> first player & third player
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);


        }



    }

}
