package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that shows up to four VideoPlayers on one screen. Which players are non-null decides
 * the arrangement that updateLayout applies to their frames and views.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public RelativeLayout rootLayout;
    public VideoPlayer firstChannel;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;
    public VideoPlayer fourthChannel;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;
    /**
     * Nothing in this class fills these metrics, so density must be set before updateLayout runs.
     * Every width, height and margin below is a dp value multiplied by it. At density 2.0 the
     * large cell becomes 1800 x 1012 px.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    // Arranges the player cells: a large first cell on top and the active others in a row below it
    public final void updateLayout() {
        // The six blocks test disjoint combinations of non-null players, so at most one of them
        // runs per call. A null firstChannel, or firstChannel with no other player, matches none
        // of them and leaves every frame and view as it was.
        if (firstChannel != null && secondChannel != null && thirdChannel == null && fourthChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            // 900 x 506 dp is 16:9 rounded down, since 900 * 9 / 16 = 506.25. The int cast
            // truncates toward zero. At density 1.5 this height is 759 px, and the small cells'
            // 169 dp becomes 253 px (253.5 truncated).
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            // Editing the fields of the returned params does not relayout the view by itself.
            // setLayoutParams is what requests a new layout with the new values.
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            // 530 dp places the bottom row below the first cell with an 8 dp gap: the 16 dp top
            // margin plus the 506 dp height is 522, and 8 more gives 530.
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            // A single small cell at 450 dp spans 450 to 750, so its centre at 600 lines up with
            // the first cell's centre, 150 + 900 / 2 = 600.
            secondCell.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);
            // Focus links are set in both directions, so D-pad down from the large cell and up
            // from the small cell move between the two.
            firstPlayerView.setNextFocusDownId(R.id.second_player); // Set the second cell as the next focus
            secondPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Three players with the fourth absent: the second and third players share the bottom row.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            // With two small cells at 300 and 600 dp, the bottom row spans 300 to 900, again
            // centred on 600 under the first cell.
            secondCell.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // Three players with the third absent: the second and fourth players share the bottom row.
        if (firstChannel != null && secondChannel != null && fourthChannel != null && thirdChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            // Right from the second cell goes straight to the fourth player here, because the
            // third player has no cell in this arrangement.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // All four players: three small cells fill the bottom row under the first cell.
        if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            // With all four players, the three small cells at 150, 450 and 750 dp span 150 to
            // 1050, exactly the width of the first cell.
            secondCell.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Fourth cell: 16:9 size, right of the third cell
            RelativeLayout.LayoutParams fourthCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            fourthCell.width = (int) (300 * displayMetrics.density);
            fourthCell.height = (int) (169 * displayMetrics.density);
            fourthCell.topMargin = (int) (530 * displayMetrics.density);
            fourthCell.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(fourthCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            // The left and right links chain the bottom row second, third, fourth in both
            // directions.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
        }
        // Two players, first and third: the third sits alone in the bottom row.
        if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(secondPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.third_player); // Set the second cell as the next focus
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Two players, first and fourth: the fourth sits alone in the bottom row.
        if (firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(secondPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player); // Set the second cell as the next focus
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Three players with the second absent: the third and fourth players share the bottom row.
        if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
            // First cell: 16:9 size
            RelativeLayout.LayoutParams firstCell = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
            firstCell.width = (int) (900 * displayMetrics.density);
            firstCell.height = (int) (506 * displayMetrics.density);
            firstCell.topMargin = (int) (16 * displayMetrics.density); // Fixed top margin
            firstCell.leftMargin = (int) (150 * displayMetrics.density); // Fixed left margin
            firstPlayerFrame.setLayoutParams(firstCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            firstPlayerView.setLayoutParams(firstPlayerViewParams);
            firstPlayerView.setFocusable(true); // Ensure it can take focus
            updateFocusHighlight();
            // Second cell: 16:9 size, below the first cell
            RelativeLayout.LayoutParams secondCell = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
            secondCell.width = (int) (300 * displayMetrics.density);
            secondCell.height = (int) (169 * displayMetrics.density);
            secondCell.topMargin = (int) (530 * displayMetrics.density);
            secondCell.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerFrame.setLayoutParams(secondCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            thirdPlayerView.setLayoutParams(secondPlayerViewParams);

            // Third cell: 16:9 size, right of the second cell
            RelativeLayout.LayoutParams thirdCell = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
            thirdCell.width = (int) (300 * displayMetrics.density);
            thirdCell.height = (int) (169 * displayMetrics.density);
            thirdCell.topMargin = (int) (530 * displayMetrics.density);
            thirdCell.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerFrame.setLayoutParams(thirdCell);

            // Adjust PlayerView dimensions inside the FrameLayout
            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER; // Ensure it's centered within its parent FrameLayout
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }
}
