/*
 * Builds movie entries from stream JSON objects. Every string field that is missing or JSON null
 * becomes an empty string. fromJson returns a detached item labelled with the caller's category.
 * parseAndStore instead derives the category from the Channel3 registered under the item's
 * category id. It files the item in up to three shared maps: that channel's items,
 * ContentStore.primaryCache unless the category name looks adult, and streamsById.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public final class MovieItem2 implements Serializable {

    /**
     * Shared across all callers of parseAndStore; an item with a stream id already present
     * replaces the earlier entry.
     */
    public static final HashMap streamsById = new HashMap();

    public String name;
    public String streamId;
    public String streamIcon;
    public String categoryId;
    /**
     * Neither parser sets this, so parsed items keep false.
     */
    public boolean flagged = false;
    public String rating;
    public String categoryName;
    public String containerExtension;
    public String added;
    public String tmdb;

    public MovieItem2() {
    }

    public MovieItem2(String name) {
        this.name = name;
    }

    public static MovieItem2 fromJson(JSONObject obj, String category) {
        MovieItem2 item = new MovieItem2();
        try {
            if (obj.has("num") && !obj.isNull("num")) {
                obj.getString("num");
            }

            // Each field follows the same rule: read with getString only when present and not JSON
            // null, otherwise empty. Android's getString turns a number into its text, so a
            // stream_id of 1234 is stored as "1234".
            if (obj.has("name") && !obj.isNull("name")) {
                String nameStr = obj.getString("name");
                item.name = nameStr;
            } else {
                item.name = "";
            }

            if (obj.has("stream_id") && !obj.isNull("stream_id")) {
                String streamIdStr = obj.getString("stream_id");
                item.streamId = streamIdStr;
            } else {
                item.streamId = "";
            }

            if (obj.has("stream_icon") && !obj.isNull("stream_icon")) {
                String streamIconStr = obj.getString("stream_icon");
                item.streamIcon = streamIconStr;
            } else {
                item.streamIcon = "";
            }

            if (obj.has("category_id") && !obj.isNull("category_id")) {
                String catIdStr = obj.getString("category_id");
                item.categoryId = catIdStr;
            } else {
                item.categoryId = "";
            }

            if (obj.has("rating") && !obj.isNull("rating")) {
                String ratingStr = obj.getString("rating");
                item.rating = ratingStr;
            } else {
                item.rating = "";
            }

            // Nested so that a failure on added, container_extension or tmdb is printed and still
            // lets categoryName be set below.
            try {
                if (obj.has("added") && !obj.isNull("added")) {
                    String addedStr = obj.getString("added");
                    item.added = addedStr;
                } else {
                    item.added = "";
                }

                if (obj.has("container_extension") && !obj.isNull("container_extension")) {
                    String extStr = obj.getString("container_extension");
                    item.containerExtension = extStr;
                } else {
                    item.containerExtension = "";
                }

                if (obj.has("tmdb") && !obj.isNull("tmdb")) {
                    String tmdbStr = obj.getString("tmdb");
                    item.tmdb = tmdbStr;
                } else {
                    item.tmdb = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Taken from the caller as given, with no lookup by categoryId.
            item.categoryName = category;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Parses like fromJson, but returns nothing and publishes the item into the shared maps
     * instead. The category name comes from the matching Channel3 rather than from the caller.
     */
    public static void parseAndStore(JSONObject obj) {
        MovieItem2 item = new MovieItem2();
        try {
            if (obj.has("num") && !obj.isNull("num")) {
                obj.getString("num");
            }

            if (obj.has("name") && !obj.isNull("name")) {
                String nameStr = obj.getString("name");
                item.name = nameStr;
            } else {
                item.name = "";
            }

            if (obj.has("stream_id") && !obj.isNull("stream_id")) {
                String streamIdStr = obj.getString("stream_id");
                item.streamId = streamIdStr;
            } else {
                item.streamId = "";
            }

            if (obj.has("stream_icon") && !obj.isNull("stream_icon")) {
                String streamIconStr = obj.getString("stream_icon");
                item.streamIcon = streamIconStr;
            } else {
                item.streamIcon = "";
            }

            if (obj.has("category_id") && !obj.isNull("category_id")) {
                String catIdStr = obj.getString("category_id");
                item.categoryId = catIdStr;
            } else {
                item.categoryId = "";
            }

            if (obj.has("rating") && !obj.isNull("rating")) {
                String ratingStr = obj.getString("rating");
                item.rating = ratingStr;
            } else {
                item.rating = "";
            }

            try {
                if (obj.has("added") && !obj.isNull("added")) {
                    String addedStr = obj.getString("added");
                    item.added = addedStr;
                } else {
                    item.added = "";
                }

                if (obj.has("container_extension") && !obj.isNull("container_extension")) {
                    String extStr = obj.getString("container_extension");
                    item.containerExtension = extStr;
                } else {
                    item.containerExtension = "";
                }

                if (obj.has("tmdb") && !obj.isNull("tmdb")) {
                    String tmdbStr = obj.getString("tmdb");
                    item.tmdb = tmdbStr;
                } else {
                    item.tmdb = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String catIdentifier = item.categoryId;
            HashMap seriesSources = Channel3.channelsById;

            // With no channel for this id, categoryName stays null, and the item skips both the
            // channel map and the primary cache below. It is then stored only in streamsById.
            Channel3 source = (Channel3) seriesSources.get(catIdentifier);
            if (source != null) {
                String catName = source.categoryName;
                item.categoryName = catName;

                String addedVal = item.added;
                // Keyed by the added value, so two items in one channel with equal added strings
                // keep only the later one.
                source.items.put(addedVal, item);
            }

            try {
                String catForFilter = item.categoryName;
                // For example, a category named "Movies 18+" is left out of the primary cache,
                // while "Action" is stored there under the added value.
                if (catForFilter != null && !isAdultContent(catForFilter)) {
                    String addedKey = item.added;
                    try {
                        ContentStore.primaryCache.put(addedKey, item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String streamIdKey = item.streamId;
            // Stored whatever the category lookup and the filter decided.
            streamsById.put(streamIdKey, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lower-cases the name and looks for any of five marker substrings, so "Adult Films" and "XXX"
     * both return true. A null name throws inside the try, is printed, and yields false.
     */
    public static boolean isAdultContent(String categoryName) {

        try {
            if (categoryName.toLowerCase().contains("adults") ||
                    categoryName.toLowerCase().contains("adult") ||
                    categoryName.toLowerCase().contains("xxx") ||
                    categoryName.toLowerCase().contains("18+") ||
                    categoryName.toLowerCase().contains("porn")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

}
