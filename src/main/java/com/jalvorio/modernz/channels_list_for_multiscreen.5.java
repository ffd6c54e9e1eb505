package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Screen with up to four video players. The fourth player is always the large main one, and the
 * other channels that are set sit in a row beneath it.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

	public ListView channelList2;
	/**
	 * Every size below is a dp value multiplied by this density, so the field must hold the real
	 * screen metrics before updateLayout runs. A freshly constructed DisplayMetrics has density 0,
	 * which would collapse every size to 0 px.
	 */
	public final DisplayMetrics displayMetrics = new DisplayMetrics();

	/**
	 * A null channel marks an empty slot. updateLayout chooses its arrangement only from which of
	 * these four are null.
	 */
	public VideoPlayer firstChannel, secondChannel, thirdChannel, fourthChannel;

	public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;

	public FrameLayout firstPlayerFrame, secondPlayerFrame, thirdPlayerFrame, fourthPlayerFrame;

	/** Lays out the players around the 4th player as main player, depending on which channels are set. */
	public final void updateLayout() {

		// Every branch requires fourthChannel and tests all four channels, so at most one branch
		// runs per call. When fourthChannel is null, or it is the only channel set, no branch
		// matches and the current layout stays as it is. Frames are cast to
		// RelativeLayout.LayoutParams and player views to FrameLayout.LayoutParams, so their
		// parents must be those layouts or the casts throw ClassCastException.
		if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null) {
			// 4th player will be set as main player && 3rd player will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			// The int cast truncates. At density 1.5 the main frame is 900 x 600 px; at density
			// 1.33125 the width of 798.75 becomes 798.
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			// setLayoutParams is needed after changing the params, because changing the fields
			// alone does not start a new layout pass.
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			// The view gets the same size as its frame, so CENTER only has an effect if the frame
			// is later given a different size.
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			// The main frame ends at 16 + 400 = 416 dp, which leaves a 4 dp gap above the small
			// player at 420 dp.
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			// At 350 dp the 200 dp player spans 350 to 550 dp, centred under the main player at
			// 150 to 750 dp (both centres are at 450 dp).
			thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);
			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			// Focus links are only ever set here, never cleared. Links from an earlier call
			// therefore stay on views that this branch does not touch.
			fourthPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
		}

		// Same geometry as the branch above, with the first player in the centred slot.
		if (firstChannel != null && fourthChannel != null && secondChannel == null && thirdChannel == null) {
			// 4th player will be set as main player && 1st player will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(firstPlayerParams);

			FrameLayout.LayoutParams subparam1st =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparam1st.width = (int) (200 * displayMetrics.density);
			subparam1st.height = (int) (120 * displayMetrics.density);
			subparam1st.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparam1st);

			fourthPlayerView.setNextFocusDownId(R.id.first_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
		}

		// Same geometry again, with the second player in the centred slot.
		if (secondChannel != null && fourthChannel != null && firstChannel == null && thirdChannel == null) {
			// 4th player will be set as main player && 2nd player will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(secondPlayerParams);

			FrameLayout.LayoutParams subparam2nd =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparam2nd.width = (int) (200 * displayMetrics.density);
			subparam2nd.height = (int) (120 * displayMetrics.density);
			subparam2nd.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparam2nd);

			fourthPlayerView.setNextFocusDownId(R.id.second_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
		}

		// With two small players the slots are 150 and 350 dp. The pair therefore starts at the
		// main player's left edge instead of being centred.
		if (firstChannel != null && secondChannel != null && fourthChannel != null
				&& thirdChannel == null) {
			// 4th player will be set as main player && 1st and 2nd players will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			// Right
			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			// Despite its name, this params object belongs to secondPlayerFrame. The second player
			// goes on the right at 350 dp, and the first goes on the left at 150 dp.
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(firstPlayerParams);

			FrameLayout.LayoutParams subparamLeft =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparamLeft.width = (int) (200 * displayMetrics.density);
			subparamLeft.height = (int) (120 * displayMetrics.density);
			subparamLeft.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparamLeft);

			// Left
			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(secondPlayerParams);

			FrameLayout.LayoutParams subparamRight =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparamRight.width = (int) (200 * displayMetrics.density);
			subparamRight.height = (int) (120 * displayMetrics.density);
			subparamRight.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparamRight);

			// Pressing down from the main player lands on the first player, which is the left-hand
			// one here.
			fourthPlayerView.setNextFocusDownId(R.id.first_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
		}

		// Here the first player takes the left slot at 150 dp and the third takes the right slot
		// at 350 dp.
		if (firstChannel != null && thirdChannel != null && fourthChannel != null
				&& secondChannel == null) {
			// 4th player will be set as main player && 1st and 3rd players will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(firstPlayerParams);
			FrameLayout.LayoutParams subparam1st =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparam1st.width = (int) (200 * displayMetrics.density);
			subparam1st.height = (int) (120 * displayMetrics.density);
			subparam1st.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparam1st);

			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);
			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			// Pressing down from the main player lands on the third player, which sits in the
			// right-hand slot at 350 dp.
			fourthPlayerView.setNextFocusDownId(R.id.third_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusRightId(R.id.first_player);
			firstPlayerView.setNextFocusLeftId(R.id.third_player);
		}

		// Here the second player takes the left slot at 150 dp and the third takes the right slot
		// at 350 dp.
		if (secondChannel != null && thirdChannel != null && fourthChannel != null
				&& firstChannel == null) {
			// 4th player will be set as main player && 2nd and 3rd players will be set
			// below it.(leftMargin)
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			// This is the only branch with a 10 dp top margin. The main frame ends at 410 dp, so
			// the gap above the small players grows to 10 dp.
			params.topMargin = (int) (10 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);
			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(secondPlayerParams);
			FrameLayout.LayoutParams subparam2nd =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparam2nd.width = (int) (200 * displayMetrics.density);
			subparam2nd.height = (int) (120 * displayMetrics.density);
			subparam2nd.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparam2nd);

			// Pressing down from the main player lands on the second player, the left-hand one
			// here.
			fourthPlayerView.setNextFocusDownId(R.id.second_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.third_player);
		}

		// All four are set. The three small players fill 150 to 350, 350 to 550 and 550 to 750 dp,
		// which together match the main player's 600 dp width exactly.
		if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {

			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
			params.width = (int) (600 * displayMetrics.density);
			params.height = (int) (400 * displayMetrics.density);
			// This branch uses the 16 dp top margin again, giving the same 4 dp gap as the one-
			// and two-player branches.
			params.topMargin = (int) (16 * displayMetrics.density);
			params.leftMargin = (int) (150 * displayMetrics.density);
			fourthPlayerFrame.setLayoutParams(params);

			FrameLayout.LayoutParams subparam =
					(FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			subparam.width = (int) (600 * displayMetrics.density);
			subparam.height = (int) (400 * displayMetrics.density);
			subparam.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(subparam);
			fourthPlayerView.setFocusable(true);
			updateFocusHighlight();

			// Set First Channel
			RelativeLayout.LayoutParams firstPlayerParams =
					(RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
			firstPlayerParams.width = (int) (200 * displayMetrics.density);
			firstPlayerParams.height = (int) (120 * displayMetrics.density);
			firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
			firstPlayerFrame.setLayoutParams(firstPlayerParams);

			FrameLayout.LayoutParams subparam1st =
					(FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			subparam1st.width = (int) (200 * displayMetrics.density);
			subparam1st.height = (int) (120 * displayMetrics.density);
			subparam1st.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(subparam1st);

			// Set Second Channel
			RelativeLayout.LayoutParams secondPlayerParams =
					(RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
			secondPlayerParams.width = (int) (200 * displayMetrics.density);
			secondPlayerParams.height = (int) (120 * displayMetrics.density);
			secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
			secondPlayerFrame.setLayoutParams(secondPlayerParams);

			FrameLayout.LayoutParams subparamLeft =
					(FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			subparamLeft.width = (int) (200 * displayMetrics.density);
			subparamLeft.height = (int) (120 * displayMetrics.density);
			subparamLeft.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(subparamLeft);

			// Set Third Channel
			RelativeLayout.LayoutParams thirdPlayerParams =
					(RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
			thirdPlayerParams.width = (int) (200 * displayMetrics.density);
			thirdPlayerParams.height = (int) (120 * displayMetrics.density);
			thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
			thirdPlayerParams.leftMargin = (int) (550 * displayMetrics.density);
			thirdPlayerFrame.setLayoutParams(thirdPlayerParams);

			FrameLayout.LayoutParams subparam3rd =
					(FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			subparam3rd.width = (int) (200 * displayMetrics.density);
			subparam3rd.height = (int) (120 * displayMetrics.density);
			subparam3rd.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(subparam3rd);

			// Pressing up from any small player returns to the main one. Left and right link
			// first, second and third in order. This branch sets no left link on the first player
			// and no right link on the third.
			fourthPlayerView.setNextFocusDownId(R.id.first_player);
			firstPlayerView.setNextFocusUpId(R.id.fourth_player);
			secondPlayerView.setNextFocusUpId(R.id.fourth_player);
			thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			thirdPlayerView.setNextFocusLeftId(R.id.second_player);
			secondPlayerView.setNextFocusRightId(R.id.third_player);
		}
	}
}
