package app.core;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;
import app.core.qq2;

/**
 * Click handler for the second screen's multiscreen menu. The clicked entry is matched by its text
 * against localized string resources, not by its position. The dialog is dismissed after every
 * click, including when no entry matches.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Must be a MultiScreenOptions; the cast happens on each click, so any other type fails with
     * ClassCastException only when an item is tapped.
     */
    public final Object holder;
    /**
     * Must be a Dialog. It is cast and dismissed once at the end of every click, whichever branch
     * ran.
     */
    public final Object dialog;

    // Runs the multiscreen menu entry at the given position for the second screen, then closes the menu dialog.
    private void handleItemClick(int position) {
        MultiScreenOptions options = (MultiScreenOptions) this.holder;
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
            // naming: fourthPlayer2 holds the qq2 player and fourthPlayer is its view.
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
                    activity.infoLayout.setVisibility(View.GONE);
                    // Only players that exist get f0(). The second player is left as is.
                    qq2 firstPlayer = activity.firstPlayer;
                    if (firstPlayer != null) {
                        firstPlayer.f0();
                    }
                    qq2 thirdPlayer = activity.thirdPlayer;
                    if (thirdPlayer != null) {
                        thirdPlayer.f0();
                    }
                    qq2 fourthPlayer = activity.fourthPlayer2;
                    if (fourthPlayer != null) {
                        fourthPlayer.f0();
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
                        if (AppConfig.useAlternateLayout) {
                            m3u_multiscreen.updateFocusLayout(activity);
                        } else {

                            activity.centerChannelSource = null;

                            // If no second player exists, nothing is released or hidden, but the
                            // remaining screens are still rearranged below.
                            qq2 secondPlayer = activity.secondPlayer;
                            if (secondPlayer != null) {
                                secondPlayer.b0();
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
                            qq2 secondPlayer = activity.secondPlayer;
                            // Without a second player this entry does nothing except close the
                            // menu.
                            if (secondPlayer != null) {
                                secondPlayer.d(!secondPlayer.n());
                            }
                        } else {
                            String str6 = (String) options.items.get(position);
                            if (CodeModeTable.isM3uResourceEqual(activity, R.string.enlarge_screen, str6)) {
                                // The enlarge method is chosen by the same AppConfig flag that
                                // selects the layout in the remove branch.
                                if (AppConfig.useAlternateLayout) {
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
                                    if (AppConfig.useAlternateLayout) {
                                        activity.reduceLayoutPlayers2();
                                    } else {
                                        activity.reduceArrangePlayers2();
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
                                        Channel source = activity.centerChannelSource;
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
}
