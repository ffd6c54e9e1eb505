package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A series of the panel's get_series answer. seriesById holds the parsed series by their id. An
 * item made with an action text is a placeholder (such as the expand button of a row).
 */
public final class SeriesItem2 implements Serializable {

    public static final HashMap seriesById = new HashMap();

    public String action = "";
    public String name = "";
    public String seriesId = "";
    public String streamIcon = "";
    public String plot = "";
    public String cast = "";
    public String director = "";
    public String genre = "";
    public String releaseDate = "";
    public String rating = "";
    public String youtube = "";
    public String backdrop = "";
    public String tmdbId = "";
    public String added = "";
    public String categoryId = "";
    public String categoryName;
    public boolean isNew;

    public SeriesItem2() {
    }

    public SeriesItem2(String action) {
        this.action = action;
    }

    /** Never returns null; missing or JSON-null fields become "". */
    public static SeriesItem2 fromJson(JSONObject obj, String categoryName) {
        SeriesItem2 item = new SeriesItem2();
        item.name = text(obj, "name");
        item.seriesId = text(obj, "series_id");
        item.streamIcon = text(obj, "cover");
        item.plot = text(obj, "plot");
        item.cast = text(obj, "cast");
        item.director = text(obj, "director");
        item.genre = text(obj, "genre");
        item.releaseDate = text(obj, "releaseDate");
        item.rating = text(obj, "rating");
        item.youtube = text(obj, "youtube_trailer");
        item.tmdbId = text(obj, "tmdb");
        item.added = text(obj, "last_modified");
        item.categoryId = text(obj, "category_id");
        JSONArray backdrops = obj.optJSONArray("backdrop_path");
        if (backdrops != null && backdrops.length() > 0) {
            item.backdrop = backdrops.optString(0, "");
        }
        item.categoryName = categoryName;
        return item;
    }

    /**
     * Parses one series and files it in seriesById, under its category (Channel2.categoryMap) and
     * in ContentStore.secondaryCache by its added time, where the mobile series screen lists it.
     */
    public static void parse(JSONObject obj) {
        SeriesItem2 item = fromJson(obj, null);
        seriesById.put(item.seriesId, item);
        Channel2 category = (Channel2) Channel2.categoryMap.get(item.categoryId);
        if (category != null) {
            category.groups.put(item.seriesId, item);
        }
        ContentStore.secondaryCache.put(item.added, item);
    }

    private static String text(JSONObject obj, String field) {
        return obj.has(field) && !obj.isNull(field) ? obj.optString(field) : "";
    }
}
