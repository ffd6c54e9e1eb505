package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import app.core.AppActivity;

/**
 * Activity that shows up to four channel players at once. Each player is a PlayerView inside its
 * own FrameLayout, and the frames are positioned in dp scaled by display density.
 */
public class channels_list_for_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * applyPlayerLayout only checks these for null. Which of them are set decides the layout, and
     * the method never changes them.
     */
    public ScreenPlayer firstChannel, secondChannel, thirdChannel, fourthChannel;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;
    /**
     * Only its density is read here, to turn dp sizes and margins into pixels.
     */
    public final DisplayMetrics displayMetrics;
    public int focusIndex;
    
    /**
     * Picks one layout from which of the four channels are non-null. Every branch tests all four
     * fields, so at most one branch runs per call. Two sets match no branch: any set with
     * firstChannel null, and firstChannel alone. In those cases every view keeps its previous
     * size, position and focus links. The first player always takes the large slot, and the others
     * share a row of small slots beneath it.
     */
    public final void applyPlayerLayout() {
        // ------------------ TWO CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && thirdChannel == null && fourthChannel == null) {
            // Case 2 channels

            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // dp values become pixels by multiplying by density, and the int cast truncates toward
            // zero. At density 2.0 the main slot is 1200 x 800 px with a 32 px top margin and a
            // 300 px left margin. At density 1.5, 150 dp gives 225 px.
            firstParams.width = (int) (600 * displayMetrics.density); // dp -> px
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            // The edited params object has to be set back on the frame so the new size and margins
            // are applied.
            firstPlayerFrame.setLayoutParams(firstParams);

            // The frame's params are cast to RelativeLayout.LayoutParams and the view's params to
            // FrameLayout.LayoutParams. So each PlayerView must sit directly in a FrameLayout, and
            // each frame directly in a RelativeLayout, or these casts throw ClassCastException.
            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            // The player is given the same size as its frame and centered, so it fills the frame
            // exactly.
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        // This runs after the first player is made focusable and before any thumbnail is placed or
        // linked.
        updateFocusHighlight();

            // Second player below it
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            // Thumbnails start at 420 dp. The main slot spans 16 to 416 dp, so this leaves a 4 dp
            // gap below it.
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            // A left margin of 350 dp centers a 200 dp thumbnail under the main slot: 350 + 100 =
            // 150 + 300 = 450.
            secondParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

        // Focus links only move D-pad focus between the main player and the thumbnails. This
        // method only adds links and never clears them, so links set by an earlier call with
        // another set of channels stay on the views.
        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);

        }

        // ------------------ THREE CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
        firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Second player below-left
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            // The left thumbnail starts at 150 dp, in line with the main slot's left edge. With
            // the right one at 350 dp and both 200 dp wide, the pair covers 150 to 550 dp edge to
            // edge.
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

            // Third player below-right
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        // Left and right links follow the thumbnails' on-screen order, second then third.
        secondPlayerView.setNextFocusRightId(R.id.third_player);
        thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            
        }

        // ------------------ FIRST + SECOND + FOURTH CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // The fourth channel takes the right-hand slot at 350 dp, the same slot the third uses
            // in the three-channel layout.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
        firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Second player below-left
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

            // Fourth player below-right
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            // The fourth thumbnail is sized like the others, so the row stays aligned at 150 and
            // 350 dp.
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        secondPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }

        // ------------------ FOUR CHANNELS ------------------
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Only when all four channels are present is a third small slot used. The fourth moves
            // out to 550 dp.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
        firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Second player below-left
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondParams.width = (int) (200 * displayMetrics.density);
            secondParams.height = (int) (120 * displayMetrics.density);
            secondParams.topMargin = (int) (420 * displayMetrics.density);
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondParams);

            FrameLayout.LayoutParams innerSecondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            innerSecondParams.width = (int) (200 * displayMetrics.density);
            innerSecondParams.height = (int) (120 * displayMetrics.density);
            innerSecondParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(innerSecondParams);

            // Third player below-right
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

            // Fourth player at right of third
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            // Slots at 150, 350 and 550 dp, each 200 dp wide, fill 150 to 750 dp with no gaps.
            // That is exactly the width of the main slot above.
            fourthParams.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

        firstPlayerView.setNextFocusDownId(R.id.second_player);
        secondPlayerView.setNextFocusUpId(R.id.first_player);
        // Left and right links chain second, third and fourth in their on-screen order.
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        secondPlayerView.setNextFocusRightId(R.id.third_player);
        }

        // ------------------ FIRST + THIRD CHANNELS ------------------
        if (firstChannel != null && secondChannel == null && thirdChannel != null && fourthChannel == null) {
            // First player
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Without the second channel, the third takes the centered slot at 350 dp, the one the
            // second uses in the two-channel layout.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Third player below-right
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

        
        // Down from the main player goes to the third, because it is the only thumbnail here.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // ------------------ FIRST + FOURTH CHANNELS ------------------
        if (firstChannel != null && secondChannel == null && thirdChannel == null && fourthChannel != null) {
            // First player top-left
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // Without the second and third channels, the fourth takes the centered slot at 350 dp.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Fourth player below
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

        
        // Down from the main player goes to the fourth, because it is the only thumbnail here.
        firstPlayerView.setNextFocusDownId(R.id.fourth_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // ------------------ FIRST + THIRD + FOURTH CHANNELS ------------------
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            // First player top-left
            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // The third and fourth take the left and right slots at 150 and 350 dp. These are the
            // positions the second and third use in the three-channel layout.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerFrame.setLayoutParams(firstParams);

            FrameLayout.LayoutParams innerFirstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            innerFirstParams.width = (int) (600 * displayMetrics.density);
            innerFirstParams.height = (int) (400 * displayMetrics.density);
            innerFirstParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(innerFirstParams);
            firstPlayerView.setFocusable(true);
        updateFocusHighlight();

            // Third player below-left
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams innerThirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            innerThirdParams.width = (int) (200 * displayMetrics.density);
            innerThirdParams.height = (int) (120 * displayMetrics.density);
            innerThirdParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(innerThirdParams);

            // Fourth player below-right
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams innerFourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            innerFourthParams.width = (int) (200 * displayMetrics.density);
            innerFourthParams.height = (int) (120 * displayMetrics.density);
            innerFourthParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(innerFourthParams);

       
        // Down from the main player goes to the left thumbnail, which is the third here. Both
        // thumbnails link back up to the main player.
        firstPlayerView.setNextFocusDownId(R.id.third_player);
        thirdPlayerView.setNextFocusUpId(R.id.first_player);
        fourthPlayerView.setNextFocusUpId(R.id.first_player);
        thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
        fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

}
