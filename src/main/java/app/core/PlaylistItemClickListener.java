/*
 * Handles list taps for ExoMoviesPlayerActivity, choosing behaviour by the mode fixed at
 * construction. Mode 0 sends the activity's command and the tapped entry of seriesNames to an
 * AppAsyncTask in mode 1; any other mode builds the tapped episode's stream URL, sets the title
 * and calls loadMedia. Exceptions in either branch are only logged.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.ExoMoviesPlayerActivity;

public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final ExoMoviesPlayerActivity activity;

    public PlaylistItemClickListener(ExoMoviesPlayerActivity exoMoviesPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = exoMoviesPlayerActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int currentMode = this.mode;
        ExoMoviesPlayerActivity exoMoviesPlayerActivity = this.activity;
        switch (currentMode) {
            case 0:
                try {
                    // The name is read for the log before the command check, so a position outside
                    // seriesNames throws here and is only logged; with a null or empty command the
                    // tap changes nothing, not even episodePosition.
                    Log.d("ExoMoviesPlayerActivity", "onItemClick: " + ((String) exoMoviesPlayerActivity.seriesNames.get(position)));
                    String command = exoMoviesPlayerActivity.command;
                    if (command == null || command.isEmpty()) {
                        return;
                    }
                    exoMoviesPlayerActivity.episodePosition = position;
                    AppAsyncTask appAsyncTask = new AppAsyncTask(exoMoviesPlayerActivity, 1);
                    String[] params = new String[2];
                    params[0] = exoMoviesPlayerActivity.command;
                    params[1] = (String) exoMoviesPlayerActivity.seriesNames.get(position);
                    appAsyncTask.execute(params);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // The URL is serverUrl, /series/, username, password and then id.extension, so
                    // an episode with id 42 and extension mkv ends it with /42.mkv. The whole
                    // expression is evaluated before the assignment, so a failing list lookup
                    // leaves every activity field unchanged.
                    exoMoviesPlayerActivity.videoUrl = AppConfig.serverUrl + "/series/" + AppConfig.username + "/" + AppConfig.password + "/" + ((Episode) exoMoviesPlayerActivity.seasonEpisodes.get(position)).id + "." + ((Episode) exoMoviesPlayerActivity.seasonEpisodes.get(position)).extension;
                    exoMoviesPlayerActivity.episodePosition = position;
                    // The title joins originalName, seasonNumber and the episode name with no
                    // separators, and is set before loadMedia runs.
                    exoMoviesPlayerActivity.title = exoMoviesPlayerActivity.originalName + exoMoviesPlayerActivity.seasonNumber + ((Episode) exoMoviesPlayerActivity.seasonEpisodes.get(position)).name;
                    exoMoviesPlayerActivity.loadMedia(exoMoviesPlayerActivity.videoUrl);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
