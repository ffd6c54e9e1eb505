/*
 * Handles the answers to the movies player activity's two lookups, chosen by mode. In mode 0,
 * readDetails decodes the details answer and writes its values into the activity's public fields.
 * Missing values are filled from the activity's own fill methods. Mode 2 copies a language code
 * into activity.subtitleLanguage. A failure runs the fallback only in mode 1, so the answer in one
 * mode and the failure in another come from two separate listener objects that share one activity.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.R;

import org.json.JSONObject;

/**
 * Answers of the movies player's two lookups. Mode 0 reads the title details (the answer is XOR
 * coded with the activity's key) and mode 1 is its error, which falls back to the movie's own
 * fields. Mode 2 reads the language of the device lookup and mode 3 is its error.
 */
public final class ResponseListener3 implements ResponseCallback, ErrorListener2 {
    public final ExoNewMoviesPlayerActivity activity;
    public final int mode;

    public ResponseListener3(ExoNewMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(String response) {
        // Modes 1 and 3 do nothing on a response, and mode 3 does nothing on a failure either,
        // apart from printing the error.
        if (mode == 0) {
            readDetails(response);
        } else if (mode == 2) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("iso_code")) {
                    activity.subtitleLanguage = object.getString("iso_code");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        error.printStackTrace();
        if (mode == 1) {
            activity.fillMissingMetadata();
        }
    }

    /** Each missing or placeholder value falls back to the no_information text. */
    public final void readDetails(String response) {
        ExoNewMoviesPlayerActivity activity = this.activity;
        try {
            // An HTML page or the literal text "null" returns at once, which leaves the activity's
            // fields as they were and runs no fallback. The check is case-sensitive, so
            // "<!DOCTYPE" is not caught here.
            if (response.startsWith("<!doctype") || response.equals("null")) {
                return;
            }
            String decoded = null;
            String key = activity.encryptedMac;
            if (key != null) {
                char[] keyChars = key.toCharArray();
                char[] data = response.toCharArray();
                char[] out = new char[data.length];
                // Each character is XORed with the key character at the same position modulo the
                // key length. For example, with a two-character key, index 3 uses keyChars[1].
                for (int i = 0; i < data.length; i++) {
                    out[i] = (char) (data[i] ^ keyChars[i % keyChars.length]);
                }
                decoded = new String(out);
            }
            JSONObject object = new JSONObject(decoded);
            // A "No record found" message, in any letter case, counts as no details, so the
            // activity fills everything from its fallback instead.
            if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                activity.fillMissingMetadata();
                return;
            }
            String noInformation = activity.getResources().getString(R.string.no_information);
            activity.responseTitle = object.has("logo") ? object.getString("logo") : "";
            if (isMissing(activity.responseTitle)) {
                activity.responseTitle = "";
            } else {
                // The logo is loaded into logoImage 2000 ms later and shown at 375 by 150. A load
                // error is only printed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Glide.with(activity).load(activity.responseTitle).override(375, 150).into(activity.logoImage);
                            activity.logoImage.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
            // Each field takes its JSON value when present and not missing by isMissing, or else
            // the no_information text: release_date goes to ratingText, runtime to genreText and
            // tagline to castText.
            activity.ratingText = object.has("release_date") && !isMissing(object.getString("release_date")) ? object.getString("release_date") : noInformation;
            activity.genreText = object.has("runtime") && !isMissing(object.getString("runtime")) ? object.getString("runtime") : noInformation;
            activity.castText = object.has("tagline") && !isMissing(object.getString("tagline")) ? object.getString("tagline") : noInformation;
            if (object.has("overview") && !isMissing(object.getString("overview"))) {
                activity.plotText = object.getString("overview");
            } else {
                activity.fillPlotText();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or field error, such as a decoded text that is not JSON, ends in the same
            // fallback as a failed request.
            activity.fillMissingMetadata();
        }
    }

    private static boolean isMissing(String value) {
        // Null, empty, the text "null" and "N/A" in any letter case all count as missing.
        return value == null || value.isEmpty() || value.equals("null") || value.equalsIgnoreCase("N/A");
    }
}
