/*
 * Builds categories from JSON objects and registers each one in two static lookup maps, one keyed
 * by title and one by id, so that findByTitle can return it later. A later parse with the same
 * title or id replaces the earlier entry in that map. If either key is missing, the failure is
 * logged and null is returned.
 */
package app.core;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

public final class Category extends CategoryInfo {
    /**
     * Shared by all instances and never cleared here, so entries live as long as the class.
     */
    public static final HashMap titleIndex;
    public static final HashMap idIndex;
    public boolean selected;
    public final Vector children = new Vector();

    public Category() {
    }

    static {
        titleIndex = new HashMap();
        idIndex = new HashMap();
    }

    public static Category fromJson(JSONObject jSONObject) {
        Category category = new Category();
        try {
            category.id = jSONObject.getString("id");
            category.name = jSONObject.getString("title");
            if (jSONObject.has("alias")) {
                jSONObject.getString("alias");
            }
            // Registration runs only after both id and title were read, so a failed parse leaves
            // both maps untouched.
            titleIndex.put(category.name, category);
            idIndex.put(category.id, category);
            return category;
        } catch (Exception jSONException) {
            jSONException.printStackTrace();
            return null;
        }
    }

    public static Category fromJsonCopy(JSONObject jSONObject) {
        Category category = new Category();
        try {
            category.id = jSONObject.getString("id");
            category.name = jSONObject.getString("title");
            if (jSONObject.has("alias")) {
                jSONObject.getString("alias");
            }
            titleIndex.put(category.name, category);
            idIndex.put(category.id, category);
            return category;
        } catch (Exception jSONException) {
            jSONException.printStackTrace();
            return null;
        }
    }

    public static Category findByTitle(String str) {
        return (Category)titleIndex.get(str);
    }

    /**
     * Builds the catch-all entry with id "*", name "All" and censored 0; this entry is not put in
     * either index.
     */
    public Category(int i) {
        this.id = "*";
        this.name = "All";
        this.censored = 0;
    }
}
