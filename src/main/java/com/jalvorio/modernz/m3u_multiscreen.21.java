package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.FormatUtils;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Activity that places up to four player views on screen. A non-null VideoPlayer field marks its
 * slot as in use. The slot's PlayerView and FrameLayout fields are the view and container that
 * arrangePlayers4 sizes and positions.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2{
    public PlayerView fourthPlayer;
    public FrameLayout fourthPlayerContainer;
    public VideoPlayer firstPlayer;
    public VideoPlayer secondPlayer;
    public VideoPlayer thirdPlayer;
    /**
     * In the fourth slot the suffixes are swapped: fourthPlayer2 is the VideoPlayer and
     * fourthPlayer is the PlayerView. The other slots use the opposite pattern, e.g. firstPlayer
     * and firstPlayer2.
     */
    public VideoPlayer fourthPlayer2;
    public PlayerView firstPlayer2;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayer2;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    /**
     * This must be filled before arrangePlayers4 runs. A freshly constructed DisplayMetrics has a
     * density of zero, which would size and offset every view to zero pixels.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public int delayMillis = 5000;
    /**
     * One-shot flag read by arrangePlayers4. When set, the fourth view gets the highlight
     * background instead of taking focus, and the flag is cleared, so the next arrangement
     * requests focus again.
     */
    public boolean highlightPending = false;

    // Sizes and places the player views and links their focus order for each
    // combination of active players that includes the fourth one.
    public final void arrangePlayers4() {
        // Every size and margin below is in dp and is turned into pixels by multiplying by this
        // density. The int cast truncates, e.g. 265 dp at density 1.5 is 397.5, which becomes 397
        // px, and at density 2.0 it becomes 530 px.
        float density = displayMetrics.density;
        // The eight conditions below cover every mix of the first three players, and each one
        // requires fourthPlayer2 to be non-null. So exactly one block runs when fourthPlayer2 is
        // set, and nothing changes when it is null. Because exactly one block runs,
        // highlightPending is consumed at most once per call.
        if (firstPlayer == null && secondPlayer == null && thirdPlayer == null && fourthPlayer2 != null) {
            // The casts require each container to sit inside a RelativeLayout and each PlayerView
            // inside a FrameLayout. Any other parent type makes these casts throw
            // ClassCastException.
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // With the fourth slot alone, it gets a single 480x265 dp box, 280 dp from the left
            // and 130 dp from the top. At density 2.0 that is a 960x530 px box offset by 560 and
            // 260 px.
            fourthContainerParams.width = (int) (480 * density);
            fourthContainerParams.height = (int) (265 * density);
            fourthContainerParams.leftMargin = (int) (280 * density);
            fourthContainerParams.topMargin = (int) (130 * density);
            // The params object is edited in place. Passing it back through setLayoutParams is
            // what makes the view lay itself out again with the new values.
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            // The fourth view either gets the highlight drawable or takes focus, never both in one
            // call. This happens in every block, whichever slot is placed first.
            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            // The PlayerView is given the same 480x265 dp as its container and centred, so it
            // fills the container exactly.
            FrameLayout.LayoutParams fourthParams3 = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();
            fourthParams3.width = (int) (480 * density);
            fourthParams3.height = (int) (265 * density);
            fourthParams3.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthParams3);
            fourthPlayer.setFocusable(true);
        }
        // Layout for first, second and fourth: first at the top left, second at the top right, and
        // fourth below them at the same 280 dp offset used when it is alone.
        if(firstPlayer != null && secondPlayer != null && fourthPlayer2!=null && thirdPlayer==null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            // Grid rows: the top row starts at 3 dp and the bottom row at 270 dp. Since 3 + 265 =
            // 268, this leaves a 2 dp gap between the rows.
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (2 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            // The right column starts at 480 dp, and the left column starts at 2 dp.
            secondPlayerContainerParams.leftMargin = (int) (480 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();

            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            // The fourth slot moves to the bottom row here, while staying at the 280 dp offset.
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (280 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Focus links tie views together by resource id for D-pad movement. They take effect
            // only if these ids are the ones carried by the views being linked. This call only
            // adds links, so a link set by an earlier call for another combination stays on its
            // view.
            firstPlayer2.setNextFocusRightId(R.id.second_player);
            secondPlayer2.setNextFocusLeftId(R.id.first_player);

            fourthPlayer.setNextFocusUpId(R.id.first_player);
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
        }
        // Layout for first, third and fourth: first alone in the top row at 300 dp from the left,
        // and third and fourth side by side in the bottom row at 2 dp and 480 dp.
        if(firstPlayer != null && thirdPlayer!=null && fourthPlayer2!=null&&secondPlayer==null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (300 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (270 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Pressing down from the first view goes to the third view. Pressing up from either
            // bottom view goes back to the first view.
            firstPlayer2.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
        // Layout for second, third and fourth. It matches the first, third and fourth layout, with
        // second in the top slot.
        if(secondPlayer != null && thirdPlayer!=null && firstPlayer==null&&fourthPlayer2!=null) {
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            secondPlayerContainerParams.leftMargin = (int) (300 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();

            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);
            secondPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (270 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            secondPlayer2.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
        // Layout for third and fourth only: a single row 130 dp from the top, with third at 2 dp
        // and fourth at 480 dp.
        if(thirdPlayer!= null && fourthPlayer2 !=null && firstPlayer == null && secondPlayer==null) {
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (130 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);
            thirdPlayerView.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (130 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Left and right are the only links here, because the two views share one row.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayer.setNextFocusLeftId(R.id.third_player);
        }
        // Layout for first and fourth only: one column 280 dp from the left, with first in the top
        // row and fourth in the bottom row.
        if(firstPlayer!= null && fourthPlayer2 !=null && secondPlayer == null && thirdPlayer==null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (280 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);

            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (280 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);
            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Up and down are the only links here, because the two views share one column.
            firstPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.first_player);
        }
        // Layout for second and fourth only. It matches the first and fourth layout, with second
        // on top.
        if(secondPlayer!= null && fourthPlayer2 !=null && firstPlayer == null && thirdPlayer==null) {
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            secondPlayerContainerParams.leftMargin = (int) (280 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();
            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);
            secondPlayer2.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }
            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (280 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            secondPlayer2.setNextFocusDownId(R.id.fourth_player);
            fourthPlayer.setNextFocusUpId(R.id.second_player);
        }
        // Layout for all four slots as a 2x2 grid: first top left, second top right, third bottom
        // left, fourth bottom right.
        if(firstPlayer != null && secondPlayer != null && thirdPlayer!=null && fourthPlayer2 !=null) {
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (480 * density);
            firstPlayerContainerParams.height = (int) (265 * density);
            firstPlayerContainerParams.topMargin = (int) (3 * density);
            firstPlayerContainerParams.leftMargin = (int) (2 * density);
            firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            FrameLayout.LayoutParams firstLayoutParams = (FrameLayout.LayoutParams) firstPlayer2.getLayoutParams();
            firstLayoutParams.width = (int) (480 * density);
            firstLayoutParams.height = (int) (265 * density);
            firstLayoutParams.gravity = Gravity.CENTER;
            firstPlayer2.setLayoutParams(firstLayoutParams);
            firstPlayer2.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable background= FormatUtils.loadDrawable(fourthPlayer,m3u_multiscreen.this, R.drawable.highlight);
                fourthPlayer.setBackground(background);
            } else{
                fourthPlayer.requestFocus();
            }


            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (480 * density);
            secondPlayerContainerParams.height = (int) (265 * density);
            secondPlayerContainerParams.topMargin = (int) (3 * density);
            secondPlayerContainerParams.leftMargin = (int) (480 * density);
            secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
            FrameLayout.LayoutParams secondLayoutParams = (FrameLayout.LayoutParams) secondPlayer2.getLayoutParams();

            secondLayoutParams.width = (int) (480 * density);
            secondLayoutParams.height = (int) (265 * density);
            secondLayoutParams.gravity = Gravity.CENTER;
            secondPlayer2.setLayoutParams(secondLayoutParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdPlayerContainerParams.width = (int) (480 * density);
            thirdPlayerContainerParams.height = (int) (265 * density);
            thirdPlayerContainerParams.topMargin = (int) (270 * density);
            thirdPlayerContainerParams.leftMargin = (int) (2 * density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
            FrameLayout.LayoutParams thirdLayoutParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParams.width = (int) (480 * density);
            thirdLayoutParams.height = (int) (265 * density);
            thirdLayoutParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthPlayerContainerParams.width = (int) (480 * density);
            fourthPlayerContainerParams.height = (int) (265 * density);
            fourthPlayerContainerParams.topMargin = (int) (270 * density);
            fourthPlayerContainerParams.leftMargin = (int) (480 * density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthLayoutParams = (FrameLayout.LayoutParams) fourthPlayer.getLayoutParams();

            fourthLayoutParams.width = (int) (480 * density);
            fourthLayoutParams.height = (int) (265 * density);
            fourthLayoutParams.gravity = Gravity.CENTER;
            fourthPlayer.setLayoutParams(fourthLayoutParams);

            // Every view links to its horizontal and vertical neighbour, so D-pad movement can
            // reach each cell of the grid.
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
