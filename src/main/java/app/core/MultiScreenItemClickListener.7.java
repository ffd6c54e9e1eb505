package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

/**
 * Handles a tap in the options dialog for the third screen. Each block compares the tapped label
 * with one string resource, acts, closes the dialog and returns. A label that matches no block
 * only closes the dialog. Both fields are typed Object and cast on use, so a holder that is not a
 * MultiscreenMenuClickListener, or a dialog that is not a Dialog, fails with ClassCastException.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    public final Object holder;
    public final Object dialog;

    private void handleItemSelection(int position) {
        // The lookups below use the holder's list, so a position outside menu.items throws
        // IndexOutOfBoundsException before any block runs.
        MultiscreenMenuClickListener menu = (MultiscreenMenuClickListener) this.holder;

        // Add a screen
        {
            String item = menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.add_screen_ms, item)) {

                // currentChannelId is set before the capacity check, so it changes even when the
                // toast below refuses the add.
                menu.activity.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.third_s, new StringBuilder().append(menu.activity.getResources().getString(R.string.add_screen_ms)).append(" "));

                // A screen can be added only while at least one of the four slots is empty. With
                // all four taken, the user is told to remove one first.
                if (menu.activity.firstChannel == null || menu.activity.secondChannel == null || menu.activity.thirdChannel == null || menu.activity.fourthChannel == null) {

                    menu.activity.leftPanel.setVisibility(View.VISIBLE);
                    menu.activity.chanListLayout.setVisibility(View.VISIBLE);

                    // Focus moves to the channel list so the D-pad picks the new channel from
                    // there.
                    menu.activity.channelList.setFocusable(true);
                    menu.activity.channelList2.setFocusable(true);
                    menu.activity.channelList2.setFocusableInTouchMode(true);
                    menu.activity.channelList.setNextFocusRightId(R.id.chan_list);
                    menu.activity.channelList2.requestFocus();

                    // Occupied players lose focusability so D-pad moves cannot leave the list for
                    // a player.
                    if (menu.activity.firstChannel != null) {
                        menu.activity.firstPlayerFrame.setFocusable(false);
                        menu.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                        menu.activity.firstPlayerView.setFocusable(false);
                        menu.activity.firstPlayerView.setFocusableInTouchMode(false);
                    }
                    if (menu.activity.secondChannel != null) {

                        menu.activity.secondPlayerFrame.setFocusable(false);
                        menu.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                        menu.activity.secondPlayerView.setFocusable(false);
                        menu.activity.secondPlayerView.setFocusableInTouchMode(false);

                    }
                    if (menu.activity.thirdChannel != null) {

                        menu.activity.thirdPlayerFrame.setFocusable(false);
                        menu.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                        menu.activity.thirdPlayerView.setFocusable(false);
                        menu.activity.thirdPlayerView.setFocusableInTouchMode(false);

                    }

                    if (menu.activity.fourthChannel != null) {

                        menu.activity.fourthPlayerFrame.setFocusable(false);
                        menu.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                        menu.activity.fourthPlayerView.setFocusable(false);
                        menu.activity.fourthPlayerView.setFocusableInTouchMode(false);

                    }
                } else {
                    Toast.makeText(menu.activity, menu.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
                }
                ((Dialog) dialog).dismiss();
                return;
            }
        }

        // Remove the third screen and rearrange the remaining ones
        {
            String item = menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.remove_screen, item)) {
                // The third slot's fragment and the pending channel id are cleared before any
                // release, in both layout modes.
                menu.activity.playerFragmentTwo = null;
                menu.activity.currentChannelId = null;
                if (AppConfig.altLayoutMode) {
                    // The alternate layout mode hands the whole removal to this call and skips the
                    // repositioning below.
                    channels_list_for_multiscreen.releaseThirdSlot(menu.activity);
                } else {
                    if (menu.activity.thirdChannel != null) {
                        // Release comes before nulling so the player is freed before its reference
                        // is dropped. When the slot is already empty, only the layout pass below
                        // runs.
                        menu.activity.thirdChannel.release();
                        menu.activity.thirdChannel = null;

                        menu.activity.thirdPlayerFrame.setFocusable(false);
                        menu.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                        menu.activity.thirdPlayerFrame.setVisibility(View.GONE);
                        menu.activity.thirdPlayerView.setFocusable(false);
                        menu.activity.thirdPlayerView.setFocusableInTouchMode(false);
                        menu.activity.thirdPlayerView.setVisibility(View.GONE);

                    }

                    // Each block below matches one combination of the remaining first, second and
                    // fourth channels and places those players. Margins are in dp and scaled by
                    // density, then truncated to int. For example, 640 dp at density 1.5 gives 960
                    // px, and 362 dp at density 1.33 gives 481 px.
                    RelativeLayout.LayoutParams params = null;

                    // With three screens left, first and second share the top row and fourth sits
                    // centred beneath them. Down from either top player leads to fourth, and
                    // fourth leads back up, left to first, and right to second.
                    if (menu.activity.firstChannel != null && menu.activity.secondChannel != null && menu.activity.fourthChannel != null) {

                        menu.activity.secondPlayerView.requestFocus();
                        menu.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
                        menu.activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                        params = (RelativeLayout.LayoutParams) menu.activity.firstPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (3.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (2.0f * menu.activity.displayMetrics.density);
                        menu.activity.firstPlayerFrame.setLayoutParams(params);

                        params = (RelativeLayout.LayoutParams) menu.activity.secondPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (3.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (640.0f * menu.activity.displayMetrics.density);
                        menu.activity.secondPlayerFrame.setLayoutParams(params);

                        params = (RelativeLayout.LayoutParams) menu.activity.fourthPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (362.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (300.0f * menu.activity.displayMetrics.density);
                        menu.activity.fourthPlayerFrame.setLayoutParams(params);

                        menu.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                        menu.activity.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
                        menu.activity.fourthPlayerView.setNextFocusRightId(R.id.second_player);
                    }

                    // A lone fourth screen is centred at 180 dp down and 330 dp across and takes
                    // focus.
                    if (menu.activity.fourthChannel != null && menu.activity.secondChannel == null && menu.activity.firstChannel == null) {
                        params = (RelativeLayout.LayoutParams) menu.activity.fourthPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (180.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (330.0f * menu.activity.displayMetrics.density);
                        menu.activity.fourthPlayerFrame.setLayoutParams(params);
                        menu.activity.fourthPlayerView.requestFocus();
                    }

                    // First and second stay side by side but drop to 180 dp, the vertical middle,
                    // with focus on first.
                    if (menu.activity.fourthChannel == null && menu.activity.firstChannel != null && menu.activity.secondChannel != null) {
                        params = (RelativeLayout.LayoutParams) menu.activity.firstPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (180.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (2.0f * menu.activity.displayMetrics.density);
                        menu.activity.firstPlayerFrame.setLayoutParams(params);
                        menu.activity.firstPlayerView.requestFocus();

                        params = (RelativeLayout.LayoutParams) menu.activity.secondPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (180.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (640.0f * menu.activity.displayMetrics.density);
                        menu.activity.secondPlayerFrame.setLayoutParams(params);
                    }

                    // Second moves into the column above fourth at 300 dp, and up/down focus links
                    // connect the two.
                    if (menu.activity.firstChannel == null && menu.activity.secondChannel != null && menu.activity.fourthChannel != null) {
                        params = (RelativeLayout.LayoutParams) menu.activity.secondPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (3.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (300.0f * menu.activity.displayMetrics.density);
                        menu.activity.secondPlayerFrame.setLayoutParams(params);
                        menu.activity.secondPlayerView.requestFocus();
                        menu.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
                        menu.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);

                        params = (RelativeLayout.LayoutParams) menu.activity.fourthPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (362.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (300.0f * menu.activity.displayMetrics.density);
                        menu.activity.fourthPlayerFrame.setLayoutParams(params);
                    }

                    // First takes the top slot above fourth, and up/down focus links connect the
                    // two.
                    if (menu.activity.firstChannel != null && menu.activity.fourthChannel != null && menu.activity.secondChannel == null) {
                        params = (RelativeLayout.LayoutParams) menu.activity.firstPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (3.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (300.0f * menu.activity.displayMetrics.density);
                        menu.activity.firstPlayerFrame.setLayoutParams(params);
                        menu.activity.firstPlayerView.requestFocus();
                        menu.activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                        menu.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);

                        params = (RelativeLayout.LayoutParams) menu.activity.fourthPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (362.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (300.0f * menu.activity.displayMetrics.density);
                        menu.activity.fourthPlayerFrame.setLayoutParams(params);
                    }

                    if (menu.activity.firstChannel == null && menu.activity.secondChannel == null && menu.activity.fourthChannel != null) {
                        params = (RelativeLayout.LayoutParams) menu.activity.fourthPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (180.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (330.0f * menu.activity.displayMetrics.density);
                        menu.activity.fourthPlayerFrame.setLayoutParams(params);
                        menu.activity.fourthPlayerView.requestFocus();
                    }

                    // A lone second or lone first screen uses the same centred position as a lone
                    // fourth.
                    if (menu.activity.firstChannel == null && menu.activity.secondChannel != null && menu.activity.fourthChannel == null) {
                        params = (RelativeLayout.LayoutParams) menu.activity.secondPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (180.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (330.0f * menu.activity.displayMetrics.density);
                        menu.activity.secondPlayerFrame.setLayoutParams(params);
                        menu.activity.secondPlayerView.requestFocus();
                    }

                    if (menu.activity.secondChannel == null && menu.activity.firstChannel != null && menu.activity.fourthChannel == null) {
                        params = (RelativeLayout.LayoutParams) menu.activity.firstPlayerFrame.getLayoutParams();
                        params.topMargin = (int) (180.0f * menu.activity.displayMetrics.density);
                        params.leftMargin = (int) (330.0f * menu.activity.displayMetrics.density);
                        menu.activity.firstPlayerFrame.setLayoutParams(params);
                        menu.activity.firstPlayerView.requestFocus();
                    }

                    // With no screens left, the channel list opens and takes focus so a new
                    // channel can be picked.
                    if (menu.activity.firstChannel == null && menu.activity.secondChannel == null && menu.activity.fourthChannel == null) {
                        menu.activity.leftPanel.setVisibility(View.VISIBLE);
                        menu.activity.chanListLayout.setVisibility(View.VISIBLE);

                        menu.activity.channelList.setFocusable(true);
                        menu.activity.channelList2.setFocusable(true);
                        menu.activity.channelList2.setFocusableInTouchMode(true);
                        menu.activity.channelList.setNextFocusRightId(R.id.chan_list);
                        menu.activity.channelList2.requestFocus();

                        if (menu.activity.firstChannel != null) {
                            menu.activity.firstPlayerFrame.setFocusable(false);
                            menu.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                            menu.activity.firstPlayerView.setFocusable(false);
                            menu.activity.firstPlayerView.setFocusableInTouchMode(false);
                        }
                        if (menu.activity.secondChannel != null) {
                            menu.activity.secondPlayerFrame.setFocusable(false);
                            menu.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                            menu.activity.secondPlayerView.setFocusable(false);
                            menu.activity.secondPlayerView.setFocusableInTouchMode(false);
                        }
                        if (menu.activity.thirdChannel != null) {
                            menu.activity.thirdPlayerFrame.setFocusable(false);
                            menu.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                            menu.activity.thirdPlayerView.setFocusable(false);
                            menu.activity.thirdPlayerView.setFocusableInTouchMode(false);
                        }

                        if (menu.activity.fourthChannel != null) {
                            menu.activity.fourthPlayerFrame.setFocusable(false);
                            menu.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                            menu.activity.fourthPlayerView.setFocusable(false);
                            menu.activity.fourthPlayerView.setFocusableInTouchMode(false);
                        }
                    }
                }

                ((Dialog) dialog).dismiss();
                return;
            }
        }

        // Show the third screen in full screen
        {
            String item = menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.full_screen_ms, item)) {
                // highlightPending is set before the layout changes.
                menu.activity.highlightPending = true;

                // Only the third frame and view stay visible, and the list and bottom bar are
                // hidden so the video has the screen.
                menu.activity.secondPlayerFrame.setVisibility(View.GONE);
                menu.activity.thirdPlayerFrame.setVisibility(View.VISIBLE);
                menu.activity.fourthPlayerFrame.setVisibility(View.GONE);
                menu.activity.firstPlayerFrame.setVisibility(View.GONE);

                menu.activity.firstPlayerView.setVisibility(View.GONE);
                menu.activity.secondPlayerView.setVisibility(View.GONE);
                menu.activity.thirdPlayerView.setVisibility(View.VISIBLE);
                menu.activity.fourthPlayerView.setVisibility(View.GONE);

                menu.activity.chanListLayout.setVisibility(View.GONE);
                menu.activity.bottomLayout.setVisibility(View.GONE);

                // The other channels are paused, not released, while the third plays alone.
                if (menu.activity.firstChannel != null) {
                    menu.activity.firstChannel.pause();
                }
                if (menu.activity.secondChannel != null) {
                    menu.activity.secondChannel.pause();
                }
                if (menu.activity.fourthChannel != null) {
                    menu.activity.fourthChannel.pause();
                }

                // Both the player view and its frame are stretched to MATCH_PARENT. The casts rely
                // on the view sitting in a FrameLayout and the frame in a RelativeLayout. Zero
                // times density is always 0 px.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menu.activity.thirdPlayerView.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.leftMargin = (int) (0.0F * menu.activity.displayMetrics.density);
                layoutParams.topMargin = (int) (0.0F * menu.activity.displayMetrics.density);
                layoutParams.rightMargin = (int) (0.0F * menu.activity.displayMetrics.density);
                layoutParams.bottomMargin = (int) (0.0F * menu.activity.displayMetrics.density);
                menu.activity.thirdPlayerView.setLayoutParams(layoutParams);
                menu.activity.thirdPlayerView.setFocusable(true);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menu.activity.thirdPlayerFrame.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;

                params.leftMargin = (int) (0.0F * menu.activity.displayMetrics.density);
                params.topMargin = (int) (0.0F * menu.activity.displayMetrics.density);
                params.rightMargin = (int) (0.0F * menu.activity.displayMetrics.density);
                params.bottomMargin = (int) (0.0F * menu.activity.displayMetrics.density);


                menu.activity.thirdPlayerFrame.setLayoutParams(params);
                // Background and padding are cleared so nothing frames the video at full size.
                menu.activity.thirdPlayerView.setBackground(null);
                menu.activity.thirdPlayerView.setPadding(0, 0, 0, 0);
                ((Dialog) dialog).dismiss();
                return;
            }
        }

        // Retry the channel of the third screen
        {
            String item = menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.retry, item)) {
                // Retry does nothing except close the dialog when no fragment is held for the
                // third slot.
                if (menu.activity.playerFragmentTwo != null) {

                    Log.e("condition", "Third Condition");

                    menu.activity.currentChannelId = menu.activity.getResources().getString(R.string.change_channel_third);


                    String link = menu.activity.playerFragmentTwo.cmd;
                    int pos = link.indexOf(" ");
                    if (pos > 0) link = link.substring(pos + 1);
                    // Temporary HTTP links are resolved by a loader on a new thread, which keeps
                    // the network work off the UI thread.
                    if (menu.activity.playerFragmentTwo.httpTmpLink) {

                        final ChannelLoaderTask loaderTask = new ChannelLoaderTask(menu.activity, menu.activity, link, menu.activity.getResources().getString(R.string.change_channel_third));
                        Thread pt = new Thread(loaderTask);
                        pt.start();

                    } else {

                        // This test runs against the id set just above, so the link is applied
                        // only when that text contains the change_channel string.
                        if (CodeModeTable.containsChannelResource(menu.activity, R.string.change_channel, menu.activity.currentChannelId)) {
                            CodeModeTable.setChannelResourceText(menu.activity, R.string.change_channel_third, menu.activity, link);
                        }
                    }

                    CodeModeTable.logThreeMessages("channel_url", link, "Rowan", "ijkVideoView Actually Starts ", "Rowan", "at the end of play channel ");

                }
                ((Dialog) dialog).dismiss();
                return;
            }
        }

        // Pick another channel for the third screen
        {
            String item = menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.change_channel, item)) {
                // Same focus hand-off as adding a screen, but with no capacity check, since the
                // third slot is being replaced.
                menu.activity.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.third_space, new StringBuilder().append(menu.activity.getResources().getString(R.string.change_channel)));

                menu.activity.leftPanel.setVisibility(View.VISIBLE);
                menu.activity.chanListLayout.setVisibility(View.VISIBLE);

                menu.activity.channelList.setFocusable(true);
                menu.activity.channelList2.setFocusable(true);
                menu.activity.channelList2.setFocusableInTouchMode(true);
                menu.activity.channelList.setNextFocusRightId(R.id.chan_list);
                menu.activity.channelList2.requestFocus();
                if (menu.activity.firstChannel != null) {
                    menu.activity.firstPlayerFrame.setFocusable(false);
                    menu.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.firstPlayerView.setFocusable(false);
                    menu.activity.firstPlayerView.setFocusableInTouchMode(false);
                }
                if (menu.activity.secondChannel != null) {
                    menu.activity.secondPlayerFrame.setFocusable(false);
                    menu.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.secondPlayerView.setFocusable(false);
                    menu.activity.secondPlayerView.setFocusableInTouchMode(false);
                }
                if (menu.activity.thirdChannel != null) {
                    menu.activity.thirdPlayerFrame.setFocusable(false);
                    menu.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.thirdPlayerView.setFocusable(false);
                    menu.activity.thirdPlayerView.setFocusableInTouchMode(false);
                }

                if (menu.activity.fourthChannel != null) {
                    menu.activity.fourthPlayerFrame.setFocusable(false);
                    menu.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.fourthPlayerView.setFocusable(false);
                    menu.activity.fourthPlayerView.setFocusableInTouchMode(false);
                }
                ((Dialog) dialog).dismiss();
                return;
            }
        }

        // Toggle play/pause on the third screen
        {
            String item = menu.items.get(position);
            // Play and pause share one block, and the label is not used to choose. The block flips
            // whatever the player's current state is, and does nothing when the third slot is
            // empty.
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.pause_ms, item)
                    || CodeModeTable.isChannelResourceEqual(menu.activity, R.string.play_ms, menu.items.get(position))) {

                if (menu.activity.thirdChannel != null) {
                    menu.activity.thirdChannel.setPlaying(!menu.activity.thirdChannel.isPlaying());
                }
                ((Dialog) dialog).dismiss();
                return;
            }
        }

        // Enlarge or reduce the third screen
        {
            String item = menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.enlarge_screen, item)) {
                // Each layout mode has its own routine for enlarging, and the name and id are set
                // only after the layout call returns.
                if (AppConfig.altLayoutMode) {
                    menu.activity.arrangePlayers();
                } else {
                    menu.activity.applyMultiScreenLayout();
                }
                menu.activity.currentName = CodeModeTable.appendChannelResource(menu.activity, R.string.third_only, new StringBuilder().append(menu.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                menu.activity.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.third_only, new StringBuilder().append(menu.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                ((Dialog) dialog).dismiss();
                return;
            } else if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.reduce_screen, menu.items.get(position))) {
                // currentName is null while the reduce layout runs, and is set again afterwards.
                menu.activity.currentName = null;
                if (AppConfig.altLayoutMode) {
                    menu.activity.updateLayout2();
                } else {
                    menu.activity.applyLayout();
                }

                menu.activity.currentName = CodeModeTable.appendChannelResource(menu.activity, R.string.third_only, new StringBuilder().append(menu.activity.getResources().getString(R.string.reduce_screen)).append(" "));
                menu.activity.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.third_only, new StringBuilder().append(menu.activity.getResources().getString(R.string.reduce_screen)).append(" "));
                ((Dialog) dialog).dismiss();
                return;
            }
        }

        ((Dialog) dialog).dismiss(); // default close
    }

}
