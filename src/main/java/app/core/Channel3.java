package app.core;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A VOD category of the panel (get_vod_categories): its id and name, and its movies filed by
 * added date. channelsById holds the categories by id, so parsed movies find their category.
 */
public final class Channel3 implements Serializable {

    public static final HashMap channelsById = new HashMap();

    public String categoryId = "";
    public String categoryName = "";
    public final ChannelGroups items = new ChannelGroups();

    /** Parses a category and files it in channelsById. */
    public static Channel3 fromJson(JSONObject obj) {
        Channel3 category = new Channel3();
        category.categoryId = text(obj, "category_id");
        category.categoryName = text(obj, "category_name");
        channelsById.put(category.categoryId, category);
        return category;
    }

    private static String text(JSONObject obj, String field) {
        return obj.has(field) && !obj.isNull(field) ? obj.optString(field) : "";
    }
}
