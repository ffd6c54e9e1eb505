/*
 * Fills the actor screen from decoded portal answers, with the kind given at construction choosing
 * which answer is expected and which activity fields it fills. The activity supplies both the
 * decryption key and the target views and lists. List kinds first add every item and only then
 * call the activity's setup method, so each list view is built from the complete data.
 */
package app.core;

import com.jalvorio.modernz.Premium.PStalkerTvSeriesActorDetailActivity;
import com.jalvorio.modernz.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers of the Stalker series actor screen's requests, decoded with the screen's key before
 * JSON parsing: kind 3 the actor's details (name, known for, gender, birth place and day,
 * biography), kind 8 the profile images (media grid), kind 1 the actor's movies (top-movies list,
 * at most 21). Answers starting with "<!doctype" or equal to "null" are ignored. The even kinds
 * (4, 9, 2) are the error listeners and only log.
 */
public final class SeriesActorResponseHandler implements ResponseCallback, ErrorListener2 {
    public final PStalkerTvSeriesActorDetailActivity activity;
    public final int kind;

    public SeriesActorResponseHandler(PStalkerTvSeriesActorDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        // These checks run on the raw text before decryption, so an HTML error page or a literal
        // null body never reaches the decoder or the views.
        if (response == null || response.startsWith("<!doctype") || response.equals("null")) {
            return;
        }
        PStalkerTvSeriesActorDetailActivity activity = this.activity;
        try {
            // Decoding happens once for every kind. Kinds other than 3, 8 and 1 decode and then
            // fall through to default, doing nothing.
            String decoded = activity.decryptWithKey(response);
            switch (this.kind) {
                case 3: {
                    JSONObject actor = new JSONObject(decoded);
                    // The name fills two views: the actor name itself and the top-movies heading,
                    // which is the all_movies_from string followed by the name.
                    if (actor.has("name")) {
                        activity.actorNameText.setText(actor.getString("name"));
                        activity.topMoviesText.setText(activity.getResources().getString(R.string.all_movies_from) + actor.getString("name"));
                    }
                    if (hasText(actor, "known_for_department")) {
                        activity.knownForText.setText(actor.getString("known_for_department"));
                    }
                    if (actor.has("gender")) {
                        // Gender is sent as text and parsed to an int: 1 shows female and 2 shows
                        // male, while any other number, such as 0, leaves the text as it was. A
                        // non-numeric value throws, and the catch below then skips birth place,
                        // birthday and biography.
                        int gender = Integer.parseInt(actor.getString("gender"));
                        if (gender == 1) {
                            activity.genderText.setText(activity.getResources().getString(R.string.female));
                        } else if (gender == 2) {
                            activity.genderText.setText(activity.getResources().getString(R.string.male));
                        }
                    }
                    if (hasText(actor, "place_of_birth")) {
                        activity.bornInText.setText(actor.getString("place_of_birth"));
                    }
                    if (hasText(actor, "birthday")) {
                        activity.bornOnText.setText(actor.getString("birthday"));
                    }
                    if (hasText(actor, "biography")) {
                        activity.biographyText.setText(actor.getString("biography"));
                    }
                    return;
                }
                case 8: {
                    // Profiles without file_path are skipped. Each remaining path is appended to a
                    // fixed image base address.
                    JSONArray profiles = new JSONObject(decoded).getJSONArray("profiles");
                    for (int i = 0; i < profiles.length(); i++) {
                        if (profiles.getJSONObject(i).has("file_path")) {
                            activity.mediaItems.add(new MediaImage("https://images.mirror.example/media/" + profiles.getJSONObject(i).getString("file_path")));
                        }
                    }
                    activity.setupMediaGrid();
                    return;
                }
                case 1: {
                    JSONArray movies = new JSONArray(decoded);
                    // The bound i <= 20 keeps indices 0 to 20. For an answer of 30 movies, 21 are
                    // added.
                    for (int i = 0; i < movies.length() && i <= 20; i++) {
                        JSONObject movie = movies.getJSONObject(i);
                        StringPair entry = new StringPair();
                        // A missing or JSON-null title or release date leaves that StringPair
                        // field at its default. Entries are appended to whatever topMovies already
                        // holds.
                        if (movie.has("title") && !movie.isNull("title")) {
                            entry.first = movie.getString("title");
                        }
                        if (movie.has("release_date") && !movie.isNull("release_date")) {
                            entry.second = movie.getString("release_date");
                        }
                        activity.topMovies.add(entry);
                    }
                    PStalkerTvSeriesActorDetailActivity.setupTopMoviesList(activity);
                    return;
                }
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * org.json reads a JSON null back as the text "null", so this check treats such a value like a
     * missing key.
     */
    private static boolean hasText(JSONObject object, String key) throws org.json.JSONException {
        return object.has(key) && object.getString(key) != null && !object.getString(key).equals("null");
    }

    /**
     * A failed request only prints its stack trace and leaves the screen's views unchanged.
     */
    @Override
    public final void onFailure(ApiError error) {
        error.printStackTrace();
    }
}
