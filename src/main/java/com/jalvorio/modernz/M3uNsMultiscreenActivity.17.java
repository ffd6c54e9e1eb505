package com.jalvorio.modernz;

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
 * Screen showing up to four streams in fixed-size player slots. arrangeAllPlayers only handles
 * layouts in which the fourth stream is present. Its eight branches cover every present/absent
 * pattern of the first three slots with the fourth set, so exactly one branch runs per call. When
 * fourthStream is null, nothing is changed.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    public ScreenPlayer firstStream;
    public ScreenPlayer secondStream;
    public ScreenPlayer thirdStream;
    public ScreenPlayer fourthStream;

    /**
     * Each player view sits in its own container. The containers are positioned by margins inside
     * a RelativeLayout parent, and each view is sized to its container inside a FrameLayout. The
     * casts in arrangeAllPlayers throw ClassCastException if either parent type changes.
     */
    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;

    /**
     * Scale from dp to pixels. Every size and margin is a dp constant multiplied by density and
     * truncated by the int cast. For example, density 1.5 gives 636 * 1.5 = 954 px wide, and 3 *
     * 1.5 = 4.5, truncated to 4 px.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * One-shot flag. The next arrangement that runs sets the highlight background on the fourth
     * player view instead of requesting focus, then clears the flag so later calls fall back to
     * requestFocus.
     */
    public boolean highlightPending;

    // Sizes, positions and links the focus of the player slots depending on which streams are present.
    public final void arrangeAllPlayers() {

        // ==========================================================================================================
        // 4th player
        // ==========================================================================================================
        if (firstStream == null && secondStream == null && thirdStream == null && fourthStream != null) {


            // Only the fourth stream is present: a single 636x358 dp slot at left 330 and top 180
            // dp, so it spans 180..538 dp vertically, around the middle of the 720 dp two-row
            // span.
            RelativeLayout.LayoutParams containerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            // This slot size is used by every branch. With left margins of 2 and 640 dp, the two
            // columns span 2..638 and 640..1276 dp, leaving a 2 dp gap between them.
            containerLayoutParam.width = (int) (displayMetrics.density * 636);
            containerLayoutParam.height = (int) (displayMetrics.density * 358);
            containerLayoutParam.leftMargin = (int) (displayMetrics.density * 330);
            containerLayoutParam.topMargin = (int) (displayMetrics.density * 180);
            // setLayoutParams is what asks the view to lay out again; changing fields on the
            // params object alone does not guarantee the container moves.
            fourthPlayerContainer.setLayoutParams(containerLayoutParam);


            // The focus target is the fourth view in every branch, since it is the only slot
            // present whenever any branch runs.
            if (highlightPending) {
                // Cleared before the background call, so the flag is consumed even if that call
                // throws.
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams playerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            // The player view gets the same 636x358 dp as its container and is centred, so it
            // fills the slot exactly. Changing one size without the other leaves a margin around
            // the view or lets it overflow the container.
            playerLayoutParam.width = (int) (displayMetrics.density * 636);
            playerLayoutParam.height = (int) (displayMetrics.density * 358);
            playerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerLayoutParam);
            fourthPlayerView.setFocusable(true);


        }


        // ==========================================================================================================
        /*
        *   First, second and fourth player when third player is null
        */
        // ==========================================================================================================
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {

            // Third slot missing: first and second share the top row at left 2 and 640 dp, and the
            // fourth sits below at left 300 dp.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // Rows start at top 3 and 362 dp. The top row covers 3..361 dp, leaving a 1 dp gap
            // before the bottom row at 362..720 dp.
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            // In each branch only the top-most present view is made focusable here; the other
            // views keep whatever focusable state they already had.
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);

            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();

            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // The fourth slot spans 300..936 dp, so it lies under parts of both top columns, which
            // meet at 638..640 dp.
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Focus links are set only between slots present in this layout, so D-pad navigation
            // moves between visible players: across the top row, and from either top slot down to
            // the fourth.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);


        }
        // ==========================================================================================================
        // End first, second and fourth players
        // ==========================================================================================================


        // ==========================================================================================================
        /*
        *   First, third and fourth player when second player is null
        */
        // ==========================================================================================================
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {

            // Second slot missing: first alone on the top row at left 300 dp, with third and
            // fourth filling the bottom row at left 2 and 640 dp.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);

            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Up from either bottom slot goes to the single top slot; down from the first goes to
            // the third, the bottom-left one.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // ==========================================================================================================
        // End first, third and fourth players
        // ==========================================================================================================


        // ==========================================================================================================
        /*
        *   Second, third and fourth player when first player is null
        */
        // ==========================================================================================================
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {

            // First slot missing: same arrangement as the branch above, with the second slot
            // taking the single top position at left 300 dp.
            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);


            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();


            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);
            secondPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);

            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();

            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Up from either bottom slot leads to the second, the only top slot in this layout.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // ==========================================================================================================
        // End second, third and fourth players
        // ==========================================================================================================



        // ==========================================================================================================
        /*
        *   Third and fourth player side by side when first and second player is null
        */
        // ==========================================================================================================
        if (thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {

            // Only third and fourth are present: one row at top 180 dp, side by side at left 2 and
            // 640 dp.
            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // The row spans 180..538 dp, so its middle (359) sits next to the middle (360) of the
            // 3..720 dp span used by the two-row layouts.
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 180);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);


            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);
            thirdPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 180);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();

            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Only horizontal links are needed, since this layout has a single row.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // ==========================================================================================================
        // End third and fourth players
        // ==========================================================================================================


        // ==========================================================================================================
        /*
        *   First and fourth player when second and third player is null
        */
        // ==========================================================================================================
        if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {



            // First and fourth only: one column at left 300 dp, with the first on top at top 3 and
            // the fourth below at top 362.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);

            // Vertical links only, since this layout is a single column.
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);

        }
        // ==========================================================================================================
        // End first and fourth players
        // ==========================================================================================================



        // ==========================================================================================================
        /*
        *   Second and fourth player when first and third player is null
        */
        // ==========================================================================================================
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {


            // Second and fourth only: same column as the first-and-fourth case, with the second on
            // top.
            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);


            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();


            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);
            secondPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);

            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

        }
        // ==========================================================================================================
        // End second and fourth players
        // ==========================================================================================================



        // ==========================================================================================================
        /*
        *  All four players
        */
        // ==========================================================================================================
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {

            // All four present: a 2x2 grid with first top-left, second top-right, third
            // bottom-left and fourth bottom-right.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // 3 * density and density * 3 produce the same float, so operand order does not change
            // the truncated pixel value.
            secondContainerLayoutParam.topMargin = (int) (3 * displayMetrics.density);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);

            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();

            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);


            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);

            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (362 * displayMetrics.density);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);

            // Each pair is linked in both directions, so left/right across each row and up/down
            // within each column are symmetric.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);

        }
        // ==========================================================================================================
        // End All four players
        // ==========================================================================================================

    }

}
