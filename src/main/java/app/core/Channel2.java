package app.core;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A series category of the panel (get_series_categories): its id and name, and its series filed
 * by group. categoryMap holds the categories by id; it is empty until the categories are loaded.
 */
public final class Channel2 implements Serializable {

    public static final HashMap categoryMap = new HashMap();

    public String id = "";
    public String name = "";
    /** The panel's status of the category; "1" keeps its series out of the mobile grid. */
    public String status = "";
    public final ChannelGroups groups = new ChannelGroups();

    /** Parses a category and files it in categoryMap. */
    public static Channel2 fromJson(JSONObject obj) {
        Channel2 category = new Channel2();
        category.id = obj.has("category_id") && !obj.isNull("category_id") ? obj.optString("category_id") : "";
        category.name = obj.has("category_name") && !obj.isNull("category_name") ? obj.optString("category_name") : "";
        category.status = obj.optString("status", "");
        categoryMap.put(category.id, category);
        return category;
    }
}
