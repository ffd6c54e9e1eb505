/*
 * Handles long presses on list and grid items across several player and browser screens, with the
 * behaviour chosen by a mode number fixed at construction. onItemLongClick switches on that
 * number, casts the stored activity to the matching screen class, and either acts inline or hands
 * off to one of four private helpers. Favourite toggles read and write keys made of
 * AppConstants.favouritePrefix plus a channel name. Some paths rebuild both the screen's channel
 * list and the shared ContentStore.favoriteChannels from the stored keys. The mobile screens open
 * confirmation dialogs whose buttons get listener objects carrying this listener and an action
 * code, and the TV paths schedule a RunnableTask on a Handler after a short delay.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;

/**
 * One instance serves one screen, chosen by mode. Mode 0 expects ExoMobileChannelsActivity, 1
 * MoviesMobileActivity, 2 SeriesMobileActivity, 3 M3uClassicTvPlayerActivity, 4
 * M3uNormalMoviesActivity, 5 M3uNormalTvPlayerActivity and 6 M3uNormalTvSeriesActivity. Any other
 * value expects M3uPremiumTvPlayerActivity. If the activity is of another type, the unchecked cast
 * in the chosen branch throws ClassCastException at the first long press, not at construction.
 */
public final class FavouriteLongClickListener implements AdapterView.OnItemLongClickListener {


    /**
     * Branch selector, read on every long press. It is final, so an instance never changes branch,
     * and a screen that needs two behaviours needs two listener instances.
     */
    public final int mode;
    /**
     * The screen this listener acts on. It is held as the base Activity type and downcast inside
     * each branch, so the field type gives no compile-time check that it matches mode. It is
     * public and final, so any object given this listener as an argument, such as RunnableTask or
     * the dialog listeners, can read it.
     */
    public final Activity activity;

    /**
     * Stores the screen and mode without validating either. A mode outside 0 to 6 is not rejected
     * and selects the premium player path. A null activity is also accepted, and it fails only
     * when a branch dereferences the cast result.
     */
    public FavouriteLongClickListener(Activity activity, int case_number) {
        this.mode = case_number;
        this.activity = activity;
    }

