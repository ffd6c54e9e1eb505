/*
 * Receives network responses for an actor detail screen and routes each one by the kind fixed at
 * construction. Kind 5 fills in the actor's name, department, gender, birth data, biography and
 * photo. Kinds 3 and 1 read up to 21 movie entries into the activity's lists. Any other kind
 * collects profile images and builds the media grid. Every response goes from onResponse to
 * parseResponse, which drops bodies starting with "<!doctype" or equal to "null" and runs the rest
 * through the activity's decodeXor before parsing JSON. Failures are only printed.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.ActorDetailActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActorDetailResponseHandler2
        implements ViewClickListener,
        ResponseCallback,
        ErrorListener2 {
    public final ActorDetailActivity activity;
    /**
     * Picks the branch in parseResponse: 5, 3 and 1 have their own branches, and any other value
     * takes the default profile-image branch. It is set once in the constructor.
     */
    public final int kind;

    public ActorDetailResponseHandler2(ActorDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String string) {
        // Every kind ends in the same parseResponse call, so all kind-specific work happens there
        // and not in this switch.
        switch (kind) {
            default: {
                this.parseResponse(string);
                break;
            }
            case 5: {
                this.parseResponse(string);
                break;
            }
            case 3: {
                this.parseResponse(string);
                break;
            }
            case 1: {
                this.parseResponse(string);
            }
        }
    }

    /**
     * Clicks are ignored for every kind.
     */
    @Override
    public final void onViewClick(View view) {}

    public final void parseResponse(String response) {
        switch (kind) {
            default: {
                try {
                    // startsWith is case-sensitive, so only a lower-case "<!doctype" prefix is
                    // caught. Such a body, or the literal text "null", returns before the grid is
                    // touched.
                    if (response.startsWith("<!doctype")) return;
                    if (response.equals("null")) return;
                    String decoded = activity.decodeXor(response);
                    // The decoded text must be a JSON object with a "profiles" array. If the key
                    // is missing, getJSONArray throws, the catch below prints the error and
                    // setupMediaGrid is not called.
                    JSONArray profiles = new JSONObject(decoded).getJSONArray("profiles");
                    if (profiles != null) {
                        int n = 0;
                        while (true) {
                            if (n >= profiles.length()) break;
                            // Profiles without file_path are skipped, so 5 profiles with 3 paths
                            // add 3 images. Images are appended to topMovies without clearing it
                            // first, so a repeated response adds to what is already there.
                            if (profiles.getJSONObject(n).has("file_path")) {
                                Vector images = activity.topMovies;
                                String configValue = AppConfig.emptyA;
                                String url = "https://images.mirror.example/media/" + profiles.getJSONObject(n).getString("file_path");
                                images.add(new MediaImage(url));
                            }
                            ++n;
                        }
                    }
                    // Runs even when no image was added, so the grid is built from whatever
                    // topMovies already holds.
                    activity.setupMediaGrid();
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 5: {
                try {
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        String decoded = this.activity.decodeXor(response);
                        JSONObject actor = new JSONObject(decoded);
                        ActorDetailActivity detailActivity = this.activity;
                        // The name feeds two views: the name label, and the movies heading, which
                        // puts the all_movies_from string in front of the name.
                        if (actor.has("name")) {
                            detailActivity.actorNameText.setText(actor.getString("name"));
                            detailActivity.topMoviesText.setText(detailActivity.getResources().getString(R.string.all_movies_from) + actor.getString("name"));
                        }
                        // Text fields are set only when the key exists and its value is not the
                        // string "null"; otherwise the view keeps its previous text.
                        if (actor.has("known_for_department") && actor.getString("known_for_department") != null && !actor.getString("known_for_department").equals("null")) {
                            detailActivity.knownForText.setText(actor.getString("known_for_department"));
                        }
                        if (actor.has("gender")) {
                            // Gender is read as text and parsed. 1 shows female, 2 shows male, and
                            // any other number leaves the view unchanged. A non-numeric value
                            // throws, and the outer catch then skips every field after this one.
                            int n = Integer.parseInt(actor.getString("gender"));
                            if (n == 1) {
                                detailActivity.genderText.setText(detailActivity.getResources().getString(R.string.female));
                            }
                            if (n == 2) {
                                detailActivity.genderText.setText(detailActivity.getResources().getString(R.string.male));
                            }
                        }
                        if (actor.has("place_of_birth") && actor.getString("place_of_birth") != null && !actor.getString("place_of_birth").equals("null")) {
                            detailActivity.bornInText.setText(actor.getString("place_of_birth"));
                        }
                        if (actor.has("birthday") && actor.getString("birthday") != null && !actor.getString("birthday").equals("null")) {
                            detailActivity.bornOnText.setText(actor.getString("birthday"));
                        }
                        if (actor.has("biography") && actor.getString("biography") != null && !actor.getString("biography").equals("null")) {
                            detailActivity.biographyText.setText(actor.getString("biography"));
                        }
                        if (actor.has("profile_path")) {
                            // The photo load has its own try, so a failure here is only printed
                            // and the text fields set above stay. The request is resized to 240 by
                            // 320 and shows the avatar drawable both while loading and on error.
                            try {
                                ((ImageRequest3) ((ImageRequest3) ((ImageRequest3) ((ImageRequest3) ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(detailActivity).get(detailActivity)
                                        .load("https://image.tmdb.org/t/p/w185" + actor.getString("profile_path"))
                                        .set(ImageOptionKeys.FLAG, Boolean.TRUE)).override(240, 320)).diskCacheStrategy(CacheStrategy.STANDARD))
                                        .placeholder(R.drawable.avatar_movies_series)).error(R.drawable.avatar_movies_series)).into(detailActivity.actorImage);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                try {
                    if (response.startsWith("<!doctype")) return;
                    if (response.equals("null")) return;
                    String decoded = this.activity.decodeXor(response);
                    JSONArray jSONArray = new JSONArray(decoded);
                    // Entries are appended to the existing unusedList without clearing it.
                    Vector movies = this.activity.unusedList;
                    int n = 0;
                    while (true) {
                        if (n >= jSONArray.length()) break;
                        // Together with the length check, this reads indices 0 to 20, so at most
                        // 21 entries are kept: an array of 50 yields 21 StringPairs.
                        if (n > 20) break;
                        StringPair dateVector = new StringPair();
                        // A missing or null title or release_date leaves that StringPair field
                        // unset; the item is still added.
                        if (ActorDetailActivity.hasNonNullKey(this.activity, jSONArray.getJSONObject(n), "title")) {
                            dateVector.first = jSONArray.getJSONObject(n).getString("title");
                        }
                        if (ActorDetailActivity.hasNonNullKey(this.activity, jSONArray.getJSONObject(n), "release_date")) {
                            dateVector.second = jSONArray.getJSONObject(n).getString("release_date");
                        }
                        movies.add(dateVector);
                        ++n;
                    }
                    // Assigns the same Vector, not a copy, so later changes to unusedList show
                    // through credits.
                    this.activity.apiConfig.credits = movies;
                    // A running playerTask is cancelled before a new ListLoadTask replaces it, so
                    // only the newest load stays referenced. A failure here is printed and does
                    // not undo the credits assignment above.
                    try {
                        ActorDetailActivity detailActivity = this.activity;
                        if (detailActivity.playerTask != null) {
                            detailActivity.playerTask.cancel();
                        }
                        (detailActivity.playerTask = new ListLoadTask(detailActivity, detailActivity, detailActivity.unusedTag, 0, 0, 0)).execute(new String[0]);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Kind 1 has no body here and falls out of the switch into the code below. Every other
            // case returns inside its own block, so only kind 1 gets there.
            case 1: 
        }
        // Parses the same way as kind 3 but appends to actorMovies and then calls
        // populateTopMovies; no load task is started.
        try {
            if (response.startsWith("<!doctype")) return;
            if (response.equals("null")) return;
            String decoded = this.activity.decodeXor(response);
            JSONArray jSONArray = new JSONArray(decoded);
            int n = 0;
            while (true) {
                if (n >= jSONArray.length()) break;
                // Caps the list at 21 entries, indices 0 to 20, as in kind 3.
                if (n > 20) break;
                StringPair dateVector = new StringPair();
                if (ActorDetailActivity.hasNonNullKey(this.activity, jSONArray.getJSONObject(n), "title")) {
                    dateVector.first = jSONArray.getJSONObject(n).getString("title");
                }
                if (ActorDetailActivity.hasNonNullKey(this.activity, jSONArray.getJSONObject(n), "release_date")) {
                    dateVector.second = jSONArray.getJSONObject(n).getString("release_date");
                }
                this.activity.actorMovies.add(dateVector);
                ++n;
            }
            ActorDetailActivity.populateTopMovies(this.activity);
            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final void onFailure(ApiError volleyError) {
        // Every kind only prints the error, so nothing on screen reflects the failure.
        switch (kind) {
            default: {
                volleyError.printStackTrace();
                return;
            }
            case 6: {
                volleyError.printStackTrace();
                return;
            }
            case 4: {
                volleyError.printStackTrace();
                return;
            }
            case 2: {
                volleyError.printStackTrace();
            }
        }
    }
}
