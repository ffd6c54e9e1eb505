/*
 * One object serves as both the success and the error callback of a request, and mode chooses
 * which request. onResponse acts only for modes 1 and 3, and onFailure, after logging, acts only
 * for mode 2. Mode 1 writes the details into the activity's movie fields and loads the logo two
 * seconds later through a Handler on the current thread.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.R;

import org.json.JSONObject;

/**
 * Answers of the M3U Exo movies player's lookups. Mode 0 is the error of its get_vod_info call.
 * Mode 1 reads the title details (the answer is XOR coded with the activity's key) and mode 2 is
 * its error, which falls back to the movie's own fields. Mode 3 reads the language of the device
 * lookup and mode 4 is its error.
 */
public final class M3uMovieInfoListener implements ResponseCallback, ErrorListener2 {
    public final ExoM3uMoviesPlayerActivity activity;
    public final int mode;

    public M3uMovieInfoListener(ExoM3uMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String response) {
        if (mode == 1) {
            readDetails(response);
        } else if (mode == 3) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("iso_code")) {
                    activity.language = object.getString("iso_code");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        error.printStackTrace();
        if (mode == 2) {
            activity.fillMissingInfo();
        }
    }

    /** Each missing or placeholder value falls back to the no_information text. */
    public final void readDetails(String response) {
        ExoM3uMoviesPlayerActivity activity = this.activity;
        try {
            // An HTML page or the literal "null" means there are no details. The method returns
            // with the fields untouched and without calling the fallback.
            if (response.startsWith("<!doctype") || response.equals("null")) {
                return;
            }
            String decoded = null;
            String key = activity.decryptKey;
            if (key != null) {
                char[] keyChars = key.toCharArray();
                char[] data = response.toCharArray();
                char[] out = new char[data.length];
                // Each character is XORed with the key repeated over the answer. With a
                // 3-character key, character 4 uses key character 1 (4 % 3).
                for (int i = 0; i < data.length; i++) {
                    out[i] = (char) (data[i] ^ keyChars[i % keyChars.length]);
                }
                decoded = new String(out);
            }
            JSONObject object = new JSONObject(decoded);
            // A "No record found" message gets the same fallback as a failed request.
            if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                activity.fillMissingInfo();
                return;
            }
            String noInformation = activity.getResources().getString(R.string.no_information);
            activity.movieOverview = object.has("logo") ? object.getString("logo") : "";
            if (isMissing(activity.movieOverview)) {
                activity.movieOverview = "";
            } else {
                // Loads the image at 375 x 150 into playerLogo and makes the view visible after
                // the load is started; errors in this delayed step are only logged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Glide.with(activity).load(activity.movieOverview).override(375, 150).into(activity.playerLogo);
                            activity.playerLogo.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
            activity.movieYear = object.has("release_date") && !isMissing(object.getString("release_date")) ? object.getString("release_date") : noInformation;
            activity.movieGenre = object.has("runtime") && !isMissing(object.getString("runtime")) ? object.getString("runtime") : noInformation;
            // tagline is copied as it is, even when empty or "null". Without it, movieCast keeps
            // its earlier value.
            if (object.has("tagline")) {
                activity.movieCast = object.getString("tagline");
            }
            if (object.has("overview") && !isMissing(object.getString("overview"))) {
                activity.movieRating = object.getString("overview");
            } else {
                // A missing overview leaves movieRating to fillMissingRating rather than to
                // no_information.
                activity.fillMissingRating();
            }
        } catch (Exception e) {
            // Any parse or read error ends in fillMissingInfo. Fields assigned before the error
            // keep their new values.
            e.printStackTrace();
            activity.fillMissingInfo();
        }
    }

    private static boolean isMissing(String value) {
        // Empty text, null, the exact text "null" and "N/A" in any letter case count as missing.
        // So "n/a" counts, but "NULL" does not.
        return value == null || value.isEmpty() || value.equals("null") || value.equalsIgnoreCase("N/A");
    }
}
