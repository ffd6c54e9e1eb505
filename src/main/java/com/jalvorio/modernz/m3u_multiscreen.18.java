package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.BaseActivity;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import java.util.HashMap;

/**
 * Activity that shows up to four video players on one screen and lays them out as tiles of 636 x
 * 358 dp.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

	/**
	 * The density must be filled in before layoutPlayers5 runs, because every size and margin
	 * there is multiplied by it.
	 */
	public final DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * A null player marks an empty slot. layoutPlayers5 picks its arrangement only from which of
	 * these four are null.
	 */
	public VideoPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer2;
	public HashMap channelHeaders;
	/**
	 * Each container's layout params are cast to RelativeLayout.LayoutParams, so the containers
	 * must sit directly in a RelativeLayout or the cast throws.
	 */
	public FrameLayout first_player_container, second_player_container, third_player_container, fourth_player_container;
	/**
	 * Each view's layout params are cast to FrameLayout.LayoutParams, so each view must sit in a
	 * FrameLayout. The views are used whenever their slot's branch runs, so they must be non-null
	 * by then.
	 */
	public PlayerView firstPlayer2, secondPlayer2, thirdPlayer2, fourthPlayer3;
	/**
	 * One-shot flag. The next layout pass paints the highlight on the third view instead of
	 * requesting focus, and then clears the flag. Every pass after that requests focus again.
	 */
	public boolean highlightPending = false;

	// Arranges the player containers and their focus order for the current combination of active players.
	public final void layoutPlayers5() {

		// Each branch tests all four players, so at most one branch runs per call. Every branch
		// requires thirdPlayer, so with thirdPlayer null nothing is moved or refocused. Here the
		// third tile stands alone at 330..966 dp across and 180..538 dp down, near the middle of
		// the 2x2 area.
		if (firstPlayer == null && secondPlayer == null && thirdPlayer != null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			// Sizes are dp times density, truncated by the int cast. At density 1.5 the width is
			// 954 px and the height 537 px, and a 3 dp margin becomes 4 px (4.5 truncated).
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (330 * displayMetrics.density);
			lp_third.topMargin = (int) (180 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			// Either way the third view is the one acted on. Only the pending highlight decides
			// whether it gets the background or the focus.
			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);
			thirdPlayer2.setFocusable(true);

		}

		// Three players: first and second fill the top row, and the third sits alone below,
		// shifted to left 300 dp.
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			// Grid coordinates used throughout: column one spans 2..638 dp and column two starts
			// at 640, leaving a 2 dp gap. Row one spans 3..361 dp and row two starts at 362,
			// leaving a 1 dp gap. The full grid ends at 1276 dp across and 720 dp down.
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (2 * displayMetrics.density);
			first_player_container.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			// Focus or the highlight goes to the third view even though first and second are laid
			// out above it.
			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			lp_second.topMargin = (int) (3 * displayMetrics.density);
			lp_second.leftMargin = (int) (640 * displayMetrics.density);
			second_player_container.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (300 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);

			// The focus links name view ids, so these must be the ids of the player views. Left
			// and right are paired so that moving across and back returns to the same tile.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);

			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.third_player);

			// The bottom tile spans both columns, so moving up always returns to the first view,
			// never the second.
			thirdPlayer2.setNextFocusUpId(R.id.first_player);
		}

		// All four players: a full 2x2 grid with first and second on top, third and fourth below.
		if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {

			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (2 * displayMetrics.density);
			first_player_container.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			lp_second.topMargin = (int) (3 * displayMetrics.density);
			lp_second.leftMargin = (int) (640 * displayMetrics.density);
			second_player_container.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			// In the full grid the third tile moves to the left column (2 dp) instead of the
			// shifted 300 dp spot used with three players.
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);

			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			lp_fourth.topMargin = (int) (362 * displayMetrics.density);
			fourth_player_container.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer3.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer3.setLayoutParams(lp_fourth2);

			// Every horizontal and vertical link here has a matching link back, so focus can
			// travel around the whole grid.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			thirdPlayer2.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer3.setNextFocusLeftId(R.id.third_player);

			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.fourth_player);

			thirdPlayer2.setNextFocusUpId(R.id.first_player);
			fourthPlayer3.setNextFocusUpId(R.id.second_player);
		}

		// Only first and third: a single column at left 300 dp, with first on top and third below.
		if (firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (300 * displayMetrics.density);
			first_player_container.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			lp_third.leftMargin = (int) (300 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);

			firstPlayer2.setNextFocusDownId(R.id.third_player);

			thirdPlayer2.setNextFocusUpId(R.id.first_player);
		}

		// Only second and third: the same single column as the first-and-third case, but with the
		// second view in the top slot and linked to the third.
		if (secondPlayer != null && thirdPlayer != null && firstPlayer == null && fourthPlayer2 == null) {
			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			lp_second.topMargin = (int) (3 * displayMetrics.density);
			lp_second.leftMargin = (int) (300 * displayMetrics.density);
			second_player_container.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);
			secondPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			lp_third.leftMargin = (int) (300 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);

			secondPlayer2.setNextFocusDownId(R.id.third_player);
			thirdPlayer2.setNextFocusUpId(R.id.second_player);
		}

		// First, third and fourth: first sits alone on top at 300 dp, and third and fourth fill
		// the bottom row at the grid columns.
		if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {

			RelativeLayout.LayoutParams lp_first;
			lp_first = (RelativeLayout.LayoutParams) first_player_container.getLayoutParams();
			lp_first.width = (int) (636 * displayMetrics.density);
			lp_first.height = (int) (358 * displayMetrics.density);
			lp_first.topMargin = (int) (3 * displayMetrics.density);
			lp_first.leftMargin = (int) (300 * displayMetrics.density);
			first_player_container.setLayoutParams(lp_first);

			FrameLayout.LayoutParams lp_first2;
			lp_first2 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
			lp_first2.width = (int) (636 * displayMetrics.density);
			lp_first2.height = (int) (358 * displayMetrics.density);
			lp_first2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			firstPlayer2.setLayoutParams(lp_first2);
			firstPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);


			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			lp_fourth.topMargin = (int) (362 * displayMetrics.density);
			fourth_player_container.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer3.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer3.setLayoutParams(lp_fourth2);

			firstPlayer2.setNextFocusDownId(R.id.third_player);

			thirdPlayer2.setNextFocusUpId(R.id.first_player);
			// With no second player, moving up from either bottom tile leads to the first view.
			fourthPlayer3.setNextFocusUpId(R.id.first_player);
			thirdPlayer2.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer3.setNextFocusLeftId(R.id.third_player);
		}

		// Second, third and fourth: the same shape as the first-third-fourth case, with the second
		// view taking the top slot.
		if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {

			RelativeLayout.LayoutParams lp_second;
			lp_second = (RelativeLayout.LayoutParams) second_player_container.getLayoutParams();
			lp_second.width = (int) (636 * displayMetrics.density);
			lp_second.height = (int) (358 * displayMetrics.density);
			// The top margin matches the 3 dp used in the other branches.
			lp_second.topMargin = (int) ((3) * displayMetrics.density);
			lp_second.leftMargin = (int) (300 * displayMetrics.density);
			second_player_container.setLayoutParams(lp_second);

			FrameLayout.LayoutParams lp_second2;
			lp_second2 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
			lp_second2.width = (int) (636 * displayMetrics.density);
			lp_second2.height = (int) (358 * displayMetrics.density);
			lp_second2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			secondPlayer2.setLayoutParams(lp_second2);
			secondPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			lp_third.topMargin = (int) (362 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);


			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			lp_fourth.topMargin = (int) (362 * displayMetrics.density);
			fourth_player_container.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer3.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer3.setLayoutParams(lp_fourth2);

			secondPlayer2.setNextFocusDownId(R.id.third_player);

			thirdPlayer2.setNextFocusUpId(R.id.second_player);
			// Both bottom tiles link up to the second view, the only tile in the top row here.
			fourthPlayer3.setNextFocusUpId(R.id.second_player);
			thirdPlayer2.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer3.setNextFocusLeftId(R.id.third_player);
		}

		// Only third and fourth: a single row with both at top 180 dp, the same vertical position
		// as the lone third tile, in the two grid columns.
		if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {

			RelativeLayout.LayoutParams lp_third;
			lp_third = (RelativeLayout.LayoutParams) third_player_container.getLayoutParams();
			lp_third.width = (int) (636 * displayMetrics.density);
			lp_third.height = (int) (358 * displayMetrics.density);
			lp_third.topMargin = (int) (180 * displayMetrics.density);
			lp_third.leftMargin = (int) (2 * displayMetrics.density);
			third_player_container.setLayoutParams(lp_third);

			FrameLayout.LayoutParams lp_third2;
			lp_third2 = (FrameLayout.LayoutParams) thirdPlayer2.getLayoutParams();
			lp_third2.width = (int) (636 * displayMetrics.density);
			lp_third2.height = (int) (358 * displayMetrics.density);
			lp_third2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			thirdPlayer2.setLayoutParams(lp_third2);
			thirdPlayer2.setFocusable(true);

			if(highlightPending) {
				highlightPending = false;
				Drawable drawable = FormatUtils.getDrawable(thirdPlayer2, this, R.drawable.highlight);
				thirdPlayer2.setBackground(drawable);
			} else {
				thirdPlayer2.requestFocus();
			}

			RelativeLayout.LayoutParams lp_fourth;
			lp_fourth = (RelativeLayout.LayoutParams) fourth_player_container.getLayoutParams();
			lp_fourth.width = (int) (636 * displayMetrics.density);
			lp_fourth.height = (int) (358 * displayMetrics.density);
			lp_fourth.topMargin = (int) (180 * displayMetrics.density);
			lp_fourth.leftMargin = (int) (640 * displayMetrics.density);
			fourth_player_container.setLayoutParams(lp_fourth);

			FrameLayout.LayoutParams lp_fourth2;
			lp_fourth2 = (FrameLayout.LayoutParams) fourthPlayer3.getLayoutParams();
			lp_fourth2.width = (int) (636 * displayMetrics.density);
			lp_fourth2.height = (int) (358 * displayMetrics.density);
			lp_fourth2.gravity = Gravity.CENTER; // 0x11 CENTER Gravity
			fourthPlayer3.setLayoutParams(lp_fourth2);

			// No vertical links are set in this arrangement. Only left and right connect the two
			// tiles.
			thirdPlayer2.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer3.setNextFocusLeftId(R.id.third_player);
		}




	}

}
