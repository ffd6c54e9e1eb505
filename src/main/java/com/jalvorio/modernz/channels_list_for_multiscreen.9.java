package com.jalvorio.modernz;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.AppActivity;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import java.util.Vector;

/**
 * Activity with four player slots. Each slot is a ScreenPlayer, its FrameLayout and its
 * PlayerView. The layout code treats a slot as active only when its ScreenPlayer is non-null. The
 * frame and view of every slot a branch touches must already be set, or that branch throws
 * NullPointerException.
 */
public class channels_list_for_multiscreen extends AppActivity
    implements Refreshable, PlayerEventListener2 {

  public ScreenPlayer firstChannel;
  public FrameLayout firstPlayerFrame;
  public PlayerView firstPlayerView;

  public ScreenPlayer secondChannel;
  public FrameLayout secondPlayerFrame;
  public PlayerView secondPlayerView;

  public ScreenPlayer thirdChannel;
  public FrameLayout thirdPlayerFrame;
  public PlayerView thirdPlayerView;

  public ScreenPlayer fourthChannel;
  public FrameLayout fourthPlayerFrame;
  public PlayerView fourthPlayerView;

  public final Vector pendingItems;
  /**
   * Its density turns the dp figures in arrangePlayers into pixels. At density 2.0 the large frame
   * becomes 1200 x 800 px.
   */
  public final DisplayMetrics displayMetrics;

  // The third player is shown large on top; the other active players are placed small below it,
  // and the focus order between the players is linked accordingly.
  public final void arrangePlayers() {
    // One small player, placed under the large one.
    if (thirdChannel != null && fourthChannel != null && firstChannel == null && secondChannel == null) {
      // The casts require each frame's parent to be a RelativeLayout and each PlayerView's parent
      // to be a FrameLayout, or a ClassCastException is thrown. The params are edited in place and
      // then handed back through setLayoutParams, which requests a new layout. The same variable
      // is reused for every frame in turn, whatever its name says.
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      // The (int) cast truncates: at density 1.33 the 16 dp top margin is 21.28 px, which becomes
      // 21. In dp, the large frame spans 150 to 750 across and 16 to 416 down.
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      // The view gets the same size as its frame and is centered in it, so it fills the frame
      // exactly. Changing one size without the other leaves a border or clips the video.
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      // 420 = 16 + 400 + 4, which leaves a 4 dp gap under the large frame. Left 350 centers the
      // 200 dp wide player under it: 350 + 100 = 450 = 150 + 300.
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      // Only up and down links are needed, since there is a single small player.
      thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
    }
    if (firstChannel != null && thirdChannel != null && secondChannel == null && fourthChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
    }
    if (secondChannel != null && thirdChannel != null && firstChannel == null && fourthChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      thirdPlayerView.setNextFocusDownId(R.id.second_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
    }
    // Two small players sit at left 150 and 350, so the pair lines up with the left part of the
    // large frame. The fourth frame is not moved in this branch.
    if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      // First small player, at the left edge of the large frame.
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      // Down from the large player always lands on the leftmost small one. In this branch
      // fourthPlayerView also gets an up link, although fourthChannel is null.
      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
      // Left and right links join the two small players. There is no wrap past either end.
      firstPlayerView.setNextFocusRightId(R.id.second_player);
      secondPlayerView.setNextFocusLeftId(R.id.first_player);
    }
    // The first player is at left 150 and the fourth at 350.
    if (firstChannel != null && thirdChannel != null && fourthChannel != null && secondChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      // Same focus pattern as the first, second and third case, with the fourth player in the
      // right-hand place.
      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      firstPlayerView.setNextFocusRightId(R.id.fourth_player);
      fourthPlayerView.setNextFocusLeftId(R.id.first_player);
    }
    // The second player is at left 150 and the fourth at 350. Down from the large player goes to
    // the second.
    if (secondChannel != null && thirdChannel != null && fourthChannel != null && firstChannel == null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      thirdPlayerView.setNextFocusDownId(R.id.second_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      secondPlayerView.setNextFocusRightId(R.id.fourth_player);
      fourthPlayerView.setNextFocusLeftId(R.id.second_player);
    }
    // Three small players at left 150, 350 and 550 cover exactly the 600 dp width of the large
    // frame (150 to 750).
    if (firstChannel != null && secondChannel != null && thirdChannel != null && fourthChannel != null) {
      RelativeLayout.LayoutParams firstPlayerFrameParams = (RelativeLayout.LayoutParams) thirdPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (600 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (400 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (16 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      thirdPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
      lp.width = (int) (600 * displayMetrics.density);
      lp.height = (int) (400 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      thirdPlayerView.setLayoutParams(lp);
      thirdPlayerView.setFocusable(true);
      updateFocusHighlight();

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) firstPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (150 * displayMetrics.density);
      firstPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      firstPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) secondPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      firstPlayerFrameParams.leftMargin = (int) (350 * displayMetrics.density);
      secondPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      secondPlayerView.setLayoutParams(lp);

      firstPlayerFrameParams = (RelativeLayout.LayoutParams) fourthPlayerFrame.getLayoutParams();
      firstPlayerFrameParams.width = (int) (200 * displayMetrics.density);
      firstPlayerFrameParams.height = (int) (120 * displayMetrics.density);
      firstPlayerFrameParams.topMargin = (int) (420 * displayMetrics.density);
      // 550 + 200 = 750, the right edge of the large frame.
      firstPlayerFrameParams.leftMargin = (int) (550 * displayMetrics.density);
      fourthPlayerFrame.setLayoutParams(firstPlayerFrameParams);

      lp = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
      lp.width = (int) (200 * displayMetrics.density);
      lp.height = (int) (120 * displayMetrics.density);
      lp.gravity = Gravity.CENTER;
      fourthPlayerView.setLayoutParams(lp);

      // Up from any small player returns to the large one. Left and right form the chain first,
      // second, fourth, with no wrap at the ends.
      thirdPlayerView.setNextFocusDownId(R.id.first_player);
      firstPlayerView.setNextFocusUpId(R.id.third_player);
      secondPlayerView.setNextFocusUpId(R.id.third_player);
      fourthPlayerView.setNextFocusUpId(R.id.third_player);
      firstPlayerView.setNextFocusRightId(R.id.second_player);
      secondPlayerView.setNextFocusLeftId(R.id.first_player);
      secondPlayerView.setNextFocusRightId(R.id.fourth_player);
      fourthPlayerView.setNextFocusLeftId(R.id.second_player);
    }
  }
}
