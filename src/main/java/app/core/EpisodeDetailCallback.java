/*
 * Handles the response to a series-detail request for a ModernM3uExpandSeriesSection. onResponse
 * passes the body to handleResponse, which branches on mode. Mode 0 rejects HTML or "null" bodies
 * with an error report and otherwise hands the raw text to an AppAsyncTask. Any other mode decodes
 * and parses the body as JSON and copies the logo, backdrop, ids, up to three network logos,
 * release year, tagline and overview into the section's fields and views. Most fields sit in their
 * own try, so one bad value falls back to a default without stopping the rest. At the end it
 * either shows the details or reloads for the newest queued series.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpisodeDetailCallback implements ResponseCallback {

    /**
     * Selects the branch in handleResponse: 0 forwards the raw text to a background task, while
     * any other value parses the JSON inside the call itself.
     */
    public final int mode;
    /**
     * Both read from (currentSeries, pendingSeries, resources) and written to (logo, backdrop,
     * ids, text and image views) by the default branch.
     */
    public final ModernM3uExpandSeriesSection section;
    /**
     * Used only in mode 0, where it is passed to the AppAsyncTask constructor.
     */
    public final String tag;

    public EpisodeDetailCallback(ModernM3uExpandSeriesSection section, String tag, int mode)
    {
        this.mode = mode;
        this.section = section;
        this.tag = tag;
    }

    @Override
    public final void onResponse(String response)
    {
        // Both branches call the same method; the real split by mode happens inside
        // handleResponse.
        switch (mode) {
            case 0:
                handleResponse(response);
                break;

            default:
                handleResponse(response);
                break;
        }
    }

    public final void handleResponse(String response)
    {
        switch (this.mode) {
            case 0:
                try {
                    // A body starting with the lowercase text "<!doctype" is an HTML page rather
                    // than JSON, and the literal text "null" means no data; both end with an error
                    // report. A null response throws here and lands in the catch below.
                    if (response.startsWith("<!doctype") || response.equals("null")) {
                        section.onRequestError("fetchEpisodesDetailVolley doctype");
                        return;
                    }
                    (new AppAsyncTask(10, section, tag)).execute(new String[] {
                        response
                    });
                }
                catch(Exception e) {
                // Any exception in this branch, including a null response, is reported to the
                // section as an error instead of being thrown to the caller.
                section.onRequestError("fetchEpisodesDetailVolley inner catch");
                e.printStackTrace();
                }
                break;
            default:
                try
                {
                    // Unlike mode 0, rejected bodies end silently here with no error callback and
                    // no no-details view.
                    if (response.startsWith("<!doctype") || response.equals("null"))
                        return;
                    JSONObject jsonobject;
                    // The body is decoded before parsing; if decoding or the JSONObject
                    // constructor throws, control jumps to the outermost catch, which shows the
                    // no-details view.
                    response = section.decodeResponse(response);
                    jsonobject = new JSONObject(response);
                    // Only a "message" equal to "No record found", in any letter case, stops
                    // processing; any other message is ignored and the fields below are still
                    // read.
                    if (jsonobject.has("message")) {
                        String temp = jsonobject.getString("message");
                        if (temp.equalsIgnoreCase("No record found")) {
                            section.showNoDetails();
                            return;
                        }

                    }
                    try {
                        if (jsonobject.has("logo"))
                        {
                            section.logoUrl = jsonobject.getString("logo");
                            // An empty value, the text "null" or "N/A" in any case counts as no
                            // logo, so the stored URL is cleared and the logo view is hidden.
                            if (section.logoUrl.equals(null) || section.logoUrl.equals("") || section.logoUrl.equals("null") || section.logoUrl.isEmpty() || section.logoUrl.equalsIgnoreCase("N/A"))
                            {
                                section.logoUrl = "";
                                section.logoView.setVisibility(View.GONE);
                            } else
                            {
                                // A usable logo is loaded by a PosterLoader that the section's
                                // handler runs 2000 milliseconds later, not right away.
                                section.handler.postDelayed(new PosterLoader(15, this), 2000L);
                            }
                        } else
                        {
                            section.logoUrl = "";
                            section.logoView.setVisibility(View.GONE);
                        }
                    }
                    catch(Exception e) {
                        // Any failure while reading the logo has the same outcome as a missing
                        // key: an empty URL and a hidden view.
                        e.printStackTrace();
                        section.logoUrl = "";
                        section.logoView.setVisibility(View.GONE);
                    }
                    try {
                        // A present backdrop_path is stored and passed to loadBackdrop; when the
                        // key is missing, or either step throws, the bundled try_back drawable is
                        // center-cropped into the backdrop view through Glide instead.
                        if (jsonobject.has("backdrop_path"))
                        {
                            section.backdropPath = jsonobject.getString("backdrop_path");
                            ModernM3uExpandSeriesSection.loadBackdrop(section);
                        } else
                        {
                            ((ImageRequest3)com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropImage);
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        ((ImageRequest3)com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropImage);
                    }
                    try {
                        // tmdb_id and id both fall back to an empty string when absent. Because id
                        // has its own inner try, a bad id does not clear tmdbId. If reading
                        // tmdb_id or media_type throws, the id read is skipped and recordId keeps
                        // its previous value.
                        if (jsonobject.has("tmdb_id"))
                        {
                            section.tmdbId = jsonobject.getString("tmdb_id");
                        } else
                        {
                            section.tmdbId = "";
                        }
                        if (jsonobject.has("media_type"))
                        {
                            // media_type is read but not stored
                            jsonobject.getString("media_type");
                        }
                        try {
                            if (jsonobject.has("id"))
                            {
                                section.recordId = jsonobject.getString("id");
                            } else
                            {
                                section.recordId = "";
                            }
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                            section.recordId = "";
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        section.tmdbId = "";
                    }
                    try {
                        // All three network logo URLs are reset before the array is read, so a
                        // response with fewer networks leaves the extra fields empty.
                        section.networkLogo1 = "";
                        section.networkLogo2 = "";
                        section.networkLogo3 = "";
                        if (jsonobject.has("networks"))
                        {
                            JSONArray jsonarray = jsonobject.getJSONArray("networks");
                            int i = 0;
                            // Every entry is visited, but only indexes 0, 1 and 2 are used, each
                            // loaded at 150 by 41 pixels into its own image view. Later entries
                            // are ignored, and a failure on one entry is caught so the following
                            // entries still load.
                            while (i < jsonarray.length())
                            {
                                try {
                                    if (i == 0)
                                    {
                                        section.networkLogo1 = jsonarray.getString(i);
                                        ((ImageRequest3)com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.networkLogo1).override(150, 41)).into(section.networkImage1);
                                    } else
                                    if (i == 1)
                                    {
                                        section.networkLogo2 = jsonarray.getString(i);
                                        ((ImageRequest3)com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.networkLogo2).override(150, 41)).into(section.networkImage2);
                                    } else
                                    if (i == 2)
                                    {
                                        section.networkLogo3 = jsonarray.getString(i);
                                        ((ImageRequest3)com.bumptech.glide.Glide.getRetriever(section).get(section).load(section.networkLogo3).override(150, 41)).into(section.networkImage3);
                                    }
                                }
                                catch(Exception e) {
                                    e.printStackTrace();
                                }
                                i++;
                            }
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        String s;
                        if (jsonobject.has("release_date"))
                        {
                            section.releaseDate = jsonobject.getString("release_date");
                            // isEmpty runs before the null test. An empty value, "N/A" in any case
                            // or "null" is replaced by the no_information string in both the field
                            // and the year text.
                            if (section.releaseDate.isEmpty() || section.releaseDate == null || section.releaseDate.equalsIgnoreCase("N/A") || section.releaseDate.equals("null"))
                            {
                                s = section.getResources().getString(R.string.no_information);
                                section.releaseDate = s;
                                section.releaseYearText.setText(s);
                            } else
                            {
                                // Only the first four characters are shown, so "2019-05-03" gives
                                // "2019". A value shorter than four characters throws, and the
                                // catch below stores and shows no_information instead.
                                s = section.releaseDate.substring(0, 4);
                                section.releaseYearText.setText(s);
                            }
                        } else
                        {
                            s = section.getResources().getString(R.string.no_information);
                            section.releaseDate = s;
                            section.releaseYearText.setText(s);
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        section.releaseDate = section.getResources().getString(R.string.no_information);
                        section.releaseYearText.setText(section.releaseDate);
                    }
                    try {
                        if (jsonobject.has("tagline"))
                        {
                            section.tagline = jsonobject.getString("tagline");
                            // An empty, "N/A" or "null" tagline only blanks the text view; the
                            // field keeps the raw value read from the JSON.
                            if (section.tagline == null || section.tagline.isEmpty() || section.tagline.equalsIgnoreCase("N/A") || section.tagline.equals("null"))
                            {
                                section.taglineText.setText("");
                            } else
                            {
                                section.taglineText.setText(section.tagline);
                            }
                        } else
                        {
                            section.taglineText.setText("");
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        section.taglineText.setText("");
                    }
                    String s1;
                    try {
                        if (jsonobject.has("overview"))
                        {
                            section.overview = jsonobject.getString("overview");
                            // Unlike tagline and release date, an overview of "N/A" is kept as it
                            // is; only the text "null" or an empty value starts the fallback. The
                            // plot counts as unusable when it is null, empty or "n/a" in any case.
                            if (section.overview.equals("null") || section.overview == null || section.overview.isEmpty())
                            {
                                // fall back to the series plot when the overview is missing
                                s1 = section.currentSeries.plot;
                                if (s1 == null || s1.isEmpty() || section.currentSeries.plot.equalsIgnoreCase("n/a")) {
                                    section.overview = section.getResources().getString(R.string.no_information);
                                } else {
                                    section.overview = section.currentSeries.plot;
                                }
                            }
                        } else
                        {
                            // When the key is absent, the same plot-or-no_information fallback
                            // applies.
                            s1 = section.currentSeries.plot;
                            if (s1 == null || s1.isEmpty() || section.currentSeries.plot.equalsIgnoreCase("n/a")) {
                                section.overview = section.getResources().getString(R.string.no_information);
                            } else {
                                section.overview = section.currentSeries.plot;
                            }
                        }

                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        // The fallback is repeated when reading the overview throws, so the field
                        // is always assigned on this path.
                        s1 = section.currentSeries.plot;
                        if (s1 == null || s1.isEmpty() || section.currentSeries.plot.equalsIgnoreCase("n/a")) {
                            section.overview = section.getResources().getString(R.string.no_information);
                        } else {
                            section.overview = section.currentSeries.plot;
                        }
                    }
                    try {
                        // With zero or one entries in pendingSeries, the details are shown at
                        // once. With two or more, the last entry decides what happens next. The
                        // isEmpty call runs before the null test.
                        if (section.pendingSeries.isEmpty() || section.pendingSeries == null || section.pendingSeries.size() <= 1)
                        {
                            ModernM3uExpandSeriesSection.showDetails(section);
                        } else
                        {
                            try {
                                ((ImageRequest3)com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropImage);
                                // loadingDetails is cleared before the decision, so it is already
                                // false when loadDetails("repeat") is called below.
                                section.loadingDetails = false;
                                // For example, with pendingSeries ["12", "34"] and
                                // currentSeries.seriesId "12", the last entry "34" differs, so
                                // loadDetails("repeat") runs; if the last entry were "12", the
                                // details would be shown instead.
                                s1 = (String)section.pendingSeries.get(section.pendingSeries.size() - 1);
                                if (!s1.equals(section.currentSeries.seriesId)) {
                                    section.loadDetails("repeat");
                                } else {
                                    ModernM3uExpandSeriesSection.showDetails(section);
                                }
                                // The queue is emptied after either choice, and the method returns
                                // without reaching the outer break.
                                section.pendingSeries.clear();
                                return;

                            } catch (Exception e) {
                            e.printStackTrace();
                            return;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                catch(Exception e) {
                    // Reached on a null response or a decode or parse failure, and it shows the
                    // no-details view instead of leaving the section waiting.
                    section.showNoDetails();
                    e.printStackTrace();
                }
                break;
        }
        return;
    }

}
