package app.core;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    /**
     * Read as a MenuState when an item is clicked.
     */
    public final Object holder;
    /**
     * Read as a Dialog and dismissed after each click is handled.
     */
    public final Object dialog;

    public MultiScreenItemClickListener(int kind, Object holder, Object dialog) {
        this.kind = kind;
        this.holder = holder;
        this.dialog = dialog;
    }

    // Runs the action of the picked menu entry for the second screen, then closes the menu dialog.
    private void handleMenuItem(int position) {
        // holder must be a MenuState, or this cast throws. The label at position is then matched
        // against the menu strings in order: add, change channel, full screen, remove, pause,
        // play, enlarge, reduce, retry. A label that matches none of them changes nothing, and the
        // dialog is still dismissed after any branch returns normally.
        MenuState ms = (MenuState) holder;

                    // position must be a valid index into ms.options. Branches are picked by
                    // comparing the shown text with string resources, so an entry's text has to
                    // match its resource string to trigger its action.
                    String addLabel = (String) ms.options.get(position);

                    if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.add_screen_ms, addLabel)) {
                        M3uNsMultiscreenActivity activity1 = ms.activity;
                        // lastMessage is written before the capacity check, so it is updated even
                        // when the add is refused.
                        activity1.lastMessage = activity1.getResources().getString(R.string.add_screen_ms) + " " + ms.activity.getResources().getString(R.string.second_s);
                        // Adding needs at least one free slot. When all four streams are set, only
                        // a long Toast is shown (duration 1) and no layout or focus changes.
                        if (ms.activity.firstStream != null && ms.activity.secondStream != null && ms.activity.thirdStream != null && ms.activity.fourthStream != null) {
                            Toast.makeText(ms.activity, ms.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), 1).show();
                        } else {
                            // A visibility of 0 means VISIBLE and 8 means GONE. This opens the
                            // category and channel lists and gives focus to the channel list,
                            // whose right-neighbor link points at chan_list.
                            ms.activity.categoryChannelLayout.setVisibility(0);
                            ms.activity.channelListLayout.setVisibility(0);
                            ms.activity.categoryList.setFocusable(true);
                            ms.activity.channelList.setFocusable(true);
                            ms.activity.channelList.setFocusableInTouchMode(true);
                            ms.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                            ms.activity.channelList.requestFocus();
                            // Only occupied slots are made unfocusable, so D-pad focus stays in
                            // the lists while a channel is picked. Empty slots are left as they
                            // are.
                            if (ms.activity.firstStream != null) {
                                ms.activity.firstPlayerContainer.setFocusable(false);
                                ms.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.firstPlayerView.setFocusable(false);
                                ms.activity.firstPlayerView.setFocusableInTouchMode(false);
                            }

                            if (ms.activity.secondStream != null) {
                                ms.activity.secondPlayerContainer.setFocusable(false);
                                ms.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.secondPlayerView.setFocusable(false);
                                ms.activity.secondPlayerView.setFocusableInTouchMode(false);
                            }

                            if (ms.activity.thirdStream != null) {
                                ms.activity.thirdPlayerContainer.setFocusable(false);
                                ms.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.thirdPlayerView.setFocusable(false);
                                ms.activity.thirdPlayerView.setFocusableInTouchMode(false);
                            }

                            if (ms.activity.fourthStream != null) {
                                ms.activity.fourthPlayerContainer.setFocusable(false);
                                ms.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.fourthPlayerView.setFocusable(false);
                                ms.activity.fourthPlayerView.setFocusableInTouchMode(false);
                            }
                        }
                    } else {
                        String changeLabel = (String) ms.options.get(position);
                        // Changing the channel uses the same picker flow as add but has no
                        // capacity check, since the slot is being reused.
                        if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.change_channel, changeLabel)) {
                            ms.activity.lastMessage = ms.activity.getResources().getString(R.string.change_channel) + ms.activity.getResources().getString(R.string.second_space);
                            ms.activity.categoryChannelLayout.setVisibility(0);
                            ms.activity.channelListLayout.setVisibility(0);
                            ms.activity.categoryList.setFocusable(true);
                            ms.activity.channelList.setFocusable(true);
                            ms.activity.channelList.setFocusableInTouchMode(true);
                            ms.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                            ms.activity.channelList.requestFocus();
                            if (ms.activity.firstStream != null) {
                                ms.activity.firstPlayerContainer.setFocusable(false);
                                ms.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.firstPlayerView.setFocusable(false);
                                ms.activity.firstPlayerView.setFocusableInTouchMode(false);
                            }

                            if (ms.activity.secondStream != null) {
                                ms.activity.secondPlayerContainer.setFocusable(false);
                                ms.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.secondPlayerView.setFocusable(false);
                                ms.activity.secondPlayerView.setFocusableInTouchMode(false);
                            }

                            if (ms.activity.thirdStream != null) {
                                ms.activity.thirdPlayerContainer.setFocusable(false);
                                ms.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.thirdPlayerView.setFocusable(false);
                                ms.activity.thirdPlayerView.setFocusableInTouchMode(false);
                            }

                            if (ms.activity.fourthStream != null) {
                                ms.activity.fourthPlayerContainer.setFocusable(false);
                                ms.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                ms.activity.fourthPlayerView.setFocusable(false);
                                ms.activity.fourthPlayerView.setFocusableInTouchMode(false);
                            }
                        } else {
                            String fullLabel = (String) ms.options.get(position);
                            float density;
                            if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.full_screen_ms, fullLabel)) {
                                // Full screen shows only the second container and view, hides the
                                // other three and both lists, and sets highlightPending.
                                ms.activity.highlightPending = true;
                                ms.activity.secondPlayerContainer.setVisibility(0);
                                ms.activity.thirdPlayerContainer.setVisibility(8);
                                ms.activity.fourthPlayerContainer.setVisibility(8);
                                ms.activity.firstPlayerContainer.setVisibility(8);
                                ms.activity.firstPlayerView.setVisibility(8);
                                ms.activity.secondPlayerView.setVisibility(0);
                                ms.activity.thirdPlayerView.setVisibility(8);
                                ms.activity.fourthPlayerView.setVisibility(8);
                                ms.activity.channelListLayout.setVisibility(8);
                                ms.activity.categoryListLayout.setVisibility(8);
                                // The other players are paused, not released, so their streams
                                // stay set and can resume when the layout returns.
                                if (ms.activity.firstStream != null) {
                                    ScreenPlayer screenPlayer=ms.activity.firstStream;
                                    if (screenPlayer != null)
                                        screenPlayer.pause();
                                }

                                if (ms.activity.thirdStream != null) {
                                    ScreenPlayer screenPlayer=ms.activity.thirdStream;
                                    if (screenPlayer != null)
                                        screenPlayer.pause();
                                }

                                if (ms.activity.fourthStream != null) {
                                    ScreenPlayer screenPlayer=ms.activity.fourthStream;
                                    if (screenPlayer != null)
                                        screenPlayer.pause();
                                }

                                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) ms.activity.secondPlayerView.getLayoutParams();
                                // -1 is MATCH_PARENT. Every margin is 0 dp, so it is 0 px at any
                                // density (0.0 times 2.0 is 0).
                                frameParams.width = -1;
                                frameParams.height = -1;
                                density = ms.activity.displayMetrics.density;
                                frameParams.leftMargin = (int) (0.0F * density);
                                frameParams.topMargin = (int) (density * 0.0F);
                                frameParams.rightMargin = (int) (density * 0.0F);
                                frameParams.bottomMargin = (int) (density * 0.0F);
                                ms.activity.secondPlayerView.setLayoutParams(frameParams);
                                ms.activity.secondPlayerView.setFocusable(true);
                                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) ms.activity.secondPlayerContainer.getLayoutParams();
                                containerParams.width = -1;
                                containerParams.height = -1;
                                density = ms.activity.displayMetrics.density;
                                containerParams.leftMargin = (int) (0.0F * density);
                                containerParams.topMargin = (int) (density * 0.0F);
                                containerParams.rightMargin = (int) (density * 0.0F);
                                containerParams.bottomMargin = (int) (density * 0.0F);
                                ms.activity.secondPlayerContainer.setLayoutParams(containerParams);
                                // Clearing the background and padding lets the video fill the
                                // container edge to edge.
                                ms.activity.secondPlayerView.setBackground(null);
                                ms.activity.secondPlayerView.setPadding(0, 0, 0, 0);
                            } else {
                                String removeLabel = (String) ms.options.get(position);
                                if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.remove_screen, removeLabel)) {
                                    // Removing the screen clears screen2, so a later retry finds
                                    // no screen and does nothing.
                                    ms.activity.lastMessage = null;
                                    ms.activity.screen2 = null;
                                    // With AppConfig.flagE set, the activity method does the
                                    // teardown, and none of the repositioning below runs.
                                    if (AppConfig.flagE) {
                                        M3uNsMultiscreenActivity.releaseFirstPlayer(ms.activity );
                                    } else {
                                        ms.activity.screen2 = null;
                                        if (ms.activity.secondStream != null) {
                                            ScreenPlayer screenPlayer = ms.activity.secondStream;
                                            if (screenPlayer != null) {
                                                // The slot is released and then set to null, so
                                                // later null checks in this method and elsewhere
                                                // treat it as empty. Its views are also made
                                                // unfocusable and GONE so D-pad navigation skips
                                                // them.
                                                screenPlayer.release();
                                                ms.activity.secondStream = null;
                                                ms.activity.secondPlayerContainer.setFocusable(false);
                                                ms.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                                ms.activity.secondPlayerContainer.setVisibility(8);
                                                ms.activity.secondPlayerView.setFocusable(false);
                                                ms.activity.secondPlayerView.setFocusableInTouchMode(false);
                                                ms.activity.secondPlayerView.setVisibility(8);
                                            }
                                        }

                                        // After the second slot is removed, the players that are
                                        // left are moved according to which of first, third and
                                        // fourth still have a stream; each combination is handled
                                        // by one block. Margins are in dp scaled by display
                                        // density and truncated by the int cast. For example, at
                                        // density 2.0 this places the first container 360 px from
                                        // the top and 660 px from the left, and at density 1.5 a 3
                                        // dp margin becomes 4 px, not 4.5.
                                        if (ms.activity.firstStream != null && ms.activity.thirdStream == null && ms.activity.fourthStream == null) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ms.activity.firstPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params.topMargin = (int) (density * 180.0F);
                                            params.leftMargin = (int) (density * 330.0F);
                                            ms.activity.firstPlayerContainer.setLayoutParams(params);
                                            ms.activity.firstPlayerView.requestFocus();
                                        }

                                        // With three players left, first goes to the top row and
                                        // third and fourth share a bottom row at 362 dp, at 2 dp
                                        // and 640 dp from the left. The focus ids link third and
                                        // fourth left and right, and both up to first.
                                        if (ms.activity.firstStream != null && ms.activity.thirdStream != null && ms.activity.fourthStream != null) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ms.activity.firstPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params.topMargin = (int) (3.0F * density);
                                            params.leftMargin = (int) (density * 300.0F);
                                            ms.activity.firstPlayerContainer.setLayoutParams(params);
                                            ms.activity.firstPlayerView.requestFocus();
                                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ms.activity.thirdPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params2.topMargin = (int) (362.0F * density);
                                            params2.leftMargin = (int) (density * 2.0F);
                                            ms.activity.thirdPlayerContainer.setLayoutParams(params2);
                                            ms.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                                            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ms.activity.fourthPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params3.topMargin = (int) (362.0F * density);
                                            params3.leftMargin = (int) (density * 640.0F);
                                            ms.activity.fourthPlayerContainer.setLayoutParams(params3);
                                            ms.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                                            ms.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                                            ms.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                                            ms.activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                                            ms.activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                                        }

                                        // With only third and fourth left, they sit side by side
                                        // on one row, 180 dp from the top. Focus starts on third.
                                        if (ms.activity.firstStream == null && ms.activity.thirdStream != null && ms.activity.fourthStream != null) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ms.activity.thirdPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params.topMargin = (int) (180.0F * density);
                                            params.leftMargin = (int) (density * 2.0F);
                                            ms.activity.thirdPlayerContainer.setLayoutParams(params);
                                            ms.activity.thirdPlayerView.requestFocus();
                                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ms.activity.fourthPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params2.topMargin = (int) (180.0F * density);
                                            params2.leftMargin = (int) (density * 640.0F);
                                            ms.activity.fourthPlayerContainer.setLayoutParams(params2);
                                        }

                                        // A single remaining player is placed at 330 dp left and
                                        // 180 dp top, the same spot used for a lone first player.
                                        if (ms.activity.firstStream == null && ms.activity.thirdStream == null && ms.activity.fourthStream != null) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ms.activity.fourthPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params.topMargin = (int) (180.0F * density);
                                            params.leftMargin = (int) (density * 330.0F);
                                            ms.activity.fourthPlayerContainer.setLayoutParams(params);
                                            ms.activity.fourthPlayerView.requestFocus();
                                        }

                                        if (ms.activity.firstStream == null && ms.activity.thirdStream != null && ms.activity.fourthStream == null) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ms.activity.thirdPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params.topMargin = (int) (180.0F * density);
                                            params.leftMargin = (int) (density * 330.0F);
                                            ms.activity.thirdPlayerContainer.setLayoutParams(params);
                                            ms.activity.thirdPlayerView.requestFocus();
                                        }

                                        // First and one other player are stacked in one column at
                                        // 300 dp from the left, 3 dp and 362 dp from the top. The
                                        // focus ids link the two vertically.
                                        if (ms.activity.firstStream != null && ms.activity.thirdStream != null && ms.activity.fourthStream == null) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ms.activity.firstPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params.topMargin = (int) (3.0F * density);
                                            params.leftMargin = (int) (density * 300.0F);
                                            ms.activity.firstPlayerContainer.setLayoutParams(params);
                                            ms.activity.firstPlayerView.requestFocus();
                                            ms.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                                            ms.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ms.activity.thirdPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params2.topMargin = (int) (362.0F * density);
                                            params2.leftMargin = (int) (density * 300.0F);
                                            ms.activity.thirdPlayerContainer.setLayoutParams(params2);
                                        }

                                        if (ms.activity.firstStream != null && ms.activity.fourthStream != null && ms.activity.thirdStream == null) {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ms.activity.firstPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params.topMargin = (int) (3.0F * density);
                                            params.leftMargin = (int) (density * 300.0F);
                                            ms.activity.firstPlayerContainer.setLayoutParams(params);
                                            ms.activity.firstPlayerView.requestFocus();
                                            ms.activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                                            ms.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ms.activity.fourthPlayerContainer.getLayoutParams();
                                            density = ms.activity.displayMetrics.density;
                                            params2.topMargin = (int) (362.0F * density);
                                            params2.leftMargin = (int) (density * 300.0F);
                                            ms.activity.fourthPlayerContainer.setLayoutParams(params2);
                                        }

                                        // When no other slot holds a stream, nothing is left to
                                        // show, so the channel picker opens as it does for add.
                                        if (ms.activity.firstStream == null && ms.activity.thirdStream == null && ms.activity.fourthStream == null) {
                                            ms.activity.categoryChannelLayout.setVisibility(0);
                                            ms.activity.channelListLayout.setVisibility(0);
                                            ms.activity.categoryList.setFocusable(true);
                                            ms.activity.channelList.setFocusable(true);
                                            ms.activity.channelList.setFocusableInTouchMode(true);
                                            ms.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                                            ms.activity.channelList.requestFocus();
                                            if (ms.activity.firstStream != null) {
                                                ms.activity.firstPlayerContainer.setFocusable(false);
                                                ms.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                                ms.activity.firstPlayerView.setFocusable(false);
                                                ms.activity.firstPlayerView.setFocusableInTouchMode(false);
                                            }

                                            if (ms.activity.secondStream != null) {
                                                ms.activity.secondPlayerContainer.setFocusable(false);
                                                ms.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                                ms.activity.secondPlayerView.setFocusable(false);
                                                ms.activity.secondPlayerView.setFocusableInTouchMode(false);
                                            }

                                            if (ms.activity.thirdStream != null) {
                                                ms.activity.thirdPlayerContainer.setFocusable(false);
                                                ms.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                                ms.activity.thirdPlayerView.setFocusable(false);
                                                ms.activity.thirdPlayerView.setFocusableInTouchMode(false);
                                            }

                                            if (ms.activity.fourthStream != null) {
                                                ms.activity.fourthPlayerContainer.setFocusable(false);
                                                ms.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                                ms.activity.fourthPlayerView.setFocusable(false);
                                                ms.activity.fourthPlayerView.setFocusableInTouchMode(false);
                                            }
                                        }
                                    }
                                } else {
                                    // Pause and play both toggle the second player's current
                                    // state, so either label flips it. Neither does anything while
                                    // secondStream is null.
                                    String pauseLabel = (String) ms.options.get(position);
                                    if (!CodeModeTable.isActivityResourceEqual(ms.activity, R.string.pause_ms, pauseLabel)) {
                                        String playLabel = (String) ms.options.get(position);
                                        if (!CodeModeTable.isActivityResourceEqual(ms.activity, R.string.play_ms, playLabel)) {
                                            String enlargeLabel = (String) ms.options.get(position);
                                            // Enlarge and reduce each pick their layout method by
                                            // AppConfig.flagE. Afterwards lastGroup and
                                            // lastMessage hold the same combined label.
                                            if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.enlarge_screen, enlargeLabel)) {
                                                if (AppConfig.flagE) {
                                                    ms.activity.layoutPlayers2();
                                                } else {
                                                    ms.activity.layoutPlayers();
                                                }

                                                ms.activity.lastGroup = ms.activity.getResources().getString(R.string.enlarge_screen) + " " + ms.activity.getResources().getString(R.string.second_only);
                                                ms.activity.lastMessage = ms.activity.getResources().getString(R.string.enlarge_screen) + " " + ms.activity.getResources().getString(R.string.second_only);
                                            } else {
                                                String reduceLabel = (String) ms.options.get(position);
                                                if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.reduce_screen, reduceLabel)) {
                                                    ms.activity.lastGroup = null;
                                                    if (AppConfig.flagE) {
                                                        ms.activity.updateLayout2();
                                                    } else {
                                                        ms.activity.layoutPlayers4();
                                                    }

                                                    ms.activity.lastGroup = ms.activity.getResources().getString(R.string.reduce_screen) + " " + ms.activity.getResources().getString(R.string.second_only);
                                                    ms.activity.lastMessage = ms.activity.getResources().getString(R.string.reduce_screen) + " " + ms.activity.getResources().getString(R.string.second_only);
                                                } else {
                                                    String retryLabel = (String) ms.options.get(position);
                                                    // Retry applies only when screen2 is set, and passes
                                                    // its channelUrl on together with the
                                                    // change-channel-second string.
                                                    if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.retry, retryLabel)) {
                                                        M3uNsMultiscreenActivity activity2 = ms.activity;
                                                        re1 screen = activity2.screen2;
                                                        if (screen != null) {
                                                            CodeModeTable.setActivityResourceText(activity2, R.string.change_channel_second, activity2, screen.channelUrl);
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (ms.activity.secondStream != null) {
                                            ScreenPlayer screenPlayer=ms.activity.secondStream;
                                            if (screenPlayer != null) {
                                                // The state is read first and its opposite is
                                                // written back, which toggles playback.
                                                boolean playing = screenPlayer.isPlaying();
                                                ms.activity.secondStream.setPlaying(!playing);
                                            }
                                        }
                                    } else if (ms.activity.secondStream != null) {
                                        ScreenPlayer screenPlayer=ms.activity.secondStream;
                                        if (screenPlayer != null)
                                            screenPlayer.setPlaying(!screenPlayer.isPlaying());
                                    }
                                }
                            }
                        }
                    }

        ((Dialog) dialog).dismiss();
    }
}
