/*
 * Handles network responses for the movie player activity. In mode 0 it XORs the body with the
 * activity's derivedKey, parses the result as JSON, and copies the logo, release date, runtime,
 * tagline and overview values into the activity's fields. When values are missing it falls back to
 * a no_information string, or it calls fillMovieDetails or fillMovieDescription. Any other mode
 * parses the body as plain JSON and keeps only iso_code as languageCode. Errors print their stack
 * trace, and in mode 1 they also call fillMovieDetails.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

public final class MovieDetailsListener implements ResponseCallback, ErrorListener2 {

    public final int mode;
    public final ExoVivaMoviesPlayerActivity activity;

    public MovieDetailsListener(final ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity, final int i) {
        this.mode = i;
        this.activity = exoVivaMoviesPlayerActivity;
    }

    @Override
    public final void onResponse(final String str) {
        // Both branches call parseMovieDetails, which makes its own switch on mode.
        switch (this.mode) {
            case 0:
                parseMovieDetails(str);
                return;
            default:
                parseMovieDetails(str);
                return;
        }
    }

    public final void parseMovieDetails(final String str) {
        final int i = this.mode;
        final ExoVivaMoviesPlayerActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    // A body that starts with "<!doctype" or equals "null" is dropped, and the
                    // activity gets no callback.
                    if (!str.startsWith("<!doctype") && !str.equals("null")) {
                        String str2 = null;
                        activity.getClass();
                        // The response body is XOR-encoded with the activity's key
                        try {
                            final String str3 = activity.derivedKey;
                            if (str3 != null) {
                                final char[] charArray = str3.toCharArray();
                                final char[] charArray2 = str.toCharArray();
                                final int length = charArray2.length;
                                final int length2 = charArray.length;
                                char[] cArr = new char[length];
                                for (int i2 = 0; i2 < length; i2++) {
                                    // The key repeats across the body. With a 3-char key and a
                                    // 7-char body, the key indexes run 0,1,2,0,1,2,0.
                                    cArr[i2] = (char) (charArray2[i2] ^ charArray[i2 % length2]);
                                }
                                str2 = new String(cArr);
                            }
                        } catch (final Exception unused) {
                        }
                        final JSONObject jSONObject = new JSONObject(str2);
                        // A "No record found" message, matched without regard to case, hands over
                        // to fillMovieDetails and skips every field below.
                        if (jSONObject.has("message") && jSONObject.getString("message").equalsIgnoreCase("No record found")) {
                            activity.fillMovieDetails();
                            return;
                        }
                        try {
                            // The logo view first gets the unnamed drawable and is hidden. A
                            // usable logo value is stored in genreText and a DeferredAction runs
                            // 2000 ms later. An empty, "null" or "N/A" value clears genreText to
                            // "".
                            Glide.getRetriever(activity).get(activity).load(R.drawable.unnamed).into(activity.logoView);
                            activity.logoView.setVisibility(View.GONE);
                            if (jSONObject.has("logo") && !(activity.genreText = jSONObject.getString("logo")).equals(null) && !activity.genreText.equals("") && !activity.genreText.equals("null") && !activity.genreText.isEmpty() && !activity.genreText.equalsIgnoreCase("N/A")) {
                                new Handler().postDelayed(new DeferredAction(24, this), 2000L);
                            } else {
                                activity.genreText = "";
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                            activity.genreText = "";
                        }
                        try {
                            // A present, non-empty release_date is kept unless it is "N/A" (any
                            // case) or "null". Otherwise, or on any error, yearText becomes the
                            // no_information string.
                            if (jSONObject.has("release_date") && !(activity.yearText = jSONObject.getString("release_date")).isEmpty()) {
                                final String str4 = activity.yearText;
                                if (str4 == null || str4.equalsIgnoreCase("N/A") || activity.yearText.equals("null")) {
                                    activity.yearText = activity.getResources().getString(R.string.no_information);
                                }
                            } else {
                                activity.yearText = activity.getResources().getString(R.string.no_information);
                            }
                        } catch (final Exception e2) {
                            e2.printStackTrace();
                            activity.yearText = activity.getResources().getString(R.string.no_information);
                        }
                        try {
                            // runtime follows the same rule as release_date and fills
                            // durationText.
                            if (jSONObject.has("runtime") && !(activity.durationText = jSONObject.getString("runtime")).isEmpty()) {
                                final String str5 = activity.durationText;
                                if (str5 == null || str5.equalsIgnoreCase("N/A") || activity.durationText.equals("null")) {
                                    activity.durationText = activity.getResources().getString(R.string.no_information);
                                }
                            } else {
                                activity.durationText = activity.getResources().getString(R.string.no_information);
                            }
                        } catch (final Exception e3) {
                            e3.printStackTrace();
                            activity.durationText = activity.getResources().getString(R.string.no_information);
                        }
                        try {
                            // tagline is copied as-is into countryText; when the key is absent,
                            // countryText keeps its earlier value.
                            if (jSONObject.has("tagline")) {
                                activity.countryText = jSONObject.getString("tagline");
                            }
                        } catch (final Exception e4) {
                            e4.printStackTrace();
                        }
                        try {
                            // A non-empty overview other than "null" stays in plotText and ends
                            // the method. A missing, empty or "null" overview, or an error while
                            // reading it, calls fillMovieDescription instead.
                            if (jSONObject.has("overview") && !(activity.plotText = jSONObject.getString("overview")).equals("null")) {
                                final String str6 = activity.plotText;
                                if (str6 != null && !str6.isEmpty()) {
                                    return;
                                }
                            }
                            activity.fillMovieDescription();
                            return;
                        } catch (final Exception e5) {
                            e5.printStackTrace();
                            activity.fillMovieDescription();
                            return;
                        }
                    }
                    return;
                } catch (final Exception e6) {
                    activity.fillMovieDetails();
                    e6.printStackTrace();
                    return;
                }
            default:
                try {
                    // Non-zero modes parse the raw body without XOR decoding, and a body without
                    // iso_code leaves languageCode unchanged.
                    final JSONObject jSONObject2 = new JSONObject(str);
                    if (jSONObject2.has("iso_code")) {
                        activity.languageCode = jSONObject2.getString("iso_code");
                        return;
                    }
                    return;
                } catch (final Exception e7) {
                    e7.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onError(final LoadException2 loadException2) {
        // Only mode 1 falls back to fillMovieDetails; every other mode just prints the stack
        // trace.
        switch (this.mode) {
            case 1:
                loadException2.printStackTrace();
                this.activity.fillMovieDetails();
                return;
            default:
                loadException2.printStackTrace();
                return;
        }
    }
}
