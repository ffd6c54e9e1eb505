/*
 * Holds a movie category parsed from portal JSON. Two static indexes, byTitle and byId, are shared
 * by every instance and filled as categories are parsed. parseFromJson and parseFromJsonCopy
 * behave the same way.
 */
package app.core;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

public final class MovieListState extends CategoryInfo {
    public final Vector items = new Vector();
    /**
     * Both maps are static, so entries from every parse build up in them. A later category with
     * the same title or id replaces the earlier entry.
     */
    public static final HashMap byTitle = new HashMap();
    public static final HashMap byId = new HashMap();
    public boolean selected;
    /** Items the portal returns per page; the players divide a position by it to find the page to fetch next. */
    public int pageSize = 14;

    public MovieListState() {
    }

    /**
     * The int argument is ignored. This builds the catch-all "All" entry with id "*", uncensored,
     * and does not add it to either map.
     */
    public MovieListState(final int i) {
        this.id = "*";
        this.name = "All";
        this.censored = 0;
    }

    public static MovieListState parseFromJson(final JSONObject jSONObject) {
        final MovieListState movieListState = new MovieListState();
        try {
            movieListState.id = jSONObject.getString("id");
            movieListState.name = jSONObject.getString("title");
            if (jSONObject.has("alias")) {
                jSONObject.getString("alias");
            }
            // censored defaults to 0 when the key is missing.
            if (jSONObject.has("censored")) {
                movieListState.censored = jSONObject.getInt("censored");
            } else {
                movieListState.censored = 0;
            }
            MovieListState.byTitle.put(movieListState.name, movieListState);
            MovieListState.byId.put(movieListState.id, movieListState);
            return movieListState;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static MovieListState parseFromJsonCopy(final JSONObject jSONObject) {
        final MovieListState movieListState = new MovieListState();
        try {
            movieListState.id = jSONObject.getString("id");
            movieListState.name = jSONObject.getString("title");
            if (jSONObject.has("alias")) {
                jSONObject.getString("alias");
            }
            if (jSONObject.has("censored")) {
                movieListState.censored = jSONObject.getInt("censored");
            } else {
                movieListState.censored = 0;
            }
            MovieListState.byTitle.put(movieListState.name, movieListState);
            MovieListState.byId.put(movieListState.id, movieListState);
            return movieListState;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
