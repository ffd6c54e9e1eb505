/*
 * Handles a text response for a series section in one of two ways chosen by mode. In mode 0 it
 * decodes the body through the section and parses it as JSON. It then fills the section's logo,
 * backdrop, ids, network logos, release year, tagline and overview, each inside its own try so one
 * bad field falls back to a default without stopping the others, and finally shows the details or
 * requests them again. In any other mode it hands the body to an AppAsyncTask for episode parsing.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesDetailCallback implements ResponseCallback
{
    /**
     * Selects the branch inside parseDetails, and onResponse forwards every mode there unchanged.
     */
    public final int mode;
    public final ModernSeriesM3uSection section;
    /**
     * Read only in the non-zero mode, where it is passed to the episode task.
     */
    public final String seriesKey;
    
    public SeriesDetailCallback(final ModernSeriesM3uSection section, final String seriesKey, final int mode) {
        this.mode = mode;
        this.section = section;
        this.seriesKey = seriesKey;
    }
    
    @Override
    public final void onResponse(final String s) {
        // Both branches make the same call, and the mode is checked again inside parseDetails.
        switch (this.mode) {
            case 0: {
                this.parseDetails(s);
                return;
            }
            default: {
                this.parseDetails(s);
                return;
            }
        }
    }
    
    public final void parseDetails(final String s) {
        // mode 0 parses the series details; other modes pass the response on to the episode task
        switch (this.mode) {
            case 0: {
                final ModernSeriesM3uSection modernSeriesM3uSection = this.section;
                try {
                    // A body starting with lowercase "<!doctype" or equal to the text "null" is
                    // ignored in mode 0: no field is touched and no fallback or unavailable
                    // handler runs.
                    if (!s.startsWith("<!doctype") && !s.equals("null")) {
                        // The raw text passes through the section's decodeResponse before parsing,
                        // and a decode or JSON parse failure lands in the outer catch, which marks
                        // the details unavailable.
                        final JSONObject jsonObject = new JSONObject(modernSeriesM3uSection.decodeResponse(s));
                        // A "message" equal to "No record found", ignoring case, means no data,
                        // and only onDetailsUnavailable runs. Any other message, or none, lets
                        // parsing continue.
                        if (!jsonObject.has("message") || !jsonObject.getString("message").equalsIgnoreCase("No record found")) {
                            try {
                                if (jsonObject.has("logo")) {
                                    modernSeriesM3uSection.logoUrl = jsonObject.getString("logo");
                                    // An empty string, "null" or "N/A" in any case counts as no
                                    // logo, so the URL is blanked and the logo view hidden.
                                    if (modernSeriesM3uSection.logoUrl.equals((Object)null) || modernSeriesM3uSection.logoUrl.equals("") || modernSeriesM3uSection.logoUrl.equals("null") || modernSeriesM3uSection.logoUrl.isEmpty() || modernSeriesM3uSection.logoUrl.equalsIgnoreCase("N/A")) {
                                        modernSeriesM3uSection.logoUrl = "";
                                        modernSeriesM3uSection.logoView.setVisibility(View.GONE);
                                    }
                                    else {
                                        // A usable logo is handed to a PosterLoader, built with
                                        // code 26 and this callback, that is posted on the
                                        // section's handler to run 2000 ms later.
                                        modernSeriesM3uSection.handler.postDelayed(new PosterLoader(26, this), 2000L);
                                    }
                                }
                                else {
                                    modernSeriesM3uSection.logoUrl = "";
                                    modernSeriesM3uSection.logoView.setVisibility(View.GONE);
                                }
                            }
                            catch (Exception ex) {
                                // A failure here ends in the same blank-logo state as a missing
                                // key.
                                ex.printStackTrace();
                                modernSeriesM3uSection.logoUrl = "";
                                modernSeriesM3uSection.logoView.setVisibility(View.GONE);
                            }
                            try {
                                // Without a backdrop_path key, or when reading or loading it
                                // throws, the try_back drawable is center-cropped into the
                                // backdrop view instead.
                                if (jsonObject.has("backdrop_path")) {
                                    modernSeriesM3uSection.backdropPath = jsonObject.getString("backdrop_path");
                                    ModernSeriesM3uSection.loadBackdrop(modernSeriesM3uSection);
                                }
                                else {
                                    ((ImageRequest3)Glide.getRetriever(modernSeriesM3uSection).get(modernSeriesM3uSection).load(R.drawable.try_back).centerCrop()).into(modernSeriesM3uSection.backdropView);
                                }
                            }
                            catch (Exception ex2) {
                                ex2.printStackTrace();
                                ((ImageRequest3)Glide.getRetriever(modernSeriesM3uSection).get(modernSeriesM3uSection).load(R.drawable.try_back).centerCrop()).into(modernSeriesM3uSection.backdropView);
                            }
                            try {
                                // tmdbId and seriesId default to empty strings when their keys are
                                // missing. If reading tmdb_id or media_type throws, tmdbId is
                                // blanked and the id lookup below is skipped, leaving seriesId
                                // unchanged.
                                if (jsonObject.has("tmdb_id")) {
                                    modernSeriesM3uSection.tmdbId = jsonObject.getString("tmdb_id");
                                }
                                else {
                                    modernSeriesM3uSection.tmdbId = "";
                                }
                                if (jsonObject.has("media_type")) {
                                    jsonObject.getString("media_type");
                                }
                                try {
                                    // The id read has its own catch, so a bad id blanks only
                                    // seriesId.
                                    if (jsonObject.has("id")) {
                                        modernSeriesM3uSection.seriesId = jsonObject.getString("id");
                                    }
                                    else {
                                        modernSeriesM3uSection.seriesId = "";
                                    }
                                }
                                catch (Exception ex3) {
                                    ex3.printStackTrace();
                                    modernSeriesM3uSection.seriesId = "";
                                }
                            }
                            catch (Exception ex4) {
                                ex4.printStackTrace();
                                modernSeriesM3uSection.tmdbId = "";
                            }
                            try {
                                // All three network URLs are cleared first, so a response with
                                // fewer than three networks leaves the unused slots empty in the
                                // fields.
                                modernSeriesM3uSection.networkLogoUrl1 = "";
                                modernSeriesM3uSection.networkLogoUrl2 = "";
                                modernSeriesM3uSection.networkLogoUrl3 = "";
                                if (jsonObject.has("networks")) {
                                    final JSONArray jsonArray = jsonObject.getJSONArray("networks");
                                    // Only indexes 0, 1 and 2 are used, and any further networks
                                    // are looped over without effect. Each used entry is loaded
                                    // through Glide, resized to 150 by 41, into its matching view.
                                    // A failure on one entry is printed and the loop moves on to
                                    // the next.
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        try {
                                            if (i == 0) {
                                                modernSeriesM3uSection.networkLogoUrl1 = jsonArray.getString(i);
                                                ((ImageRequest3)Glide.getRetriever(modernSeriesM3uSection).get(modernSeriesM3uSection).load(modernSeriesM3uSection.networkLogoUrl1).override(150, 41)).into((ImageView)modernSeriesM3uSection.networkLogoView1);
                                            }
                                            else if (i == 1) {
                                                modernSeriesM3uSection.networkLogoUrl2 = jsonArray.getString(i);
                                                ((ImageRequest3)Glide.getRetriever(modernSeriesM3uSection).get(modernSeriesM3uSection).load(modernSeriesM3uSection.networkLogoUrl2).override(150, 41)).into((ImageView)modernSeriesM3uSection.networkLogoView2);
                                            }
                                            else if (i == 2) {
                                                modernSeriesM3uSection.networkLogoUrl3 = jsonArray.getString(i);
                                                ((ImageRequest3)Glide.getRetriever(modernSeriesM3uSection).get(modernSeriesM3uSection).load(modernSeriesM3uSection.networkLogoUrl3).override(150, 41)).into((ImageView)modernSeriesM3uSection.networkLogoView3);
                                            }
                                        }
                                        catch (Exception ex5) {
                                            ex5.printStackTrace();
                                        }
                                    }
                                }
                            }
                            catch (Exception ex6) {
                                ex6.printStackTrace();
                            }
                            try {
                                if (jsonObject.has("release_date")) {
                                    modernSeriesM3uSection.releaseDate = jsonObject.getString("release_date");
                                    // A usable date shows only its first four characters as the
                                    // year, so a value shaped like YYYY-MM-DD shows YYYY. A
                                    // non-empty value shorter than four characters makes substring
                                    // throw, and the catch then stores and shows the
                                    // no_information text.
                                    if (!modernSeriesM3uSection.releaseDate.isEmpty()) {
                                        final String x1 = modernSeriesM3uSection.releaseDate;
                                        // The null, "N/A" (any case) and "null" values fall back
                                        // to the no_information string, which is stored in
                                        // releaseDate as well as shown.
                                        if (x1 != null && !x1.equalsIgnoreCase("N/A") && !modernSeriesM3uSection.releaseDate.equals("null")) {
                                            final String substring = modernSeriesM3uSection.releaseDate.substring(0, 4);
                                            modernSeriesM3uSection.releaseYearText.setText((CharSequence)substring);
                                        }
                                        else {
                                            final String substring = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                            modernSeriesM3uSection.releaseDate = substring;
                                            modernSeriesM3uSection.releaseYearText.setText((CharSequence)substring);
                                        }
                                    }
                                    else {
                                        final String substring = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                        modernSeriesM3uSection.releaseDate = substring;
                                        modernSeriesM3uSection.releaseYearText.setText((CharSequence)substring);
                                    }
                                }
                                else {
                                    final String substring = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                    modernSeriesM3uSection.releaseDate = substring;
                                    modernSeriesM3uSection.releaseYearText.setText((CharSequence)substring);
                                }
                            }
                            catch (Exception ex7) {
                                ex7.printStackTrace();
                                modernSeriesM3uSection.releaseDate = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                modernSeriesM3uSection.releaseYearText.setText((CharSequence)modernSeriesM3uSection.releaseDate);
                            }
                            try {
                                if (jsonObject.has("tagline")) {
                                    modernSeriesM3uSection.tagline = jsonObject.getString("tagline");
                                    // The tagline is shown only when it is non-empty and not "N/A"
                                    // or "null". A missing key, an unusable value or an error
                                    // blanks the text view.
                                    if (modernSeriesM3uSection.tagline != null && !modernSeriesM3uSection.tagline.isEmpty() && !modernSeriesM3uSection.tagline.equalsIgnoreCase("N/A") && !modernSeriesM3uSection.tagline.equals("null")) {
                                        modernSeriesM3uSection.taglineText.setText((CharSequence)modernSeriesM3uSection.tagline);
                                    }
                                    else {
                                        modernSeriesM3uSection.taglineText.setText((CharSequence)"");
                                    }
                                }
                                else {
                                    modernSeriesM3uSection.taglineText.setText((CharSequence)"");
                                }
                            }
                            catch (Exception ex8) {
                                ex8.printStackTrace();
                                modernSeriesM3uSection.taglineText.setText((CharSequence)"");
                            }
                            try {
                                if (jsonObject.has("overview")) {
                                    // An empty or "null" overview is replaced by the current
                                    // item's description, or by no_information when the
                                    // description is null, empty or "n/a". The result is only
                                    // stored in the overview field, not displayed here.
                                    modernSeriesM3uSection.overview = jsonObject.getString("overview");
                                    if (modernSeriesM3uSection.overview.equals("null") || modernSeriesM3uSection.overview == null || modernSeriesM3uSection.overview.isEmpty()) {
                                        final VodItem channelProvider = modernSeriesM3uSection.currentItem;
                                        final String v = channelProvider.description;
                                        String w;
                                        if (v == null || v.isEmpty()) {
                                            w = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                        }
                                        else if (channelProvider.description.equalsIgnoreCase("n/a")) {
                                            w = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                        }
                                        else {
                                            w = channelProvider.description;
                                        }
                                        modernSeriesM3uSection.overview = w;
                                    }
                                }
                                else {
                                    final VodItem channelProvider2 = modernSeriesM3uSection.currentItem;
                                    final String v2 = channelProvider2.description;
                                    String x2;
                                    if (v2 == null || v2.isEmpty()) {
                                        x2 = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                    }
                                    else if (channelProvider2.description.equalsIgnoreCase("n/a")) {
                                        x2 = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                    }
                                    else {
                                        x2 = channelProvider2.description;
                                    }
                                    modernSeriesM3uSection.overview = x2;
                                }
                            }
                            catch (Exception ex9) {
                                ex9.printStackTrace();
                                // The catch applies the same description fallback as the branches
                                // above.
                                final VodItem channelProvider3 = modernSeriesM3uSection.currentItem;
                                final String v3 = channelProvider3.description;
                                if (v3 != null && !v3.isEmpty() && !channelProvider3.description.equalsIgnoreCase("n/a")) {
                                    modernSeriesM3uSection.overview = modernSeriesM3uSection.currentItem.description;
                                }
                                else {
                                    modernSeriesM3uSection.overview = modernSeriesM3uSection.getResources().getString(R.string.no_information);
                                }
                            }
                            // The last entry of this list is compared, as a string, with the
                            // current item's channelId.
                            final ArrayList list = modernSeriesM3uSection.requestHistory;
                            try {
                                // With more than one entry, the backdrop is reset to try_back and
                                // detailsLoading is set false. If the newest entry matches the
                                // current item the details are shown, and otherwise they are
                                // requested again with "repeat". For example, entries "12","40"
                                // with channelId 40 show details, while channelId 12 requests
                                // again. The list is then cleared and the method returns.
                                if (!list.isEmpty() && list != null && list.size() > 1) {
                                    try {
                                        ((ImageRequest3)Glide.getRetriever(modernSeriesM3uSection).get(modernSeriesM3uSection).load(R.drawable.try_back).centerCrop()).into(modernSeriesM3uSection.backdropView);
                                        modernSeriesM3uSection.detailsLoading = false;
                                        if (((String)list.get(list.size() - 1)).equals(String.valueOf(modernSeriesM3uSection.currentItem.channelId))) {
                                            ModernSeriesM3uSection.showDetails(modernSeriesM3uSection);
                                        }
                                        else {
                                            modernSeriesM3uSection.requestDetails("repeat");
                                        }
                                        list.clear();
                                        return;
                                    }
                                    catch (Exception ex10) {
                                        ex10.printStackTrace();
                                        return;
                                    }
                                }
                                // With zero or one entry, the details are shown directly and
                                // requestHistory is left as it is.
                                ModernSeriesM3uSection.showDetails(modernSeriesM3uSection);
                            }
                            catch (Exception ex11) {
                                // An error in this last step is only printed.
                                try {
                                    ex11.printStackTrace();
                                }
                                catch (Exception ex) {
                                    modernSeriesM3uSection.onDetailsUnavailable();
                                    ex.printStackTrace();
                                }
                            }
                        }
                        else {
                            modernSeriesM3uSection.onDetailsUnavailable();
                        }
                    }
                }
                catch (Exception ex12) {
                    // Decode and JSON parse errors, and any exception not caught by a field's own
                    // handler, end here and mark the details unavailable.
                    modernSeriesM3uSection.onDetailsUnavailable();
                    ex12.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // In the non-zero mode the same doctype and "null" check applies, but a
                    // rejected body, or a failure starting the task, is reported through
                    // handleEpisodeError instead of being ignored.
                    if (!s.startsWith("<!doctype") && !s.equals("null")) {
                        // The AppAsyncTask is built with code 11, the section and seriesKey, and
                        // receives the raw body as its single parameter, so episode parsing
                        // continues in that task.
                        new AppAsyncTask(11, this.section, this.seriesKey).execute(new String[] { s });
                    }
                    else {
                        this.section.handleEpisodeError("fetchEpisodesDetailVolley doctype");
                    }
                }
                catch (Exception ex13) {
                    this.section.handleEpisodeError("fetchEpisodesDetailVolley inner catch");
                    ex13.printStackTrace();
                }
                return;
            }
        }
    }
}
