/*
 * The link request runs on a background thread and the restart runs on the UI thread. The episode
 * recorded in doInBackground is read back in onPostExecute to build the new screen's title. An
 * exception in either step is printed and ends the task without touching the screen.
 */
package app.core;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

import java.util.ArrayList;

/**
 * VLC twin of FetchEpisodeTask: asks the portal for the link of one stalker episode (params: the
 * series cmd and the episode) and restarts VlcTvSeriesPlayerActivity on it with the given focus
 * action, season and episode list. No link leaves the player as it is.
 */
public final class StalkerEpisodeTask extends AsyncTask<String, Void, String> {
    public final VlcTvSeriesPlayerActivity activity;
    public final String focus;
    public final String season;
    public final ArrayList episodes;
    public final int kind;
    /**
     * Stays empty until doInBackground stores params[1]; onPostExecute appends it to the title.
     */
    public String episode = "";

    public StalkerEpisodeTask(VlcTvSeriesPlayerActivity activity, String focus, String season, ArrayList episodes, int kind) {
        this.activity = activity;
        this.focus = focus;
        this.season = season;
        this.episodes = episodes;
        this.kind = kind;
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            // Stored before the request so the title has it even though only the link is returned.
            // Fewer than two params throws here, which the catch turns into a null result.
            this.episode = params[1];
            return DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(String link) {
        // Null comes from a failed request. Both null and an empty link leave the current player
        // running unchanged.
        if (link == null || link.isEmpty()) {
            return;
        }
        try {
            VlcTvSeriesPlayerActivity player = this.activity;
            Intent intent = new Intent(player, VlcTvSeriesPlayerActivity.class);
            intent.putExtra("url", link);
            intent.putExtra("description", "");
            intent.putExtra("logo", player.logoUrl);
            // Series name, season and episode are joined with no separator, e.g. "Show" + "S1" +
            // "E2" gives "ShowS1E2".
            intent.putExtra("name", player.seriesName + this.season + this.episode);
            intent.putExtra("orgName", player.seriesName);
            intent.putExtra("cmd", player.commandName);
            intent.putExtra("epPos", player.episodeIndex);
            intent.putStringArrayListExtra("series", this.episodes);
            intent.putExtra("vodOrSeries", "series");
            intent.putExtra("stalkerSeasonNumber", this.season);
            intent.putExtra("sFocus", this.focus);
            intent.putExtra("isM3uSeries", false);
            // A fresh instance is started first and this one finished after, so the player is
            // replaced rather than reloaded in place.
            player.startActivityForResult(intent, 1002);
            player.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
