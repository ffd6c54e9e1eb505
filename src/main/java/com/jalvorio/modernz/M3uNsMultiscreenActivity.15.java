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
 * Activity that tiles up to four ScreenPlayer streams across the screen and wires D-pad focus
 * between the visible player views.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    /**
     * Density multiplier applied to every dp constant in arrangePlayers4. It must hold real
     * metrics before layout runs, since a density of 0 sizes every tile to 0 px.
     */
    public final DisplayMetrics displayMetrics;
    public ScreenPlayer firstStream;
    public ScreenPlayer secondStream;
    public ScreenPlayer thirdStream;
    public ScreenPlayer fourthStream;
    public PlayerView firstPlayerView;
    public PlayerView secondPlayerView;
    public FrameLayout firstPlayerContainer;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;
    /**
     * Set outside this class's layout code; arrangePlayers4 clears it once it has applied the
     * highlight.
     */
    public boolean highlightPending;

    // Positions the player views and sets their focus order according to which streams are active.
    public final void arrangePlayers4(){
        if(firstStream==null && secondStream==null && thirdStream!=null && fourthStream==null){
            // The cast requires each container to be a direct child of a RelativeLayout, and each
            // player view a child of a FrameLayout (see the player params below). Any other parent
            // type throws ClassCastException here.
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            // Every tile is 636 x 358 dp, scaled by density and truncated by the int cast. At
            // density 2.0 that is 1272 x 716 px. At density 1.5 it is 954 x 537 px, and a 3 dp
            // margin becomes 4 px because 4.5 truncates.
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            // Third stream alone: one tile at x 330, y 180 dp, spanning to 966 x 538 dp.
            containerParams.leftMargin = (int)(330 * displayMetrics.density);
            containerParams.topMargin = (int)(180 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            // The highlight is one-shot: the flag is cleared before the drawable is applied, so
            // only the first arrange after it is set draws the highlight, and later calls just
            // request focus. In every branch the target is thirdPlayerView, even when the first or
            // second view sits in the top slot.
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            thirdPlayerView.setFocusable(true);
        }
        // First and second side by side on the top row at x 2 and x 640, y 3; third alone below at
        // x 300, y 362. Columns: 2 + 636 = 638 leaves a 2 dp gap before 640. Rows: 3 + 358 = 361
        // leaves a 1 dp gap before 362.
        if(firstStream !=null && secondStream!=null && thirdStream!=null && fourthStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            // Only the top-slot view is made focusable here. Other views keep whatever focusable
            // state they already have, even though focus is requested on thirdPlayerView.
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            // Focus links are only ever set here, never cleared, so a link from an earlier layout
            // stays on a view until another branch overwrites it. In this layout third's left and
            // right links are not set, so any left over from a four-tile layout still point at the
            // fourth view.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // Both top tiles lead down to the single bottom tile, but its up link returns only to
            // the first.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        // All four streams: a 2 x 2 grid with columns at x 2 and 640 and rows at y 3 and 362. The
        // far corner is 640 + 636 = 1276 dp wide and 362 + 358 = 720 dp down.
        if(firstStream !=null && secondStream!=null && thirdStream!=null && fourthStream!=null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            // Left and right links stay within a row, and up and down links stay within a column.
            // No link wraps around an edge, so pressing past the edge is left to the default focus
            // search.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // First above third, both at x 300 dp, with the same row offsets as the grid.
        if(firstStream!=null && thirdStream!=null && secondStream==null && fourthStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            // Only the vertical pair is linked. The first view's right link is not reset, so one
            // left over from a two-column layout may still point at the second view.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Same stacked layout as the first-plus-third case, with the second view in the top slot.
        if(secondStream!=null && thirdStream!=null && firstStream==null && fourthStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // One top tile at x 300 over two bottom tiles at x 2 and 640, using the grid's row
        // offsets.
        if(firstStream!=null && thirdStream!=null && fourthStream!=null && secondStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // Both bottom tiles lead up to the single top tile, whose down link goes only to the
            // third.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // Same layout as the first, third and fourth case, with the second view in the top slot.
        if(secondStream!=null && thirdStream!=null && fourthStream!=null && firstStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // Third and fourth side by side on a middle row at y 180 dp, the same row height as the
        // single-tile case. Columns match the grid at x 2 and 640.
        if(thirdStream!=null && fourthStream!=null && firstStream==null && secondStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(180 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            thirdPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(180 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            // Up and down links are not touched here, so ones from an earlier four-tile layout
            // remain on these views.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }
}
