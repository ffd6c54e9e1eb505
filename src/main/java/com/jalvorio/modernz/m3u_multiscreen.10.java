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
import java.util.Vector;

// Multi-player screen: holds the player fields and arranges the player views and their focus links.
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2
{

	
	// Players
	public ScreenPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer;
	/**
	 * The layout code null-checks only the ScreenPlayer fields. These views and the containers
	 * below are used without checks, so they must be set before updateLayout runs for every player
	 * the matched layout places.
	 */
	public PlayerView firstPlayer2, secondPlayer2, thirdPlayer2, fourthPlayer2;
	public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;	
	public final Vector errorLog = new Vector();
	
	// UI
	public final DisplayMetrics displayMetrics = new DisplayMetrics();


	// ==================== DYNAMIC LAYOUT ====================

	/**
	 * Update layout based on which streams are active.
	 */
	public final void updateLayout() 
	{
		// Position players based on which streams are active
		if (thirdPlayer != null && fourthPlayer != null && firstPlayer == null && secondPlayer == null) 
		{
			// 2 streams: Large on top, small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			// The container is cast to RelativeLayout.LayoutParams and placed by margins, so it
			// must sit directly in a RelativeLayout. Sizes are in dp scaled by
			// displayMetrics.density, which must already hold the screen density. The (int) cast
			// truncates: 600 dp at density 1.5 gives 900 px, and 16 dp at 1.33 gives 21 px.
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			// Handing the params back through setLayoutParams makes the view request a new layout.
			// Changing the fetched object alone would not.
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			// The player view's params are cast to FrameLayout.LayoutParams, so it must be a
			// direct child of its FrameLayout container. Any other parent throws
			// ClassCastException here.
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			// The view gets the same size as its container, so CENTER gravity leaves no offset.
			// Gravity only shows if the two sizes are changed apart.
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayer2.setLayoutParams(thirdPlayerParams);
			// Only the large player is made focusable here. The small tiles get focus links, but
			// their focusability is whatever it already was.
			thirdPlayer2.setFocusable(true);
			// This runs after the large view is made focusable and before the small tiles are
			// resized.
			updateFocusHighlight();
			
			// Position small player bottom center
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			// 420 = 16 + 400 + 4, so the small row starts 4 dp below the large player's bottom
			// edge.
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			// The single small tile is centred under the large player: 150 + 600/2 - 200/2 = 350.
			fourthParams.leftMargin = (int) (350 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer2.setLayoutParams(fourthPlayerParams);
			
			// Setup navigation for 2 players
			// Large player
			thirdPlayer2.setNextFocusDownId(R.id.fourth_player);
			// Small player
			fourthPlayer2.setNextFocusUpId(R.id.third_player);
			

		}
		// Every condition tests all four players, so at most one block runs per call. The ifs are
		// not chained with else, so their order does not matter. If thirdPlayer is null, or only
		// one player is set, no block matches and every view keeps its previous size, position and
		// focus links.
		if (firstPlayer != null && thirdPlayer != null 
				&& secondPlayer == null && fourthPlayer == null) 
		{
			// 2 streams: Large on top, small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayer2.setLayoutParams(thirdPlayerParams);
			thirdPlayer2.setFocusable(true);
			updateFocusHighlight();
			
			// Position small player bottom center
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			// Despite the fourth* names, these params belong to firstPlayerContainer. The two- and
			// three-player blocks reuse the names for whichever player fills each small slot.
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (350 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			// Setup navigation for 2 players
			// Large player
			thirdPlayer2.setNextFocusDownId(R.id.first_player);
			// Small player
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			

		}
		if (secondPlayer != null && thirdPlayer != null 
				&& firstPlayer == null && fourthPlayer == null) 
		{
			// 2 streams: Large on top, small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayer2.setLayoutParams(thirdPlayerParams);
			thirdPlayer2.setFocusable(true);
			updateFocusHighlight();
			
			// Position small player bottom center
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fourthPlayerParams);
			
			// Setup navigation for 2 players
			// Large player
			thirdPlayer2.setNextFocusDownId(R.id.second_player);
			// Small player
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			

		}
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer == null) {
			// 3 streams: Large on top, 2 small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayer2.setLayoutParams(thirdPlayerParams);
			thirdPlayer2.setFocusable(true);
			updateFocusHighlight();
			
			// Position two small players in bottom row
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			// In a two-tile row the left tile lines up with the large player's left edge at 150.
			// The right tile starts at 350 = 150 + 200, so the tiles touch with no gap. Together
			// they cover 150..550 of the large player's 150..750.
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fifthPlayerParams);
			
			// Setup navigation for 3 players
			// Large player
			thirdPlayer2.setNextFocusDownId(R.id.first_player);
			// updateLayout never clears focus links. A link set by an earlier layout, such as a
			// left/right pair between tiles, stays on the view after a switch to a layout that
			// does not set it.
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			fourthPlayer2.setNextFocusUpId(R.id.third_player);
			// The second player links back left, so left and right move between the two tiles in
			// both directions.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			

		}
		if (firstPlayer != null && thirdPlayer != null && fourthPlayer != null && secondPlayer == null) 
		{
			// 3 streams: Large on top, 2 small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayer2.setLayoutParams(thirdPlayerParams);
			thirdPlayer2.setFocusable(true);
			updateFocusHighlight();
			
			// Position two small players in bottom row
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer2.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer2.setLayoutParams(fifthPlayerParams);
			
			
			
		

			// Setup navigation for 3 players
			// Large player
			thirdPlayer2.setNextFocusDownId(R.id.first_player);
			
			// Small player, bottom left
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			// This is the same left/right pairing, with the fourth player as the right tile.
			firstPlayer2.setNextFocusRightId(R.id.fourth_player);
			
			// Small player, bottom right
			fourthPlayer2.setNextFocusUpId(R.id.third_player);
			fourthPlayer2.setNextFocusLeftId(R.id.first_player);
		}
		if (secondPlayer != null && thirdPlayer != null && fourthPlayer != null && firstPlayer == null) 
		{
			// 3 streams: Large on top, 2 small on bottom
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayer2.setLayoutParams(thirdPlayerParams);
			thirdPlayer2.setFocusable(true);
			updateFocusHighlight();
			
			// Position two small players in bottom row
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fourthPlayerParams);
			
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer2.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer2.setLayoutParams(fifthPlayerParams);
			
			
			
		

			// Setup navigation for 3 players
			// Large player
			thirdPlayer2.setNextFocusDownId(R.id.second_player);
			
			// Small player, bottom left
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			// This is the same pairing again, with the second player on the left and the fourth on
			// the right.
			secondPlayer2.setNextFocusRightId(R.id.fourth_player);
			
			// Small player, bottom right
			fourthPlayer2.setNextFocusUpId(R.id.third_player);
			fourthPlayer2.setNextFocusLeftId(R.id.second_player);
			

		}
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer != null) {
			// 4 streams: Large on top, 3 small on bottom
			
			// Large player
			RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdParams.width = (int) (600 * displayMetrics.density);
			thirdParams.height = (int) (400 * displayMetrics.density);
			thirdParams.topMargin = (int) (16 * displayMetrics.density);
			thirdParams.leftMargin = (int) (150 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdParams);
			
			FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			thirdPlayerParams.width = (int) (600 * displayMetrics.density);
			thirdPlayerParams.height = (int) (400 * displayMetrics.density);
			thirdPlayerParams.gravity = Gravity.CENTER;
			thirdPlayer2.setLayoutParams(thirdPlayerParams);
			thirdPlayer2.setFocusable(true);
			updateFocusHighlight();
			
			// Position three small players in bottom row
			// Small player 1 (bottom left)
			RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			fourthParams.width = (int) (200 * displayMetrics.density);
			fourthParams.height = (int) (120 * displayMetrics.density);
			fourthParams.topMargin = (int) (420 * displayMetrics.density);
			fourthParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(fourthParams);
			
			FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			fourthPlayerParams.width = (int) (200 * displayMetrics.density);
			fourthPlayerParams.height = (int) (120 * displayMetrics.density);
			fourthPlayerParams.gravity = Gravity.CENTER;
			firstPlayer2.setLayoutParams(fourthPlayerParams);
			
			// Small player 2 (bottom center)
			RelativeLayout.LayoutParams fifthParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			fifthParams.width = (int) (200 * displayMetrics.density);
			fifthParams.height = (int) (120 * displayMetrics.density);
			fifthParams.topMargin = (int) (420 * displayMetrics.density);
			fifthParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(fifthParams);
			
			FrameLayout.LayoutParams fifthPlayerParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			fifthPlayerParams.width = (int) (200 * displayMetrics.density);
			fifthPlayerParams.height = (int) (120 * displayMetrics.density);
			fifthPlayerParams.gravity = Gravity.CENTER;
			secondPlayer2.setLayoutParams(fifthPlayerParams);
			
			// Small player 4 (bottom right)
			RelativeLayout.LayoutParams sixthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			sixthParams.width = (int) (200 * displayMetrics.density);
			sixthParams.height = (int) (120 * displayMetrics.density);
			sixthParams.topMargin = (int) (420 * displayMetrics.density);
			// The third slot starts at 550. Since 550 + 200 = 750 = 150 + 600, the three tiles
			// exactly cover the large player's width.
			sixthParams.leftMargin = (int) (550 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(sixthParams);
			
			FrameLayout.LayoutParams sixthPlayerParams = (FrameLayout.LayoutParams) fourthPlayer2.getLayoutParams();
			sixthPlayerParams.width = (int) (200 * displayMetrics.density);
			sixthPlayerParams.height = (int) (120 * displayMetrics.density);
			sixthPlayerParams.gravity = Gravity.CENTER;
			fourthPlayer2.setLayoutParams(sixthPlayerParams);
			
			// Setup navigation for 4 players
			// Large player
			thirdPlayer2.setNextFocusDownId(R.id.first_player);
			
			// Small player 1
			firstPlayer2.setNextFocusUpId(R.id.third_player);
			// Down from the large player always lands on the leftmost tile, never on the centre
			// one.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			
			// Small player 2
			secondPlayer2.setNextFocusUpId(R.id.third_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			// The centre tile links both ways. The outer tiles have no outward left/right link, so
			// Android's default focus search decides where focus goes past them.
			secondPlayer2.setNextFocusRightId(R.id.fourth_player);
			
			// Small player 4
			fourthPlayer2.setNextFocusUpId(R.id.third_player);
			fourthPlayer2.setNextFocusLeftId(R.id.second_player);
			

		}
	}

}
