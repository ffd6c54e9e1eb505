package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.KeyBinder;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * This screen places up to four player tiles of 636 x 358 dp. Their positions and focus links
 * depend on which ScreenPlayer fields are non-null.
 */
public class m3u_multiscreen extends AppActivity implements Refreshable, PlayerEventListener2 {


    public long delayMillis;
    /**
     * A null value marks the slot as inactive. layoutPlayers7 tests presence on these four
     * ScreenPlayer fields only.
     */
    public ScreenPlayer firstPlayer;
    public ScreenPlayer secondPlayer;
    public ScreenPlayer thirdPlayer;
    public ScreenPlayer fourthPlayer2;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public FrameLayout fourthPlayerContainer;
    public PlayerView fourthPlayer;
    public PlayerView firstPlayer2;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayer2;
    public FrameLayout secondPlayerContainer;
    /**
     * A new DisplayMetrics holds zero in every field, so density must be filled in from the
     * display before layoutPlayers7 runs. Otherwise every width, height and margin computed from
     * it comes out as 0.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * When set, the next layoutPlayers7 call that lays out tiles highlights the fourth view
     * instead of focusing it, then clears this flag.
     */
    public boolean highlightPending = false;


    // Lays out the player views and sets their next-focus links for each
    // combination of active players in which the fourth player is active.
    public final void layoutPlayers7() {
        // Every branch needs fourthPlayer2 to be non-null and fixes the null state of the other
        // three ScreenPlayer fields. The eight branches therefore exclude each other, and exactly
        // one runs per call. When fourthPlayer2 is null nothing is laid out. Presence is tested on
        // the ScreenPlayer fields, while sizing and focus act on the PlayerView fields
        // firstPlayer2, secondPlayer2, thirdPlayerView and fourthPlayer.
        if (firstPlayer == null && secondPlayer == null && thirdPlayer == null && fourthPlayer2 != null) {
            {
                // This cast needs each container's parent to be a RelativeLayout, or it throws
                // ClassCastException. The params object is changed in place and passed back
                // through setLayoutParams so that the change is laid out again.
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                // Sizes are dp values scaled by density and truncated by the int cast. At density
                // 1.5 a tile is 954 x 537 px, and a 3 dp margin becomes 4 px. This lone tile sits
                // at (330, 180) dp, spanning 330 to 966 across and 180 to 538 down.
                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.leftMargin = (int) (330 * displayMetrics.density);
                parms.topMargin = (int) (180 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                // This flag is a one-shot request, cleared on first use, so the next call moves
                // focus instead. While it is set, the fourth view only gets the highlight
                // background and focus stays where it is. While it is clear, focus goes to the
                // fourth view. Every branch applies this to the fourth view, whichever tile's
                // block it sits in, and only one branch runs, so the flag is used at most once per
                // call.
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }
                // This cast needs each PlayerView to be a direct child of a FrameLayout. The view
                // gets the same 636 x 358 dp as its container with CENTER gravity, so it fills the
                // container exactly.
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);
                fourthPlayer.setFocusable(true);

            }
        }

        // The grid has columns starting at 2 and 640 dp (2 + 636 + 2) and rows starting at 3 and
        // 362 dp (3 + 358 + 1). Four tiles together cover 2 to 1276 dp across and 3 to 720 dp
        // down. In this case the first and second tiles fill the top row. The fourth sits below at
        // 300 dp, spanning 300 to 936, so it lies under both.
        if (firstPlayer != null && secondPlayer != null && fourthPlayer2 != null && thirdPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);


                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }
            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // The focus links follow the layout. Both top tiles lead down to the fourth, and the
            // fourth leads up to the first. Targets are looked up by these ids, so the views must
            // carry R.id.first_player, R.id.second_player, R.id.third_player and
            // R.id.fourth_player.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // The first tile is on top at 300 dp. The third takes the bottom-left slot at 2 and the
        // fourth the bottom-right slot at 640. Spanning 300 to 936, the first tile sits over both
        // bottom tiles.
        if (firstPlayer != null && thirdPlayer != null && fourthPlayer2 != null && secondPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);

                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }
            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // Links are only ever set here and never reset. A link left by an earlier call for
            // another combination stays on a view unless the current branch overwrites it.
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
        // This is the same arrangement as the first, third and fourth case, with the second tile
        // in the top slot at 300 dp.
        if (secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
                secondPlayer2.setFocusable(true);

                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // The second tile's down link goes to the third only, while both bottom tiles lead up
            // to the second.
            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
        // Only the third and fourth players are active
        if (thirdPlayer != null && fourthPlayer2 != null && firstPlayer == null && secondPlayer == null) {
            {
                // The two tiles share one row at 180 dp, in the left and right columns at 2 and
                // 640. This is the same vertical band as the lone-tile layout.
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (180 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
                thirdPlayerView.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (180 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // Only left and right links are set, since neither tile has another above or below it.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);

        }
        // The first tile is on top and the fourth directly below it, both at a left margin of 300
        // dp.
        if (firstPlayer != null && fourthPlayer2 != null && secondPlayer == null && thirdPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);

        }
        // This is the same column as the first and fourth case, with the second tile on top.
        if (secondPlayer != null && fourthPlayer2 != null && firstPlayer == null && thirdPlayer == null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
                secondPlayer2.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (300 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);

        }
        // All four tiles fill the 2 x 2 grid. The first is top-left, the second top-right, the
        // third bottom-left and the fourth bottom-right.
        if (firstPlayer != null && secondPlayer != null && thirdPlayer != null && fourthPlayer2 != null) {
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.firstPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                firstPlayer2.setLayoutParams(parms3);
                firstPlayer2.setFocusable(true);
                if (highlightPending) {
                    highlightPending = false;

                    // Apply the highlight to the fourth player

                    Drawable mDrawable = KeyBinder.getDrawable(fourthPlayer, this, R.drawable.highlight);
                    fourthPlayer.setBackground(mDrawable);
                } else {
                    fourthPlayer.requestFocus();
                }

            }

            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (3 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.secondPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                secondPlayer2.setLayoutParams(parms3);
            }


            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (2 * displayMetrics.density);

                this.thirdPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(parms3);
            }
            {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();

                parms.width = (int) (636 * displayMetrics.density);
                parms.height = (int) (358 * displayMetrics.density);
                parms.topMargin = (int) (362 * displayMetrics.density);
                parms.leftMargin = (int) (640 * displayMetrics.density);

                this.fourthPlayerContainer.setLayoutParams(parms);
                FrameLayout.LayoutParams parms3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
                parms3.width = (int) (636 * displayMetrics.density);
                parms3.height = (int) (358 * displayMetrics.density);
                parms3.gravity = Gravity.CENTER;
                fourthPlayer.setLayoutParams(parms3);


            }
            // Each link here is paired with its reverse, so left, right, up and down moves return
            // to the tile they started from.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            firstPlayer2.setNextFocusDownId(R.id.third_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
    }
}
