package com.jalvorio.modernz;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import java.util.Vector;
import app.core.PlayerEventListener;
import app.core.Refreshable;
import app.core.ContentStore;
import app.core.OptionsAdapter;
import app.core.ScreenPlayer;
import app.core.ChannelCategory;
import app.core.ChannelListAdapter;
import app.core.BaseActivity;
import app.core.LiveStream;
import app.core.AppConstants;

/**
 * Multiscreen activity with up to four players in fixed slots, first to fourth. Lists and players
 * share focus; a player at volume 1.0 counts as the audible one.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener {

    public ListView categoryList, channelList;
    public RelativeLayout categoryContainer, categoryChannelLayout, categoryListLayout;

    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public int playbackMode;
    public int pendingIndex = -1;
    public ScreenPlayer firstPlayer, secondPlayer, thirdPlayer, fourthPlayer;
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;
    public final Vector categories = new Vector();
    public final Vector channels = new Vector();

    public boolean focusFailed;
    public LiveStream firstCallback, rightChannelSource;
    public String username, password;
    public String selectedValue;
    public ChannelListAdapter channelAdapter;
    public final Handler handler;

    // Gives focus to the player playing at full volume, otherwise back to the visible list.
    @Override
    public final void restoreFocus() {
        // Slots are checked in order first to fourth, so if several players are at full volume the
        // lowest slot gets focus.
        if (firstPlayer != null && firstPlayer.getVolume() == 1.0F) {
            firstPlayerView.requestFocus();
        } else if (secondPlayer != null && secondPlayer.getVolume() == 1.0F) {
            secondPlayerView.requestFocus();
        } else if (thirdPlayer != null && thirdPlayer.getVolume() == 1.0F) {
            thirdPlayerView.requestFocus();
        } else if (fourthPlayer != null && fourthPlayer.getVolume() == 1.0F) {
            fourthPlayerView.requestFocus();
        } else if (categoryChannelLayout.getVisibility() == 0) {
            channelList.requestFocus();
            // A pendingIndex of -1 means none is pending, so the selection falls back to the top
            // row.
            channelList.setSelection(pendingIndex != -1 ? pendingIndex : 0);
        } else if (categoryListLayout.getVisibility() == 0) {
            categoryList.requestFocus();
            // playbackMode doubles as the category row to select; -1 falls back to row 0.
            categoryList.setSelection(playbackMode != -1 ? playbackMode : 0);
        }
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            focusFailed = true;
        }
    }

    // Drops the collection entry from the categories, then fills the category and channel lists.
    public static void loadCategoriesAndChannels(m3u_multiscreen screen) {
        int selectedCategoryIndex = 0;

        for(int i = 0; i < screen.categories.size(); ++i) {
            try {
                // Only the first matching entry is removed, because of the break. A non-String
                // entry throws on the cast, and the scan simply stops.
                if (((String)screen.categories.get(i)).equals(screen.getResources().getString(R.string.my_collection))) {
                    screen.categories.remove(i);
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }

        try {
            if (AppConstants.isTv) {
                screen.categoryList.setAdapter(new OptionsAdapter(screen, screen.categories, R.layout.f2_premium_live_cat_layout_tv));
            } else {
                screen.categoryList.setAdapter(new OptionsAdapter(screen, screen.categories, R.layout.f2_premium_live_cat_layout));
            }

        	// If a collection entry still heads the list, the category at index 1 is opened
        	// instead. An empty list throws here and lands in the outer catch, leaving the
        	// category adapter set but the channel list untouched.
        	if (((String)screen.categories.get(0)).equals(screen.getResources().getString(R.string.my_collection))) {
        		selectedCategoryIndex = 1;
        	} else {
        		selectedCategoryIndex = 0;
        	}
            // A null result throws on the next line inside the inner catch, so the overlay is not
            // shown.
            ChannelCategory selectedCategory = ContentStore.findChannel((String)screen.categories.get(selectedCategoryIndex));

            try {
                screen.channels.addAll(selectedCategory.channels);

                if (AppConstants.isTv) {
                	screen.channelAdapter = new ChannelListAdapter(screen, R.layout.f2_m3u_premium_live_chan_tv, screen.channels, false, 1);
                } else {
                	screen.channelAdapter = new ChannelListAdapter(screen, R.layout.f2_m3u_premium_live_chan, screen.channels, false, 1);
                }
                // The notify comes before the adapter is attached; the list reads the data when
                // setAdapter runs.
                screen.channelAdapter.notifyDataSetChanged();
                screen.channelList.setAdapter(screen.channelAdapter);
                screen.categoryList.setSelection(selectedCategoryIndex);
                screen.channelList.setSelection(0);
                screen.showOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the parts with "/". For example, base "h", user "u", password "p" and resource "r"
     * give "h/u/p/r". A null part is appended as the text "null".
     */
    public static String buildPlaylistPath(m3u_multiscreen screen, String resourceName) {
        return new StringBuilder().append(AppConstants.baseUrl).append("/").append(screen.username).append("/").append(screen.password).append("/").append(resourceName).toString();
    }

    // Closes the first player and rearranges the remaining ones; with none left the lists come back.
    public static void updatePlayerLayouts(m3u_multiscreen screen) {
        // The first slot's stream is forgotten before its player is released, so nothing still
        // refers to the closed slot.
        screen.firstCallback = null;

        if (screen.firstPlayer != null) {
            screen.firstPlayer.release();
            screen.firstPlayer = null;
            // Both the container and the view are made unfocusable and hidden, so directional
            // navigation cannot land on the empty slot.
            screen.firstPlayerContainer.setFocusable(false);
            screen.firstPlayerContainer.setFocusableInTouchMode(false);
            screen.firstPlayerContainer.setVisibility(View.GONE);
            screen.firstPlayerView.setFocusable(false);
            screen.firstPlayerView.setFocusableInTouchMode(false);
            screen.firstPlayerView.setVisibility(View.GONE);
        }

        // A lone second player is centred. Margins are in dp scaled to pixels; at density 2.0, 130
        // and 280 become 260 and 560 px.
        if (screen.secondPlayer != null && screen.thirdPlayer == null && screen.fourthPlayer == null) {
            // The cast assumes every player container sits directly in a RelativeLayout; any other
            // parent throws ClassCastException.
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayerView.requestFocus();
        }

        // Three players remaining: second on top, third and fourth side by side below, at left
        // margins 2 and 480 dp.
        if (screen.secondPlayer != null && screen.thirdPlayer != null && screen.fourthPlayer != null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(3.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayerView.requestFocus();
            // Left from the second player points at itself, keeping focus inside the player grid.
            screen.secondPlayerView.setNextFocusLeftId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(2.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(480.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
        }

        // Third and fourth remaining share one row at the centred height; third takes focus as the
        // left one.
        if (screen.secondPlayer == null && screen.thirdPlayer != null && screen.fourthPlayer != null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(2.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
            screen.thirdPlayerView.requestFocus();

            params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(480.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
        }

        // A lone fourth player moves to the same centred spot as a lone second.
        if (screen.secondPlayer == null && screen.thirdPlayer == null && screen.fourthPlayer != null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
            screen.fourthPlayerView.requestFocus();
        }

        if (screen.secondPlayer == null && screen.thirdPlayer != null && screen.fourthPlayer == null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(130.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
            screen.thirdPlayerView.requestFocus();
        }

        // Second and third remaining stack in one column at left 280 dp; the down and up links
        // join the pair for D-pad navigation.
        if (screen.secondPlayer != null && screen.thirdPlayer != null && screen.fourthPlayer == null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(3.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayerView.requestFocus();
            screen.secondPlayerView.setNextFocusDownId(R.id.third_player);
            screen.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.thirdPlayerContainer.setLayoutParams(params);
        }

        // Same stacked column with the fourth player as the lower one.
        if (screen.secondPlayer != null && screen.fourthPlayer != null && screen.thirdPlayer == null) {
            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)screen.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int)(3.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.secondPlayerContainer.setLayoutParams(params);
            screen.secondPlayerView.requestFocus();
            screen.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            screen.fourthPlayerView.setNextFocusUpId(R.id.second_player);

            params = (android.widget.RelativeLayout.LayoutParams)screen.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int)(270.0F * screen.displayMetrics.density);
            params.leftMargin = (int)(280.0F * screen.displayMetrics.density);
            screen.fourthPlayerContainer.setLayoutParams(params);
        }

        // With every slot empty, the category and channel lists come back and take focus, with
        // right from categories leading to channels.
        if (screen.secondPlayer == null && screen.thirdPlayer == null && screen.fourthPlayer == null) {
            screen.categoryContainer.setVisibility(View.VISIBLE);
            screen.categoryChannelLayout.setVisibility(View.VISIBLE);
            screen.categoryList.setFocusable(true);
            screen.channelList.setFocusable(true);
            screen.channelList.setFocusableInTouchMode(true);
            screen.categoryList.setNextFocusRightId(R.id.chan_list);
            screen.channelList.requestFocus();

            if (screen.firstPlayer != null) {
                screen.firstPlayerContainer.setFocusable(false);
                screen.firstPlayerContainer.setFocusableInTouchMode(false);
                screen.firstPlayerView.setFocusable(false);
                screen.firstPlayerView.setFocusableInTouchMode(false);
            }

            if (screen.secondPlayer != null) {
                screen.secondPlayerContainer.setFocusable(false);
                screen.secondPlayerContainer.setFocusableInTouchMode(false);
                screen.secondPlayerView.setFocusable(false);
                screen.secondPlayerView.setFocusableInTouchMode(false);
            }

            if (screen.thirdPlayer != null) {
                screen.thirdPlayerContainer.setFocusable(false);
                screen.thirdPlayerContainer.setFocusableInTouchMode(false);
                screen.thirdPlayerView.setFocusable(false);
                screen.thirdPlayerView.setFocusableInTouchMode(false);
            }

            if (screen.fourthPlayer != null) {
                screen.fourthPlayerContainer.setFocusable(false);
                screen.fourthPlayerContainer.setFocusableInTouchMode(false);
                screen.fourthPlayerView.setFocusable(false);
                screen.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
    }
}
