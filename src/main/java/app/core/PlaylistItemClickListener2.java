package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * One listener serves two lists: mode 0 handles clicks in the channel list, and any other mode
 * handles clicks in the category list.
 */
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
                    // While channelClickBlocked is set, channel clicks are dropped before any
                    // interaction is registered.
                    if (activity.channelClickBlocked) {
                        return;
                    }
                    activity.registerInteraction();
                    try {
                        // position indexes channelList directly, so an out-of-range position
                        // throws and the click is dropped with only a logged trace.
                        ChannelItem2 clicked = activity.channelList.get(position);
                        // Clicking the channel that is already playing closes the list instead of reloading it.
                        if (clicked == null || activity.currentChannel == null || !(activity.currentChannel.name.toLowerCase().contains(clicked.name.toLowerCase()) || activity.currentChannel.name.equalsIgnoreCase(clicked.name))) {
                            activity.selectedChannelIndex = position;
                            activity.playChannel(activity.channelList.get(position), false);
                            return;
                        } else {
                            // Reached when the current name contains the clicked name, ignoring
                            // case. For example, current "News HD" with clicked "News" closes the
                            // panel instead of replaying.
                            activity.closeChannelPanel();
                            M3uPremiumTvPlayerActivity.focusPlayer(activity);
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
                    // The category header takes the clicked row's cat_name text. If this step
                    // throws, the whole click is abandoned before the list is touched.
                    activity.channelListView.setSelection(0);
                    TextView textView = (TextView) view.findViewById(R.id.cat_name);
                    if (textView != null) {
                        TextView textView2 = activity.categoryTitleView;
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
                    // channelList is rebuilt from empty on every category click, so the adapter
                    // never mixes entries from two categories.
                    activity.channelList.clear();
                    activity.selectedCategoryIndex = position;
                    ChannelItem2 firstChannel = null;
                    // The collection is recognised only by its display name matching the localised
                    // my_collection string.
                    if (activity.categoryNames.get(position).equals(activity.getResources().getString(R.string.my_collection))) {
                        activity.currentCategoryName = activity.getResources().getString(R.string.my_collection);
                        // favoriteChannels is rebuilt in step with channelList, so both hold the
                        // same channels in the same order.
                        ContentStore.favoriteChannels.clear();
                        activity.showingCollection = true;
                        for (String entry : (Vector<String>) activity.favoritesStore.getEntries()) {
                            try {
                                // Only entries carrying collectionPrefix count, and the rest of
                                // the entry is looked up in channelsByName. Names with no matching
                                // channel, and entries that throw, are skipped without stopping
                                // the loop.
                                if (entry.startsWith(AppConfig.collectionPrefix)) {
                                    if (ChannelItem2.liveChannels.get(entry.substring(AppConfig.collectionPrefix.length())) != null) {
                                        activity.channelList.add(ChannelItem2.liveChannels.get(entry.substring(AppConfig.collectionPrefix.length())));
                                        ContentStore.favoriteChannels.add(ChannelItem2.liveChannels.get(entry.substring(AppConfig.collectionPrefix.length())).name);
                                    }
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelListView.invalidate();
                        activity.channelListView.setSelection(0);
                    } else {
                        activity.showingCollection = false;
                        NamedList2 category = M3uPremiumTvPlayerActivity.findCategory(activity.categoryNames.get(activity.selectedCategoryIndex));
                        activity.currentCategoryName = category.name;
                        // Any category whose name contains "adult", ignoring case, goes through
                        // openAdultCategory instead of being listed here.
                        if (category.name.toLowerCase().contains("adults") || category.name.toLowerCase().contains("adult")) {
                            activity.openAdultCategory(category);
                        } else {
                            activity.channelList.addAll(category.items);
                            activity.channelAdapter.notifyDataSetChanged();
                            activity.channelListView.invalidate();
                            activity.channelListView.setSelection(0);
                        }
                    }
                    try {
                        if (!activity.channelList.isEmpty()) {
                            Vector<ChannelItem2> channels = activity.channelList;
                            firstChannel = channels.get(0);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    try {
                        // The panels switch only when the list view has rows, so an empty category
                        // leaves the category panel showing.
                        if (activity.channelListView.getCount() > 0) {
                            Animation loadAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
                            activity.channelPanel.startAnimation(loadAnimation);
                            Animation loadAnimation2 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
                            activity.categoryPanel.startAnimation(loadAnimation2);
                            // 8 is View.GONE and 0 is View.VISIBLE.
                            activity.categoryPanel.setVisibility(8);
                            activity.channelListView.setSelection(0);
                            activity.channelListView.requestFocus();
                            activity.channelListHeader.setVisibility(0);
                            activity.channelListFooter.setVisibility(0);
                            if (activity.channelListView != null) {
                                int selectedItemPosition = activity.channelListView.getSelectedItemPosition();
                                if (selectedItemPosition >= 0) {
                                    Vector<ChannelItem2> channels = activity.channelList;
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
