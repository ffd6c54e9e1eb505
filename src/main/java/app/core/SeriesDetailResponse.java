/*
 * Handles responses for a series detail section. In mode 0 it decodes the response with the
 * section's decodeResponse and copies logo, backdrop, ids, network logos, release date, tagline
 * and overview into the section and its views. Then it either shows the details or starts a search
 * for a pending name. Any other mode passes the raw episode response and the extra string to a
 * background AppAsyncTask built with code 12. In mode 0 each field is read in its own try, so a
 * bad field falls back to a default without stopping the rest. Failures are reported through
 * reportFailure or handleDetailsFailure on the section.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesDetailResponse implements ResponseCallback {

    public final int mode;
    public final ModernSeriesSection section;
    /**
     * Episode data that is passed to the async task in modes other than 0; mode 0 does not read
     * it.
     */
    public final String extra;

    public SeriesDetailResponse(ModernSeriesSection section, String episodeData, int mode) {
        this.mode = mode;
        this.section = section;
        this.extra = episodeData;
    }

    @Override
    public final void onResponse(String response) {
        // Both branches make the same call; handleResponse chooses its path by mode.
        switch (mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String response) {
        if (mode != 0) {
            // Episode details are parsed in the background
            try {
                // An HTML page or the text "null" is reported as a failure instead of being
                // parsed.
                if (!response.startsWith("<!doctype") && !response.equals("null")) {
                    // Parsing runs in the background, and this method returns right after starting
                    // the task.
                    new AppAsyncTask(12, section, extra).execute(new String[]{response});
                } else {
                    String str = ModernSeriesSection.TAG;
                    section.reportFailure("fetchEpisodesDetailVolley doctype");
                }
            } catch (Exception e) {
                String str = ModernSeriesSection.TAG;
                section.reportFailure("fetchEpisodesDetailVolley inner catch");
                e.printStackTrace();
            }
            return;
        }
        try {
            // In mode 0, an HTML or "null" response returns without calling handleDetailsFailure,
            // unlike the episode path.
            if (response.startsWith("<!doctype") || response.equals("null")) return;
            String decryptedResponse = section.decodeResponse(response);
            JSONObject result = new JSONObject(decryptedResponse);
            // A "No record found" message, in any case, skips all parsing and ends at
            // handleDetailsFailure. Any other message, or none, is parsed.
            if (!result.has("message") || !result.getString("message").equalsIgnoreCase("No record found")) {
                try {
                    if (result.has("logo")) {
                        section.logoPath = result.getString("logo");
                        // An empty logo, or one reading "null" or "N/A" in any case, is cleared
                        // and its view hidden. A real path schedules DelayedRunnable3 with code 4
                        // on logoHandler after 2000 ms.
                        if (section.logoPath.equals(null) || section.logoPath.equals("") || section.logoPath.equals("null") || section.logoPath.isEmpty() || section.logoPath.equalsIgnoreCase("N/A")) {
                            section.logoPath = "";
                            section.logoView.setVisibility(View.GONE);
                        } else {
                            section.logoHandler.postDelayed(new DelayedRunnable3(4, this), 2000L);
                        }
                    } else {
                        section.logoPath = "";
                        section.logoView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    section.logoPath = "";
                    section.logoView.setVisibility(View.GONE);
                }
                try {
                    if (result.has("backdrop_path")) {
                        section.backdropPath = result.getString("backdrop_path");
                        // With "backdrop_path" the section loads it. When the field is absent or
                        // reading it fails, the try_back drawable is center-cropped into
                        // backdropView.
                        ModernSeriesSection.loadBackdrop(section);
                    } else {
                        com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop().into(section.backdropView);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop().into(section.backdropView);
                }
                try {
                    // tmdbId and seriesId default to "" when absent. If reading "tmdb_id" throws,
                    // the id read is skipped and seriesId keeps its previous value.
                    if (result.has("tmdb_id")) {
                        section.tmdbId = result.getString("tmdb_id");
                    } else {
                        section.tmdbId = "";
                    }
                    if (result.has("media_type")) {
                        result.getString("media_type");
                    }
                    try {
                        if (result.has("id")) {
                            section.seriesId = result.getString("id");
                        } else {
                            section.seriesId = "";
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        section.seriesId = "";
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    section.tmdbId = "";
                }
                // Reset before parsing so that a series with fewer networks never keeps these
                // fields from a previous response.
                section.networkLogo1 = "";
                section.networkLogo2 = "";
                section.networkLogo3 = "";
                try {
                    if (result.has("networks")) {
                        JSONArray networks = result.getJSONArray("networks");
                        // Only the first three entries are used, each loaded at 150 by 41 into its
                        // own view; later entries are looped over and ignored. A failure on one
                        // entry does not stop the others.
                        for (int i = 0; i < networks.length(); i++) {
                            try {
                                if (i == 0) {
                                    section.networkLogo1 = networks.getString(i);
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.networkLogo1).override(150, 41).into(section.networkLogoView1);
                                } else if (i == 1) {
                                    section.networkLogo2 = networks.getString(i);
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.networkLogo2).override(150, 41).into(section.networkLogoView2);
                                } else if (i == 2) {
                                    section.networkLogo3 = networks.getString(i);
                                    com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.networkLogo3).override(150, 41).into(section.networkLogoView3);
                                }
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                try {
                    if (result.has("release_date")) {
                        section.releaseDate = result.getString("release_date");
                        // A valid date shows only its first four characters, so a year-first date
                        // shows just the year. A value shorter than four characters throws, and
                        // the catch shows the no_information text.
                        if (section.releaseDate.isEmpty() || section.releaseDate == null || section.releaseDate.equalsIgnoreCase("N/A") || section.releaseDate.equals("null")) {
                            section.releaseDate = section.getResources().getString(R.string.no_information);
                            section.releaseDateView.setText(section.releaseDate);
                        } else {
                            section.releaseDateView.setText(section.releaseDate.substring(0, 4));
                        }
                    } else {
                        section.releaseDate = section.getResources().getString(R.string.no_information);
                        section.releaseDateView.setText(section.releaseDate);
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                    section.releaseDate = section.getResources().getString(R.string.no_information);
                    section.releaseDateView.setText(section.releaseDate);
                }
                try {
                    if (result.has("tagline")) {
                        section.tagline = result.getString("tagline");
                        // A missing, empty, "N/A" or "null" tagline clears the text.
                        if (section.tagline != null && !section.tagline.isEmpty() && !section.tagline.equalsIgnoreCase("N/A") && !section.tagline.equals("null")) {
                            section.taglineView.setText(section.tagline);
                        } else {
                            section.taglineView.setText("");
                        }
                    } else {
                        section.taglineView.setText("");
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                    section.taglineView.setText("");
                }
                try {
                    if (result.has("overview")) {
                        section.overview = result.getString("overview");
                        // A "null" or empty overview falls back to the series item's plot. It
                        // falls back to the no_information text when the plot is null, empty or
                        // "n/a".
                        if (section.overview.equals("null") || section.overview == null || section.overview.isEmpty()) {
                            String storyLine = section.seriesItem.plot;
                            if (storyLine == null || storyLine.isEmpty()) {
                                section.overview = section.getResources().getString(R.string.no_information);
                            } else if (section.seriesItem.plot.equalsIgnoreCase("n/a")) {
                                section.overview = section.getResources().getString(R.string.no_information);
                            } else {
                                section.overview = section.seriesItem.plot;
                            }
                        }
                    } else {
                        String storyLine2 = section.seriesItem.plot;
                        if (storyLine2 == null || storyLine2.isEmpty() || section.seriesItem.plot.equalsIgnoreCase("n/a")) {
                            section.overview = section.getResources().getString(R.string.no_information);
                        } else {
                            section.overview = section.seriesItem.plot;
                        }
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                    String storyLine3 = section.seriesItem.plot;
                    if (storyLine3 == null || storyLine3.isEmpty() || section.seriesItem.plot.equalsIgnoreCase("n/a")) {
                        section.overview = section.getResources().getString(R.string.no_information);
                    } else {
                        section.overview = section.seriesItem.plot;
                    }
                }
                try {
                    // With more than one pending name, the backdrop is reset and hasBackdrop
                    // cleared. If the last pending name equals the current series name, details
                    // are shown; otherwise that name is searched with tvSearchUrl. For example,
                    // pending ["A", "B"] with the current name "A" searches for "B". If either
                    // call throws, the pending list is not cleared.
                    if (!section.pendingNames.isEmpty() && section.pendingNames != null && section.pendingNames.size() > 1) {
                        try {
                            com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop().into(section.backdropView);
                            section.hasBackdrop = false;
                            if (((String) section.pendingNames.get(section.pendingNames.size() - 1)).equals(section.seriesItem.name)) {
                                ModernSeriesSection.showSeriesDetails(section);
                            } else {
                                ModernSeriesSection.searchSeries(section, AppConstants.tvSearchUrl, (String) section.pendingNames.get(section.pendingNames.size() - 1));
                            }
                            section.pendingNames.clear();
                            return;
                        } catch (Exception e10) {
                            e10.printStackTrace();
                            return;
                        }
                    }
                    // With zero or one pending name, details are shown directly.
                    ModernSeriesSection.showSeriesDetails(section);
                    return;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            }
            // Reached only for a "No record found" response.
            section.handleDetailsFailure();
        } catch (Exception e7) {
            String str = ModernSeriesSection.TAG;
            // A decode or top-level JSON failure also ends at handleDetailsFailure.
            section.handleDetailsFailure();
            e7.printStackTrace();
        }
    }
}
