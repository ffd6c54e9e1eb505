/*
 * Fetches one level of a VOD item's file tree from the portal on a background thread and writes
 * the parsed entries either into activity.vodFiles or into the selected entry's own children.
 * doInBackground first makes sure the session token shared through PortalSession exists, then
 * builds the request from the selected entry, parses it, and stores the result. onPostExecute then
 * hands display to RunnableTask. Setting cancelled from outside before the write or the post stops
 * a superseded load from replacing or showing its data.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvorio.modernz.MoviesNewVivaDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Vector;

/**
 * Loads one level of a VOD item's file tree from the portal: the top level (seasons or files) when
 * selectedSeason is null, otherwise the children of that season or episode. The result goes into
 * activity.vodFiles or selectedSeason.children, and the list is shown through RunnableTask action
 * 6 unless a newer load has set cancelled.
 */
public final class SeasonLoadTask extends AsyncTask<String, Void, String> {
    public final MoviesNewVivaDetailActivity activity;
    public final Context context;
    public final VodItem movie;
    public final MovieListState category;
    public final MediaEntry selectedSeason;
    public boolean cancelled;

    public SeasonLoadTask(MoviesNewVivaDetailActivity activity, Context context, VodItem movie, MovieListState category, MediaEntry selectedSeason) {
        this.activity = activity;
        this.context = context;
        this.movie = movie;
        this.category = category;
        this.selectedSeason = selectedSeason;
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            // The token lives in static PortalSession state, so only the first load that finds it
            // missing requests and checks it; later tasks reuse it.
            if (PortalSession.authToken == null) {
                PortalSession.authToken = DeviceInfo.requestToken(PortalSession.deviceCode, PortalSession.getHost());
                DeviceInfo.checkToken(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, context);
            }
            // "0" for both ids asks for the top level. A season entry sends season_id=its id and
            // episode_id=0, while an episode sends its seasonId and its own id.
            String seasonId = "0";
            String episodeId = "0";
            if (selectedSeason != null) {
                if (selectedSeason.isEpisode) {
                    seasonId = selectedSeason.seasonId;
                    episodeId = selectedSeason.id;
                } else {
                    seasonId = selectedSeason.id;
                }
            }
            // A null category sends an empty category parameter rather than omitting it.
            Object js = DeviceInfo.call(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken,
                    "type=vod&action=get_ordered_list&movie_id=" + movie.channelId + "&season_id=" + seasonId
                            + "&episode_id=" + episodeId + "&row=0&category=" + (category != null ? category.id : "")
                            + "&fav=0&sortby=added&hd=0&not_ended=0&p=1");
            Vector<MediaEntry> entries = new Vector<MediaEntry>();
            // An answer that is not a JSONObject, or one without a data array, leaves entries
            // empty. fromJson gets selectedSeason as the parent and may return null, and such
            // items are skipped.
            if (js instanceof JSONObject) {
                JSONArray data = ((JSONObject) js).optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    MediaEntry entry = MediaEntry.fromJson(data.getJSONObject(i), selectedSeason);
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
            }
            // Checked after the network call so a load cancelled meanwhile writes nothing. An
            // exception above also skips the write and keeps the earlier contents.
            if (!cancelled) {
                if (selectedSeason == null) {
                    activity.vodFiles = entries;
                } else {
                    // The children list is refilled in place, so holders of that list see the new
                    // entries.
                    selectedSeason.children.clear();
                    selectedSeason.children.addAll(entries);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned string carries nothing; onPostExecute decides only from cancelled and
        // vodFiles.
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        // Runs on the UI thread. A child load still shows nothing while vodFiles has never been
        // filled.
        if (!cancelled && activity.vodFiles != null) {
            new RunnableTask(6, this).run();
        }
    }
}
