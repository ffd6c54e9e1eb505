package app.core;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

// Handles the multi-screen menu actions that add, change, remove, play, pause,
// show full screen, enlarge, reduce and retry player screens.
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    public final Object holder;
    public final Object dialog;

    /**
     * Runs the action for the menu entry at position, then always closes the dialog. The entry's
     * text picks the action: each branch checks it against a string resource through
     * isM3uResourceEqual, and the first match wins. An entry that matches none only closes the
     * dialog. holder must be a PopupMenuClickListener and dialog a Dialog, or the casts throw
     * ClassCastException.
     */
    private void handleMenuItem3(int position) {
        PopupMenuClickListener listener = (PopupMenuClickListener) this.holder;
        String selectedItem3 = (String) listener.items.get(position);
        if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.add_screen_ms, selectedItem3)) {
            // The label is this action's resource text plus a space, and the first_s resource is
            // appended to it. The result is stored in lastError.
            StringBuilder builder = new StringBuilder().append(listener.activity.getResources().getString(R.string.add_screen_ms))
                    .append(" ");
            listener.activity.lastError = CodeModeTable.appendM3uResource(listener.activity, R.string.first_s, builder);
            // A screen can be added only while at least one of the four player slots is empty.
            // With all four in use, a long toast (duration 1) asks the user to remove one first.
            if (!(listener.activity.firstPlayer == null || listener.activity.secondPlayer == null || listener.activity.thirdPlayer == null || listener.activity.fourthPlayer2 == null)) {
                Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), 1).show();
            } else {
                // The category and channel lists become VISIBLE (0) so a channel can be picked for
                // the new screen. The last requestFocus call leaves focus on the channel list. The
                // right link from the category list leads there as well.
                listener.activity.categoryChannelLayout.setVisibility(0);
                listener.activity.categoryContainer.setVisibility(0);
                listener.activity.categoryList.requestFocus();
                listener.activity.categoryList.setFocusable(true);
                listener.activity.channelList.setFocusable(true);
                listener.activity.channelList.setFocusableInTouchMode(true);
                listener.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                listener.activity.channelList.requestFocus();
                // Each existing screen is made non-focusable so D-pad focus stays inside the lists
                // while a channel is picked.
                if (listener.activity.firstPlayer != null) {
                    listener.activity.firstPlayerContainer.setFocusable(false);
                    listener.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    listener.activity.firstPlayer2.setFocusable(false);
                    listener.activity.firstPlayer2.setFocusableInTouchMode(false);
                }
                if (listener.activity.secondPlayer != null) {
                    listener.activity.secondPlayerContainer.setFocusable(false);
                    listener.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                    listener.activity.secondPlayer2.setFocusable(false);
                    listener.activity.secondPlayer2.setFocusableInTouchMode(false);
                }
                if (listener.activity.thirdPlayer != null) {
                    listener.activity.thirdPlayerContainer.setFocusable(false);
                    listener.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                    listener.activity.thirdPlayerView.setFocusable(false);
                    listener.activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (listener.activity.fourthPlayer2 != null) {
                    listener.activity.fourthPlayerContainer.setFocusable(false);
                    listener.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                    listener.activity.fourthPlayer.setFocusable(false);
                    listener.activity.fourthPlayer.setFocusableInTouchMode(false);
                }
            }
        } else if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.change_channel, (String) listener.items.get(position))) {
            StringBuilder builder = new StringBuilder()
                    .append(listener.activity.getResources().getString(R.string.change_channel));
            listener.activity.lastError = CodeModeTable.appendM3uResource(listener.activity, R.string.space_first, builder);
            // Changing the channel opens the same lists and locks the player views out of focus
            // the same way adding a screen does. Here the count of screens is not checked.
            listener.activity.categoryChannelLayout.setVisibility(0);
            listener.activity.categoryContainer.setVisibility(0);
            listener.activity.categoryList.requestFocus();
            listener.activity.categoryList.setFocusable(true);
            listener.activity.channelList.setFocusable(true);
            listener.activity.channelList.setFocusableInTouchMode(true);
            listener.activity.categoryList.setNextFocusRightId(R.id.chan_list);
            listener.activity.channelList.requestFocus();
            if (listener.activity.firstPlayer != null) {
                listener.activity.firstPlayerContainer.setFocusable(false);
                listener.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                listener.activity.firstPlayer2.setFocusable(false);
                listener.activity.firstPlayer2.setFocusableInTouchMode(false);
            }
            if (listener.activity.secondPlayer != null) {
                listener.activity.secondPlayerContainer.setFocusable(false);
                listener.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                listener.activity.secondPlayer2.setFocusable(false);
                listener.activity.secondPlayer2.setFocusableInTouchMode(false);
            }
            if (listener.activity.thirdPlayer != null) {
                listener.activity.thirdPlayerContainer.setFocusable(false);
                listener.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                listener.activity.thirdPlayerView.setFocusable(false);
                listener.activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (listener.activity.fourthPlayer2 != null) {
                listener.activity.fourthPlayerContainer.setFocusable(false);
                listener.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                listener.activity.fourthPlayer.setFocusable(false);
                listener.activity.fourthPlayer.setFocusableInTouchMode(false);
            }
        } else if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.remove_screen, (String) listener.items.get(position))) {
            // Clearing firstCallback also turns the retry entry into a no-op until a new channel
            // sets it again.
            listener.activity.firstCallback = null;
            listener.activity.lastError = null;
            // Only when flagE is false does this branch release the first player and rearrange the
            // rest. Otherwise the layout update is left to m3u_multiscreen.updatePlayerLayouts and
            // the first player is not released here.
            if (!AppConfig.flagE) {
                listener.activity.firstCallback = null;
                if (listener.activity.firstPlayer != null) {
                    // Release comes before the field is cleared, so nothing is left holding a
                    // released player. Its views are then set to GONE (8) and made non-focusable,
                    // so the D-pad skips the empty slot.
                    listener.activity.firstPlayer.release();
                    listener.activity.firstPlayer = null;
                    listener.activity.firstPlayerContainer.setFocusable(false);
                    listener.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    listener.activity.firstPlayerContainer.setVisibility(8);
                    listener.activity.firstPlayer2.setFocusable(false);
                    listener.activity.firstPlayer2.setFocusableInTouchMode(false);
                    listener.activity.firstPlayer2.setVisibility(8);
                }
                // Only the second screen is left, so it moves to the middle at 180 dp down and 330
                // dp across and takes focus. Density turns dp into pixels and the int cast drops
                // the fraction: at density 1.5, 330 dp gives 495 px.
                if (!(listener.activity.secondPlayer == null || listener.activity.thirdPlayer != null || listener.activity.fourthPlayer2 != null)) {
                    RelativeLayout.LayoutParams params1b = (RelativeLayout.LayoutParams) listener.activity.secondPlayerContainer.getLayoutParams();
                    params1b.topMargin = (int) (listener.activity.displayMetrics.density * 180.0f);
                    params1b.leftMargin = (int) (listener.activity.displayMetrics.density * 330.0f);
                    listener.activity.secondPlayerContainer.setLayoutParams(params1b);
                    listener.activity.secondPlayer2.requestFocus();
                }
                // After the first screen is gone, the blocks below each handle one mix of the
                // remaining second, third and fourth players, so at most one of them runs. With
                // all three left, the second goes on top and the other two share the bottom row.
                if (listener.activity.secondPlayer != null && listener.activity.thirdPlayer != null && listener.activity.fourthPlayer2 != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listener.activity.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (listener.activity.displayMetrics.density * 3.0f);
                    params.leftMargin = (int) (listener.activity.displayMetrics.density * 300.0f);
                    listener.activity.secondPlayerContainer.setLayoutParams(params);
                    listener.activity.secondPlayer2.requestFocus();
                    listener.activity.secondPlayer2.setNextFocusLeftId(R.id.second_player);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) listener.activity.thirdPlayerContainer.getLayoutParams();
                    params2.topMargin = (int) (listener.activity.displayMetrics.density * 362.0f);
                    params2.leftMargin = (int) (listener.activity.displayMetrics.density * 2.0f);
                    listener.activity.thirdPlayerContainer.setLayoutParams(params2);
                    listener.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) listener.activity.fourthPlayerContainer.getLayoutParams();
                    params3.topMargin = (int) (listener.activity.displayMetrics.density * 362.0f);
                    params3.leftMargin = (int) (listener.activity.displayMetrics.density * 640.0f);
                    listener.activity.fourthPlayerContainer.setLayoutParams(params3);
                }
                // Third and fourth are left without the second, so both sit on the same 180 dp
                // row, one at the left edge and one at 640 dp.
                if (!(listener.activity.secondPlayer != null || listener.activity.thirdPlayer == null || listener.activity.fourthPlayer2 == null)) {
                    RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) listener.activity.thirdPlayerContainer.getLayoutParams();
                    params4.topMargin = (int) (listener.activity.displayMetrics.density * 180.0f);
                    params4.leftMargin = (int) (listener.activity.displayMetrics.density * 2.0f);
                    listener.activity.thirdPlayerContainer.setLayoutParams(params4);
                    listener.activity.thirdPlayerView.requestFocus();
                    RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) listener.activity.fourthPlayerContainer.getLayoutParams();
                    params5.topMargin = (int) (listener.activity.displayMetrics.density * 180.0f);
                    params5.leftMargin = (int) (listener.activity.displayMetrics.density * 640.0f);
                    listener.activity.fourthPlayerContainer.setLayoutParams(params5);
                }
                // Only the fourth screen is left, so it moves to the same middle position used for
                // a lone second screen.
                if (!(listener.activity.secondPlayer != null || listener.activity.thirdPlayer != null || listener.activity.fourthPlayer2 == null)) {
                    RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) listener.activity.fourthPlayerContainer.getLayoutParams();
                    params6.topMargin = (int) (listener.activity.displayMetrics.density * 180.0f);
                    params6.leftMargin = (int) (listener.activity.displayMetrics.density * 330.0f);
                    listener.activity.fourthPlayerContainer.setLayoutParams(params6);
                    listener.activity.fourthPlayer.requestFocus();
                }
                // Only the third screen is left, so it also takes the middle position and focus.
                if (!(listener.activity.secondPlayer != null || listener.activity.thirdPlayer == null || listener.activity.fourthPlayer2 != null)) {
                    RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) listener.activity.thirdPlayerContainer.getLayoutParams();
                    params7.topMargin = (int) (180.0f * listener.activity.displayMetrics.density);
                    params7.leftMargin = (int) (listener.activity.displayMetrics.density * 330.0f);
                    listener.activity.thirdPlayerContainer.setLayoutParams(params7);
                    listener.activity.thirdPlayerView.requestFocus();
                }
                // Second and third are left, so they stack in one column at 300 dp. The down and
                // up focus links let the D-pad move between them.
                if (!(listener.activity.secondPlayer == null || listener.activity.thirdPlayer == null || listener.activity.fourthPlayer2 != null)) {
                    RelativeLayout.LayoutParams params2b = (RelativeLayout.LayoutParams) listener.activity.secondPlayerContainer.getLayoutParams();
                    params2b.topMargin = (int) (listener.activity.displayMetrics.density * 3.0f);
                    params2b.leftMargin = (int) (listener.activity.displayMetrics.density * 300.0f);
                    listener.activity.secondPlayerContainer.setLayoutParams(params2b);
                    listener.activity.secondPlayer2.requestFocus();
                    listener.activity.secondPlayer2.setNextFocusDownId(R.id.third_player);
                    listener.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    RelativeLayout.LayoutParams params2c = (RelativeLayout.LayoutParams) listener.activity.thirdPlayerContainer.getLayoutParams();
                    params2c.topMargin = (int) (listener.activity.displayMetrics.density * 362.0f);
                    params2c.leftMargin = (int) (listener.activity.displayMetrics.density * 300.0f);
                    listener.activity.thirdPlayerContainer.setLayoutParams(params2c);
                }
                // Second and fourth are left, so they are placed like the second-and-third case,
                // with the focus links pointing at the fourth screen.
                if (!(listener.activity.secondPlayer == null || listener.activity.fourthPlayer2 == null || listener.activity.thirdPlayer != null)) {
                    RelativeLayout.LayoutParams params2d = (RelativeLayout.LayoutParams) listener.activity.secondPlayerContainer.getLayoutParams();
                    params2d.topMargin = (int) (3.0f * listener.activity.displayMetrics.density);
                    params2d.leftMargin = (int) (listener.activity.displayMetrics.density * 300.0f);
                    listener.activity.secondPlayerContainer.setLayoutParams(params2d);
                    listener.activity.secondPlayer2.requestFocus();
                    listener.activity.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
                    listener.activity.fourthPlayer.setNextFocusUpId(R.id.second_player);
                    RelativeLayout.LayoutParams params2e = (RelativeLayout.LayoutParams) listener.activity.fourthPlayerContainer.getLayoutParams();
                    params2e.topMargin = (int) (362.0f * listener.activity.displayMetrics.density);
                    params2e.leftMargin = (int) (listener.activity.displayMetrics.density * 300.0f);
                    listener.activity.fourthPlayerContainer.setLayoutParams(params2e);
                }
                // No screen is left, so the category and channel lists reopen for the user to pick
                // a channel again.
                if (!(listener.activity.secondPlayer != null || listener.activity.thirdPlayer != null || listener.activity.fourthPlayer2 != null)) {
                    listener.activity.categoryChannelLayout.setVisibility(0);
                    listener.activity.categoryContainer.setVisibility(0);
                    listener.activity.categoryList.setFocusable(true);
                    listener.activity.channelList.setFocusable(true);
                    listener.activity.channelList.setFocusableInTouchMode(true);
                    listener.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                    listener.activity.channelList.requestFocus();
                    if (listener.activity.firstPlayer != null) {
                        listener.activity.firstPlayerContainer.setFocusable(false);
                        listener.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                        listener.activity.firstPlayer2.setFocusable(false);
                        listener.activity.firstPlayer2.setFocusableInTouchMode(false);
                    }
                    if (listener.activity.secondPlayer != null) {
                        listener.activity.secondPlayerContainer.setFocusable(false);
                        listener.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                        listener.activity.secondPlayer2.setFocusable(false);
                        listener.activity.secondPlayer2.setFocusableInTouchMode(false);
                    }
                    if (listener.activity.thirdPlayer != null) {
                        listener.activity.thirdPlayerContainer.setFocusable(false);
                        listener.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                        listener.activity.thirdPlayerView.setFocusable(false);
                        listener.activity.thirdPlayerView.setFocusableInTouchMode(false);
                    }
                    if (listener.activity.fourthPlayer2 != null) {
                        listener.activity.fourthPlayerContainer.setFocusable(false);
                        listener.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                        listener.activity.fourthPlayer.setFocusable(false);
                        listener.activity.fourthPlayer.setFocusableInTouchMode(false);
                    }
                }
            } else {
                m3u_multiscreen.updatePlayerLayouts(listener.activity);
            }
        } else if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.play_ms, (String) listener.items.get(position)) || CodeModeTable.isM3uResourceEqual(listener.activity, R.string.pause_ms, (String) listener.items.get(position))) {
            // Toggles play and pause of the first screen.
            ScreenPlayer firstPlayer = listener.activity.firstPlayer;
            if (firstPlayer != null) {
                firstPlayer.setPlaying(!firstPlayer.isPlaying());
            }
        } else if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.full_screen_ms, (String) listener.items.get(position))) {
            // Full screen keeps only the first screen. The other three screens and the category
            // and extra panels are set to GONE. The other players are reset but not released or
            // cleared, so their fields stay non-null.
            listener.activity.highlightPending = true;
            listener.activity.secondPlayerContainer.setVisibility(8);
            listener.activity.thirdPlayerContainer.setVisibility(8);
            listener.activity.fourthPlayerContainer.setVisibility(8);
            listener.activity.secondPlayer2.setVisibility(8);
            listener.activity.thirdPlayerView.setVisibility(8);
            listener.activity.fourthPlayer.setVisibility(8);
            listener.activity.categoryContainer.setVisibility(8);
            listener.activity.extraControls.setVisibility(8);
            if (listener.activity.secondPlayer != null) {
                listener.activity.secondPlayer.reset();
            }
            if (listener.activity.thirdPlayer != null) {
                listener.activity.thirdPlayer.reset();
            }
            if (listener.activity.fourthPlayer2 != null) {
                listener.activity.fourthPlayer2.reset();
            }
            // Removing the background and padding drops the frame around the first screen so the
            // video reaches the edges.
            listener.activity.firstPlayer2.setBackground(null);
            listener.activity.firstPlayer2.setPadding(0, 0, 0, 0);
            // -1 is MATCH_PARENT. Both the view and its container fill the parent, and every
            // margin is 0 because 0 dp times any density is 0.
            FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams) listener.activity.firstPlayer2.getLayoutParams();
            params8.width = -1;
            params8.height = -1;
            params8.leftMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            params8.topMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            params8.rightMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            params8.bottomMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            listener.activity.firstPlayer2.setLayoutParams(params8);
            listener.activity.firstPlayer2.setFocusable(true);
            RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams) listener.activity.firstPlayerContainer.getLayoutParams();
            params9.width = -1;
            params9.height = -1;
            params9.leftMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            params9.topMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            params9.rightMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            params9.bottomMargin = (int) (listener.activity.displayMetrics.density * 0.0f);
            listener.activity.firstPlayerContainer.setLayoutParams(params9);
            listener.activity.firstPlayerContainer.setFocusable(true);
        } else if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.enlarge_screen, (String) listener.items.get(position))) {
            // flagE decides which of the two activity layout methods enlarges the screens. The
            // reduce branch below makes the same choice.
            if (AppConfig.flagE) {
                listener.activity.applyPlayerLayout();
            } else {
                listener.activity.layoutPlayers2();
            }
            StringBuilder labelBuilder = new StringBuilder()
                    .append(listener.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            // The same "enlarge " label is built twice, once for lastFocusLabelAlt and once for
            // lastError.
            listener.activity.lastFocusLabelAlt = CodeModeTable.appendM3uResource(listener.activity, R.string.first_only, labelBuilder);
            StringBuilder builder = new StringBuilder()
                    .append(listener.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            listener.activity.lastError = CodeModeTable.appendM3uResource(listener.activity, R.string.first_only, builder);
        } else if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.reduce_screen, (String) listener.items.get(position))) {
            if (AppConfig.flagE) {
                listener.activity.layoutPlayers6();
            } else {
                listener.activity.layoutPlayers4();
            }
            listener.activity.lastFocusLabelAlt = null;
            StringBuilder labelBuilder = new StringBuilder()
                    .append(listener.activity.getResources().getString(R.string.reduce_screen)).append(" ");
            listener.activity.lastFocusLabelAlt = CodeModeTable.appendM3uResource(listener.activity, R.string.first_only, labelBuilder);
            StringBuilder builder = new StringBuilder()
                    .append(listener.activity.getResources().getString(R.string.reduce_screen)).append(" ");
            listener.activity.lastError = CodeModeTable.appendM3uResource(listener.activity, R.string.first_only, builder);
        } else if (CodeModeTable.isM3uResourceEqual(listener.activity, R.string.retry, (String) listener.items.get(position))) {
            // Retry acts only when a first-screen channel was recorded. Its streamId builds the
            // playlist path passed to setM3uResourceText.
            if (listener.activity.firstCallback != null) {
                CodeModeTable.setM3uResourceText(listener.activity, R.string.change_channel_first, listener.activity, m3u_multiscreen.buildPlaylistPath(listener.activity, listener.activity.firstCallback.streamId));
            }
        }
        ((Dialog) this.dialog).dismiss();
    }
}
