/*
 * Adapts the movie list or the series list of the host section into poster cards for a
 * RecyclerView, with the mode chosen at construction deciding which section type the activity is
 * cast to. onCreateViewHolder inflates a TV or standard poster layout based on AppConfig.isTv, and
 * onBindViewHolder first hides the no-image text, new badge and favourite icon, then fills them
 * from the item. Posters load through Glide with a 400 ms transition, disk caching, a placeholder
 * and a PosterLoadListener; items without an icon get the placeholder drawable with their name
 * shown instead. The new badge depends on the item's added time and the section's showAddedDate
 * setting, and the favourite icon on ContentStore's favourite sets.
 */
package app.core;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class PosterAdapter
   extends RecyclerAdapter2 {
   /**
    * 0 binds movies from a ModernM3uExpandMoviesSection and any other value binds series from a
    * ModernM3uExpandSeriesSection; the activity passed in must be that type or the casts throw
    * ClassCastException.
    */
   public final int mode;
   public final LeanbackActivity activity;

   public PosterAdapter(LeanbackActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final int getItemCount() {
      switch (this.mode) {
         case 0:
            return ((ModernM3uExpandMoviesSection)this.activity).movieList.size();
         default:
            return ((ModernM3uExpandSeriesSection)this.activity).seriesList.size();
      }
   }

   /**
    * Both modes use the adapter position as the id, so ids follow positions rather than items.
    */
   @Override
   public final long getItemId(int i) {
      switch (this.mode) {
         case 0:
            return (long)i;
         default:
            return (long)i;
      }
   }

   @Override
   public final int getItemViewType(int i) {
      // Each position gets its own view type, so RecyclerView reuses a holder only for the same
      // position; onCreateViewHolder ignores the type and picks the layout by mode.
      return i;
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
      switch (this.mode) {
         case 0:
            MovieCardHolder movieCardHolder = (MovieCardHolder)baseViewHolder;
            // Labelled block: break bindMovie ends the bind early, after the first failure or on a
            // null movie, leaving the remaining views as they are.
            bindMovie: {
               TextView noImageText;
               ImageView movieLogo;
               ImageView favIcon;
               View newIcon;
               try {
                  noImageText = movieCardHolder.noImageText;
               } catch (Exception e) {
                  e.printStackTrace();
                  break bindMovie;
               }

               movieLogo = movieCardHolder.movieLogo;
               favIcon = movieCardHolder.favIcon;
               newIcon = movieCardHolder.newIcon;

               try {
                  // Clears badges left from an earlier bind of this holder, so a card shows them
                  // only when the checks below turn them on.
                  noImageText.setVisibility(View.GONE);
                  newIcon.setVisibility(View.GONE);
                  favIcon.setVisibility(View.GONE);
               } catch (Exception e) {
                  e.printStackTrace();
                  break bindMovie;
               }

               try {
                  ModernM3uExpandMoviesSection section = (ModernM3uExpandMoviesSection)this.activity;
                  // A null or empty list leaves the card with its badges hidden and no poster
                  // requested.
                  if (section.movieList != null && !section.movieList.isEmpty()) {
                     MovieItem2 movie = (MovieItem2)section.movieList.get(i);
                     if (movie == null) {
                        break bindMovie;
                     }

                     try {
                        if (movie.streamIcon != null && !movie.streamIcon.isEmpty()) {
                           ImageRequest3 request = Glide.with(section).load(movie.streamIcon);
                           request.transitionOptions = ImageTransition.withDuration(400);
                           ImageRequest3 posterRequest = request.diskCacheStrategy(CacheStrategies.STANDARD).placeholder(R.drawable.gradient_noimage);
                           // Mode 0 tells the listener it is handling a movie card; the series
                           // branch passes 1.
                           posterRequest.addListener(new PosterLoadListener(this, movieCardHolder, movie, 0));
                           posterRequest.into(movieLogo);
                        } else {
                           try {
                              Glide.with(section).load(Integer.valueOf(R.drawable.gradient_noimage)).into(movieLogo);
                              noImageText.setVisibility(View.VISIBLE);
                              if (movie.name != null) {
                                 noImageText.setText(movie.name);
                              }
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                        }
                     } catch (Exception e) {
                        e.printStackTrace();

                        try {
                           Glide.with(section).load(Integer.valueOf(R.drawable.gradient_noimage)).into(movieLogo);
                           noImageText.setVisibility(View.VISIBLE);
                           if (movie.name != null) {
                              noImageText.setText(movie.name);
                           }
                        } catch (Exception fallbackError) {
                           fallbackError.printStackTrace();
                        }
                     }

                     // The new badge is always shown when dates are not checked, else only for items added under six days ago
                     try {
                        if (section.showAddedDate == 0) {
                           newIcon.setVisibility(View.VISIBLE);
                        } else if (movie.added != null) {
                           // now is formatted before the calendar is reused for the added time,
                           // because setTimeInMillis overwrites it.
                           Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                           String now = section.dateFormat.format(
                              calendar.getTime()
                           );
                           // added holds seconds, so it is scaled to milliseconds, for example
                           // "60" becomes 60000 ms; text that is not a number throws, and the
                           // catch below leaves the badge hidden.
                           calendar.setTimeInMillis(Long.parseLong(movie.added) * 1000L);
                           String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                           SimpleDateFormat format = section.dateFormat;
                           // The badge shows for gaps of 0 to 5 days and hides from 6 days on, for
                           // example 5 shows and 6 hides.
                           if (AppUtils.daysBetweenWithFormat(addedDate, now, format) < 6L) {
                              newIcon.setVisibility(View.VISIBLE);
                           } else {
                              newIcon.setVisibility(View.GONE);
                           }
                        } else {
                           newIcon.setVisibility(View.GONE);
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     // Movie favourites are matched by streamId in ContentStore, and only while
                     // the section has a favourites store.
                     if (section.favoritesStore != null && ContentStore.favoriteMovies.contains(movie.streamId)) {
                        favIcon.setVisibility(View.VISIBLE);
                     } else {
                        favIcon.setVisibility(View.GONE);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               break;
            }
            break;
         default:
            // Series cards follow the movie flow, using newIconText, SeriesItem2 entries, listener
            // mode 1 and the favoriteSeries set keyed by seriesId.
            MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder)baseViewHolder;
            ImageView movieLogo;
            TextView noImageText;

            bindSeries: {
               View newIconText;
               try {
                  noImageText = movieCardViewHolder.noImageText;
               } catch (Exception e) {
                  e.printStackTrace();
                  break bindSeries;
               }

               movieLogo = movieCardViewHolder.movieLogo;
               ImageView favIcon = movieCardViewHolder.favIcon;
               newIconText = movieCardViewHolder.newIconText;

               try {
                  noImageText.setVisibility(View.GONE);
                  newIconText.setVisibility(View.GONE);
                  favIcon.setVisibility(View.GONE);
               } catch (Exception e) {
                  e.printStackTrace();
                  break bindSeries;
               }

               ModernM3uExpandSeriesSection section;
               SeriesItem2 series;
               try {
                  // Checked the same way as movies: a null or empty series list leaves the reset
                  // card unchanged.
                  if (((ModernM3uExpandSeriesSection)this.activity).seriesList != null && !((ModernM3uExpandSeriesSection)this.activity).seriesList.isEmpty()) {
                     section = (ModernM3uExpandSeriesSection)this.activity;
                     series = (SeriesItem2)section.seriesList.get(i);
                     if (series == null) {
                        break bindSeries;
                     }

                     try {
                        if (series.streamIcon != null && !series.streamIcon.isEmpty()) {
                           ImageRequest3 request = Glide.with(section).load(series.streamIcon);
                           request.transitionOptions = ImageTransition.withDuration(400);
                           ImageRequest3 posterRequest = request.diskCacheStrategy(CacheStrategies.STANDARD).placeholder(R.drawable.gradient_noimage);
                           posterRequest.addListener(new PosterLoadListener(this, movieCardViewHolder, series, 1));
                           posterRequest.into(movieLogo);
                        } else {
                           try {
                              Glide.with(section).load(Integer.valueOf(R.drawable.gradient_noimage)).into(movieLogo);
                              noImageText.setVisibility(View.VISIBLE);
                              if (series.name != null) {
                                 noImageText.setText(series.name);
                              }
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                        }
                     } catch (Exception e) {
                        e.printStackTrace();

                        try {
                           Glide.with(section).load(Integer.valueOf(R.drawable.gradient_noimage)).into(movieLogo);
                           noImageText.setVisibility(View.VISIBLE);
                           if (series.name != null) {
                              noImageText.setText(series.name);
                           }
                        } catch (Exception fallbackError) {
                           fallbackError.printStackTrace();
                        }
                     }

                     try {
                        if (section.showAddedDate == 0) {
                           newIconText.setVisibility(View.VISIBLE);
                        } else if (series.added != null) {
                           Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                           String now = section.dateFormat.format(
                              calendar.getTime()
                           );
                           // Same seconds-to-milliseconds scaling as for movies, with now captured
                           // first for the same reason.
                           calendar.setTimeInMillis(Long.parseLong(series.added) * 1000L);
                           String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                           SimpleDateFormat format = section.dateFormat;
                           if (AppUtils.daysBetweenWithFormat(addedDate, now, format) < 6L) {
                              newIconText.setVisibility(View.VISIBLE);
                           } else {
                              newIconText.setVisibility(View.GONE);
                           }
                        } else {
                           newIconText.setVisibility(View.GONE);
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     // Series favourites are looked up by seriesId, not streamId.
                     if (section.favoritesStore != null && ContentStore.favoriteSeries.contains(series.seriesId)) {
                        favIcon.setVisibility(View.VISIBLE);
                     } else {
                        favIcon.setVisibility(View.GONE);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               break;
            }
            break;
      }
   }

   @Override
   public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      switch (this.mode) {
         case 0: {
            ModernM3uExpandMoviesSection movies = (ModernM3uExpandMoviesSection)this.activity;
            // Both modes share the same two layouts; only the holder class differs between movies
            // and series.
            if (AppConfig.isTv) {
               return new MovieCardHolder(this, LayoutInflater.from(movies).inflate(R.layout.poster_design_classic_tv, parent, false));
            }

            return new MovieCardHolder(this, LayoutInflater.from(movies).inflate(R.layout.poster_design_classic, parent, false));
         }
         default: {
            ModernM3uExpandSeriesSection series = (ModernM3uExpandSeriesSection)this.activity;
            if (AppConfig.isTv) {
               return new MovieCardViewHolder(this, LayoutInflater.from(series).inflate(R.layout.poster_design_classic_tv, parent, false));
            }

            return new MovieCardViewHolder(this, LayoutInflater.from(series).inflate(R.layout.poster_design_classic, parent, false));
         }
      }
   }
}
