package app.core;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;
import android.util.Log;
import android.view.View;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import java.util.Map;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;
import android.util.DisplayMetrics;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;
import android.widget.TextView;

public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    /**
	 * Fixed at construction and chooses the switch branch on every click. Values above 23 or below
	 * 0 fall to the default branch.
	 */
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
                            Toast.makeText(ms.activity, ms.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
                        } else {
                            // A visibility of 0 means VISIBLE and 8 means GONE. This opens the
                            // category and channel lists and gives focus to the channel list,
                            // whose right-neighbor link points at chan_list.
                            ms.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                            ms.activity.channelListLayout.setVisibility(View.VISIBLE);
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
                            ms.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                            ms.activity.channelListLayout.setVisibility(View.VISIBLE);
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
                                ms.activity.secondPlayerContainer.setVisibility(View.VISIBLE);
                                ms.activity.thirdPlayerContainer.setVisibility(View.GONE);
                                ms.activity.fourthPlayerContainer.setVisibility(View.GONE);
                                ms.activity.firstPlayerContainer.setVisibility(View.GONE);
                                ms.activity.firstPlayerView.setVisibility(View.GONE);
                                ms.activity.secondPlayerView.setVisibility(View.VISIBLE);
                                ms.activity.thirdPlayerView.setVisibility(View.GONE);
                                ms.activity.fourthPlayerView.setVisibility(View.GONE);
                                ms.activity.channelListLayout.setVisibility(View.GONE);
                                ms.activity.categoryListLayout.setVisibility(View.GONE);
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
                                    ms.activity.secondChannel = null;
                                    // With AppConfig.isTv set, the activity method does the
                                    // teardown, and none of the repositioning below runs.
                                    if (AppConfig.isTv) {
                                        M3uNsMultiscreenActivity.removeSecondScreenAlternate(ms.activity );
                                    } else {
                                        ms.activity.secondChannel = null;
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
                                                ms.activity.secondPlayerContainer.setVisibility(View.GONE);
                                                ms.activity.secondPlayerView.setFocusable(false);
                                                ms.activity.secondPlayerView.setFocusableInTouchMode(false);
                                                ms.activity.secondPlayerView.setVisibility(View.GONE);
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
                                            ms.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                                            ms.activity.channelListLayout.setVisibility(View.VISIBLE);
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
                                            // AppConfig.isTv. Afterwards lastGroup and
                                            // lastMessage hold the same combined label.
                                            if (CodeModeTable.isActivityResourceEqual(ms.activity, R.string.enlarge_screen, enlargeLabel)) {
                                                if (AppConfig.isTv) {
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
                                                    if (AppConfig.isTv) {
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
                                                        ChannelItem2 screen = activity2.secondChannel;
                                                        if (screen != null) {
                                                            CodeModeTable.setActivityResourceText(activity2, R.string.change_channel_second, activity2, screen.url);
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

    /**
     * Dispatches a tap in the third screen's option menu. The chosen option is matched by its
     * displayed text, not by its index, so the menu order can change without changing behaviour.
     */
	// Handles a choice from the third screen's option menu, then closes the dialog.
	private void handleThirdScreenOption(int position) {
		MenuState container = (MenuState) this.holder;
		// options.get(position) is compared with the localized resource text, so the menu must be
		// built from these same resources.
		if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.add_screen_ms, (String) container.options.get(position))) {
			container.activity.lastMessage = container.activity.getResources().getString(R.string.add_screen_ms) + " " + container.activity.getResources().getString(R.string.third_s);
			// A screen can only be added while at least one of the four slots is empty. A null
			// stream marks a free slot.
			if (container.activity.firstStream == null || container.activity.secondStream == null || container.activity.thirdStream == null || container.activity.fourthStream == null) {
				// Opens the channel picker and moves focus to the channel list. Active player
				// views are made unfocusable so D-pad navigation stays in the picker.
				container.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
				container.activity.channelListLayout.setVisibility(View.VISIBLE);
				container.activity.categoryList.setFocusable(true);
				container.activity.channelList.setFocusable(true);
				container.activity.channelList.setFocusableInTouchMode(true);
				container.activity.categoryList.setNextFocusRightId(R.id.chan_list);
				container.activity.channelList.requestFocus();
				if (container.activity.firstStream != null) {
					container.activity.firstPlayerContainer.setFocusable(false);
					container.activity.firstPlayerContainer.setFocusableInTouchMode(false);
					container.activity.firstPlayerView.setFocusable(false);
					container.activity.firstPlayerView.setFocusableInTouchMode(false);
				}
				if (container.activity.secondStream != null) {
					container.activity.secondPlayerContainer.setFocusable(false);
					container.activity.secondPlayerContainer.setFocusableInTouchMode(false);
					container.activity.secondPlayerView.setFocusable(false);
					container.activity.secondPlayerView.setFocusableInTouchMode(false);
				}
				if (container.activity.thirdStream != null) {
					container.activity.thirdPlayerContainer.setFocusable(false);
					container.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
					container.activity.thirdPlayerView.setFocusable(false);
					container.activity.thirdPlayerView.setFocusableInTouchMode(false);
				}
				if (container.activity.fourthStream != null) {
					container.activity.fourthPlayerContainer.setFocusable(false);
					container.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
					container.activity.fourthPlayerView.setFocusable(false);
					container.activity.fourthPlayerView.setFocusableInTouchMode(false);
				}
			} else {
				// All four slots are in use, so nothing is opened and the user is asked to remove
				// a screen first.
				Toast.makeText(container.activity, container.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
			}
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.remove_screen, (String) container.options.get(position))) {
			// Removing clears the pending retry and the recorded last action, so neither can be
			// used after the screen is gone.
			container.activity.thirdChannel = null;
			container.activity.lastMessage = null;
			if (AppConfig.isTv) {
				// In the alternate layout the whole removal is delegated, and none of the
				// repositioning below runs.
				M3uNsMultiscreenActivity.removeThirdScreenAlternate(container.activity);
			} else {
				if (container.activity.thirdStream != null) {
					// The player is released before the reference is cleared. Nulling it frees the
					// slot for the add check above.
					container.activity.thirdStream.release();
					container.activity.thirdStream = null;
					container.activity.thirdPlayerContainer.setFocusable(false);
					container.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
					container.activity.thirdPlayerContainer.setVisibility(View.GONE);
					container.activity.thirdPlayerView.setFocusable(false);
					container.activity.thirdPlayerView.setFocusableInTouchMode(false);
					container.activity.thirdPlayerView.setVisibility(View.GONE);
				}
				// Runs only when first, second and fourth all remain. First and second go on the
				// top row, fourth goes centred underneath, and D-pad links are rewired around the
				// missing third slot.
				if (!(container.activity.firstStream == null || container.activity.secondStream == null || container.activity.fourthStream == null)) {
					container.activity.secondPlayerView.requestFocus();
					container.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
					container.activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.firstPlayerContainer.getLayoutParams();
					// Margins are in dp and converted by screen density, then truncated to int.
					// For example, density 2.0 gives 3dp = 6px and 640dp = 1280px.
					params.topMargin = (int) (container.activity.displayMetrics.density * 3.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 2.0f);
					container.activity.firstPlayerContainer.setLayoutParams(params);
					params = (RelativeLayout.LayoutParams) container.activity.secondPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 3.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 640.0f);
					container.activity.secondPlayerContainer.setLayoutParams(params);
					params = (RelativeLayout.LayoutParams) container.activity.fourthPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 362.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 300.0f);
					container.activity.fourthPlayerContainer.setLayoutParams(params);
					container.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
					container.activity.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
					container.activity.fourthPlayerView.setNextFocusRightId(R.id.second_player);
				}
				// Only the fourth screen remains, so it is centred (330dp left, 180dp top) and
				// focused.
				if (container.activity.fourthStream != null && container.activity.secondStream == null && container.activity.firstStream == null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.fourthPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 180.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 330.0f);
					container.activity.fourthPlayerContainer.setLayoutParams(params);
					container.activity.fourthPlayerView.requestFocus();
				}
				// First and second remain without fourth. Both are moved to the vertical middle
				// (180dp) side by side, and first gets focus.
				if (container.activity.fourthStream == null && container.activity.firstStream != null && container.activity.secondStream != null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.firstPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 180.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 2.0f);
					container.activity.firstPlayerContainer.setLayoutParams(params);
					container.activity.firstPlayerView.requestFocus();
					params = (RelativeLayout.LayoutParams) container.activity.secondPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 180.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 640.0f);
					container.activity.secondPlayerContainer.setLayoutParams(params);
				}
				// Second and fourth remain. They are stacked in one column at 300dp, second on top
				// with focus, and up/down links join the pair.
				if (container.activity.firstStream == null && container.activity.secondStream != null && container.activity.fourthStream != null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.secondPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 3.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 300.0f);
					container.activity.secondPlayerContainer.setLayoutParams(params);
					container.activity.secondPlayerView.requestFocus();
					container.activity.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
					container.activity.fourthPlayerView.setNextFocusUpId(R.id.second_player);
					params = (RelativeLayout.LayoutParams) container.activity.fourthPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 362.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 300.0f);
					container.activity.fourthPlayerContainer.setLayoutParams(params);
				}
				// First and fourth remain. Same stacked arrangement as above, with first on top.
				if (container.activity.firstStream != null && container.activity.fourthStream != null && container.activity.secondStream == null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.firstPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 3.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 300.0f);
					container.activity.firstPlayerContainer.setLayoutParams(params);
					container.activity.firstPlayerView.requestFocus();
					container.activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
					container.activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
					params = (RelativeLayout.LayoutParams) container.activity.fourthPlayerContainer.getLayoutParams();
					params.topMargin = (int) (362.0f * container.activity.displayMetrics.density);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 300.0f);
					container.activity.fourthPlayerContainer.setLayoutParams(params);
				}
				if (container.activity.firstStream == null && container.activity.secondStream == null && container.activity.fourthStream != null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.fourthPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 180.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 330.0f);
					container.activity.fourthPlayerContainer.setLayoutParams(params);
					container.activity.fourthPlayerView.requestFocus();
				}
				// Only the second screen remains, so it is centred and focused.
				if (container.activity.firstStream == null && container.activity.secondStream != null && container.activity.fourthStream == null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.secondPlayerContainer.getLayoutParams();
					params.topMargin = (int) (container.activity.displayMetrics.density * 180.0f);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 330.0f);
					container.activity.secondPlayerContainer.setLayoutParams(params);
					container.activity.secondPlayerView.requestFocus();
				}
				// Only the first screen remains, so it is centred and focused.
				if (container.activity.secondStream == null && container.activity.firstStream != null && container.activity.fourthStream == null) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.activity.firstPlayerContainer.getLayoutParams();
					params.topMargin = (int) (180.0f * container.activity.displayMetrics.density);
					params.leftMargin = (int) (container.activity.displayMetrics.density * 330.0f);
					container.activity.firstPlayerContainer.setLayoutParams(params);
					container.activity.firstPlayerView.requestFocus();
				}
				// No screen is left, so the channel picker is opened to let the user start a new
				// stream.
				if (container.activity.firstStream == null && container.activity.secondStream == null && container.activity.fourthStream == null) {
					container.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
					container.activity.channelListLayout.setVisibility(View.VISIBLE);
					container.activity.categoryList.setFocusable(true);
					container.activity.channelList.setFocusable(true);
					container.activity.channelList.setFocusableInTouchMode(true);
					container.activity.categoryList.setNextFocusRightId(R.id.chan_list);
					container.activity.channelList.requestFocus();
					if (container.activity.firstStream != null) {
						container.activity.firstPlayerContainer.setFocusable(false);
						container.activity.firstPlayerContainer.setFocusableInTouchMode(false);
						container.activity.firstPlayerView.setFocusable(false);
						container.activity.firstPlayerView.setFocusableInTouchMode(false);
					}
					if (container.activity.secondStream != null) {
						container.activity.secondPlayerContainer.setFocusable(false);
						container.activity.secondPlayerContainer.setFocusableInTouchMode(false);
						container.activity.secondPlayerView.setFocusable(false);
						container.activity.secondPlayerView.setFocusableInTouchMode(false);
					}
					if (container.activity.thirdStream != null) {
						container.activity.thirdPlayerContainer.setFocusable(false);
						container.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
						container.activity.thirdPlayerView.setFocusable(false);
						container.activity.thirdPlayerView.setFocusableInTouchMode(false);
					}
					if (container.activity.fourthStream != null) {
						container.activity.fourthPlayerContainer.setFocusable(false);
						container.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
						container.activity.fourthPlayerView.setFocusable(false);
						container.activity.fourthPlayerView.setFocusableInTouchMode(false);
					}
				}
			}
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.full_screen_ms, (String) container.options.get(position))) {
			// Full screen shows only the third player. The other streams are stopped but stay
			// referenced, unlike removal, which releases them and clears the slot.
			container.activity.highlightPending = true;
			container.activity.secondPlayerContainer.setVisibility(View.GONE);
			container.activity.thirdPlayerContainer.setVisibility(View.VISIBLE);
			container.activity.fourthPlayerContainer.setVisibility(View.GONE);
			container.activity.firstPlayerContainer.setVisibility(View.GONE);
			container.activity.firstPlayerView.setVisibility(View.GONE);
			container.activity.secondPlayerView.setVisibility(View.GONE);
			container.activity.thirdPlayerView.setVisibility(View.VISIBLE);
			container.activity.fourthPlayerView.setVisibility(View.GONE);
			// The category and channel lists are hidden too, so the third player covers the whole
			// screen.
			container.activity.channelListLayout.setVisibility(View.GONE);
			container.activity.categoryListLayout.setVisibility(View.GONE);
			if (container.activity.firstStream != null) {
				container.activity.firstStream.stop();
			}
			if (container.activity.secondStream != null) {
				container.activity.secondStream.stop();
			}
			if (container.activity.fourthStream != null) {
				container.activity.fourthStream.stop();
			}
			FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) container.activity.thirdPlayerView.getLayoutParams();
			// -1 is MATCH_PARENT, so the view fills its container. The zero margins remove the
			// grid spacing.
			p1.width = -1;
			p1.height = -1;
			p1.leftMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			p1.topMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			p1.rightMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			p1.bottomMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			container.activity.thirdPlayerView.setLayoutParams(p1);
			container.activity.thirdPlayerView.setFocusable(true);
			// The container gets the same full-size params. Otherwise the view would fill only the
			// container's old grid cell.
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) container.activity.thirdPlayerContainer.getLayoutParams();
			p.width = -1;
			p.height = -1;
			p.leftMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			p.topMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			p.rightMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			p.bottomMargin = (int) (container.activity.displayMetrics.density * 0.0f);
			container.activity.thirdPlayerContainer.setLayoutParams(p);
			// Background and padding are cleared so no highlight frame shows around the
			// full-screen player.
			container.activity.thirdPlayerView.setBackground(null);
			container.activity.thirdPlayerView.setPadding(0, 0, 0, 0);
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.retry, (String) container.options.get(position))) {
			// Retry does nothing unless a retry task is pending. Otherwise it reloads that task's
			// url into the third screen.
			if (container.activity.thirdChannel != null) {
				Log.e("condition", "Third Condition");
				CodeModeTable.setActivityResourceText(container.activity, R.string.change_channel_third, container.activity, container.activity.thirdChannel.url);
			}
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.change_channel, (String) container.options.get(position))) {
			// Records a channel change for the third screen. Unlike add, this opens the picker
			// without checking for a free slot, since the slot is already taken.
			container.activity.lastMessage = container.activity.getResources().getString(R.string.change_channel) + container.activity.getResources().getString(R.string.third_space);
			container.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
			container.activity.channelListLayout.setVisibility(View.VISIBLE);
			container.activity.categoryList.setFocusable(true);
			container.activity.channelList.setFocusable(true);
			container.activity.channelList.setFocusableInTouchMode(true);
			container.activity.categoryList.setNextFocusRightId(R.id.chan_list);
			container.activity.channelList.requestFocus();
			if (container.activity.firstStream != null) {
				container.activity.firstPlayerContainer.setFocusable(false);
				container.activity.firstPlayerContainer.setFocusableInTouchMode(false);
				container.activity.firstPlayerView.setFocusable(false);
				container.activity.firstPlayerView.setFocusableInTouchMode(false);
			}
			if (container.activity.secondStream != null) {
				container.activity.secondPlayerContainer.setFocusable(false);
				container.activity.secondPlayerContainer.setFocusableInTouchMode(false);
				container.activity.secondPlayerView.setFocusable(false);
				container.activity.secondPlayerView.setFocusableInTouchMode(false);
			}
			if (container.activity.thirdStream != null) {
				container.activity.thirdPlayerContainer.setFocusable(false);
				container.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
				container.activity.thirdPlayerView.setFocusable(false);
				container.activity.thirdPlayerView.setFocusableInTouchMode(false);
			}
			if (container.activity.fourthStream != null) {
				container.activity.fourthPlayerContainer.setFocusable(false);
				container.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
				container.activity.fourthPlayerView.setFocusable(false);
				container.activity.fourthPlayerView.setFocusableInTouchMode(false);
			}
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.pause_ms, (String) container.options.get(position)) || CodeModeTable.isActivityResourceEqual(container.activity, R.string.play_ms, (String) container.options.get(position))) {
			if (container.activity.thirdStream != null) {
				// Flips the current state. A missing third stream is ignored.
				container.activity.thirdStream.setPlaying(!container.activity.thirdStream.isPlaying());
			}
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.enlarge_screen, (String) container.options.get(position))) {
			// The enlarge variant depends on the global layout mode. lastGroup and lastMessage
			// both record the action afterwards.
			if (AppConfig.isTv) {
				container.activity.applyLayout();
			} else {
				container.activity.arrangeLayout();
			}
			container.activity.lastGroup = container.activity.getResources().getString(R.string.enlarge_screen) + " " + container.activity.getResources().getString(R.string.third_only);
			container.activity.lastMessage = container.activity.getResources().getString(R.string.enlarge_screen) + " " + container.activity.getResources().getString(R.string.third_only);
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.reduce_screen, (String) container.options.get(position))) {
			// lastGroup is null while the reduce runs and is set again only once it finishes.
			container.activity.lastGroup = null;
			if (AppConfig.isTv) {
				container.activity.layoutPlayers5();
			} else {
				container.activity.arrangePlayers4();
			}
			container.activity.lastGroup = container.activity.getResources().getString(R.string.reduce_screen) + " " + container.activity.getResources().getString(R.string.third_only);
			container.activity.lastMessage = container.activity.getResources().getString(R.string.reduce_screen) + " " + container.activity.getResources().getString(R.string.third_only);
		}
		((Dialog) this.dialog).dismiss();
	}

    /**
     * Two item handlers share this listener, and each reads the untyped fields differently.
     * applyScreenAction expects holder to be a ScreenOptionsHolder and dialog to be a Dialog.
     * selectAudioTrack expects an AudioTrackHolder and an AudioTrackAdapter, which may be null. A
     * mismatched pairing throws ClassCastException: selectAudioTrack catches and prints it, but
     * applyScreenAction lets it propagate.
     */
    // Applies the menu action chosen for the fourth screen, then closes the menu dialog.
    private void applyScreenAction(int position) {
                        MenuState holder = (MenuState) this.holder;
                        // position must be a valid index into holder.options, or get throws
                        // IndexOutOfBoundsException before any state changes.
                        String item = (String) holder.options.get(position);
                        // Menu entries are matched against localized resource text, so the
                        // comparison follows the current locale. Branches are tested in order and
                        // the first match wins. An unmatched item only dismisses the dialog.
                        if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.add_screen_ms, item)) {
                            holder.activity.lastMessage = holder.activity.getResources().getString(R.string.add_screen_ms) + " " + holder.activity.getResources().getString(R.string.fourth_s);
                            // With all four streams present there is no free slot, so only a toast
                            // is shown and the layout stays as it is. lastMessage has already been
                            // set above even in this case.
                            if (holder.activity.firstStream != null && holder.activity.secondStream != null && holder.activity.thirdStream != null && holder.activity.fourthStream != null) {
                                Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
                            } else {
                                // This opens the channel picker with focus on the channel list.
                                // Only players whose stream is non-null are made non-focusable, so
                                // D-pad navigation cannot land on a live player while picking.
                                holder.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                                holder.activity.channelListLayout.setVisibility(View.VISIBLE);
                                holder.activity.categoryList.setFocusable(true);
                                holder.activity.channelList.setFocusable(true);
                                holder.activity.channelList.setFocusableInTouchMode(true);
                                holder.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                                holder.activity.channelList.requestFocus();
                                if (holder.activity.firstStream != null) {
                                    holder.activity.firstPlayerContainer.setFocusable(false);
                                    holder.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.firstPlayerView.setFocusable(false);
                                    holder.activity.firstPlayerView.setFocusableInTouchMode(false);
                                }
                                if (holder.activity.secondStream != null) {
                                    holder.activity.secondPlayerContainer.setFocusable(false);
                                    holder.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.secondPlayerView.setFocusable(false);
                                    holder.activity.secondPlayerView.setFocusableInTouchMode(false);
                                }
                                if (holder.activity.thirdStream != null) {
                                    holder.activity.thirdPlayerContainer.setFocusable(false);
                                    holder.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.thirdPlayerView.setFocusable(false);
                                    holder.activity.thirdPlayerView.setFocusableInTouchMode(false);
                                }
                                if (holder.activity.fourthStream != null) {
                                    holder.activity.fourthPlayerContainer.setFocusable(false);
                                    holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.fourthPlayerView.setFocusable(false);
                                    holder.activity.fourthPlayerView.setFocusableInTouchMode(false);
                                }
                            }
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.change_channel, (String) holder.options.get(position))) {
                            // The two strings are joined directly with no " " between them, unlike
                            // the add-screen branch, so any spacing must come from the resources.
                            holder.activity.lastMessage = holder.activity.getResources().getString(R.string.change_channel) + holder.activity.getResources().getString(R.string.fourth_space);
                            holder.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                            holder.activity.channelListLayout.setVisibility(View.VISIBLE);
                            holder.activity.categoryList.setFocusable(true);
                            holder.activity.channelList.setFocusable(true);
                            holder.activity.channelList.setFocusableInTouchMode(true);
                            holder.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                            holder.activity.channelList.requestFocus();
                            if (holder.activity.firstStream != null) {
                                holder.activity.firstPlayerContainer.setFocusable(false);
                                holder.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                holder.activity.firstPlayerView.setFocusable(false);
                                holder.activity.firstPlayerView.setFocusableInTouchMode(false);
                            }
                            if (holder.activity.secondStream != null) {
                                holder.activity.secondPlayerContainer.setFocusable(false);
                                holder.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                holder.activity.secondPlayerView.setFocusable(false);
                                holder.activity.secondPlayerView.setFocusableInTouchMode(false);
                            }
                            if (holder.activity.thirdStream != null) {
                                holder.activity.thirdPlayerContainer.setFocusable(false);
                                holder.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                holder.activity.thirdPlayerView.setFocusable(false);
                                holder.activity.thirdPlayerView.setFocusableInTouchMode(false);
                            }
                            if (holder.activity.fourthStream != null) {
                                holder.activity.fourthPlayerContainer.setFocusable(false);
                                holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                holder.activity.fourthPlayerView.setFocusable(false);
                                holder.activity.fourthPlayerView.setFocusableInTouchMode(false);
                            }
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.full_screen_ms, (String) holder.options.get(position))) {
                            // Full screen gives the whole area to the fourth player. The other
                            // three streams are stopped but not released, so their slots stay
                            // occupied for later null checks. The fourth stream keeps playing.
                            holder.activity.highlightPending = true;
                            holder.activity.secondPlayerContainer.setVisibility(View.GONE);
                            holder.activity.thirdPlayerContainer.setVisibility(View.GONE);
                            holder.activity.fourthPlayerContainer.setVisibility(View.VISIBLE);

                            holder.activity.firstPlayerContainer.setVisibility(View.GONE);

                            holder.activity.firstPlayerView.setVisibility(View.GONE);
                            holder.activity.secondPlayerView.setVisibility(View.GONE);
                            holder.activity.thirdPlayerView.setVisibility(View.GONE);
                            holder.activity.fourthPlayerView.setVisibility(View.VISIBLE);

                            holder.activity.channelListLayout.setVisibility(View.GONE);
                            holder.activity.categoryListLayout.setVisibility(View.GONE);

                            if (holder.activity.firstStream != null) {
                                holder.activity.firstStream.stop();
                            }
                            if (holder.activity.secondStream != null) {
                                holder.activity.secondStream.stop();
                            }
                            if (holder.activity.thirdStream != null) {
                                holder.activity.thirdStream.stop();
                            }

                            // This cast requires the fourth player view to sit inside a
                            // FrameLayout, and the container cast below requires a RelativeLayout
                            // parent. A different parent type throws ClassCastException here.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.activity.fourthPlayerView.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            // density * 0 is always 0, so the margins are cleared whatever the
                            // screen density.
                            params.leftMargin = (int) (holder.activity.displayMetrics.density * 0);
                            params.topMargin = (int) (holder.activity.displayMetrics.density * 0);
                            params.rightMargin = (int) (holder.activity.displayMetrics.density * 0);
                            params.bottomMargin = (int) (holder.activity.displayMetrics.density * 0);
                            holder.activity.fourthPlayerView.setLayoutParams(params);
                            holder.activity.fourthPlayerView.setFocusable(true);

                            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) holder.activity.fourthPlayerContainer.getLayoutParams();
                            params4.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params4.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            params4.leftMargin = (int) (holder.activity.displayMetrics.density * 0);
                            params4.topMargin = (int) (holder.activity.displayMetrics.density * 0);
                            params4.rightMargin = (int) (holder.activity.displayMetrics.density * 0);
                            params4.bottomMargin = (int) (holder.activity.displayMetrics.density * 0);
                            holder.activity.fourthPlayerContainer.setLayoutParams(params4);
                            // Background and padding are removed so the video reaches the screen
                            // edges.
                            holder.activity.fourthPlayerView.setBackground(null);
                            holder.activity.fourthPlayerView.setPadding(0, 0, 0, 0);


                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.pause_ms, (String) holder.options.get(position)) || CodeModeTable.isActivityResourceEqual(holder.activity, R.string.play_ms, (String) holder.options.get(position))) {
                            // Pause and Play both toggle the current state instead of forcing one.
                            // The result therefore depends on isPlaying at the moment of the
                            // click. With no fourth stream, the choice does nothing.
                            if (holder.activity.fourthStream != null) {
                                holder.activity.fourthStream.setPlaying(!holder.activity.fourthStream.isPlaying());
                            }

                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.remove_screen, (String) holder.options.get(position))) {
                            // Screen removal clears screen4 and lastMessage before either path
                            // runs. The AppConfig.isTv path hands the whole removal to the
                            // activity and returns early. It must dismiss the dialog itself,
                            // because the shared dismiss at the end of the method is skipped.
                            holder.activity.fourthChannel = null;


                            holder.activity.lastMessage = null;
                            if (AppConfig.isTv) {
                                M3uNsMultiscreenActivity.arrangePlayers(holder.activity);
                                ((Dialog) dialog).dismiss();
                                return;
                            }
                            if (holder.activity.fourthStream != null) {

                                // The stream is released, not just stopped, and the field is
                                // nulled so every later null check treats the fourth slot as free.
                                // The layout blocks below depend on that.
                                holder.activity.fourthStream.release();
                                holder.activity.fourthStream = null;
                                holder.activity.fourthPlayerContainer.setFocusable(false);
                                holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                holder.activity.fourthPlayerContainer.setVisibility(View.GONE);
                                holder.activity.fourthPlayerView.setFocusable(false);
                                holder.activity.fourthPlayerView.setFocusableInTouchMode(false);
                                holder.activity.fourthPlayerView.setVisibility(View.GONE);
                            }

                            // The remaining players are repositioned according to which of the
                            // first three streams are still alive. Margins are in dp and converted
                            // to pixels with a truncating int cast. At density 2.0, 180 becomes
                            // 360 px and 330 becomes 660 px. At density 1.5, 3 becomes 4 px (4.5
                            // truncated) and 362 becomes 543 px.
                            if (holder.activity.thirdStream != null && holder.activity.secondStream == null && holder.activity.firstStream == null) {
                                RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 180);
                                thirdPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 330);
                                holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
                                holder.activity.thirdPlayerView.requestFocus();
                            }
                            // First and second remain, so they sit side by side on one row 180 dp
                            // from the top, at left offsets 2 dp and 640 dp.
                            if (holder.activity.thirdStream == null && holder.activity.firstStream != null && holder.activity.secondStream != null) {
                                RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 180);
                                firstPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 2);
                                holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
                                holder.activity.firstPlayerView.requestFocus();

                                RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                secondPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 180);
                                secondPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 640);
                                holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
                            }
                            // First and third remain, so they are stacked in one column at left
                            // 300 dp, with tops at 3 dp and 362 dp. Explicit up/down focus ids
                            // link them for D-pad navigation.
                            if (holder.activity.firstStream != null && holder.activity.thirdStream != null && holder.activity.secondStream == null) {
                                RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 3);
                                firstPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 300);
                                holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
                                holder.activity.firstPlayerView.requestFocus();
                                holder.activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                                holder.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);

                                RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 362);
                                thirdPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 300);
                                holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
                            }
                            // Second and third remain, so they use the same stacked column as the
                            // first-and-third case, with the focus links pointing at the second
                            // player instead.
                            if (holder.activity.secondStream != null && holder.activity.thirdStream != null && holder.activity.firstStream == null) {

                                RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                secondPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 3);
                                secondPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 300);
                                holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
                                holder.activity.secondPlayerView.requestFocus();
                                holder.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);
                                holder.activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);

                                RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 362);
                                thirdPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 300);
                                holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
                            }
                            if (holder.activity.firstStream == null && holder.activity.secondStream == null && holder.activity.thirdStream != null) {
                                RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 180);
                                thirdPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 330);
                                holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
                                holder.activity.thirdPlayerView.requestFocus();
                            }
                            if (holder.activity.firstStream == null && holder.activity.secondStream != null && holder.activity.thirdStream == null) {
                                RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                secondPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 180);
                                secondPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 330);
                                holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
                                holder.activity.secondPlayerView.requestFocus();
                            }
                            if (holder.activity.firstStream != null && holder.activity.secondStream == null && holder.activity.thirdStream == null) {
                                RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 180);
                                firstPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 330);
                                holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);
                                holder.activity.firstPlayerView.requestFocus();
                            }
                            // All three remain, so first and second share the top row and third
                            // sits below at 362 dp. Down from second and up from third are wired
                            // explicitly, and focus ends on the third player.
                            if (holder.activity.firstStream != null && holder.activity.secondStream != null && holder.activity.thirdStream != null) {

                                RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 3);
                                firstPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 2);
                                holder.activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerParams);

                                RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.secondPlayerContainer.getLayoutParams();
                                secondPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 3);
                                secondPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 640);
                                holder.activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerParams);
                                holder.activity.secondPlayerView.setNextFocusDownId(R.id.third_player);

                                RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) holder.activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerParams.topMargin = (int) (holder.activity.displayMetrics.density * 362);
                                thirdPlayerContainerParams.leftMargin = (int) (holder.activity.displayMetrics.density * 300);
                                holder.activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);
                                holder.activity.thirdPlayerView.requestFocus();
                                holder.activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                            }

                            // No players are left, so the channel picker is reopened so a new
                            // stream can be chosen instead of leaving an empty screen with nothing
                            // focusable.
                            if (holder.activity.firstStream == null && holder.activity.secondStream == null && holder.activity.thirdStream == null) {
                                holder.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                                holder.activity.channelListLayout.setVisibility(View.VISIBLE);
                                holder.activity.categoryList.setFocusable(true);
                                holder.activity.channelList.setFocusable(true);
                                holder.activity.channelList.setFocusableInTouchMode(true);
                                holder.activity.categoryList.setNextFocusRightId(R.id.chan_list);
                                holder.activity.channelList.requestFocus();
                                if (holder.activity.firstStream != null) {
                                    holder.activity.firstPlayerContainer.setFocusable(false);
                                    holder.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.firstPlayerView.setFocusable(false);
                                    holder.activity.firstPlayerView.setFocusableInTouchMode(false);
                                }
                                if (holder.activity.secondStream != null) {
                                    holder.activity.secondPlayerContainer.setFocusable(false);
                                    holder.activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.secondPlayerView.setFocusable(false);
                                    holder.activity.secondPlayerView.setFocusableInTouchMode(false);
                                }
                                if (holder.activity.thirdStream != null) {
                                    holder.activity.thirdPlayerContainer.setFocusable(false);
                                    holder.activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.thirdPlayerView.setFocusable(false);
                                    holder.activity.thirdPlayerView.setFocusableInTouchMode(false);
                                }
                                if (holder.activity.fourthStream != null) {
                                    holder.activity.fourthPlayerContainer.setFocusable(false);
                                    holder.activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                    holder.activity.fourthPlayerView.setFocusable(false);
                                    holder.activity.fourthPlayerView.setFocusableInTouchMode(false);
                                }
                            }
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.enlarge_screen, (String) holder.options.get(position))) {

                            if (AppConfig.isTv) {
                                holder.activity.arrangePlayers2();
                            } else {
                                holder.activity.arrangePlayers();
                            }
                            // In the enlarge branch, arrangePlayers and arrangePlayers2 run while
                            // lastGroup still holds its previous value, and both fields are
                            // updated afterwards.
                            holder.activity.lastGroup = holder.activity.getResources().getString(R.string.enlarge_screen) + " " +
                                    holder.activity.getResources().getString(R.string.fourth_only);
                            holder.activity.lastMessage = holder.activity.getResources().getString(R.string.enlarge_screen) + " " + holder.activity.getResources().getString(R.string.fourth_only);
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.reduce_screen, (String) holder.options.get(position))) {
                            // lastGroup is cleared first, so reducePlayers and reducePlayersAlt
                            // run while it is null. It is set only after they return.
                            holder.activity.lastGroup = null;

                            if (AppConfig.isTv) {
                                holder.activity.arrangePlayersWithFourthStream();
                            } else {
                                holder.activity.arrangeAllPlayers();
                            }
                            holder.activity.lastGroup = holder.activity.getResources().getString(R.string.reduce_screen) + " " + holder.activity.getResources().getString(R.string.fourth_only);
                            holder.activity.lastMessage = holder.activity.getResources().getString(R.string.reduce_screen) + " " + holder.activity.getResources().getString(R.string.fourth_only);
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.retry, (String) holder.options.get(position)) && holder.activity.fourthChannel != null) {
                            Log.e("condition", "Fourth Condition");
                            // The retry reuses screen4.streamUrl as the stream to reload.
                            CodeModeTable.setActivityResourceText(holder.activity, R.string.change_channel_fourth, holder.activity, holder.activity.fourthChannel.url);
                        }
                        ((Dialog) dialog).dismiss();
    }

    /**
     * This handler switches the player's audio track to the clicked list entry, marks that entry
     * as selected, and may remember its label as the preferred language. Every exception is
     * printed and swallowed, so a failure leaves the dialog open with no message to the user.
     */
    private void selectAudioTrack(int position) {
            try {
                VlcM3uMoviesPlayerActivity activity = (VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) holder).activity;
                // With no tracks or no player, nothing is recorded, not even selectedAudioIndex.
                if (activity.audioTrackList.isEmpty() || activity.mediaPlayer== null){
                    return;
                }
                // selectedAudioIndex is written before get(position). An out-of-range position
                // therefore leaves it updated even though the outer catch then stops the rest.
                activity.selectedAudioIndex = position;
                ValueHolder3 selectedTrack = (ValueHolder3) activity.audioTrackList.get(position);
                // The track's index field is the id passed to the player. It is distinct from
                // position, which is only the row in audioTrackList.
                int selectedTrackId = selectedTrack.index;
                String displayName = selectedTrack.label;
                // If setAudioTrack throws, the marker, preference and adapter updates below are
                // all skipped. selectedAudioIndex keeps the new value anyway.
                try {
                    activity.mediaPlayer.setAudioTrack(selectedTrackId);
                    // selectedIndex holds the list position on the chosen entry, and the loop
                    // below sets -1 on every other entry. Afterwards exactly one entry has a
                    // non-negative value.
                    selectedTrack.selectedIndex = position;

                    Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + displayName);

                    SharedPreferences sharedPref = activity.getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
                    Map<String, ?> preferredLanguages = sharedPref.getAll();
                    // The label is saved only if it exactly equals, case-sensitively, some value
                    // stored in App_Tracks_Pref. It is written to a separate file named by
                    // audioPrefName under the key "selectedTrackLanguage".
                    boolean isPreferredLanguage = preferredLanguages.containsValue(displayName);
                    if (isPreferredLanguage) {
                        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.audioPrefName, Context.MODE_PRIVATE).edit();
                        editor.putString("selectedTrackLanguage", displayName);
                        // apply() writes asynchronously, so a read made immediately afterwards
                        // through the same SharedPreferences instance sees the new value, but the
                        // disk copy may lag.
                        editor.apply();
                    }


                    for (int i = 0; i < activity.audioTrackList.size(); i++) {
                        if (i != position) {
                            ValueHolder3 track = (ValueHolder3) activity.audioTrackList.get(i);
                            track.selectedIndex = -1;
                        }
                    }
                    // The adapter is optional. Without one, the markers change but the visible
                    // list is not refreshed.
                    if (dialog != null) {
                        ((ItemListAdapter) dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch(Exception e){
                e.printStackTrace();
            }

    }

    /**
     * Handles picks from the audio track, subtitle track and screen size lists of the VLC player screens.
     * "Fit To Screen" and "Fixed Height" map to a 21:9 aspect ratio, the other sizes to 16:9.
     */
    /**
     * Switches the VlcNewMoviesPlayerActivity player to the audio track at list position pos. It
     * does nothing when the track list is empty or the player is null. In the null case
     * audioTrackIndex is left unchanged too.
     */
    private void selectNewMoviesAudioTrack(int pos) {
        try {
            if (!((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTracks.isEmpty()) {
                if (((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer == null) {
                    return;
                }
                ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTrackIndex = pos;
                // The list position pos and the track id in model.index are different numbers.
                // Only the id is passed to the player.
                ValueHolder3 model = (ValueHolder3) ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTracks.get(pos);
                int index = model.index;
                String name = model.label;
                // If the player call throws, the exception stops here. The marks and the saved
                // language then stay as they were, while audioTrackIndex already holds pos.
                try {
                    ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer.setAudioTrack(index);
                    // The chosen item's marker holds its own position. Picking position 2 sets
                    // selectedIndex to 2, and the loop below sets every other item to -1.
                    model.selectedIndex = pos;
                    Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                    // The language is saved only when some value in App_Tracks_Pref equals the
                    // track label. Tracks with other labels still play but are not remembered.
                    if (((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().containsValue(name)) {
                        SharedPreferences.Editor audioEditor = ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences(((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTrackPrefName, Context.MODE_PRIVATE).edit();
                        audioEditor.putString("selectedTrackLanguage", name);
                        // apply() writes in the background, so the saved value may not be on disk
                        // yet when this method returns.
                        audioEditor.apply();
                    }
                    // Keeps a single selected row: after this loop only the item at pos has a
                    // non-negative marker.
                    for (int ii = 0; ii < ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTracks.size(); ii++) {
                        ValueHolder3 data = (ValueHolder3) ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTracks.get(ii);
                        if (ii != pos) {
                            data.selectedIndex = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sets the aspect ratio of the VlcNewMoviesPlayerActivity player from the size name at pos.
     * Unlike the track methods, there is no emptiness check. An out-of-range pos throws after
     * screenSizeIndex is written, and the outer catch swallows it, so the stored index changes
     * anyway.
     */
    private void selectNewMoviesScreenSize(int pos) {
        try {
            if (((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer == null) {
                return;
            }
            ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizeIndex = pos;
            NamedCounter model = (NamedCounter) ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizes.get(pos);
            String name = model.name;
            try {
                // Names are matched exactly. A name not listed here changes no ratio but is still
                // marked and saved below.
                if (name.equals("Fit To Screen")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer.setAspectRatio("16:9");
                } else if (name.equals("Zoom The Screen")) {
                    ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer.setAspectRatio("16:9");
                }
                model.count = pos;
                Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                // Saved through the application context under one file and key that all three
                // players write. The last size picked in any of them is the one stored. Unlike
                // track choices, the size is saved whatever its name.
                SharedPreferences.Editor screenEditor = ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit();
                screenEditor.putString("selectedScreenSize", name);
                screenEditor.apply();
                for (int ii = 0; ii < ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizes.size(); ii++) {
                    NamedCounter data = (NamedCounter) ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizes.get(ii);
                    if (ii != pos) {
                        data.count = -1;
                    }
                }
                if (this.dialog != null) {
                    ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Switches subtitles of the VlcNewMoviesPlayerActivity player, with the same empty-list and
     * null-player guards as the audio method.
     */
    private void selectNewMoviesSubtitleTrack(int pos) {
        try {
            if (!((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTracks.isEmpty()) {
                if (((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer == null) {
                    return;
                }
                ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTrackIndex = pos;
                // model.code is the track id sent to the player, while model.index serves as the
                // selection marker.
                IndexedKey model = (IndexedKey) ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTracks.get(pos);
                int index = model.code;
                String name = model.label;
                try {
                    ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).vlcPlayer.setSpuTrack(index);
                    model.index = pos;
                    Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                    // "Disable" is saved even when no App_Tracks_Pref value matches it, so turning
                    // subtitles off is remembered.
                    if (((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().containsValue(name) || name.equals("Disable")) {
                        SharedPreferences.Editor subtitleEditor = ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences(((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTrackPrefName, Context.MODE_PRIVATE).edit();
                        subtitleEditor.putString("selectedSubTitleLanguage", name);
                        subtitleEditor.apply();
                    }
                    // After this loop only the item at pos keeps a non-negative index, equal to
                    // pos.
                    for (int ii = 0; ii < ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTracks.size(); ii++) {
                        IndexedKey data = (IndexedKey) ((VlcNewMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTracks.get(ii);
                        if (ii != pos) {
                            data.index = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same steps as selectNewMoviesScreenSize for the VlcM3uMoviesPlayerActivity player, writing
     * the same ScreenSizesPref entry. An out-of-range pos leaves selectedScreenIndex already set.
     */
    private void selectM3uScreenSize(int pos) {
        try {
            if (((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer == null) {
                return;
            }
            ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).selectedScreenIndex = pos;
            NamedCounter model = (NamedCounter) ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizeList.get(pos);
            String name = model.name;
            try {
                if (name.equals("Fit To Screen")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Zoom The Screen")) {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                }
                model.count = pos;
                Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                SharedPreferences.Editor screenEditor = ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit();
                screenEditor.putString("selectedScreenSize", name);
                screenEditor.apply();
                for (int ii = 0; ii < ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizeList.size(); ii++) {
                    NamedCounter data = (NamedCounter) ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizeList.get(ii);
                    if (ii != pos) {
                        data.count = -1;
                    }
                }
                if (this.dialog != null) {
                    ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Switches subtitles of the VlcM3uMoviesPlayerActivity player. An empty spuTrackList or a null
     * mediaPlayer leaves everything, including selectedSubIndex, untouched.
     */
    private void selectM3uSubtitleTrack(int pos) {
        try {
            if (!((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).spuTrackList.isEmpty()) {
                if (((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer == null) {
                    return;
                }
                ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).selectedSubIndex = pos;
                IndexedKey model = (IndexedKey) ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).spuTrackList.get(pos);
                int index = model.code;
                String name = model.label;
                try {
                    ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setSpuTrack(index);
                    model.index = pos;
                    Log.d("ExoNewMoviesPlayerAct", "onItemClick: " + name);
                    if (((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().containsValue(name) || name.equals("Disable")) {
                        SharedPreferences.Editor subtitleEditor = ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences(((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitlePrefName, Context.MODE_PRIVATE).edit();
                        // Reads the label from the list again. It is the same string as name,
                        // since model is the item at pos.
                        subtitleEditor.putString("selectedSubTitleLanguage", ((IndexedKey) ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).spuTrackList.get(pos)).label);
                        subtitleEditor.apply();
                    }
                    for (int ii = 0; ii < ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).spuTrackList.size(); ii++) {
                        IndexedKey data = (IndexedKey) ((VlcM3uMoviesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).spuTrackList.get(ii);
                        if (ii != pos) {
                            data.index = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Switches the VlcTvSeriesPlayerActivity player's audio track. The guards, single-selection
     * rule and save condition match selectNewMoviesAudioTrack.
     */
    private void selectTvSeriesAudioTrack(int pos) {
        try {
            if (!((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTrackItems.isEmpty()) {
                if (((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer == null) {
                    return;
                }
                ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).selectedAudioTrack = pos;
                // model.index is the player's track id, not the list position.
                ValueHolder3 model = (ValueHolder3) ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTrackItems.get(pos);
                int index = model.index;
                String name = model.label;
                try {
                    ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAudioTrack(index);
                    model.selectedIndex = pos;
                    Log.d("ExoTvSeriesPlayerActivi", "onItemClick: " + name);
                    if (((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().containsValue(name)) {
                        SharedPreferences.Editor audioEditor = ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences(((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioPrefsName, Context.MODE_PRIVATE).edit();
                        audioEditor.putString("selectedTrackLanguage", name);
                        audioEditor.apply();
                    }
                    for (int ii = 0; ii < ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTrackItems.size(); ii++) {
                        ValueHolder3 data = (ValueHolder3) ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).audioTrackItems.get(ii);
                        if (ii != pos) {
                            data.selectedIndex = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same steps as selectNewMoviesScreenSize for the VlcTvSeriesPlayerActivity player.
     * selectedScreenSize is written before the lookup, so it changes even if get(pos) throws.
     */
    private void selectTvSeriesScreenSize(int pos) {
        try {
            if (((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer == null) {
                return;
            }
            ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).selectedScreenSize = pos;
            NamedCounter model = (NamedCounter) ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizeItems.get(pos);
            String name = model.name;
            try {
                if (name.equals("Fit To Screen")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Zoom The Screen")) {
                    ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setAspectRatio("16:9");
                }
                model.count = pos;
                Log.d("ExoTvSeriesPlayerActivi", "onItemClick: " + name);
                SharedPreferences.Editor screenEditor = ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit();
                screenEditor.putString("selectedScreenSize", name);
                screenEditor.apply();
                for (int ii = 0; ii < ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizeItems.size(); ii++) {
                    NamedCounter data = (NamedCounter) ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).screenSizeItems.get(ii);
                    if (ii != pos) {
                        data.count = -1;
                    }
                }
                if (this.dialog != null) {
                    ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Switches the VlcTvSeriesPlayerActivity player's subtitles. "Disable" is always saved, and
     * other labels only when App_Tracks_Pref holds them as a value.
     */
    private void selectTvSeriesSubtitleTrack(int pos) {
        try {
            if (!((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTrackItems.isEmpty()) {
                if (((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer == null) {
                    return;
                }
                ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).selectedSubtitleTrack = pos;
                // model.code goes to setSpuTrack, and model.index becomes the selection marker.
                IndexedKey model = (IndexedKey) ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTrackItems.get(pos);
                int index = model.code;
                String name = model.label;
                try {
                    ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).mediaPlayer.setSpuTrack(index);
                    model.index = pos;
                    Log.d("ExoTvSeriesPlayerActivi", "onItemClick: " + name);
                    if (((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().containsValue(name) || name.equals("Disable")) {
                        SharedPreferences.Editor subtitleEditor = ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).getSharedPreferences(((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitlePrefsName, Context.MODE_PRIVATE).edit();
                        subtitleEditor.putString("selectedSubTitleLanguage", name);
                        subtitleEditor.apply();
                    }
                    for (int ii = 0; ii < ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTrackItems.size(); ii++) {
                        IndexedKey data = (IndexedKey) ((VlcTvSeriesPlayerActivity) ((PlayerTabSelectedListener) this.holder).activity).subtitleTrackItems.get(ii);
                        if (ii != pos) {
                            data.index = -1;
                        }
                    }
                    if (this.dialog != null) {
                        ((OptionListAdapter) this.dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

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
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.add_screen_ms, item)) {
                channels_list_for_multiscreen screenA = menu.activity;
                StringBuilder builder = new StringBuilder().append(menu.activity.getResources().getString(R.string.add_screen_ms))
                        .append(" ");
                // currentChannelId becomes the add-screen label, a space, then the first_s text.
                screenA.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.first_s, builder);
                channels_list_for_multiscreen screenB = menu.activity;
                // A slot counts as occupied while its field is non-null. Full screen only stops
                // the other players and leaves those fields set, so stopped players still count
                // toward the limit of four.
                if (screenB.firstChannel != null && screenB.secondChannel != null && screenB.thirdChannel != null && screenB.fourthChannel != null) {
                    // Duration 1 is Toast.LENGTH_LONG. The dialog is still dismissed after this
                    // message.
                    Toast.makeText(screenB, screenB.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
                    break done;
                }
                // Visibility 0 is VISIBLE. channelList2 requests focus after channelList, so it is
                // the one left holding focus.
                screenB.leftPanel.setVisibility(View.VISIBLE);
                menu.activity.chanListLayout.setVisibility(View.VISIBLE);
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
                if (!CodeModeTable.isChannelResourceEqual(menu.activity, R.string.change_channel, item2)) {
                    String item3 = (String) menu.items.get(position);
                    if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.remove_screen, item3)) {
                        channels_list_for_multiscreen screenA = menu.activity;
                        // The program and label are cleared before the mode split, so both removal
                        // paths start with nothing selected.
                        screenA.currentProgram = null;
                        screenA.currentChannelId = null;
                        // In alternate mode the activity's own removeScreen does the work, and
                        // none of the release or repositioning below runs.
                        if (AppConfig.isTv) {
                            channels_list_for_multiscreen.updatePlayerLayout2(screenA);
                            break done;
                        }
                        screenA.currentProgram = null;
                        // Only the first slot is torn down here. Its player is released and the
                        // field nulled, so the layout checks below treat it as empty. Visibility 8
                        // is GONE.
                        ScreenPlayer firstPlayer = screenA.firstChannel;
                        if (firstPlayer != null) {
                            firstPlayer.release();
                            screenA.firstChannel = null;
                            screenA.firstPlayerFrame.setFocusable(false);
                            screenA.firstPlayerFrame.setFocusableInTouchMode(false);
                            screenA.firstPlayerFrame.setVisibility(View.GONE);
                            screenA.firstPlayerView.setFocusable(false);
                            screenA.firstPlayerView.setFocusableInTouchMode(false);
                            screenA.firstPlayerView.setVisibility(View.GONE);
                        }
                        // Rearrange the remaining players according to which of them are still active
                        ScreenPlayer secondPlayer = screenA.secondChannel;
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
                            screenA.leftPanel.setVisibility(View.VISIBLE);
                            screenA.chanListLayout.setVisibility(View.VISIBLE);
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
                    if (!CodeModeTable.isChannelResourceEqual(menu.activity, R.string.play_ms, item4)) {
                        String item5 = (String) menu.items.get(position);
                        if (!CodeModeTable.isChannelResourceEqual(menu.activity, R.string.pause_ms, item5)) {
                            String item6 = (String) menu.items.get(position);
                            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.full_screen_ms, item6)) {
                                channels_list_for_multiscreen screenA = menu.activity;
                                // Full screen keeps only the first player. The others are hidden
                                // and stopped but not released, so their fields stay non-null.
                                screenA.highlightPending = true;
                                screenA.secondPlayerFrame.setVisibility(View.GONE);
                                menu.activity.thirdPlayerFrame.setVisibility(View.GONE);
                                menu.activity.fourthPlayerFrame.setVisibility(View.GONE);
                                menu.activity.secondPlayerView.setVisibility(View.GONE);
                                menu.activity.thirdPlayerView.setVisibility(View.GONE);
                                menu.activity.fourthPlayerView.setVisibility(View.GONE);
                                menu.activity.chanListLayout.setVisibility(View.GONE);
                                menu.activity.bottomLayout.setVisibility(View.GONE);
                                ScreenPlayer secondPlayer = menu.activity.secondChannel;
                                if (secondPlayer != null) {
                                    secondPlayer.stop();
                                }
                                ScreenPlayer thirdPlayer = menu.activity.thirdChannel;
                                if (thirdPlayer != null) {
                                    thirdPlayer.stop();
                                }
                                ScreenPlayer fourthPlayer = menu.activity.fourthChannel;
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
                            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.enlarge_screen, item7)) {
                                // Alternate mode uses applyPlayerLayout, otherwise enlargeScreen.
                                // The label handling after this is the same for both.
                                if (AppConfig.isTv) {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.applyPlayerLayout();
                                } else {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.updateLayout();
                                }
                                channels_list_for_multiscreen screenB = menu.activity;
                                StringBuilder builder2 = new StringBuilder()
                                        .append(menu.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
                                screenB.currentName = CodeModeTable.appendChannelResource(menu.activity, R.string.first_only, builder2);
                                screenA = menu.activity;
                                builder = new StringBuilder();
                                label = menu.activity.getResources().getString(R.string.enlarge_screen);
                            } else {
                                String item8 = (String) menu.items.get(position);
                                if (!CodeModeTable.isChannelResourceEqual(menu.activity, R.string.reduce_screen, item8)) {
                                    String item9 = (String) menu.items.get(position);
                                    // Retry does nothing without a current program except dismiss.
                                    // A label that matches no option also ends here.
                                    if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.retry, item9) && menu.activity.currentProgram != null) {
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
                                        } else if (CodeModeTable.containsChannelResource(screenC, R.string.change_channel, screenC.currentChannelId)) {
                                            channels_list_for_multiscreen screenD = menu.activity;
                                            CodeModeTable.setChannelResourceText(screenD, R.string.change_channel_first, screenD, channelUrl);
                                        }
                                        CodeModeTable.logThreeMessages("channel_url", channelUrl, "Casey", "ijkVideoView Actually Starts ", "Casey",
                                                "at the end of play channel ");
                                    }
                                    break done;
                                }
                                // Mirrors enlarge: reducePlayerLayout in alternate mode,
                                // reduceScreen otherwise.
                                if (AppConfig.isTv) {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.updatePlayerLayout2();
                                } else {
                                    channels_list_for_multiscreen screenB = menu.activity;
                                    int state = channels_list_for_multiscreen.defaultState;
                                    screenB.collapseLayout();
                                }
                                channels_list_for_multiscreen screenB = menu.activity;
                                // currentName is cleared before it is rebuilt from the reduce
                                // label.
                                screenB.currentName = null;
                                StringBuilder builder2 = new StringBuilder()
                                        .append(menu.activity.getResources().getString(R.string.reduce_screen)).append(" ");
                                screenB.currentName = CodeModeTable.appendChannelResource(menu.activity, R.string.first_only, builder2);
                                screenA = menu.activity;
                                builder = new StringBuilder();
                                label = menu.activity.getResources().getString(R.string.reduce_screen);
                            }
                            // screenA, builder and label were set by whichever of enlarge or
                            // reduce matched, so currentChannelId ends up with the same text as
                            // currentName.
                            StringBuilder builder3 = builder.append(label).append(" ");
                            screenA.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.first_only, builder3);
                            break done;
                        }
                    }
                    // Play and pause both toggle the first player
                    ScreenPlayer firstPlayer = menu.activity.firstChannel;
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
                screenA.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.space_first, builder);
                menu.activity.leftPanel.setVisibility(View.VISIBLE);
                menu.activity.chanListLayout.setVisibility(View.VISIBLE);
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

    /**
     * Click listener for the per-screen menu of the second player slot. Every label it matches refers
     * to the second screen or its frame and view.
     */
    // Handles the option picked from the menu of the second screen, then closes the menu dialog.
    private void handleSecondScreenOption(int position) {
        final MultiscreenMenuClickListener menu = (MultiscreenMenuClickListener) this.holder;
        final channels_list_for_multiscreen activity = menu.activity;
        // Menu items are dispatched by comparing their text against localized string resources. A
        // label that matches none of the branches only dismisses the dialog.
        final String option = (String) menu.items.get(position);
        if (CodeModeTable.isChannelResourceEqual(activity, R.string.add_screen_ms, option)) {
            final StringBuilder builder = new StringBuilder().append(activity.getResources().getString(R.string.add_screen_ms)).append(" ");
            // currentChannelId is assigned before the four-screen check, so it changes even when
            // the toast below is shown and no list opens. The result is "<add_screen_ms>
            // <second_s>".
            activity.currentChannelId = CodeModeTable.appendChannelResource(activity, R.string.second_s, builder);
            // All four slots occupied means no free slot. The user is told to remove one, and the
            // channel list stays hidden.
            if (activity.firstChannel != null && activity.secondChannel != null && activity.thirdChannel != null && activity.fourthChannel != null) {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
            }
            else {
                activity.leftPanel.setVisibility(View.VISIBLE);
                activity.chanListLayout.setVisibility(View.VISIBLE);
                activity.channelList.setFocusable(true);
                activity.channelList2.setFocusable(true);
                activity.channelList2.setFocusableInTouchMode(true);
                // Focus moves into the channel list. Frames and views of occupied slots are made
                // unfocusable so D-pad navigation cannot jump back to a player while picking.
                // Empty slots are left as they are.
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
        else if (CodeModeTable.isChannelResourceEqual(activity, R.string.change_channel, option)) {
            // Unlike "add screen", no space is appended here before the second_space resource.
            final StringBuilder builder = new StringBuilder().append(activity.getResources().getString(R.string.change_channel));
            activity.currentChannelId = CodeModeTable.appendChannelResource(activity, R.string.second_space, builder);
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
        else if (CodeModeTable.isChannelResourceEqual(activity, R.string.full_screen_ms, option)) {
            activity.highlightPending = true;
            activity.secondPlayerFrame.setVisibility(View.VISIBLE);
            activity.thirdPlayerFrame.setVisibility(View.GONE);
            activity.fourthPlayerFrame.setVisibility(View.GONE);
            activity.firstPlayerFrame.setVisibility(View.GONE);
            activity.firstPlayerView.setVisibility(View.GONE);
            activity.secondPlayerView.setVisibility(View.VISIBLE);
            activity.thirdPlayerView.setVisibility(View.GONE);
            activity.fourthPlayerView.setVisibility(View.GONE);
            activity.chanListLayout.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
            // The other occupied slots are stopped but not released, and their fields stay
            // non-null. The four-screen check and the layout cases still count them as present.
            if (activity.firstChannel != null) {
                activity.firstChannel.stopPlayback();
            }
            if (activity.thirdChannel != null) {
                activity.thirdChannel.stopPlayback();
            }
            if (activity.fourthChannel != null) {
                activity.fourthChannel.stopPlayback();
            }
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)activity.secondPlayerView.getLayoutParams();
            // -1 is MATCH_PARENT. The margins below are density times 0, which is always 0 px, so
            // the second player fills its parent edge to edge.
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.leftMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams.topMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams.rightMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams.bottomMargin = (int)(activity.displayMetrics.density * 0.0f);
            activity.secondPlayerView.setLayoutParams(layoutParams);
            activity.secondPlayerView.setFocusable(true);
            final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)activity.secondPlayerFrame.getLayoutParams();
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            layoutParams2.leftMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams2.topMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams2.rightMargin = (int)(activity.displayMetrics.density * 0.0f);
            layoutParams2.bottomMargin = (int)(activity.displayMetrics.density * 0.0f);
            activity.secondPlayerFrame.setLayoutParams(layoutParams2);
            // Clearing the background and padding removes any border inset, so the video covers
            // the whole frame.
            activity.secondPlayerView.setBackground(null);
            activity.secondPlayerView.setPadding(0, 0, 0, 0);
        }
        else if (CodeModeTable.isChannelResourceEqual(activity, R.string.remove_screen, option)) {
            // Clearing these first means a later "retry" from this menu does nothing until a new
            // channel is set.
            activity.currentChannelId = null;
            activity.activeFragment = null;
            // With the alternate layout, repositioning is left entirely to updatePlayerLayout. The
            // second player is not released or hidden on this path.
            if (AppConfig.isTv) {
                channels_list_for_multiscreen.updatePlayerLayout(activity);
            }
            else {
                activity.activeFragment = null;
                if (activity.secondChannel != null) {
                    activity.secondChannel.releasePlayer();
                    activity.secondChannel = null;
                    activity.secondPlayerFrame.setFocusable(false);
                    activity.secondPlayerFrame.setFocusableInTouchMode(false);
                    activity.secondPlayerFrame.setVisibility(View.GONE);
                    activity.secondPlayerView.setFocusable(false);
                    activity.secondPlayerView.setFocusableInTouchMode(false);
                    activity.secondPlayerView.setVisibility(View.GONE);
                }
                // The remaining screens are placed by which of first, third and fourth are still
                // set. Offsets are in dp and converted with the display density, truncated to int.
                // For example, 330 dp at density 2.0 gives 660 px, and at 1.5 gives 495 px.
                final DisplayMetrics metrics = activity.displayMetrics;
                // A single remaining screen always gets a 180 dp top and 330 dp left offset. The
                // third and fourth cases below use the same values.
                if (activity.firstChannel != null && activity.thirdChannel == null && activity.fourthChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams3.topMargin = (int)(180.0f * metrics.density);
                    layoutParams3.leftMargin = (int)(330.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams3);
                    activity.firstPlayerView.requestFocus();
                }
                // With three left, first sits in the top row at 3 dp. Third and fourth share the
                // bottom row at 362 dp, at 2 dp and 640 dp from the left. The focus links that
                // follow wire up and down between the rows, and left and right within the bottom
                // row.
                if (activity.firstChannel != null && activity.thirdChannel != null && activity.fourthChannel != null) {
                    final RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams4.topMargin = (int)(3.0f * metrics.density);
                    layoutParams4.leftMargin = (int)(300.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams4);
                    activity.firstPlayerView.requestFocus();
                    final RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams5.topMargin = (int)(362.0f * metrics.density);
                    layoutParams5.leftMargin = (int)(2.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams5);
                    activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                    final RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams6.topMargin = (int)(362.0f * metrics.density);
                    layoutParams6.leftMargin = (int)(640.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams6);
                    activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                    // This replaces the up target set on thirdPlayerView above. The last call
                    // wins, so third moves up to the first player.
                    activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    activity.fourthPlayerView.setNextFocusLeftId(R.id.third_player);
                    activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                }
                // Third and fourth stay side by side in one row, both at 180 dp from the top.
                if (activity.firstChannel == null && activity.thirdChannel != null && activity.fourthChannel != null) {
                    final RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams7.topMargin = (int)(180.0f * metrics.density);
                    layoutParams7.leftMargin = (int)(2.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams7);
                    activity.thirdPlayerView.requestFocus();
                    final RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams8.topMargin = (int)(180.0f * metrics.density);
                    layoutParams8.leftMargin = (int)(640.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams8);
                }
                if (activity.firstChannel == null && activity.thirdChannel == null && activity.fourthChannel != null) {
                    final RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams9.topMargin = (int)(180.0f * metrics.density);
                    layoutParams9.leftMargin = (int)(330.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams9);
                    activity.fourthPlayerView.requestFocus();
                }
                if (activity.firstChannel == null && activity.thirdChannel != null && activity.fourthChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams10.topMargin = (int)(180.0f * metrics.density);
                    layoutParams10.leftMargin = (int)(330.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams10);
                    activity.thirdPlayerView.requestFocus();
                }
                // With two left, they are stacked in one column at 300 dp from the left, 3 dp and
                // 362 dp from the top. Down and up focus links join them.
                if (activity.firstChannel != null && activity.thirdChannel != null && activity.fourthChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams11.topMargin = (int)(3.0f * metrics.density);
                    layoutParams11.leftMargin = (int)(300.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams11);
                    activity.firstPlayerView.requestFocus();
                    activity.firstPlayerView.setNextFocusDownId(R.id.third_player);
                    activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                    final RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams)activity.thirdPlayerFrame.getLayoutParams();
                    layoutParams12.topMargin = (int)(362.0f * metrics.density);
                    layoutParams12.leftMargin = (int)(300.0f * metrics.density);
                    activity.thirdPlayerFrame.setLayoutParams(layoutParams12);
                }
                if (activity.firstChannel != null && activity.fourthChannel != null && activity.thirdChannel == null) {
                    final RelativeLayout.LayoutParams layoutParams13 = (RelativeLayout.LayoutParams)activity.firstPlayerFrame.getLayoutParams();
                    layoutParams13.topMargin = (int)(3.0f * metrics.density);
                    layoutParams13.leftMargin = (int)(300.0f * metrics.density);
                    activity.firstPlayerFrame.setLayoutParams(layoutParams13);
                    activity.firstPlayerView.requestFocus();
                    activity.firstPlayerView.setNextFocusDownId(R.id.fourth_player);
                    activity.fourthPlayerView.setNextFocusUpId(R.id.first_player);
                    final RelativeLayout.LayoutParams layoutParams14 = (RelativeLayout.LayoutParams)activity.fourthPlayerFrame.getLayoutParams();
                    layoutParams14.topMargin = (int)(362.0f * metrics.density);
                    layoutParams14.leftMargin = (int)(300.0f * metrics.density);
                    activity.fourthPlayerFrame.setLayoutParams(layoutParams14);
                }
                // When no screen remains, the channel list is reopened and takes focus so a new
                // channel can be picked.
                if (activity.firstChannel == null && activity.thirdChannel == null && activity.fourthChannel == null) {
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
        else if (CodeModeTable.isChannelResourceEqual(activity, R.string.pause_ms, option) || CodeModeTable.isChannelResourceEqual(activity, R.string.play_ms, option)) {
            // Play and pause share one branch and simply toggle the current state. The label
            // picked does not decide the direction. Nothing happens if the second slot is empty.
            if (activity.secondChannel != null) {
                activity.secondChannel.setPlaying(!activity.secondChannel.isPlaying());
            }
        }
        else if (CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, option)) {
            if (AppConfig.isTv) {
                activity.updatePlayerLayout();
            }
            else {
                activity.applyCompactLayout();
            }
            // currentName and currentChannelId get the same text, "<enlarge_screen>
            // <second_only>", each built from its own builder.
            final StringBuilder nameBuilder = new StringBuilder().append(activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            activity.currentName = CodeModeTable.appendChannelResource(activity, R.string.second_only, nameBuilder);
            final StringBuilder idBuilder = new StringBuilder().append(activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            activity.currentChannelId = CodeModeTable.appendChannelResource(activity, R.string.second_only, idBuilder);
        }
        else if (CodeModeTable.isChannelResourceEqual(activity, R.string.reduce_screen, option)) {
            // currentName stays null while the layout update runs. It is set again only after the
            // update returns.
            activity.currentName = null;
            if (AppConfig.isTv) {
                activity.updatePlayerLayout3();
            }
            else {
                activity.updatePlayerLayouts();
            }
            final StringBuilder nameBuilder = new StringBuilder().append(activity.getResources().getString(R.string.reduce_screen)).append(" ");
            activity.currentName = CodeModeTable.appendChannelResource(activity, R.string.second_only, nameBuilder);
            final StringBuilder idBuilder = new StringBuilder().append(activity.getResources().getString(R.string.reduce_screen)).append(" ");
            activity.currentChannelId = CodeModeTable.appendChannelResource(activity, R.string.second_only, idBuilder);
        }
        else if (CodeModeTable.isChannelResourceEqual(activity, R.string.retry, option) && activity.activeFragment != null) {
            Log.e("condition", "Second Condition");
            activity.currentChannelId = activity.getResources().getString(R.string.change_channel_second);
            String text = activity.activeFragment.cmd;
            // Keeps only the text after the first space, so a command "a b c" yields "b c". If
            // there is no space, or the only split point is a leading space (index 0), the whole
            // command is used as is.
            final int index = text.indexOf(" ");
            if (index > 0) {
                text = text.substring(index + 1);
            }
            if (activity.activeFragment.httpTmpLink) {
                final String label = activity.getResources().getString(R.string.change_channel_second);
                // An httpTmpLink channel is handled on a new background thread. No reference to
                // the thread is kept, and the dialog is dismissed without waiting for it.
                new Thread(new StalkerTask(activity, activity, text, label, activity, 5)).start();
            }
            else if (CodeModeTable.containsChannelResource(activity, R.string.change_channel, activity.currentChannelId)) {
                CodeModeTable.setChannelResourceText(activity, R.string.change_channel_second, activity, text);
            }
        }
        ((Dialog) this.dialog).dismiss();
    }

    /**
     * Handles a tap in the options dialog for the third screen. Each block compares the tapped label
     * with one string resource, acts, closes the dialog and returns. A label that matches no block
     * only closes the dialog. Both fields are typed Object and cast on use, so a holder that is not a
     * MultiscreenMenuClickListener, or a dialog that is not a Dialog, fails with ClassCastException.
     */
    private void handleItemSelection(int position) {
        // The lookups below use the holder's list, so a position outside menu.items throws
        // IndexOutOfBoundsException before any block runs.
        MultiscreenMenuClickListener menu = (MultiscreenMenuClickListener) this.holder;

        // Add a screen
        {
            String item = (String) menu.items.get(position);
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
            String item = (String) menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.remove_screen, item)) {
                // The third slot's fragment and the pending channel id are cleared before any
                // release, in both layout modes.
                menu.activity.playerFragmentTwo = null;
                menu.activity.currentChannelId = null;
                if (AppConfig.isTv) {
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
            String item = (String) menu.items.get(position);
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
            String item = (String) menu.items.get(position);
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
            String item = (String) menu.items.get(position);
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
            String item = (String) menu.items.get(position);
            // Play and pause share one block, and the label is not used to choose. The block flips
            // whatever the player's current state is, and does nothing when the third slot is
            // empty.
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.pause_ms, item)
                    || CodeModeTable.isChannelResourceEqual(menu.activity, R.string.play_ms, (String) menu.items.get(position))) {

                if (menu.activity.thirdChannel != null) {
                    menu.activity.thirdChannel.setPlaying(!menu.activity.thirdChannel.isPlaying());
                }
                ((Dialog) dialog).dismiss();
                return;
            }
        }

        // Enlarge or reduce the third screen
        {
            String item = (String) menu.items.get(position);
            if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.enlarge_screen, item)) {
                // Each layout mode has its own routine for enlarging, and the name and id are set
                // only after the layout call returns.
                if (AppConfig.isTv) {
                    menu.activity.arrangePlayers();
                } else {
                    menu.activity.applyMultiScreenLayout();
                }
                menu.activity.currentName = CodeModeTable.appendChannelResource(menu.activity, R.string.third_only, new StringBuilder().append(menu.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                menu.activity.currentChannelId = CodeModeTable.appendChannelResource(menu.activity, R.string.third_only, new StringBuilder().append(menu.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                ((Dialog) dialog).dismiss();
                return;
            } else if (CodeModeTable.isChannelResourceEqual(menu.activity, R.string.reduce_screen, (String) menu.items.get(position))) {
                // currentName is null while the reduce layout runs, and is set again afterwards.
                menu.activity.currentName = null;
                if (AppConfig.isTv) {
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

    /**
     * Listener for the fourth screen's options menu. Both fields are held as Object and cast where
     * they are used, so menuState must be a ScreenMenuState and dialog a Dialog, or the cast throws
     * ClassCastException.
     */
    // Runs the option picked from the fourth screen's menu, then closes the dialog.
    private void handleFourthScreenOption(int position) {
                MultiscreenMenuClickListener menuState = (MultiscreenMenuClickListener) this.holder;
                // The option is matched by its text against resource strings. The position must be
                // a valid index into items. An option that matches no branch changes nothing, and
                // the dialog is still closed.
                String selectedOption = (String) menuState.items.get(position);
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
                        menuState.activity.chanListLayout.setVisibility(View.VISIBLE);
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
                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.change_channel, (String) menuState.items.get(position))) {
                    // Unlike add_screen, this marker is built with no trailing space after the
                    // change_channel text.
                    menuState.activity.currentChannelId=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_space,new StringBuilder().append(menuState.activity.getResources().getString(R.string.change_channel)));
                    menuState.activity.leftPanel.setVisibility(View.VISIBLE);
                    menuState.activity.chanListLayout.setVisibility(View.VISIBLE);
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
                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.full_screen_ms, (String) menuState.items.get(position))) {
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
                    menuState.activity.chanListLayout.setVisibility(View.GONE);
                    menuState.activity.bottomLayout.setVisibility(View.GONE);
                    // The other three channels are paused, not released, and the fourth keeps
                    // playing. Slots that are null are skipped.
                    if (menuState.activity.firstChannel != null) {
                        menuState.activity.firstChannel.stopPlayback();
                    }
                    if (menuState.activity.secondChannel != null) {
                        menuState.activity.secondChannel.stopPlayback();
                    }
                    if (menuState.activity.thirdChannel != null) {
                        menuState.activity.thirdChannel.stopPlayback();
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
                else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.pause_ms, (String) menuState.items.get(position))
                        || CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.play_ms, (String) menuState.items.get(position))) {

                    // Pause and Play share one branch. Either label flips the current isPlaying
                    // state rather than forcing a state. Nothing happens if fourthChannel is null.
                    if (menuState.activity.fourthChannel != null) {
                        menuState.activity.fourthChannel.setPlaying(!menuState.activity.fourthChannel.isPlaying());
                    }

                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.remove_screen, (String) menuState.items.get(position))){
                    // The controller and channel id are cleared in both modes, before any player
                    // is released.
                    menuState.activity.fourthSlotController=null;
                    menuState.activity.currentChannelId=null;
                    if (AppConfig.isTv) {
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
                    // else above. It runs only when AppConfig.isTv is false, despite its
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
                        menuState.activity.chanListLayout.setVisibility(View.VISIBLE);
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
                }else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.enlarge_screen, (String) menuState.items.get(position))) {
                    // The layout call depends on AppConfig.isTv. The enlarge marker is
                    // then written to both currentName and currentChannelId with a trailing space.
                    if (AppConfig.isTv) {
                        menuState.activity.updateLayout();
                    }
                    else {
                        menuState.activity.layoutPlayers();
                    }
                    menuState.activity.currentName=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.enlarge_screen)).append(" "));
                    menuState.activity.currentChannelId=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.enlarge_screen)).append(" "));

                }else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.reduce_screen, (String) menuState.items.get(position))) {
                    // currentName stays null while shrinkLayout or layoutPlayerGrid runs. It is
                    // then set to the reduce marker.
                    menuState.activity.currentName=null;
                    if (AppConfig.isTv) {
                        menuState.activity.applyFourthLayout();
                    }
                    else {
                        menuState.activity.layoutPlayerGrid();
                    }
                    menuState.activity.currentName=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.reduce_screen)).append(" "));
                    menuState.activity.currentChannelId=CodeModeTable.appendChannelResource(menuState.activity,R.string.fourth_only,new StringBuilder().append(menuState.activity.getResources().getString(R.string.reduce_screen)).append(" "));

                } else if (CodeModeTable.isChannelResourceEqual(menuState.activity, R.string.retry, (String) menuState.items.get(position))) {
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
                            StalkerTask loaderTask4 = new StalkerTask(menuState.activity,menuState.activity, currcmd, menuState.activity.getResources().getString(R.string.change_channel_fourth), menuState.activity, 5);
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
                Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
            } else {
                // The category and channel lists become VISIBLE (0) so a channel can be picked for
                // the new screen. The last requestFocus call leaves focus on the channel list. The
                // right link from the category list leads there as well.
                listener.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                listener.activity.categoryContainer.setVisibility(View.VISIBLE);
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
            listener.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
            listener.activity.categoryContainer.setVisibility(View.VISIBLE);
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
            if (!AppConfig.isTv) {
                listener.activity.firstCallback = null;
                if (listener.activity.firstPlayer != null) {
                    // Release comes before the field is cleared, so nothing is left holding a
                    // released player. Its views are then set to GONE (8) and made non-focusable,
                    // so the D-pad skips the empty slot.
                    listener.activity.firstPlayer.release();
                    listener.activity.firstPlayer = null;
                    listener.activity.firstPlayerContainer.setFocusable(false);
                    listener.activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    listener.activity.firstPlayerContainer.setVisibility(View.GONE);
                    listener.activity.firstPlayer2.setFocusable(false);
                    listener.activity.firstPlayer2.setFocusableInTouchMode(false);
                    listener.activity.firstPlayer2.setVisibility(View.GONE);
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
                    listener.activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                    listener.activity.categoryContainer.setVisibility(View.VISIBLE);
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
            listener.activity.secondPlayerContainer.setVisibility(View.GONE);
            listener.activity.thirdPlayerContainer.setVisibility(View.GONE);
            listener.activity.fourthPlayerContainer.setVisibility(View.GONE);
            listener.activity.secondPlayer2.setVisibility(View.GONE);
            listener.activity.thirdPlayerView.setVisibility(View.GONE);
            listener.activity.fourthPlayer.setVisibility(View.GONE);
            listener.activity.categoryContainer.setVisibility(View.GONE);
            listener.activity.categoryListLayout.setVisibility(View.GONE);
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
            if (AppConfig.isTv) {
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
            if (AppConfig.isTv) {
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

    /**
     * Click handler for the second screen's multiscreen menu. The clicked entry is matched by its text
     * against localized string resources, not by its position. The dialog is dismissed after every
     * click, including when no entry matches.
     */
    // Runs the multiscreen menu entry at the given position for the second screen, then closes the menu dialog.
    private void handleItemClick(int position) {
        PopupMenuClickListener options = (PopupMenuClickListener) this.holder;
        m3u_multiscreen activity = options.activity;
        // The items list must hold Strings; position indexes it directly. Each later branch reads
        // the same position again, so the same text is compared against each resource in turn.
        String str = (String) options.items.get(position);
        // Entries are tested in a fixed order and the first match wins. Text that matches none of
        // them changes nothing and only closes the menu.
        if (CodeModeTable.isM3uResourceEqual(activity, R.string.add_screen_ms, str)) {
            StringBuilder builder = new StringBuilder().append(activity.getResources().getString(R.string.add_screen_ms))
                    .append(" ");
            // Unlike the change_channel branch, this one appends a space between the two resource
            // texts itself.
            activity.lastError = CodeModeTable.appendM3uResource(activity, R.string.second_s, builder);
            // Adding is refused only when all four player fields are set. Note the mismatch in
            // naming: fourthPlayer2 holds the ScreenPlayer and fourthPlayer is its view.
            if (activity.firstPlayer != null && activity.secondPlayer != null && activity.thirdPlayer != null && activity.fourthPlayer2 != null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.remove_1_more_screen_to_add_more), Toast.LENGTH_LONG).show();
            } else {
                // Opening the category/channel picker moves focus into the channel list. Right
                // from the category list leads to chan_list, so D-pad navigation stays inside the
                // picker.
                activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                activity.categoryContainer.setVisibility(View.VISIBLE);
                activity.categoryList.setFocusable(true);
                activity.channelList.setFocusable(true);
                activity.channelList.setFocusableInTouchMode(true);
                activity.categoryList.setNextFocusRightId(R.id.chan_list);
                activity.channelList.requestFocus();

                // Each player view is made unfocusable only when its player field is set, so focus
                // cannot jump from the picker onto a running screen. Views of empty slots are left
                // untouched.
                if (activity.firstPlayer != null) {
                    activity.firstPlayerContainer.setFocusable(false);
                    activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    activity.firstPlayer2.setFocusable(false);
                    activity.firstPlayer2.setFocusableInTouchMode(false);
                }
                if (activity.secondPlayer != null) {
                    activity.secondPlayerContainer.setFocusable(false);
                    activity.secondPlayerContainer.setFocusableInTouchMode(false);
                    activity.secondPlayer2.setFocusable(false);
                    activity.secondPlayer2.setFocusableInTouchMode(false);
                }
                if (activity.thirdPlayer != null) {
                    activity.thirdPlayerContainer.setFocusable(false);
                    activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                    activity.thirdPlayerView.setFocusable(false);
                    activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (activity.fourthPlayer2 != null) {
                    activity.fourthPlayerContainer.setFocusable(false);
                    activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                    activity.fourthPlayer.setFocusable(false);
                    activity.fourthPlayer.setFocusableInTouchMode(false);
                }
            }
        } else {
            String str2 = (String) options.items.get(position);
            // Changing the channel opens the same picker but skips the four-screen check, since
            // the second slot is reused rather than added.
            if (CodeModeTable.isM3uResourceEqual(activity, R.string.change_channel, str2)) {
                StringBuilder builder = new StringBuilder()
                        .append(activity.getResources().getString(R.string.change_channel));
                // No space is appended here. Any separator must come from the second_space
                // resource itself.
                activity.lastError = CodeModeTable.appendM3uResource(activity, R.string.second_space, builder);
                activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                activity.categoryContainer.setVisibility(View.VISIBLE);
                activity.categoryList.setFocusable(true);
                activity.channelList.setFocusable(true);
                activity.channelList.setFocusableInTouchMode(true);
                activity.categoryList.setNextFocusRightId(R.id.chan_list);
                activity.channelList.requestFocus();

                if (activity.firstPlayer != null) {
                    activity.firstPlayerContainer.setFocusable(false);
                    activity.firstPlayerContainer.setFocusableInTouchMode(false);
                    activity.firstPlayer2.setFocusable(false);
                    activity.firstPlayer2.setFocusableInTouchMode(false);
                }
                if (activity.secondPlayer != null) {
                    activity.secondPlayerContainer.setFocusable(false);
                    activity.secondPlayerContainer.setFocusableInTouchMode(false);
                    activity.secondPlayer2.setFocusable(false);
                    activity.secondPlayer2.setFocusableInTouchMode(false);
                }
                if (activity.thirdPlayer != null) {
                    activity.thirdPlayerContainer.setFocusable(false);
                    activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                    activity.thirdPlayerView.setFocusable(false);
                    activity.thirdPlayerView.setFocusableInTouchMode(false);
                }
                if (activity.fourthPlayer2 != null) {
                    activity.fourthPlayerContainer.setFocusable(false);
                    activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                    activity.fourthPlayer.setFocusable(false);
                    activity.fourthPlayer.setFocusableInTouchMode(false);
                }
            } else {
                String str3 = (String) options.items.get(position);
                if (CodeModeTable.isM3uResourceEqual(activity, R.string.full_screen_ms, str3)) {
                    // Full screen hides every other container and view, plus the category and info
                    // layouts, leaving only the second container and its view visible.
                    activity.highlightPending = true;
                    activity.secondPlayerContainer.setVisibility(View.VISIBLE);
                    activity.thirdPlayerContainer.setVisibility(View.GONE);
                    activity.fourthPlayerContainer.setVisibility(View.GONE);
                    activity.firstPlayerContainer.setVisibility(View.GONE);
                    activity.firstPlayer2.setVisibility(View.GONE);
                    activity.secondPlayer2.setVisibility(View.VISIBLE);
                    activity.thirdPlayerView.setVisibility(View.GONE);
                    activity.fourthPlayer.setVisibility(View.GONE);
                    activity.categoryContainer.setVisibility(View.GONE);
                    activity.categoryListLayout.setVisibility(View.GONE);
                    // Only players that exist get f0(). The second player is left as is.
                    ScreenPlayer firstPlayer = activity.firstPlayer;
                    if (firstPlayer != null) {
                        firstPlayer.stop();
                    }
                    ScreenPlayer thirdPlayer = activity.thirdPlayer;
                    if (thirdPlayer != null) {
                        thirdPlayer.stop();
                    }
                    ScreenPlayer fourthPlayer = activity.fourthPlayer2;
                    if (fourthPlayer != null) {
                        fourthPlayer.stop();
                    }
                    // secondPlayer2 must sit in a FrameLayout and secondPlayerContainer in a
                    // RelativeLayout. Otherwise these casts throw.
                    FrameLayout.LayoutParams secondPlayerRationalParams = (FrameLayout.LayoutParams) activity.secondPlayer2.getLayoutParams();
                    secondPlayerRationalParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    secondPlayerRationalParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    float density = activity.displayMetrics.density;
                    // Each margin is density times zero, so it is 0 px at any density.
                    secondPlayerRationalParams.leftMargin = (int) (density * 0.0F);
                    secondPlayerRationalParams.topMargin = (int) (density * 0.0F);
                    secondPlayerRationalParams.rightMargin = (int) (density * 0.0F);
                    secondPlayerRationalParams.bottomMargin = (int) (density * 0.0F);
                    activity.secondPlayer2.setLayoutParams(secondPlayerRationalParams);
                    activity.secondPlayer2.setFocusable(true);
                    RelativeLayout.LayoutParams secondPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.secondPlayerContainer.getLayoutParams();
                    secondPlayerContainerRationalParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    secondPlayerContainerRationalParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    float density1 = activity.displayMetrics.density;
                    secondPlayerContainerRationalParams.leftMargin = (int) (density1 * 0.0F);
                    secondPlayerContainerRationalParams.topMargin = (int) (density1 * 0.0F);
                    secondPlayerContainerRationalParams.rightMargin = (int) (density1 * 0.0F);
                    secondPlayerContainerRationalParams.bottomMargin = (int) (density1 * 0.0F);
                    activity.secondPlayerContainer.setLayoutParams(secondPlayerContainerRationalParams);
                    // Clearing background and padding lets the video fill the container edge to
                    // edge.
                    activity.secondPlayer2.setBackground(null);
                    activity.secondPlayer2.setPadding(0, 0, 0, 0);
                } else {
                    String str4 = (String) options.items.get(position);
                    if (CodeModeTable.isM3uResourceEqual(activity, R.string.remove_screen, str4)) {
                        // Both are cleared before either layout path runs. That means a later
                        // Retry finds no centerChannelSource and does nothing.
                        activity.lastError = null;
                        activity.centerChannelSource = null;
                        // In the alternate layout, removal is left entirely to updateFocusLayout.
                        // The second player is not released in this method on that path.
                        if (AppConfig.isTv) {
                            m3u_multiscreen.updateFocusLayout(activity);
                        } else {

                            activity.centerChannelSource = null;

                            // If no second player exists, nothing is released or hidden, but the
                            // remaining screens are still rearranged below.
                            ScreenPlayer secondPlayer = activity.secondPlayer;
                            if (secondPlayer != null) {
                                secondPlayer.release();
                                // The field is cleared only after b0() has been called on the old
                                // player.
                                activity.secondPlayer = null;

                                activity.secondPlayerContainer.setFocusable(false);
                                activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                activity.secondPlayerContainer.setVisibility(View.GONE);
                                activity.secondPlayer2.setFocusable(false);
                                activity.secondPlayer2.setFocusableInTouchMode(false);
                                activity.secondPlayer2.setVisibility(View.GONE);
                            }
                            // Margins below are in dp scaled by density. For example, at density
                            // 2.0 a top of 180 becomes 360 px and a left of 330 becomes 660 px;
                            // the (int) cast truncates fractions. The eight conditions cover every
                            // combination of first, third and fourth being open, each exactly
                            // once, so exactly one layout is applied.
                            DisplayMetrics displayMetrics = activity.displayMetrics;
                            // Rearrange the remaining screens for whichever players are still open
                            if (activity.firstPlayer != null && activity.thirdPlayer == null && activity.fourthPlayer2 == null) {
                                RelativeLayout.LayoutParams firstPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 180.0F);
                                firstPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 330.0F);
                                activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerRationalParams);
                                activity.firstPlayer2.requestFocus();
                            }
                            // With three screens left, first sits alone on top (top 3, left 300),
                            // while third and fourth share a lower row at top 362, left 2 and left
                            // 640.
                            if (activity.firstPlayer != null && activity.thirdPlayer != null && activity.fourthPlayer2 != null) {
                                RelativeLayout.LayoutParams firstPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 3.0F);
                                firstPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 300.0F);
                                activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerRationalParams);
                                activity.firstPlayer2.requestFocus();
                                RelativeLayout.LayoutParams thirdPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 362.0F);
                                thirdPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 2.0F);
                                activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerRationalParams);
                                activity.thirdPlayerView.setNextFocusUpId(R.id.second_player);
                                RelativeLayout.LayoutParams fourthPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
                                fourthPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 362.0F);
                                fourthPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 640.0F);
                                activity.fourthPlayerContainer.setLayoutParams(fourthPlayerContainerRationalParams);
                                // These focus links make up and down move between first and the
                                // lower row, and left and right move between third and fourth.
                                activity.fourthPlayer.setNextFocusUpId(R.id.first_player);
                                // This replaces the second_player target set just above, so up
                                // from the third screen leads to the first screen.
                                activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                                activity.firstPlayer2.setNextFocusDownId(R.id.third_player);
                                activity.fourthPlayer.setNextFocusLeftId(R.id.third_player);
                                activity.thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
                            }
                            // Third and fourth remain side by side on one row at top 180.
                            if (activity.firstPlayer == null && activity.thirdPlayer != null && activity.fourthPlayer2 != null) {
                                RelativeLayout.LayoutParams thirdPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 180.0F);
                                thirdPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 2.0F);
                                activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerRationalParams);
                                activity.thirdPlayerView.requestFocus();
                                RelativeLayout.LayoutParams fourthPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
                                fourthPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 180.0F);
                                fourthPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 640.0F);
                                activity.fourthPlayerContainer.setLayoutParams(fourthPlayerContainerRationalParams);
                            }
                            // A lone fourth screen takes the same centred spot as a lone first
                            // screen.
                            if (activity.firstPlayer == null && activity.thirdPlayer == null && activity.fourthPlayer2 != null) {
                                RelativeLayout.LayoutParams fourthPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
                                fourthPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 180.0F);
                                fourthPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 330.0F);
                                activity.fourthPlayerContainer.setLayoutParams(fourthPlayerContainerRationalParams);
                                activity.fourthPlayer.requestFocus();
                            }
                            // A lone third screen takes the same centred spot as a lone first
                            // screen.
                            if (activity.firstPlayer == null && activity.thirdPlayer != null && activity.fourthPlayer2 == null) {
                                RelativeLayout.LayoutParams thirdPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerRationalParams.topMargin = (int) (180.0F * displayMetrics.density);
                                thirdPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 330.0F);
                                activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerRationalParams);
                                activity.thirdPlayerView.requestFocus();
                            }
                            // First and third are stacked in one column at left 300, tops 3 and
                            // 362, with up/down focus linked between them.
                            if (activity.firstPlayer != null && activity.thirdPlayer != null && activity.fourthPlayer2 == null) {
                                RelativeLayout.LayoutParams firstPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 3.0F);
                                firstPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 300.0F);
                                activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerRationalParams);
                                activity.firstPlayer2.requestFocus();
                                activity.firstPlayer2.setNextFocusDownId(R.id.third_player);
                                activity.thirdPlayerView.setNextFocusUpId(R.id.first_player);
                                RelativeLayout.LayoutParams thirdPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer.getLayoutParams();
                                thirdPlayerContainerRationalParams.topMargin = (int) (displayMetrics.density * 362.0F);
                                thirdPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 300.0F);
                                activity.thirdPlayerContainer.setLayoutParams(thirdPlayerContainerRationalParams);
                            }
                            // Same stacked layout as first and third, with fourth taking the lower
                            // place.
                            if (activity.firstPlayer != null && activity.fourthPlayer2 != null && activity.thirdPlayer == null) {
                                RelativeLayout.LayoutParams firstPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
                                firstPlayerContainerRationalParams.topMargin = (int) (3.0F * displayMetrics.density);
                                firstPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 300.0F);
                                activity.firstPlayerContainer.setLayoutParams(firstPlayerContainerRationalParams);
                                activity.firstPlayer2.requestFocus();
                                activity.firstPlayer2.setNextFocusDownId(R.id.fourth_player);
                                activity.fourthPlayer.setNextFocusUpId(R.id.first_player);
                                RelativeLayout.LayoutParams fourthPlayerContainerRationalParams = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer.getLayoutParams();
                                fourthPlayerContainerRationalParams.topMargin = (int) (362.0F * displayMetrics.density);
                                fourthPlayerContainerRationalParams.leftMargin = (int) (displayMetrics.density * 300.0F);
                                activity.fourthPlayerContainer.setLayoutParams(fourthPlayerContainerRationalParams);
                            }
                            // When no screen is left, the channel picker opens so a new stream can
                            // be chosen, and focus goes to the channel list.
                            if (activity.firstPlayer == null && activity.thirdPlayer == null && activity.fourthPlayer2 == null) {
                                activity.categoryChannelLayout.setVisibility(View.VISIBLE);
                                activity.categoryContainer.setVisibility(View.VISIBLE);
                                activity.categoryList.setFocusable(true);
                                activity.channelList.setFocusable(true);
                                activity.channelList.setFocusableInTouchMode(true);
                                activity.categoryList.setNextFocusRightId(R.id.chan_list);
                                activity.channelList.requestFocus();

                                if (activity.firstPlayer != null) {
                                    activity.firstPlayerContainer.setFocusable(false);
                                    activity.firstPlayerContainer.setFocusableInTouchMode(false);
                                    activity.firstPlayer2.setFocusable(false);
                                    activity.firstPlayer2.setFocusableInTouchMode(false);
                                }
                                if (activity.secondPlayer != null) {
                                    activity.secondPlayerContainer.setFocusable(false);
                                    activity.secondPlayerContainer.setFocusableInTouchMode(false);
                                    activity.secondPlayer2.setFocusable(false);
                                    activity.secondPlayer2.setFocusableInTouchMode(false);
                                }
                                if (activity.thirdPlayer != null) {
                                    activity.thirdPlayerContainer.setFocusable(false);
                                    activity.thirdPlayerContainer.setFocusableInTouchMode(false);
                                    activity.thirdPlayerView.setFocusable(false);
                                    activity.thirdPlayerView.setFocusableInTouchMode(false);
                                }
                                if (activity.fourthPlayer2 != null) {
                                    activity.fourthPlayerContainer.setFocusable(false);
                                    activity.fourthPlayerContainer.setFocusableInTouchMode(false);
                                    activity.fourthPlayer.setFocusable(false);
                                    activity.fourthPlayer.setFocusableInTouchMode(false);
                                }
                            }
                        }
                    } else {
                        String str5 = (String) options.items.get(position);
                        // The Pause and Play labels both lead to the same toggle, so whichever
                        // label the menu currently shows works.
                        if (CodeModeTable.isM3uResourceEqual(activity, R.string.pause_ms, str5) || CodeModeTable.isM3uResourceEqual(activity, R.string.play_ms, (String) options.items.get(position))) {
                            // Toggle play/pause of the second screen
                            ScreenPlayer secondPlayer = activity.secondPlayer;
                            // Without a second player this entry does nothing except close the
                            // menu.
                            if (secondPlayer != null) {
                                secondPlayer.setPlayWhenReady(!secondPlayer.getPlayWhenReady());
                            }
                        } else {
                            String str6 = (String) options.items.get(position);
                            if (CodeModeTable.isM3uResourceEqual(activity, R.string.enlarge_screen, str6)) {
                                // The enlarge method is chosen by the same AppConfig flag that
                                // selects the layout in the remove branch.
                                if (AppConfig.isTv) {
                                    activity.layoutPlayers2();
                                } else {
                                    activity.arrangePlayers2();
                                }
                                // currentCategory and lastError each get their own builder holding
                                // the same text: the enlarge label, a space, then second_only.
                                StringBuilder categoryBuilder = new StringBuilder()
                                        .append(activity.getResources().getString(R.string.enlarge_screen)).append(" ");
                                activity.currentCategory = CodeModeTable.appendM3uResource(activity, R.string.second_only, categoryBuilder);
                                StringBuilder errorBuilder = new StringBuilder()
                                        .append(activity.getResources().getString(R.string.enlarge_screen)).append(" ");
                                activity.lastError = CodeModeTable.appendM3uResource(activity, R.string.second_only, errorBuilder);
                            } else {
                                String str7 = (String) options.items.get(position);
                                if (CodeModeTable.isM3uResourceEqual(activity, R.string.reduce_screen, str7)) {
                                    // Anything that reads currentCategory during the reduce call
                                    // sees null. The new label is assigned only afterwards.
                                    activity.currentCategory = null;
                                    if (AppConfig.isTv) {
                                        activity.arrangePlayers3();
                                    } else {
                                        activity.applyPlayerLayout2();
                                    }
                                    StringBuilder categoryBuilder = new StringBuilder()
                                            .append(activity.getResources().getString(R.string.reduce_screen)).append(" ");
                                    activity.currentCategory = CodeModeTable.appendM3uResource(activity, R.string.second_only, categoryBuilder);
                                    StringBuilder errorBuilder = new StringBuilder()
                                            .append(activity.getResources().getString(R.string.reduce_screen)).append(" ");
                                    activity.lastError = CodeModeTable.appendM3uResource(activity, R.string.second_only, errorBuilder);
                                } else {
                                    String str8 = (String) options.items.get(position);
                                    if (CodeModeTable.isM3uResourceEqual(activity, R.string.retry, str8)) {
                                        // Retry needs a stored source. After Remove Screen it is
                                        // null, so Retry then only closes the menu.
                                        LiveStream source = activity.centerChannelSource;
                                        if (source != null) {
                                            // The path is built from the stored source's streamId
                                            // and passed along with the change_channel_second
                                            // resource.
                                            String cleanUrl = m3u_multiscreen.buildPlaylistPath(activity, source.streamId);
                                            CodeModeTable.setM3uResourceText(activity, R.string.change_channel_second, activity, cleanUrl);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ((Dialog) this.dialog).dismiss();
    }

    // Menu actions for the third screen.
    private void handleItemClick2(int pos) {
        PopupMenuClickListener lis = (PopupMenuClickListener) holder;
        // pos must be a valid index into lis.items and the entry must be a String, or the lookup
        // or the cast throws.
        String item2 = ((String) lis.items.get(pos));

        if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.add_screen_ms, item2)) {
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.add_screen_ms)).append(" ");
            // The pending action label is kept in lastError. The add text gets a space before the
            // third-screen resource.
            lis.activity.lastError = CodeModeTable.appendM3uResource(lis.activity, R.string.third_s, builder);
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
        } else if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.remove_screen, ((String) lis.items.get(pos)))) {
            // Clearing the source here makes a later Retry on this screen do nothing, since the
            // Retry branch acts only when rightChannelSource is non-null.
            lis.activity.rightChannelSource = null;
            lis.activity.lastError = null;
            // With the alternate layout the whole removal is delegated. Everything in the else
            // branch applies only to the default layout.
            if (AppState.isTv) {
                m3u_multiscreen.releaseThirdPlayer(lis.activity);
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
        } else if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.full_screen_ms, ((String) lis.items.get(pos)))) {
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
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.leftMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams2.topMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams2.rightMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams2.bottomMargin = (int) (0f * lis.activity.displayMetrics.density);
            lis.activity.thirdPlayerView.setLayoutParams(layoutParams2);
            // Only plain focusability is set here. Focusability in touch mode is left as it was.
            lis.activity.thirdPlayerView.setFocusable(true);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) lis.activity.thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams3.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams3.leftMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams3.topMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams3.rightMargin = (int) (0f * lis.activity.displayMetrics.density);
            layoutParams3.bottomMargin = (int) (0f * lis.activity.displayMetrics.density);
            lis.activity.thirdPlayerContainer.setLayoutParams(layoutParams3);
            // Dropping the background and padding leaves nothing from the view's own decoration
            // drawn around the video.
            lis.activity.thirdPlayerView.setBackground(null);
            lis.activity.thirdPlayerView.setPadding(0, 0, 0, 0);
        } else if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.retry, ((String) lis.items.get(pos)))) {
            if (lis.activity.rightChannelSource != null) {
                Log.e("condition", "Third Condition");
                // The channel name is looked up from the stored source's URL, so it reflects the
                // source kept for this screen when its channel was chosen.
                String retryText = m3u_multiscreen.buildPlaylistPath(lis.activity, lis.activity.rightChannelSource.streamId);
                CodeModeTable.setM3uResourceText(lis.activity, R.string.change_channel_third, lis.activity, retryText);
            }
        } else if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.change_channel, ((String) lis.items.get(pos)))) {
            // Same picker as Add but without the four-screen limit. No space is appended before
            // the R.string.third_space resource.
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.change_channel));
            lis.activity.lastError = CodeModeTable.appendM3uResource(lis.activity, R.string.third_space, builder);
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
        } else if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.pause_ms, ((String) lis.items.get(pos))) || CodeModeTable.isM3uResourceEqual(lis.activity, R.string.play_ms, ((String) lis.items.get(pos)))) {
            if (lis.activity.thirdPlayer != null) {
                lis.activity.thirdPlayer.setPlaying(!lis.activity.thirdPlayer.isPlaying());
            }
        } else if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.enlarge_screen, ((String) lis.items.get(pos)))) {
            // The layout routine follows AppState.isTv. Afterwards the same enlarge label
            // is stored in both lastFocusLabelAlt and lastError, each built from its own builder.
            if (AppState.isTv) {
                lis.activity.updateLayout();
            } else {
                lis.activity.layoutPlayers();
            }
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            lis.activity.lastFocusLabelAlt = CodeModeTable.appendM3uResource(lis.activity, R.string.third_only, builder);
            StringBuilder builder2 = new StringBuilder().append(lis.activity.getResources().getString(R.string.enlarge_screen)).append(" ");
            lis.activity.lastError = CodeModeTable.appendM3uResource(lis.activity, R.string.third_only, builder2);
        } else if (CodeModeTable.isM3uResourceEqual(lis.activity, R.string.reduce_screen, ((String) lis.items.get(pos)))) {
            // Cleared before the relayout so the reduce layout methods run with no enlarge label
            // set. It is reassigned once they return.
            lis.activity.lastFocusLabelAlt = null;
            // Like enlarge, the reduce routine follows AppState.isTv, and the resulting
            // label goes into both fields.
            if (AppState.isTv) {
                lis.activity.layoutPlayers6();
            } else {
                lis.activity.layoutPlayers5();
            }
            StringBuilder builder = new StringBuilder().append(lis.activity.getResources().getString(R.string.reduce_screen)).append(" ");
            lis.activity.lastFocusLabelAlt = CodeModeTable.appendM3uResource(lis.activity, R.string.third_only, builder);
            StringBuilder builder2 = new StringBuilder().append(lis.activity.getResources().getString(R.string.reduce_screen)).append(" ");
            lis.activity.lastError = CodeModeTable.appendM3uResource(lis.activity, R.string.third_only, builder2);
        }
        ((Dialog) dialog).dismiss();
    }

    /**
     * Handles taps on the fourth screen's option menu; both fields are typed Object and are cast when
     * a tap arrives, so they must hold a PopupMenuClickListener and a Dialog or the cast throws
     * ClassCastException.
     */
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
                                // With AppConfig.isTv, m3u_multiscreen.resetScreenLayout lays out
                                // the remaining screens; otherwise the fourth player is released
                                // and the rest are placed by hand below.
                                if (AppConfig.isTv) {
                                    m3u_multiscreen.releaseFourthPlayer(holder.activity);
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
                                    // AppConfig.isTv picks which activity routine resizes the
                                    // screens, and the label is stored only after the resize.
                                    if (AppConfig.isTv){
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
                                        if (AppConfig.isTv){
                                            holder.activity.arrangePlayers4();
                                        }
                                        else {
                                            holder.activity.layoutPlayers7();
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
                                                CodeModeTable.setM3uResourceText(holder.activity, R.string.change_channel_fourth, holder.activity, m3u_multiscreen.buildPlaylistPath(holder.activity, holder.activity.extraChannelSource.streamId));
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

	/**
	 * Dispatches one click by kind. Only kinds 2 and 3 catch exceptions; a cast or lookup failure
	 * in the other inline branches reaches the caller.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (kind) {
		case 0: {
			DialogParams params = (DialogParams) holder;
			// The callback gets the dialog and position before any dismissal, so it still sees an
			// open dialog.
			params.itemListener.onClick((DialogInterface) dialog, position);
			// The dialog stays open when n is true.
			if (!params.singleChoice) {
				((DialogInterface) dialog).dismiss();
			}
			return;
		}
		case 1: {
			ListPopup popup = (ListPopup) holder;
			// Selection is set before performItemClick, so a listener reading the spinner's
			// selection sees the new position.
			popup.spinner.setSelection(position);
			AdapterView<?> parent2 = popup.spinner;
			// performItemClick is only worth calling when the spinner has an item-click listener
			// to deliver to.
			if (parent2.getOnItemClickListener() != null) {
				parent2.performItemClick(view, position,
						popup.adapter.getItemId(position));
			}
			// The popup closes whether or not a listener ran.
			popup.dismiss();
			return;
		}
		case 2:
			try {
				Log.d("FragmentAppForceIILi", "onItemClick: " + position);
				// Only positions 0 and 1 store a value; any other position leaves the stored mode
				// as it was but still refreshes and calls requestZappingMode.
				if (position == 0) {
					SharedPreferences.Editor option_edit = ((ZappingModeFragment) holder).getHostActivity()
							.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE)
							.edit();
					option_edit.putString("playerzapping", "nozapping");
					// commit() writes synchronously, so the new value is stored before
					// requestZappingMode runs below.
					option_edit.commit();
				} else if (position == 1) {
					SharedPreferences.Editor option_edit = ((ZappingModeFragment) holder).getHostActivity()
							.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE)
							.edit();
					option_edit.putString("playerzapping", "blackzapping");
					option_edit.commit();
				}
				((ZappingStyleAdapter) dialog).notifyDataSetChanged();
				((ZappingModeFragment) holder).stylesList.invalidate();
				ZappingModeFragment.requestZappingMode((ZappingModeFragment) holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		case 3:
			try {
				TextView text = (TextView) view.findViewById(R.id.option);
				String inputString = text.getText().toString();
				// The leading number of the row text is the interval, e.g. "30 min" splits to
				// ["30", "min"] and stores 30. A non-numeric first token throws
				// NumberFormatException, which is caught before anything is written.
				String[] numbersArray = inputString.split(" ");
				SharedPreferences.Editor editor = ((TimeshiftSpinnerListener) holder).activity.timeIntervalPrefs
						.edit();
				((TimeshiftSpinnerListener) holder).activity.intervalMinutes = Integer
						.parseInt(numbersArray[0]);
				editor.putInt("timeIntervalPreferencesmintime",
						((TimeshiftSpinnerListener) holder).activity.intervalMinutes);
				// The clicked position becomes the activity's interval index and is saved with it.
				((TimeshiftSpinnerListener) holder).activity.intervalIndex = position;
				editor.putInt(
						"liveTimeShift_interval_Pref_position",
						((TimeshiftSpinnerListener) holder).activity.intervalIndex);
				// apply() writes asynchronously, unlike the commit() used for the zapping mode.
				editor.apply();
				((TimeIntervalAdapter) dialog).notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		case 4: {
			MenuState state = (MenuState) holder;
			String selectedOption = (String) state.options.get(position);
			M3uNsMultiscreenActivity activity = state.activity;
			// Options are told apart by comparing the clicked label with string resources, so list
			// labels must come from these same resources.
			if (CodeModeTable.isActivityResourceEqual(activity, R.string.add_screen_ms, selectedOption)) {
				activity.lastMessage = activity.getResources().getString(R.string.add_screen_ms)
						+ " "
						+ activity.getResources().getString(R.string.first_s);
				// Four non-null streams means every screen slot is taken, so only a toast is
				// shown.
				if (activity.firstStream != null	&& activity.secondStream != null
						&& activity.thirdStream != null
						&& activity.fourthStream != null) {
					Toast.makeText(activity, activity.getResources()
								.getString(R.string.remove_1_more_screen_to_add_more),
								Toast.LENGTH_LONG).show();
				} else {
					// The category and channel lists take over focus. Active players are made
					// unfocusable so D-pad moves stay within the lists. The later
					// channelList.requestFocus() wins over the one on categoryList.
					activity.categoryChannelLayout.setVisibility(View.VISIBLE);
					activity.channelListLayout.setVisibility(View.VISIBLE);
					activity.categoryList.requestFocus();
					activity.categoryList.setFocusable(true);
					activity.channelList.setFocusable(true);
					activity.channelList.setFocusableInTouchMode(true);
					// Pressing right on the category list moves into the channel list.
					activity.categoryList.setNextFocusRightId(R.id.chan_list);
					activity.channelList.requestFocus();
					if (activity.firstStream != null) {
						activity.firstPlayerContainer.setFocusable(false);
						activity.firstPlayerContainer.setFocusableInTouchMode(false);
						activity.firstPlayerView.setFocusable(false);
						activity.firstPlayerView.setFocusableInTouchMode(false);
					}
					if (activity.secondStream != null) {
						activity.secondPlayerContainer.setFocusable(false);
						activity.secondPlayerContainer.setFocusableInTouchMode(false);
						activity.secondPlayerView.setFocusable(false);
						activity.secondPlayerView.setFocusableInTouchMode(false);
					}
					if (activity.thirdStream != null) {
						activity.thirdPlayerContainer.setFocusable(false);
						activity.thirdPlayerContainer.setFocusableInTouchMode(false);
						activity.thirdPlayerView.setFocusable(false);
						activity.thirdPlayerView.setFocusableInTouchMode(false);
					}
					if (activity.fourthStream != null) {
						activity.fourthPlayerContainer.setFocusable(false);
						activity.fourthPlayerContainer.setFocusableInTouchMode(false);
						activity.fourthPlayerView.setFocusable(false);
						activity.fourthPlayerView.setFocusableInTouchMode(false);
					}
				}
			} else if (CodeModeTable.isActivityResourceEqual(activity, R.string.change_channel, (String) state.options.get(position))) {
				activity.lastMessage = activity.getResources().getString(R.string.change_channel)
						+ activity.getResources().getString(R.string.space_first);
				activity.categoryChannelLayout.setVisibility(View.VISIBLE);
				activity.channelListLayout.setVisibility(View.VISIBLE);
				activity.categoryList.requestFocus();
				activity.categoryList.setFocusable(true);
				activity.channelList.setFocusable(true);
				activity.channelList.setFocusableInTouchMode(true);
				activity.categoryList.setNextFocusRightId(R.id.chan_list);
				activity.channelList.requestFocus();
				if (activity.firstStream != null) {
					activity.firstPlayerContainer.setFocusable(false);
					activity.firstPlayerContainer.setFocusableInTouchMode(false);
					activity.firstPlayerView.setFocusable(false);
					activity.firstPlayerView.setFocusableInTouchMode(false);
				}
				if (activity.secondStream != null) {
					activity.secondPlayerContainer.setFocusable(false);
					activity.secondPlayerContainer.setFocusableInTouchMode(false);
					activity.secondPlayerView.setFocusable(false);
					activity.secondPlayerView.setFocusableInTouchMode(false);
				}
				if (activity.thirdStream != null) {
					activity.thirdPlayerContainer.setFocusable(false);
					activity.thirdPlayerContainer.setFocusableInTouchMode(false);
					activity.thirdPlayerView.setFocusable(false);
					activity.thirdPlayerView.setFocusableInTouchMode(false);
				}
				if (activity.fourthStream != null) {
					activity.fourthPlayerContainer.setFocusable(false);
					activity.fourthPlayerContainer.setFocusableInTouchMode(false);
					activity.fourthPlayerView.setFocusable(false);
					activity.fourthPlayerView.setFocusableInTouchMode(false);
				}
			} else if (CodeModeTable.isActivityResourceEqual(activity, R.string.remove_screen, (String) state.options.get(position))) {
				// Removing a screen drops any pending retry and the last status message.
				activity.firstChannel = null;
				activity.lastMessage = null;
				// With the alternate layout the release and relayout happen in releaseFirstPlayer;
				// otherwise they are done inline below.
				if (AppConfig.isTv) {
					M3uNsMultiscreenActivity.releaseFirstPlayer(activity);
				} else {
					activity.firstChannel = null;
					// Only the first stream is released; the blocks below re-place whichever of
					// the other three remain.
					if (activity.firstStream != null) {
						activity.firstStream.release();
						activity.firstStream = null;
						activity.firstPlayerContainer.setFocusable(false);
						activity.firstPlayerContainer.setFocusableInTouchMode(false);
						activity.firstPlayerContainer.setVisibility(View.GONE);
						activity.firstPlayerView.setFocusable(false);
						activity.firstPlayerView.setFocusableInTouchMode(false);
						activity.firstPlayerView.setVisibility(View.GONE);
					}
					// The seven blocks below and the one at the end cover all eight null/non-null
					// combinations of streams two to four, so exactly one of them runs.
					if (activity.secondStream != null && activity.thirdStream == null && activity.fourthStream == null) {
						RelativeLayout.LayoutParams params_second_player = (RelativeLayout.LayoutParams) activity.secondPlayerContainer
										.getLayoutParams();
						// Margins are given in dp and converted with the screen density, truncated
						// by the int cast, e.g. density 1.5 gives 180 * 1.5 = 270 px top and 330 *
						// 1.5 = 495 px left.
						params_second_player.topMargin = (int) (180.0f
								* activity.displayMetrics.density);
						params_second_player.leftMargin = (int) (330.0f
								* activity.displayMetrics.density);
						activity.secondPlayerContainer
								.setLayoutParams(params_second_player);
						activity.secondPlayerView.requestFocus();
					}
					if (activity.secondStream != null && activity.thirdStream != null && activity.fourthStream != null) {
						RelativeLayout.LayoutParams params_second_player = (RelativeLayout.LayoutParams) activity.secondPlayerContainer
										.getLayoutParams();
						params_second_player.topMargin = (int) (3.0f
								* activity.displayMetrics.density);
						params_second_player.leftMargin = (int) (300.0f
								* activity.displayMetrics.density);
						activity.secondPlayerContainer
								.setLayoutParams(params_second_player);
						activity.secondPlayerView.requestFocus();
						// With three players left, the focus links keep D-pad moves between the
						// second and third player views.
						activity.secondPlayerView
								.setNextFocusLeftId(R.id.second_player);
						RelativeLayout.LayoutParams params_third_player = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer
										.getLayoutParams();
						params_third_player.topMargin = (int) (362.0f
								* activity.displayMetrics.density);
						params_third_player.leftMargin = (int) (2.0f
								* activity.displayMetrics.density);
						activity.thirdPlayerContainer
								.setLayoutParams(params_third_player);
						activity.thirdPlayerView
								.setNextFocusUpId(R.id.second_player);
						RelativeLayout.LayoutParams params_fourth_player = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer
										.getLayoutParams();
						params_fourth_player.topMargin = (int) (362.0f
								* activity.displayMetrics.density);
						params_fourth_player.leftMargin = (int) (640.0f
								* activity.displayMetrics.density);
						activity.fourthPlayerContainer
								.setLayoutParams(params_fourth_player);
					}
					if (activity.secondStream == null && activity.thirdStream != null && activity.fourthStream != null) {
						RelativeLayout.LayoutParams params_third_player = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer
										.getLayoutParams();
						params_third_player.topMargin = (int) (180.0f
								* activity.displayMetrics.density);
						params_third_player.leftMargin = (int) (2.0f
								* activity.displayMetrics.density);
						activity.thirdPlayerContainer
								.setLayoutParams(params_third_player);
						activity.thirdPlayerView.requestFocus();
						RelativeLayout.LayoutParams params_fourth_player = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer
										.getLayoutParams();
						params_fourth_player.topMargin = (int) (180.0f
								* activity.displayMetrics.density);
						params_fourth_player.leftMargin = (int) (640.0f
								* activity.displayMetrics.density);
						activity.fourthPlayerContainer
								.setLayoutParams(params_fourth_player);
					}
					if (activity.secondStream == null && activity.thirdStream == null && activity.fourthStream != null) {
						RelativeLayout.LayoutParams params_fourth_player = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer
										.getLayoutParams();
						params_fourth_player.topMargin = (int) (180.0f
								* activity.displayMetrics.density);
						params_fourth_player.leftMargin = (int) (330.0f
								* activity.displayMetrics.density);
						activity.fourthPlayerContainer
								.setLayoutParams(params_fourth_player);
						activity.fourthPlayerView.requestFocus();
					}
					if (activity.secondStream == null && activity.thirdStream != null && activity.fourthStream == null) {
						RelativeLayout.LayoutParams params_third_player = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer
										.getLayoutParams();
						params_third_player.topMargin = (int) (180.0f
								* activity.displayMetrics.density);
						params_third_player.leftMargin = (int) (330.0f
								* activity.displayMetrics.density);
						activity.thirdPlayerContainer
								.setLayoutParams(params_third_player);
						activity.thirdPlayerView.requestFocus();
					}
					if (activity.secondStream != null && activity.thirdStream != null && activity.fourthStream == null) {
						RelativeLayout.LayoutParams params_second_player = (RelativeLayout.LayoutParams) activity.secondPlayerContainer
										.getLayoutParams();
						params_second_player.topMargin = (int) (3.0f
								* activity.displayMetrics.density);
						params_second_player.leftMargin = (int) (300.0f
								* activity.displayMetrics.density);
						activity.secondPlayerContainer
								.setLayoutParams(params_second_player);
						activity.secondPlayerView.requestFocus();
						// Up/down links connect the two stacked players so the D-pad can reach
						// both.
						activity.secondPlayerView
								.setNextFocusDownId(R.id.third_player);
						activity.thirdPlayerView
								.setNextFocusUpId(R.id.second_player);
						RelativeLayout.LayoutParams params_third_player = (RelativeLayout.LayoutParams) activity.thirdPlayerContainer
										.getLayoutParams();
						params_third_player.topMargin = (int) (362.0f
								* activity.displayMetrics.density);
						params_third_player.leftMargin = (int) (300.0f
								* activity.displayMetrics.density);
						activity.thirdPlayerContainer
								.setLayoutParams(params_third_player);
					}
					if (activity.secondStream != null && activity.fourthStream != null	&& activity.thirdStream == null) {
						RelativeLayout.LayoutParams params_second_player = (RelativeLayout.LayoutParams) activity.secondPlayerContainer
										.getLayoutParams();
						params_second_player.topMargin = (int) (3.0f
								* activity.displayMetrics.density);
						params_second_player.leftMargin = (int) (300.0f
								* activity.displayMetrics.density);
						activity.secondPlayerContainer
								.setLayoutParams(params_second_player);
						activity.secondPlayerView.requestFocus();
						activity.secondPlayerView
								.setNextFocusDownId(R.id.fourth_player);
						activity.fourthPlayerView
								.setNextFocusUpId(R.id.second_player);
						RelativeLayout.LayoutParams params_fourth_player = (RelativeLayout.LayoutParams) activity.fourthPlayerContainer
										.getLayoutParams();
						params_fourth_player.topMargin = (int) (362.0f
								* activity.displayMetrics.density);
						params_fourth_player.leftMargin = (int) (300.0f
								* activity.displayMetrics.density);
						activity.fourthPlayerContainer
								.setLayoutParams(params_fourth_player);
					}
					// No screen is left, so the lists are reopened to pick a new channel.
					if (activity.secondStream == null && activity.thirdStream == null && activity.fourthStream == null) {
						activity.categoryChannelLayout.setVisibility(View.VISIBLE);
						activity.channelListLayout.setVisibility(View.VISIBLE);
						activity.categoryList.setFocusable(true);
						activity.channelList.setFocusable(true);
						activity.channelList.setFocusableInTouchMode(true);
						activity.categoryList.setNextFocusRightId(R.id.chan_list);
						activity.channelList.requestFocus();
						if (activity.firstStream != null) {
							activity.firstPlayerContainer.setFocusable(false);
							activity.firstPlayerContainer.setFocusableInTouchMode(false);
							activity.firstPlayerView.setFocusable(false);
							activity.firstPlayerView.setFocusableInTouchMode(false);
						}
						if (activity.secondStream != null) {
							activity.secondPlayerContainer.setFocusable(false);
							activity.secondPlayerContainer.setFocusableInTouchMode(false);
							activity.secondPlayerView.setFocusable(false);
							activity.secondPlayerView.setFocusableInTouchMode(false);
						}
						if (activity.thirdStream != null) {
							activity.thirdPlayerContainer.setFocusable(false);
							activity.thirdPlayerContainer.setFocusableInTouchMode(false);
							activity.thirdPlayerView.setFocusable(false);
							activity.thirdPlayerView.setFocusableInTouchMode(false);
						}
						if (activity.fourthStream != null) {
							activity.fourthPlayerContainer.setFocusable(false);
							activity.fourthPlayerContainer.setFocusableInTouchMode(false);
							activity.fourthPlayerView.setFocusable(false);
							activity.fourthPlayerView.setFocusableInTouchMode(false);
						}
					}
				}
			} else {
				// Play and pause share one path: both toggle the first stream, and nothing happens
				// when there is no first stream.
				if (!CodeModeTable.isActivityResourceEqual(activity, R.string.play_ms, (String) state.options.get(position))
						&& !CodeModeTable.isActivityResourceEqual(activity, R.string.pause_ms,
								(String) state.options.get(position))) {
					if (CodeModeTable.isActivityResourceEqual(activity, R.string.full_screen_ms,
							(String) state.options.get(position))) {
						// Full screen hides the other three players and both lists, then stretches
						// the first player to fill its parent.
						activity.highlightPending = true;

						activity.secondPlayerContainer.setVisibility(View.GONE);
						activity.thirdPlayerContainer.setVisibility(View.GONE);
						activity.fourthPlayerContainer.setVisibility(View.GONE);
						activity.secondPlayerView.setVisibility(View.GONE);
						activity.thirdPlayerView.setVisibility(View.GONE);
						activity.fourthPlayerView.setVisibility(View.GONE);
						activity.channelListLayout.setVisibility(View.GONE);
						activity.categoryListLayout.setVisibility(View.GONE);
						if (activity.secondStream != null) {
							activity.secondStream.stop();
						}
						if (activity.thirdStream != null) {
							activity.thirdStream.stop();
						}
						if (activity.fourthStream != null) {
							activity.fourthStream.stop();
						}
						activity.firstPlayerView.setBackground(null);
						activity.firstPlayerView.setPadding(0, 0, 0, 0);
						FrameLayout.LayoutParams params_first_player_view = (FrameLayout.LayoutParams) activity.firstPlayerView.getLayoutParams();
						// -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
						params_first_player_view.width = -1;
						params_first_player_view.height = -1;
						// 0 dp times any density is 0, so all four margins are cleared.
						params_first_player_view.leftMargin = (int) (0.0f * activity.displayMetrics.density);
						params_first_player_view.topMargin = (int) (0.0f * activity.displayMetrics.density);
						params_first_player_view.rightMargin = (int) (0.0f * activity.displayMetrics.density);
						params_first_player_view.bottomMargin = (int) (0.0f * activity.displayMetrics.density);
						activity.firstPlayerView.setLayoutParams(params_first_player_view);
						activity.firstPlayerView.setFocusable(true);
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.firstPlayerContainer.getLayoutParams();
						params.width = -1;
						params.height = -1;
						params.leftMargin = (int) (0.0f * activity.displayMetrics.density);
						params.topMargin = (int) (0.0f * activity.displayMetrics.density);
						params.rightMargin = (int) (0.0f * activity.displayMetrics.density);
						params.bottomMargin = (int) (0.0f * activity.displayMetrics.density);
						activity.firstPlayerContainer.setLayoutParams(params);
						activity.firstPlayerContainer.setFocusable(true);
					} else {
						String str = (String) state.options.get(position);
						if (CodeModeTable.isActivityResourceEqual(activity, R.string.enlarge_screen, str)) {
							// The layout mode chooses which arrangement method enlarges the
							// players.
							if (AppConfig.isTv) {
								activity.arrangePlayers3();
							} else {
								activity.applyPlayerLayout();
							}
							activity.lastGroup = activity.getResources().getString(R.string.enlarge_screen) + " " + activity.getResources().getString(R.string.first_only);
							StringBuilder sb = new StringBuilder();
							sb.append(activity.getResources().getString(R.string.enlarge_screen));
							sb.append(" ");
							sb.append(activity.getResources().getString(R.string.first_only));
							activity.lastMessage = sb.toString();
						} else {
							String str2 = (String) state.options.get(position);
							if (CodeModeTable.isActivityResourceEqual(activity, R.string.reduce_screen, str2)) {
								// Reducing also depends on the layout mode; lastGroup and
								// lastMessage are then set to the same text.
								if (AppConfig.isTv) {
									activity.layoutPlayers3();
								} else {
									activity.updateLayout();
								}
								activity.lastGroup = null;
								activity.lastGroup = activity.getResources().getString(R.string.reduce_screen) + " "
										+ activity.getResources().getString(R.string.first_only);
								StringBuilder sb2 = new StringBuilder();
								sb2.append(activity.getResources().getString(R.string.reduce_screen));
								sb2.append(" ");
								sb2.append(activity.getResources().getString(R.string.first_only));
								activity.lastMessage = sb2.toString();
							} else if (CodeModeTable.isActivityResourceEqual(activity, R.string.retry, (String) state.options.get(position))
									&& activity.firstChannel != null) {
								CodeModeTable.setActivityResourceText(activity,
										R.string.change_channel_first, activity, activity.firstChannel.url);
							}
						}
					}
				} else if (activity.firstStream != null) {
					activity.firstStream.setPlaying(!activity.firstStream.isPlaying());
				}
			}
			((Dialog) dialog).dismiss();
			return;
		}
		case 5:
			// Kinds 5 and above delegate to one handler each, passing only the position.
			handleMenuItem(position);
			return;
		case 6:
			handleThirdScreenOption(position);
			return;
		case 7:
			applyScreenAction(position);
			return;
		case 8:
			selectAudioTrack(position);
			return;
		case 9:
			selectM3uSubtitleTrack(position);
			return;
		case 10:
			selectM3uScreenSize(position);
			return;
		case 11:
			selectNewMoviesAudioTrack(position);
			return;
		case 12:
			selectNewMoviesSubtitleTrack(position);
			return;
		case 13:
			selectNewMoviesScreenSize(position);
			return;
		case 14:
			selectTvSeriesAudioTrack(position);
			return;
		case 15:
			selectTvSeriesSubtitleTrack(position);
			return;
		case 16:
			selectTvSeriesScreenSize(position);
			return;
		case 17:
			handleOption(position);
			return;
		case 18:
			handleSecondScreenOption(position);
			return;
		case 19:
			handleItemSelection(position);
			return;
		case 20:
			handleFourthScreenOption(position);
			return;
		case 21:
			handleMenuItem3(position);
			return;
		case 22:
			handleItemClick(position);
			return;
		case 23:
			handleItemClick2(position);
			return;
	// Any kind without its own case, negative ones included, goes here.
	default:
			onFourthScreenOptionClick(position);
			return;
		}
	}
}
