/*
 * Handles network responses and errors for VlcM3uMoviesPlayerActivity, with the mode chosen at
 * construction picking the behavior. Mode 1 XOR-decodes the body with the activity's encryptedTag
 * and parses it as JSON. It copies logo, release date, runtime, tagline and overview into activity
 * fields, falling back to fillMissingInfo, fillMissingPlot or a no-information string. Other modes
 * parse the plain body and keep only iso_code. Error callbacks log in every mode, and mode 2 also
 * asks the activity to fill in missing info.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

import org.json.JSONObject;

public final class VodResponseListener implements ErrorListener2, ResponseCallback {

    public final int mode;
    public final VlcM3uMoviesPlayerActivity activity;

    public VodResponseListener(final VlcM3uMoviesPlayerActivity mVlcM3uMoviesPlayerActivity, final int mode) {
        this.mode = mode;
        this.activity = mVlcM3uMoviesPlayerActivity;
    }

    @Override
    public final void onResponse(final String response) {
        // Both branches delegate, so the mode switch happens in handleResponse.
        switch (this.mode) {
            case 1: {
                handleResponse(response);
                return;
            }
            default: {
                handleResponse(response);
                return;
            }
        }
    }

    public final void handleResponse(final String response) {
        switch (this.mode) {
            case 1: {
                try {
                    // These checks are case-sensitive: a body starting with "<!doctype" or equal
                    // to "null" skips all processing and makes no fallback call.
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        activity.getClass();
                        String decryptedResponse = null;
                        try {
                            final String encryptedTag = this.activity.encryptedTag;
                            // Without a tag, decryptedResponse stays null and is passed to the
                            // JSONObject constructor; any exception there lands in the outer
                            // catch, which calls fillMissingInfo.
                            if (encryptedTag != null) {
                                // XOR the response with the repeating key
                                final char[] keyChars = encryptedTag.toCharArray();
                                final char[] responseChars = response.toCharArray();
                                final int length = responseChars.length;
                                final int keyLength = keyChars.length;
                                final char[] array = new char[length];
                                for (int i = 0; i < length; ++i) {
                                    // For example, with a 3-character key, index 4 uses key[1]; an
                                    // empty key with a non-empty body makes i % keyLength throw
                                    // ArithmeticException, which is caught below and leaves a null
                                    // result.
                                    array[i] = (char) (keyChars[i % keyLength] ^ responseChars[i]);
                                }
                                decryptedResponse = new String(array);
                            }
                        } catch (Exception ignored) {
                            decryptedResponse = null;
                        }
                        final JSONObject jsonObject = new JSONObject(decryptedResponse);
                        // A "No record found" message, compared ignoring case, hands over to
                        // fillMissingInfo and skips every field below.
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("No record found")) {
                            activity.fillMissingInfo();
                            return;
                        }
                        // Each field has its own try block, so a failure in one still lets the
                        // others be read.
                        try {
                            // The placeholder is loaded and the logo view hidden before the logo
                            // value is checked.
                            com.bumptech.glide.Glide.getRetriever(this.activity).get(this.activity).load(R.drawable.unnamed).into(this.activity.logoView);
                            this.activity.logoView.setVisibility(View.GONE);
                            if (jsonObject.has("logo")) {
                                this.activity.languageText = jsonObject.getString("logo");
                                // Only a logo that is not empty, "null" or "N/A" in any case is
                                // kept, and the runnable posted 2000 ms later receives this
                                // listener; otherwise languageText is reset to the empty string.
                                if (!this.activity.languageText.equals(null) && !this.activity.languageText.equals("") && !this.activity.languageText.equals("null") && !this.activity.languageText.isEmpty() && !this.activity.languageText.equalsIgnoreCase("N/A")) {
                                    // new Handler() binds to the calling thread's Looper, so this
                                    // code must run on a thread that has one.
                                    new Handler().postDelayed(new UiActionRunnable2(17, this), 2000L);
                                } else {
                                    this.activity.languageText = "";
                                }
                            } else {
                                this.activity.languageText = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.activity.languageText = "";
                        }
                        try {
                            // release_date falls back to the no_information string when it is
                            // missing, empty, "N/A" in any case, "null", or when any exception
                            // occurs.
                            if (jsonObject.has("release_date")) {
                                this.activity.yearText = jsonObject.getString("release_date");
                                if (!this.activity.yearText.isEmpty()) {
                                    if (this.activity.yearText == null || this.activity.yearText.equalsIgnoreCase("N/A") || this.activity.yearText.equals("null")) {
                                        this.activity.yearText = this.activity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    this.activity.yearText = this.activity.getResources().getString(R.string.no_information);
                                }
                            } else {
                                this.activity.yearText = this.activity.getResources().getString(R.string.no_information);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.activity.yearText = this.activity.getResources().getString(R.string.no_information);
                        }
                        try {
                            // runtime follows the same fallback rule as release_date and is stored
                            // in castText.
                            if (jsonObject.has("runtime")) {
                                this.activity.castText = jsonObject.getString("runtime");
                                if (!this.activity.castText.isEmpty()) {
                                    if (this.activity.castText == null || this.activity.castText.equalsIgnoreCase("N/A") || this.activity.castText.equals("null")) {
                                        this.activity.castText = this.activity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    this.activity.castText = this.activity.getResources().getString(R.string.no_information);
                                }
                            } else {
                                this.activity.castText = this.activity.getResources().getString(R.string.no_information);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.activity.castText = this.activity.getResources().getString(R.string.no_information);
                        }
                        try {
                            // tagline has no fallback: when it is missing, directorText keeps its
                            // previous value.
                            if (jsonObject.has("tagline")) {
                                this.activity.directorText = jsonObject.getString("tagline");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (jsonObject.has("overview")) {
                                this.activity.plotText = jsonObject.getString("overview");
                                // When overview is "null" or empty, fillMissingPlot runs but
                                // plotText still holds the raw value; when overview is missing,
                                // fillMissingPlot runs as well.
                                if (this.activity.plotText.equals("null") || this.activity.plotText == null || this.activity.plotText.isEmpty()) {
                                    this.activity.fillMissingPlot();
                                }
                            } else {
                                this.activity.fillMissingPlot();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.activity.fillMissingPlot();
                        }
                        return;
                    }
                } catch (Exception e) {
                    // Any exception outside the per-field blocks, including a JSON parse failure,
                    // ends in fillMissingInfo.
                    int flags = VlcM3uMoviesPlayerActivity.defaultFlags;
                    this.activity.fillMissingInfo();
                    e.printStackTrace();
                    return;
                }
                return;
            }
            default: {
                try {
                    // Other modes parse the body as plain JSON, without the XOR step.
                    final JSONObject jsonObject = new JSONObject(response);
                    // languageCode changes only when iso_code is present; parse failures are
                    // printed and leave it unchanged.
                    if (jsonObject.has("iso_code")) {
                        this.activity.languageCode = jsonObject.getString("iso_code");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void onErrorResponse(final LoadException2 volleyError) {
        // Only mode 2 reports the error to the activity; in mode 1 the error is printed and no
        // fallback is called.
        switch (this.mode) {
            case 0: {
                Log.d("ExoNewMoviesPlayerAct", "Volley error : " + volleyError.toString());
                return;
            }
            case 2: {
                volleyError.printStackTrace();
                final int flags = VlcM3uMoviesPlayerActivity.defaultFlags;
                this.activity.fillMissingInfo();
                return;
            }
            default: {
                volleyError.printStackTrace();
                return;
            }
        }
    }
}
