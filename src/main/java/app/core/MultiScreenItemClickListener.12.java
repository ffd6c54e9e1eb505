package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

/**
 * Handles taps on the fourth screen's option menu; both fields are typed Object and are cast when
 * a tap arrives, so they must hold a PopupMenuClickListener and a Dialog or the cast throws
 * ClassCastException.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Cast to PopupMenuClickListener on every tap; its items list and activity supply the tapped
     * label and the screen state.
     */
    public final Object holder;

    /**
     * Cast to Dialog and dismissed once per handled tap.
     */
    public final Object dialog;

    // Handles a click on an entry of the fourth screen's option menu, then closes the menu dialog.
    private void onFourthScreenOptionClick(int i) {
        // These casts run on every tap, so a holder or dialog of the wrong type fails here before
        // any screen state changes.
        PopupMenuClickListener holder = (PopupMenuClickListener) this.holder;
        Dialog dialog = (Dialog) this.dialog;
        // The index must be valid for holder.items; each branch below reads the same entry again,
        // so the order of the label checks alone decides which action runs.
        String item = (String) holder.items.get(i);
        if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.add_screen_ms, item)) {
            // lastError is assigned before the four-screen limit is checked, so it changes even
            // when the toast below refuses the add.
            holder.activity.lastError = CodeModeTable.appendM3uResource(holder.activity, R.string.fourth_s, new StringBuilder().append(holder.activity.getResources().getString(R.string.add_screen_ms)).append(" "));
            // All four players non-null means every slot is taken; nothing is opened and the user
            // is asked to remove a screen first.
            if (holder.activity.firstPlayer != null && holder.activity.secondPlayer != null && holder.activity.thirdPlayer != null && holder.activity.fourthPlayer2 != null){
                Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
            }
            else {
                // Shows the category and channel lists and moves focus to the channel list, so the
                // next channel picked goes to a new screen.
                holder.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                holder.activity.categoryContainer.setVisibility(View.VISIBLE);
                holder.activity.categoryList.setFocusable(true);
                holder.activity.channelList.setFocusable(true);
                holder.activity.channelList.setFocusableInTouchMode(true);
                holder.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                holder.activity.channelList.requestFocus();
                // Each live screen's container and player view is made unfocusable, so D-pad focus
                // stays in the lists and does not jump back to a video while a channel is picked.
                if (holder.activity.firstPlayer != null){
                    holder.activity.firstPlayerContainer.setFocusable(false);
                    holder.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.firstPlayer2.setFocusable(false);
                    holder.activity.firstPlayer2.setFocusableInTouchMode(false);
                }
                if (holder.activity.secondPlayer != null){
                    holder.activity.secondPlayerContainer.setFocusable(false);
                    holder.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.secondPlayer2.setFocusable(false);
                    holder.activity.secondPlayer2.setFocusableInTouchMode(false);
                }
                if (holder.activity.thirdPlayer != null){
                    holder.activity.thirdPlayerContainer.setFocusable(false);
                    holder.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.thirdPlayerView.setFocusable(false);
                    holder.activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (holder.activity.fourthPlayer2 != null){
                    holder.activity.fourthPlayerContainer.setFocusable(false);
                    holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.fourthPlayer.setFocusable(false);
                    holder.activity.fourthPlayer.setFocusableInTouchMode(false);
                }
            }
            // This branch dismisses here and returns, so the dismiss at the end of the method runs
            // only for the other labels.
            dialog.dismiss();
        }
        else {
            String item2 = (String) holder.items.get(i);
            if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.change_channel, item2)){
                // Unlike add, change channel does not check the four-screen limit, because it
                // replaces this screen's channel instead of adding a screen.
                holder.activity.lastError = CodeModeTable.appendM3uResource(holder.activity, R.string.fourth_space, new StringBuilder().append(holder.activity.getResources().getString(R.string.change_channel)));
                holder.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                holder.activity.categoryContainer.setVisibility(View.VISIBLE);
                holder.activity.categoryList.setFocusable(true);
                holder.activity.channelList.setFocusable(true);
                holder.activity.channelList.setFocusableInTouchMode(true);
                holder.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                holder.activity.channelList.requestFocus();
                // The same focus lockout as in the add branch, so the channel list keeps D-pad
                // focus.
                if (holder.activity.firstPlayer != null){
                    holder.activity.firstPlayerContainer.setFocusable(false);
                    holder.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.firstPlayer2.setFocusable(false);
                    holder.activity.firstPlayer2.setFocusableInTouchMode(false);
                }
                if (holder.activity.secondPlayer != null){
                    holder.activity.secondPlayerContainer.setFocusable(false);
                    holder.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.secondPlayer2.setFocusable(false);
                    holder.activity.secondPlayer2.setFocusableInTouchMode(false);
                }
                if (holder.activity.thirdPlayer != null){
                    holder.activity.thirdPlayerContainer.setFocusable(false);
                    holder.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.thirdPlayerView.setFocusable(false);
                    holder.activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (holder.activity.fourthPlayer2 != null){
                    holder.activity.fourthPlayerContainer.setFocusable(false);
                    holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                    holder.activity.fourthPlayer.setFocusable(false);
                    holder.activity.fourthPlayer.setFocusableInTouchMode(false);
                }
            }
            else {
                String item3 = (String) holder.items.get(i);
                if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.full_screen_ms, item3)){
                    // Flag set on the activity before the fourth screen takes over the whole view.
                    holder.activity.highlightPending = true;
                    holder.activity.secondPlayerContainer.setVisibility(View.GONE);
                    holder.activity.thirdPlayerContainer.setVisibility(View.GONE);
                    holder.activity.fourthPlayerContainer.setVisibility(View.VISIBLE);
                    holder.activity.firstPlayerContainer.setVisibility(View.GONE);
                    holder.activity.firstPlayer2.setVisibility(View.GONE);
                    holder.activity.secondPlayer2.setVisibility(View.GONE);
                    holder.activity.thirdPlayerView.setVisibility(View.GONE);
                    holder.activity.fourthPlayer.setVisibility(View.VISIBLE);
                    holder.activity.categoryContainer.setVisibility(View.GONE);
                    holder.activity.categoryListLayout.setVisibility(View.GONE);
                    // The other players are stopped but not released or set to null, so their null
                    // checks elsewhere still treat them as present.
                    if (holder.activity.firstPlayer != null){
                        holder.activity.firstPlayer.stop();
                    }
                    if (holder.activity.secondPlayer != null){
                        holder.activity.secondPlayer.stop();
                    }
                    if (holder.activity.thirdPlayer != null){
                        holder.activity.thirdPlayer.stop();
                    }
                    // The cast requires the fourth player view to sit in a FrameLayout, and the
                    // one below requires its container to sit in a RelativeLayout; any other
                    // parent throws ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.activity.fourthPlayer.getLayoutParams();
                    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    float f = holder.activity.displayMetrics.density;
                    // Margins are 0 dp times density, so 0 px at any density; the view fills its
                    // parent with no inset.
                    layoutParams.leftMargin = (int) (0.0f * f);
                    layoutParams.topMargin = (int) (0.0f * f);
                    layoutParams.rightMargin = (int) (0.0f * f);
                    layoutParams.bottomMargin = (int) (0.0f * f);
                    holder.activity.fourthPlayer.setLayoutParams(layoutParams);
                    holder.activity.fourthPlayer.setFocusable(true);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.activity.fourthPlayerContainer.getLayoutParams();
                    layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    float f2 = holder.activity.displayMetrics.density;
                    layoutParams2.leftMargin = (int) (0.0f * f2);
                    layoutParams2.topMargin = (int) (0.0f * f2);
                    layoutParams2.rightMargin = (int) (0.0f * f2);
                    layoutParams2.bottomMargin = (int) (0.0f * f2);
                    holder.activity.fourthPlayerContainer.setLayoutParams(layoutParams2);
                    // Background and padding are cleared so no frame or highlight border shows
                    // around the full-screen video.
                    holder.activity.fourthPlayer.setBackground(null);
                    holder.activity.fourthPlayer.setPadding(0,0,0,0);
                }
                else {
                    String item4 = (String) holder.items.get(i);
                    // Pause and play both toggle the paused state of fourthPlayer2, so either
                    // label flips it whatever its current state; with no player the tap only
                    // closes the dialog.
                    if (!CodeModeTable.isM3uResourceEqual(holder.activity, R.string.pause_ms, item4)) {
                        String item5 = (String) holder.items.get(i);
                        if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.play_ms, item5)){
                            if (holder.activity.fourthPlayer2 != null){
                                holder.activity.fourthPlayer2.setPaused(!holder.activity.fourthPlayer2.isPaused());
                            }
                        }
                        else {
                            String item6 = (String) holder.items.get(i);
                            if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.remove_screen, item6)) {
                                // The fourth screen's channel source and its stored label are
                                // dropped first, so a later retry on this screen does nothing.
                                holder.activity.extraChannelSource = null;
                                holder.activity.lastError = null;
                                // With AppConfig.flagE, m3u_multiscreen.resetScreenLayout lays out
                                // the remaining screens; otherwise the fourth player is released
                                // and the rest are placed by hand below.
                                if (AppConfig.flagE) {
                                    m3u_multiscreen.resetScreenLayout(holder.activity);
                                } else {
                                    // After release the reference is set to null, so the layout
                                    // checks below count only the first three screens.
                                    if (holder.activity.fourthPlayer2 != null){
                                        holder.activity.fourthPlayer2.release();
                                        holder.activity.fourthPlayer2 = null;
                                        holder.activity.fourthPlayerContainer.setFocusable(false);
                                        holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                        holder.activity.fourthPlayerContainer.setVisibility(View.GONE);
                                        holder.activity.fourthPlayer.setFocusable(false);
                                        holder.activity.fourthPlayer.setFocusableInTouchMode(false);
                                        holder.activity.fourthPlayer.setVisibility(View.GONE);
                                    }
                                    // The checks below cover each mix of the remaining three
                                    // players, and a given mix meets only one distinct layout.
                                    if (holder.activity.thirdPlayer != null && holder.activity.secondPlayer == null && holder.activity.firstPlayer == null){
                                        RelativeLayout.LayoutParams thirdPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                        // Offsets are dp scaled by displayMetrics.density and
                                        // truncated to int; at density 2.0, 180 dp gives 360 px
                                        // and 330 dp gives 660 px.
                                        thirdPlayerContainerLayoutParams.topMargin = (int) (180.0f * holder.activity.displayMetrics.density);
                                        thirdPlayerContainerLayoutParams.leftMargin = (int) (330.0f * holder.activity.displayMetrics.density);
                                        holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerLayoutParams);
                                        holder.activity.thirdPlayerView.requestFocus();
                                    }
                                    // With the first two screens left, both are placed at 180 dp
                                    // from the top, 2 dp and 640 dp from the left, side by side.
                                    if (holder.activity.thirdPlayer == null && holder.activity.firstPlayer != null && holder.activity.secondPlayer != null){
                                        RelativeLayout.LayoutParams firstPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                        firstPlayerContainerLayoutParams.topMargin = (int) (180.0f * holder.activity.displayMetrics.density);
                                        firstPlayerContainerLayoutParams.leftMargin = (int) (2f * holder.activity.displayMetrics.density);
                                        holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerLayoutParams);
                                        holder.activity.firstPlayer2.requestFocus();
                                        RelativeLayout.LayoutParams secondPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                        secondPlayerContainerLayoutParams.topMargin = (int) (180.0f * holder.activity.displayMetrics.density);
                                        secondPlayerContainerLayoutParams.leftMargin = (int) (640.0f * holder.activity.displayMetrics.density);
                                        holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerLayoutParams);
                                    }
                                    // With two screens left, one sits at 3 dp from the top and the
                                    // third player below it at 362 dp, both 300 dp from the left,
                                    // and up and down focus links join the two.
                                    if (holder.activity.firstPlayer != null && holder.activity.thirdPlayer != null && holder.activity.secondPlayer == null){
                                        RelativeLayout.LayoutParams firstPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                        firstPlayerContainerLayoutParams.topMargin = (int) (3.0f * holder.activity.displayMetrics.density);
                                        firstPlayerContainerLayoutParams.leftMargin = (int) (300.0f * holder.activity.displayMetrics.density);
                                        holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerLayoutParams);
                                        holder.activity.firstPlayer2.requestFocus();
                                        holder.activity.firstPlayer2.setNextFocusDownId(R.id.third_player);
                                        holder.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                                        RelativeLayout.LayoutParams thirdPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                        thirdPlayerContainerLayoutParams.topMargin = (int) (362.0f * holder.activity.displayMetrics.density);
                                        thirdPlayerContainerLayoutParams.leftMargin = (int) (300.0f * holder.activity.displayMetrics.density);
                                        holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerLayoutParams);
                                    }
                                    if (holder.activity.secondPlayer != null && holder.activity.thirdPlayer != null && holder.activity.firstPlayer == null){
                                        RelativeLayout.LayoutParams secondPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                        secondPlayerContainerLayoutParams.topMargin = (int) (3.0f * holder.activity.displayMetrics.density);
                                        secondPlayerContainerLayoutParams.leftMargin = (int) (300.0f * holder.activity.displayMetrics.density);
                                        holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerLayoutParams);
                                        holder.activity.secondPlayer2.requestFocus();
                                        holder.activity.secondPlayer2.setNextFocusDownId(R.id.third_player);
                                        holder.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                                        RelativeLayout.LayoutParams thirdPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                        thirdPlayerContainerLayoutParams.topMargin = (int) (362.0f * holder.activity.displayMetrics.density);
                                        thirdPlayerContainerLayoutParams.leftMargin = (int) (300.0f * holder.activity.displayMetrics.density);
                                        holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerLayoutParams);
                                    }
                                    if (holder.activity.firstPlayer == null && holder.activity.secondPlayer == null && holder.activity.thirdPlayer != null){
                                        RelativeLayout.LayoutParams thirdPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                        thirdPlayerContainerLayoutParams.topMargin = (int) (180.0f * holder.activity.displayMetrics.density);
                                        thirdPlayerContainerLayoutParams.leftMargin = (int) (330.0f * holder.activity.displayMetrics.density);
                                        holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerLayoutParams);
                                        holder.activity.thirdPlayerView.requestFocus();
                                    }
                                    if (holder.activity.firstPlayer == null && holder.activity.secondPlayer != null && holder.activity.thirdPlayer == null){
                                        RelativeLayout.LayoutParams secondPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                        secondPlayerContainerLayoutParams.topMargin = (int) (180.0f * holder.activity.displayMetrics.density);
                                        secondPlayerContainerLayoutParams.leftMargin = (int) (330.0f * holder.activity.displayMetrics.density);
                                        holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerLayoutParams);
                                        holder.activity.secondPlayer2.requestFocus();
                                    }
                                    if (holder.activity.firstPlayer != null && holder.activity.secondPlayer == null && holder.activity.thirdPlayer == null){
                                        RelativeLayout.LayoutParams firstPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                        firstPlayerContainerLayoutParams.topMargin = (int) (180.0f * holder.activity.displayMetrics.density);
                                        firstPlayerContainerLayoutParams.leftMargin = (int) (330.0f * holder.activity.displayMetrics.density);
                                        holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerLayoutParams);
                                        holder.activity.firstPlayer2.requestFocus();
                                    }
                                    // With three screens left, two sit in the top row at 2 dp and
                                    // 640 dp from the left and the third player below at 362 dp;
                                    // focus goes to the third player, with up moving to the first.
                                    if (holder.activity.firstPlayer != null && holder.activity.secondPlayer != null && holder.activity.thirdPlayer != null){
                                        RelativeLayout.LayoutParams firstPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                        firstPlayerContainerLayoutParams.topMargin = (int) (3.0f * holder.activity.displayMetrics.density);
                                        firstPlayerContainerLayoutParams.leftMargin = (int) (2.0f * holder.activity.displayMetrics.density);
                                        holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerLayoutParams);
                                        RelativeLayout.LayoutParams secondPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                        secondPlayerContainerLayoutParams.topMargin = (int) (3.0f * holder.activity.displayMetrics.density);
                                        secondPlayerContainerLayoutParams.leftMargin = (int) (640.0f * holder.activity.displayMetrics.density);
                                        holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerLayoutParams);
                                        holder.activity.secondPlayer2.setNextFocusDownId(R.id.third_player);
                                        RelativeLayout.LayoutParams thirdPlayerContainerLayoutParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                        thirdPlayerContainerLayoutParams.topMargin = (int) (362.0f * holder.activity.displayMetrics.density);
                                        thirdPlayerContainerLayoutParams.leftMargin = (int) (300.0f * holder.activity.displayMetrics.density);
                                        holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerLayoutParams);
                                        holder.activity.thirdPlayerView.requestFocus();
                                        holder.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                                    }
                                    // With no screens left, the category and channel lists are
                                    // shown so a new channel can be picked.
                                    if (holder.activity.firstPlayer == null && holder.activity.secondPlayer == null && holder.activity.thirdPlayer == null){
                                        holder.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                                        holder.activity.categoryContainer.setVisibility(View.VISIBLE);
                                        holder.activity.categoryList.setFocusable(true);
                                        holder.activity.channelList.setFocusable(true);
                                        holder.activity.channelList.setFocusableInTouchMode(true);
                                        holder.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                                        holder.activity.channelList.requestFocus();
                                        if (holder.activity.firstPlayer != null){
                                            holder.activity.firstPlayerContainer.setFocusable(false);
                                            holder.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                            holder.activity.firstPlayer2.setFocusable(false);
                                            holder.activity.firstPlayer2.setFocusableInTouchMode(false);
                                        }
                                        if (holder.activity.secondPlayer != null){
                                            holder.activity.secondPlayerContainer.setFocusable(false);
                                            holder.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                            holder.activity.secondPlayer2.setFocusable(false);
                                            holder.activity.secondPlayer2.setFocusableInTouchMode(false);
                                        }
                                        if (holder.activity.thirdPlayer != null){
                                            holder.activity.thirdPlayerContainer.setFocusable(false);
                                            holder.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                            holder.activity.thirdPlayerView.setFocusable(false);
                                            holder.activity.thirdPlayerView.setFocusableInTouchMode(false);
                                        }
                                        if (holder.activity.fourthPlayer2 != null){
                                            holder.activity.fourthPlayerContainer.setFocusable(false);
                                            holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                            holder.activity.fourthPlayer.setFocusable(false);
                                            holder.activity.fourthPlayer.setFocusableInTouchMode(false);
                                        }
                                    }
                                }
                            }
                            else {
                                String item7 = (String) holder.items.get(i);
                                if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.enlarge_screen, item7)){
                                    // AppConfig.flagE picks which activity routine resizes the
                                    // screens, and the label is stored only after the resize.
                                    if (AppConfig.flagE){
                                        holder.activity.updatePlayerLayout();
                                    }
                                    else {
                                        holder.activity.arrangePlayers();
                                    }
                                    // lastFocusLabelAlt and lastError get the same value, built
                                    // from the fourth_only resource and the enlarge label plus a
                                    // trailing space.
                                    holder.activity.lastFocusLabelAlt = CodeModeTable.appendM3uResource(holder.activity, R.string.fourth_only, new StringBuilder().append(holder.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                                    holder.activity.lastError = CodeModeTable.appendM3uResource(holder.activity, R.string.fourth_only, new StringBuilder().append(holder.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                                }
                                else {
                                    String item8 = (String) holder.items.get(i);
                                    if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.reduce_screen, item8)){
                                        // Cleared before the resize, so reducePlayerLayout or
                                        // reducePlayers runs with no stored label; it is set again
                                        // right after.
                                        holder.activity.lastFocusLabelAlt = null;
                                        if (AppConfig.flagE){
                                            holder.activity.reducePlayerLayout();
                                        }
                                        else {
                                            holder.activity.reducePlayers();
                                        }
                                        holder.activity.lastFocusLabelAlt = CodeModeTable.appendM3uResource(holder.activity, R.string.fourth_only, new StringBuilder().append(holder.activity.getResources().getString(R.string.reduce_screen)).append(" "));
                                        holder.activity.lastError = CodeModeTable.appendM3uResource(holder.activity, R.string.fourth_only, new StringBuilder().append(holder.activity.getResources().getString(R.string.reduce_screen)).append(" "));
                                    }
                                    else {
                                        String item9 = (String) holder.items.get(i);
                                        if (CodeModeTable.isM3uResourceEqual(holder.activity, R.string.retry, item9)){
                                            // Retry needs a stored channel source; after remove
                                            // screen it is null, so the tap only closes the
                                            // dialog.
                                            if (holder.activity.extraChannelSource != null){
                                                Log.e("condition", "Fourth Condition");
                                                // The playlist path is rebuilt from the stored
                                                // source's url and passed with the
                                                // change_channel_fourth resource to
                                                // CodeModeTable.setM3uResourceText.
                                                CodeModeTable.setM3uResourceText(holder.activity, R.string.change_channel_fourth, holder.activity, m3u_multiscreen.buildPlaylistPath(holder.activity, holder.activity.extraChannelSource.url));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if (holder.activity.fourthPlayer2 != null){
                            holder.activity.fourthPlayer2.setPaused(!holder.activity.fourthPlayer2.isPaused());
                        }
                    }
                }
            }
            // Runs for every label but add screen, including labels that match no branch, so the
            // menu always closes after a tap.
            dialog.dismiss();
        }
    }
}
