package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Multi-stream player for up to 4 simultaneous streams.
 * The second stream is shown in a large player (600x400 dp), the other
 * streams in small players (200x120 dp) on a row below it.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    public ListView channel_list;
    public ScreenPlayer first_stream;
    public ScreenPlayer second_stream;
    public ScreenPlayer third_stream;
    public ScreenPlayer fourth_stream;
    public PlayerView first_player;
    public FrameLayout first_player_container;
    public PlayerView second_player;
    public FrameLayout second_player_container;
    public PlayerView third_player;
    public FrameLayout third_player_container;
    public PlayerView fourth_player;
    public FrameLayout fourth_player_container;
    public TextView info_text;
    /**
     * Only density is read from this in the layout code. It converts every dp constant to pixels.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * Sizes and positions the player containers for whichever streams are non-null. Every handled
     * combination includes second_stream. The seven conditions are mutually exclusive, so at most
     * one block runs. If second_stream is null, or is the only stream, nothing changes. Containers
     * of null streams are never touched here and keep whatever params they already had. Every size
     * is a dp value multiplied by density and truncated by the int cast.
     */
    public final void layoutPlayers2() {
        // Streams 1 and 2 only: first_player goes alone in the middle slot at 350 dp. In the
        // three- and four-stream layouts it sits in the left slot at 150 dp instead.
        if (second_stream != null && first_stream != null && third_stream == null && fourth_stream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
            // At density 2.0 this gives 1200 x 800 px with a 300 px left margin and a 32 px top
            // margin. At a fractional density the cast truncates: 16 dp at 1.33125 is 21.3, which
            // becomes 21 px.
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            // The object returned by getLayoutParams is edited in place and then passed back
            // through setLayoutParams so the new values are applied and a layout pass is
            // requested. The cast above requires the container's parent to be a RelativeLayout, or
            // it throws ClassCastException.
            second_player_container.setLayoutParams(secondContainerParams);
            updateFocusHighlight();
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) second_player.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            second_player.setLayoutParams(secondViewParams);
            second_player.setFocusable(true);
            // Focus links are only ever set in this method, never cleared. A link set by an
            // earlier call with another stream combination stays unless the current block
            // overwrites it. For example, after the four-stream layout, first_player still points
            // right to third_player when the layout later switches to streams 1 and 2.
            second_player.setNextFocusDownId(R.id.first_player);
            first_player.setNextFocusUpId(R.id.second_player);

            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);

            // The bottom row has three slots, each 200 dp wide, starting at 150, 350 and 550 dp.
            // They abut (150-350, 350-550, 550-750), so together they span exactly the 150-750 dp
            // width of the large player above. The row's top of 420 dp sits 4 dp below the large
            // player's bottom edge (16 + 400 = 416).
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            first_player_container.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) first_player.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            first_player.setLayoutParams(firstViewParams);
        }
        // Streams 1, 2 and 3: first takes the left slot (150 dp) and third the middle slot (350
        // dp). The right slot stays unused.
        if (first_stream != null && second_stream != null && third_stream != null && fourth_stream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            second_player_container.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) second_player.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            second_player.setLayoutParams(secondViewParams);
            second_player.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            first_player_container.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) first_player.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            first_player.setLayoutParams(firstViewParams);
            
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            third_player_container.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) third_player.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            third_player.setLayoutParams(thirdViewParams);
            
            // Set focus navigation
            second_player.setNextFocusDownId(R.id.first_player);
            first_player.setNextFocusUpId(R.id.second_player);
            third_player.setNextFocusUpId(R.id.second_player);
            // Left and right links form the chain first <-> third along the bottom row. Up from
            // either small player returns to the large one.
            first_player.setNextFocusRightId(R.id.third_player);
            third_player.setNextFocusLeftId(R.id.first_player);
        }
        // Streams 1, 2 and 4: fourth takes the middle slot at 350 dp that third uses in the
        // previous block, and first stays in the left slot.
        if (first_stream != null && second_stream != null && fourth_stream != null && third_stream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            second_player_container.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) second_player.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            second_player.setLayoutParams(secondViewParams);
            second_player.setFocusable(true);
            updateFocusHighlight();
            
            // First player at bottom left
            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            first_player_container.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) first_player.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            first_player.setLayoutParams(firstViewParams);
            
            // Setup fourth player
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            fourth_player_container.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourth_player.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourth_player.setLayoutParams(fourthViewParams);
            
            // Set focus navigation
            second_player.setNextFocusDownId(R.id.first_player);
            first_player.setNextFocusUpId(R.id.second_player);
            fourth_player.setNextFocusUpId(R.id.second_player);
            // The bottom-row chain here is first <-> fourth, since third is absent.
            first_player.setNextFocusRightId(R.id.fourth_player);
            fourth_player.setNextFocusLeftId(R.id.first_player);
        }
        
        if (first_stream != null && second_stream != null && third_stream != null && fourth_stream != null) {
            // 4 STREAMS LAYOUT:
            // Second player on top, players 1, 3 and 4 on the bottom row
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            second_player_container.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) second_player.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            second_player.setLayoutParams(secondViewParams);
            second_player.setFocusable(true);
            updateFocusHighlight();
            
            // First player at bottom left
            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            first_player_container.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) first_player.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            first_player.setLayoutParams(firstViewParams);
            
            // Setup third player (bottom middle)
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            third_player_container.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) third_player.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            third_player.setLayoutParams(thirdViewParams);
            
            // Setup fourth player (bottom right)
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            // With all four streams the right slot at 550 dp is used. The bottom row is then first
            // (150), third (350), fourth (550), matching the chain set below.
            fourthContainerParams.leftMargin = (int) (550 * displayMetrics.density);
            fourth_player_container.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourth_player.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourth_player.setLayoutParams(fourthViewParams);
            
            // Set focus navigation for 4 streams
            second_player.setNextFocusDownId(R.id.first_player);
            first_player.setNextFocusUpId(R.id.second_player);
            // Left and right form the chain first <-> third <-> fourth. Of the small players, only
            // first gets an explicit up link back to second_player in this block.
            third_player.setNextFocusRightId(R.id.fourth_player);
            fourth_player.setNextFocusLeftId(R.id.third_player);
            third_player.setNextFocusLeftId(R.id.first_player);
            first_player.setNextFocusRightId(R.id.third_player);
        }

        // Streams 2 and 3 only: third sits alone in the middle slot. Its center at 350 + 100 = 450
        // dp lines up with the large player's center at 150 + 300 = 450 dp.
        if (second_stream != null && third_stream != null && first_stream == null && fourth_stream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            second_player_container.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) second_player.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            second_player.setLayoutParams(secondViewParams);
            second_player.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            third_player_container.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) third_player.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            third_player.setLayoutParams(thirdViewParams);
            
            // Set focus navigation
            second_player.setNextFocusDownId(R.id.third_player);
            third_player.setNextFocusUpId(R.id.second_player);
        }
        
        // Streams 2 and 4 only: fourth sits alone in the middle slot at 350 dp, centered under the
        // large player, the same way as in the streams 2 and 3 layout above.
        if (second_stream != null && fourth_stream != null && first_stream == null && third_stream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            second_player_container.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) second_player.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            second_player.setLayoutParams(secondViewParams);
            second_player.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            fourth_player_container.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourth_player.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourth_player.setLayoutParams(fourthViewParams);
            
            // Set focus navigation
            second_player.setNextFocusDownId(R.id.fourth_player);
            fourth_player.setNextFocusUpId(R.id.second_player);
        }
        
        // Without player 1, third moves to the left slot at 150 dp and fourth to the right slot at
        // 550 dp. The middle slot at 350 dp stays empty.
        if (second_stream != null && third_stream != null && fourth_stream != null && first_stream == null) {
            // 3 STREAMS LAYOUT (without player 1):
            // player 2 on first row, player 3 and player 4 on second row
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            second_player_container.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) second_player.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            second_player.setLayoutParams(secondViewParams);
            second_player.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            third_player_container.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) third_player.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            third_player.setLayoutParams(thirdViewParams);
            
            // Setup fourth player
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (550 * displayMetrics.density);
            fourth_player_container.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourth_player.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourth_player.setLayoutParams(fourthViewParams);
            
            // Set focus navigation
            second_player.setNextFocusDownId(R.id.third_player);
            
            third_player.setNextFocusUpId(R.id.second_player);
            fourth_player.setNextFocusUpId(R.id.second_player);
            third_player.setNextFocusRightId(R.id.fourth_player);
            fourth_player.setNextFocusLeftId(R.id.third_player);
        }
    }
}
