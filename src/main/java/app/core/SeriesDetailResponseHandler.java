/*
 * Handles the body of a series-detail fetch and writes the results into the shared
 * HomeModernSeriesM3uSection. onResponse hands every response to handleDetailResponse, which
 * branches on mode. Mode 0 rejects HTML or "null" bodies and passes the raw text, with the request
 * key, to an AppAsyncTask. Any other mode decodes and parses the JSON here. It fills the logo,
 * backdrop, ids, networks, release year, tagline and overview, each inside its own try so that one
 * bad field falls back without dropping the rest. Finally it uses requestHistory to decide whether
 * to reload or to show the details.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesDetailResponseHandler implements ResponseCallback {
   public final int mode;
   public final String requestKey;
   public final HomeModernSeriesM3uSection section;

   /**
    * requestKey is used only by mode 0, which forwards it to the async task along with the body.
    */
   public SeriesDetailResponseHandler(HomeModernSeriesM3uSection section, String requestKey, int mode) {
      this.mode = mode;
      this.section = section;
      this.requestKey = requestKey;
   }

   public final void handleDetailResponse(String response) {
      int mode = this.mode;
      HomeModernSeriesM3uSection section = this.section;
      switch(mode) {
      case 0:
         // A body starting with "<!doctype" or equal to "null" is an HTML or empty reply; in mode
         // 0 it is reported through handleFetchError instead of being parsed.
         try {
            if (response.startsWith("<!doctype") || response.equals("null")) {
               section.handleFetchError("fetchEpisodesDetailVolley doctype");
               return;
            }

            (new AppAsyncTask(8, section, this.requestKey)).execute(new String[]{response});
            return;
         } catch (Exception e) {
            section.handleFetchError("fetchEpisodesDetailVolley inner catch");
            e.printStackTrace();
            return;
         }
      default:
         JSONObject json;
         try {
            // In the inline mode the same bodies end the call silently, without showNoDetails or
            // an error report.
            if (response.startsWith("<!doctype") || response.equals("null")) {
               return;
            }

            // The body goes through section.decodeResponse before parsing; any failure to decode
            // or parse reaches the outer catch, which calls showNoDetails and stops.
            json = new JSONObject(section.decodeResponse(response));
            // A "No record found" message, matched case-insensitively, ends handling with the
            // no-details view before any field is touched.
            if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
               section.showNoDetails();
               return;
            }

            try {
               if (json.has("logo")) {
                  section.logoUrl = json.getString("logo");
                  // A logo counts as usable unless it is empty, the text "null" or "N/A" in any
                  // case. A usable logo is shown by a UiActionRunnable posted two seconds later;
                  // otherwise the URL is blanked and the view hidden.
                  if (!section.logoUrl.equals(null) && !section.logoUrl.equals("") && !section.logoUrl.equals("null") && !section.logoUrl.isEmpty() && !section.logoUrl.equalsIgnoreCase("N/A")) {
                     section.handler.postDelayed(new UiActionRunnable(25, this), 2000L);
                  } else {
                     section.logoUrl = "";
                     section.logoView.setVisibility(View.GONE);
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
               if (json.has("backdrop_path")) {
                  section.backdropPath = json.getString("backdrop_path");
                  // A present backdrop_path is drawn by loadBackdrop; a missing one or any failure
                  // loads the try_back drawable, center-cropped, instead.
                  HomeModernSeriesM3uSection.loadBackdrop(section);
               } else {
                  ((ImageRequest3)Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropImage);
               }
            } catch (Exception e) {
               e.printStackTrace();
               ((ImageRequest3)Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropImage);
            }

            // The id is only read when the tmdb fields were read without error.
            try {
               if (json.has("tmdb_id")) {
                  section.tmdbId = json.getString("tmdb_id");
               } else {
                  section.tmdbId = "";
               }

               if (json.has("media_type")) {
                  json.getString("media_type");
               }

               try {
                  if (json.has("id")) {
                     section.recordId = json.getString("id");
                  } else {
                     section.recordId = "";
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  section.recordId = "";
               }
            } catch (Exception e) {
               e.printStackTrace();
               // An error here resets only tmdbId; recordId keeps whatever value it held before
               // this handler ran.
               section.tmdbId = "";
            }
         } catch (Exception e) {
            section.showNoDetails();
            e.printStackTrace();
            return;
         }

         try {
            try {
               // All three names are reset first, so a series with fewer networks does not keep
               // names from the previous one; for example, a two-entry array leaves thirdNetwork
               // as "".
               section.firstNetwork = "";
               section.secondNetwork = "";
               section.thirdNetwork = "";
               if (json.has("networks")) {
                  JSONArray networks = json.getJSONArray("networks");

                  // Only indexes 0 to 2 are used, each loaded at 150x41; a failing entry is
                  // skipped on its own without stopping the others.
                  for(int i = 0; i < networks.length(); ++i) {
                     try {
                        if (i == 0) {
                           section.firstNetwork = networks.getString(i);
                           ((ImageRequest3)Glide.getRetriever(section).get(section).load(section.firstNetwork).override(150, 41)).into(section.firstNetworkImage);
                        } else if (i == 1) {
                           section.secondNetwork = networks.getString(i);
                           ((ImageRequest3)Glide.getRetriever(section).get(section).load(section.secondNetwork).override(150, 41)).into(section.secondNetworkImage);
                        } else if (i == 2) {
                           section.thirdNetwork = networks.getString(i);
                           ((ImageRequest3)Glide.getRetriever(section).get(section).load(section.thirdNetwork).override(150, 41)).into(section.thirdNetworkImage);
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {
               if (json.has("release_date")) {
                  section.releaseDate = json.getString("release_date");
                  // The year is the first four characters, for example "2019-05-12" gives "2019".
                  // A shorter string makes substring throw, and the catch then shows the
                  // no_information text.
                  if (!section.releaseDate.isEmpty() && section.releaseDate != null && !section.releaseDate.equalsIgnoreCase("N/A") && !section.releaseDate.equals("null")) {
                     section.releaseYearText.setText(section.releaseDate.substring(0, 4));
                  } else {
                     section.releaseDate = section.getResources().getString(R.string.no_information);
                     section.releaseYearText.setText(section.releaseDate);
                  }
               } else {
                  section.releaseDate = section.getResources().getString(R.string.no_information);
                  section.releaseYearText.setText(section.releaseDate);
               }
            } catch (Exception e) {
               e.printStackTrace();
               section.releaseDate = section.getResources().getString(R.string.no_information);
               section.releaseYearText.setText(section.releaseDate);
            }

            try {
               if (json.has("tagline")) {
                  section.tagline = json.getString("tagline");
                  // The tagline is shown only if it is non-empty and not "N/A" or "null";
                  // otherwise the text is cleared so an earlier tagline does not remain.
                  if (section.tagline != null && !section.tagline.isEmpty() && !section.tagline.equalsIgnoreCase("N/A") && !section.tagline.equals("null")) {
                     section.taglineText.setText(section.tagline);
                  } else {
                     section.taglineText.setText("");
                  }
               } else {
                  section.taglineText.setText("");
               }
            } catch (Exception e) {
               e.printStackTrace();
               section.taglineText.setText("");
            }

            try {
               if (json.has("overview")) {
                  section.overview = json.getString("overview");
                  // A missing, empty or "null" overview falls back to currentSeries.plot. If the
                  // plot is also empty or "n/a" in any case, the no_information string is used.
                  if (section.overview.equals("null") || section.overview == null || section.overview.isEmpty()) {
                     String plot = section.currentSeries.plot;
                     if (plot == null || plot.isEmpty()) {
                        section.overview = section.getResources().getString(R.string.no_information);
                     } else if (section.currentSeries.plot.equalsIgnoreCase("n/a")) {
                        section.overview = section.getResources().getString(R.string.no_information);
                     } else {
                        section.overview = section.currentSeries.plot;
                     }
                  }
               } else {
                  String plot = section.currentSeries.plot;
                  if (plot != null && !plot.isEmpty() && !section.currentSeries.plot.equalsIgnoreCase("n/a")) {
                     section.overview = section.currentSeries.plot;
                  } else {
                     section.overview = section.getResources().getString(R.string.no_information);
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               String plot = section.currentSeries.plot;
               if (plot != null && !plot.isEmpty() && !section.currentSeries.plot.equalsIgnoreCase("n/a")) {
                  section.overview = section.currentSeries.plot;
               } else {
                  section.overview = section.getResources().getString(R.string.no_information);
               }
            }
         } catch (Exception e) {
            // showNoDetails is reached here only through an exception raised outside the per-field
            // try blocks.
            section.showNoDetails();
            e.printStackTrace();
            return;
         }

         ArrayList history = section.requestHistory;

         try {
            // With more than one recorded request, the backdrop is reset and isLoading cleared. If
            // the last recorded name differs from the current series, details are reloaded with
            // "repeat"; for example, history ["A","B"] with current "A" reloads, while ["A","B"]
            // with current "B" shows the details. In both cases the history is then cleared.
            if (!history.isEmpty() && history != null && history.size() > 1) {
               try {
                  ((ImageRequest3)Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop()).into(section.backdropImage);
                  section.isLoading = false;
                  if (!((String)history.get(history.size() - 1)).equals(section.currentSeries.name)) {
                     section.reloadDetails("repeat");
                  } else {
                     HomeModernSeriesM3uSection.showDetails(section);
                  }

                  history.clear();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               return;
            }

            // Zero or one recorded request needs no check, so the parsed details are shown
            // directly.
            HomeModernSeriesM3uSection.showDetails(section);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Both branches make the same call; the mode is acted on only inside handleDetailResponse.
    */
   public final void onResponse(String response) {
      switch(this.mode) {
      case 0:
         this.handleDetailResponse(response);
         return;
      default:
         this.handleDetailResponse(response);
      }
   }
}
