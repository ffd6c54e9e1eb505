/*
 * Handles responses fetched for VlcNewMoviesPlayerActivity. In mode 0 the text is XORed with the
 * activity's encryptedId, parsed as JSON, and copied into titleText, yearText, detailsText,
 * extraText and plotText, with placeholders or activity fallbacks where a value is missing. In
 * other modes only "iso_code" is read, into languageCode. Both onResponse branches go through
 * parseMovieInfo, which switches on the same mode. On failure the error is printed, and mode 1
 * also calls fillMissingInfo.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

import org.json.JSONObject;

public final class MovieInfoCallback implements ResponseCallback, ErrorListener2 {
    public final int mode;
    public final VlcNewMoviesPlayerActivity activity;

    public MovieInfoCallback(VlcNewMoviesPlayerActivity vlcNewMoviesPlayerActivity, int i) {
        this.mode = i;
        this.activity = vlcNewMoviesPlayerActivity;
    }

    @Override
    public final void onResponse(String s) {
        // Both branches call the same method; the mode is tested again inside parseMovieInfo.
        switch (mode) {
            case 0:
                parseMovieInfo(s);
                break;
            default:
                parseMovieInfo(s);
                break;
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        VlcNewMoviesPlayerActivity activity = this.activity;
        // Only mode 1 fills in missing info on failure; every other mode just prints the error.
        switch (mode) {

            case 1:
                error.printStackTrace();
                activity.fillMissingInfo();
                break;
            default:
                error.printStackTrace();
                break;
        }
    }

    public final void parseMovieInfo(String s) {
        int mode = this.mode;
        VlcNewMoviesPlayerActivity activity = this.activity;
        switch (mode) {
          case 0:
                try {
                    // An HTML page starting with "<!doctype", or the literal text "null", ends
                    // processing with the activity unchanged and without calling fillMissingInfo.
                    if (s.startsWith("<!doctype") || s.equals("null")) {
                        return;
                    }
                    // XOR-decode the response with the activity's key
                    String decoded;
                    try {
                        String key = activity.encryptedId;
                        if (key != null) {
                            char[] keyChars = key.toCharArray();
                            char[] dataChars = s.toCharArray();
                            char[] out = new char[dataChars.length];
                            for (int i = 0; i < dataChars.length; i++) {
                                // Each character is XORed with the key character at i % key
                                // length, so the key repeats across the text; for example, with a
                                // 3-character key, position 4 uses key character 1.
                                out[i] = (char) (dataChars[i] ^ keyChars[i % keyChars.length]);
                            }
                            decoded = new String(out);
                        } else {
                            decoded = null;
                        }
                    } catch (Exception e) {
                        // A null result is passed on to the JSON parse below, and any exception
                        // that parse raises lands in the outer catch, which calls fillMissingInfo.
                        decoded = null;
                    }
                    JSONObject object = new JSONObject(decoded);
                    // A "No record found" message, compared without regard to case, switches to
                    // fillMissingInfo instead of reading fields.
                    if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                        activity.fillMissingInfo();
                        return;
                    }

                    // Each field is read in its own try, so one bad or missing field does not stop
                    // the others from being read.
                    try {
                        com.bumptech.glide.Glide.getRetriever(activity).get(activity).load(R.drawable.unnamed).into(activity.logoView);
                        activity.logoView.setVisibility(View.GONE);

                        if (object.has("logo")) {
                            activity.titleText = object.getString("logo");
                            if (!activity.titleText.equals(null) && !activity.titleText.equals("") && !activity.titleText.equals("null") && !activity.titleText.isEmpty() && !activity.titleText.equalsIgnoreCase("N/A")) {
                                // A usable logo value (not empty, "null" or "N/A") schedules
                                // UiActionRunnable2 after 2000 ms; any other value clears
                                // titleText to an empty string.
                                new Handler().postDelayed(new UiActionRunnable2(19, this), 2000);
                            } else {
                                activity.titleText = "";
                            }
                        } else {
                            activity.titleText = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.titleText = "";
                    }

                    // Year and runtime follow the same rule: a missing, empty, "N/A" or "null"
                    // value, or an exception while reading, becomes the no_information string.
                    try {
                        if (object.has("release_date")) {
                            activity.yearText = object.getString("release_date");

                            if (activity.yearText.isEmpty() || activity.yearText == null || activity.yearText.equalsIgnoreCase("N/A") || activity.yearText.equals("null")) {
                                activity.yearText = activity.getResources().getString(R.string.no_information);
                            }
                        } else {
                            activity.yearText = activity.getResources().getString(R.string.no_information);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.yearText = activity.getResources().getString(R.string.no_information);
                    }

                    try {
                        if (object.has("runtime")) {
                            activity.detailsText = object.getString("runtime");

                            if (activity.detailsText.isEmpty() || activity.detailsText == null || activity.detailsText.equalsIgnoreCase("N/A") || activity.detailsText.equals("null")) {
                                activity.detailsText = activity.getResources().getString(R.string.no_information);
                            }
                        } else {
                            activity.detailsText = activity.getResources().getString(R.string.no_information);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.detailsText = activity.getResources().getString(R.string.no_information);
                    }

                    try {
                        // The tagline has no fallback: when it is absent, extraText keeps whatever
                        // it held before.
                        if (object.has("tagline")) {
                            activity.extraText = object.getString("tagline");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The plot falls back to loadDescription when "overview" is missing,
                        // empty, the text "null", or unreadable.
                        if (object.has("overview")) {
                            activity.plotText = object.getString("overview");

                            if (activity.plotText.equals("null") || activity.plotText == null || activity.plotText.isEmpty()) {
                                activity.loadDescription();
                            }

                        } else {
                            activity.loadDescription();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.loadDescription();
                    }
                } catch (Exception e) {
                    // Anything the inner tries do not catch, such as a failed JSON parse, ends in
                    // fillMissingInfo.
                    activity.fillMissingInfo();
                    e.printStackTrace();
                }
                break;

            // Other modes parse the raw, undecoded response and set languageCode only when
            // "iso_code" is present; parse errors are printed and nothing else changes.
            default:
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.has("iso_code")) {
                        activity.languageCode = object.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
