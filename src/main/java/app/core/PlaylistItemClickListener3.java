/*
 * Item click handler for the radio player's lists: type 0 serves the favourites and any other type
 * serves the full list. Both paths ignore a click while the activity is loading or no server URL
 * is set. They then pick the Stalker or the other source by AppConfig.serviceType, show the chosen
 * channel's name and start it. Stalker channels play through RadioPlayerActivity.playItem, and
 * others play from a URL built from server, username, password and stream id. Exceptions are
 * printed and swallowed.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.RadioPlayerActivity;

import java.util.Vector;

public final class PlaylistItemClickListener3 implements AdapterView.OnItemClickListener {
    public final int type;
    public final RadioPlayerActivity activity;

    public PlaylistItemClickListener3(RadioPlayerActivity radioPlayerActivity, int i) {
        this.type = i;
        this.activity = radioPlayerActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch ( type ) {
            case 0:
                RadioPlayerActivity radioPlayerActivity = activity;
                try {
                    // A null serviceType would throw in equals; that exception is caught below,
                    // and the click is then ignored.
                    if (!radioPlayerActivity.loading && AppConfig.serverUrl != null) {
                        if (AppConfig.serviceType.equals("stalker")) {
                            Vector vector = radioPlayerActivity.stalkerFavourites;
                            if (vector != null && !vector.isEmpty()) {
                                // The click position indexes the vector directly, so the shown
                                // list must follow this vector's order; an index beyond its size
                                // throws and is caught.
                                Channel channel = (Channel) radioPlayerActivity.stalkerFavourites.get(i);
                                radioPlayerActivity.currentChannelView.setText(channel.name);
                                RadioPlayerActivity.playItem(radioPlayerActivity, channel);
                                return;
                            }
                            return;
                        }
                        Vector vector2 = radioPlayerActivity.liveFavourites;
                        if (vector2 == null || vector2.isEmpty()) {
                            return;
                        }
                        RadioChannel radioChannel = (RadioChannel) radioPlayerActivity.liveFavourites.get(i);
                        radioPlayerActivity.currentChannelView.setText(radioChannel.name);
                        // For example, server "S", user "u", password "p" and stream id "12" give
                        // "S/u/p/12".
                        radioPlayerActivity.startPlayback(AppConfig.serverUrl + "/" + AppConfig.username + "/" + AppConfig.password + "/" + radioChannel.streamId);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                RadioPlayerActivity radioPlayerActivity2 = activity;
                try {
                    // Same checks as type 0, written as separate early returns.
                    if (!radioPlayerActivity2.loading) {
                        if (AppConfig.serverUrl == null) {
                            return;
                        }
                        if (AppConfig.serviceType.equals("stalker")) {
                            Vector vector3 = radioPlayerActivity2.stalkerList;
                            if (vector3 == null) {
                                return;
                            }
                            if (!vector3.isEmpty()) {
                                Channel channel2 = (Channel) vector3.get(i);
                                radioPlayerActivity2.currentChannelView.setText(channel2.name);
                                RadioPlayerActivity.playItem(radioPlayerActivity2, channel2);
                                return;
                            }
                            return;
                        }
                        Vector vector4 = radioPlayerActivity2.liveList;
                        if (vector4 != null && !vector4.isEmpty()) {
                            RadioChannel radioChannel2 = (RadioChannel) vector4.get(i);
                            // A null entry at this position is skipped without showing a name or
                            // starting playback.
                            if (radioChannel2 != null) {
                                radioPlayerActivity2.currentChannelView.setText(radioChannel2.name);
                                radioPlayerActivity2.startPlayback(AppConfig.serverUrl + "/" + AppConfig.username + "/" + AppConfig.password + "/" + radioChannel2.streamId);
                            }
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
