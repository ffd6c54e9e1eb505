/*
 * Serves as the response, error and key callback for the series player activity, with mode
 * choosing what a reply means. onResponse always hands off to handleResponse. There, mode 1
 * resolves the series ids and then loads episodes or falls back to non-TMDB content, mode 4 reads
 * a language code, and every other mode fills the activity's info fields. onVolleyError routes
 * failures to the matching fallback, and handleKeyEvent moves focus to the season list. All
 * results are written into fields of the shared activity rather than returned.
 */
package app.core;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TvSeriesCallback implements KeyEventHandler, ResponseCallback, ErrorListener2 {
    /**
     * Must match the request this callback was built for, since each method branches on it and
     * unlisted values take the default paths.
     */
    public final int mode;

    public final ExoTvSeriesPlayerActivity activity;

    public TvSeriesCallback(ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity, int i) {
        this.mode = i;
        this.activity = exoTvSeriesPlayerActivity;
    }

    @Override
    public void onResponse(String response) {
        // Every case forwards the body unchanged to handleResponse, which does the branching.
        switch (this.mode) {
            case 1:
                handleResponse(response);
                return;
            case 4:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public void handleResponse(String response) {
        switch (this.mode) {
            case 1:
                try {
                    // Bodies that start with the lowercase text "<!doctype", or equal "null", skip
                    // parsing. The check is case-sensitive, so "<!DOCTYPE" goes on to xorWithKey
                    // and lands in the catch if the result is not JSON.
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        // xorWithKey turns the raw body into the text handed to JSONObject; a
                        // parse failure drops to the catch below.
                        String decryptedData = this.activity.xorWithKey(response);
                        JSONObject jsonResponse = new JSONObject(decryptedData);
                        if (jsonResponse.has("message") && jsonResponse.getString("message").equalsIgnoreCase("No record found")) {
                            this.activity.loadNonTmdbContent("no record found");
                        } else {
                            try {
                                // mediaType takes the tmdb_id value and tmdbId the id value, each
                                // left blank when its key is absent. An error reading either one
                                // blanks both.
                                if (jsonResponse.has("tmdb_id")) {
                                    this.activity.mediaType = jsonResponse.getString("tmdb_id");
                                } else {
                                    this.activity.mediaType = "";
                                }
                                if (jsonResponse.has("id")) {
                                    this.activity.tmdbId = jsonResponse.getString("id");
                                } else {
                                    this.activity.tmdbId = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String str = "";
                                this.activity.mediaType = str;
                                this.activity.tmdbId = str;
                            }
                            // Only the id key decides the next step: with it,
                            // loadSelectedSeasonEpisodes runs, and without it, the non-TMDB
                            // fallback runs with its own reason text.
                            if (jsonResponse.has("id")) {
                                ExoTvSeriesPlayerActivity.loadSelectedSeasonEpisodes(this.activity);
                            } else {
                                this.activity.loadNonTmdbContent("id not found");
                            }
                        }
                    } else {
                        int state = ExoTvSeriesPlayerActivity.ZERO;
                        this.activity.loadNonTmdbContent("doctype");
                    }
                    return;
                } catch (Exception e2) {
                    // Any exception from the steps above, such as invalid JSON, ends in the
                    // fallback with the reason "onresponse catch".
                    int state = ExoTvSeriesPlayerActivity.ZERO;
                    this.activity.loadNonTmdbContent("onresponse catch");
                    e2.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // Mode 4 parses the body directly, with no doctype check or xorWithKey, and
                    // leaves languageCode unchanged when iso_code is missing.
                    JSONObject jsonResponse2 = new JSONObject(response);
                    if (jsonResponse2.has("iso_code")) {
                        this.activity.languageCode = jsonResponse2.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }

            default:
                try {
                    // Unlike mode 1, a doctype or "null" body here returns without touching the
                    // activity.
                    if (!response.startsWith("<!doctype") && !response.equals("null")) {
                        String decryptedData = this.activity.xorWithKey(response);
                        JSONObject jsonResponse = new JSONObject(decryptedData);
                        if (jsonResponse.has("message") && jsonResponse.getString("message").equalsIgnoreCase("No record found")) {
                            // A "No record found" message, in any letter case, sends the activity
                            // to updateInfoText and skips every field below.
                            this.activity.updateInfoText();
                        } else {
                            try {
                                // The in-player logo view is reset to the unnamed drawable and
                                // hidden before the new logo value is examined.
                                com.bumptech.glide.Glide.getRetriever(this.activity).get(this.activity).load(R.drawable.unnamed).into(this.activity.logoInPlayer);
                                this.activity.logoInPlayer.setVisibility(View.GONE);
                                // A logo counts as absent when it is missing, empty, "null" or
                                // "N/A" in any case. In that case infoTitle is blank and nothing
                                // is scheduled.
                                if (!jsonResponse.has("logo") || jsonResponse.getString("logo").equals(null) || jsonResponse.getString("logo").equals("") || jsonResponse.getString("logo").equals("null") || jsonResponse.getString("logo").isEmpty() || jsonResponse.getString("logo").equalsIgnoreCase("N/A")) {
                                    this.activity.infoTitle = "";
                                } else {
                                    this.activity.infoTitle = jsonResponse.getString("logo");
                                    // With a usable logo, DeferredAction 22 runs on this callback
                                    // after 2000 ms, on the Looper of the thread that built the
                                    // Handler.
                                    new Handler().postDelayed(new DeferredAction(22, this), 2000);
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                this.activity.infoTitle = "";
                            }
                            try {
                                if (jsonResponse.has("release_date")) {
                                    this.activity.infoYear = jsonResponse.getString("release_date");
                                    // Empty dates, "N/A" in any case and "null" are replaced by
                                    // the no_information string, as is a missing key.
                                    if (this.activity.infoYear.isEmpty() || this.activity.infoYear == null || this.activity.infoYear.equalsIgnoreCase("N/A") || this.activity.infoYear.equals("null")) {
                                        ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = this.activity;
                                        exoTvSeriesPlayerActivity.infoYear = exoTvSeriesPlayerActivity.getResources().getString(R.string.no_information);
                                    }
                                } else {
                                    ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity2 = this.activity;
                                    exoTvSeriesPlayerActivity2.infoYear = exoTvSeriesPlayerActivity2.getResources().getString(R.string.no_information);
                                }
                            } catch (Exception e5) {
                                e5.printStackTrace();
                                ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity3 = this.activity;
                                exoTvSeriesPlayerActivity3.infoYear = exoTvSeriesPlayerActivity3.getResources().getString(R.string.no_information);
                            }
                            try {
                                // All three fields are blanked first, so a short or missing
                                // networks array leaves the rest empty. For example, ["A", "B"]
                                // gives infoCast "A", infoDirector "B" and infoRuntime "", and
                                // entries from index 3 on are ignored.
                                this.activity.infoCast = "";
                                this.activity.infoDirector = "";
                                this.activity.infoRuntime = "";
                                if (jsonResponse.has("networks")) {
                                    JSONArray jsonArray = jsonResponse.getJSONArray("networks");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (i == 0) {
                                            this.activity.infoCast = jsonArray.getString(i);
                                        } else if (i == 1) {
                                            this.activity.infoDirector = jsonArray.getString(i);
                                        } else if (i == 2) {
                                            this.activity.infoRuntime = jsonArray.getString(i);
                                        }
                                    }
                                }
                            } catch (Exception e6) {
                                e6.printStackTrace();
                            }
                            try {
                                // infoRating is not reset, so a reply without tagline keeps
                                // whatever value it held before.
                                if (jsonResponse.has("tagline")) {
                                    this.activity.infoRating = jsonResponse.getString("tagline");
                                }
                            } catch (Exception e7) {
                                e7.printStackTrace();
                            }
                            try {
                                if (jsonResponse.has("tmdb_id")) {
                                    this.activity.mediaType = jsonResponse.getString("tmdb_id");
                                } else {
                                    this.activity.mediaType = "";
                                }
                            } catch (Exception e8) {
                                e8.printStackTrace();
                                this.activity.mediaType = "";
                            }
                            try {
                                // A real overview returns right away. An overview that is missing,
                                // empty or the text "null" falls through to fillDefaultInfo, as
                                // does an error here.
                                if (jsonResponse.has("overview")) {
                                    this.activity.infoGenre = jsonResponse.getString("overview");
                                    if (!this.activity.infoGenre.equals("null")) {
                                        if (this.activity.infoGenre != null) {
                                            if (!this.activity.infoGenre.isEmpty()) {
                                                return;
                                            }
                                        }
                                    }
                                }
                                this.activity.fillDefaultInfo();
                            } catch (Exception e9) {
                                e9.printStackTrace();
                                this.activity.fillDefaultInfo();
                            }
                        }
                    }
                    return;
                } catch (Exception e10) {
                    // A failure outside the inner try blocks, such as invalid JSON, sends the
                    // activity to updateInfoText.
                    int state = ExoTvSeriesPlayerActivity.ZERO;
                    this.activity.updateInfoText();
                    e10.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only a D-pad left key-down acts; the key's up event and all other keys pass through
        // untouched, whatever the mode.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                this.activity.seasonListView.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed, so normal key handling still runs after the
        // focus move.
        return false;
    }

    @Override
    public void onVolleyError(ApiError volleyError) {
        // Mode 2 errors fall back to non-TMDB content, mode 3 errors to loadContent, mode 5 only
        // prints, and any other mode refreshes the info text.
        switch (this.mode) {
            case 2: {
                int state = ExoTvSeriesPlayerActivity.ZERO;
                this.activity.loadNonTmdbContent("onerror");
                volleyError.printStackTrace();
                return;
            }
            case 3: {
                int state = ExoTvSeriesPlayerActivity.ZERO;
                this.activity.loadContent("fetchEpisodesDetailVolley volley error");
                volleyError.printStackTrace();
                return;
            }
            case 5:
                volleyError.printStackTrace();
                return;
            default: {
                volleyError.printStackTrace();
                int state = ExoTvSeriesPlayerActivity.ZERO;
                this.activity.updateInfoText();
                return;
            }
        }
    }
}
