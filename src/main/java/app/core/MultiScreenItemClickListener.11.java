package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

// Click handling for the multi-screen popup menu: adds, removes, resizes, retries, pauses and
// plays the player screens.
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * holder must be a PopupMenuClickListener and dialog a Dialog. Both are cast on every click,
     * so any other type throws ClassCastException.
     */
    public final Object holder;
    public final Object dialog;

    // Menu actions for the third screen.
    private void handleItemClick2(int pos) {
        PopupMenuClickListener lis = (PopupMenuClickListener) holder;
        // pos must be a valid index into lis.items and the entry must be a String, or the lookup
        // or the cast throws.
        String item2 = ((String) lis.items.get(pos));

        if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.add_screen_ms, item2)) {
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.add_screen_ms)).append(" ");
            // The pending action label is kept in lastError. The add text gets a space before the
            // third-screen resource.
            lis.activity.lastError = ResourceUtils.appendM3uResource(lis.activity, R.string.third_s, builder);
            // Add is refused only when all four players exist. If any one of them is null, the
            // picker opens.
            if (lis.activity.firstPlayer != null && lis.activity.secondPlayer != null && lis.activity.thirdPlayer != null && lis.activity.fourthPlayer2 != null) {
                Toast.makeText(lis.activity, lis.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
            } else {
                // The picker is shown and the channel list takes focus, while every existing
                // player view is made unfocusable. This keeps D-pad moves in the lists instead of
                // jumping to a video.
                lis.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                lis.activity.categoryContainer.setVisibility(View.VISIBLE);
                lis.activity.categoryList.setFocusable(true);
                lis.activity.channelList.setFocusable(true);
                lis.activity.channelList.setFocusableInTouchMode(true);
                lis.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                lis.activity.channelList.requestFocus();
                if (lis.activity.firstPlayer != null) {
                    lis.activity.firstPlayerContainer.setFocusable(false);
                    lis.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    lis.activity.firstPlayer2.setFocusable(false);
                    lis.activity.firstPlayer2.setFocusableInTouchMode(false);
                }
                if (lis.activity.secondPlayer != null) {
                    lis.activity.secondPlayerContainer.setFocusable(false);
                    lis.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                    lis.activity.secondPlayer2.setFocusable(false);
                    lis.activity.secondPlayer2.setFocusableInTouchMode(false);
                }
                if (lis.activity.thirdPlayer != null) {
                    lis.activity.thirdPlayerContainer.setFocusable(false);
                    lis.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                    lis.activity.thirdPlayerView.setFocusable(false);
                    lis.activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (lis.activity.fourthPlayer2 != null) {
                    lis.activity.fourthPlayerContainer.setFocusable(false);
                    lis.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                    lis.activity.fourthPlayer.setFocusable(false);
                    lis.activity.fourthPlayer.setFocusableInTouchMode(false);
                }
            }
        } else if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.remove_screen, ((String) lis.items.get(pos)))) {
            // Clearing the source here makes a later Retry on this screen do nothing, since the
            // Retry branch acts only when rightChannelSource is non-null.
            lis.activity.rightChannelSource = null;
            lis.activity.lastError = null;
            // With the alternate layout the whole removal is delegated. Everything in the else
            // branch applies only to the default layout.
            if (AppState.useAltLayout) {
                m3u_multiscreen.removeThirdPlayer(lis.activity);
            } else {
                // The player is released before the field is nulled. Its view and container are
                // hidden and made unfocusable so focus cannot land on the empty slot.
                if (lis.activity.thirdPlayer != null) {
                    lis.activity.thirdPlayer.release();
                    lis.activity.thirdPlayer = null;
                    lis.activity.thirdPlayerContainer.setFocusable(false);
                    lis.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                    lis.activity.thirdPlayerContainer.setVisibility(View.GONE);
                    lis.activity.thirdPlayerView.setFocusable(false);
                    lis.activity.thirdPlayerView.setFocusableInTouchMode(false);
                    lis.activity.thirdPlayerView.setVisibility(View.GONE);
                }
                // The remaining screens are repositioned according to which of first, second and
                // fourth still exist. Margins are dp values scaled by displayMetrics.density and
                // truncated by the int cast: at density 2.0, 640 becomes 1280 px, and at 1.5, 3
                // becomes 4 (from 4.5).
                RelativeLayout.LayoutParams params = null;
                // Three screens remain: first and second share the top row and fourth sits beneath
                // them at 300 dp. D-pad focus goes down from both top screens to fourth, and from
                // fourth back up, left and right to them.
                if (lis.activity.firstPlayer != null && lis.activity.secondPlayer != null && lis.activity.fourthPlayer2 != null) {
                    lis.activity.secondPlayer2.requestFocus();
                    lis.activity.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
                    lis.activity.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
                    params = (RelativeLayout.LayoutParams) lis.activity.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (3f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (2f * lis.activity.displayMetrics.density);
                    lis.activity.firstPlayerContainer.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) lis.activity.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (3f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (640f * lis.activity.displayMetrics.density);
                    lis.activity.secondPlayerContainer.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) lis.activity.fourthPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (362f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (300f * lis.activity.displayMetrics.density);
                    lis.activity.fourthPlayerContainer.setLayoutParams(params);
                    lis.activity.fourthPlayer.setNextFocusUpId(R.id.first_player);
                    lis.activity.fourthPlayer.setNextFocusLeftId(R.id.first_player);
                    lis.activity.fourthPlayer.setNextFocusRightId(R.id.second_player);
                }
                // Only the fourth screen remains, so it is moved to 180/330 dp and takes focus.
                if (lis.activity.fourthPlayer2 != null && lis.activity.secondPlayer == null && lis.activity.firstPlayer == null) {
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lis.activity.fourthPlayerContainer.getLayoutParams();
                    params2.topMargin = (int) (180f * lis.activity.displayMetrics.density);
                    params2.leftMargin = (int) (330f * lis.activity.displayMetrics.density);
                    lis.activity.fourthPlayerContainer.setLayoutParams(params2);
                    lis.activity.fourthPlayer.requestFocus();
                }
                // First and second remain, so both move to the 180 dp row, side by side at 2 and
                // 640 dp from the left.
                if (lis.activity.fourthPlayer2 == null && lis.activity.firstPlayer != null && lis.activity.secondPlayer != null) {
                    params = (RelativeLayout.LayoutParams) lis.activity.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (180f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (2f * lis.activity.displayMetrics.density);
                    lis.activity.firstPlayerContainer.setLayoutParams(params);
                    lis.activity.firstPlayer2.requestFocus();
                    params = (RelativeLayout.LayoutParams) lis.activity.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (180f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (640f * lis.activity.displayMetrics.density);
                    lis.activity.secondPlayerContainer.setLayoutParams(params);
                }
                // Second and fourth remain, so they are stacked in one column at 300 dp. Second is
                // on top and takes focus, with D-pad down and up linking the two.
                if (lis.activity.firstPlayer == null && lis.activity.secondPlayer != null && lis.activity.fourthPlayer2 != null) {
                    params = (RelativeLayout.LayoutParams) lis.activity.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (3f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (300f * lis.activity.displayMetrics.density);
                    lis.activity.secondPlayerContainer.setLayoutParams(params);
                    lis.activity.secondPlayer2.requestFocus();
                    lis.activity.secondPlayer2.setNextFocusDownId(R.id.fourth_player);
                    lis.activity.fourthPlayer.setNextFocusUpId(R.id.second_player);
                    params = (RelativeLayout.LayoutParams) lis.activity.fourthPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (362f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (300f * lis.activity.displayMetrics.density);
                    lis.activity.fourthPlayerContainer.setLayoutParams(params);
                }
                // Same column arrangement as the second-and-fourth case, with first in place of
                // second.
                if (lis.activity.firstPlayer != null && lis.activity.fourthPlayer2 != null && lis.activity.secondPlayer == null) {
                    params = (RelativeLayout.LayoutParams) lis.activity.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (3f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (300f * lis.activity.displayMetrics.density);
                    lis.activity.firstPlayerContainer.setLayoutParams(params);
                    lis.activity.firstPlayer2.requestFocus();
                    lis.activity.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
                    lis.activity.fourthPlayer.setNextFocusUpId(R.id.first_player);
                    params = (RelativeLayout.LayoutParams) lis.activity.fourthPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (362f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (300f * lis.activity.displayMetrics.density);
                    lis.activity.fourthPlayerContainer.setLayoutParams(params);
                }
                if (lis.activity.firstPlayer == null && lis.activity.secondPlayer == null && lis.activity.fourthPlayer2 != null) {
                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) lis.activity.fourthPlayerContainer.getLayoutParams();
                    params3.topMargin = (int) (180f * lis.activity.displayMetrics.density);
                    params3.leftMargin = (int) (330f * lis.activity.displayMetrics.density);
                    lis.activity.fourthPlayerContainer.setLayoutParams(params3);
                    lis.activity.fourthPlayer.requestFocus();
                }
                // Second alone is moved to 180/330 dp and focused.
                if (lis.activity.firstPlayer == null && lis.activity.secondPlayer != null && lis.activity.fourthPlayer2 == null) {
                    params = (RelativeLayout.LayoutParams) lis.activity.secondPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (180f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (330f * lis.activity.displayMetrics.density);
                    lis.activity.secondPlayerContainer.setLayoutParams(params);
                    lis.activity.secondPlayer2.requestFocus();
                }
                // First alone is placed the same way as second alone.
                if (lis.activity.secondPlayer == null && lis.activity.firstPlayer != null && lis.activity.fourthPlayer2 == null) {
                    params = (RelativeLayout.LayoutParams) lis.activity.firstPlayerContainer.getLayoutParams();
                    params.topMargin = (int) (180f * lis.activity.displayMetrics.density);
                    params.leftMargin = (int) (330f * lis.activity.displayMetrics.density);
                    lis.activity.firstPlayerContainer.setLayoutParams(params);
                    lis.activity.firstPlayer2.requestFocus();
                }
                // No screens remain, so the channel picker is opened as for Add.
                if (lis.activity.firstPlayer == null && lis.activity.secondPlayer == null && lis.activity.fourthPlayer2 == null) {
                    lis.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                    lis.activity.categoryContainer.setVisibility(View.VISIBLE);
                    lis.activity.categoryList.setFocusable(true);
                    lis.activity.channelList.setFocusable(true);
                    lis.activity.channelList.setFocusableInTouchMode(true);
                    lis.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                    lis.activity.channelList.requestFocus();
                    if (lis.activity.firstPlayer != null) {
                        lis.activity.firstPlayerContainer.setFocusable(false);
                        lis.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                        lis.activity.firstPlayer2.setFocusable(false);
                        lis.activity.firstPlayer2.setFocusableInTouchMode(false);
                    }
                    if (lis.activity.secondPlayer != null) {
                        lis.activity.secondPlayerContainer.setFocusable(false);
                        lis.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                        lis.activity.secondPlayer2.setFocusable(false);
                        lis.activity.secondPlayer2.setFocusableInTouchMode(false);
                    }
                    if (lis.activity.thirdPlayer != null) {
                        lis.activity.thirdPlayerContainer.setFocusable(false);
                        lis.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                        lis.activity.thirdPlayerView.setFocusable(false);
                        lis.activity.thirdPlayerView.setFocusableInTouchMode(false);
                    }
                    if (lis.activity.fourthPlayer2 != null) {
                        lis.activity.fourthPlayerContainer.setFocusable(false);
                        lis.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                        lis.activity.fourthPlayer.setFocusable(false);
                        lis.activity.fourthPlayer.setFocusableInTouchMode(false);
                    }
                }
            }
        } else if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.full_screen_ms, ((String) lis.items.get(pos)))) {
            // The other players are only stopped, not released or nulled, so later branches still
            // count them as present. For instance, Add keeps refusing while all four exist.
            lis.activity.highlightPending = true;
            lis.activity.secondPlayerContainer.setVisibility(View.GONE);
            // Only the third container and view stay visible. The category panels are hidden as
            // well.
            lis.activity.thirdPlayerContainer.setVisibility(View.VISIBLE);
            lis.activity.fourthPlayerContainer.setVisibility(View.GONE);
            lis.activity.firstPlayerContainer.setVisibility(View.GONE);
            lis.activity.firstPlayer2.setVisibility(View.GONE);
            lis.activity.secondPlayer2.setVisibility(View.GONE);
            lis.activity.thirdPlayerView.setVisibility(View.VISIBLE);
            lis.activity.fourthPlayer.setVisibility(View.GONE);
            lis.activity.categoryContainer.setVisibility(View.GONE);
            lis.activity.categoryListLayout.setVisibility(View.GONE);
            if (lis.activity.firstPlayer != null) {
                lis.activity.firstPlayer.stop();
            }
            if (lis.activity.secondPlayer != null) {
                lis.activity.secondPlayer.stop();
            }
            if (lis.activity.fourthPlayer2 != null) {
                lis.activity.fourthPlayer2.stop();
            }
            // This cast requires thirdPlayerView's parent to be a FrameLayout, and the container
            // cast below requires a RelativeLayout parent. Any other parent throws
            // ClassCastException. Zero margins (0 times density is always 0) with MATCH_PARENT
            // make the view fill its parent.
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) lis.activity.thirdPlayerView.getLayoutParams();
            layoutParams2.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.leftMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams2.topMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams2.rightMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams2.bottomMargin = (int) (0f * lis.activity.displayMetrics.density);
            lis.activity.thirdPlayerView.setLayoutParams(layoutParams2);
            // Only plain focusability is set here. Focusability in touch mode is left as it was.
            lis.activity.thirdPlayerView.setFocusable(true);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) lis.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams3.height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams3.leftMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams3.topMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams3.rightMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams3.bottomMargin = (int) (0f * lis.activity.displayMetrics.density);
            lis.activity.thirdPlayerContainer.setLayoutParams(layoutParams3);
            // Dropping the background and padding leaves nothing from the view's own decoration
            // drawn around the video.
            lis.activity.thirdPlayerView.setBackground(null);
            lis.activity.thirdPlayerView.setPadding(0, 0, 0, 0);
        } else if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.retry, ((String) lis.items.get(pos)))) {
            if (lis.activity.rightChannelSource != null) {
                Log.e("condition", "Third Condition");
                // The channel name is looked up from the stored source's URL, so it reflects the
                // source kept for this screen when its channel was chosen.
                String retryText = m3u_multiscreen.resolveChannelName(lis.activity, lis.activity.rightChannelSource.url);
                ResourceUtils.setM3uResourceText(lis.activity, R.string.change_channel_third, lis.activity, retryText);
            }
        } else if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.change_channel, ((String) lis.items.get(pos)))) {
            // Same picker as Add but without the four-screen limit. No space is appended before
            // the R.string.third_space resource.
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.change_channel));
            lis.activity.lastError = ResourceUtils.appendM3uResource(lis.activity, R.string.third_space, builder);
            lis.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
            lis.activity.categoryContainer.setVisibility(View.VISIBLE);
            lis.activity.categoryList.setFocusable(true);
            lis.activity.channelList.setFocusable(true);
            lis.activity.channelList.setFocusableInTouchMode(true);
            lis.activity.categoryList.setNextFocusRightId(R.id.chan_list);
            lis.activity.channelList.requestFocus();
            if (lis.activity.firstPlayer != null) {
                lis.activity.firstPlayerContainer.setFocusable(false);
                lis.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                lis.activity.firstPlayer2.setFocusable(false);
                lis.activity.firstPlayer2.setFocusableInTouchMode(false);
            }
            if (lis.activity.secondPlayer != null) {
                lis.activity.secondPlayerContainer.setFocusable(false);
                lis.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                lis.activity.secondPlayer2.setFocusable(false);
                lis.activity.secondPlayer2.setFocusableInTouchMode(false);
            }
            if (lis.activity.thirdPlayer != null) {
                lis.activity.thirdPlayerContainer.setFocusable(false);
                lis.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                lis.activity.thirdPlayerView.setFocusable(false);
                lis.activity.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (lis.activity.fourthPlayer2 != null) {
                lis.activity.fourthPlayerContainer.setFocusable(false);
                lis.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                lis.activity.fourthPlayer.setFocusable(false);
                lis.activity.fourthPlayer.setFocusableInTouchMode(false);
            }
        } else if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.pause_ms, ((String) lis.items.get(pos))) || ResourceUtils.isM3uResourceEqual(lis.activity, R.string.play_ms, ((String) lis.items.get(pos)))) {
            if (lis.activity.thirdPlayer != null) {
                lis.activity.thirdPlayer.setPlaying(!lis.activity.thirdPlayer.isPlaying());
            }
        } else if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.enlarge_screen, ((String) lis.items.get(pos)))) {
            // The layout routine follows AppState.useAltLayout. Afterwards the same enlarge label
            // is stored in both lastFocusLabelAlt and lastError, each built from its own builder.
            if (AppState.useAltLayout) {
                lis.activity.updateLayout();
            } else {
                lis.activity.layoutPlayers();
            }
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            lis.activity.lastFocusLabelAlt = ResourceUtils.appendM3uResource(lis.activity, R.string.third_only, builder);
            StringBuilder builder2 = new StringBuilder().append(lis.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            lis.activity.lastError = ResourceUtils.appendM3uResource(lis.activity, R.string.third_only, builder2);
        } else if (ResourceUtils.isM3uResourceEqual(lis.activity, R.string.reduce_screen, ((String) lis.items.get(pos)))) {
            // Cleared before the relayout so the reduce layout methods run with no enlarge label
            // set. It is reassigned once they return.
            lis.activity.lastFocusLabelAlt = null;
            // Like enlarge, the reduce routine follows AppState.useAltLayout, and the resulting
            // label goes into both fields.
            if (AppState.useAltLayout) {
                lis.activity.updateReducedLayout();
            } else {
                lis.activity.layoutReducedPlayers();
            }
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.reduce_screen)).append(" ");
            lis.activity.lastFocusLabelAlt = ResourceUtils.appendM3uResource(lis.activity, R.string.third_only, builder);
            StringBuilder builder2 = new StringBuilder().append(lis.activity.getResources().getString(R.string.reduce_screen)).append(" ");
            lis.activity.lastError = ResourceUtils.appendM3uResource(lis.activity, R.string.third_only, builder2);
        }
        ((Dialog) dialog).dismiss();
    }

}
