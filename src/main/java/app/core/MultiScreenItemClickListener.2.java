package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

/**
 * Dispatches a tap in the third screen's option menu. The chosen option is matched by its
 * displayed text, not by its index, so the menu order can change without changing behaviour.
 */
public final class MultiScreenItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Cast to MenuState on every click; any other type throws ClassCastException.
	 */
	public final Object holder;
	/**
	 * Cast to Dialog and dismissed after every option, including ones that match nothing.
	 */
	public final Object dialog;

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
			container.activity.retryTask = null;
			container.activity.lastMessage = null;
			if (AppConfig.alternateLayout) {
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
			if (container.activity.retryTask != null) {
				Log.e("condition", "Third Condition");
				CodeModeTable.setActivityResourceText(container.activity, R.string.change_channel_third, container.activity, container.activity.retryTask.url);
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
			if (AppConfig.alternateLayout) {
				container.activity.enlargeThirdAlternate();
			} else {
				container.activity.enlargeThird();
			}
			container.activity.lastGroup = container.activity.getResources().getString(R.string.enlarge_screen) + " " + container.activity.getResources().getString(R.string.third_only);
			container.activity.lastMessage = container.activity.getResources().getString(R.string.enlarge_screen) + " " + container.activity.getResources().getString(R.string.third_only);
		} else if (CodeModeTable.isActivityResourceEqual(container.activity, R.string.reduce_screen, (String) container.options.get(position))) {
			// lastGroup is null while the reduce runs and is set again only once it finishes.
			container.activity.lastGroup = null;
			if (AppConfig.alternateLayout) {
				container.activity.reduceThirdAlternate();
			} else {
				container.activity.reduceThird();
			}
			container.activity.lastGroup = container.activity.getResources().getString(R.string.reduce_screen) + " " + container.activity.getResources().getString(R.string.third_only);
			container.activity.lastMessage = container.activity.getResources().getString(R.string.reduce_screen) + " " + container.activity.getResources().getString(R.string.third_only);
		}
		((Dialog) this.dialog).dismiss();
	}

}
