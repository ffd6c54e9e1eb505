package app.core;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

/**
 * Runnable posted by M3uPlaylistFragment; the action selects the work.
 *
 * Action 0 sets the fragment's firstLoad flag.
 * Action 1 loads the active server's playlist, either from the value saved
 * in the activated-playlist preferences or with the stored username and
 * password.
 * Any other action makes the fragment's views focusable again.
 */
public final class PlaylistRunnable implements Runnable {

    public final int action;
    public final M3uPlaylistFragment fragment;

    public PlaylistRunnable(M3uPlaylistFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                fragment.firstLoad = true;
                return;

            case 1:
                try {
                    // Credentials count as missing when both are null, or when both hold the text
                    // "null".
                    if (AppConfig.activePlaylistCategory == null && AppConfig.activePlaylistSubtitle == null
                            || "null".equals(AppConfig.activePlaylistCategory) && "null".equals(AppConfig.activePlaylistSubtitle)) {

                        // No stored credentials: load the playlist saved for the active server
                        SharedPreferences prefs = fragment.getHostActivity()
                                .getSharedPreferences("Server_Activated_Playlist_Pref", 0);
                        // A server with no saved entry gives an empty key, and that key is still
                        // passed to the task.
                        String serverKey = prefs.getString(AppConfig.activePlaylistName, "");

                        AppAsyncTask legacyTask = new AppAsyncTask(fragment);
                        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks
                        // instead of queueing behind them on the serial executor.
                        legacyTask.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{serverKey});

                        // activePlaylist is set as soon as the task starts, so it can name a
                        // playlist that is still loading.
                        AppConfig.playlistKey = AppConfig.activePlaylistName + "_playlist";
                        Log.d("M3uPlaylistFragment", "run in NS: " + AppConfig.activePlaylistName + " " + serverKey);

                    } else {
                        // Credentials present: fetch with username and password
                        Log.d("M3uPlaylistFragment", "run: come here..");

                        HashMap<String, String> params = new HashMap<>();
                        // The fragment keeps this same map instance, so the credentials written
                        // below are visible through params.
                        fragment.params = params;
                        params.clear();
                        params.put("username", AppConfig.activePlaylistCategory);
                        params.put("password", AppConfig.activePlaylistSubtitle);

                        PlaylistFetchTask task = new PlaylistFetchTask(fragment, 0);
                        task.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{AppConfig.activePlaylistName});

                        AppConfig.playlistKey = AppConfig.activePlaylistName + "_playlist";
                    }
                } catch (Exception e) {
                    // A failure is only logged, and activePlaylist keeps its previous value.
                    e.printStackTrace();
                }
                return;

            default:
                // Make the fragment's views focusable again
                fragment.addStalkerLayout.setFocusable(true);
                fragment.syncToServerLayout.setFocusable(true);
                fragment.syncFromServerLayout.setFocusable(true);
                fragment.serverGrid.setFocusable(true);
                return;
        }
    }
}
