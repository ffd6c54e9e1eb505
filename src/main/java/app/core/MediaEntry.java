/*
 * Builds one node of a media tree from a JSON object and links it to the given parent. Each key is
 * copied only when present, so missing keys leave string fields null and flags false. The children
 * list starts empty, and fromJson never adds to it.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MediaEntry {
    public final ArrayList<MediaEntry> children = new ArrayList<MediaEntry>();
    public String cmd;
    public String id;
    public boolean isEpisode;
    public boolean isFile;
    public boolean isSeason;
    public String name;
    public MediaEntry parent;
    public String protocol;
    public String seasonId;
    public String seriesId;
    public String seriesNumber;
    public String url;

    /**
     * Any exception while reading, such as is_season holding a non-boolean value, is printed and
     * makes the whole result null, so callers get either a complete entry or null, never a partial
     * one. A null parent is accepted and stored as is.
     */
    public static MediaEntry fromJson(JSONObject jSONObject, MediaEntry mediaEntry) {
        try {
            MediaEntry mediaEntry2 = new MediaEntry();
            mediaEntry2.parent = mediaEntry;
            if (jSONObject.has("name")) {
                mediaEntry2.name = "" + jSONObject.getString("name");
            }
            if (jSONObject.has("video_id")) {
                jSONObject.getString("video_id");
            }
            if (jSONObject.has("id")) {
                mediaEntry2.id = jSONObject.getString("id");
            }
            if (jSONObject.has("series_id")) {
                mediaEntry2.seriesId = jSONObject.getString("series_id");
            }
            if (jSONObject.has("series_name")) {
                jSONObject.getString("series_name");
            }
            if (jSONObject.has("series_number")) {
                mediaEntry2.seriesNumber = jSONObject.getString("series_number");
            }
            if (jSONObject.has("season_id")) {
                mediaEntry2.seasonId = jSONObject.getString("season_id");
            }
            if (jSONObject.has("season_name")) {
                jSONObject.getString("season_name");
            }
            if (jSONObject.has("protocol")) {
                mediaEntry2.protocol = jSONObject.getString("protocol");
            }
            if (jSONObject.has("url")) {
                mediaEntry2.url = jSONObject.getString("url");
            }
            if (jSONObject.has("cmd")) {
                mediaEntry2.cmd = jSONObject.getString("cmd");
            }
            if (jSONObject.has("tmp_link_type")) {
                jSONObject.getString("tmp_link_type");
            }
            if (jSONObject.has("is_season")) {
                mediaEntry2.isSeason = jSONObject.getBoolean("is_season");
            }
            if (jSONObject.has("is_episode")) {
                mediaEntry2.isEpisode = jSONObject.getBoolean("is_episode");
            }
            // is_file accepts several forms: "true" or "false" in any case go through getBoolean,
            // a value that trims to "0" gives false, and anything else gives true. For example " 0
            // " becomes false, while " true " fails the exact match and so becomes true, as does
            // "1".
            if (jSONObject.has("is_file")) {
                if (jSONObject.getString("is_file").equalsIgnoreCase("true") || jSONObject.getString("is_file").equalsIgnoreCase("false")) {
                    mediaEntry2.isFile = jSONObject.getBoolean("is_file");
                } else if (jSONObject.getString("is_file").trim().equalsIgnoreCase("0")) {
                    mediaEntry2.isFile = false;
                } else {
                    mediaEntry2.isFile = true;
                }
            }
            return mediaEntry2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
