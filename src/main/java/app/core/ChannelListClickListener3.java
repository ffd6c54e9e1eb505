/*
 * Handles item clicks on the two lists of ExoMobileChannelsActivity, with the mode chosen at
 * construction picking which list's behaviour applies. Category clicks rebuild the activity's
 * shared channelList vector, either from favourites or from one ContentStore category, then
 * refresh the adapter and scroll to the top. Channel clicks either leave fullscreen, are ignored
 * while the activity is pending, enter fullscreen when the clicked stream matches the one already
 * playing, or start playing the clicked stream. Every exception is printed and swallowed, so a
 * failed click leaves the screen as it was at the point of failure.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;

import java.util.HashMap;
import java.util.Vector;

public final class ChannelListClickListener3 implements AdapterView.OnItemClickListener {
    // 0 handles the category list, any other value the channel list
    public final int mode;
    public final ExoMobileChannelsActivity activity;

    public ChannelListClickListener3(ExoMobileChannelsActivity exoMobileChannelsActivity, int i) {
        this.mode = i;
        this.activity = exoMobileChannelsActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        int i2 = this.mode;
        ExoMobileChannelsActivity exoMobileChannelsActivity = this.activity;
        switch (i2) {
            case 0:
                try {
                    // While fullscreen, category clicks are dropped before channelList is touched.
                    if (exoMobileChannelsActivity.fullscreen) {
                        return;
                    }
                    Vector<LiveStream> vector = exoMobileChannelsActivity.channelList;
                    try {
                        // Clearing first means every branch replaces the list; the locked-category
                        // branch leaves it empty here.
                        vector.clear();
                        // Position 0 is the favourites entry, so real categories start at position
                        // 1 and map to ContentStore.channels index i - 1; clicking position 3
                        // opens category 2.
                        if (i == 0) {
                            exoMobileChannelsActivity.showAllChannels = true;
                            Vector vector2 = (Vector) exoMobileChannelsActivity.clientHelper.getChannelFavourites();
                            int size = vector2.size();
                            for (int i3 = 0; i3 < size; i3++) {
                                // Each favourite has its own try, so one bad entry, such as a
                                // non-String, skips only that entry.
                                try {
                                    String str2 = (String) vector2.get(i3);
                                    // Keys without the prefix are skipped; the rest are looked up
                                    // by the text after the prefix, and names missing from
                                    // streamsByName are left out instead of adding null.
                                    if (str2.startsWith(AppConfig.channelKeyPrefix)) {
                                        String substring = str2.substring(AppConfig.channelKeyPrefix.length());
                                        HashMap<String, LiveStream> hashMap = LiveStream.streamsByName;
                                        if (hashMap.get(str2.substring(AppConfig.channelKeyPrefix.length())) != null) {
                                            vector.add(hashMap.get(substring));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            exoMobileChannelsActivity.optionsAdapter.notifyDataSetChanged();
                            exoMobileChannelsActivity.channelListView.invalidate();
                            ListView listView = exoMobileChannelsActivity.channelListView;
                            listView.setSelection(0);
                        } else {
                            exoMobileChannelsActivity.showAllChannels = false;
                            Category2 channelCategory = (Category2) ContentStore.channels.get(i - 1);
                            // The name is lowercased before each substring test, so "Adult" and
                            // "ADULTS" both match; any match sends the category to showLockDialog
                            // instead of filling the list.
                            if (channelCategory.name.toLowerCase().contains("adults") || channelCategory.name.toLowerCase().contains("adult") || channelCategory.name.toLowerCase().contains("18+") || channelCategory.name.toLowerCase().contains("xxx") || channelCategory.name.toLowerCase().contains("porn")) {
                                exoMobileChannelsActivity.showLockDialog(channelCategory);
                            } else {
                                vector.addAll(channelCategory.streams);
                                exoMobileChannelsActivity.optionsAdapter.notifyDataSetChanged();
                                exoMobileChannelsActivity.channelListView.invalidate();
                                ListView listView2 = exoMobileChannelsActivity.channelListView;
                                listView2.setSelection(0);
                            }
                        }
                        try {
                            if (!vector.isEmpty()) {
                                vector.get(0);
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                try {
                    // In fullscreen a channel click only leaves fullscreen and plays nothing.
                    if (exoMobileChannelsActivity.fullscreen) {
                        exoMobileChannelsActivity.exitFullscreen();
                        return;
                    } else if (exoMobileChannelsActivity.pending) {
                        return;
                    } else {
                        Vector<LiveStream> vector3 = exoMobileChannelsActivity.channelList;
                        try {
                            // An out-of-range position throws here, before channelIndex is
                            // changed, and the catch below ignores the click.
                            LiveStream liveStream = vector3.get(i);
                            exoMobileChannelsActivity.channelIndex = i;
                            if (liveStream != null) {
                                LiveStream liveStream2 = exoMobileChannelsActivity.currentChannel;
                                if (liveStream2 != null) {
                                    String num = liveStream2.num;
                                    // Since && binds tighter than ||, this reads (same non-null
                                    // num and current name contains the clicked name) or names
                                    // equal ignoring case; current "Sports 1 HD" num "7" and
                                    // clicked "Sports 1" num "7" match through the first part.
                                    if (num != null && num.equalsIgnoreCase(liveStream.num) && exoMobileChannelsActivity.currentChannel.name.toLowerCase().contains(liveStream.name.toLowerCase()) || exoMobileChannelsActivity.currentChannel.name.equalsIgnoreCase(liveStream.name)) {
                                        // A click on the channel already playing never restarts
                                        // it: it goes fullscreen only when the player state is 3,
                                        // and otherwise does nothing.
                                        if (exoMobileChannelsActivity.player.getPlaybackState() == 3) {
                                            exoMobileChannelsActivity.enterFullscreen();
                                            return;
                                        }
                                        return;
                                    }
                                }
                            }
                            Log.d("Dana", "ijkVideoView Starts ");
                            // A null entry at position i skips the comparison above and is still
                            // passed to playChannel.
                            exoMobileChannelsActivity.playChannel(vector3.get(i));
                            return;
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
        }
    }
}
