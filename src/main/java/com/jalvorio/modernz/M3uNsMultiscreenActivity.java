package com.jalvorio.modernz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.PlayerEventListener2;
import app.core.ShortEpgTask;
import app.core.Refreshable;
import app.core.AppState;
import app.core.NamedList2;
import app.core.ScreenPlayer;
import app.core.ChannelInfo2;
import app.core.StreamRequest;
import app.core.AppActivity;

/**
 * Multiscreen view with up to four player slots. A slot's ScreenPlayer field is null while the
 * slot is free, and every layout method below picks positions from which of these fields are null.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    public ListView categoryList, channelList;
    public RelativeLayout channelListLayout, categoryListLayout, categoryChannelLayout;
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;
    public ScreenPlayer firstStream, secondStream, thirdStream, fourthStream;

    public HorizontalGridView gridView;
    public TextView errorText1, errorText2;
    public int channelListSelectedIndex;
    public StreamRequest retryTask, pendingTask;

    /**
     * Layout margins are given in dp and multiplied by this density, so it must hold the screen
     * metrics before any rearrangement runs. Example: at density 1.5, 130dp becomes 195px, and 3dp
     * becomes 4px because the int cast truncates 4.5.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public boolean focusRestored;
    /**
     * Also used as the selected row of the category list when focus falls back to it. The value -1
     * is mapped to row 0.
     */
    public int layoutIndex;

    // Slot codes 1-4 open the channel in the first free player slot.
    public static void openChannelInSlot(M3uNsMultiscreenActivity context, String channelUrl) {
        try {
            ChannelInfo2 newTask = null;
            // Slots are tried in order 1 to 4, so a channel always lands in the lowest-numbered
            // free slot. With all four taken, the URL is dropped and nothing is shown.
            if (context.firstStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 1);
            } else if (context.secondStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 2);
            } else if (context.thirdStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 3);
            } else if (context.fourthStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 4);
            }
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise, so the caller's thread does not matter.
            if (newTask != null) {
                context.runOnUiThread(newTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openTvPlayerActivity(M3uNsMultiscreenActivity context) {
        try {
            // A missing "tvstyleis" key counts as the normal style. Any value other than the two
            // named styles opens the premium player.
            SharedPreferences pref = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
            String style = pref.getString("tvstyleis", "normalstyle");
            if (style.equals("normalstyle")) {
                Intent intent = new Intent(context, M3uNormalTvPlayerActivity.class);
                context.startActivity(intent);
            } else if (style.equals("classicstyle")) {
                Intent intent = new Intent(context, M3uClassicTvPlayerActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, M3uPremiumTvPlayerActivity.class);
                context.startActivity(intent);
            }
            // The multiscreen screen closes after launching the player, and the zero transition
            // removes the switch animation.
            context.finish();
            context.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus goes to the first slot, in order 1 to 4, whose player is at full volume. Only when no
     * player is at full volume does focus fall back to whichever list is visible.
     */
    @Override
    public final void restoreFocus() {
        if (firstStream != null && firstStream.getVolume() == 1.0f) {
            firstPlayerView.requestFocus();
        } else if (secondStream != null && secondStream.getVolume() == 1.0f) {
            secondPlayerView.requestFocus();
        } else if (thirdStream != null && thirdStream.getVolume() == 1.0f) {
            thirdPlayerView.requestFocus();
        } else if (fourthStream != null && fourthStream.getVolume() == 1.0f) {
            fourthPlayerView.requestFocus();
        } else {
            if (channelListLayout.getVisibility() == View.VISIBLE) {
                channelList.requestFocus();
                // -1 means no row has been picked yet, so the list opens at its top.
                channelList.setSelection(channelListSelectedIndex != -1 ? channelListSelectedIndex : 0);
            } else if (categoryListLayout.getVisibility() == View.VISIBLE) {
                categoryList.requestFocus();
                categoryList.setSelection(layoutIndex != -1 ? layoutIndex : 0);
            }
        }
        // This runs on every path, so the menu is hidden and focusRestored is set even when no
        // list is visible and nothing took focus.
        hideMenu();
        focusRestored = true;
    }

    // Slot codes 5-8 target the first free player slot with the alternate open mode.
    public static void openChannelInExtraSlot(M3uNsMultiscreenActivity context, String channelUrl) {
        try {
            ChannelInfo2 newTask = null;
            // Uses the same slot order as openChannelInSlot, with codes 5 to 8 mapping to slots 1
            // to 4 in turn. With all four taken, nothing happens.
            if (context.firstStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 5);
            } else if (context.secondStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 6);
            } else if (context.thirdStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 7);
            } else if (context.fourthStream == null) {
                newTask = new ChannelInfo2(context, channelUrl, 8);
            }
            if (newTask != null) {
                context.runOnUiThread(newTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Releases the first player and rearranges the remaining ones on screen.
    public static void releaseFirstPlayer(M3uNsMultiscreenActivity context) {
        // Cleared on every call, even when the first slot was already empty.
        context.pendingTask = null;
        if (context.firstStream != null) {
            context.firstStream.release();
            context.firstStream = null;
            // The slot is made unfocusable as well as hidden so D-pad navigation cannot land on an
            // empty player.
            context.firstPlayerContainer.setFocusable(false);
            context.firstPlayerContainer.setFocusableInTouchMode(false);
            context.firstPlayerContainer.setVisibility(View.GONE);
            context.firstPlayerView.setFocusable(false);
            context.firstPlayerView.setFocusableInTouchMode(false);
            context.firstPlayerView.setVisibility(View.GONE);
        }
        // Each block below matches one combination of the remaining slots 2 to 4, and exactly one
        // of them applies. Positions in dp: top row 3, bottom row 270, single row 130; columns 2
        // left, 280 centre, 480 right.
        if (context.secondStream != null && context.thirdStream == null && context.fourthStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            // A lone remaining player is centred in the single row.
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
        }
        // With three left, the second player sits centred on top and the third and fourth fill the
        // bottom row left and right.
        if (context.secondStream != null && context.thirdStream != null && context.fourthStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            // Left from the second player points at itself, so the key cannot move focus off it to
            // the left.
            context.secondPlayerView.setNextFocusLeftId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (2 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
            context.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params3.topMargin = (int) (270 * context.displayMetrics.density);
            params3.leftMargin = (int) (480 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params3);
        }
        // The third and fourth players share the single row, left and right.
        if (context.secondStream == null && context.thirdStream != null && context.fourthStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (2 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (130 * context.displayMetrics.density);
            params2.leftMargin = (int) (480 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params2);
        }
        if (context.secondStream == null && context.thirdStream == null && context.fourthStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params);
            context.fourthPlayerView.requestFocus();
        }
        if (context.secondStream == null && context.thirdStream != null && context.fourthStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
        }
        // Two remaining players are stacked in the centre column, the second over the third, with
        // down and up keys linking them.
        if (context.secondStream != null && context.thirdStream != null && context.fourthStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            context.secondPlayerView.setNextFocusDownId(R.id.third_player);
            context.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
        }
        // Same stacking as above, with the fourth player in the lower place.
        if (context.secondStream != null && context.fourthStream != null && context.thirdStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            context.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            context.fourthPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params2);
        }
        if (context.secondStream == null && context.thirdStream == null && context.fourthStream == null) {
            // No player left: bring the channel lists back
            context.categoryChannelLayout.setVisibility(View.VISIBLE);
            context.channelListLayout.setVisibility(View.VISIBLE);
            context.categoryList.setFocusable(true);
            context.channelList.setFocusable(true);
            context.channelList.setFocusableInTouchMode(true);
            context.categoryList.setNextFocusRightId(R.id.chan_list);
            context.channelList.requestFocus();
            if (context.firstStream != null) {
                context.firstPlayerContainer.setFocusable(false);
                context.firstPlayerContainer.setFocusableInTouchMode(false);
                context.firstPlayerView.setFocusable(false);
                context.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (context.secondStream != null) {
                context.secondPlayerContainer.setFocusable(false);
                context.secondPlayerContainer.setFocusableInTouchMode(false);
                context.secondPlayerView.setFocusable(false);
                context.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (context.thirdStream != null) {
                context.thirdPlayerContainer.setFocusable(false);
                context.thirdPlayerContainer.setFocusableInTouchMode(false);
                context.thirdPlayerView.setFocusable(false);
                context.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (context.fourthStream != null) {
                context.fourthPlayerContainer.setFocusable(false);
                context.fourthPlayerContainer.setFocusableInTouchMode(false);
                context.fourthPlayerView.setFocusable(false);
                context.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
    }

    // Releases the fourth player and rearranges the remaining ones on screen.
    public static void arrangePlayers(M3uNsMultiscreenActivity context) {
        // Counterpart of releaseFirstPlayer for the fourth slot, matching combinations of slots 1
        // to 3. Unlike releaseFirstPlayer, it leaves pendingTask as it is.
        if (context.fourthStream != null) {
            context.fourthStream.release();
            context.fourthStream = null;
            context.fourthPlayerContainer.setFocusable(false);
            context.fourthPlayerContainer.setFocusableInTouchMode(false);
            context.fourthPlayerContainer.setVisibility(View.GONE);
            context.fourthPlayerView.setFocusable(false);
            context.fourthPlayerView.setFocusableInTouchMode(false);
            context.fourthPlayerView.setVisibility(View.GONE);
        }
        if (context.thirdStream != null && context.secondStream == null && context.firstStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
        }
        // The first and second players share the single row, left and right.
        if (context.thirdStream == null && context.firstStream != null && context.secondStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (2 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);
            context.firstPlayerView.requestFocus();

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (130 * context.displayMetrics.density);
            params2.leftMargin = (int) (480 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params2);
        }
        // The first and third players are stacked in the centre column, the first on top, with
        // down and up keys linking them.
        if (context.firstStream != null && context.thirdStream != null && context.secondStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);
            context.firstPlayerView.requestFocus();
            context.firstPlayerView.setNextFocusDownId(R.id.third_player);
            context.thirdPlayerView.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
        }
        if (context.secondStream != null && context.thirdStream != null && context.firstStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            context.secondPlayerView.setNextFocusDownId(R.id.third_player);
            context.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
        }
        if (context.firstStream == null && context.secondStream == null && context.thirdStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
        }
        if (context.firstStream == null && context.secondStream != null && context.thirdStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
        }
        if (context.firstStream != null && context.secondStream == null && context.thirdStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);
            context.firstPlayerView.requestFocus();
        }
        // With three left, the first and second fill the top row left and right and the third sits
        // centred below. Up from the third leads to the first, and the third takes focus.
        if (context.firstStream != null && context.secondStream != null && context.thirdStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (2 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (3 * context.displayMetrics.density);
            params2.leftMargin = (int) (480 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params2);
            context.secondPlayerView.setNextFocusDownId(R.id.third_player);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params3.topMargin = (int) (270 * context.displayMetrics.density);
            params3.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params3);
            context.thirdPlayerView.requestFocus();
            context.thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }
        if (context.firstStream == null && context.secondStream == null && context.thirdStream == null) {
            // No player left: bring the channel lists back
            context.categoryChannelLayout.setVisibility(View.VISIBLE);
            context.channelListLayout.setVisibility(View.VISIBLE);
            context.categoryList.setFocusable(true);
            context.channelList.setFocusable(true);
            context.channelList.setFocusableInTouchMode(true);
            context.categoryList.setNextFocusRightId(R.id.chan_list);
            context.channelList.requestFocus();
            if (context.firstStream != null) {
                context.firstPlayerContainer.setFocusable(false);
                context.firstPlayerContainer.setFocusableInTouchMode(false);
                context.firstPlayerView.setFocusable(false);
                context.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (context.secondStream != null) {
                context.secondPlayerContainer.setFocusable(false);
                context.secondPlayerContainer.setFocusableInTouchMode(false);
                context.secondPlayerView.setFocusable(false);
                context.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (context.thirdStream != null) {
                context.thirdPlayerContainer.setFocusable(false);
                context.thirdPlayerContainer.setFocusableInTouchMode(false);
                context.thirdPlayerView.setFocusable(false);
                context.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (context.fourthStream != null) {
                context.fourthPlayerContainer.setFocusable(false);
                context.fourthPlayerContainer.setFocusableInTouchMode(false);
                context.fourthPlayerView.setFocusable(false);
                context.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
    }

    public static NamedList2 findChannelByName(String name) {
        NamedList2 foundChannel = null;
        // Scans AppState.liveRecents in order and returns the first exact, case-sensitive name
        // match. Returns null when nothing matches or the list is empty.
        for (NamedList2 channel : AppState.liveRecents) {
            if (channel.name.equals(name)) {
                foundChannel = channel;
                break;
            }
        }
        return foundChannel;
    }

    public static void postMessage(M3uNsMultiscreenActivity context, String url, String buttonId) {
        try {
            // The task is built and run on the UI thread; any exception while doing so is only
            // logged.
            ShortEpgTask newTask = new ShortEpgTask(10, context, buttonId, url);
            context.runOnUiThread(newTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