    /**
     * Mode 4 handler for M3uNormalMoviesActivity. It schedules RunnableTask code 14 for 700 ms
     * later. Then, only while the screen's refreshing flag is set, it wipes the stored history and
     * the visible movie list and resets the position counter. The caller reports this press as
     * consumed.
     */
    private void resetMovieList() {
        M3uNormalMoviesActivity context =
                (M3uNormalMoviesActivity) activity;

        // This is posted before the refreshing check, so the delayed task is queued on every call,
        // including calls that change nothing. new Handler() with no arguments binds to the
        // calling thread's Looper, which for a long-press callback is the main thread, so the task
        // later runs there too.
        new Handler().postDelayed(
                new RunnableTask(14, this),
                700
        );

        if (context.refreshing) {

            try {

                // The stored history is cleared first, then the list. The adapter is notified only after
                // the backing list is empty, so the grid never draws stale rows.
                context.favouriteDb.clearHistory();
                context.movies.clear();
                context.movieAdapter.notifyDataSetChanged();
                // invalidate asks the grid to redraw after the adapter change, and clearFocus
                // releases any focus held by the category list.
                context.channelGrid.invalidate();
                context.categoryList.clearFocus();

                // A separate try lets a failure in the counter update be caught apart from the
                // clearing steps. In both cases the exception is only printed and the method runs
                // to its end.
                try {

                    // The counter is rebuilt from the now-empty list. currentIndex becomes 1 and
                    // totalCount becomes movies.size(), which is 0 right after clear(), so the
                    // text reads "1 / 0".
                    context.currentIndex = 1;
                    context.totalCount =
                            context.movies.size();

                    // When channelsCountText is null, only the text update is skipped;
                    // currentIndex and totalCount are already set.
                    if (context.channelsCountText != null) {

                        context.channelsCountText.setText(
                                context.currentIndex
                                        + " / "
                                        + context.totalCount
                        );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode 6 counterpart of resetMovieList for M3uNormalTvSeriesActivity. It queues RunnableTask
     * code 18 after 700 ms. Only while isLoading is set does it clear the playlist manager's
     * history and the channels list, and then reset currentPosition and totalCount.
     */
    private void resetSeriesList() {
        M3uNormalTvSeriesActivity context =
                (M3uNormalTvSeriesActivity) activity;

        // Queued before the isLoading test, so every call schedules it whether or not anything is
        // cleared.
        new Handler().postDelayed(
                new RunnableTask(18, this),
                700
        );

        // When isLoading is false, the call's only effect is the task scheduled above.
        if (context.isLoading) {

            try {

                // The stored history is cleared before channels is cleared and the adapter notified.
                // This is the same order as the movie reset.
                context.playlistManager.clearHistory();
                context.channels.clear();
                context.posterAdapter.notifyDataSetChanged();
                context.channelGrid.invalidate();
                context.categoryList.clearFocus();

                try {

                    // Same counter arithmetic as the movie screen: position 1 over the size of the
                    // just-cleared list, which is 0, giving "1 / 0".
                    context.currentPosition = 1;
                    context.totalCount =
                            context.channels.size();

                    if (context.channelsCount != null) {

                        context.channelsCount.setText(
                                context.currentPosition
                                        + " / "
                                        + context.totalCount
                        );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode 5 handler for M3uNormalTvPlayerActivity. It picks a channel, either the highlighted row
     * in the channel list or the playing channel in full screen, and toggles its favourite key.
     * When favouritesLoading is set, it instead removes the key and rebuilds the on-screen
     * favourites from storage. Categories that isAdultChannel accepts are refused with a toast. A
     * normal call schedules RunnableTask code 15 after 900 ms once, either on the refusal path or
     * at the end.
     */
    private void toggleTvFavourite() {
        M3uNormalTvPlayerActivity context =
                (M3uNormalTvPlayerActivity) activity;

        // Set before any check, so favouriteMode stays true even when the lists are null, the
        // category is refused or the channel is null.
        context.favouriteMode = true;

        // Without both the data list and the list view nothing is toggled, and control skips to
        // the delayed task at the end.
        if (context.channels != null && context.channelList != null) {
            try {

                try {

                    // isAdultChannel receives the category name, not the channel name. If the
                    // check itself throws, the exception is printed and the method continues as if
                    // the category were allowed.
                    if (context.currentCategoryName != null
                            && context.isAdultChannel(
                            context.currentCategoryName
                    )) {

                        Toast.makeText(
                                context,
                                context.getResources().getString(
                                        R.string.not_allowed
                                ),
                                Toast.LENGTH_SHORT
                        ).show();

                        // The refusal path posts the task itself because the return below skips
                        // the final postDelayed. Without this call a refused press would schedule
                        // nothing.
                        new Handler().postDelayed(
                                new RunnableTask(15, this),
                                900
                        );

                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Outside full screen the target is the row highlighted in channelList. In full
                // screen it is context.currentChannel.
                if (!context.fullScreenMode) {

                    // getSelectedItemPosition gives the highlighted row, not the position
                    // parameter of onItemLongClick, so the two can differ. The value must be a
                    // valid index into channels; an exception from get is caught by the outer
                    // handler and only printed.
                    ChannelItem2 selectedChannel =
                            context.channels.get(
                                    context.channelList
                                            .getSelectedItemPosition()
                            );

                    if (selectedChannel != null) {
                        try {

                            // searchQuery holds the channel name that builds the favourite key.
                            // For a channel named "News 24", the key is
                            // AppConstants.favouritePrefix followed directly by "News 24", and the
                            // same string is used for contains, add and remove.
                            context.searchQuery =
                                    selectedChannel.name;

                            // With favouritesLoading false the press toggles. With it true the
                            // press always removes, and the visible list is rebuilt from storage.
                            if (!context.favouritesLoading) {

                                // The toggle reads the stored set once. A key that is present is
                                // removed with the removed toast, and a key that is absent is
                                // added with the added toast. Two quick presses on the same
                                // channel therefore add and then remove.
                                if (context.favouritesManager
                                        .getChannelFavourites()
                                        .contains(
                                                AppConstants.favouritePrefix
                                                        + context.searchQuery
                                        )) {

                                    context.favouritesManager
                                            .removeChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.searchQuery
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.removed_from_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();

                                } else {

                                    context.favouritesManager
                                            .addChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.searchQuery
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.added_to_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();
                                }

                                // Runs after both add and remove, with the literal "yes". The
                                // rebuild branch below does not call it and instead rebuilds the
                                // lists directly.
                                context.updateFavouriteChannelIds("yes");

                            } else {

                                // Removal without a membership check: if the key was not stored,
                                // the toast still reports removal.
                                context.favouritesManager
                                        .removeChannelFavourite(
                                                AppConstants.favouritePrefix
                                                        + context.searchQuery
                                        );

                                Toast.makeText(
                                        context.getBaseContext(),
                                        context.getResources()
                                                .getString(
                                                        R.string.removed_from_favourites
                                                ),
                                        Toast.LENGTH_LONG
                                ).show();

                                // Both lists are emptied before the rebuild loop.
                                // getChannelFavourites is read after the removal above, so the
                                // removed channel does not come back into the list.
                                context.channels.clear();
                                ContentStore.favoriteChannels.clear();

                                // Rebuild the favourites list from the stored keys
                                for (String channelKey :
                                        context.favouritesManager
                                                .getChannelFavourites()) {

                                    // Keys without the prefix are ignored, so only keys built as
                                    // prefix plus name take part.
                                    if (channelKey.startsWith(
                                            AppConstants.favouritePrefix)) {

                                        // The name is recovered by cutting the prefix length off
                                        // the key; a key of prefix plus "News 24" yields "News
                                        // 24". That name is looked up in
                                        // ChannelItem2.liveChannels. A stored key whose name has
                                        // no live entry is skipped here but stays in storage.
                                        if (ChannelItem2.liveChannels
                                                .get(
                                                        channelKey.substring(
                                                                AppConstants.favouritePrefix
                                                                        .length()
                                                        )
                                                ) != null) {

                                            context.channels.add(
                                                    ChannelItem2.liveChannels
                                                            .get(
                                                                    channelKey.substring(
                                                                            AppConstants.favouritePrefix
                                                                                    .length()
                                                                    )
                                                            )
                                            );

                                            // ContentStore.favoriteChannels receives only the name
                                            // of each rebuilt channel, appended in the same loop
                                            // step as the channel itself, so it is built in the
                                            // same order as channels.
                                            ContentStore.favoriteChannels
                                                    .add(
                                                            ChannelItem2.liveChannels
                                                                    .get(
                                                                            channelKey.substring(
                                                                                    AppConstants.favouritePrefix
                                                                                            .length()
                                                                            )
                                                                    ).name
                                                    );
                                        }
                                    }
                                }

                                // The adapter is notified only after the loop, once the list holds
                                // its final contents.
                                context.channelAdapter
                                        .notifyDataSetChanged();

                                context.channelList.invalidate();
                                context.categoryList.clearFocus();

                                try {

                                    // channelCount is the rebuilt size, and currentChannelPosition
                                    // is left unchanged. With position 3 and two favourites left,
                                    // the text reads "(3 / 2)".
                                    context.channelCount =
                                            context.channels.size();

                                    if (context.channelsCountText != null) {

                                        context.channelsCountText.setText(
                                                "("
                                                        + context.currentChannelPosition
                                                        + " / "
                                                        + context.channelCount
                                                        + ")"
                                        );
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {

                    // Full-screen branch. It runs the same toggle and rebuild steps as above, but
                    // the target is the playing channel rather than the highlighted row.
                    ChannelItem2 currentChannel =
                            context.currentChannel;

                    if (currentChannel != null) {
                        try {

                            context.searchQuery =
                                    currentChannel.name;

                            if (!context.favouritesLoading) {

                                if (context.favouritesManager
                                        .getChannelFavourites()
                                        .contains(
                                                AppConstants.favouritePrefix
                                                        + context.searchQuery
                                        )) {

                                    context.favouritesManager
                                            .removeChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.searchQuery
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.removed_from_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();

                                } else {

                                    context.favouritesManager
                                            .addChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.searchQuery
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.added_to_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();
                                }

                                context.updateFavouriteChannelIds("yes");

                            } else {

                                context.favouritesManager
                                        .removeChannelFavourite(
                                                AppConstants.favouritePrefix
                                                        + context.searchQuery
                                        );

                                Toast.makeText(
                                        context.getBaseContext(),
                                        context.getResources()
                                                .getString(
                                                        R.string.removed_from_favourites
                                                ),
                                        Toast.LENGTH_LONG
                                ).show();

                                // The rebuild replaces channels with the stored favourites even
                                // though the target came from playback; currentChannel itself is
                                // not changed here.
                                context.channels.clear();
                                ContentStore.favoriteChannels.clear();

                                for (String channelKey :
                                        context.favouritesManager
                                                .getChannelFavourites()) {

                                    if (channelKey.startsWith(
                                            AppConstants.favouritePrefix)) {

                                        if (ChannelItem2.liveChannels
                                                .get(
                                                        channelKey.substring(
                                                                AppConstants.favouritePrefix
                                                                        .length()
                                                        )
                                                ) != null) {

                                            context.channels.add(
                                                    ChannelItem2.liveChannels
                                                            .get(
                                                                    channelKey.substring(
                                                                            AppConstants.favouritePrefix
                                                                                    .length()
                                                                    )
                                                            )
                                            );

                                            ContentStore.favoriteChannels
                                                    .add(
                                                            ChannelItem2.liveChannels
                                                                    .get(
                                                                            channelKey.substring(
                                                                                    AppConstants.favouritePrefix
                                                                                            .length()
                                                                            )
                                                                    ).name
                                                    );
                                        }
                                    }
                                }

                                context.channelAdapter
                                        .notifyDataSetChanged();

                                context.channelList.invalidate();
                                context.categoryList.clearFocus();

                                try {

                                    context.channelCount =
                                            context.channels.size();

                                    if (context.channelsCountText != null) {

                                        context.channelsCountText.setText(
                                                "("
                                                        + context.currentChannelPosition
                                                        + " / "
                                                        + context.channelCount
                                                        + ")"
                                        );
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on every path except the refusal return, including when the lists were null or
        // an exception was printed.
        new Handler().postDelayed(
                new RunnableTask(15, this),
                900
        );
    }

    /**
     * Fallback handler for M3uPremiumTvPlayerActivity, used for every mode without its own case.
     * It follows toggleTvFavourite's outline with different fields: clientHelper holds the keys,
     * lastMessage holds the channel name, channelsList is the data, and favouritesMode selects
     * remove-and-rebuild. In the list view, emptying the favourites returns the screen to the
     * category list. RunnableTask code 19 is scheduled after 900 ms on both exits.
     */
    private void togglePremiumFavourite() {
        M3uPremiumTvPlayerActivity context =
                (M3uPremiumTvPlayerActivity) activity;

        // favouriteMode, set here, and favouritesMode, tested below, are separate fields. Setting
        // the first does not choose the remove-and-rebuild path.
        context.favouriteMode = true;

        if (context.channelsList != null && context.channelList != null) {
            try {

                try {

                    // Same category refusal as the normal player, using currentCategory and
                    // isAdultCategory. An exception from the check is printed and the press
                    // proceeds.
                    if (context.currentCategory != null
                            && context.isAdultCategory(
                            context.currentCategory
                    )) {

                        Toast.makeText(
                                context,
                                context.getResources().getString(
                                        R.string.not_allowed
                                ),
                                Toast.LENGTH_SHORT
                        ).show();

                        // The return below skips the final post, so the task is queued here.
                        new Handler().postDelayed(
                                new RunnableTask(19, this),
                                900
                        );

                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With the info layout hidden the long press acts on the playing channel
                if (context.channelInfoLayout != null
                        && context.channelInfoLayout.getVisibility()
                        == View.GONE) {

                    ChannelItem2 currentChannel =
                            context.currentChannel;

                    if (currentChannel != null) {
                        try {

                            // lastMessage holds the channel name used for the key, with the prefix
                            // followed directly by the name.
                            context.lastMessage =
                                    currentChannel.name;

                            // In favourites mode the press always removes and then rebuilds, with
                            // no contains check first.
                            if (context.favouritesMode) {

                                context.clientHelper
                                        .removeChannelFavourite(
                                                AppConstants.favouritePrefix
                                                        + context.lastMessage
                                        );

                                Toast.makeText(
                                        context.getBaseContext(),
                                        context.getResources()
                                                .getString(
                                                        R.string.removed_from_favourites
                                                ),
                                        Toast.LENGTH_LONG
                                ).show();

                                // The rebuild mirrors the normal player. Storage is read after the
                                // removal, prefixed keys are stripped, and only names found in
                                // ChannelItem2.liveChannels are added to channelsList and, by
                                // name, to ContentStore.favoriteChannels.
                                context.channelsList.clear();
                                ContentStore.favoriteChannels.clear();

                                for (String channelKey :
                                        context.clientHelper
                                                .getChannelFavourites()) {

                                    if (channelKey.startsWith(
                                            AppConstants.favouritePrefix)) {

                                        if (ChannelItem2.liveChannels
                                                .get(
                                                        channelKey.substring(
                                                                AppConstants.favouritePrefix
                                                                        .length()
                                                        )
                                                ) != null) {

                                            context.channelsList.add(
                                                    ChannelItem2.liveChannels
                                                            .get(
                                                                    channelKey.substring(
                                                                            AppConstants.favouritePrefix
                                                                                    .length()
                                                                    )
                                                            )
                                            );

                                            ContentStore.favoriteChannels
                                                    .add(
                                                            ChannelItem2.liveChannels
                                                                    .get(
                                                                            channelKey.substring(
                                                                                    AppConstants.favouritePrefix
                                                                                            .length()
                                                                            )
                                                                    ).name
                                                    );
                                        }
                                    }
                                }

                                // Unlike the other players, this rebuild updates no count text. In
                                // this playing-channel branch, the return to the category list
                                // that the list branch performs on an empty result is not done.
                                context.channelAdapter
                                        .notifyDataSetChanged();

                                context.channelList.invalidate();
                                context.categoryList.clearFocus();

                            } else {

                                if (context.clientHelper
                                        .getChannelFavourites()
                                        .contains(
                                                AppConstants.favouritePrefix
                                                        + context.lastMessage
                                        )) {

                                    context.clientHelper
                                            .removeChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.lastMessage
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.removed_from_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();

                                } else {

                                    context.clientHelper
                                            .addChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.lastMessage
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.added_to_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();
                                }

                                // Only the toggle path calls updateFavouriteIds; the rebuild path
                                // above does not.
                                context.updateFavouriteIds("yes");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {

                    // Reached when channelInfoLayout is visible, invisible or null. The target is
                    // the highlighted row of channelList, and that position must index into
                    // channelsList.
                    ChannelItem2 selectedChannel =
                            context.channelsList.get(
                                    context.channelList
                                            .getSelectedItemPosition()
                            );

                    if (selectedChannel != null) {
                        try {

                            context.lastMessage =
                                    selectedChannel.name;

                            if (context.favouritesMode) {

                                context.clientHelper
                                        .removeChannelFavourite(
                                                AppConstants.favouritePrefix
                                                        + context.lastMessage
                                        );

                                Toast.makeText(
                                        context.getBaseContext(),
                                        context.getResources()
                                                .getString(
                                                        R.string.removed_from_favourites
                                                ),
                                        Toast.LENGTH_LONG
                                ).show();

                                context.channelsList.clear();
                                ContentStore.favoriteChannels.clear();

                                for (String channelKey :
                                        context.clientHelper
                                                .getChannelFavourites()) {

                                    if (channelKey.startsWith(
                                            AppConstants.favouritePrefix)) {

                                        if (ChannelItem2.liveChannels
                                                .get(
                                                        channelKey.substring(
                                                                AppConstants.favouritePrefix
                                                                        .length()
                                                        )
                                                ) != null) {

                                            context.channelsList.add(
                                                    ChannelItem2.liveChannels
                                                            .get(
                                                                    channelKey.substring(
                                                                            AppConstants.favouritePrefix
                                                                                    .length()
                                                                    )
                                                            )
                                            );

                                            ContentStore.favoriteChannels
                                                    .add(
                                                            ChannelItem2.liveChannels
                                                                    .get(
                                                                            channelKey.substring(
                                                                                    AppConstants.favouritePrefix
                                                                                            .length()
                                                                            )
                                                                    ).name
                                                    );
                                        }
                                    }
                                }

                                context.channelAdapter
                                        .notifyDataSetChanged();

                                context.channelList.invalidate();
                                context.categoryList.clearFocus();

                                // No favourites left: move back to the category list
                                if (context.channelsList.size() <= 0) {

                                    // The size test runs after the rebuild, so it counts only
                                    // favourites still stored and found in liveChannels. When that
                                    // count is 0, the category panel is made visible and animated
                                    // in while the channel panel animates out.
                                    context.catListLayout.setVisibility(View.VISIBLE);

                                    Animation animCatSel =
                                            AnimationUtils.loadAnimation(
                                                    context.getApplicationContext(),
                                                    R.anim.anim_show_cat
                                            );

                                    Animation animMoveCh =
                                            AnimationUtils.loadAnimation(
                                                    context.getApplicationContext(),
                                                    R.anim.anim_move_ch_right
                                            );

                                    // Both animations start together: the channel layout uses
                                    // anim_move_ch_right and the category layout uses
                                    // anim_show_cat. The channel layout is animated but its
                                    // visibility is not changed here.
                                    context.chanListLayout.startAnimation(
                                            animMoveCh
                                    );

                                    context.catListLayout.startAnimation(
                                            animCatSel
                                    );

                                    context.categoryList.setVisibility(
                                            View.VISIBLE
                                    );

                                    // Focus is requested after the category list is made visible.
                                    // A view that is not visible does not take focus, so this
                                    // order matters.
                                    context.categoryList.requestFocus();
                                    context.catChanIcon.setVisibility(View.GONE);
                                    context.catChanDetailLayout.setVisibility(View.GONE);
                                }

                            } else {

                                // Toggle path, identical to the playing-channel branch: a present
                                // key is removed, an absent key is added, and then
                                // updateFavouriteIds is called with "yes".
                                if (context.clientHelper
                                        .getChannelFavourites()
                                        .contains(
                                                AppConstants.favouritePrefix
                                                        + context.lastMessage
                                        )) {

                                    context.clientHelper
                                            .removeChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.lastMessage
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.removed_from_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();

                                } else {

                                    context.clientHelper
                                            .addChannelFavourite(
                                                    AppConstants.favouritePrefix
                                                            + context.lastMessage
                                            );

                                    Toast.makeText(
                                            context.getBaseContext(),
                                            context.getResources()
                                                    .getString(
                                                            R.string.added_to_favourites
                                                    ),
                                            Toast.LENGTH_LONG
                                    ).show();
                                }

                                context.updateFavouriteIds("yes");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Final post of RunnableTask code 19, skipped only by the refusal return.
        new Handler().postDelayed(
                new RunnableTask(19, this),
                900
        );
    }
    
    /**
     * Entry point from the AdapterView. The position argument is used only by modes 0 to 2 to
     * index their lists; the TV modes act on the highlighted row or the playing channel, and item,
     * view and selection are not read. The return value tells the AdapterView whether the press
     * was consumed, and only modes 4 and 6 return true.
     */
    @Override
    public final boolean onItemLongClick(AdapterView<?> item, View view, int position, long selection) {

        // Arrow cases do not fall through and every case returns, so only a mode with no case
        // reaches the premium handler after the switch.
        switch (mode) {

            // Mode 3, M3uClassicTvPlayerActivity. It repeats toggleTvFavourite's logic inline,
            // with clientHelper as the store, currentChannels as the list, isFullScreen choosing
            // the target, currentCategoryId for the refusal check and RunnableTask code 8.
            case 3 -> {
                M3uClassicTvPlayerActivity context =
                        (M3uClassicTvPlayerActivity) activity;

                // Set unconditionally, as in the other player handlers.
                context.favouriteMode = true;

                if (context.currentChannels != null && context.channelList != null) {
                    try {

                        try {

                            if (context.currentCategoryId != null
                                    && context.isAdultCategory(
                                    context.currentCategoryId
                            )) {

                                Toast.makeText(
                                        context,
                                        context.getResources().getString(
                                                R.string.not_allowed
                                        ),
                                        Toast.LENGTH_SHORT
                                ).show();

                                // Queued here because the return false below leaves before the
                                // end-of-case post.
                                new Handler().postDelayed(
                                        new RunnableTask(8, this),
                                        900
                                );

                                return false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!context.isFullScreen) {

                            // currentChannels.get needs the explicit cast, and the element at the
                            // highlighted position must be a ChannelItem2.
                            ChannelItem2 selectedChannel =
                                    (ChannelItem2) context.currentChannels.get(
                                            context.channelList
                                                    .getSelectedItemPosition()
                                    );

                            if (selectedChannel != null) {
                                try {

                                    context.searchQuery =
                                            selectedChannel.name;

                                    // With favouritesLoading false the press toggles and calls
                                    // updateFavouriteIds. With it true the press removes
                                    // unconditionally and then rebuilds currentChannels and
                                    // ContentStore.favoriteChannels.
                                    if (!context.favouritesLoading) {

                                        if (context.clientHelper
                                                .getChannelFavourites()
                                                .contains(
                                                        AppConstants.favouritePrefix
                                                                + context.searchQuery
                                                )) {

                                            context.clientHelper
                                                    .removeChannelFavourite(
                                                            AppConstants.favouritePrefix
                                                                    + context.searchQuery
                                                    );

                                            Toast.makeText(
                                                    context.getBaseContext(),
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.removed_from_favourites
                                                            ),
                                                    Toast.LENGTH_LONG
                                            ).show();

                                        } else {

                                            context.clientHelper
                                                    .addChannelFavourite(
                                                            AppConstants.favouritePrefix
                                                                    + context.searchQuery
                                                    );

                                            Toast.makeText(
                                                    context.getBaseContext(),
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.added_to_favourites
                                                            ),
                                                    Toast.LENGTH_LONG
                                            ).show();
                                        }

                                        context.updateFavouriteIds("yes");

                                    } else {

                                        context.clientHelper
                                                .removeChannelFavourite(
                                                        AppConstants.favouritePrefix
                                                                + context.searchQuery
                                                );

                                        Toast.makeText(
                                                context.getBaseContext(),
                                                context.getResources()
                                                        .getString(
                                                                R.string.removed_from_favourites
                                                        ),
                                                Toast.LENGTH_LONG
                                        ).show();

                                        // The stored keys are read after the removal, so the
                                        // removed channel is absent from the rebuilt list.
                                        context.currentChannels.clear();
                                        ContentStore.favoriteChannels.clear();

                                        for (String channelKey :
                                                context.clientHelper
                                                        .getChannelFavourites()) {

                                            if (channelKey.startsWith(
                                                    AppConstants.favouritePrefix)) {

                                                if (ChannelItem2.liveChannels
                                                        .get(
                                                                channelKey.substring(
                                                                        AppConstants.favouritePrefix
                                                                                .length()
                                                                )
                                                        ) != null) {

                                                    context.currentChannels.add(
                                                            ChannelItem2.liveChannels
                                                                    .get(
                                                                            channelKey.substring(
                                                                                    AppConstants.favouritePrefix
                                                                                            .length()
                                                                            )
                                                                    )
                                                    );

                                                    ContentStore.favoriteChannels
                                                            .add(
                                                                    ChannelItem2.liveChannels
                                                                            .get(
                                                                                    channelKey.substring(
                                                                                            AppConstants.favouritePrefix
                                                                                                    .length()
                                                                                    )
                                                                            ).name
                                                            );
                                                }
                                            }
                                        }

                                        context.channelAdapter
                                                .notifyDataSetChanged();

                                        context.channelList.invalidate();
                                        context.categoryList.clearFocus();

                                        try {

                                            // With currentChannelPosition 2 and four favourites
                                            // left, the text reads "(2 / 4)".
                                            context.channelCount =
                                                    context.currentChannels.size();

                                            if (context.channelsCountText != null) {

                                                context.channelsCountText.setText(
                                                        "("
                                                                + context.currentChannelPosition
                                                                + " / "
                                                                + context.channelCount
                                                                + ")"
                                                );
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {

                            // Full-screen target. The same toggle and rebuild follow, acting on
                            // context.currentChannel.
                            ChannelItem2 currentChannel =
                                    context.currentChannel;

                            if (currentChannel != null) {
                                try {

                                    context.searchQuery =
                                            currentChannel.name;

                                    if (!context.favouritesLoading) {

                                        if (context.clientHelper
                                                .getChannelFavourites()
                                                .contains(
                                                        AppConstants.favouritePrefix
                                                                + context.searchQuery
                                                )) {

                                            context.clientHelper
                                                    .removeChannelFavourite(
                                                            AppConstants.favouritePrefix
                                                                    + context.searchQuery
                                                    );

                                            Toast.makeText(
                                                    context.getBaseContext(),
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.removed_from_favourites
                                                            ),
                                                    Toast.LENGTH_LONG
                                            ).show();

                                        } else {

                                            context.clientHelper
                                                    .addChannelFavourite(
                                                            AppConstants.favouritePrefix
                                                                    + context.searchQuery
                                                    );

                                            Toast.makeText(
                                                    context.getBaseContext(),
                                                    context.getResources()
                                                            .getString(
                                                                    R.string.added_to_favourites
                                                            ),
                                                    Toast.LENGTH_LONG
                                            ).show();
                                        }

                                        context.updateFavouriteIds("yes");

                                    } else {

                                        context.clientHelper
                                                .removeChannelFavourite(
                                                        AppConstants.favouritePrefix
                                                                + context.searchQuery
                                                );

                                        Toast.makeText(
                                                context.getBaseContext(),
                                                context.getResources()
                                                        .getString(
                                                                R.string.removed_from_favourites
                                                        ),
                                                Toast.LENGTH_LONG
                                        ).show();

                                        context.currentChannels.clear();
                                        ContentStore.favoriteChannels.clear();

                                        for (String channelKey :
                                                context.clientHelper
                                                        .getChannelFavourites()) {

                                            if (channelKey.startsWith(
                                                    AppConstants.favouritePrefix)) {

                                                if (ChannelItem2.liveChannels
                                                        .get(
                                                                channelKey.substring(
                                                                        AppConstants.favouritePrefix
                                                                                .length()
                                                                )
                                                        ) != null) {

                                                    context.currentChannels.add(
                                                            ChannelItem2.liveChannels
                                                                    .get(
                                                                            channelKey.substring(
                                                                                    AppConstants.favouritePrefix
                                                                                            .length()
                                                                            )
                                                                    )
                                                    );

                                                    ContentStore.favoriteChannels
                                                            .add(
                                                                    ChannelItem2.liveChannels
                                                                            .get(
                                                                                    channelKey.substring(
                                                                                            AppConstants.favouritePrefix
                                                                                                    .length()
                                                                                    )
                                                                            ).name
                                                            );
                                                }
                                            }
                                        }

                                        context.channelAdapter
                                                .notifyDataSetChanged();

                                        context.channelList.invalidate();
                                        context.categoryList.clearFocus();

                                        try {

                                            context.channelCount =
                                                    context.currentChannels.size();

                                            if (context.channelsCountText != null) {

                                                context.channelsCountText.setText(
                                                        "("
                                                                + context.currentChannelPosition
                                                                + " / "
                                                                + context.channelCount
                                                                + ")"
                                                );
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs after every path except the refusal return.
                new Handler().postDelayed(
                        new RunnableTask(8, this),
                        900
                );

                // false leaves the long press unconsumed, as on the refusal path.
                return false;
            }
            // Mode 2, SeriesMobileActivity. The pressed position selects a series from
            // favouriteChannels and a full-screen dialog is shown, with initialized choosing
            // between a delete prompt and an add-or-remove favourite prompt. The buttons get
            // listener objects with action codes, so any change happens only when a button is
            // tapped.
            case 2 -> {
                SeriesMobileActivity context =
                        (SeriesMobileActivity) activity;

                // Set before the lookup, so loading is true even if the series is null and no
                // dialog appears.
                context.loading = true;

                Dialog seriesDialog;

                // initialized selects the prompt built from the history dialog layout and the
                // do_you_want_to_delete and from_history strings.
                if (context.initialized) {

                    // position comes straight from the AdapterView and must index
                    // favouriteChannels, and the element at that index must be a SeriesItem2. A
                    // null element ends the press with no dialog.
                    SeriesItem2 series =
                            (SeriesItem2) context.favouriteChannels.get(position);

                    if (series == null) {
                        return false;
                    } else {

                        seriesDialog = new Dialog(context);

                        View seriesDialogView =
                                context.getLayoutInflater().inflate(
                                        R.layout.m3u_movies_mobile_history_dialog,
                                        null
                                );

                        // requestWindowFeature must run before setContentView, because Android
                        // rejects feature requests once content is set. FEATURE_NO_TITLE removes
                        // the title bar so only the inflated layout shows.
                        seriesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        seriesDialog.setContentView(seriesDialogView);

                        try {
                            // The transparent window background leaves the inflated layout's own
                            // drawing as the visible shape. An exception here is printed and the
                            // dialog is still shown.
                            seriesDialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        TextView historyMessage =
                                seriesDialogView.findViewById(R.id.history_text);

                        Button yesBtn =
                                seriesDialogView.findViewById(R.id.dialog_yes);

                        Button noBtn =
                                seriesDialogView.findViewById(R.id.dialog_no);

                        // Not cancelable, so Back and outside touches do not close it; closing is
                        // left to the button listeners, and each of them receives the dialog.
                        seriesDialog.setCancelable(false);

                        // The message is plain concatenation with no separators added. For a
                        // series named "Dark" it is the do_you_want_to_delete text, then "Dark",
                        // then the from_history text, so any spaces must already be in the
                        // strings.
                        historyMessage.setText(
                                context.getResources().getString(
                                        R.string.do_you_want_to_delete
                                ) + series.name + context.getResources().getString(
                                        R.string.from_history
                                )
                        );

                        try {
                            // Width and height are the display's full pixel size, so the window
                            // fills the screen; multiplying by 1 leaves them unchanged. On a 1080
                            // by 2340 display the window is laid out at 1080 by 2340.
                            seriesDialog.getWindow().setLayout(
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .widthPixels * 1
                                    ),
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .heightPixels * 1
                                    )
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The yes button gets DialogClickListener7 with the series item and code
                        // 5, and the no button gets SeriesDialogListener code 0. The movie case
                        // uses code 4 in the same role.
                        yesBtn.setOnClickListener(
                                new DialogClickListener7(this, series, seriesDialog, 5)
                        );

                        noBtn.setOnClickListener(
                                new SeriesDialogListener(this, seriesDialog, 0)
                        );

                        seriesDialog.show();
                    }

                } else {

                    // Favourites branch, with the same lookup and precondition as above, but using
                    // the app_fav_dialog layout.
                    SeriesItem2 series =
                            (SeriesItem2) context.favouriteChannels.get(position);

                    if (series == null) {
                        return false;
                    } else {

                        seriesDialog = new Dialog(context);

                        View dialogView =
                                context.getLayoutInflater().inflate(
                                        R.layout.app_fav_dialog,
                                        null
                                );

                        seriesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        seriesDialog.setContentView(dialogView);

                        try {
                            seriesDialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        TextView messageTxt =
                                dialogView.findViewById(R.id.fav_text);

                        Button addBtn =
                                dialogView.findViewById(R.id.dialog_okay);

                        Button cancelBtn =
                                dialogView.findViewById(R.id.dialog_cancel);

                        try {
                            seriesDialog.getWindow().setLayout(
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .widthPixels * 1
                                    ),
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .heightPixels * 1
                                    )
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // currentSelection is written on the activity before the dialog is shown.
                        // It is also the suffix of the favourite key tested below.
                        context.currentSelection =
                                series.seriesId;

                        // With reloadFlag set, the prompt always offers removal with codes 1 and
                        // 2, without checking storage.
                        if (context.reloadFlag) {

                            seriesDialog.setCancelable(false);

                            messageTxt.setText(
                                    context.getResources().getString(
                                            R.string.do_you_want_to_remove
                                    ) + series.name + context.getResources()
                                            .getString(R.string.from_favourites)
                            );

                            addBtn.setText(
                                    context.getResources().getString(
                                            R.string.remove
                                    )
                            );

                            addBtn.setOnClickListener(
                                    new SeriesDialogListener(this, seriesDialog, 1)
                            );

                            cancelBtn.setOnClickListener(
                                    new SeriesDialogListener(this, seriesDialog, 2)
                            );

                        } else {

                            seriesDialog.setCancelable(false);

                            // Otherwise storage decides the wording. The key is
                            // favouritesKeyPrefix followed by the series id, checked against the
                            // static SeriesMobileActivity.dataStore. A series id "812" gives
                            // favouritesKeyPrefix + "812"; if it is found the button reads Remove,
                            // and if it is missing it reads Add.
                            if (SeriesMobileActivity.dataStore
                                    .getSeriesFavourites()
                                    .contains(
                                            context.favouritesKeyPrefix
                                                    + context.currentSelection
                                    )) {

                                messageTxt.setText(
                                        context.getResources().getString(
                                                R.string.do_you_want_to_remove
                                        ) + series.name + context.getResources()
                                                .getString(R.string.from_favourites)
                                );

                                addBtn.setText(
                                        context.getResources().getString(
                                                R.string.remove
                                        )
                                );

                            } else {

                                messageTxt.setText(
                                        context.getResources().getString(
                                                R.string.do_you_want_to_add
                                        ) + series.name + context.getResources()
                                                .getString(R.string.to_favourite)
                                );

                                addBtn.setText(
                                        context.getResources().getString(
                                                R.string.add
                                        )
                                );
                            }

                            // Codes 3 and 4 are attached whichever wording was chosen, so Add and
                            // Remove carry the same code, and what a tap does is left to
                            // SeriesDialogListener.
                            addBtn.setOnClickListener(
                                    new SeriesDialogListener(this, seriesDialog, 3)
                            );

                            cancelBtn.setOnClickListener(
                                    new SeriesDialogListener(this, seriesDialog, 4)
                            );
                        }

                        seriesDialog.show();
                    }
                }

                // All dialog paths return false, leaving the press unconsumed while the dialog is
                // already showing.
                return false;
            }
            // Mobile movies screen. It has the same dialog structure as the series case, with
            // MovieItem2 items and MovieDialogListener codes.
            case 1 -> {
                MoviesMobileActivity context =
                        (MoviesMobileActivity) activity;

                // Set before any lookup, like loading in the series case, so it stays true when no
                // dialog appears.
                context.searchActive = true;

                Dialog dialog;

                // filterActive selects the delete prompt built from the history layout.
                if (context.filterActive) {

                    // position indexes movieItems, and the element must be a MovieItem2. The cast
                    // is not guarded.
                    MovieItem2 movie =
                            (MovieItem2) context.movieItems.get(position);

                    if (movie == null) {
                        return false;
                    } else {

                        dialog = new Dialog(context);

                        View dialogView =
                                context.getLayoutInflater().inflate(
                                        R.layout.m3u_movies_mobile_history_dialog,
                                        null
                                );

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);

                        try {
                            dialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        TextView messageTxt =
                                dialogView.findViewById(R.id.history_text);

                        Button yesBtn =
                                dialogView.findViewById(R.id.dialog_yes);

                        Button noBtn =
                                dialogView.findViewById(R.id.dialog_no);

                        dialog.setCancelable(false);

                        messageTxt.setText(
                                context.getResources().getString(
                                        R.string.do_you_want_to_delete
                                ) + movie.name + context.getResources()
                                        .getString(R.string.from_history)
                        );

                        try {
                            dialog.getWindow().setLayout(
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .widthPixels * 1
                                    ),
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .heightPixels * 1
                                    )
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // DialogClickListener7 gets the movie and code 4 here, where the series
                        // case passes code 5. MovieDialogListener code 0 goes on the no button.
                        yesBtn.setOnClickListener(
                                new DialogClickListener7(this, movie, dialog, 4)
                        );

                        noBtn.setOnClickListener(
                                new MovieDialogListener(this, dialog, 0)
                        );

                        dialog.show();
                    }

                } else {

                    MovieItem2 movie =
                            (MovieItem2) context.movieItems.get(position);

                    if (movie == null) {
                        return false;
                    } else {

                        dialog = new Dialog(context);

                        View dialogView =
                                context.getLayoutInflater().inflate(
                                        R.layout.app_fav_dialog,
                                        null
                                );

                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);

                        try {
                            dialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        TextView messageTxt =
                                dialogView.findViewById(R.id.fav_text);

                        Button addBtn =
                                dialogView.findViewById(R.id.dialog_okay);

                        Button cancelBtn =
                                dialogView.findViewById(R.id.dialog_cancel);

                        try {
                            dialog.getWindow().setLayout(
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .widthPixels * 1
                                    ),
                                    (
                                            context.getResources()
                                                    .getDisplayMetrics()
                                                    .heightPixels * 1
                                    )
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // searchQuery holds the movie's stream id, which becomes the favourite key
                        // suffix below.
                        context.searchQuery =
                                movie.streamId;

                        // When favouritesLoaded is set, removal is always offered with codes 1 and
                        // 2 and no storage check.
                        if (context.favouritesLoaded) {

                            dialog.setCancelable(false);

                            messageTxt.setText(
                                    context.getResources().getString(
                                            R.string.do_you_want_to_remove
                                    ) + movie.name + context.getResources()
                                            .getString(R.string.from_favourites)
                            );

                            addBtn.setText(
                                    context.getResources().getString(
                                            R.string.remove
                                    )
                            );

                            addBtn.setOnClickListener(
                                    new MovieDialogListener(this, dialog, 1)
                            );

                            cancelBtn.setOnClickListener(
                                    new MovieDialogListener(this, dialog, 2)
                            );

                        } else {

                            dialog.setCancelable(false);

                            // The key is favouritesKey followed by the stream id, tested against
                            // the VOD favourites of the static MoviesMobileActivity.clientHelper.
                            // Only the text and the button label depend on the result.
                            if (MoviesMobileActivity.clientHelper
                                    .getVodFavourites()
                                    .contains(
                                            context.favouritesKey
                                                    + context.searchQuery
                                    )) {

                                messageTxt.setText(
                                        context.getResources().getString(
                                                R.string.do_you_want_to_remove
                                        ) + movie.name + context.getResources()
                                                .getString(R.string.from_favourites)
                                );

                                addBtn.setText(
                                        context.getResources().getString(
                                                R.string.remove
                                        )
                                );

                            } else {

                                messageTxt.setText(
                                        context.getResources().getString(
                                                R.string.do_you_want_to_add
                                        ) + movie.name + context.getResources()
                                                .getString(R.string.to_favourite)
                                );

                                addBtn.setText(
                                        context.getResources().getString(
                                                R.string.add
                                        )
                                );
                            }

                            // As in the series case, codes 3 and 4 are attached for both the add
                            // and the remove wording.
                            addBtn.setOnClickListener(
                                    new MovieDialogListener(this, dialog, 3)
                            );

                            cancelBtn.setOnClickListener(
                                    new MovieDialogListener(this, dialog, 4)
                            );
                        }

                        dialog.show();
                    }
                }

                // Returns false whether or not a dialog was shown.
                return false;
            }
            // Mode 0, ExoMobileChannelsActivity. It logs the press at debug level, then shows an
            // add or remove favourite dialog for the pressed channel. The choice between the two
            // comes only from showAllChannels, not from stored keys.
            case 0 -> {
                Log.d("Avery", "long click pressed");

                ExoMobileChannelsActivity context =
                        (ExoMobileChannelsActivity) activity;

                // Set before the lookup, so it stays true when the channel is null and no dialog
                // opens.
                context.longPressActive = true;

                Dialog channelDialog;

                // position indexes channelList, and the element there must be a LiveStream.
                LiveStream channel =
                        (LiveStream) context.channelList.get(position);

                if (channel != null) {

                    // The name is stored on the activity before the dialog appears and is also
                    // used in the message text below.
                    context.selectedChannelName = channel.name;

                    channelDialog = new Dialog(context);

                    View dialogView =
                            context.getLayoutInflater().inflate(
                                    R.layout.app_fav_dialog,
                                    null
                            );

                    channelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    channelDialog.setContentView(dialogView);

                    // Here the window background and size are set before the views are looked up.
                    // Both calls act on the window rather than the content, so this differs from
                    // the movie and series cases only in order.
                    try {
                        channelDialog.getWindow().setBackgroundDrawableResource(
                                android.R.color.transparent
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        channelDialog.getWindow().setLayout(
                                (
                                        context.getResources()
                                                .getDisplayMetrics()
                                                .widthPixels * 1
                                ),
                                (
                                        context.getResources()
                                                .getDisplayMetrics()
                                                .heightPixels * 1
                                )
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TextView messageTxt =
                            dialogView.findViewById(R.id.fav_text);

                    Button addBtn =
                            dialogView.findViewById(R.id.dialog_okay);

                    Button cancelBtn =
                            dialogView.findViewById(R.id.dialog_cancel);

                    // With showAllChannels set, the dialog offers removal with
                    // FavouriteDialogClickListener codes 0 and 1. Otherwise it offers adding with
                    // codes 2 and 3.
                    if (context.showAllChannels) {

                        addBtn.setText(
                                context.getResources().getString(
                                        R.string.remove
                                )
                        );

                        // Built from do_you_want_to_remove_channels, the saved name and
                        // from_favourites with no separators, so a channel "News 24" sits directly
                        // between the two resource texts.
                        messageTxt.setText(
                                context.getResources().getString(
                                        R.string.do_you_want_to_remove_channels
                                ) + context.selectedChannelName
                                        + context.getResources().getString(
                                        R.string.from_favourites
                                )
                        );

                        channelDialog.setCancelable(false);

                        addBtn.setOnClickListener(
                                new FavouriteDialogClickListener(this, channelDialog, 0)
                        );

                        cancelBtn.setOnClickListener(
                                new FavouriteDialogClickListener(this, channelDialog, 1)
                        );

                    } else {

                        addBtn.setText(
                                context.getResources().getString(
                                        R.string.add
                                )
                        );

                        messageTxt.setText(
                                context.getResources().getString(
                                        R.string.do_you_want_to_add_channel
                                ) + context.selectedChannelName
                                        + context.getResources().getString(
                                        R.string.to_favourite
                                )
                        );

                        channelDialog.setCancelable(false);

                        addBtn.setOnClickListener(
                                new FavouriteDialogClickListener(this, channelDialog, 2)
                        );

                        cancelBtn.setOnClickListener(
                                new FavouriteDialogClickListener(this, channelDialog, 3)
                        );
                    }

                    // Reached only for a non-null channel; a null element skips the dialog and
                    // returns false.
                    channelDialog.show();
                }

                return false;
            }
            // Modes 4 and 6 are the only cases that return true, so the AdapterView treats these
            // presses as consumed.
            case 4 -> {
                resetMovieList();
                return true;
            }
            // Mode 5 returns false after toggleTvFavourite, like the other player modes.
            case 5 -> {
                toggleTvFavourite();
                return false;
            }
            case 6 -> {
                resetSeriesList();
                return true;
            }
        }

        // Any mode without a case, such as 7 or -1, lands here and is handled as the premium
        // player.
        togglePremiumFavourite();
        return false;
    }
}
