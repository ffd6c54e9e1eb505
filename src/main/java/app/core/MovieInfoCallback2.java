/*
 * Parses a movie-details response into a HomeModernMoviesM3uSection and fills its fields and
 * views, using one of two response shapes chosen by mode. Mode 0 reads an object with info and
 * movie_data members. It stores ids, genre, dates, plot and container extension, calls
 * finishInfoLoad with the tag, then sets the cast text and a formatted duration. Any other mode
 * first XOR-decodes the body with the section's decryptKey. It then fills logo, backdrop, ids,
 * runtime, year, tagline and plot, and finally shows or reloads details depending on the section's
 * queued streams. Failed requests also end in finishInfoLoad.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MovieInfoCallback2 implements ResponseCallback, ErrorListener2 {
    /**
     * Set at construction: 0 selects the info/movie_data parser, and every other value selects the
     * encoded-response parser.
     */
    public final int mode;
    public final HomeModernMoviesM3uSection section;
    /**
     * Passed to finishInfoLoad; only the mode 0 path and onError use it.
     */
    public final String tag;

    /**
     * Each JSON step sits in its own try, so a missing or malformed member falls back to a default
     * instead of aborting the remaining steps. Caught exceptions are only printed.
     */
    public final void parseMovieInfo(String response) {
        HomeModernMoviesM3uSection section = this.section;
        switch (this.mode) {
            case 0:
                {
                    String tag = this.tag;
                    JSONObject info;
                    try {
                        JSONObject json = new JSONObject(response);
                        // A missing info object only skips these four fields; in that case tmdbId
                        // keeps whatever value it already had.
                        try {
                            JSONObject movieInfo = json.getJSONObject("info");
                            if (movieInfo.has("tmdb_id")) {
                                section.tmdbId = movieInfo.getString("tmdb_id");
                            } else {
                                section.tmdbId = "";
                            }
                            if (movieInfo.has("genre")) {
                                section.genre = movieInfo.getString("genre");
                            }
                            if (movieInfo.has("releasedate")) {
                                section.releaseDate = movieInfo.getString("releasedate");
                            }
                            if (movieInfo.has("plot")) {
                                section.plot = movieInfo.getString("plot");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A missing movie_data object throws into the outer catch, which still
                        // calls finishInfoLoad and returns, so cast and duration are left unset.
                        JSONObject movieData = json.getJSONObject("movie_data");
                        if (movieData.has("container_extension")) {
                            section.containerExtension = movieData.getString("container_extension");
                        } else {
                            section.containerExtension = "";
                        }
                        // Runs before the cast and duration are filled in, so those values change
                        // after the section has been told the load finished.
                        section.finishInfoLoad(tag);
                        try {
                            info = json.getJSONObject("info");
                            // A cast that is absent, the text "null" or empty falls back to the
                            // no_information string.
                            if (!info.has("cast") || info.getString("cast") == null || info.getString("cast").equals("null") || info.getString("cast").isEmpty()) {
                                section.castText.setText(section.getResources().getString(R.string.no_information));
                            } else {
                                section.castText.setText(info.getString("cast"));
                            }
                            if (info.has("director") && info.getString("director") != null && !info.getString("director").equals("null") && !info.getString("director").isEmpty()) {
                                info.getString("director");
                            } else {
                                section.getResources().getString(R.string.no_information);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If info cannot be read here, the method returns before the duration
                            // is computed, leaving section.runtime unchanged.
                            return;
                        }
                    } catch (Exception e) {
                        section.finishInfoLoad(tag);
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // duration_secs is turned into whole minutes. For example, 1800 gives 30
                        // and the text "30 min."; 5400 gives 90, stored as 1 hour and 30 minutes
                        // and shown as "1h 30min.".
                        if (info.has("duration_secs") && !info.getString("duration_secs").isEmpty() && info.getInt("duration_secs") > 0) {
                            int i = info.getInt("duration_secs") / 60;
                            String duration;
                            if (i < 60) {
                                duration = i + " min.";
                            } else {
                                // durationHours and durationMinutes are written only for durations
                                // of an hour or more; shorter durations leave them as they were.
                                section.durationMinutes = i % 60;
                                section.durationHours = i / 60;
                                duration = section.durationHours + "h " + section.durationMinutes + "min.";
                            }
                            section.runtime = duration;
                            return;
                        }
                        // A missing, empty or non-positive duration sets the runtime to an empty
                        // string.
                        section.runtime = "";
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            default:
                {
                    try {
                        // An HTML page or a literal "null" body is dropped after hiding the
                        // loading indicator.
                        if (response.startsWith("<!doctype") || response.equals("null")) {
                            section.hideLoading();
                            return;
                        }
                        String decrypted;
                        try {
                            String key = section.decryptKey;
                            if (key != null) {
                                // The response body is XOR-encoded with the section's key
                                char[] keyChars = key.toCharArray();
                                char[] chars = response.toCharArray();
                                int length = chars.length;
                                int keyLength = keyChars.length;
                                char[] decoded = new char[length];
                                // The key repeats over the body. With a 2-character key,
                                // characters 0, 2 and 4 use key[0], and characters 1 and 3 use
                                // key[1]. A key with no characters makes the modulo divide by
                                // zero, which the catch turns into a null result.
                                for (int i = 0; i < length; i++) {
                                    decoded[i] = (char) (chars[i] ^ keyChars[i % keyLength]);
                                }
                                decrypted = new String(decoded);
                            } else {
                                // Without a key, or when decoding throws, decrypted is null and is
                                // still passed to the JSONObject constructor. Any exception from
                                // that parse reaches the outer catch, which hides the loading
                                // indicator.
                                decrypted = null;
                            }
                        } catch (Exception e) {
                            decrypted = null;
                        }
                        JSONObject json = new JSONObject(decrypted);
                        // A server message of "No record found", in any letter case, ends the load
                        // with only the loading indicator hidden.
                        if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
                            section.hideLoading();
                            return;
                        }
                        try {
                            if (json.has("logo")) {
                                section.logoUrl = json.getString("logo");
                                // A logo that is empty, "null" or "N/A" (any case) clears logoUrl
                                // and hides the logo view. A usable logo is handed to
                                // UiActionRunnable mode 13 after a 2000 ms delay on the section's
                                // handler.
                                if (section.logoUrl.equals(null) || section.logoUrl.equals("") || section.logoUrl.equals("null") || section.logoUrl.isEmpty() || section.logoUrl.equalsIgnoreCase("N/A")) {
                                    section.logoUrl = "";
                                    section.logoView.setVisibility(View.GONE);
                                } else {
                                    section.handler.postDelayed(new UiActionRunnable(13, this), 2000);
                                }
                            } else {
                                section.logoUrl = "";
                                section.logoView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.logoUrl = "";
                            section.logoView.setVisibility(View.GONE);
                        }
                        try {
                            // A backdrop_path is stored and loaded through loadBackdrop. Without
                            // one, or on any error, Glide loads the try_back drawable,
                            // center-cropped, into backdropView.
                            if (json.has("backdrop_path")) {
                                section.backdropPath = json.getString("backdrop_path");
                                HomeModernMoviesM3uSection.loadBackdrop(section);
                            } else {
                                ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropView);
                        }
                        try {
                            // tmdb_id defaults to an empty string and media_type to "movie", both
                            // when the member is absent and when reading it fails.
                            if (json.has("tmdb_id")) {
                                section.tmdbId = json.getString("tmdb_id");
                            } else {
                                section.tmdbId = "";
                            }
                            if (json.has("media_type")) {
                                section.mediaType = json.getString("media_type");
                            } else {
                                section.mediaType = "movie";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.tmdbId = "";
                            section.mediaType = "movie";
                        }
                        try {
                            boolean runtimeShown = false;
                            // The assignment inside the condition stores the raw runtime before it
                            // is checked, so a rejected value such as "N/A" is then replaced by
                            // no_information below.
                            if (json.has("runtime") && !(section.runtime = json.getString("runtime")).isEmpty() && section.runtime != null && !section.runtime.equalsIgnoreCase("N/A") && !section.runtime.equals("null")) {
                                try {
                                    // The runtime is read as whole minutes: 45 shows "45m" and 135
                                    // shows "2h 15m". A non-numeric value such as "2h 15m" throws,
                                    // leaves runtimeShown false and falls back to no_information.
                                    int minutes = Integer.parseInt(section.runtime);
                                    if (minutes < 60) {
                                        section.runtimeText.setText(section.runtime + "m");
                                    } else {
                                        int i = Integer.parseInt(section.runtime) % 60;
                                        int hours = Integer.parseInt(section.runtime) / 60;
                                        section.runtimeText.setText(hours + "h " + i + "m");
                                    }
                                    runtimeShown = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Whenever no numeric runtime was shown, both section.runtime and the
                            // runtime view get the no_information string.
                            if (!runtimeShown) {
                                String noInfo = section.getResources().getString(R.string.no_information);
                                section.runtime = noInfo;
                                section.runtimeText.setText(noInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.runtime = section.getResources().getString(R.string.no_information);
                            section.runtimeText.setText(section.runtime);
                        }
                        try {
                            TextView view;
                            String text;
                            // Only the first four characters of a usable release_date are shown as
                            // the year, while releaseDate keeps the full text; for example,
                            // "2019-05-01" shows "2019". A string shorter than four characters
                            // throws, and the catch replaces releaseDate with no_information.
                            if (json.has("release_date")) {
                                section.releaseDate = json.getString("release_date");
                                if (section.releaseDate.isEmpty() || section.releaseDate == null || section.releaseDate.equalsIgnoreCase("N/A") || section.releaseDate.equals("null")) {
                                    section.releaseDate = section.getResources().getString(R.string.no_information);
                                    view = section.yearText;
                                    text = section.releaseDate;
                                } else {
                                    view = section.yearText;
                                    text = section.releaseDate.substring(0, 4);
                                }
                            } else {
                                section.releaseDate = section.getResources().getString(R.string.no_information);
                                view = section.yearText;
                                text = section.releaseDate;
                            }
                            view.setText(text);
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.releaseDate = section.getResources().getString(R.string.no_information);
                            section.yearText.setText(section.releaseDate);
                        }
                        try {
                            // An unusable tagline leaves the tagline view empty, but
                            // section.tagline still holds the raw value that was read.
                            if (json.has("tagline")) {
                                section.tagline = json.getString("tagline");
                                if (section.tagline == null || section.tagline.isEmpty() || section.tagline.equalsIgnoreCase("N/A") || section.tagline.equals("null")) {
                                    section.taglineText.setText("");
                                } else {
                                    section.taglineText.setText(section.tagline);
                                }
                            } else {
                                section.taglineText.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            section.taglineText.setText("");
                        }
                        try {
                            // An overview replaces the plot, and a blank, "null" or n/a overview
                            // becomes no_information. Without an overview, the section's existing
                            // plot is kept unless it is blank, "null" or n/a in any case.
                            if (json.has("overview")) {
                                String overview = json.getString("overview");
                                section.plot = overview;
                                if (overview == null || overview.equals("null") || section.plot.isEmpty() || section.plot.equalsIgnoreCase("n/a")) {
                                    section.plot = section.getResources().getString(R.string.no_information);
                                }
                            } else if (section.plot == null || section.plot.equals("null") || section.plot.isEmpty() || section.plot.equalsIgnoreCase("n/a")) {
                                section.plot = section.getResources().getString(R.string.no_information);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Queue entries are cast to String and compared with the current movie's
                        // streamId. With more than one entry, the backdrop is reset to the
                        // placeholder, backdropReady is cleared and the last entry is checked: a
                        // different id reloads details with "repeat", and a matching id shows
                        // them. The queue is then cleared and the method returns without the plain
                        // showDetails below.
                        ArrayList queuedStreams = section.queuedStreams;
                        try {
                            if (!queuedStreams.isEmpty() && queuedStreams != null && queuedStreams.size() > 1) {
                                try {
                                    ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropView);
                                    section.backdropReady = false;
                                    if (!((String) queuedStreams.get(queuedStreams.size() - 1)).equals(section.currentMovie.streamId)) {
                                        HomeModernMoviesM3uSection.reloadDetails(section, "repeat");
                                    } else {
                                        HomeModernMoviesM3uSection.showDetails(section);
                                    }
                                    queuedStreams.clear();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // With at most one queued entry, details are shown directly.
                            HomeModernMoviesM3uSection.showDetails(section);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        String logTag = HomeModernMoviesM3uSection.TAG;
                        section.hideLoading();
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }

    public MovieInfoCallback2(HomeModernMoviesM3uSection homeModernMoviesM3uSection, String str, int i) {
        this.mode = i;
        this.section = homeModernMoviesM3uSection;
        this.tag = str;
    }

    @Override // app.core.ResponseCallback
    public final void onResponse(String str) {
        // Both branches delegate to parseMovieInfo, which does its own switch on mode.
        switch (this.mode) {
            case 0:
                parseMovieInfo(str);
                return;
            default:
                parseMovieInfo(str);
                return;
        }
    }

    /**
     * In every mode, a failed request calls finishInfoLoad with the tag. This includes the
     * encoded-response mode, whose own paths otherwise end in hideLoading or in showing details.
     */
    @Override // app.core.ErrorListener2
    public final void onError(LoadException2 loadException2) {
        HomeModernMoviesM3uSection homeModernMoviesM3uSection = this.section;
        homeModernMoviesM3uSection.finishInfoLoad(this.tag);
        loadException2.printStackTrace();
    }
}
