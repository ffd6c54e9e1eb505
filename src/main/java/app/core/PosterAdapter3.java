/*
 * Fills poster cards for movie or series lists shown by a LeanbackActivity. Each bind first hides
 * the card's fallback title, new badge and favourite mark, then starts an image load into the
 * logo, then decides the new badge from the item's added date and the favourite mark from
 * ChannelRegistry. The activity field is cast to ModernStalkerExpandMoviesSection or
 * ModernStalkerExpandSeriesSection at each use, so it has to be the section that matches the mode.
 * Item ids and view types are both the adapter position.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Binds poster cards in one of two modes fixed at construction. Mode 0 shows movies from a
 * MovieListState's items, and any other value shows series from a Category's children. Every
 * callback casts source to the type for its mode, so a mismatched source throws
 * ClassCastException.
 */
public final class PosterAdapter3 extends RecyclerAdapter2 {
    public final LeanbackActivity activity;
    public final Context context;
    // 0 binds movie posters, any other value binds series posters
    public final int viewType;
    public final CategoryInfo source;

    /**
     * Both LeanbackActivity arguments are kept: activity is cast to a section type during binding,
     * while context is only used to inflate layouts.
     */
    public PosterAdapter3(LeanbackActivity activity, LeanbackActivity context, CategoryInfo source, int viewType) {
        super();
        this.viewType = viewType;

        this.activity = activity;
        this.context = context;
        this.source = source;
    }

