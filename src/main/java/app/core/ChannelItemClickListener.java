/*
 * Handles taps in the multiscreen player's two lists, and mode chooses which. Mode 0 is a category
 * tap that fills the channel list; any other value is a channel tap that starts playback in a
 * screen slot. Both modes cast owner.target to m3u_multiscreen and work directly on its fields:
 * channels backs channelAdapter, epgTask tracks the current stream, and autoPlay, isBusy and
 * lastError steer which path runs. Category taps read favourites from channelCache and streams
 * from ContentStore or LiveStream.streamsByName. Channel taps check the stream against the four
 * playing slots before building a playlist path. Exceptions are printed and swallowed at each
 * stage.
 */
package app.core;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

import java.util.Iterator;
import java.util.Vector;

public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final ActionTask owner;

    public ChannelItemClickListener(ActionTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0: {
                m3u_multiscreen activity;
                try {
                    activity = (m3u_multiscreen) this.owner.target;
                    // playbackMode keeps the tapped category index. The list is cleared before any
                    // branch refills it, so a failed lookup leaves it empty.
                    activity.playbackMode = position;
                    activity.channels.clear();
                    // The favourites category is recognised by its localized label, not by its
                    // index.
                    if (((String) activity.categories.get(activity.playbackMode)).equals(activity.getResources().getString(R.string.my_collection))) {
                        try {
                            if (!activity.autoPlay) {
                                activity.autoPlay = true;
                            }
                            activity.getResources().getString(R.string.my_collection);
                            ContentStore.favoriteChannels.clear();
                            activity.isBusy = true;
                            // Favourites are stored as playlistKey followed by the channel name;
                            // entries for other playlists are skipped and the rest are resolved
                            // through streamsByName. For example, with key K the entry KNews looks
                            // up News, and only a hit is added to both channels and
                            // favoriteChannels.
                            Iterator it = ((Vector) activity.channelCache.getChannelFavourites()).iterator();
                            while (it.hasNext()) {
                                String str = (String) it.next();
                                // The try around each entry keeps one bad entry from ending the
                                // loop.
                                try {
                                    if (str.startsWith(AppConfig.playlistKey)) {
                                        if (LiveStream.streamsByName.get(str.substring(AppConfig.playlistKey.length())) != null) {
                                            activity.channels.add((LiveStream) LiveStream.streamsByName.get(str.substring(AppConfig.playlistKey.length())));
                                            ContentStore.favoriteChannels.add(((LiveStream) LiveStream.streamsByName.get(str.substring(AppConfig.playlistKey.length()))).name);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            activity.channelAdapter.notifyDataSetChanged();
                            activity.channelList.invalidate();
                            activity.channelList.setSelection(0);
                            activity.showOverlay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        activity.isBusy = false;
                        // For any other category, isBusy is cleared and the group's streams are
                        // copied into the list.
                        Category2 group = ContentStore.findCategory((String) activity.categories.get(activity.playbackMode));
                        // When autoPlay is on, adult groups go through showPinDialog instead of
                        // being listed; when it is off, their streams are listed straight away.
                        if (m3u_multiscreen.isAdultChannel(activity, group.name)) {
                            if (activity.autoPlay) {
                                activity.showPinDialog(group);
                            } else {
                                activity.channels.addAll(group.streams);
                                activity.channelAdapter.notifyDataSetChanged();
                                activity.channelList.invalidate();
                                activity.channelList.setSelection(0);
                            }
                        } else if (!activity.autoPlay) {
                            activity.autoPlay = true;
                            activity.channels.addAll(group.streams);
                            activity.channelAdapter.notifyDataSetChanged();
                            activity.channelList.invalidate();
                            activity.channelList.setSelection(0);
                        } else {
                            activity.channels.addAll(group.streams);
                            activity.channelAdapter.notifyDataSetChanged();
                            activity.channelList.invalidate();
                            activity.channelList.setSelection(0);
                        }
                        activity.showOverlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // epgTask is set to the first listed stream and stays unchanged when the list
                    // is empty.
                    if (!activity.channels.isEmpty()) {
                        activity.epgTask = (LiveStream) activity.channels.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // When there are channels to show, the category panel slides out and is
                    // hidden, focus moves to the first channel, and that channel's stream then
                    // replaces epgTask.
                    if (activity.channelList.getCount() > 0) {
                        activity.categoryContainer.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left));
                        activity.categoryListLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat));
                        activity.categoryListLayout.setVisibility(View.GONE);
                        activity.channelList.setSelection(0);
                        activity.channelList.requestFocus();
                        if (!(activity.channelList == null || activity.channels == null)) {
                            int selectedItemPosition = activity.channelList.getSelectedItemPosition();
                            if (selectedItemPosition >= 0) {
                                LiveStream selected = (LiveStream) (activity.isBusy ? activity : activity).channels.get(selectedItemPosition);
                                activity.epgTask = selected;
                                if (activity.epgTask != null) {
                                    activity.epgTask.tvArchive.equals("0");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                try {
                    // On a channel tap, the stream at the tapped position becomes epgTask and
                    // pendingIndex records its position.
                    m3u_multiscreen activity = (m3u_multiscreen) this.owner.target;
                    LiveStream stream = (LiveStream) activity.channels.get(position);
                    activity.pendingIndex = position;
                    activity.epgTask = stream;
                    if (stream != null) {
                        // A stream already shown in any of the four slots is not started again,
                        // and a toast is shown instead; an empty slot never counts as a match.
                        if ((activity.firstCallback == null || stream.streamId != activity.firstCallback.streamId) && (activity.centerChannelSource == null || stream.streamId != activity.centerChannelSource.streamId) && ((activity.rightChannelSource == null || stream.streamId != activity.rightChannelSource.streamId) && (activity.extraChannelSource == null || stream.streamId != activity.extraChannelSource.streamId))) {
                            // lastError is compared with localized texts to choose the action. The
                            // change_channel text sends the new path to LayoutUpdater code 8 on
                            // the UI thread. No text, or the add_screen_ms text, plays the path in
                            // a slot: the extra slot on TV and a free slot elsewhere. Any other
                            // text starts nothing.
                            if (activity.lastError != null && activity.lastError.contains(activity.getResources().getString(R.string.change_channel))) {
                                m3u_multiscreen screen = activity;
                                String path = m3u_multiscreen.buildPlaylistPath(activity, stream.streamId);
                                try {
                                    screen.runOnUiThread(new LayoutUpdater(screen, path, 8));
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            } else if (activity.lastError == null || activity.lastError.contains(activity.getResources().getString(R.string.add_screen_ms))) {
                                if (AppConfig.isTv) {
                                    m3u_multiscreen.playInExtraSlot(activity, m3u_multiscreen.buildPlaylistPath(activity, stream.streamId));
                                } else {
                                    m3u_multiscreen.playInFreeSlot(activity, m3u_multiscreen.buildPlaylistPath(activity, stream.streamId));
                                }
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.this_channel_is_already_playing), Toast.LENGTH_LONG).show();
                        }
                    }
                    // Cleared on every tap that reaches this point, whether or not playback
                    // started.
                    activity.exitDialogPending = false;
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
