/*
 * Turns one JSON object from a video listing into a VideoItem, a Channel subclass with extra
 * metadata fields. Both factories read the same keys in the same order, copy most of them into
 * fields and swap the texts "null" and "n/a" for placeholders. fromCategoryJSON reads the censored
 * flag and protocol leniently and may also append the item to a Category's children. Each factory
 * resolves the category name through the shared static Category.idIndex, keyed by genre id. Any
 * exception stops parsing at that key, is printed, and the partly filled item is still returned.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for parsing VOD video item data
 */

public final class VideoItem extends Channel {
    /**
     * Read first from "id" and given no default, so it stays null when that key is missing.
     */
    public String itemId;
    /**
     * Empty-string defaults remain when the matching key is absent; only keys that are present
     * overwrite them.
     */
    public String tmdbId = "";
    public String dateAdded = "";
    public String director = "";
    public String actors = "";
    /**
     * Set to "" by both constructors, then overwritten from "genres_str" when that key is present.
     */
    public String genres;
    public String duration = "";
    public String year = "";
    public String age = "";
    public String rating = "";
    /**
     * Integer copy of "has_files"; stays 0 when the key is absent.
     */
    public int hasFiles;

    /**
     * Starts false in both constructors and neither factory changes it.
     */
    public boolean selected;
    /** Set on items read back from the favourites or history tables. */
    public boolean fromDatabase;

    public VideoItem() {
        super();
        genres = "";
        selected = false;
    }

