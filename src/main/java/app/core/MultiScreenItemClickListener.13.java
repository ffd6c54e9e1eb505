package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

// Shared item click listener for several lists and dialogs; kind selects the handler that runs.
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Meaning depends on kind: ItemHolder for 0, ZappingStyleAdapter for 2, TimeIntervalAdapter
	 * for 3 and a Dialog for 4. A mismatch with kind throws ClassCastException on the first click.
	 */
	public final Object dialog;
	/**
	 * Meaning depends on kind: DialogParams for 0, ListPopup for 1, SettingsPanelE for 2,
	 * TimeshiftSpinnerListener for 3 and MenuState for 4.
	 */
	public final Object holder;
	/**
	 * Fixed at construction and chooses the switch branch on every click. Values above 23 or below
	 * 0 fall to the default branch.
	 */
	public final int kind;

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
			params.l.onClick(((ItemHolder) dialog).dialog, position);
			// The dialog stays open when n is true.
			if (!params.n) {
				((ItemHolder) dialog).dialog.dismissDialog();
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
					SharedPreferences.Editor option_edit = ((SettingsPanelE) holder).getHostActivity()
							.getSharedPreferences("ZappingPreferences", 0)
							.edit();
					option_edit.putString("playerzapping", "nozapping");
					// commit() writes synchronously, so the new value is stored before
					// requestZappingMode runs below.
					option_edit.commit();
				} else if (position == 1) {
					SharedPreferences.Editor option_edit = ((SettingsPanelE) holder).getHostActivity()
							.getSharedPreferences("ZappingPreferences", 0)
							.edit();
					option_edit.putString("playerzapping", "blackzapping");
					option_edit.commit();
				}
				((ZappingStyleAdapter) dialog).notifyDataSetChanged();
				((SettingsPanelE) holder).stylesList.invalidate();
				SettingsPanelE.requestZappingMode((SettingsPanelE) holder);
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
				SharedPreferences.Editor editor = ((TimeshiftSpinnerListener) holder).activity.prefs
						.edit();
				((TimeshiftSpinnerListener) holder).activity.categories = Integer
						.parseInt(numbersArray[0]);
				editor.putInt("timeIntervalPreferencesmintime",
						((TimeshiftSpinnerListener) holder).activity.categories);
				// timeshiftIndex is not changed here; it is saved with whatever value the activity
				// already holds.
				editor.putInt(
						"liveTimeShift_interval_Pref_position",
						((TimeshiftSpinnerListener) holder).activity.timeshiftIndex);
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
				activity.pendingTask = null;
				activity.lastMessage = null;
				// With the alternate layout the release and relayout happen in releaseFirstPlayer;
				// otherwise they are done inline below.
				if (AppConfig.alternateLayout) {
					M3uNsMultiscreenActivity.releaseFirstPlayer(activity);
				} else {
					activity.pendingTask = null;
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
							activity.secondStream.enterFullScreen();
						}
						if (activity.thirdStream != null) {
							activity.thirdStream.enterFullScreen();
						}
						if (activity.fourthStream != null) {
							activity.fourthStream.enterFullScreen();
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
							if (AppConfig.alternateLayout) {
								activity.arrangePlayers3();
							} else {
								activity.arrangePlayers1();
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
								if (AppConfig.alternateLayout) {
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
									&& activity.pendingTask != null) {
								CodeModeTable.setActivityResourceText(activity,
										R.string.change_channel_first, activity, activity.pendingTask.streamUrl);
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
			handleMenuItem2(position);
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
			handleOption2(position);
			return;
		case 19:
			handleItemSelection(position);
			return;
		case 20:
			handleOptionClick(position);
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
			handleItemClick3(position);
			return;
		}
	}
}
