package com.jalvorio.modernz;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.Interpolator2;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;

/**
 * Shows up to four streams at once on a D-pad driven screen. A slot counts as active when its
 * ScreenPlayer field is non-null. updateLayout turns the set of active slots into frame positions
 * and focus links.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    public int screenState;
    /**
     * A non-null value marks the slot as active. The first slot anchors every layout: when
     * firstStream is null, updateLayout matches no branch and leaves all frames as they were.
     */
    public ScreenPlayer firstStream;
    public ScreenPlayer secondStream;
    public ScreenPlayer thirdStream;
    public ScreenPlayer fourthStream;
    /**
     * Each PlayerView sits inside its own FrameLayout container. Containers are placed by
     * RelativeLayout margins, and each view is sized to match its container and centred in it.
     */
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer;
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;


    /**
     * Must be filled from the display before updateLayout runs, because every width, height and
     * margin is scaled by its density.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * A one-shot request to draw the highlight background on the first view. updateLayout clears
     * it on the first pass that lays out the first frame.
     */
    public boolean highlightPending;


    // Positions the player frames for the current combination of active streams and links D-pad focus between them.
    public final void updateLayout() {


        // The eight branches cover every active set that includes firstStream, and their
        // conditions exclude one another, so at most one branch runs per call. A branch only
        // touches the frames of active slots; inactive frames keep their last size and position.
        // Focus links are only ever added here, never cleared, so links from an earlier, larger
        // layout stay on the views. All sizes are dp scaled by density and truncated to int. At
        // density 1.5 a frame is 954 x 537 px, from 636 x 358 dp, which is about 16:9.
        if ((firstStream != null && secondStream == null && thirdStream == null && fourthStream == null)) {

            // The container must be a child of a RelativeLayout and the player view a child of a
            // FrameLayout; otherwise these casts throw ClassCastException.
            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();


            // With a single stream, the frame sits 330 dp from the left and 180 dp from the top,
            // so its right edge is at 966 dp and its bottom at 538 dp.
            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (330 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (180 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            // The flag is cleared before the focus call, so the highlight is applied on one layout
            // pass only. Later passes just move focus to the first view.
            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            // The view is given the same 636 x 358 dp as its container and centred, so it fills
            // the frame exactly.
            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

        }

        if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();


            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            // The two frames sit side by side. The first spans 2 to 638 dp and the second starts
            // at 640 dp, leaving a 2 dp gap between them. Both use a 180 dp top margin, so the
            // pair stays on the same row as the single-frame layout.
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (180 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            // Only left and right links are set here; this layout has no up or down neighbours.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (180 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

        }

        // With three streams, the first and second frames form the top row and the third sits
        // below them at 300 dp from the left. The top row spans 3 to 361 dp and the bottom row
        // starts at 362 dp, so there is a 1 dp gap and the layout ends at 720 dp.
        if ((firstStream != null && secondStream != null && thirdStream != null && fourthStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            // In the multi-frame branches, focus is moved only after the first view has been
            // resized and made focusable.
            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            // Down from either top frame goes to the third frame. Up from the third frame always
            // returns to the first frame, never to the second.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }

        // This is the same arrangement as the first, second and third case, but the fourth frame
        // takes the bottom slot at 300 dp in place of the third.
        if ((firstStream != null && secondStream != null && fourthStream != null && thirdStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);

            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth frame returns to the first frame, and down from either top frame
            // reaches the fourth.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }

        // A full 2 x 2 grid: columns at 2 and 640 dp, rows at 3 and 362 dp, covering 1276 x 720 dp
        // in total.
        if ((firstStream != null && secondStream != null && thirdStream != null && fourthStream != null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

            // The third frame moves to the left column here, instead of the 300 dp slot it takes
            // when only three frames are shown.
            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);

            // Each frame links to its row neighbour and its column neighbour, so every frame can
            // be reached from every other by D-pad moves.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // The first and third frames are stacked in one column at 300 dp from the left. Only up
        // and down links apply.
        if ((firstStream != null && thirdStream != null && secondStream == null && fourthStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }


            // The third frame keeps the same left margin as the first, so the two line up
            // vertically.
            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // This is the same stacked column as the first and third case, with the fourth frame in
        // the lower slot.
        if ((firstStream != null && fourthStream != null && secondStream == null && thirdStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);

            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // The first frame is alone on the top row at 300 dp. The third and fourth frames share the
        // bottom row at 2 and 640 dp, the same bottom positions as in the full grid.
        if ((firstStream != null && thirdStream != null && fourthStream != null && secondStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);


            // Down from the first frame always lands on the third frame. Up from either bottom
            // frame returns to the first frame, the only frame above them.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }
}
