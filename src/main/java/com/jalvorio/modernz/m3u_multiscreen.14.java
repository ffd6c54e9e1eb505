package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.DrawableLoader;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity holding four player slots, each made of a FrameLayout container, a PlayerView inside it
 * and a ScreenPlayer. layoutPlayers3 treats a slot as active when its ScreenPlayer field is
 * non-null. Its branch conditions are mutually exclusive and cover all eight combinations in which
 * the first player is active, so at most one branch runs. When firstPlayer is null, no branch runs
 * and nothing is laid out.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2
{
	// --- Player 1 ---
	public FrameLayout firstPlayerContainer;
	public PlayerView firstPlayer2;
	public ScreenPlayer firstPlayer;

	// --- Player 2 ---
	public FrameLayout secondPlayerContainer;
	public PlayerView secondPlayer2;
	public ScreenPlayer secondPlayer;

	// --- Player 3 ---
	public FrameLayout thirdPlayerContainer;
	public PlayerView thirdPlayerView;
	public ScreenPlayer thirdPlayer;

	// --- Player 4 ---
	public FrameLayout fourthPlayerContainer;
	/**
	 * In this slot the naming is swapped: fourthPlayer is the PlayerView and fourthPlayer2 is the
	 * ScreenPlayer, while in slots one and two the views are firstPlayer2 and secondPlayer2. The
	 * activity checks in layoutPlayers3 test fourthPlayer2, and all sizing and focus calls go to
	 * fourthPlayer.
	 */
	public PlayerView fourthPlayer;
	public ScreenPlayer fourthPlayer2;
	
	public String channelTitle;
	/**
	 * Every size and margin in layoutPlayers3 is a dp value multiplied by this density, so these
	 * metrics must be filled in before that method runs. The int cast truncates. At density 2.0 a
	 * 636 x 358 dp tile becomes 1272 x 716 px. At density 1.33 the 3 dp top margin gives 3.99,
	 * stored as 3 px.
	 */
	public final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * When set, the next layoutPlayers3 call paints the highlight drawable as the first view's
     * background instead of requesting focus. It then clears the flag, so every later call
     * requests focus again.
     */
    public boolean highlightPending = false;

    // Positions and sizes the player tiles and links their focus order for the active combination of players
    public final void layoutPlayers3()
	{
		// ──────────────────────────────────────────────
		// Only the first player active → centered
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer == null && thirdPlayer == null && fourthPlayer2 == null)
		{
            // The lone tile sits at left 330 dp and top 180 dp. It spans 330 to 966 dp across and
            // 180 to 538 dp down, so its centre is at about (648, 359) dp.
            RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (330.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (180.0f * displayMetrics.density);
            // setLayoutParams is what triggers a new layout pass; only editing the returned params
            // object would not move the tile on screen.
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            if (highlightPending)
            {
                highlightPending = false; // Run only once
                // The highlight path never calls requestFocus, so on that call the first view is
                // only marked visually and does not take focus.
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                // Focus is requested here before setFocusable(true) further down. In this branch
                // and the next, it therefore only moves focus if the view is already focusable.
                // The later branches make the view focusable first and then request focus.
                firstPlayer2.requestFocus();
            }
            // The PlayerView gets the same dp size as its container, with CENTER gravity, so it
            // fills the tile exactly. Changing one of the two sizes without the other leaves a gap
            // or clips the view.
            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
		}

		// ──────────────────────────────────────────────
		// First and second players active
		// ──────────────────────────────────────────────
        if (secondPlayer != null && firstPlayer != null && thirdPlayer == null && fourthPlayer2 == null)
        {
            // These casts require each container to sit directly in a RelativeLayout and each
            // PlayerView directly in a FrameLayout; any other parent makes the cast throw
            // ClassCastException. The container and view fields of every active slot must be
            // non-null here as well.
            RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            // The two tiles sit side by side on one row at top 180 dp, using the grid columns at
            // left 2 and 640 dp.
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (180.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }
            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

            firstPlayer2.setFocusable(true);
            // Focus links are one-directional, so each neighbouring pair is set both ways to let
            // the D-pad move back and forth.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);

            RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (180.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

            FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);
        }

		// ──────────────────────────────────────────────
		// First, second and third players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 == null)
		{
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

			FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            // With no fourth tile, the third sits alone on the bottom row at left 300 dp, spanning
            // 300 to 936 dp rather than using a grid column.
            layout_params_tertiary.leftMargin = (int) (300.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);

            FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			// This method never clears a focus link, so a link set for an earlier combination
			// stays until another branch overwrites it. For example, the right link from
			// thirdPlayerView to the fourth player, set in the four-tile layout, is not reset when
			// the layout switches to first, second and third.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			// The lone bottom tile links up only to the first player, while both top tiles link
			// down to it.
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.third_player);
		}
		
		// ──────────────────────────────────────────────
		// First, second and fourth players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null)
		{
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

			FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);
			
			
			// The fourth tile takes the same bottom cell at left 300 dp and top 362 dp that the
			// third tile uses in the first, second and third layout.
			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (300.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

			FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);
			

			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
			firstPlayer2.setNextFocusDownId(R.id.fourth_player);
			secondPlayer2.setNextFocusDownId(R.id.fourth_player);
		}

		// ──────────────────────────────────────────────
		// All 4 players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null)
		{
			// Two-by-two grid of 636 x 358 dp tiles. Columns start at 2 and 640 dp (2 + 636 = 638,
			// leaving a 2 dp gap). Rows start at 3 and 362 dp (3 + 358 = 361, leaving a 1 dp gap).
			// The grid covers 2 to 1276 dp across and 3 to 720 dp down. The other multi-tile
			// branches reuse these cells, plus a centred column at left 300 dp.
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (2.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_secondary = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            layout_params_secondary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_secondary.leftMargin = (int) (640.0f * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layout_params_secondary);

			FrameLayout.LayoutParams player_layout_params_secondary = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            player_layout_params_secondary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_secondary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_secondary.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(player_layout_params_secondary);

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_tertiary.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);
			
            FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

            FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);

			// Full two-by-two mesh: every horizontal and vertical neighbour pair is linked in both
			// directions.
			firstPlayer2.setNextFocusRightId(R.id.second_player);
			secondPlayer2.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.second_player);
			firstPlayer2.setNextFocusDownId(R.id.third_player);
			secondPlayer2.setNextFocusDownId(R.id.fourth_player);
		}
		
		// ──────────────────────────────────────────────
		// First and third players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && thirdPlayer != null && secondPlayer == null && fourthPlayer2 == null)
		{
			// Only the first and third slots are positioned here. The second and fourth containers
			// are not touched, so they keep whatever layout params they last had.
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            // The first and third tiles are stacked in one column at left 300 dp, at tops 3 and
            // 362 dp.
            layout_params_primary.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_tertiary.leftMargin = (int) (300.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);

			FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			firstPlayer2.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
		}
		
		// ──────────────────────────────────────────────
		// First and fourth players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null)
		{
			// Same stacked column as the first and third layout, with the fourth tile taking the
			// bottom place.
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            layout_params_primary.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (300.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

			FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);

			firstPlayer2.setNextFocusDownId(R.id.fourth_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
		}
		
		// ──────────────────────────────────────────────
		// First, third and fourth players active
		// ──────────────────────────────────────────────
		if(firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null)
		{
			RelativeLayout.LayoutParams layout_params_primary = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            layout_params_primary.topMargin = (int) (3.0f * displayMetrics.density);
            // The top tile is centred at left 300 dp, while the bottom row below it uses the grid
            // columns at 2 and 640 dp.
            layout_params_primary.leftMargin = (int) (300.0f * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layout_params_primary);

            FrameLayout.LayoutParams player_layout_params_primary = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            player_layout_params_primary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_primary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_primary.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(player_layout_params_primary);

			firstPlayer2.setFocusable(true);
            if (highlightPending)
            {
                highlightPending = false; // Run only once
                Drawable focusDrawable = DrawableLoader.load(firstPlayer2, m3u_multiscreen.this, R.drawable.highlight);
                firstPlayer2.setBackground(focusDrawable);
            }
            else
            {
                firstPlayer2.requestFocus();
            }

			RelativeLayout.LayoutParams layout_params_tertiary = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            layout_params_tertiary.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_tertiary.leftMargin = (int) (2.0f * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layout_params_tertiary);

			FrameLayout.LayoutParams player_layout_params_tertiary = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            player_layout_params_tertiary.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_tertiary.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_tertiary.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(player_layout_params_tertiary);

			RelativeLayout.LayoutParams layout_params_four = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            layout_params_four.width = (int) (636.0f * displayMetrics.density);
            layout_params_four.height = (int) (358.0f * displayMetrics.density);
            layout_params_four.topMargin = (int) (362.0f * displayMetrics.density);
            layout_params_four.leftMargin = (int) (640.0f * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layout_params_four);

			FrameLayout.LayoutParams player_layout_params_four = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            player_layout_params_four.width = (int) (636.0f * displayMetrics.density);
            player_layout_params_four.height = (int) (358.0f * displayMetrics.density);
            player_layout_params_four.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(player_layout_params_four);

			// Down from the top tile always goes to the third player, and up from either bottom
			// tile returns to the first.
			firstPlayer2.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayer.setNextFocusUpId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayer.setNextFocusLeftId(R.id.third_player);
		}
    }
	
}
