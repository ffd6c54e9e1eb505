/*
 * Item that extends Channel and is built from one JSON object. fromJson and fromJsonFiltered fill
 * the same fields in the same way: they strip cmd up to its first space, resolve a relative
 * screenshot path against a host, map "null" or "n/a" text to placeholders, reverse the series
 * array, and look up the category in MovieListState.byId. They differ in how strictly they read
 * censored and protocol, and in what the filtered variant does outside the "All" view.
 * isStreamable then decides playability from protocol and cmd.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VodItem extends Channel {
    /**
     * Text fields start empty rather than null, so a key missing from the JSON leaves "" in place.
     */
    public String added = "";
    public String actors = "";
    public String director = "";
    public String year = "";
    public String duration = "";
    public String rating = "";
    public String age = "";
    /**
     * Kept as text; an is_series of "null" or "n/a" becomes "0", and other values are copied as
     * they are.
     */
    public String isSeries = "";
    /**
     * Stays 0 unless has_files is present; a non-integer value throws, and the outer catch stops
     * every later field from being filled.
     */
    public int hasFiles;
    public String genres = "";
    public String extraInfo = "";
    public String tmdbId = "";
    /**
     * Replaced by the parsed series array in reverse order, and stays an empty list when the key
     * is absent or unreadable.
     */
    public ArrayList seriesList = new ArrayList();
    public boolean hidden = false;
    /** Set on items read back from the favourites or history tables. */
    public boolean stored;
    /**
     * Null until a parser sets it; isStreamable accepts null here.
     */
    public String protocol;

    public VodItem() {
    }

    /**
     * str is the host part placed after the scheme for relative screenshot paths. An exception
     * from a required key (id, cmd, name, screenshot_uri, or genre_id when category_id is absent)
     * is printed, and the partly filled item is still returned; null comes only from the
     * adult-category check.
     */
    public static VodItem fromJson(JSONObject jSONObject, String str) {
        VodItem vodItem = new VodItem();
        try {
            // id must be numeric text: "42" gives channelId 42, while "abc" throws, so the item
            // keeps all its defaults.
            vodItem.channelId = Integer.parseInt(jSONObject.getString("id"));
            String string = jSONObject.getString("cmd");
            int indexOf = string.indexOf(" ");
            vodItem.cmd = indexOf > 0 ? string.substring(indexOf + 1) : string;
            // category_id wins when it is present; genre_id is read only as a fallback, and if it
            // is also absent the call throws.
            vodItem.genreId = jSONObject.has("category_id") ? jSONObject.getString("category_id") : jSONObject.getString("genre_id");
            vodItem.name = jSONObject.getString("name");
            String string2 = jSONObject.getString("screenshot_uri");
            // Absolute http or https links are kept. Otherwise "/img/1.jpg" with str "host:80"
            // becomes the DeviceInfo.protocol scheme followed by "://host:80/img/1.jpg"; no slash
            // is inserted, so the path supplies its own.
            vodItem.logoUrl = string2.startsWith("http://") || string2.startsWith("https://") ? string2 : DeviceInfo.protocol + "://" + str + string2;
            vodItem.number = jSONObject.getString("id");
            if (jSONObject.has("description")) {
                // "null" is matched case-sensitively and "n/a" case-insensitively, and both become
                // "No Information"; director, actors, year, added and genres_str follow the same
                // rule.
                vodItem.description = (jSONObject.getString("description").equals("null") || jSONObject.getString("description").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("description");
            }
            if (jSONObject.has("director")) {
                vodItem.director = (jSONObject.getString("director").equals("null") || jSONObject.getString("director").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("director");
            }
            if (jSONObject.has("actors")) {
                vodItem.actors = (jSONObject.getString("actors").equals("null") || jSONObject.getString("actors").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("actors");
            }
            if (jSONObject.has("year")) {
                vodItem.year = (jSONObject.getString("year").equals("null") || jSONObject.getString("year").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("year");
            }
            // rating_imdb takes precedence whenever the key exists, even when its value is "null"
            // and yields ""; tmdb_rating is read only when rating_imdb is absent.
            if (jSONObject.has("rating_imdb")) {
                vodItem.rating = (jSONObject.getString("rating_imdb").equals("null") || jSONObject.getString("rating_imdb").equalsIgnoreCase("n/a")) ? "" : jSONObject.getString("rating_imdb");
            } else if (jSONObject.has("tmdb_rating")) {
                vodItem.rating = (jSONObject.getString("tmdb_rating").equals("null") || jSONObject.getString("tmdb_rating").equalsIgnoreCase("n/a")) ? "" : jSONObject.getString("tmdb_rating");
            }
            if (jSONObject.has("added")) {
                vodItem.added = (jSONObject.getString("added").equals("null") || jSONObject.getString("added").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("added");
            }
            // age, time and tmdb_id are copied raw, without the placeholder mapping.
            if (jSONObject.has("age")) {
                vodItem.age = jSONObject.getString("age");
            }
            if (jSONObject.has("time")) {
                vodItem.duration = jSONObject.getString("time");
            }
            if (jSONObject.has("tmdb_id")) {
                vodItem.tmdbId = jSONObject.getString("tmdb_id");
            }
            if (jSONObject.has("rating_mpaa")) {
                jSONObject.getString("rating_mpaa");
            }
            if (jSONObject.has("has_files")) {
                vodItem.hasFiles = jSONObject.getInt("has_files");
            }
            if (jSONObject.has("series")) {
                // If series is not an array, the JSONException is swallowed here, so seriesList
                // stays empty and parsing continues with the next fields.
                try {
                    ArrayList arrayList = new ArrayList();
                    JSONArray jSONArray = jSONObject.getJSONArray("series");
                    // Walks from the last index down, so ["e1","e2","e3"] is stored as [e3, e2,
                    // e1].
                    for (int length = jSONArray.length() - 1; length >= 0; length--) {
                        arrayList.add(jSONArray.getString(length));
                    }
                    vodItem.seriesList = arrayList;
                } catch (JSONException unused) {
                }
            }
            // A missing or non-numeric censored counts as not censored. Only exactly 1 counts as
            // censored.
            if (jSONObject.optInt("censored") == 1) {
                vodItem.censored = true;
            } else {
                vodItem.censored = false;
            }
            // protocol is trimmed before isStreamable compares it; a missing one is empty.
            vodItem.protocol = jSONObject.optString("protocol").trim();
            // The lookup depends on MovieListState.byId being filled beforehand. An unknown id leaves
            // category unset and keeps the item.
            MovieListState vodCategory = (MovieListState) MovieListState.byId.get(vodItem.genreId);
            if (vodCategory != null) {
                String str2 = vodCategory.name;
                vodItem.category = str2;
                // Items from adult categories are skipped
                if (str2 != null && (str2.toLowerCase().contains("adults") || vodCategory.name.toLowerCase().contains("adult") || vodCategory.name.toLowerCase().contains("porn") || vodCategory.name.toLowerCase().contains("xxx"))) {
                    return null;
                }
            }
            // These lines run after the category check, so an item rejected above never reaches
            // them.
            if (jSONObject.has("genres_str")) {
                vodItem.genres = (jSONObject.getString("genres_str").equals("null") || jSONObject.getString("genres_str").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("genres_str");
            }
            if (jSONObject.has("is_series")) {
                vodItem.isSeries = (jSONObject.getString("is_series").equals("null") || jSONObject.getString("is_series").equalsIgnoreCase("n/a")) ? "0" : jSONObject.getString("is_series");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even after a caught exception, holding whatever was set before the failure.
        return vodItem;
    }

    /**
     * Parses the same way as fromJson, with the host in str and a view name in str2. Unlike
     * fromJson, censored and protocol are required: a missing key or a non-numeric censored
     * throws, and the item comes back with protocol, category, genres and isSeries unset.
     */
    public static VodItem fromJsonFiltered(String str, String str2, JSONObject jSONObject) {
        VodItem vodItem = new VodItem();
        try {
            vodItem.channelId = Integer.parseInt(jSONObject.getString("id"));
            String string = jSONObject.getString("cmd");
            int indexOf = string.indexOf(" ");
            vodItem.cmd = indexOf > 0 ? string.substring(indexOf + 1) : string;
            vodItem.genreId = jSONObject.has("category_id") ? jSONObject.getString("category_id") : jSONObject.getString("genre_id");
            vodItem.name = jSONObject.getString("name");
            String string2 = jSONObject.getString("screenshot_uri");
            vodItem.logoUrl = string2.startsWith("http://") || string2.startsWith("https://") ? string2 : DeviceInfo.protocol + "://" + str + string2;
            vodItem.number = jSONObject.getString("id");
            if (jSONObject.has("description")) {
                vodItem.description = (jSONObject.getString("description").equals("null") || jSONObject.getString("description").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("description");
            }
            if (jSONObject.has("director")) {
                vodItem.director = (jSONObject.getString("director").equals("null") || jSONObject.getString("director").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("director");
            }
            if (jSONObject.has("actors")) {
                vodItem.actors = (jSONObject.getString("actors").equals("null") || jSONObject.getString("actors").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("actors");
            }
            if (jSONObject.has("year")) {
                vodItem.year = (jSONObject.getString("year").equals("null") || jSONObject.getString("year").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("year");
            }
            if (jSONObject.has("rating_imdb")) {
                vodItem.rating = (jSONObject.getString("rating_imdb").equals("null") || jSONObject.getString("rating_imdb").equalsIgnoreCase("n/a")) ? "" : jSONObject.getString("rating_imdb");
            } else if (jSONObject.has("tmdb_rating")) {
                vodItem.rating = (jSONObject.getString("tmdb_rating").equals("null") || jSONObject.getString("tmdb_rating").equalsIgnoreCase("n/a")) ? "" : jSONObject.getString("tmdb_rating");
            }
            if (jSONObject.has("added")) {
                vodItem.added = (jSONObject.getString("added").equals("null") || jSONObject.getString("added").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("added");
            }
            if (jSONObject.has("age")) {
                vodItem.age = jSONObject.getString("age");
            }
            if (jSONObject.has("time")) {
                vodItem.duration = jSONObject.getString("time");
            }
            if (jSONObject.has("tmdb_id")) {
                vodItem.tmdbId = jSONObject.getString("tmdb_id");
            }
            if (jSONObject.has("rating_mpaa")) {
                jSONObject.getString("rating_mpaa");
            }
            if (jSONObject.has("has_files")) {
                vodItem.hasFiles = jSONObject.getInt("has_files");
            }
            if (jSONObject.has("series")) {
                try {
                    ArrayList arrayList = new ArrayList();
                    JSONArray jSONArray = jSONObject.getJSONArray("series");
                    for (int length = jSONArray.length() - 1; length >= 0; length--) {
                        arrayList.add(jSONArray.getString(length));
                    }
                    vodItem.seriesList = arrayList;
                } catch (JSONException unused) {
                }
            }
            // For example, "1" sets censored and "0" clears it, while "" or a missing key throws
            // into the outer catch.
            if (Integer.parseInt(jSONObject.getString("censored")) == 1) {
                vodItem.censored = true;
            } else {
                vodItem.censored = false;
            }
            // A missing protocol key throws here, leaving protocol null for isStreamable.
            vodItem.protocol = jSONObject.getString("protocol").trim();
            // "All" is matched case-insensitively, and only this branch rejects adult-named
            // categories.
            if (str2.equalsIgnoreCase("All")) {
                MovieListState vodCategory = (MovieListState) MovieListState.byId.get(vodItem.genreId);
                if (vodCategory != null) {
                    String str3 = vodCategory.name;
                    vodItem.category = str3;
                    // Items from adult categories are skipped
                    if (str3 != null && (str3.toLowerCase().contains("adults") || vodCategory.name.toLowerCase().contains("adult") || vodCategory.name.toLowerCase().contains("porn") || vodCategory.name.toLowerCase().contains("xxx"))) {
                        return null;
                    }
                }
            } else {
                // For any other view the item is appended to its category's items list as a side
                // effect, so two calls for the same JSON add two entries, and no name check runs.
                MovieListState vodCategory2 = (MovieListState) MovieListState.byId.get(vodItem.genreId);
                if (vodCategory2 != null) {
                    vodItem.category = vodCategory2.name;
                    vodCategory2.items.add(vodItem);
                }
            }
            if (jSONObject.has("genres_str")) {
                vodItem.genres = (jSONObject.getString("genres_str").equals("null") || jSONObject.getString("genres_str").equalsIgnoreCase("n/a")) ? "No Information" : jSONObject.getString("genres_str");
            }
            if (jSONObject.has("is_series")) {
                vodItem.isSeries = (jSONObject.getString("is_series").equals("null") || jSONObject.getString("is_series").equalsIgnoreCase("n/a")) ? "0" : jSONObject.getString("is_series");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vodItem;
    }

    public final boolean isStreamable() {
        String str = this.protocol;
        if (str != null && str.equalsIgnoreCase("custom")) {
            return true;
        }
        return (this.cmd.startsWith("http://") || this.cmd.startsWith("https://") || this.cmd.startsWith("rtmp://") || this.cmd.startsWith("rtsp://")) ? false : true;
    }

    /**
     * Sets only name; every other field keeps its declared default, and protocol stays null.
     */
    public VodItem(String str) {
        this.name = str;
    }
}
