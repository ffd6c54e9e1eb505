/*
 * Runs in the background to fetch the portal's movies for an actor and choose one for the actor
 * detail screen. doInBackground calls DeviceInfo.fetchMovies with the shared PortalSession device
 * code, host and token, then stores the chosen item in the activity's selectedMovie and sets
 * found. onPostExecute, on the main thread, starts playback through the activity only when found
 * is true. The activity's catName and selectedMovie are read and written from the worker thread,
 * so they are shared with it.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.jalvorio.modernz.ActorDetailActivity;

import java.util.Locale;
import java.util.Vector;

public final class ActorVideoLoader extends AsyncTask<String, Void, String> {
   /**
    * Stays false when the fetch fails or returns null, or when the only match lies in an adult
    * category.
    */
   public boolean found;
   public final String actorName;
   public final int page;
   public final MovieListState request;
   public final ActorDetailActivity activity;

   public ActorVideoLoader(ActorDetailActivity activity, MovieListState request, String actorName) {
      this.activity = activity;
      // Always the first page, since the constructor takes no page argument.
      this.page = 0;
      this.request = request;
      this.actorName = actorName;
   }

   @Override
   public final String doInBackground(String... args) {
      ActorDetailActivity activity = this.activity;
      Vector movies;
      boolean matched;
      String categoryName;
      try {
         Log.d("ActorDetailActivityAct", "Do in background....: ");
         movies = DeviceInfo.fetchMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, this.request, this.page, this.actorName);
         if (movies == null) {
            return null;
         }

         Log.d("ActorDetailActivityAct", "inside not nullll: ");
         matched = false;
         this.found = false;
         categoryName = activity.catName;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      String actorName = this.actorName;
      try {
         // First look for a movie of the actor in the activity's current category
         if (categoryName != null) {
            for (VodItem item : (Vector<VodItem>) movies) {
               try {
                  String category = item.category;
                  if (!activity.catName.equals(category) || !item.actors.contains(actorName)) {
                     continue;
                  }

                  // Adult categories are never selected
                  String lowerCategory = category.toLowerCase(Locale.ROOT);
                  if (!lowerCategory.contains("adults") && !lowerCategory.contains("adult")
                        && !lowerCategory.contains("xxx") && !lowerCategory.contains("porn") && !lowerCategory.contains("18+")) {
                     activity.selectedMovie = item;
                     this.found = true;
                  } else {
                     this.found = false;
                  }

                  matched = true;
                  break;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         // A hit in the current category ends the search even when it was adult and left found
         // false. The all-category pass below runs only when there was no such hit. Example: a
         // current category "Adult Drama" holding the actor gives no selection at all.
         if (matched && activity.catName != null) {
            return null;
         }

         // Otherwise take the first non-adult movie of the actor in any category
         for (VodItem item : (Vector<VodItem>) movies) {
            try {
               String category = item.category.toLowerCase(Locale.ROOT);
               // Same spellings as above, compared in lower case. A null category throws, which
               // the catch below turns into a skip.
               if (!item.actors.contains(actorName) || category.contains("adults") || category.contains("adult")
                     || category.contains("xxx") || category.contains("porn") || category.contains("18+")) {
                  continue;
               }

               activity.selectedMovie = item;
               this.found = true;
               return null;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return null;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public final void onPostExecute(String result) {
      try {
         Log.d("ActorDetailActivityAct", "On post execute...: " + this.found);
         if (this.found) {
            // Runs only after the background pass has set selectedMovie.
            this.activity.playTopMovie();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
