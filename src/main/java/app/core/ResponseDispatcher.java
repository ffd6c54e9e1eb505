package app.core;

import android.view.View;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

import org.json.JSONObject;

/**
 * Failure listener of the portals list's access check (ServersFragment.checkPortalAccess, kind
 * 16): host is the fragment and payload the portal being checked. A failed check never lets the
 * portal through: the connecting indicator goes away and the failure is reported like the
 * fragment's other failed requests.
 * As the answer of an M3U movies player's get_vod_info call (kind 14 the Exo player, 25 the VLC
 * player), host is the player and payload the focus action; the movie it describes is opened in
 * the player.
 */
public final class ResponseDispatcher implements ErrorListener2, ResponseCallback {
    public final Object host;
    public final Object payload;
    public final int kind;

    public ResponseDispatcher(ServersFragment host, PortalEntry payload, int kind) {
        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    public ResponseDispatcher(BaseActivity host, String action, int kind) {
        this.host = host;
        this.payload = action;
        this.kind = kind;
    }

    /**
     * Reads "info" and "movie_data"; the stream URL is server/movie/user/password/id.extension.
     * Year, genre and plot fall back to the no-information text when missing, "null" or empty.
     */
    @Override
    public final void onResponse(String response) {
        try {
            BaseActivity activity = (BaseActivity) this.host;
            String noInformation = activity.getResources().getString(R.string.no_information);
            JSONObject json = new JSONObject(response);
            JSONObject info = json.getJSONObject("info");
            String actor = info.has("cast") ? info.getString("cast") : "";
            String director = info.has("director") ? info.getString("director") : "";
            String logo = info.has("movie_image") ? info.getString("movie_image") : "";
            String age = info.has("age") ? info.getString("age").replace("+", "") : "";
            String rating = info.has("rating") ? info.getString("rating") : "";
            String tmdbId = info.has("tmdb_id") ? info.getString("tmdb_id") : "";
            String year = textOr(info, "releasedate", noInformation);
            String genre = textOr(info, "genre", noInformation);
            String description = textOr(info, "plot", noInformation);
            JSONObject movieData = json.getJSONObject("movie_data");
            String streamId = movieData.getString("stream_id");
            String name = movieData.getString("name");
            String url = AppConstants.serverUrl + "/movie/" + AppConstants.username + "/" + AppConstants.password + "/" + streamId + "." + movieData.getString("container_extension");
            String focus = (String) this.payload;
            if (kind == 14) {
                ((ExoM3uMoviesPlayerActivity) activity).playVodInNewActivity(url, description, logo, name, focus, streamId, genre, year, age, actor, director, rating, tmdbId);
            } else if (kind == 25) {
                ((VlcM3uMoviesPlayerActivity) activity).openMovieActivity(url, description, logo, name, focus, streamId, genre, year, age, actor, director, rating, tmdbId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String textOr(JSONObject info, String key, String fallback) throws Exception {
        if (!info.has(key)) {
            return fallback;
        }
        String value = info.getString(key);
        return value == null || value.equals("null") || value.isEmpty() ? fallback : value;
    }

    @Override
    public final void onFailure(LoadException2 error) {
        if (error != null) {
            error.printStackTrace();
        }
        try {
            switch (this.kind) {
                case 16: {
                    ServersFragment fragment = (ServersFragment) this.host;
                    PortalEntry portal = (PortalEntry) this.payload;
                    fragment.connectingIndicator.setVisibility(View.GONE);
                    fragment.sendErrorReport(portal == null ? "" : portal.url, false);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
