/*
 * Handles the network responses and errors for a movie player activity, with the mode choosing the
 * request kind. In mode 0 the response is XOR-decoded against the activity's deviceToken and
 * parsed as JSON. Its fields are then copied one by one into the activity's cached detail strings,
 * with fillMovieDetails or fillNoInformation as the fallback when data is missing. Any other mode
 * parses the response as plain JSON and stores its iso_code in the activity's language field.
 * Failures are only logged, except in mode 1, which also calls fillMovieDetails.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.R;

import org.json.JSONObject;

public final class M3uInfoCallback implements ResponseCallback, ErrorListener2 {
    public final M3uExoMoviePlayerActivity activity;
    public final int mode;

    public M3uInfoCallback(M3uExoMoviePlayerActivity m3uExoMoviePlayerActivity, int i) {
        this.mode = i;
        this.activity = m3uExoMoviePlayerActivity;
    }

    @Override
    public final void onFailure(ApiError apiError) {
        switch (this.mode) {
            case 1:
                apiError.printStackTrace();
                int i = M3uExoMoviePlayerActivity.initialSpeedIndex;
                this.activity.fillMovieDetails();
                return;
            default:
                apiError.printStackTrace();
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        // Both branches delegate, because handleResponse switches on mode itself.
        switch (this.mode) {
            case 0:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        int i = this.mode;
        M3uExoMoviePlayerActivity m3uExoMoviePlayerActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // A response that begins with an HTML doctype, or is the literal text null, is
                    // dropped with no UI change, not even a fallback.
                    if (!str.startsWith("<!doctype") && !str.equals("null")) {
                        String decoded;
                        try {
                            // decoded stays null when deviceToken is null or decoding throws, and
                            // the JSONObject constructor below then receives that null.
                            String str2 = m3uExoMoviePlayerActivity.deviceToken;
                            if (str2 != null) {
                                // XOR the response with the device token
                                char[] charArray = str2.toCharArray();
                                char[] charArray2 = str.toCharArray();
                                int length = charArray2.length;
                                int length2 = charArray.length;
                                char[] cArr = new char[length];
                                for (int i2 = 0; i2 < length; i2++) {
                                    // The key repeats over the response: with a 4-character token,
                                    // response character 5 is combined with token character 1 (5 %
                                    // 4). The output is always as long as the response.
                                    cArr[i2] = (char) (charArray2[i2] ^ charArray[i2 % length2]);
                                }
                                decoded = new String(cArr);
                            } else {
                                decoded = null;
                            }
                        } catch (Exception unused) {
                            decoded = null;
                        }
                        // Any exception from parsing or below that escapes the inner try blocks
                        // lands in the outer catch, which falls back to fillMovieDetails.
                        JSONObject jSONObject = new JSONObject(decoded);
                        // A No record found message, compared ignoring case, also falls back to
                        // fillMovieDetails and skips every field below.
                        if (jSONObject.has("message") && jSONObject.getString("message").equalsIgnoreCase("No record found")) {
                            m3uExoMoviePlayerActivity.fillMovieDetails();
                        } else {
                            try {
                                // Glide loads the unnamed drawable into logoImage, which is then
                                // hidden, before the logo value is examined.
                                com.bumptech.glide.Glide.getRetriever(m3uExoMoviePlayerActivity).get(m3uExoMoviePlayerActivity).load(R.drawable.unnamed).into(m3uExoMoviePlayerActivity.logoImage);
                                m3uExoMoviePlayerActivity.logoImage.setVisibility(View.GONE);
                                // The logo string is stored in cachedPlot. It counts as usable
                                // unless it is empty, the text null, or N/A in any case; an
                                // unusable or missing value resets cachedPlot to an empty string.
                                if (jSONObject.has("logo") && !(m3uExoMoviePlayerActivity.cachedPlot = jSONObject.getString("logo")).equals(null)
                                        && !m3uExoMoviePlayerActivity.cachedPlot.equals("") && !m3uExoMoviePlayerActivity.cachedPlot.equals("null")
                                        && !m3uExoMoviePlayerActivity.cachedPlot.isEmpty() && !m3uExoMoviePlayerActivity.cachedPlot.equalsIgnoreCase("N/A")) {
                                    // The RunnableTask built with 11 and this callback runs after
                                    // 2000 ms. new Handler() binds to the calling thread's looper,
                                    // so this path must run on a looper thread.
                                    new Handler().postDelayed(new RunnableTask(11, this), 2000L);
                                } else {
                                    m3uExoMoviePlayerActivity.cachedPlot = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                m3uExoMoviePlayerActivity.cachedPlot = "";
                            }
                            // Each field has its own try block, so a failure in one still lets the
                            // later fields be filled.
                            try {
                                // release_date goes to cachedYearText. A missing, empty, N/A or
                                // null value becomes the no_information string.
                                if (jSONObject.has("release_date") && !(m3uExoMoviePlayerActivity.cachedYearText = jSONObject.getString("release_date")).isEmpty()) {
                                    String yearText = m3uExoMoviePlayerActivity.cachedYearText;
                                    if (yearText == null || yearText.equalsIgnoreCase("N/A") || m3uExoMoviePlayerActivity.cachedYearText.equals("null")) {
                                        m3uExoMoviePlayerActivity.cachedYearText = m3uExoMoviePlayerActivity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    m3uExoMoviePlayerActivity.cachedYearText = m3uExoMoviePlayerActivity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                m3uExoMoviePlayerActivity.cachedYearText = m3uExoMoviePlayerActivity.getResources().getString(R.string.no_information);
                            }
                            try {
                                // runtime follows the same rules as release_date but is stored in
                                // cachedGenre.
                                if (jSONObject.has("runtime") && !(m3uExoMoviePlayerActivity.cachedGenre = jSONObject.getString("runtime")).isEmpty()) {
                                    String genre = m3uExoMoviePlayerActivity.cachedGenre;
                                    if (genre == null || genre.equalsIgnoreCase("N/A") || m3uExoMoviePlayerActivity.cachedGenre.equals("null")) {
                                        m3uExoMoviePlayerActivity.cachedGenre = m3uExoMoviePlayerActivity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    m3uExoMoviePlayerActivity.cachedGenre = m3uExoMoviePlayerActivity.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                m3uExoMoviePlayerActivity.cachedGenre = m3uExoMoviePlayerActivity.getResources().getString(R.string.no_information);
                            }
                            try {
                                // tagline is copied to cachedCast with no checks. When it is
                                // absent the field keeps its earlier value.
                                if (jSONObject.has("tagline")) {
                                    m3uExoMoviePlayerActivity.cachedCast = jSONObject.getString("tagline");
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                            try {
                                // overview is stored in cachedRating. A present, non-empty value
                                // other than null returns at once. Every other case, including an
                                // exception, calls fillNoInformation.
                                if (jSONObject.has("overview") && !(m3uExoMoviePlayerActivity.cachedRating = jSONObject.getString("overview")).equals("null")) {
                                    String rating = m3uExoMoviePlayerActivity.cachedRating;
                                    if (rating != null && !rating.isEmpty()) {
                                        return;
                                    }
                                }
                                m3uExoMoviePlayerActivity.fillNoInformation();
                            } catch (Exception e5) {
                                e5.printStackTrace();
                                m3uExoMoviePlayerActivity.fillNoInformation();
                            }
                        }
                    }
                } catch (Exception e6) {
                    int i3 = M3uExoMoviePlayerActivity.initialSpeedIndex;
                    m3uExoMoviePlayerActivity.fillMovieDetails();
                    e6.printStackTrace();
                }
                return;
            default:
                try {
                    // Non-zero modes parse the raw response without decoding. A missing iso_code
                    // leaves language unchanged, and parse errors are only printed.
                    JSONObject jSONObject2 = new JSONObject(str);
                    if (jSONObject2.has("iso_code")) {
                        m3uExoMoviePlayerActivity.language = jSONObject2.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
        }
    }
}
