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
import com.jalvorio.modernz.channels_list_for_multiscreen;

/**
 * Listener for the fourth screen's options menu. Both fields are held as Object and cast where
 * they are used, so menuState must be a ScreenMenuState and dialog a Dialog, or the cast throws
 * ClassCastException.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    public final Object menuState;
    public final Object dialog;

    // Runs the option picked from the fourth screen's menu, then closes the dialog.
    private void handleFourthScreenOption(int position) {
                ScreenMenuState menuState = (ScreenMenuState) this.menuState;
                // The option is matched by its text against resource strings. The position must be
                // a valid index into items. An option that matches no branch changes nothing, and
                // the dialog is still closed.
                String selectedOption = menuState.items.get(position);
                // Perform actions based on the selected option

                if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.add_screen_ms, selectedOption)) {
                    // currentChannelId is set before the four-slot check, so it takes the
                    // add-screen marker even when the list stays hidden and only the toast
                    // appears.
                    menuState.activity.currentChannelId=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_s,new StringBuilder().append(menuState.activity.getResources().getString(R.string.add_screen_ms)).append(" "));
                    // With all four slots filled, another screen can't be added, so only the toast
                    // is shown and focus stays where it was.
                    if (menuState.activity.firstChannel != null && menuState.activity.secondChannel != null && menuState.activity.thirdChannel != null && menuState.activity.fourthChannel != null) {
                        Toast.makeText(menuState.activity, menuState.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
                    } else {
                        menuState.activity.leftPanel.setVisibility(View.VISIBLE);
                        menuState.activity.channelListLayout.setVisibility(View.VISIBLE);
                        menuState.activity.channelList.setFocusable(true);
                        menuState.activity.channelList2.setFocusable(true);
                        menuState.activity.channelList2.setFocusableInTouchMode(true);
                        menuState.activity.channelList.setNextFocusRightId(R.id.chan_list);
                        // Focus goes to channelList2, and channelList points its right neighbour
                        // at chan_list, so remote-control navigation starts in the channel lists.
                        menuState.activity.channelList2.requestFocus();
                        // Only occupied slots give up focus, so D-pad moves can't leave the list
                        // for a playing screen. Empty slots keep their focus flags.
                        if (menuState.activity.firstChannel != null) {
                            menuState.activity.firstPlayerFrame.setFocusable(false);
                            menuState.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.firstPlayerView.setFocusable(false);
                            menuState.activity.firstPlayerView.setFocusableInTouchMode(false);
                        }

                        if (menuState.activity.secondChannel != null) {
                            menuState.activity.secondPlayerFrame.setFocusable(false);
                            menuState.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.secondPlayerView.setFocusable(false);
                            menuState.activity.secondPlayerView.setFocusableInTouchMode(false);
                        }
                        if (menuState.activity.thirdChannel != null) {
                            menuState.activity.thirdPlayerFrame.setFocusable(false);
                            menuState.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.thirdPlayerView.setFocusable(false);
                            menuState.activity.thirdPlayerView.setFocusableInTouchMode(false);
                        }

                        if (menuState.activity.fourthChannel != null) {
                            menuState.activity.fourthPlayerFrame.setFocusable(false);
                            menuState.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.fourthPlayerView.setFocusable(false);
                            menuState.activity.fourthPlayerView.setFocusableInTouchMode(false);
                        }
                    }
                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.change_channel, menuState.items.get(position))) {
                    // Unlike add_screen, this marker is built with no trailing space after the
                    // change_channel text.
                    menuState.activity.currentChannelId=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_space,new StringBuilder().append(menuState.activity.getResources().getString(R.string.change_channel)));
                    menuState.activity.leftPanel.setVisibility(View.VISIBLE);
                    menuState.activity.channelListLayout.setVisibility(View.VISIBLE);
                    menuState.activity.channelList.setFocusable(true);
                    menuState.activity.channelList2.setFocusable(true);
                    menuState.activity.channelList2.setFocusableInTouchMode(true);
                    menuState.activity.channelList.setNextFocusRightId(R.id.chan_list);
                    menuState.activity.channelList2.requestFocus();
                    if (menuState.activity.firstChannel != null) {
                        menuState.activity.firstPlayerFrame.setFocusable(false);
                        menuState.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                        menuState.activity.firstPlayerView.setFocusable(false);
                        menuState.activity.firstPlayerView.setFocusableInTouchMode(false);
                    }

                    if (menuState.activity.secondChannel != null) {
                        menuState.activity.secondPlayerFrame.setFocusable(false);
                        menuState.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                        menuState.activity.secondPlayerView.setFocusable(false);
                        menuState.activity.secondPlayerView.setFocusableInTouchMode(false);
                    }
                    if (menuState.activity.thirdChannel != null) {
                        menuState.activity.thirdPlayerFrame.setFocusable(false);
                        menuState.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                        menuState.activity.thirdPlayerView.setFocusable(false);
                        menuState.activity.thirdPlayerView.setFocusableInTouchMode(false);
                    }

                    if (menuState.activity.fourthChannel != null) {
                        menuState.activity.fourthPlayerFrame.setFocusable(false);
                        menuState.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                        menuState.activity.fourthPlayerView.setFocusable(false);
                        menuState.activity.fourthPlayerView.setFocusableInTouchMode(false);
                    }
                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.full_screen_ms, menuState.items.get(position))) {
                    // Full screen for slot four hides the other three frames and their views, plus
                    // the channel list and the bottom bar.
                    menuState.activity.highlightPending=true;
                    menuState.activity.secondPlayerFrame.setVisibility(View.GONE);// hide the other players
                    menuState.activity.thirdPlayerFrame.setVisibility(View.GONE);
                    menuState.activity.fourthPlayerFrame.setVisibility(View.VISIBLE);
                    menuState.activity.firstPlayerFrame.setVisibility(View.GONE);
                    menuState.activity.firstPlayerView.setVisibility(View.GONE);
                    menuState.activity.secondPlayerView.setVisibility(View.GONE);
                    menuState.activity.thirdPlayerView.setVisibility(View.GONE);
                    menuState.activity.fourthPlayerView.setVisibility(View.VISIBLE);
                    menuState.activity.channelListLayout.setVisibility(View.GONE);
                    menuState.activity.bottomLayout.setVisibility(View.GONE);
                    // The other three channels are paused, not released, and the fourth keeps
                    // playing. Slots that are null are skipped.
                    if (menuState.activity.firstChannel != null) {
                        menuState.activity.firstChannel.pausePlayback();
                    }
                    if (menuState.activity.secondChannel != null) {
                        menuState.activity.secondChannel.pausePlayback();
                    }
                    if (menuState.activity.thirdChannel != null) {
                        menuState.activity.thirdChannel.pausePlayback();
                    }

                    FrameLayout.LayoutParams layoutParams;
                    // This cast requires fourthPlayerView's parent to be a FrameLayout. The
                    // frame's own parameters below are cast to RelativeLayout.LayoutParams, so its
                    // parent must be a RelativeLayout.
                    layoutParams = (FrameLayout.LayoutParams) menuState.activity.fourthPlayerView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // 0 times any density is 0, so all margins come out as 0 px on every screen.
                    layoutParams.leftMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    layoutParams.topMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    layoutParams.rightMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    layoutParams.bottomMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    menuState.activity.fourthPlayerView.setLayoutParams(layoutParams);

                    menuState.activity.fourthPlayerView.setFocusable(true);


                    RelativeLayout.LayoutParams layoutParam;
                    layoutParam = (RelativeLayout.LayoutParams) menuState.activity.fourthPlayerFrame.getLayoutParams();
                    layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParam.leftMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    layoutParam.topMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    layoutParam.rightMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    layoutParam.bottomMargin = (int) (0 * menuState.activity.displayMetrics.density);
                    menuState.activity.fourthPlayerFrame.setLayoutParams(layoutParam);
                    // Removing the background and padding lets the video fill the frame with no
                    // border.
                    menuState.activity.fourthPlayerView.setBackground(null);
                    menuState.activity.fourthPlayerView.setPadding(0,0,0,0);
                }
                else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.pause_ms, menuState.items.get(position))
                        || CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.play_ms, menuState.items.get(position))) {

                    // Pause and Play share one branch. Either label flips the current isPlaying
                    // state rather than forcing a state. Nothing happens if fourthChannel is null.
                    if (menuState.activity.fourthChannel != null) {
                        menuState.activity.fourthChannel.setPlaying(!menuState.activity.fourthChannel.isPlaying());
                    }

                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.remove_screen, menuState.items.get(position))){
                    // The controller and channel id are cleared in both modes, before any player
                    // is released.
                    menuState.activity.fourthSlotController=null;
                    menuState.activity.currentChannelId=null;
                    if (AppConfig.alternateMode) {
                        // In alternate mode, releaseFourthSlot does all the release work, and the
                        // relayout below is skipped.
                        channels_list_for_multiscreen.releaseFourthSlot(menuState.activity);
                    }
                    else {

                        if (menuState.activity.fourthChannel != null) {
                            // The player is released before the field is nulled and the slot's
                            // frame and view are hidden and made unfocusable.
                            menuState.activity.fourthChannel.release();

                            menuState.activity.fourthChannel = null;
                            menuState.activity.fourthPlayerFrame.setFocusable(false);
                            menuState.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.fourthPlayerFrame.setVisibility(View.GONE);
                            menuState.activity.fourthPlayerView.setFocusable(false);
                            menuState.activity.fourthPlayerView.setFocusableInTouchMode(false);
                            menuState.activity.fourthPlayerView.setVisibility(View.GONE);

                        }

                    // This relayout block, and the channel-list block at its end, closes with the
                    // else above. It runs only when AppConfig.alternateMode is false, despite its
                    // indentation.
                    RelativeLayout.LayoutParams layoutparams;
                    // The remaining players are placed by which of slots one to three are still
                    // occupied. Offsets are in dp times density and cut down to int. For example,
                    // 330 dp at density 2.0 gives 660 px, and 362 dp at 1.5 gives 543 px.
                    if (menuState.activity.thirdChannel != null && menuState.activity.secondChannel == null && menuState.activity.firstChannel == null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.thirdPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (180 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (330 * menuState.activity.displayMetrics.density);
                        menuState.activity.thirdPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.thirdPlayerView.requestFocus();
                    }
                    // With slots one and two left, they sit side by side at the same top, 180 dp
                    // down, one at 2 dp and one at 640 dp from the left.
                    if (menuState.activity.thirdChannel == null && menuState.activity.firstChannel != null && menuState.activity.secondChannel != null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.firstPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (180 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (2 * menuState.activity.displayMetrics.density);
                        menuState.activity.firstPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.firstPlayerView.requestFocus();
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.secondPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (180 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (640 * menuState.activity.displayMetrics.density);
                        menuState.activity.secondPlayerFrame.setLayoutParams(layoutparams);
                    }
                    // With slots one and three left, they stack in one column 300 dp from the
                    // left, at tops of 3 dp and 362 dp. Up/down focus links the pair.
                    if (menuState.activity.firstChannel != null && menuState.activity.thirdChannel != null && menuState.activity.secondChannel == null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.firstPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (3 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (300 * menuState.activity.displayMetrics.density);
                        menuState.activity.firstPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.firstPlayerView.requestFocus();
                        menuState.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                        menuState.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.thirdPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (362 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (300 * menuState.activity.displayMetrics.density);
                        menuState.activity.thirdPlayerFrame.setLayoutParams(layoutparams);
                    }
                    // Same stacked layout as above, with slot two on top of slot three.
                    if (menuState.activity.secondChannel != null && menuState.activity.thirdChannel != null && menuState.activity.firstChannel == null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.secondPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (3 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (300 * menuState.activity.displayMetrics.density);
                        menuState.activity.secondPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.secondPlayerView.requestFocus();
                        menuState.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                        menuState.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.thirdPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (362 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (300 * menuState.activity.displayMetrics.density);
                        menuState.activity.thirdPlayerFrame.setLayoutParams(layoutparams);
                    }
                    if (menuState.activity.firstChannel == null && menuState.activity.secondChannel == null && menuState.activity.thirdChannel != null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.thirdPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (180 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (330 * menuState.activity.displayMetrics.density);
                        menuState.activity.thirdPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.thirdPlayerView.requestFocus();
                    }
                    // A single remaining player sits at top 180 dp, left 330 dp, and takes focus.
                    if (menuState.activity.firstChannel == null && menuState.activity.secondChannel != null && menuState.activity.thirdChannel == null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.secondPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (180 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (330 * menuState.activity.displayMetrics.density);
                        menuState.activity.secondPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.secondPlayerView.requestFocus();
                    }
                    if (menuState.activity.firstChannel != null && menuState.activity.secondChannel == null && menuState.activity.thirdChannel == null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.firstPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (180 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (330 * menuState.activity.displayMetrics.density);
                        menuState.activity.firstPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.firstPlayerView.requestFocus();
                    }

                    // With three players left, one and two share the top row at 2 dp and 640 dp
                    // from the left, and three sits below at 300 dp. Three takes focus, and up
                    // from it goes to the first player.
                    if (menuState.activity.firstChannel != null && menuState.activity.secondChannel != null && menuState.activity.thirdChannel != null) {
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.firstPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (3 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (2 * menuState.activity.displayMetrics.density);
                        menuState.activity.firstPlayerFrame.setLayoutParams(layoutparams);
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.secondPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (3 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (640 * menuState.activity.displayMetrics.density);
                        menuState.activity.secondPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                        layoutparams = (RelativeLayout.LayoutParams) menuState.activity.thirdPlayerFrame.getLayoutParams();
                        layoutparams.topMargin = (int) (362 * menuState.activity.displayMetrics.density);
                        layoutparams.leftMargin = (int) (300 * menuState.activity.displayMetrics.density);
                        menuState.activity.thirdPlayerFrame.setLayoutParams(layoutparams);
                        menuState.activity.thirdPlayerView.requestFocus();
                        menuState.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    }
                    // With no players left, the channel list is shown and focused so a new channel
                    // can be picked.
                    if (menuState.activity.firstChannel == null && menuState.activity.secondChannel == null && menuState.activity.thirdChannel == null) {
                        menuState.activity.leftPanel.setVisibility(View.VISIBLE);
                        menuState.activity.channelListLayout.setVisibility(View.VISIBLE);
                        menuState.activity.channelList.setFocusable(true);
                        menuState.activity.channelList2.setFocusable(true);
                        menuState.activity.channelList2.setFocusableInTouchMode(true);
                        menuState.activity.channelList.setNextFocusRightId(R.id.chan_list);
                        menuState.activity.channelList2.requestFocus();
                        if (menuState.activity.firstChannel != null) {
                            menuState.activity.firstPlayerFrame.setFocusable(false);
                            menuState.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.firstPlayerView.setFocusable(false);
                            menuState.activity.firstPlayerView.setFocusableInTouchMode(false);
                        }

                        if (menuState.activity.secondChannel != null) {
                            menuState.activity.secondPlayerFrame.setFocusable(false);
                            menuState.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.secondPlayerView.setFocusable(false);
                            menuState.activity.secondPlayerView.setFocusableInTouchMode(false);
                        }
                        if (menuState.activity.thirdChannel != null) {
                            menuState.activity.thirdPlayerFrame.setFocusable(false);
                            menuState.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.thirdPlayerView.setFocusable(false);
                            menuState.activity.thirdPlayerView.setFocusableInTouchMode(false);
                        }

                        if (menuState.activity.fourthChannel != null) {
                            menuState.activity.fourthPlayerFrame.setFocusable(false);
                            menuState.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
                            menuState.activity.fourthPlayerView.setFocusable(false);
                            menuState.activity.fourthPlayerView.setFocusableInTouchMode(false);
                        }

                    }
                    }
                }else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.enlarge_screen, menuState.items.get(position))) {
                    // The layout call depends on AppConfig.alternateMode. The enlarge marker is
                    // then written to both currentName and currentChannelId with a trailing space.
                    if (AppConfig.alternateMode) {
                        menuState.activity.updateLayout();
                    }
                    else {
                        menuState.activity.layoutPlayers();
                    }
                    menuState.activity.currentName=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                    menuState.activity.currentChannelId=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.enlarge_screen)).append(" "));

                }else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.reduce_screen, menuState.items.get(position))) {
                    // currentName stays null while shrinkLayout or layoutPlayerGrid runs. It is
                    // then set to the reduce marker.
                    menuState.activity.currentName=null;
                    if (AppConfig.alternateMode) {
                        menuState.activity.shrinkLayout();
                    }
                    else {
                        menuState.activity.layoutPlayerGrid();
                    }
                    menuState.activity.currentName=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.reduce_screen)).append(" "));
                    menuState.activity.currentChannelId=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.reduce_screen)).append(" "));

                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.retry, menuState.items.get(position))) {
                    // Retry does nothing while fourthSlotController is null. The dialog is still
                    // dismissed.
                    if (menuState.activity.fourthSlotController !=null){
                        Log.e("condition","Fourth Condition");
                        // currentChannelId is set before the containsChannelResource test below,
                        // so that test checks this value and not the one the slot had before.
                        menuState.activity.currentChannelId=menuState.activity.getResources().getString(R.string.change_channel_fourth);
                        String currcmd = menuState.activity.fourthSlotController.cmd;
                        // keep only the part after the first space
                        int lpar = currcmd.indexOf(" ");
                        if (lpar > 0) {
                            currcmd = currcmd.substring(lpar + 1);
                        }
                        if (menuState.activity.fourthSlotController.httpTmpLink) {

                            // With httpTmpLink set, the work runs on a new background thread. The
                            // dialog is dismissed straight away without waiting for it.
                            ChannelChangeTask loaderTask4 = new ChannelChangeTask(menuState.activity,menuState.activity, currcmd, menuState.activity.getResources().getString(R.string.change_channel_fourth));
                            Thread thread = new Thread(loaderTask4);
                            thread.start();
                        } else {
                            // Without httpTmpLink, the text is set only when
                            // containsChannelResource finds change_channel in currentChannelId.
                            if (CodeModeTable.containsChannelResource(menuState.activity,R.string.change_channel,menuState.activity.currentChannelId)) {
                                CodeModeTable.setChannelResourceText(menuState.activity, R.string.change_channel_fourth, menuState.activity, currcmd);
                            }
                        }
                        // Logs the trimmed command whichever of the two paths ran.
                        CodeModeTable.logThreeMessages("channel_url",currcmd,"Rowan","ijkVideoView Actually Starts ","Rowan","at the end of play channel ");


                    }
                }
        ((Dialog) dialog).dismiss();
    }
}
