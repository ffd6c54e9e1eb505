/*
 * Handles taps in the player's two lists, selected by mode. Mode 0 is the channel list: a tap
 * plays the channel, or, for the channel already playing, closes the list and shows its info. Any
 * other mode is the category list: a tap fills channelsList with that category's channels or the
 * saved collection, asks for a PIN on adult categories, then slides the channel panel in over the
 * category panel. Failures are printed and swallowed, leaving the activity in whatever state it
 * had reached.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

public final class PlaylistItemClickListener2 implements AdapterView.OnItemClickListener {
    public final int mode;
    public final M3uPremiumTvPlayerActivity activity;

    public PlaylistItemClickListener2(M3uPremiumTvPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int mode = this.mode;
        M3uPremiumTvPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // Taps are ignored entirely while favouriteMode is set.
                    if (activity.favouriteMode) {
                        return;
                    }
                    // Progress is stopped before the lookup, so even a tap that fails below has
                    // already stopped it.
                    activity.stopProgress();
                    try {
                        // A position past the end throws here and is only printed, so nothing
                        // plays.
                        ChannelItem2 clicked = activity.channelsList.get(position);
                        // Clicking the channel that is already playing closes the list instead of reloading it.
                        if (clicked == null || activity.currentChannel == null || !activity.currentChannel.name.equalsIgnoreCase(clicked.name)) {
                            // The index is recorded before playChannel, so it already points at
                            // the new channel when playback starts.
                            activity.channelIndex = position;
                            activity.playChannel(activity.channelsList.get(position), false);
                            return;
                        } else {
                            // Reached when the current name equals the clicked name, ignoring
                            // case. For example, current "News HD" with clicked "news hd" closes the
                            // panel instead of replaying.
                            activity.toggleCategoryList();
                            M3uPremiumTvPlayerActivity.showChannelInfo(activity);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    // On a category tap, the channel list scrolls back to the top, and the tapped
                    // row's cat_name text is copied into the title when both views exist. A
                    // failure here returns before channelsList is touched.
                    activity.channelList.setSelection(0);
                    TextView textView = (TextView) view.findViewById(R.id.cat_name);
                    if (textView != null) {
                        TextView textView2 = activity.categoryTitle;
                        if (textView2 != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("");
                            sb.append(textView.getText().toString());
                            textView2.setText(sb.toString());
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
                try {
                    // The list is emptied first. The collection branch and the plain category
                    // branch refill it; the PIN branch leaves it empty here.
                    activity.channelsList.clear();
                    activity.selectedCategoryIndex = position;
                    ChannelItem2 firstChannel = null;
                    // Compares against the localized my_collection string, so the collection is
                    // matched by its display text.
                    if (activity.categories.get(position).equals(activity.getResources().getString(R.string.my_collection))) {
                        activity.currentCategory = activity.getResources().getString(R.string.my_collection);
                        // The global favourites name list is rebuilt from scratch each time the
                        // collection is opened.
                        ContentStore.favoriteChannels.clear();
                        activity.favouritesMode = true;
                        for (String entry : activity.clientHelper.getChannelFavourites()) {
                            try {
                                // Only entries that carry AppConfig.collectionPrefix count, and
                                // the prefix is stripped to get the liveChannels key. For example,
                                // with a prefix "c:", the entry "c:News" looks up "News". Entries
                                // without the prefix or with no matching live channel are skipped,
                                // and a failing entry does not stop the loop.
                                if (entry.startsWith(AppConfig.collectionPrefix)) {
                                    if (ChannelItem2.liveChannels.get(entry.substring(AppConfig.collectionPrefix.length())) != null) {
                                        activity.channelsList.add(ChannelItem2.liveChannels.get(entry.substring(AppConfig.collectionPrefix.length())));
                                        ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(entry.substring(AppConfig.collectionPrefix.length())).name);
                                    }
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelList.invalidate();
                        activity.channelList.setSelection(0);
                    } else {
                        activity.favouritesMode = false;
                        // Looks the category up by the name at selectedCategoryIndex, which was
                        // just set to position. If no category is found, the next line throws into
                        // the outer catch and the list stays empty.
                        NamedList2 category = M3uPremiumTvPlayerActivity.findCategory(activity.categories.get(activity.selectedCategoryIndex));
                        activity.currentCategory = category.name;
                        // Any name containing "adult" in any case, such as "Adult Films", goes
                        // through the PIN dialog instead of being listed directly.
                        if (category.name.toLowerCase().contains("adults") || category.name.toLowerCase().contains("adult")) {
                            activity.showPinDialog(category);
                        } else {
                            activity.channelsList.addAll(category.items);
                            activity.channelAdapter.notifyDataSetChanged();
                            activity.channelList.invalidate();
                            activity.channelList.setSelection(0);
                        }
                    }
                    try {
                        if (!activity.channelsList.isEmpty()) {
                            Vector<ChannelItem2> channels = activity.channelsList;
                            firstChannel = channels.get(0);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    try {
                        // The panel swap runs only when the list view reports rows. The channel
                        // panel slides left, the category panel animates out and is set GONE,
                        // focus moves to the first channel, and the icon and detail layouts
                        // appear. With no rows, the category panel stays shown.
                        if (activity.channelList.getCount() > 0) {
                            Animation loadAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
                            activity.chanListLayout.startAnimation(loadAnimation);
                            Animation loadAnimation2 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
                            activity.catListLayout.startAnimation(loadAnimation2);
                            activity.catListLayout.setVisibility(View.GONE);
                            activity.channelList.setSelection(0);
                            activity.channelList.requestFocus();
                            activity.catChanIcon.setVisibility(View.VISIBLE);
                            activity.catChanDetailLayout.setVisibility(View.VISIBLE);
                            if (activity.channelList != null) {
                                int selectedItemPosition = activity.channelList.getSelectedItemPosition();
                                if (selectedItemPosition >= 0) {
                                    Vector<ChannelItem2> channels = activity.channelsList;
                                    ChannelItem2 selectedChannel = channels.get(selectedItemPosition);
                                }
                            }
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                return;
        }
    }
}
