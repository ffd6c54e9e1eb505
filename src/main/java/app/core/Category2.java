package app.core;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * A live category of the panel (get_live_categories): its id and name, and its channels with
 * their names. categoriesById holds the categories by id, so parsed channels find theirs.
 */
public final class Category2 implements Serializable {

    public static final HashMap categoriesById = new HashMap();
    /** Table name of each category, by category name. */
    public static final HashMap tableNames = new HashMap();

    public final String id;
    public final String name;
    /** Its place number in the rearranged list. */
    public int num;
    public final Vector streams = new Vector();
    public final Vector streamNames = new Vector();

    public Category2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Parses a category and files it in categoriesById. */
    public static Category2 fromJson(JSONObject obj) {
        Category2 category = new Category2(text(obj, "category_id"), text(obj, "category_name"));
        categoriesById.put(category.id, category);
        return category;
    }

    private static String text(JSONObject obj, String field) {
        return obj.has(field) && !obj.isNull(field) ? obj.optString(field) : "";
    }
}
