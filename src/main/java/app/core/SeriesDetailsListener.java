/*
 * Handles a string response for a series section in one of two ways, chosen by mode. With mode 0,
 * it decodes the response through the section, parses it as JSON and copies the logo, backdrop,
 * ids, network logos, release year, tagline and overview into the section's fields and views. Each
 * field has its own try block, so a bad value falls back without stopping the rest. It then shows
 * the details or opens the series last recorded in the section's seriesHistory. Any other mode
 * passes the raw response and the stored message to an AppAsyncTask, and both paths report
 * failures back to the section.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bumptech.glide.Glide;

public final class SeriesDetailsListener implements ResponseCallback {
    public final HomeModernSeriesSection mIAmModernSeriesSection;
    /**
     * Passed only to the AppAsyncTask in the non-zero mode; mode 0 never reads it.
     */
    public final String mMessage;
    /**
     * 0 selects the series details parsing; every other value selects the episode path.
     */
    public final int mode;

    public SeriesDetailsListener(HomeModernSeriesSection iAmModernSeriesSection, String message, int mode) {
        this.mode = mode;
        mIAmModernSeriesSection = iAmModernSeriesSection;
        mMessage = message;
    }

    @Override
    public final void onResponse(String response) {
        // Both branches call handleResponse, which switches on mode again.
        switch (mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
        }
    }

    public final void handleResponse(String response) {
        switch (mode) {
            case 0: {

                JSONObject jsonObject;

                try {

                    // An HTML page or the literal text null ends mode 0 without calling
                    // onDetailsUnavailable. A null response instead throws here and reaches the
                    // outer catch, which does call it.
                    if (response.startsWith("<!doctype") || response.equals("null"))
                        return;

                    // The section decodes the body before parsing; a decode or JSON error also
                    // lands in the outer catch.
                    response = mIAmModernSeriesSection.decodeResponse(response);

                    jsonObject = new JSONObject(response);

                    // A message of No record found, in any letter case, reports the details as
                    // unavailable and stops before any section field is assigned.
                    if (jsonObject.has("message")) {
                        if (jsonObject.getString("message").equalsIgnoreCase("No record found")) {
                            mIAmModernSeriesSection.onDetailsUnavailable();
                            return;
                        }
                    }

                    try {

                        if (!jsonObject.has("logo")) {
                            mIAmModernSeriesSection.logoUrl = "";
                            mIAmModernSeriesSection.logoView.setVisibility(View.GONE);
                        } else {

                            mIAmModernSeriesSection.logoUrl = jsonObject.getString("logo");
                            // A missing, empty, literal null or N/A logo (any case) clears logoUrl
                            // and hides the logo view. A real value is left for a UiActionRunnable
                            // posted to the section's handler to run 2000 ms later.
                            if (mIAmModernSeriesSection.logoUrl.equals(null) || mIAmModernSeriesSection.logoUrl.equals("") || mIAmModernSeriesSection.logoUrl.equals("null") || mIAmModernSeriesSection.logoUrl.isEmpty() || mIAmModernSeriesSection.logoUrl.equalsIgnoreCase("N/A")) {
                                mIAmModernSeriesSection.logoUrl = "";
                                mIAmModernSeriesSection.logoView.setVisibility(View.GONE);
                            } else {
                                mIAmModernSeriesSection.handler.postDelayed(new UiActionRunnable(26, this), 2000);
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mIAmModernSeriesSection.logoUrl = "";
                        mIAmModernSeriesSection.logoView.setVisibility(View.GONE);
                    }


                    try {

                        // With backdrop_path, the path is stored and loadBackdrop runs; without
                        // it, or on error, the bundled try_back image is centre-cropped into the
                        // backdrop.
                        if (jsonObject.has("backdrop_path")) {
                            mIAmModernSeriesSection.backdropPath = jsonObject.getString("backdrop_path");
                            HomeModernSeriesSection.loadBackdrop(mIAmModernSeriesSection);
                        } else {
                            ((ImageRequest3) Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.try_back).centerCrop()).into(mIAmModernSeriesSection.backdropImage);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ((ImageRequest3) Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.try_back).centerCrop()).into(mIAmModernSeriesSection.backdropImage);
                    }

                    try {

                        if (jsonObject.has("tmdb_id")) {
                            mIAmModernSeriesSection.tmdbId = jsonObject.getString("tmdb_id");
                        } else {
                            mIAmModernSeriesSection.tmdbId = "";
                        }

                        if (jsonObject.has("media_type")) {
                            jsonObject.getString("media_type");
                        }

                        try {

                            // This try is nested so that a failure reading id resets only seriesId
                            // and keeps the tmdbId already set.
                            if (jsonObject.has("id")) {
                                mIAmModernSeriesSection.seriesId = jsonObject.getString("id");
                            } else {
                                mIAmModernSeriesSection.seriesId = "";
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mIAmModernSeriesSection.seriesId = "";
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mIAmModernSeriesSection.tmdbId = "";
                    }


                    try {

                        // Cleared first so a series with fewer networks does not keep logos from
                        // the series shown before it.
                        mIAmModernSeriesSection.firstNetworkLogo = "";
                        mIAmModernSeriesSection.secondNetworkLogo = "";
                        mIAmModernSeriesSection.thirdNetworkLogo = "";

                        if (jsonObject.has("networks")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("networks");

                            // Only indices 0 to 2 are used, each loaded at 150x41 into its own
                            // view. With five entries, the last two are ignored; a bad entry is
                            // skipped by its own catch without stopping the loop.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    if (i == 0) {
                                        mIAmModernSeriesSection.firstNetworkLogo = jsonArray.getString(i);
                                        ((ImageRequest3) Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(mIAmModernSeriesSection.firstNetworkLogo).override(150, 41)).into(mIAmModernSeriesSection.firstNetworkImage);
                                    }
                                    if (i == 1) {
                                        mIAmModernSeriesSection.secondNetworkLogo = jsonArray.getString(i);
                                        ((ImageRequest3) Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(mIAmModernSeriesSection.secondNetworkLogo).override(150, 41)).into(mIAmModernSeriesSection.secondNetworkImage);
                                    }
                                    if (i == 2) {
                                        mIAmModernSeriesSection.thirdNetworkLogo = jsonArray.getString(i);
                                        ((ImageRequest3) Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(mIAmModernSeriesSection.thirdNetworkLogo).override(150, 41)).into(mIAmModernSeriesSection.thirdNetworkImage);
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {

                        if (jsonObject.has("release_date")) {
                            mIAmModernSeriesSection.releaseDate = jsonObject.getString("release_date");
                            if (mIAmModernSeriesSection.releaseDate.isEmpty() || mIAmModernSeriesSection.releaseDate == null || mIAmModernSeriesSection.releaseDate.equalsIgnoreCase("N/A") || mIAmModernSeriesSection.releaseDate.equals("null")) {
                                mIAmModernSeriesSection.releaseDate = mIAmModernSeriesSection.getResources().getString(R.string.no_information);
                                mIAmModernSeriesSection.releaseYearText.setText(mIAmModernSeriesSection.releaseDate);
                            } else {
                                // Keeps the first four characters as the year, so 2019-05-04 shows
                                // 2019. A string shorter than four characters throws, and the
                                // catch shows the no-information text instead.
                                String ext = mIAmModernSeriesSection.releaseDate.substring(0, 4);
                                mIAmModernSeriesSection.releaseYearText.setText(ext);
                            }
                        } else {
                            mIAmModernSeriesSection.releaseDate = mIAmModernSeriesSection.getResources().getString(R.string.no_information);
                            mIAmModernSeriesSection.releaseYearText.setText(mIAmModernSeriesSection.releaseDate);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mIAmModernSeriesSection.releaseDate = mIAmModernSeriesSection.getResources().getString(R.string.no_information);
                        mIAmModernSeriesSection.releaseYearText.setText(mIAmModernSeriesSection.releaseDate);
                    }

                    try {

                        if (jsonObject.has("tagline")) {
                            mIAmModernSeriesSection.tagline = jsonObject.getString("tagline");
                            // A null, empty, N/A or literal null tagline leaves the text view
                            // empty.
                            if (mIAmModernSeriesSection.tagline == null || mIAmModernSeriesSection.tagline.isEmpty() || mIAmModernSeriesSection.tagline.equalsIgnoreCase("N/A") || mIAmModernSeriesSection.tagline.equals("null")) {
                                mIAmModernSeriesSection.taglineText.setText("");
                            } else {
                                mIAmModernSeriesSection.taglineText.setText(mIAmModernSeriesSection.tagline);
                            }
                        } else {
                            mIAmModernSeriesSection.taglineText.setText("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mIAmModernSeriesSection.taglineText.setText("");
                    }


                    try {

                        if (jsonObject.has("overview")) {

                            mIAmModernSeriesSection.overview = jsonObject.getString("overview");
                            // The literal text null is turned into an empty string so it takes the
                            // plot fallback below.
                            if (mIAmModernSeriesSection.overview.equals("null")) {
                                mIAmModernSeriesSection.overview = "";
                            }
                            // An empty overview falls back to the series plot, unless the plot is
                            // null, empty or n/a, which gives the no-information string. For
                            // example, an empty overview with a plot set gives the plot, and both
                            // empty gives no-information.
                            if (mIAmModernSeriesSection.overview == null || mIAmModernSeriesSection.overview.isEmpty()) {

                                if (mIAmModernSeriesSection.currentSeries.plot == null || mIAmModernSeriesSection.currentSeries.plot.isEmpty()) {
                                    mIAmModernSeriesSection.overview = mIAmModernSeriesSection.getResources().getString(R.string.no_information);
                                } else {
                                    if (mIAmModernSeriesSection.currentSeries.plot.equalsIgnoreCase("n/a")) {
                                        mIAmModernSeriesSection.overview = mIAmModernSeriesSection.getResources().getString(R.string.no_information);
                                    } else {
                                        mIAmModernSeriesSection.overview = mIAmModernSeriesSection.currentSeries.plot;
                                    }
                                }
                            }
                        } else {
                            // With no overview key, the same plot fallback applies; the catch
                            // below repeats it.
                            if (mIAmModernSeriesSection.currentSeries.plot == null || mIAmModernSeriesSection.currentSeries.plot.isEmpty() || mIAmModernSeriesSection.currentSeries.plot.equalsIgnoreCase("n/a")) {
                                mIAmModernSeriesSection.overview = mIAmModernSeriesSection.getResources().getString(R.string.no_information);
                            } else {
                                mIAmModernSeriesSection.overview = mIAmModernSeriesSection.currentSeries.plot;
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (mIAmModernSeriesSection.currentSeries.plot == null ||
                                mIAmModernSeriesSection.currentSeries.plot.isEmpty() ||
                                mIAmModernSeriesSection.currentSeries.plot.equalsIgnoreCase("n/a")) {
                            mIAmModernSeriesSection.overview = mIAmModernSeriesSection.getResources().getString(R.string.no_information);
                        } else {
                            mIAmModernSeriesSection.overview = mIAmModernSeriesSection.currentSeries.plot;
                        }
                    }

                    ArrayList mQueue = mIAmModernSeriesSection.seriesHistory;

                    try {

                        // More than one history entry resets the backdrop to try_back and clears
                        // backdropLoaded. The last entry is then opened in
                        // AppConfig.seriesCategory, unless it equals the current series id, in
                        // which case the details are shown. For example, history [a, b] with
                        // current a opens b.
                        if (!mQueue.isEmpty() && mQueue != null && mQueue.size() > 1) {
                            try {
                                ((ImageRequest3) Glide.getRetriever(mIAmModernSeriesSection).get(mIAmModernSeriesSection).load(R.drawable.try_back).centerCrop()).into(mIAmModernSeriesSection.backdropImage);
                                mIAmModernSeriesSection.backdropLoaded = false;
                                if (!mQueue.get(mQueue.size() - 1).equals(mIAmModernSeriesSection.currentSeries.seriesId)) {
                                    HomeModernSeriesSection.openSeries(mIAmModernSeriesSection, AppConfig.seriesCategory, (String) mQueue.get(mQueue.size() - 1));
                                } else {
                                    HomeModernSeriesSection.showSeriesDetails(mIAmModernSeriesSection);
                                }

                                // History is emptied only after the open or show call returns; if
                                // either throws, the catch below leaves the list as it is.
                                mQueue.clear();

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // With zero or one history entry, the current series details are shown
                            // directly.
                            HomeModernSeriesSection.showSeriesDetails(mIAmModernSeriesSection);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            String unused = HomeModernSeriesSection.TAG;
                            mIAmModernSeriesSection.onDetailsUnavailable();
                            ex.printStackTrace();
                        }
                    }

                } catch (Exception ex) {
                    String unused = HomeModernSeriesSection.TAG;
                    // Any exception that escapes the inner blocks reports the details as
                    // unavailable.
                    mIAmModernSeriesSection.onDetailsUnavailable();
                    ex.printStackTrace();
                }
            }
            return;
            default: {
                try {

                    // Unlike mode 0, an HTML page or the literal null here is reported through
                    // onEpisodesLoadFailed with a label naming the case.
                    if (response.startsWith("<!doctype") || response.equals("null")) {

                        String unused = HomeModernSeriesSection.TAG;
                        String str = "fetchEpisodesDetailVolley doctype";
                        mIAmModernSeriesSection.onEpisodesLoadFailed(str);
                    } else {
                        // A valid response is handed, as the single argument to execute, to an
                        // AppAsyncTask built with mode 9, the section and the stored message.
                        new AppAsyncTask(9, mIAmModernSeriesSection, mMessage).execute(new String[]{response});
                    }
                } catch (Exception e) {
                    String unused2 = HomeModernSeriesSection.TAG;
                    String str2 = "fetchEpisodesDetailVolley inner catch";
                    // Any exception, including a null response failing startsWith, is reported
                    // with the inner catch label.
                    mIAmModernSeriesSection.onEpisodesLoadFailed(str2);
                    e.printStackTrace();
                }

            }
        }
    }

}
