package app.core;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An episode of a series from the panel's get_series_info answer. The screens read the same
 * values under several names, so each name is filled from its JSON field once, when parsed:
 * id/streamId ("id"), episodeNum/episodeNumber/key ("episode_num"), title/name ("title"),
 * containerExtension/extension ("container_extension"), length (info "duration").
 */
public final class Episode implements Serializable {

    public String id = "";
    public String streamId = "";
    public String episodeNum = "";
    public String episodeNumber = "";
    public String key = "";
    public String title = "";
    public String name = "";
    public String containerExtension = "";
    public String extension = "";
    public String length;

    public static Episode fromJson(JSONObject obj) {
        Episode episode = new Episode();
        episode.id = episode.streamId = text(obj, "id");
        episode.episodeNum = episode.episodeNumber = episode.key = text(obj, "episode_num");
        episode.title = episode.name = text(obj, "title");
        episode.containerExtension = episode.extension = text(obj, "container_extension");
        JSONObject info = obj.optJSONObject("info");
        if (info != null && info.has("duration") && !info.isNull("duration")) {
            episode.length = info.optString("duration");
        }
        return episode;
    }

    private static String text(JSONObject obj, String field) {
        return obj.has(field) && !obj.isNull(field) ? obj.optString(field) : "";
    }
}
