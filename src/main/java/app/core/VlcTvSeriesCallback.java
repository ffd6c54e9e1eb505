/*
 * Network callback for the TV series player; its mode selects how a response or an error is
 * handled. onResponse hands every body to parseResponse. Mode 1 resolves series ids and then
 * either loads the current season or falls back to loadNonTmdbContent with a reason. Mode 4 stores
 * a language code, and every other mode fills the activity's cached detail fields. onError maps
 * modes to fallback loaders, and handleKeyEvent moves focus to the season list on D-pad left. All
 * results are written into fields of the shared activity rather than returned.
 */
package app.core;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VlcTvSeriesCallback implements KeyEventHandler, ResponseCallback, RequestErrorListener {
    public final int mode;
    public final VlcTvSeriesPlayerActivity activity;

    public VlcTvSeriesCallback(VlcTvSeriesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        // Every mode, including the default, goes straight to parseResponse, which does its own
        // mode switch.
        switch (this.mode) {
            case 1:
             parseResponse(s);
             return;

            case 4:
                parseResponse(s);
                return;
            default:
                parseResponse(s);
                return;
        }
    }
    public final void parseResponse(String s) {
        switch (this.mode) {
            case 1:
                String reason;

                try {
                    // A body starting with <!doctype, or equal to the text null, is treated as no
                    // data and is not parsed.
                    if (s.startsWith("<!doctype") || s.equals("null")) {
                        reason = "doctype";
                    } else {
                        // Mode 1 and default-mode bodies go through the activity's xorDecode
                        // before JSON parsing, while mode 4 parses the raw body.
                        JSONObject mediaObj = new JSONObject(this.activity.xorDecode(s));
                        if (mediaObj.has("message") && mediaObj.getString("message").equalsIgnoreCase("No record found")) {
                            reason = "no record found";
                        } else {
                            // A failure while reading either id resets both to empty strings, but
                            // the id check below still runs.
                            try {
                                if (mediaObj.has("tmdb_id")) {
                                    this.activity.tmdbMediaType = mediaObj.getString("tmdb_id");
                                } else {
                                    this.activity.tmdbMediaType = "";
                                }
                                if (mediaObj.has("id")) {
                                    this.activity.tmdbSeriesId = mediaObj.getString("id");
                                } else {
                                    this.activity.tmdbSeriesId = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                this.activity.tmdbMediaType = "";
                                this.activity.tmdbSeriesId = "";
                            }
                            // Only a present id calls loadCurrentSeason and returns early. Every
                            // other path reaches loadNonTmdbContent with its reason, e.g. id not
                            // found when tmdb_id exists but id does not.
                            if (!mediaObj.has("id")) {
                                reason = "id not found";
                            } else {
                                VlcTvSeriesPlayerActivity.loadCurrentSeason(this.activity);
                                return;
                            }
                        }
                    }
                    this.activity.loadNonTmdbContent(reason);
                } catch (Exception e2) {
                    this.activity.loadNonTmdbContent("onresponse catch");
                    e2.printStackTrace();
                }
                return;

            case 4:
                try {
                    JSONObject jobj = new JSONObject(s);
                    // A missing iso_code or bad JSON leaves languageCode at its previous value.
                    if (jobj.has("iso_code")) {
                        this.activity.languageCode = jobj.getString("iso_code");
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;

            default:
                try {
                    // In the default modes, a doctype or null body leaves every cached field
                    // untouched and calls no fallback.
                    if (!s.startsWith("<!doctype") && !s.equals("null")) {
                        JSONObject mediaObj = new JSONObject(this.activity.xorDecode(s));
                        if (mediaObj.has("message") && mediaObj.getString("message").equalsIgnoreCase("No record found")) {
                            this.activity.fillDefaultInfo();
                        } else {
                            // Each field is read in its own try block. A bad value in one key
                            // falls back for that field alone, and the other fields are still
                            // filled.
                            try {
                                // The logo image is loaded with the unnamed drawable and hidden.
                                // The value of the logo key is kept in cachedGenre, and only a
                                // value other than empty, null or N/A schedules UiActionRunnable2
                                // of kind 22 after 2000 ms.
                                com.bumptech.glide.Glide.getRetriever(this.activity).get(this.activity).load(R.drawable.unnamed).into(this.activity.playerLogoImage);
                                this.activity.playerLogoImage.setVisibility(View.GONE);
                                if (!mediaObj.has("logo")) {
                                    this.activity.cachedGenre = "";
                                } else {
                                    this.activity.cachedGenre = mediaObj.getString("logo");
                                    if (!this.activity.cachedGenre.equals(null) && !this.activity.cachedGenre.equals("") && !this.activity.cachedGenre.equals("null") && !this.activity.cachedGenre.isEmpty() && !this.activity.cachedGenre.equalsIgnoreCase("N/A")) {
                                        new Handler().postDelayed(new UiActionRunnable2(22, this), 2000L);
                                    } else {
                                        this.activity.cachedGenre = "";
                                    }
                                }
                            } catch (Exception e32) {
                                e32.printStackTrace();
                                this.activity.cachedGenre = "";
                            }
                            try {
                                // A missing release date, or one that is empty, null or N/A,
                                // becomes the no_information string.
                                if (!mediaObj.has("release_date")) {
                                    this.activity.cachedYear = this.activity.getResources().getString(R.string.no_information);
                                } else {
                                    this.activity.cachedYear = mediaObj.getString("release_date");
                                    if (this.activity.cachedYear.isEmpty() || this.activity.cachedYear == null || this.activity.cachedYear.equalsIgnoreCase("N/A") || this.activity.cachedYear.equals("null")) {
                                        this.activity.cachedYear = this.activity.getResources().getString(R.string.no_information);
                                    }
                                }
                            } catch (Exception e322) {
                                e322.printStackTrace();
                                this.activity.cachedYear = this.activity.getResources().getString(R.string.no_information);
                            }
                            try {
                                // All three are reset first, so fewer than three networks leave
                                // the rest empty. For example, [A, B] gives cachedCast A,
                                // cachedRating B and an empty cachedDuration; entries past the
                                // third are ignored.
                                this.activity.cachedCast = "";
                                this.activity.cachedRating = "";
                                this.activity.cachedDuration = "";
                                if (mediaObj.has("networks")) {
                                    JSONArray mediaArray = mediaObj.getJSONArray("networks");
                                    for (int i = 0; i < mediaArray.length(); i++) {
                                        if (i == 0) {
                                            this.activity.cachedCast = mediaArray.getString(i);
                                        } else if (i == 1) {
                                            this.activity.cachedRating = mediaArray.getString(i);
                                        } else if (i == 2) {
                                            this.activity.cachedDuration = mediaArray.getString(i);
                                        }
                                    }
                                }
                            } catch (Exception e3222) {
                                e3222.printStackTrace();
                            }
                            try {
                                // Unlike the other fields, cachedTitle is not reset when tagline
                                // is missing, so it keeps any earlier value.
                                if (mediaObj.has("tagline")) {
                                    this.activity.cachedTitle = mediaObj.getString("tagline");
                                }
                            } catch (Exception e32222) {
                                e32222.printStackTrace();
                            }
                            try {
                                if (mediaObj.has("tmdb_id")) {
                                    this.activity.tmdbMediaType = mediaObj.getString("tmdb_id");
                                } else {
                                    this.activity.tmdbMediaType = "";
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                this.activity.tmdbMediaType = "";
                            }
                            try {
                                // A missing, empty or null overview falls back to
                                // fillDefaultPlotText.
                                if (!mediaObj.has("overview")) {
                                    this.activity.fillDefaultPlotText();
                                } else {
                                    this.activity.cachedPlot = mediaObj.getString("overview");
                                    if (this.activity.cachedPlot.equals("null") || this.activity.cachedPlot == null || this.activity.cachedPlot.isEmpty()) {
                                        this.activity.fillDefaultPlotText();
                                    }
                                }
                            } catch (Exception e52) {
                                e52.printStackTrace();
                                this.activity.fillDefaultPlotText();
                            }
                        }
                    }
                } catch (Exception e6) {
                    // A body that fails to decode or parse falls back to fillDefaultInfo, the same
                    // as a No record found message.
                    this.activity.fillDefaultInfo();
                    e6.printStackTrace();
                }
                return;
        }
    }


    @Override
    public void onError(RequestError exception) {
        // Mode 2 falls back to loadNonTmdbContent, mode 3 to loadDefaultContent, and mode 5 only
        // logs. Every other mode, including 1 and 4, logs and calls fillDefaultInfo.
        switch (this.mode) {
            case 2:
                this.activity.loadNonTmdbContent("onerror");
                exception.printStackTrace();
                return;
            case 3:
                this.activity.loadDefaultContent("fetchEpisodesDetailVolley volley error");
                exception.printStackTrace();
                return;
            case 5:
                exception.printStackTrace();
                return;
            default:
                exception.printStackTrace();
                this.activity.fillDefaultInfo();
                return;
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // D-pad left moves focus to the season list. Returning false leaves the event unconsumed
        // for other handlers.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                this.activity.seasonListView.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
