package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.ChannelDatabase;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.VideoPlayer;
import app.core.BaseActivity;

/**
 * Activity with two channel lists and four player slots, each a FrameLayout holding a PlayerView
 * and driven by a VideoPlayer. A null VideoPlayer field means that slot is empty, and the release
 * methods below rely on that when they choose a layout for the players that remain.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {


    /**
     * Only density is read from this, to turn dp values into pixels. The (int) cast truncates: at
     * density 2.0, 480 dp becomes 960 px, and at density 1.5, 3 dp becomes 4 px, not 4.5.
     */
    public final DisplayMetrics displayMetrics;
    public ChannelDatabase channelDatabase;
    public RelativeLayout chanListLayout;
    public RelativeLayout leftPanel;

    public PlayerView firstPlayerView;
    public PlayerView secondPlayerView;
    public PlayerView thirdPlayerView;
    public PlayerView fourthPlayerView;

    /**
     * The four player fields pair by name with the frames and views above. Code here treats a
     * non-null player as visible and in use.
     */
    public VideoPlayer firstChannel;
    public VideoPlayer secondChannel;
    public VideoPlayer thirdChannel;
    public VideoPlayer fourthChannel;

    public ListView channelList;
    public ListView channelList2;

    public RelativeLayout rightPanel;

    public FrameLayout firstPlayerFrame;
    public FrameLayout secondPlayerFrame;
    public FrameLayout thirdPlayerFrame;
    public FrameLayout fourthPlayerFrame;

    public int firstVisible,lastVisible;

    // Stops the third player, hides its views and re-arranges the players that are still running.
    public static void releaseThirdSlot(channels_list_for_multiscreen activity) {
        // A slot that is already empty is left untouched, so calling this twice is harmless. The
        // layout below still runs either way.
        if (activity.thirdChannel != null) {
            // The player is released before its field is cleared, so the instance is not dropped
            // while it is still playing.
            activity.thirdChannel.release();
            // Cleared so the slot reads as free. From here on only the first, second and fourth
            // slots are arranged.
            activity.thirdChannel = null;

            // Both the frame and the view lose focusability before they are hidden, so D-pad
            // navigation cannot land on a gone slot.
            activity.thirdPlayerFrame.setFocusable(false);
            activity.thirdPlayerFrame.setFocusableInTouchMode(false);
            activity.thirdPlayerFrame.setVisibility(View.GONE);

            activity.thirdPlayerView.setFocusable(false);
            activity.thirdPlayerView.setFocusableInTouchMode(false);
            activity.thirdPlayerView.setVisibility(View.GONE);
        }

        // Every branch below matches one combination of the first, second and fourth slots being
        // filled. Each branch only sets margins and focus links, never visibility, so the
        // remaining frames must already be visible.
        DisplayMetrics displayMetrics = activity.displayMetrics;

        // With three players left, first and second share the top row at 3 dp down, 2 dp and 480
        // dp in. Fourth sits below them at 270 dp down, 280 dp in.
        if (activity.firstChannel != null && activity.secondChannel != null && activity.fourthChannel != null) {
            // Down from either top player leads to the fourth. From the fourth, up and left lead
            // to first and right leads to second. This matches the grid set just below.
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);

            // The casts require each frame's parent to be a RelativeLayout, or they throw
            // ClassCastException. A margin change takes effect only after setLayoutParams is
            // called again.
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
            activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
            activity.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
            activity.fourthPlayerView.setNextFocusRightId(R.id.second_player);
        }

        // Only the fourth player is left. It moves to the single-player spot at 130 dp down, 280
        // dp in, and takes focus.
        if (activity.fourthChannel != null && activity.secondChannel == null && activity.firstChannel == null) {
            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
            activity.fourthPlayerView.requestFocus();

        }
        // Two players without a fourth share one row at 130 dp down, so the pair sits lower than
        // the top row of the three-player grid.
        if (activity.fourthChannel == null && activity.firstChannel != null && activity.secondChannel != null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
        }
        // Second and fourth stack in the centre column at 280 dp in, top at 3 dp and bottom at 270
        // dp. Up and down focus links point at each other.
        if (activity.firstChannel == null && activity.secondChannel != null && activity.fourthChannel != null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
        }

        // First and fourth use the same stacked centre column as the second-and-fourth case.
        if (activity.firstChannel != null && activity.fourthChannel != null && activity.secondChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
            activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
        }

        // Single remaining fourth player, centred as in the case above.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.fourthChannel != null) {
            RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) activity.fourthPlayerFrame.getLayoutParams();
            fourthLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            fourthLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.fourthPlayerFrame.setLayoutParams(fourthLayoutParams);
            activity.fourthPlayerView.requestFocus();
        }

        // Single remaining second player, moved to the centre spot at 130 dp down, 280 dp in.
        if (activity.firstChannel == null && activity.secondChannel != null && activity.fourthChannel == null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
        }
        // Single remaining first player, moved to the same centre spot.
        if (activity.secondChannel == null && activity.firstChannel != null && activity.fourthChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
        }

        // No player left: bring the channel lists back.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.fourthChannel == null) {
            // The list panels are only made visible here, once no player is left.
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.chanListLayout.setVisibility(View.VISIBLE);
            // channelList2 is made focusable in touch mode and takes focus. channelList gets plain
            // focusability only.
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();


            if (activity.firstChannel != null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.secondChannel != null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.thirdChannel != null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthChannel != null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);
            }

        }

    }

    // Stops the fourth player, hides its views and re-arranges the players that are still running.
    public static void releaseFourthSlot(channels_list_for_multiscreen activity) {

        // An already empty fourth slot is skipped, and the rest of the layout still runs.
        if (activity.fourthChannel != null) {
            activity.fourthChannel.release();
            // Cleared after release. From here on only the first, second and third slots are
            // arranged.
            activity.fourthChannel = null;

            // Frame and view lose focus before being hidden, so focus cannot stay on a gone slot.
            activity.fourthPlayerFrame.setFocusable(false);
            activity.fourthPlayerFrame.setFocusableInTouchMode(false);
            activity.fourthPlayerFrame.setVisibility(View.GONE);

            activity.fourthPlayerView.setFocusable(false);
            activity.fourthPlayerView.setFocusableInTouchMode(false);
            activity.fourthPlayerView.setVisibility(View.GONE);

        }

        DisplayMetrics displayMetrics = activity.displayMetrics;

        // Only the third player is left. It moves to the centre spot at 130 dp down, 280 dp in,
        // and takes focus.
        if (activity.thirdChannel != null && activity.secondChannel == null && activity.firstChannel == null) {
            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
            activity.thirdPlayerView.requestFocus();

        }
        // First and second share one row at 130 dp down, at 2 dp and 480 dp in.
        if (activity.thirdChannel == null && activity.firstChannel != null && activity.secondChannel != null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
        }
        // First and third stack in the centre column, top at 3 dp and bottom at 270 dp, with up
        // and down focus linking the two.
        if (activity.firstChannel != null && activity.thirdChannel != null && activity.secondChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
            activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
        }
        // Second and third stack the same way, and second takes focus.
        if (activity.secondChannel != null && activity.thirdChannel != null && activity.firstChannel == null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
            activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
            activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
        }

        // Only the third player is left. This applies the same centre placement as the only-third
        // case above.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.thirdChannel != null) {
            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
            activity.thirdPlayerView.requestFocus();

        }
        // Single remaining second player, centred.
        if (activity.firstChannel == null && activity.secondChannel != null && activity.thirdChannel == null) {
            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);
            activity.secondPlayerView.requestFocus();
        }
        // Single remaining first player, centred.
        if (activity.firstChannel != null && activity.secondChannel == null && activity.thirdChannel == null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (130 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);
            activity.firstPlayerView.requestFocus();
        }

        // With three players left, the third takes the bottom slot at 270 dp down, 280 dp in,
        // under the two top players.
        if (activity.firstChannel != null && activity.secondChannel != null && activity.thirdChannel != null) {
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) activity.firstPlayerFrame.getLayoutParams();
            firstLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            firstLayoutParams.leftMargin = (int) (2 * displayMetrics.density);
            activity.firstPlayerFrame.setLayoutParams(firstLayoutParams);

            RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) activity.secondPlayerFrame.getLayoutParams();
            secondLayoutParams.topMargin = (int) (3 * displayMetrics.density);
            secondLayoutParams.leftMargin = (int) (480 * displayMetrics.density);
            activity.secondPlayerFrame.setLayoutParams(secondLayoutParams);


            // Down from second goes to third. Up from third goes to first.
            activity.secondPlayerView.setNextFocusDownId(R.id.third_player);

            RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) activity.thirdPlayerFrame.getLayoutParams();
            thirdLayoutParams.topMargin = (int) (270 * displayMetrics.density);
            thirdLayoutParams.leftMargin = (int) (280 * displayMetrics.density);
            activity.thirdPlayerFrame.setLayoutParams(thirdLayoutParams);
            // Unlike releaseThirdSlot, focus goes to the bottom player here, not to the second.
            activity.thirdPlayerView.requestFocus();
            activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // No player left: bring the channel lists back.
        if (activity.firstChannel == null && activity.secondChannel == null && activity.thirdChannel == null) {
            // No players remain, so the channel lists are shown again, and channelList2 is made
            // touch-focusable and takes focus.
            activity.leftPanel.setVisibility(View.VISIBLE);
            activity.chanListLayout.setVisibility(View.VISIBLE);
            activity.channelList.setFocusable(true);
            activity.channelList2.setFocusable(true);
            activity.channelList2.setFocusableInTouchMode(true);
            activity.channelList.setNextFocusRightId(R.id.chan_list);
            activity.channelList2.requestFocus();

            if (activity.firstChannel != null) {
                activity.firstPlayerFrame.setFocusable(false);
                activity.firstPlayerFrame.setFocusableInTouchMode(false);
                activity.firstPlayerView.setFocusable(false);
                activity.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.secondChannel != null) {
                activity.secondPlayerFrame.setFocusable(false);
                activity.secondPlayerFrame.setFocusableInTouchMode(false);
                activity.secondPlayerView.setFocusable(false);
                activity.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.thirdChannel != null) {
                activity.thirdPlayerFrame.setFocusable(false);
                activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                activity.thirdPlayerView.setFocusable(false);
                activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (activity.fourthChannel != null) {
                activity.fourthPlayerFrame.setFocusable(false);
                activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                activity.fourthPlayerView.setFocusable(false);
                activity.fourthPlayerView.setFocusableInTouchMode(false);
            }

        }

    }

}
