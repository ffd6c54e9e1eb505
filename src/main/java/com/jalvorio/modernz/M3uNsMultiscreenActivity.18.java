package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.AppActivity;
import app.core.Interpolator2;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that shows up to four stream players. A non-null ScreenPlayer field marks that slot as
 * active for layout. Each slot has a PlayerView inside its own FrameLayout container.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

	public ScreenPlayer firstStream;
	public ScreenPlayer secondStream;
	public ScreenPlayer thirdStream;
	public ScreenPlayer fourthStream;
	
	public PlayerView firstPlayer;
	public FrameLayout firstPlayerContainer;
	public PlayerView secondPlayer;
	public FrameLayout secondPlayerContainer;
	public PlayerView thirdPlayer;
	public FrameLayout thirdPlayerContainer;
	public PlayerView fourthPlayer;
	public FrameLayout fourthPlayerContainer;

	/**
	 * Its density converts the dp constants used for sizes and margins into pixels.
	 */
	public final DisplayMetrics displayMetrics;
	/**
	 * Consumed and cleared by the next layout pass, which then gives fourthPlayer the highlight
	 * background instead of a plain focus request.
	 */
	public boolean highLightPending;
	

	// Lays out the players for every combination of active streams that includes the fourth one.
	public final void arrangePlayersWithFourthStream() {
		// The eight null/non-null patterns of the first three streams each match exactly one block
		// below. So exactly one layout runs when fourthStream is set, and none runs when it is
		// null. Only the containers and players of non-null streams are touched, so those views
		// must exist. Views of null streams keep their earlier size, margins and focus links.
		if(firstStream == null && secondStream == null && thirdStream == null && fourthStream != null) {
			// This cast requires the container's parent to be a RelativeLayout; any other parent
			// throws ClassCastException. All sizes are dp scaled by density and truncated by the
			// int cast. At density 1.5, 265 dp gives 397 px (397.5 cut down), and 480 dp gives 720
			// px.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			layoutParams.width = (int) (displayMetrics.density * 480);
			layoutParams.height = (int) (displayMetrics.density * 265);
			// A lone fourth tile sits 280 dp from the left and 130 dp from the top. The 280 dp
			// column is reused by the stacked two-tile layouts below.
			layoutParams.leftMargin = (int) (displayMetrics.density * 280);
			layoutParams.topMargin = (int) (displayMetrics.density * 130);
			fourthPlayerContainer.setLayoutParams(layoutParams);
			// The highlight is one-shot. The flag is cleared before the drawable is fetched, so
			// only the first arrangement after it is set gets the highlight background; later
			// calls only request focus. Every block below gives fourthPlayer the initial focus,
			// whichever other streams are active.
			if(highLightPending){
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}
			else fourthPlayer.requestFocus();
			// This cast requires the player's parent, its container, to be a FrameLayout. The
			// player gets the same 480 x 265 dp as its container, so it fills it, and centre
			// gravity keeps it centred if the two differ after truncation.
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			layoutParams2.width = (int) (displayMetrics.density * 480);
			layoutParams2.height = (int) (displayMetrics.density * 265);
			layoutParams2.gravity = Gravity.CENTER;
			// Changing fields of the params object does not relayout the view by itself. Passing
			// it back through setLayoutParams applies the change.
			fourthPlayer.setLayoutParams(layoutParams2);
			fourthPlayer.setFocusable(true);
		}
		if(firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			// Grid rows start at 3 dp and 270 dp from the top. 3 + 265 = 268, which leaves 2 dp
			// between the rows. Grid columns start at 2 dp and 480 dp from the left.
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayer.setLayoutParams(firstLp2);
			firstPlayer.setFocusable(true);
			if(highLightPending){
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}			
			else fourthPlayer.requestFocus();
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayer.setLayoutParams(secondLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			// With first and second in the top row, the single bottom tile uses the 280 dp column
			// rather than a grid column.
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthLp2);
			// Focus links are set by view id, and only for moves between tiles present in this
			// layout. The ids must be those of the player views for D-pad moves to land on them.
			// Links set by an earlier arrangement are not cleared here.
			firstPlayer.setNextFocusRightId(R.id.second_player);
			secondPlayer.setNextFocusLeftId(R.id.first_player);
			// The bottom tile has only one up target, firstPlayer, while both top tiles send down
			// to it.
			fourthPlayer.setNextFocusUpId(R.id.first_player);
			firstPlayer.setNextFocusDownId(R.id.fourth_player);
			secondPlayer.setNextFocusDownId(R.id.fourth_player);
		}
		if(firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			// With second absent, first sits alone in the top row at 300 dp, above third and
			// fourth in the bottom grid row.
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 300);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayer.setLayoutParams(firstLp2);
			firstPlayer.setFocusable(true);
			if(highLightPending){
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}			
			else fourthPlayer.requestFocus();
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayer.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayer.setLayoutParams(thirdLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthLp2);
			// Up from either bottom tile goes to the one top tile; left and right link the bottom
			// pair both ways.
			firstPlayer.setNextFocusDownId(R.id.third_player);
			thirdPlayer.setNextFocusUpId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
			thirdPlayer.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}
		if(secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			// This mirrors the block above, with second taking first's top-row place at 300 dp.
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 300);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayer.setLayoutParams(secondLp2);
			secondPlayer.setFocusable(true);
			if(highLightPending) {
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}
			else fourthPlayer.requestFocus();
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayer.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayer.setLayoutParams(thirdLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthLp2);
			secondPlayer.setNextFocusDownId(R.id.third_player);
			thirdPlayer.setNextFocusUpId(R.id.second_player);
			fourthPlayer.setNextFocusUpId(R.id.second_player);
			thirdPlayer.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}
		// Third and fourth share the 130 dp row, side by side in the two grid columns. Only left
		// and right links are needed.
		if(thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			// 130 dp is the same row as the lone fourth tile, so the pair lines up with the
			// single-tile layout.
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 130);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayer.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayer.setLayoutParams(thirdLp2);
			thirdPlayer.setFocusable(true);
			if(highLightPending){
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}			
			else fourthPlayer.requestFocus();
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 130);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthLp2);
			thirdPlayer.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}

		// First sits above fourth, both 280 dp from the left, in rows 3 dp and 270 dp. Only the
		// vertical pair of links is set.
		if(firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayer.setLayoutParams(firstLp2);
			firstPlayer.setFocusable(true);
			if(highLightPending){
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}
			else fourthPlayer.requestFocus();
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthLp2);
			firstPlayer.setNextFocusDownId(R.id.fourth_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
		}

		// This matches the first-and-fourth layout, with second in the top slot.
		if(secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayer.setLayoutParams(secondLp2);
			secondPlayer.setFocusable(true);
			if(highLightPending){
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}
			else fourthPlayer.requestFocus();
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthLp2);
			secondPlayer.setNextFocusDownId(R.id.fourth_player);
			fourthPlayer.setNextFocusUpId(R.id.second_player);
		}

		// This is the full 2 x 2 grid: first top-left, second top-right, third bottom-left, fourth
		// bottom-right.
		if(firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayer.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayer.setLayoutParams(firstLp2);
			firstPlayer.setFocusable(true);
			if(highLightPending){
				highLightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayer, this, R.drawable.highlight);
				fourthPlayer.setBackground(d);
			}
			else fourthPlayer.requestFocus();
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayer.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayer.setLayoutParams(secondLp2);
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayer.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayer.setLayoutParams(thirdLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayer.setLayoutParams(fourthLp2);
			
			// Each neighbouring pair is linked in both directions, so every D-pad move can be
			// reversed. Diagonal neighbours get no explicit link.
			firstPlayer.setNextFocusRightId(R.id.second_player);
			secondPlayer.setNextFocusLeftId(R.id.first_player);
			thirdPlayer.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
			thirdPlayer.setNextFocusUpId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.second_player);
			firstPlayer.setNextFocusDownId(R.id.third_player);
			secondPlayer.setNextFocusDownId(R.id.fourth_player);
			
		}
	}
	

}
