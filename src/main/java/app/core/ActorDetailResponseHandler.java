/*
 * Handles the network responses and errors for the actor detail activity, choosing a branch by the
 * type code given at construction. The type 1, 3 and 5 branches and the default branch decrypt the
 * body through the activity, then fill its top-movie list, search terms, detail views or profile
 * images and call the matching activity method to show them. Type 7 instead parses a plain JSON
 * movie-info payload and launches the movie player with its fields. Every piece of state lives on
 * the activity's public fields, so this handler only reads and writes them. onError only logs.
 */
package app.core;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.PremiumM3u.PM3uActorDetailActivity;
import com.jalvorio.modernz.R;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActorDetailResponseHandler implements ViewClickListener, ResponseCallback, ErrorListener2 {
    /**
     * Selects the branch in both handleResponse and onError. The response branches use 1, 3, 5 and
     * 7, and onError has cases for 2, 4, 6 and 8. Any other value falls to the default branch in
     * each.
     */
    public final int type;
    public final PM3uActorDetailActivity activity;

    public ActorDetailResponseHandler(PM3uActorDetailActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
    }

    @Override
    public final void onResponse(String response) {
        // Every branch, default included, forwards to handleResponse, which switches on type again
        // to pick the real work.
        switch (type) {
            case 5:
                handleResponse(response);
                return;
            case 7:
                handleResponse(response);
                return;
            case 3:
                handleResponse(response);
                return;
            case 1:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
        }
    }

    /**
     * The decrypting branches first skip a body that starts with "<!doctype" or equals "null",
     * leaving the activity untouched. A parse error is only printed, so a bad entry midway ends
     * the branch with the earlier entries already added and without the follow-up refresh call.
     */
    public final void handleResponse(String response) {
        switch (type) {
            case 1:
                try {
                    // The check is case-sensitive, so an HTML page starting with "<!DOCTYPE" still
                    // reaches the JSON parser and ends in the catch.
                    if (!response.startsWith("<!doctype")) {
                        if (!response.equals("null")) {
                            JSONArray movies = new JSONArray(activity.decryptString(response));
                            // The bound i <= 20 caps the list at 21 entries: a 30-entry array adds
                            // indices 0 to 20 only.
                            for (int i = 0; i < movies.length() && i <= 20; i++) {
                                String title;
                                String releaseDate;
                                StringPair pair = new StringPair();
                                // A missing title, or one that is JSON null, leaves pair.first
                                // unset. The pair is still added to topMovies even when both
                                // fields are absent.
                                if (movies.getJSONObject(i) != null && movies.getJSONObject(i).has("title") && !movies.getJSONObject(i).isNull("title")) {
                                    title = "yes";
                                } else {
                                    title = "no";
                                }
                                if (title.equals("yes")) {
                                    pair.first = movies.getJSONObject(i).getString("title");
                                }
                                if (movies.getJSONObject(i) != null && movies.getJSONObject(i).has("release_date") && !movies.getJSONObject(i).isNull("release_date")) {
                                    releaseDate = "yes";
                                } else {
                                    releaseDate = "no";
                                }
                                if (releaseDate.equals("yes")) {
                                    pair.second = movies.getJSONObject(i).getString("release_date");
                                }
                                activity.topMovies.add(pair);
                            }
                            // Runs once after all pairs are added, and only when the whole array
                            // parsed.
                            PM3uActorDetailActivity.populateTopMovies(activity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    if (!response.startsWith("<!doctype")) {
                        if (!response.equals("null")) {
                            JSONArray actors = new JSONArray(activity.decryptString(response));
                            // Also capped at 21 entries. An entry without "title" is skipped.
                            for (int i2 = 0; i2 < actors.length() && i2 <= 20; i2++) {
                                if (actors.getJSONObject(i2).has("title")) {
                                    activity.searchTerms.add(actors.getJSONObject(i2).getString("title"));
                                }
                            }
                            // Called after the capped loop, so searchMovies sees at most 21 new
                            // terms.
                            activity.searchMovies();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                try {
                    if (!response.startsWith("<!doctype")) {
                        if (!response.equals("null")) {
                            JSONObject detailedObject = new JSONObject(activity.decryptString(response));
                            if (detailedObject.has("name")) {
                                activity.actorNameText.setText(detailedObject.getString("name"));
                                // The resource string and the name are joined directly with no
                                // separator added.
                                activity.topMoviesText.setText(activity.getResources().getString(R.string.all_movies_from) + detailedObject.getString("name"));
                            }
                            // Each text field is set only when present and not the literal string
                            // "null". Otherwise the view keeps whatever text it had.
                            if (detailedObject.has("known_for_department") && detailedObject.getString("known_for_department") != null && !detailedObject.getString("known_for_department").equals("null")) {
                                activity.knownForText.setText(detailedObject.getString("known_for_department"));
                            }
                            if (detailedObject.has("gender")) {
                                // The value is read as a string and parsed: 1 shows female and 2
                                // shows male, while any other number, such as 0, leaves the text
                                // unchanged. A non-numeric value throws NumberFormatException,
                                // which the outer catch prints, so place of birth, birthday,
                                // biography and image are then skipped.
                                int gender = Integer.parseInt(detailedObject.getString("gender"));
                                if (gender == 1) {
                                    activity.genderText.setText(activity.getResources().getString(R.string.female));
                                }
                                if (gender == 2) {
                                    activity.genderText.setText(activity.getResources().getString(R.string.male));
                                }
                            }
                            if (detailedObject.has("place_of_birth") && detailedObject.getString("place_of_birth") != null && !detailedObject.getString("place_of_birth").equals("null")) {
                                activity.bornInText.setText(detailedObject.getString("place_of_birth"));
                            }
                            if (detailedObject.has("birthday") && detailedObject.getString("birthday") != null && !detailedObject.getString("birthday").equals("null")) {
                                activity.bornOnText.setText(detailedObject.getString("birthday"));
                            }
                            if (detailedObject.has("biography") && detailedObject.getString("biography") != null && !detailedObject.getString("biography").equals("null")) {
                                activity.biographyText.setText(detailedObject.getString("biography"));
                            }
                            if (detailedObject.has("profile_path")) {
                                try {
                                    // Loads the profile image at a fixed 240x320 size, with the
                                    // avatar drawable as both placeholder and error image. Its own
                                    // catch keeps a load failure from reaching the outer handler.
                                    com.bumptech.glide.Glide.getRetriever(activity).get(activity).load("https://image.tmdb.org/t/p/w185" + detailedObject.getString("profile_path")).set(ImageOptionKeys.FLAG, Boolean.valueOf(true)).override(240, 320).diskCacheStrategy(CacheStrategy.STANDARD).placeholder(R.drawable.avatar_movies_series).error(R.drawable.avatar_movies_series).into(activity.actorImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // This branch neither decrypts nor checks for "<!doctype". It requires the
                    // "info" and "movie_data" objects and the container_extension, stream_id and
                    // name keys, and if any is missing the catch ends it before the player starts.
                    JSONObject jsonObj = new JSONObject(response);
                    JSONObject mInfo = jsonObj.getJSONObject("info");
                    String mActor = mInfo.has("cast") ? mInfo.getString("cast") : "";
                    String mDirector = mInfo.has("director") ? mInfo.getString("director") : "";
                    String mLogo = mInfo.has("movie_image") ? mInfo.getString("movie_image") : "";
                    // The plus sign is stripped, so "16+" becomes "16".
                    String mAge = mInfo.has("age") ? mInfo.getString("age").replace("+", "") : "";
                    String mRating = mInfo.has("rating") ? mInfo.getString("rating") : "";
                    // Release date, genre and plot fall back to the no_information string when
                    // absent, "null" or empty. Cast, director, image and rating fall back only to
                    // "" when absent.
                    String mYear = mInfo.has("releasedate") && mInfo.getString("releasedate") != null && !mInfo.getString("releasedate").equals("null") && !mInfo.getString("releasedate").isEmpty() ? mInfo.getString("releasedate") : activity.getResources().getString(R.string.no_information);
                    String mGenre = mInfo.has("genre") && mInfo.getString("genre") != null && !mInfo.getString("genre").equals("null") && !mInfo.getString("genre").isEmpty() ? mInfo.getString("genre") : activity.getResources().getString(R.string.no_information);
                    String description = mInfo.has("plot") && mInfo.getString("plot") != null && !mInfo.getString("plot").equals("null") && !mInfo.getString("plot").isEmpty() ? mInfo.getString("plot") : activity.getResources().getString(R.string.no_information);
                    JSONObject movieData = jsonObj.getJSONObject("movie_data");
                    String containerExtension = movieData.getString("container_extension");
                    String streamId = movieData.getString("stream_id");
                    String name = movieData.getString("name");
                    try {
                        // Caught separately so that a failure saving the favourite still lets
                        // playback start.
                        PM3uActorDetailActivity.addFavorite(activity);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // For stream_id 123 and container_extension "mkv" this gives serverUrl +
                    // "/movie/<username>/<password>/123.mkv".
                    final String url = AppConfig.serverUrl + "/movie/" + activity.username + "/" + activity.password + "/" + streamId + "." + containerExtension;
                    Intent intent = new Intent(activity, ExoM3uMoviesPlayerActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("vodOrSeries", "vod");
                    intent.putExtra("mIndex", activity.selectedIndex);
                    intent.putExtra("catIndex", 0);
                    intent.putExtra("sFocus", "natural");
                    intent.putExtra("premiumCat", activity.categoryName);
                    intent.putExtra("logo", mLogo);
                    intent.putExtra("name", name);
                    intent.putExtra("orgName", name);
                    intent.putExtra("streamId", streamId);
                    intent.putExtra("mRating", mRating);
                    intent.putExtra("mActor", mActor);
                    intent.putExtra("mDirector", mDirector);
                    intent.putExtra("description", description);
                    intent.putExtra("mYear", mYear);
                    intent.putExtra("age", mAge);
                    intent.putExtra("mGenre", mGenre);
                    intent.putExtra("NormalOrAbnormal", "abnormal");
                    activity.startActivityForResult(intent, 78);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                try {
                    if (!response.startsWith("<!doctype")) {
                        if (!response.equals("null")) {
                            // A missing "profiles" key makes getJSONArray throw, so initMediaGrid
                            // is not reached. An empty array still calls initMediaGrid with no new
                            // items.
                            JSONArray profileArray = new JSONObject(activity.decryptString(response)).getJSONArray("profiles");
                            if (profileArray != null) {
                                for (int i4 = 0; i4 < profileArray.length(); i4++) {
                                    if (profileArray.getJSONObject(i4).has("file_path")) {
                                        // Each entry without file_path is skipped. The rest have
                                        // their path appended to a fixed base to form a
                                        // MediaImage.
                                        activity.mediaItems.add(new MediaImage("https://profile-images.example/mdb/" + profileArray.getJSONObject(i4).getString("file_path")));
                                    }
                                }
                            }
                            activity.initMediaGrid();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onError(LoadException2 error) {
        // Errors only produce log output and change no views. Type 8 logs through Log.d with the
        // activity tag, and every other type prints the stack trace.
        switch (type) {
            case 4:
                error.printStackTrace();
                return;
            case 6:
                error.printStackTrace();
                return;
            case 8:
                Log.d("PM3uActorDetail", "Volley error : " + error.toString());
                return;
            case 2:
                error.printStackTrace();
                return;
            default:
                error.printStackTrace();
        }
    }
}
