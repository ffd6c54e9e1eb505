package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import app.core.BaseActivity;
import app.core.ViewUtils3;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that tiles up to four video streams. Which of the four VideoPlayer fields are non-null
 * decides the arrangement applied by layoutPlayers3. Each PlayerView sits in its own FrameLayout
 * container, and the container is what gets positioned.
 */
public class M3uNsMultiscreenActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
	/**
	 * Every size and margin in the layout code is a dp value multiplied by this density and
	 * truncated to int. At density 1.5, 480 dp becomes 720 px and 265 dp becomes 397 px (397.5
	 * truncated).
	 */
	public final DisplayMetrics displayMetrics;
	/**
	 * One-shot flag. The next layout pass draws the highlight on the first player and clears the
	 * flag; later passes only request focus.
	 */
	public boolean highlightPending;
	public int channelListSelectedIndex;
	public VideoPlayer firstStream;
	public VideoPlayer secondStream;
	public VideoPlayer thirdStream;
	public VideoPlayer fourthStream;
	public PlayerView firstPlayerView;
	public FrameLayout firstPlayerContainer;
	public PlayerView secondPlayerView;
	public FrameLayout secondPlayerContainer;
	public PlayerView thirdPlayerView;
	public FrameLayout thirdPlayerContainer;
	public PlayerView fourthPlayerView;
	public FrameLayout fourthPlayerContainer;

	// Positions the player containers for the current combination of active streams
	// and wires D-pad focus between the visible players.
	public final void layoutPlayers3() {
		// Each branch pins the null state of all four streams, so at most one branch runs per
		// call. The eight branches cover every combination with firstStream set. When firstStream
		// is null nothing is laid out and no focus is moved.
		if (firstStream != null && secondStream == null && thirdStream == null && fourthStream == null) {
			// The cast requires the container's parent to be a RelativeLayout; any other parent
			// type throws ClassCastException here.
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			// Single stream: one 480x265 dp tile, 130 dp from the top, at the 280 dp left offset
			// that the other layouts use for a tile alone in its row.
			firstContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (130 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);

			// The flag is cleared before the drawable is fetched, so only this pass gets the
			// highlight. Every branch repeats this and always targets the first player, the only
			// view this method makes focusable.
			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}
			// The cast requires the player view to sit directly in a FrameLayout. The view gets
			// the same 480x265 dp as its container, so it fills the tile.
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height = (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);
		}
		if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density); // (210+55 )
			// Two streams share one row 130 dp down: the first at 2 dp and the second at 480 dp
			// from the left.
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstContainerParams.topMargin =  (int) (130 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);

			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height = (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			// This method only sets focus links and never resets them. A link from an earlier
			// layout stays on the view until another branch overwrites it.
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);

			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin = (int) (130 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);

			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height =(int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);
		}

		if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			// Two-row layouts put the top row 3 dp down and the bottom row at 270 dp, leaving 2 dp
			// between rows (3 + 265 = 268).
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			//*********************SECOND
			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}


			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin =  (int) (3 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);

			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height = (int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);

			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			// With three streams the lone bottom tile uses the 280 dp offset, the same left margin
			// as the single-stream tile.
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);

			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width =  (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			secondPlayerView.setNextFocusDownId(R.id.third_player);
		}

		// Third empty, fourth set: same geometry as the first-second-third layout, with the fourth
		// player in the bottom slot.
		if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			//*********************SECOND
			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}
			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin =  (int) (3 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);

			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height = (int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);

			//*******************FOURTH
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = 	(int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(thirdContainerParams);

			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			// Down from both top tiles lands on the fourth player; up from it returns to the
			// first.
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
			firstPlayerView.setNextFocusDownId(R.id.fourth_player);
			secondPlayerView.setNextFocusDownId(R.id.fourth_player);
		}

		if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}
			//*********************SECOND
			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin =  (int) (3 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);
			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height = (int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);
			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			// Full grid: the bottom row repeats the top row's 2 dp and 480 dp left offsets.
			thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);
			//**************FOURTH
			RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthContainerParams.width = (int) (480 * displayMetrics.density);
			fourthContainerParams.height = (int) (265 * displayMetrics.density);
			fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
			fourthContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fourthContainerParams);

			FrameLayout.LayoutParams fourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthParams.width = (int) (480 * displayMetrics.density);
			fourthParams.height =  (int) (265 * displayMetrics.density);
			fourthParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthParams);

			// Set focus directions
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayerView.setNextFocusLeftId(R.id.third_player);

			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayerView.setNextFocusUpId(R.id.second_player);
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			secondPlayerView.setNextFocusDownId(R.id.fourth_player);
		}
		// First and third only: one column at 280 dp, with the first on the top row and the third
		// on the bottom.
		if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (280 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}

			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
		}

		// Same column as the first-plus-third layout, with the fourth player in the bottom slot.
		if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (280 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}

			//*******************FOURTH
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusDownId(R.id.fourth_player);
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
		}

		// Second empty: the first stays alone on the top row at 280 dp, while the third and fourth
		// fill the bottom row at 2 dp and 480 dp.
		if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (280 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				Drawable highlight1 = ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
				firstPlayerView.setBackground(highlight1);
			} else {
				firstPlayerView.requestFocus();
			}

			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);





			RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthContainerParams.width = (int) (480 * displayMetrics.density);
			fourthContainerParams.height =  (int) (265 * displayMetrics.density);
			fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
			fourthContainerParams.leftMargin = (int) (480  *displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fourthContainerParams);
			FrameLayout.LayoutParams fourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthParams.width =  (int) (480 * displayMetrics.density);
			fourthParams.height = (int) (265 * displayMetrics.density);
			fourthParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthParams);
			// Set focus directions
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player); //fil 3. Fil Alt 1. Fil
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player); //fil 3. Fil Sağ 4. fil
			fourthPlayerView.setNextFocusLeftId(R.id.third_player); // fil 4. Fil Sol 3. fİL
		}
	}

}
