/*
 * Handles the response to one movie-details request and writes the results onto a
 * ModernMoviesM3uSection, in one of two formats chosen by mode. Mode 0 reads plain JSON with info
 * and movie_data objects and fills ids, genre, dates, plot, cast, director, container extension
 * and a formatted duration, resuming loading through continueLoading with the tag. Any other mode
 * decodes the text with a repeating-key XOR, then fills the logo, backdrop, ids, runtime, year,
 * tagline and overview, writing several straight into the section's views. It ends by either
 * showing the details or requesting them again. In that mode each field has its own try block, so
 * one bad field falls back to a placeholder and the rest are still read. A failed request resumes
 * loading with the tag in both modes.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MovieInfoCallback3 implements ResponseCallback, ErrorListener2 {
   /**
    * Screen object that parsing fills in; results are written into its fields and views rather
    * than returned.
    */
   public final ModernMoviesM3uSection section;
   /**
    * Passed back to section.continueLoading; only mode 0 and the error path use it.
    */
   public final String tag;
   /**
    * 0 means plain JSON with info and movie_data objects; any other value means XOR-encoded JSON
    * handled by the second branch.
    */
   public final int mode;

   public MovieInfoCallback3(ModernMoviesM3uSection section, String str, int mode) {
      this.mode = mode;
      this.section = section;
      this.tag = str;
   }

   @Override
   public final void onResponse(String response) {
      // Both branches delegate; the difference between formats is handled inside parseResponse.
      switch (this.mode) {
         case 0:
            this.parseResponse(response);
         break;
         default:
            this.parseResponse(response);
         break;
      }
   }

   public final void parseResponse(String json) {
      ModernMoviesM3uSection section = this.section;

      switch (this.mode) {
         case 0:
         String tag = this.tag;
         JSONObject info;
         try {
            JSONObject root = new JSONObject(json);

            try {
               JSONObject infoObject = root.getJSONObject("info");
               // A missing tmdb_id becomes an empty string, while a missing genre, releasedate or
               // plot leaves the section's earlier value in place.
               if (infoObject.has("tmdb_id")) {
                  section.tmdbId = infoObject.getString("tmdb_id");
               } else {
                  section.tmdbId = "";
               }

               if (infoObject.has("genre")) {
                  section.genre = infoObject.getString("genre");
               }

               if (infoObject.has("releasedate")) {
                  section.releaseDate = infoObject.getString("releasedate");
               }

               if (infoObject.has("plot")) {
                  section.overview = infoObject.getString("plot");
               }
            } catch (Exception e) {
               // A missing or malformed info object is only logged here; the same lookup in the
               // cast block fails again and ends the method there.
               e.printStackTrace();
            }

            // Runs before movie_data is read, so loading resumes even when the later fields fail.
            section.continueLoading(tag);
            // getJSONObject throws when movie_data is absent, which jumps to the outer catch.
            JSONObject movieData = root.getJSONObject("movie_data");
            if (movieData.has("container_extension")) {
               section.containerExtension = movieData.getString("container_extension");
            } else {
               section.containerExtension = "";
            }

            try {
               info = root.getJSONObject("info");
               String value;
               // Empty strings and the literal text "null" count as absent, so the no_information
               // string is stored instead.
               if (info.has("cast") && info.getString("cast") != null && !info.getString("cast").equals("null") && !info.getString("cast").isEmpty()) {
                  value = info.getString("cast");
               } else {
                  value = section.getResources().getString(R.string.no_information);
               }

               section.cast = value;
               if (info.has("director") && info.getString("director") != null && !info.getString("director").equals("null") && !info.getString("director").isEmpty()) {
                  value = info.getString("director");
               } else {
                  value = section.getResources().getString(R.string.no_information);
               }

               section.director = value;
            } catch (Exception e) {
               e.printStackTrace();
               // Returning here skips the duration block, so duration keeps its earlier value when
               // cast or director cannot be read.
               return;
            }
         } catch (Exception e) {
            // Reached when the text is not a JSON object or movie_data is missing; loading still
            // resumes with the tag.
            section.continueLoading(tag);
            e.printStackTrace();
            return;
         }

         try {
            // getInt also accepts numeric strings such as "5400"; a non-numeric value throws and
            // is only logged, leaving duration unchanged.
            if (info.has("duration_secs") && !info.getString("duration_secs").isEmpty() && info.getInt("duration_secs") > 0) {
               // Integer division gives whole minutes: 5400 seconds gives 90, which takes the else
               // branch with 1 hour and 30 minutes and produces "1h 30min."; 3000 seconds gives 50
               // and "50 min.".
               int mins = info.getInt("duration_secs") / 60;
               if (mins < 60) {
                  section.duration = mins + " min.";
               } else {
                  section.durationMinutes = mins % 60;
                  section.durationHours = mins / 60;
                  section.duration = section.durationHours + "h " + section.durationMinutes + "min.";
               }
            } else {
               section.duration = "";
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
         default:
         try {
            // The check is case-sensitive, so only a lowercase doctype prefix is skipped; in that
            // case nothing is updated and continueLoading is not called.
            if (json.startsWith("<!doctype") || json.equals("null")) {
               return;
            }

            String decrypted;
            try {
               String key = section.decryptionKey;
               if (key != null) {
                  // XOR every character with the key, repeating the key over the whole text
                  char[] keyChars = key.toCharArray();
                  char[] dataChars = json.toCharArray();
                  int length = dataChars.length;
                  int keyLength = keyChars.length;
                  char[] result = new char[length];
                  // Character i uses key character i % keyLength; with a three-character key,
                  // index 7 uses key index 1.
                  for (int i = 0; i < length; i++) {
                     result[i] = (char) (dataChars[i] ^ keyChars[i % keyLength]);
                  }
                  decrypted = new String(result);
               } else {
                  // With no key, decrypted stays null, the JSONObject constructor below fails, and
                  // control goes to the outermost catch.
                  decrypted = null;
               }
            } catch (Exception e) {
               // Any failure while decoding also leaves decrypted null, with the same result.
               decrypted = null;
            }

            JSONObject response = new JSONObject(decrypted);

            // A "No record found" message ends parsing early, after the section is told that no
            // details exist.
            if (response.has("message") && response.getString("message").equalsIgnoreCase("No record found")) {
               section.onDetailsUnavailable();
               return;
            }

            try {
               if (response.has("logo")) {
                  section.logoUrl = response.getString("logo");
                  // Empty, "null" and "N/A" in any case count as no logo, and the logo view is
                  // hidden.
                  if (!section.logoUrl.equals(null) && !section.logoUrl.equals("") && !section.logoUrl.equals("null") && !section.logoUrl.isEmpty() && !section.logoUrl.equalsIgnoreCase("N/A")) {
                     // The logo load runs two seconds later on the section's handler; PosterLoader
                     // receives 20 and this callback.
                     section.handler.postDelayed(new PosterLoader(20, this), 2000L);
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
               if (response.has("backdrop_path")) {
                  section.backdropPath = response.getString("backdrop_path");
                  // loadBackdrop reads the backdropPath just stored; without a path, the bundled
                  // try_back drawable is shown, center-cropped.
                  ModernMoviesM3uSection.loadBackdrop(section);
               } else {
                  com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop().into(section.backdropImage);
               }
            } catch (Exception e) {
               e.printStackTrace();
               com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop().into(section.backdropImage);
            }

            try {
               if (response.has("tmdb_id")) {
                  section.tmdbId = response.getString("tmdb_id");
               } else {
                  section.tmdbId = "";
               }

               if (response.has("media_type")) {
                  section.mediaType = response.getString("media_type");
               } else {
                  // A missing media_type defaults to "movie"; any failure in this block resets
                  // both fields to their defaults.
                  section.mediaType = "movie";
               }
            } catch (Exception e) {
               e.printStackTrace();
               section.tmdbId = "";
               section.mediaType = "movie";
            }

            String text;
            try {
               if (!response.has("runtime")) {
                  section.duration = section.getResources().getString(R.string.no_information);
                  section.durationText.setText(section.duration);
               } else {
                  // duration keeps the raw minutes string; only the text view gets the formatted
                  // form.
                  section.duration = response.getString("runtime");
                  if (section.duration.isEmpty() || section.duration == null || section.duration.equalsIgnoreCase("N/A") || section.duration.equals("null")) {
                     section.duration = section.getResources().getString(R.string.no_information);
                     section.durationText.setText(section.duration);
                  } else {
                     try {
                        // Non-numeric text makes parseInt throw, which falls back to
                        // no_information. "135" is at least 60, so it is shown as "2h 15m"; "45"
                        // is shown as "45m".
                        int minutes = Integer.parseInt(section.duration);

                        if (minutes < 60) {
                           TextView durationView = section.durationText;
                           durationView.setText(section.duration + "m");
                        } else {
                           int remainder = Integer.parseInt(section.duration) % 60;
                           int hours = Integer.parseInt(section.duration) / 60;
                           TextView durationView = section.durationText;
                           text = hours + "h " + remainder + "m";
                           durationView.setText(text);
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                        section.duration = section.getResources().getString(R.string.no_information);
                        section.durationText.setText(section.duration);
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               section.duration = section.getResources().getString(R.string.no_information);
               section.durationText.setText(section.duration);
            }

            try {
               if (response.has("release_date")) {
                  section.releaseDate = response.getString("release_date");
                  if (!section.releaseDate.isEmpty() && section.releaseDate != null && !section.releaseDate.equalsIgnoreCase("N/A") && !section.releaseDate.equals("null")) {
                     // Only the year part is shown: "2019-05-03" displays "2019" while releaseDate
                     // keeps the full value. A value shorter than four characters throws and is
                     // replaced by no_information.
                     text = section.releaseDate.substring(0, 4);
                  } else {
                     section.releaseDate = section.getResources().getString(R.string.no_information);
                     text = section.releaseDate;
                  }
               } else {
                  section.releaseDate = section.getResources().getString(R.string.no_information);
                  text = section.releaseDate;
               }

               section.yearText.setText(text);
            } catch (Exception e) {
               e.printStackTrace();
               section.releaseDate = section.getResources().getString(R.string.no_information);
               section.yearText.setText(section.releaseDate);
            }

            try {
               if (response.has("tagline")) {
                  section.tagline = response.getString("tagline");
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
               // A missing overview keeps whatever overview the section already holds and replaces
               // it only if it is null, empty, "null" or "n/a"; no view is updated here.
               if (response.has("overview")) {
                  section.overview = response.getString("overview");
                  if (section.overview == null || section.overview.equals("null") || section.overview.isEmpty() || section.overview.equalsIgnoreCase("n/a")) {
                     section.overview = section.getResources().getString(R.string.no_information);
                  }
               } else if (section.overview == null || section.overview.equals("null") || section.overview.isEmpty() || section.overview.equalsIgnoreCase("n/a")) {
                  section.overview = section.getResources().getString(R.string.no_information);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            ArrayList requestedIds = section.requestedIds;

            try {
               // With two or more queued ids, the backdrop is reset and backdropLoaded cleared,
               // then the last queued id decides what happens next. If it differs from the current
               // item's id, details are requested again with "repeat"; otherwise they are shown.
               // For example, a queue of ["a","b"] with current id "b" shows the details. The
               // queue is then emptied.
               if (!requestedIds.isEmpty() && requestedIds != null && requestedIds.size() > 1) {
                  try {
                     com.bumptech.glide.Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop().into(section.backdropImage);
                     section.backdropLoaded = false;
                     if (!((String) requestedIds.get(requestedIds.size() - 1)).equals(section.currentItem.id)) {
                        ModernMoviesM3uSection.requestDetails(section, "repeat");
                     } else {
                        ModernMoviesM3uSection.showDetails(section);
                     }

                     requestedIds.clear();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  // With zero or one queued id, the details are shown directly and the list is
                  // left as is.
                  ModernMoviesM3uSection.showDetails(section);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } catch (Exception e) {
            // Any failure not caught by an inner block, including a null decoded text or malformed
            // JSON, marks the details as unavailable.
            String sectionTag = ModernMoviesM3uSection.TAG;
            section.onDetailsUnavailable();
            e.printStackTrace();
         }
         break;
      }
   }

   @Override
   public final void onError(LoadException2 volleyError) {
      // A failed request resumes loading with the tag in both modes; mode 0 makes the same call
      // after a successful response.
      this.section.continueLoading(this.tag);
      volleyError.printStackTrace();
   }
}
