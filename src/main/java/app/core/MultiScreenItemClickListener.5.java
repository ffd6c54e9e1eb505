package app.core;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

// OnItemClickListener impl
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Typed as Object, but handleOption casts it to MultiscreenMenuClickListener, so any other
     * holder throws ClassCastException on the first click.
     */
    public final Object holder;
    /**
     * Cast to Dialog and dismissed after every option.
     */
    public final Object dialog;

    /**
     * Handles a multiscreen menu choice by comparing the clicked label with localized resource
     * strings. Every path leaves through the done block, so the dialog is always dismissed: after
     * a refused add, and also when the label matches no option.
     */
    private void handleOption(int position) {
        MultiscreenMenuClickListener menu = (MultiscreenMenuClickListener) this.holder;
        String item = (String) menu.items.get(position);
        // A break out of this block skips the remaining branches but never the dismiss call after
        // it. The add-screen and change-channel branches instead fall out the bottom when a fourth
        // player exists, into the shared tail that turns off that player's focus.
        done: {
            if (ResourceUtils.isChannelResourceEqual(menu.activity, R.string.add_screen_ms, item)) {
                channels_list_for_multiscreen screenA = menu.activity;
                StringBuilder builder = new StringBuilder().append(menu.activity.getResources().getString(R.string.add_screen_ms))
                        .append(" ");
                // currentChannelId becomes the add-screen label, a space, then the first_s text.
                screenA.currentChannelId = ResourceUtils.appendChannelResource(menu.activity, R.string.first_s, builder);
                channels_list_for_multiscreen screenB = menu.activity;
                // A slot counts as occupied while its field is non-null. Full screen only stops
                // the other players and leaves those fields set, so stopped players still count
                // toward the limit of four.
                if (screenB.firstChannel != null && screenB.secondChannel != null && screenB.thirdChannel != null && screenB.fourthChannel != null) {
                    // Duration 1 is Toast.LENGTH_LONG. The dialog is still dismissed after this
                    // message.
                    Toast.makeText(screenB, screenB.getResources().getString(R.string.remove_1_more_screen_to_add_more), 1).show();
                    break done;
                }
                // Visibility 0 is VISIBLE. channelList2 requests focus after channelList, so it is
                // the one left holding focus.
                screenB.leftPanel.setVisibility(0);
                menu.activity.chanListLayout.setVisibility(0);
                menu.activity.channelList.requestFocus();
                menu.activity.channelList.setFocusable(true);
                menu.activity.channelList2.setFocusable(true);
                menu.activity.channelList2.setFocusableInTouchMode(true);
                menu.activity.channelList.setNextFocusRightId(R.id.chan_list);
                menu.activity.channelList2.requestFocus();
                channels_list_for_multiscreen screenC = menu.activity;
                // Occupied players lose focusability so D-pad navigation stays in the channel
                // lists while a channel is chosen. Empty slots are left alone.
                if (screenC.firstChannel != null) {
                    screenC.firstPlayerFrame.setFocusable(false);
                    menu.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.firstPlayerView.setFocusable(false);
                    menu.activity.firstPlayerView.setFocusableInTouchMode(false);
                }
                channels_list_for_multiscreen screenD = menu.activity;
                if (screenD.secondChannel != null) {
                    screenD.secondPlayerFrame.setFocusable(false);
                    menu.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.secondPlayerView.setFocusable(false);
                    menu.activity.secondPlayerView.setFocusableInTouchMode(false);
                }
                channels_list_for_multiscreen screenE = menu.activity;
                if (screenE.thirdChannel != null) {
                    screenE.thirdPlayerFrame.setFocusable(false);
                    menu.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.thirdPlayerView.setFocusable(false);
                    menu.activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                // With no fourth player there is nothing more to turn off. Otherwise control drops
                // to the shared tail after the if/else.
                if (menu.activity.fourthChannel == null) {
                    break done;
                }
            } else {
                String item2 = (String) menu.items.get(position);
                if (!ResourceUtils.isChannelResourceEqual(menu.activity, R.string.change_channel, item2)) {
                    String item3 = (String) menu.items.get(position);
                    if (ResourceUtils.isChannelResourceEqual(menu.activity, R.string.remove_screen, item3)) {
                        channels_list_for_multiscreen screenA = menu.activity;
                        // The program and label are cleared before the mode split, so both removal
                        // paths start with nothing selected.
                        screenA.currentProgram = null;
                        screenA.currentChannelId = null;
                        // In alternate mode the activity's own removeScreen does the work, and
                        // none of the release or repositioning below runs.
                        if (AppConfig.alternateMode) {
                            channels_list_for_multiscreen.removeScreen(screenA);
                            break done;
                        }
                        screenA.currentProgram = null;
                        // Only the first slot is torn down here. Its player is released and the
                        // field nulled, so the layout checks below treat it as empty. Visibility 8
                        // is GONE.
                        VideoPlayer firstPlayer = screenA.firstChannel;
                        if (firstPlayer != null) {
                            firstPlayer.release();
                            screenA.firstChannel = null;
                            screenA.firstPlayerFrame.setFocusable(false);
                            screenA.firstPlayerFrame.setFocusableInTouchMode(false);
                            screenA.firstPlayerFrame.setVisibility(8);
                            screenA.firstPlayerView.setFocusable(false);
                            screenA.firstPlayerView.setFocusableInTouchMode(false);
                            screenA.firstPlayerView.setVisibility(8);
                        }
                        // Rearrange the remaining players according to which of them are still active
                        VideoPlayer secondPlayer = screenA.secondChannel;
                        // Margins are written in dp, scaled by density, then truncated by the int
                        // cast. At density 2.0, 180 and 330 become 360 and 660 px. At 1.5, 362
                        // becomes 543 px.
                        DisplayMetrics metrics = screenA.displayMetrics;
                        // The eight checks from here on test all of the second, third and fourth
                        // fields, and none of them changes those fields, so exactly one layout
                        // runs. A single remaining player goes to top 180, left 330, the same spot
                        // used below when only the third or only the fourth is left.
                        if (secondPlayer != null && screenA.thirdChannel == null && screenA.fourthChannel == null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenA.secondPlayerFrame.getLayoutParams();
                            float density = metrics.density;
                            layoutParams.topMargin = (int) (density * 180.0F);
                            layoutParams.leftMargin = (int) (density * 330.0F);
                            screenA.secondPlayerFrame.setLayoutParams(layoutParams);
                            screenA.secondPlayerView.requestFocus();
                        }
                        // Three remain: the second sits on top at left 300, and the third and
                        // fourth sit side by side beneath it at top 362, left 2 and 640.
                        if (screenA.secondChannel != null && screenA.thirdChannel != null && screenA.fourthChannel != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenA.secondPlayerFrame.getLayoutParams();
                            float density = metrics.density;
                            layoutParams.topMargin = (int) (density * 3.0F);
                            layoutParams.leftMargin = (int) (density * 300.0F);
                            screenA.secondPlayerFrame.setLayoutParams(layoutParams);
                            screenA.secondPlayerView.requestFocus();
                            screenA.secondPlayerView.setNextFocusLeftId(R.id.second_player);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) screenA.thirdPlayerFrame.getLayoutParams();
                            float density1 = metrics.density;
                            layoutParams1.topMargin = (int) (density1 * 362.0F);
                            layoutParams1.leftMargin = (int) (density1 * 2.0F);
                            screenA.thirdPlayerFrame.setLayoutParams(layoutParams1);
                            screenA.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) screenA.fourthPlayerFrame.getLayoutParams();
                            float density2 = metrics.density;
                            layoutParams2.topMargin = (int) (density2 * 362.0F);
                            layoutParams2.leftMargin = (int) (density2 * 640.0F);
                            screenA.fourthPlayerFrame.setLayoutParams(layoutParams2);
                        }
                        // The third and fourth share one row at top 180, left 2 and 640.
                        if (screenA.secondChannel == null && screenA.thirdChannel != null && screenA.fourthChannel != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenA.thirdPlayerFrame.getLayoutParams();
                            float density = metrics.density;
                            layoutParams.topMargin = (int) (density * 180.0F);
                            layoutParams.leftMargin = (int) (density * 2.0F);
                            screenA.thirdPlayerFrame.setLayoutParams(layoutParams);
                            screenA.thirdPlayerView.requestFocus();
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) screenA.fourthPlayerFrame.getLayoutParams();
                            float density1 = metrics.density;
                            layoutParams1.topMargin = (int) (density1 * 180.0F);
                            layoutParams1.leftMargin = (int) (density1 * 640.0F);
                            screenA.fourthPlayerFrame.setLayoutParams(layoutParams1);
                        }
                        if (screenA.secondChannel == null && screenA.thirdChannel == null && screenA.fourthChannel != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenA.fourthPlayerFrame.getLayoutParams();
                            float density = metrics.density;
                            layoutParams.topMargin = (int) (density * 180.0F);
                            layoutParams.leftMargin = (int) (density * 330.0F);
                            screenA.fourthPlayerFrame.setLayoutParams(layoutParams);
                            screenA.fourthPlayerView.requestFocus();
                        }
                        if (screenA.secondChannel == null && screenA.thirdChannel != null && screenA.fourthChannel == null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenA.thirdPlayerFrame.getLayoutParams();
                            float density = metrics.density;
                            layoutParams.topMargin = (int) (180.0F * density);
                            layoutParams.leftMargin = (int) (density * 330.0F);
                            screenA.thirdPlayerFrame.setLayoutParams(layoutParams);
                            screenA.thirdPlayerView.requestFocus();
                        }
                        // The two sit stacked at left 300, tops 3 and 362. The up/down focus links
                        // are set explicitly between the pair.
                        if (screenA.secondChannel != null && screenA.thirdChannel != null && screenA.fourthChannel == null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenA.secondPlayerFrame.getLayoutParams();
                            float density = metrics.density;
                            layoutParams.topMargin = (int) (density * 3.0F);
                            layoutParams.leftMargin = (int) (density * 300.0F);
                            screenA.secondPlayerFrame.setLayoutParams(layoutParams);
                            screenA.secondPlayerView.requestFocus();
                            screenA.secondPlayerView.setNextFocusDownId(R.id.third_player);
                            screenA.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) screenA.thirdPlayerFrame.getLayoutParams();
                            float density1 = metrics.density;
                            layoutParams1.topMargin = (int) (density1 * 362.0F);
                            layoutParams1.leftMargin = (int) (density1 * 300.0F);
                            screenA.thirdPlayerFrame.setLayoutParams(layoutParams1);
                        }
                        // The same stacked placement as the second-and-third case, with the fourth
                        // player in the lower spot.
                        if (screenA.secondChannel != null && screenA.fourthChannel != null && screenA.thirdChannel == null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screenA.secondPlayerFrame.getLayoutParams();
                            float density = metrics.density;
                            layoutParams.topMargin = (int) (3.0F * density);
                            layoutParams.leftMargin = (int) (density * 300.0F);
                            screenA.secondPlayerFrame.setLayoutParams(layoutParams);
                            screenA.secondPlayerView.requestFocus();
                            screenA.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
                            screenA.fourthPlayerView.setNextFocusUpId(R.id.second_player);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) screenA.fourthPlayerFrame.getLayoutParams();
                            float density1 = metrics.density;
                            layoutParams1.topMargin = (int) (362.0F * density1);
                            layoutParams1.leftMargin = (int) (density1 * 300.0F);
                            screenA.fourthPlayerFrame.setLayoutParams(layoutParams1);
                        }
                        // With no player left, the channel list is shown again and focused so a
                        // new channel can be picked.
                        if (screenA.secondChannel == null && screenA.thirdChannel == null && screenA.fourthChannel == null) {
                            screenA.leftPanel.setVisibility(0);
                            screenA.chanListLayout.setVisibility(0);
                            screenA.channelList.setFocusable(true);
                            screenA.channelList2.setFocusable(true);
                            screenA.channelList2.setFocusableInTouchMode(true);
                            screenA.channelList.setNextFocusRightId(R.id.chan_list);
                            screenA.channelList2.requestFocus();
                            if (screenA.firstChannel != null) {
                                screenA.firstPlayerFrame.setFocusable(false);
                                screenA.firstPlayerFrame.setFocusableInTouchMode(false);
                                screenA.firstPlayerView.setFocusable(false);
                                screenA.firstPlayerView.setFocusableInTouchMode(false);
                            }
                            if (screenA.secondChannel != null) {
                                screenA.secondPlayerFrame.setFocusable(false);
                                screenA.secondPlayerFrame.setFocusableInTouchMode(false);
                                screenA.secondPlayerView.setFocusable(false);
                                screenA.secondPlayerView.setFocusableInTouchMode(false);
                            }
                            if (screenA.thirdChannel != null) {
                                screenA.thirdPlayerFrame.setFocusable(false);
                                screenA.thirdPlayerFrame.setFocusableInTouchMode(false);
                                screenA.thirdPlayerView.setFocusable(false);
                                screenA.thirdPlayerView.setFocusableInTouchMode(false);
                            }
                            if (screenA.fourthChannel != null) {
                                screenA.fourthPlayerFrame.setFocusable(false);
                                screenA.fourthPlayerFrame.setFocusableInTouchMode(false);
                                screenA.fourthPlayerView.setFocusable(false);
                                screenA.fourthPlayerView.setFocusableInTouchMode(false);
                            }
                        }
                        break done;
                    }
                    String item4 = (String) menu.items.get(position);
                    if (!ResourceUtils.isChannelResourceEqual(menu.activity, R.string.play_ms, item4)) {
                        String item5 = (String) menu.items.get(position);
                        if (!ResourceUtils.isChannelResourceEqual(menu.activity, R.string.pause_ms, item5)) {
                            String item6 = (String) menu.items.get(position);
                            if (ResourceUtils.isChannelResourceEqual(menu.activity, R.string.full_screen_ms, item6)) {
                                channels_list_for_multiscreen screenA = menu.activity;
                                // Full screen keeps only the first player. The others are hidden
                                // and stopped but not released, so their fields stay non-null.
                                screenA.highlightPending = true;
                                screenA.secondPlayerFrame.setVisibility(8);
                                menu.activity.thirdPlayerFrame.setVisibility(8);
                                menu.activity.fourthPlayerFrame.setVisibility(8);
                                menu.activity.secondPlayerView.setVisibility(8);
                                menu.activity.thirdPlayerView.setVisibility(8);
                                menu.activity.fourthPlayerView.setVisibility(8);
                                menu.activity.chanListLayout.setVisibility(8);
                                menu.activity.overlayLayout.setVisibility(8);
                                VideoPlayer secondPlayer = menu.activity.secondChannel;
                                if (secondPlayer != null) {
                                    secondPlayer.stop();
                                }
                                VideoPlayer thirdPlayer = menu.activity.thirdChannel;
                                if (thirdPlayer != null) {
                                    thirdPlayer.stop();
                                }
                                VideoPlayer fourthPlayer = menu.activity.fourthChannel;
                                if (fourthPlayer != null) {
                                    fourthPlayer.stop();
                                }
                                // Background and padding are cleared before the view is stretched
                                // to fill its frame.
                                menu.activity.firstPlayerView.setBackground(null);
                                menu.activity.firstPlayerView.setPadding(0, 0, 0, 0);
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menu.activity.firstPlayerView.getLayoutParams();
                                // -1 is MATCH_PARENT. The margins are density times 0, so they are
                                // always 0 whatever the density.
                                layoutParams.width = -1;
                                layoutParams.height = -1;
                                channels_list_for_multiscreen screenB = menu.activity;
                                float density = screenB.displayMetrics.density;
                                layoutParams.leftMargin = (int) (density * 0.0F);
                                layoutParams.topMargin = (int) (density * 0.0F);
                                layoutParams.rightMargin = (int) (density * 0.0F);
                                layoutParams.bottomMargin = (int) (density * 0.0F);
                                screenB.firstPlayerView.setLayoutParams(layoutParams);
                                menu.activity.firstPlayerView.setFocusable(true);
                                // The frame is stretched to its parent as well, so the view's
                                // MATCH_PARENT fills the whole screen area.
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) menu.activity.firstPlayerFrame.getLayoutParams();
                                layoutParams2.width = -1;
                                layoutParams2.height = -1;
                                channels_list_for_multiscreen screenC = menu.activity;
                                float density2 = screenC.displayMetrics.density;
                                layoutParams2.leftMargin = (int) (density2 * 0.0F);
                                layoutParams2.topMargin = (int) (density2 * 0.0F);
                                layoutParams2.rightMargin = (int) (density2 * 0.0F);
                                layoutParams2.bottomMargin = (int) (density2 * 0.0F);
                                screenC.firstPlayerFrame.setLayoutParams(layoutParams2);
                                menu.activity.firstPlayerFrame.setFocusable(true);
                                break done;
                            }
                            String item7 = (String) menu.items.get(position);
                            channels_list_for_multiscreen screenA;
                            StringBuilder builder;
                            String label;
                            if (ResourceUtils.isChannelResourceEqual(menu.activity, R.string.enlarge_screen, item7)) {
                                // Alternate mode uses applyPlayerLayout, otherwise enlargeScreen.
                                // The label handling after this is the same for both.
                                if (AppConfig.alternateMode) {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.applyPlayerLayout();
                                } else {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.enlargeScreen();
                                }
                                channels_list_for_multiscreen screenB = menu.activity;
                                StringBuilder builder2 = new StringBuilder()
                                        .append(menu.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
                                screenB.currentName = ResourceUtils.appendChannelResource(menu.activity, R.string.first_only, builder2);
                                screenA = menu.activity;
                                builder = new StringBuilder();
                                label = menu.activity.getResources().getString(R.string.enlarge_screen);
                            } else {
                                String item8 = (String) menu.items.get(position);
                                if (!ResourceUtils.isChannelResourceEqual(menu.activity, R.string.reduce_screen, item8)) {
                                    String item9 = (String) menu.items.get(position);
                                    // Retry does nothing without a current program except dismiss.
                                    // A label that matches no option also ends here.
                                    if (ResourceUtils.isChannelResourceEqual(menu.activity, R.string.retry, item9) && menu.activity.currentProgram != null) {
                                        Log.e("condition", "First Condition");
                                        channels_list_for_multiscreen screenB = menu.activity;
                                        screenB.currentChannelId = screenB.getResources().getString(R.string.change_channel_first);
                                        String cmd = menu.activity.currentProgram.cmd;
                                        // The stream address is the text after the first space of
                                        // cmd, so "abc def" gives "def". With no space, or a space
                                        // at index 0, the whole cmd is used unchanged.
                                        int index = cmd.indexOf(" ");
                                        String channelUrl = index > 0 ? cmd.substring(index + 1) : cmd;
                                        channels_list_for_multiscreen screenC = menu.activity;
                                        // Temporary links are handed to ChannelLoaderTask on a
                                        // separate thread instead of being applied directly here.
                                        if (screenC.currentProgram.httpTmpLink) {
                                            channels_list_for_multiscreen screenD = menu.activity;
                                            Channel channel = screenD.currentProgram;
                                            String label1 = screenD.getResources().getString(R.string.change_channel_first);
                                            ChannelLoaderTask loader = new ChannelLoaderTask(screenD, screenD, channelUrl, label1);
                                            new Thread(loader).start();
                                        } else if (ResourceUtils.containsChannelResource(screenC, R.string.change_channel, screenC.currentChannelId)) {
                                            channels_list_for_multiscreen screenD = menu.activity;
                                            ResourceUtils.setChannelResourceText(screenD, R.string.change_channel_first, screenD, channelUrl);
                                        }
                                        ResourceUtils.logThreeMessages("channel_url", channelUrl, "Casey", "ijkVideoView Actually Starts ", "Casey",
                                                "at the end of play channel ");
                                    }
                                    break done;
                                }
                                // Mirrors enlarge: reducePlayerLayout in alternate mode,
                                // reduceScreen otherwise.
                                if (AppConfig.alternateMode) {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.reducePlayerLayout();
                                } else {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.reduceScreen();
                                }
                                channels_list_for_multiscreen screenB = menu.activity;
                                // currentName is cleared before it is rebuilt from the reduce
                                // label.
                                screenB.currentName = null;
                                StringBuilder builder2 = new StringBuilder()
                                        .append(menu.activity.getResources().getString(R.string.reduce_screen)).append(" ");
                                screenB.currentName = ResourceUtils.appendChannelResource(menu.activity, R.string.first_only, builder2);
                                screenA = menu.activity;
                                builder = new StringBuilder();
                                label = menu.activity.getResources().getString(R.string.reduce_screen);
                            }
                            // screenA, builder and label were set by whichever of enlarge or
                            // reduce matched, so currentChannelId ends up with the same text as
                            // currentName.
                            StringBuilder builder3 = builder.append(label).append(" ");
                            screenA.currentChannelId = ResourceUtils.appendChannelResource(menu.activity, R.string.first_only, builder3);
                            break done;
                        }
                    }
                    // Play and pause both toggle the first player
                    VideoPlayer firstPlayer = menu.activity.firstChannel;
                    // Play and pause are not told apart; both flip the first player's current
                    // state. With no first player nothing happens.
                    if (firstPlayer != null) {
                        firstPlayer.setPlaying(!firstPlayer.isPlaying());
                    }
                    break done;
                }
                channels_list_for_multiscreen screenA = menu.activity;
                StringBuilder builder = new StringBuilder()
                        .append(menu.activity.getResources().getString(R.string.change_channel));
                // Unlike the add-screen label, no space is appended between the two resource
                // strings.
                screenA.currentChannelId = ResourceUtils.appendChannelResource(menu.activity, R.string.space_first, builder);
                menu.activity.leftPanel.setVisibility(0);
                menu.activity.chanListLayout.setVisibility(0);
                menu.activity.channelList.requestFocus();
                menu.activity.channelList.setFocusable(true);
                menu.activity.channelList2.setFocusable(true);
                menu.activity.channelList2.setFocusableInTouchMode(true);
                menu.activity.channelList.setNextFocusRightId(R.id.chan_list);
                menu.activity.channelList2.requestFocus();
                channels_list_for_multiscreen screenB = menu.activity;
                // Same focus handoff as add-screen: occupied players stop taking focus while the
                // list is open.
                if (screenB.firstChannel != null) {
                    screenB.firstPlayerFrame.setFocusable(false);
                    menu.activity.firstPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.firstPlayerView.setFocusable(false);
                    menu.activity.firstPlayerView.setFocusableInTouchMode(false);
                }
                channels_list_for_multiscreen screenC = menu.activity;
                if (screenC.secondChannel != null) {
                    screenC.secondPlayerFrame.setFocusable(false);
                    menu.activity.secondPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.secondPlayerView.setFocusable(false);
                    menu.activity.secondPlayerView.setFocusableInTouchMode(false);
                }
                channels_list_for_multiscreen screenD = menu.activity;
                if (screenD.thirdChannel != null) {
                    screenD.thirdPlayerFrame.setFocusable(false);
                    menu.activity.thirdPlayerFrame.setFocusableInTouchMode(false);
                    menu.activity.thirdPlayerView.setFocusable(false);
                    menu.activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (menu.activity.fourthChannel == null) {
                    break done;
                }
            }
            // Shared tail, reached only from the add-screen and change-channel branches, and only
            // when fourthChannel is non-null.
            menu.activity.fourthPlayerFrame.setFocusable(false);
            menu.activity.fourthPlayerFrame.setFocusableInTouchMode(false);
            menu.activity.fourthPlayerView.setFocusable(false);
            menu.activity.fourthPlayerView.setFocusableInTouchMode(false);
        }
        ((Dialog) dialog).dismiss();
    }
}