    @Override
    public final int getItemCount() {
        switch(this.viewType) {
            case 0:
                // Each call casts source afresh, so the count follows the list's current size.
                return ((MovieListState) this.source).items.size();
            default:
                return ((Category) this.source).children.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Both branches return the position, so an item's id changes when items shift position.
        switch(this.viewType) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position is its own view type in both modes; onCreateViewHolder ignores the value
        // it is given.
        switch(this.viewType) {
            case 1:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // One default cache strategy is used for the disk cache of every poster load in both
        // modes.
        CacheStrategy cacheStrategy = CacheStrategies.DEFAULT;
        switch (this.viewType) {
            case 0:
                Exception ex;
                // This cast sits outside the try blocks, so a holder of the wrong class throws out
                // of onBindViewHolder instead of being logged.
                MovieCardViewHolder2 movieHolder = (MovieCardViewHolder2) holder;
                TextView noImageText;

                try {
                    // A null source returns before any view is touched, so the card keeps whatever
                    // it showed from its last bind.
                    if (this.source == null) {
                        return;
                    }
                    noImageText = movieHolder.noImageText;
                } catch (Exception e) {
                    ex = e;
                    ex.printStackTrace();
                    return;
                }

                ImageView movieLogo = movieHolder.movieLogo;
                ImageView favIcon = movieHolder.favIcon;
                View newIcon = movieHolder.newIcon;

                try {
                    // Hiding all three first means a holder that was bound before starts clean;
                    // each later step only turns on what this item needs.
                    noImageText.setVisibility(View.GONE);
                    newIcon.setVisibility(View.GONE);
                    favIcon.setVisibility(View.GONE);
                    MovieListState category = (MovieListState) this.source;

                    VodItem item;
                    ModernStalkerExpandMoviesSection moviesSection;
                    SimpleDateFormat dateFormat;
                    // A null entry at this position leaves the card with the three views hidden
                    // and the logo unchanged.
                    if ((item = (VodItem) category.items.get(position)) != null) {
                        try {
                            // If activity is not a ModernStalkerExpandMoviesSection, this cast
                            // fails and the catch repeats it, so the exception escapes to the
                            // outer catch and the badge and favourite steps are skipped.
                            moviesSection = (ModernStalkerExpandMoviesSection) this.activity;
                            // The request carries the item's logoUrl, the default disk cache
                            // strategy, a transition duration of 400 and the gradient as
                            // placeholder; PosterLoadListener gets this adapter, the holder, the
                            // item and 3, while the series branch passes 4.
                            ImageRequest3 request = Glide.with(moviesSection).load(item.logoUrl).diskCacheStrategy(cacheStrategy);
                            request.transitionOptions = ImageTransition.withDuration(400);
                            ImageRequest3 placeholderRequest = request.placeholder(R.drawable.gradient_noimage);
                            PosterLoadListener listener = new PosterLoadListener(this, movieHolder, item, 3);
                            placeholderRequest.listener(listener);
                            placeholderRequest.into(movieLogo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            moviesSection = (ModernStalkerExpandMoviesSection) this.activity;
                            movieLogo.setBackground(moviesSection.getResources().getDrawable(R.drawable.gradient_noimage));
                            noImageText.setVisibility(View.VISIBLE);
                            String title = item.name;
                            if (title != null) {
                                noImageText.setText(title);
                            }
                        }

                        try {
                            moviesSection = (ModernStalkerExpandMoviesSection) this.activity;
                            // A categoryIndex of 0 shows the new badge on every item without
                            // checking dates.
                            if (moviesSection.categoryIndex != 0) {
                                if (item.added != null) {

                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    // Today comes from the current time and is formatted with the
                                    // same durationFormat used to read the added date, so both
                                    // strings reach daysBetweenWithFormat in one layout; for
                                    // example a result of 5 shows the badge and 6 hides it.
                                    String today = moviesSection.durationFormat.format(calendar.getTime());
                                    String added = item.added;
                                    dateFormat = moviesSection.durationFormat;
                                    // items added less than six days ago get the new badge
                                    long days = AppUtils.daysBetweenWithFormat(added, today, dateFormat);
                                    if (days < 6) {
                                        newIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        newIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    newIcon.setVisibility(View.GONE);
                                }

                            } else {
                                newIcon.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // The favourite mark needs movieList to be set and item.channelId to be
                            // in ChannelRegistry.recordList. The return comes last in the method,
                            // so it skips nothing.
                            if (((ModernStalkerExpandMoviesSection) this.activity).movieList == null || ChannelRegistry.recordList.isEmpty() || !ChannelRegistry.recordList.contains(item.channelId)) {
                                favIcon.setVisibility(View.GONE);
                                return;
                            }

                            favIcon.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    ex = e;
                    ex.printStackTrace();
                }
                break;
            default:
                Exception seriesEx;
                // Mirrors the movie branch with CategoryExpandHolder, VideoItem entries from
                // Category.children, and the series section's fullDateFormat and dateAdded.
                CategoryExpandHolder seriesHolder = (CategoryExpandHolder) holder;
                TextView seriesNoImageText;

                try {
                    if (this.source == null) {
                        return;
                    }
                    seriesNoImageText = seriesHolder.noImageText;
                } catch (Exception e) {
                    seriesEx = e;
                    seriesEx.printStackTrace();
                    return;
                }

                ImageView seriesLogo = seriesHolder.logo;
                ImageView seriesFavIcon = seriesHolder.favIcon;
                View seriesNewIcon = seriesHolder.newIcon;

                try {
                    seriesNoImageText.setVisibility(View.GONE);
                    seriesNewIcon.setVisibility(View.GONE);
                    seriesFavIcon.setVisibility(View.GONE);
                    VideoItem video;
                    ModernStalkerExpandSeriesSection seriesSection;
                    SimpleDateFormat seriesDateFormat;
                    if ((video = (VideoItem) ((Category) this.source).children.get(position)) != null) {
                        try {
                            seriesSection = (ModernStalkerExpandSeriesSection) this.activity;
                            ImageRequest3 request = Glide.with(seriesSection).load(video.logoUrl).diskCacheStrategy(cacheStrategy);
                            request.transitionOptions = ImageTransition.withDuration(400);
                            ImageRequest3 placeholderRequest = request.placeholder(R.drawable.gradient_noimage);
                            placeholderRequest.listener(new PosterLoadListener(this, seriesHolder, video, 4));
                            placeholderRequest.into(seriesLogo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            seriesSection = (ModernStalkerExpandSeriesSection) this.activity;
                            seriesLogo.setBackground(seriesSection.getResources().getDrawable(R.drawable.gradient_noimage));
                            seriesNoImageText.setVisibility(View.VISIBLE);
                            String title = video.name;
                            if (title != null) {
                                seriesNoImageText.setText(title);
                            }
                        }

                        try {
                            seriesSection = (ModernStalkerExpandSeriesSection) this.activity;
                            // As for movies, categoryIndex 0 shows the badge on every card;
                            // otherwise a dateAdded fewer than six days before today, as counted
                            // by daysBetweenWithFormat, shows it and a null date hides it.
                            if (seriesSection.categoryIndex != 0) {
                                if (video.dateAdded != null) {
                                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                    String today = seriesSection.fullDateFormat.format(calendar.getTime());
                                    String added = video.dateAdded;
                                    seriesDateFormat = seriesSection.fullDateFormat;
                                    // items added less than six days ago get the new badge
                                    long days = AppUtils.daysBetweenWithFormat(added, today, seriesDateFormat);
                                    if (days < (long)(6)) {
                                        seriesNewIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        seriesNewIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    seriesNewIcon.setVisibility(View.GONE);
                                }

                            } else {
                                seriesNewIcon.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Series need dataRepository set and match video.itemId against
                            // ChannelRegistry.urlList, where movies use movieList, recordList and
                            // channelId; the early return is again the method's last step.
                            if (((ModernStalkerExpandSeriesSection) this.activity).dataRepository == null || ChannelRegistry.urlList.isEmpty() || !ChannelRegistry.urlList.contains(video.itemId)) {
                                seriesFavIcon.setVisibility(View.GONE);
                                return;
                            }

                            seriesFavIcon.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    seriesEx = e;
                    seriesEx.printStackTrace();
                }
                break;
        }

    }

    /**
     * Both modes inflate the same two layouts, chosen by AppConfig.isTv. The modes differ
     * only in the holder class.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int itemType) {
        Context context = this.context;
        switch(this.viewType) {
            case 0:
                // Inflating with attachToRoot false takes layout params from parent without adding
                // the view to it.
                return (BaseViewHolder)(AppConfig.isTv?new MovieCardViewHolder2(this, LayoutInflater.from(this.context).inflate(R.layout.poster_design_classic_tv, parent, false)):new MovieCardViewHolder2(this, LayoutInflater.from(this.context).inflate(R.layout.poster_design_classic, parent, false)));
            default:
                return (BaseViewHolder)(AppConfig.isTv ? new CategoryExpandHolder(this, LayoutInflater.from(context).inflate(R.layout.poster_design_classic_tv, parent, false)) : new CategoryExpandHolder(this, LayoutInflater.from(context).inflate(R.layout.poster_design_classic, parent, false)));
        }
    }
}