    /**
     * Returns a video item by parsing JSON response data
     */
    public static VideoItem fromJSON(JSONObject data, final String nameMatch) {
        VideoItem videoItem = new VideoItem();
        // getString throws on a missing key, so every field after the first missing required key
        // keeps its default.
        try {
            videoItem.itemId = data.getString("id");

            // Everything up to and including the first space is dropped, e.g. "a b c" becomes "b
            // c"; a value with no space, or one starting with a space (loc 0), is kept whole.
            String u = data.getString("cmd");
            int loc = u.indexOf(" ");
            if (loc > 0) u = u.substring(loc + 1);
            videoItem.cmd = u;

            // "category_id" wins over "genre_id"; if neither is present, getString throws and
            // parsing ends here.
            if (data.has("category_id")) {
                videoItem.genreId = data.getString("category_id");
            } else {
                videoItem.genreId = data.getString("genre_id");
            }
            videoItem.name = data.getString("name");

            // Absolute http or https URIs are kept; anything else is joined as protocol + "://" +
            // nameMatch + u with no separator added, so any slash must come from nameMatch or u.
            u = data.getString("screenshot_uri");
            if (u.startsWith("http://") || u.startsWith("https://")) {
                videoItem.logoUrl = u;
            } else {
                videoItem.logoUrl = DeviceInfo.protocol + "://" + nameMatch + u;
            }

            // number repeats the same "id" value as itemId.
            videoItem.number = data.getString("id");
            // "null" must match exactly while "n/a" matches in any case, so "N/A" becomes "No
            // Information" but "NULL" is stored as is.
            if (data.has("description")) {
                if (data.getString("description").equals("null") || data.getString("description").equalsIgnoreCase("n/a"))
                    videoItem.description = "No Information";
                else
                    videoItem.description = data.getString("description");
            }
            if (data.has("director")) {
                if (data.getString("director").equals("null") || data.getString("director").equalsIgnoreCase("n/a"))
                    videoItem.director = "No Information";
                else
                    videoItem.director = data.getString("director");
            }
            if (data.has("actors")) {
                if (data.getString("actors").equals("null") || data.getString("actors").equalsIgnoreCase("n/a"))
                    videoItem.actors = "No Information";
                else
                    videoItem.actors = data.getString("actors");
            }
            if (data.has("year")) {
                if (data.getString("year").equals("null") || data.getString("year").equalsIgnoreCase("n/a"))
                    videoItem.year = "No Information";
                else
                    videoItem.year = data.getString("year");
            }
            // The IMDb rating takes priority: "tmdb_rating" is read only when "rating_imdb" is
            // absent, so a "null" IMDb value yields "" even if a TMDB rating exists.
            if (data.has("rating_imdb")) {
                if (data.getString("rating_imdb").equals("null") || data.getString("rating_imdb").equalsIgnoreCase("n/a"))
                    videoItem.rating = "";
                else
                    videoItem.rating = data.getString("rating_imdb");
            } else if (data.has("tmdb_rating")) {
                if (data.getString("tmdb_rating").equals("null") || data.getString("tmdb_rating").equalsIgnoreCase("n/a"))
                    videoItem.rating = "";
                else
                    videoItem.rating = data.getString("tmdb_rating");
            }
            if (data.has("added")) {
                if (data.getString("added").equals("null") || data.getString("added").equalsIgnoreCase("n/a"))
                    videoItem.dateAdded = "No Information";
                else
                    videoItem.dateAdded = data.getString("added");
            }
            // age, duration and tmdbId are copied without the placeholder check, so a "null" text
            // is kept verbatim.
            if (data.has("age")) {
                videoItem.age = data.getString("age");
            }
            if (data.has("time")) {
                videoItem.duration = data.getString("time");
            }
            if (data.has("tmdb_id")) {
                videoItem.tmdbId = data.getString("tmdb_id");
            }

            if (data.has("rating_mpaa")) {
                data.getString("rating_mpaa");
            }

            // A non-integer "has_files" value makes getInt throw, which skips censored, category
            // and genres.
            if (data.has("has_files")) {
                videoItem.hasFiles = data.getInt("has_files");
            }

            if (data.has("series")) {
                try {
                    ArrayList<String> seriesList = new ArrayList<String>();
                    JSONArray seriesData = data.getJSONArray("series");
                    for (int idx = seriesData.length() - 1; idx >= 0; idx--) seriesList.add(seriesData.getString(idx));
                } catch (JSONException err) {}
            }

            // A missing or non-numeric "censored", or a missing "protocol", throws here, leaving
            // censored as the constructor set it and category and genres unset.
            if (Integer.parseInt(data.getString("censored")) == 1) videoItem.censored = true;
            else videoItem.censored = false;

            String protocol = data.getString("protocol");

            String key = videoItem.genreId;
            // An unknown genre id yields null and leaves category unchanged.
            Category category = (Category) Category.idIndex.get(key);

            if (category != null) videoItem.category = category.name;

            if (data.has("genres_str")) {
                if (data.getString("genres_str").equals("null") || data.getString("genres_str").equalsIgnoreCase("n/a"))
                    videoItem.genres = "No Information";
                else
                    videoItem.genres = data.getString("genres_str");
            }
        } catch (Exception ex) {
            // Parsing errors are only printed; callers get the item back with whatever fields were
            // set before the failure.
            ex.printStackTrace();
        }

        return videoItem;
    }

