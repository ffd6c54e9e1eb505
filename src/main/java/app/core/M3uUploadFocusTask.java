package app.core;

import android.widget.Toast;

import com.jalvorio.modernz.R;

/**
 * Runnable of the playlist upload page. Action 0 makes the page's views focusable again, 1 tells
 * that the picked playlist is already uploaded, and any other action (posted after a playlist is
 * activated) signs in to the playlist's panel with its account (PlaylistUploadTask 0, whose login
 * answer opens the player or goes back to the home screen); a plain playlist opens them at once.
 */
public final class M3uUploadFocusTask implements Runnable {
    public final M3uPlaylistUploadFragment fragment;
    public final int action;

    public M3uUploadFocusTask(M3uPlaylistUploadFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            switch (this.action) {
                case 0:
                    this.fragment.setFocusableAll(true);
                    return;
                case 1:
                    this.fragment.hideConnectingIndicator();
                    Toast.makeText(this.fragment.getHostActivity(), this.fragment.getHostResources().getString(R.string.playlist_already_exist), Toast.LENGTH_SHORT).show();
                    return;
                default:
                    if (AppConfig.playlistPassword.equals("zzzIsNotStalzzzPlaylistZzz")) {
                        this.fragment.openPlayerOrSettings();
                        return;
                    }
                    (this.fragment.paramsMap = new java.util.HashMap()).put("username", AppConfig.playlistUsername);
                    this.fragment.paramsMap.put("password", AppConfig.playlistPassword);
                    new PlaylistUploadTask(this.fragment, 0).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.playlistUrl});
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
