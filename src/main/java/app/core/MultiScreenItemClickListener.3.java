package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

import java.util.Map;

/**
 * Two item handlers share this listener, and each reads the untyped fields differently.
 * applyScreenAction expects holder to be a ScreenOptionsHolder and dialog to be a Dialog.
 * selectAudioTrack expects an AudioTrackHolder and an AudioTrackAdapter, which may be null. A
 * mismatched pairing throws ClassCastException: selectAudioTrack catches and prints it, but
 * applyScreenAction lets it propagate.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {

    public final Object holder;
    public final Object dialog;

    // Applies the menu action chosen for the fourth screen, then closes the menu dialog.
    private void applyScreenAction(int position) {
                        ScreenOptionsHolder holder = (ScreenOptionsHolder) this.holder;
                        // position must be a valid index into holder.options, or get throws
                        // IndexOutOfBoundsException before any state changes.
                        String item = holder.options.get(position);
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
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.change_channel, holder.options.get(position))) {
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
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.full_screen_ms, holder.options.get(position))) {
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


                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.pause_ms, holder.options.get(position)) || CodeModeTable.isActivityResourceEqual(holder.activity, R.string.play_ms, holder.options.get(position))) {
                            // Pause and Play both toggle the current state instead of forcing one.
                            // The result therefore depends on isPlaying at the moment of the
                            // click. With no fourth stream, the choice does nothing.
                            if (holder.activity.fourthStream != null) {
                                holder.activity.fourthStream.setPlaying(!holder.activity.fourthStream.isPlaying());
                            }

                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.remove_screen, holder.options.get(position))) {
                            // Screen removal clears screen4 and lastMessage before either path
                            // runs. The AppConfig.flagE path hands the whole removal to the
                            // activity and returns early. It must dismiss the dialog itself,
                            // because the shared dismiss at the end of the method is skipped.
                            holder.activity.screen4 = null;


                            holder.activity.lastMessage = null;
                            if (AppConfig.flagE) {
                                M3uNsMultiscreenActivity.removeFourthScreen(holder.activity);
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
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.enlarge_screen, holder.options.get(position))) {

                            if (AppConfig.flagE) {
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
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.reduce_screen, holder.options.get(position))) {
                            // lastGroup is cleared first, so reducePlayers and reducePlayersAlt
                            // run while it is null. It is set only after they return.
                            holder.activity.lastGroup = null;

                            if (AppConfig.flagE) {
                                holder.activity.reducePlayersAlt();
                            } else {
                                holder.activity.reducePlayers();
                            }
                            holder.activity.lastGroup = holder.activity.getResources().getString(R.string.reduce_screen) + " " + holder.activity.getResources().getString(R.string.fourth_only);
                            holder.activity.lastMessage = holder.activity.getResources().getString(R.string.reduce_screen) + " " + holder.activity.getResources().getString(R.string.fourth_only);
                        } else if (CodeModeTable.isActivityResourceEqual(holder.activity, R.string.retry, holder.options.get(position)) && holder.activity.screen4 != null) {
                            Log.e("condition", "Fourth Condition");
                            // The retry reuses screen4.streamUrl as the stream to reload.
                            CodeModeTable.setActivityResourceText(holder.activity, R.string.change_channel_fourth, holder.activity, holder.activity.screen4.streamUrl);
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
                VlcM3uMoviesPlayerActivity activity = (VlcM3uMoviesPlayerActivity) ((AudioTrackHolder) holder).activity;
                // With no tracks or no player, nothing is recorded, not even selectedAudioIndex.
                if (activity.audioTrackList.isEmpty() || activity.mediaPlayer== null){
                    return;
                }
                // selectedAudioIndex is written before get(position). An out-of-range position
                // therefore leaves it updated even though the outer catch then stops the rest.
                activity.selectedAudioIndex = position;
                AudioTrackInfo selectedTrack = activity.audioTrackList.get(position);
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
                            AudioTrackInfo track = activity.audioTrackList.get(i);
                            track.selectedIndex = -1;
                        }
                    }
                    // The adapter is optional. Without one, the markers change but the visible
                    // list is not refreshed.
                    if (dialog != null) {
                        ((AudioTrackAdapter) dialog).notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch(Exception e){
                e.printStackTrace();
            }

    }
}
