/*
 * Fetches the episode link on a background thread from PortalSession's device code, host and auth
 * token plus the two params. On the main thread it then builds the intent for the new player.
 * Logo, original name, cmd, episode position and season id come from the running player. The
 * season, focus action and episode list come from this task.
 */
package app.core;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;

import java.util.ArrayList;

/**
 * Asks the portal for the link of one stalker episode (params: the series cmd and the episode)
 * and restarts ExoTvSeriesPlayerActivity on it, as PlaybackLoadTask does, but with the given
 * focus action, season and episode list. No link leaves the player as it is.
 */
public final class FetchEpisodeTask extends AsyncTask<String, Void, String> {
    public final ExoTvSeriesPlayerActivity activity;
    public final String focus;
    public final String season;
    public final ArrayList episodes;
    public final int kind;
    /**
     * Written in doInBackground and read in onPostExecute to build the title; AsyncTask runs the
     * two in that order.
     */
    public String episode = "";

    public FetchEpisodeTask(ExoTvSeriesPlayerActivity activity, String focus, String season, ArrayList episodes, int kind) {
        this.activity = activity;
        this.focus = focus;
        this.season = season;
        this.episodes = episodes;
        this.kind = kind;
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            this.episode = params[1];
            return DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
        } catch (Exception e) {
            e.printStackTrace();
            // A null link makes onPostExecute return without touching the player.
            return null;
        }
    }

    @Override
    public final void onPostExecute(String link) {
        // An empty link counts as no link, the same as a failed request.
        if (link == null || link.isEmpty()) {
            return;
        }
        try {
            ExoTvSeriesPlayerActivity player = this.activity;
            Intent intent = new Intent(player, ExoTvSeriesPlayerActivity.class);
            intent.putExtra("url", link);
            intent.putExtra("description", "");
            intent.putExtra("logo", player.logoUrl);
            // The parts are joined with no separator, so orgName "Show", season "2" and episode
            // "5" give "Show25".
            intent.putExtra("name", player.orgName + this.season + this.episode);
            intent.putExtra("orgName", player.orgName);
            intent.putExtra("cmd", player.cmd);
            intent.putExtra("epPos", player.episodePosition);
            intent.putStringArrayListExtra("series", this.episodes);
            intent.putExtra("vodOrSeries", "series");
            intent.putExtra("stalkerSeasonNumber", this.season);
            intent.putExtra("sFocus", this.focus);
            intent.putExtra("isM3uSeries", false);
            intent.putExtra("isFromKestrelPanel", true);
            intent.putExtra("seasonIdIs", player.seasonId);
            // The new player starts before this one finishes, so it takes this player's place.
            player.startActivityForResult(intent, 1002);
            player.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
