package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

/**
 * A genre of the Stalker portal (a live TV genre here, or the base of the VOD and series
 * categories): its id ("*" for All), its name, whether it is censored (shown after the PIN),
 * the channels loaded so far, and how many the portal says it holds (0 until the first page).
 * Every parse registers the genre in cache under its id, a later one with the same id replacing
 * the earlier.
 */
public class CategoryInfo implements Serializable {
    public static final HashMap cache = new HashMap();
    public String id;
    public String name;
    public int censored;
    public final Vector items = new Vector();
    /** The number of items the portal reports; 0 while unknown. */
    public int total;
    /** Items per page of the portal's lists (its max_page_items), to find the page of a position. */
    public int pageSize = 14;
    /** True while a search or genre filter narrows the items. */
    public boolean filtered;

    public CategoryInfo() {
    }

    public CategoryInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** A genre from the portal's get_genres entry, or null when id or title is missing. */
    public static CategoryInfo fromJson(JSONObject json) {
        CategoryInfo info = new CategoryInfo();
        try {
            info.id = json.getString("id");
            info.name = json.getString("title");
            info.censored = json.optInt("censored", 0);
            cache.put(info.id, info);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
