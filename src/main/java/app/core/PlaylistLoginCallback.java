package app.core;

import android.util.Log;

/**
 * Answer of the playlist page's update request (services/M3UPLAYLIST/{id}) for the playlist
 * whose address is url: the answer is decoded with the page's key and logged; errors go to the
 * request's error listener.
 */
public final class PlaylistLoginCallback implements ResponseCallback {
    public final M3uPlaylistFragment fragment;
    public final String url;
    public final int mode;

    public PlaylistLoginCallback(M3uPlaylistFragment fragment, String url, int mode) {
        this.fragment = fragment;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.d("M3uPlaylistFragment", "updatePlaylist " + this.url + ": " + this.fragment.xorEncrypt(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
