package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that shows up to four streams at once: one large main player and a row of smaller
 * players beneath it. Each slot has a stream, a FrameLayout container and a PlayerView.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {
    public final DisplayMetrics displayMetrics;
    public FrameLayout firstPlayerContainer,secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public PlayerView firstPlayerView,secondPlayerView, thirdPlayerView, fourthPlayerView;
    public ScreenPlayer firstStream,secondStream,thirdStream,fourthStream;
    public TextView statusText;    public HorizontalGridView channelGrid;

    /**
     * Sizes and places the player containers and views, and sets D-pad focus links, based on which
     * streams are non-null. The main player always holds firstStream. If firstStream is null, or
     * it is the only stream, no branch matches and nothing changes.
     */
    public final void applyPlayerLayout(){
        // Each branch checks all four streams, so at most one branch runs per call. Players whose
        // stream is null are not touched here and keep whatever layout params they already had.
        if(firstStream != null && secondStream != null && thirdStream == null && fourthStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // All sizes are in dp, scaled by density and truncated by the int cast. At density 2.0
            // the main player is 1800x1012 px. At 1.5, the bottom height 169 becomes 253.5 and is
            // truncated to 253 px. 900x506 and 300x169 are both close to 16:9.
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            // The player view's parent must be a FrameLayout, or this cast throws. The view is
            // given the same size as its container, so gravity only matters if the container is
            // later resized.
            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            // Makes the main view a D-pad focus target before the focus highlight is updated.
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            // The bottom row starts at 530 dp: 16 dp top margin + 506 dp main height + 8 dp gap.
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // A single bottom tile at 450 dp spans 450–750 dp. Its centre is 600 dp, the same as
            // the main player's centre (150 + 900 / 2).
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            // The focus links go both ways, so pressing down and then up returns to the main
            // player.
            secondPlayerView.setNextFocusUpId(R.id.first_player);
        }
        if(firstStream != null && secondStream != null && thirdStream != null && fourthStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // With two bottom tiles, 300–600 and 600–900 dp meet at 600 dp, so the pair stays
            // centred under the main player.
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdView.width = (int) (300 * displayMetrics.density);
            thirdView.height = (int) (169 * displayMetrics.density);
            thirdView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

        }
        // Same geometry as the first, second and third case, but the fourth player fills the
        // right-hand tile in place of the third.
        if(firstStream != null && secondStream != null && fourthStream != null && thirdStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthView.width = (int) (300 * displayMetrics.density);
            fourthView.height = (int) (169 * displayMetrics.density);
            fourthView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            // Right from the second player skips the empty third slot and goes straight to the
            // fourth.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);

        }
        // All four streams: the three bottom tiles fill the main player's exact width.
        if(firstStream != null && secondStream != null && thirdStream != null && fourthStream != null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // The tiles at 150, 450 and 750 dp span 150–450, 450–750 and 750–1050 dp. Together
            // that is exactly the main player's 150–1050 dp range.
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdView.width = (int) (300 * displayMetrics.density);
            thirdView.height = (int) (169 * displayMetrics.density);
            thirdView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdView);

            // Third bottom player
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthView.width = (int) (300 * displayMetrics.density);
            fourthView.height = (int) (169 * displayMetrics.density);
            fourthView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            // Focus moves left and right across the row as second ↔ third ↔ fourth. Up from third
            // and fourth has no explicit target, so Android's default focus search decides it.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
        }
        // With secondStream null, the third player moves into the centred single-tile slot. Here
        // "second" in the local names refers to the slot, not to secondPlayerContainer.
        if(firstStream != null && thirdStream != null && secondStream == null && fourthStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(secondView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }
        // With secondStream null, the fourth player alone takes the centred single-tile slot.
        if(firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(secondView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Second missing: the third and fourth players take the left (300 dp) and right (600 dp)
        // tiles of the two-tile row. Down from the main player goes to the third player.
        if(firstStream != null && thirdStream != null && fourthStream != null && secondStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdView.width = (int) (300 * displayMetrics.density);
            thirdView.height = (int) (169 * displayMetrics.density);
            thirdView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

}