    /**
     * Returns a video item by parsing JSON response data; unless the category name is "All",
     * the item is also added to its category.
     */
    public static VideoItem fromCategoryJSON(final String nameMatch, final String categoryName, JSONObject data) {
        VideoItem vidItem = new VideoItem();
        // Same key order and placeholder rules as fromJSON; only the censored, protocol and
        // category steps differ.
        try {
            vidItem.itemId = data.getString("id");

            String u = data.getString("cmd");
            int loc = u.indexOf(" ");
            if (loc > 0) u = u.substring(loc + 1);
            vidItem.cmd = u;

            if (data.has("category_id")) {
                vidItem.genreId = data.getString("category_id");
            } else {
                vidItem.genreId = data.getString("genre_id");
            }
            vidItem.name = data.getString("name");

            u = data.getString("screenshot_uri");
            if (u.startsWith("http://") || u.startsWith("https://")) {
                vidItem.logoUrl = u;
            } else {
                vidItem.logoUrl = DeviceInfo.protocol + "://" + nameMatch + u;
            }

            vidItem.number = data.getString("id");
            if (data.has("description")) {
                if (data.getString("description").equals("null") || data.getString("description").equalsIgnoreCase("n/a"))
                    vidItem.description = "No Information";
                else
                    vidItem.description = data.getString("description");
            }
            if (data.has("director")) {
                if (data.getString("director").equals("null") || data.getString("director").equalsIgnoreCase("n/a"))
                    vidItem.director = "No Information";
                else
                    vidItem.director = data.getString("director");
            }
            if (data.has("actors")) {
                if (data.getString("actors").equals("null") || data.getString("actors").equalsIgnoreCase("n/a"))
                    vidItem.actors = "No Information";
                else
                    vidItem.actors = data.getString("actors");
            }
            if (data.has("year")) {
                if (data.getString("year").equals("null") || data.getString("year").equalsIgnoreCase("n/a"))
                    vidItem.year = "No Information";
                else
                    vidItem.year = data.getString("year");
            }
            if (data.has("rating_imdb")) {
                if (data.getString("rating_imdb").equals("null") || data.getString("rating_imdb").equalsIgnoreCase("n/a"))
                    vidItem.rating = "";
                else
                    vidItem.rating = data.getString("rating_imdb");
            } else if (data.has("tmdb_rating")) {
                if (data.getString("tmdb_rating").equals("null") || data.getString("tmdb_rating").equalsIgnoreCase("n/a"))
                    vidItem.rating = "";
                else
                    vidItem.rating = data.getString("tmdb_rating");
            }
            if (data.has("added")) {
                if (data.getString("added").equals("null") || data.getString("added").equalsIgnoreCase("n/a"))
                    vidItem.dateAdded = "No Information";
                else
                    vidItem.dateAdded = data.getString("added");
            }
            if (data.has("age")) {
                vidItem.age = data.getString("age");
            }
            if (data.has("time")) {
                vidItem.duration = data.getString("time");
            }
            if (data.has("tmdb_id")) {
                vidItem.tmdbId = data.getString("tmdb_id");
            }

            if (data.has("rating_mpaa")) {
                data.getString("rating_mpaa");
            }

            if (data.has("has_files")) {
                vidItem.hasFiles = data.getInt("has_files");
            }
            if (data.has("series")) {
                try {
                    ArrayList<String> seriesList = new ArrayList<String>();
                    JSONArray seriesData = data.getJSONArray("series");
                    for (int idx = seriesData.length() - 1; idx >= 0; idx--) seriesList.add(seriesData.getString(idx));
                } catch (JSONException err) {}
            }

            // optInt gives 0 for a missing or unparsable value, so censored becomes false instead
            // of parsing ending as in fromJSON.
            if (data.optInt("censored") == 1) vidItem.censored = true;
            else vidItem.censored = false;

            String protocol = data.optString("protocol");

            // Case-insensitive, so "all" or "ALL" also take the branch that only names the
            // category.
            if (!categoryName.equalsIgnoreCase("All")) {
                String key = vidItem.genreId;
                Category cat = (Category) Category.idIndex.get(key);
                if (cat != null) {
                    vidItem.category = cat.name;

                    // The item is added to the looked-up category's children each time this runs
                    // with a matching, non-"All" category name.
                    cat.children.add(vidItem);
                }
            } else {
                // For "All", only the category name is filled in and no children list is touched.
                String key = vidItem.genreId;
                Category category = (Category) Category.idIndex.get(key);

                if (category != null) vidItem.category = category.name;
            }

            if (data.has("genres_str")) {
                if (data.getString("genres_str").equals("null") || data.getString("genres_str").equalsIgnoreCase("n/a"))
                    vidItem.genres = "No Information";
                else
                    vidItem.genres = data.getString("genres_str");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return vidItem;
    }

    /**
     * Same defaults as the no-argument constructor, plus the given name.
     */
    public VideoItem(String name) {
        super();
        genres = "";
        selected = false;
        this.name = name;
    }
}
