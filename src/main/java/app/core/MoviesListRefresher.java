/*
 * Runs one of three jobs on an M3uNormalMoviesActivity, chosen by the action code given at
 * construction, and reads and writes that activity's public fields and views directly. Action 0
 * writes the current day, date and time into text views, then re-posts the activity's clockUpdater
 * every 20 seconds until the activity is destroyed. Action 1 waits until the selection has
 * settled. It then refills the activity's movies list for the category at counter, from the whole
 * series map, the VOD favourites, the history store or a named group, and updates the adapter,
 * grid and count label. Any other action hands focus back to the category list.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Vector;

public final class MoviesListRefresher implements Runnable {
    /**
     * 0 runs the clock update, 1 the category load, and any other value the focus restore in the
     * default branch.
     */
    public final int action;
    /**
     * Not owned here. Every branch mutates this activity's views, so the runnable has to run on
     * the thread that owns them.
     */
    public final M3uNormalMoviesActivity activity;

    public MoviesListRefresher(M3uNormalMoviesActivity m3u, int moviesType) {
        this.action = moviesType;
        this.activity = m3u;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                try {
                    // One Calendar is read for all three strings, so day, date and time come from
                    // the same instant. The formats use the default locale: a full weekday name,
                    // then a zero-padded day, a dot, the full month name and the year, then
                    // 24-hour hours and minutes.
                    Calendar calendar = Calendar.getInstance();
                    DateFormat dayFormat = new SimpleDateFormat("EEEE");
                    DateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    String day = dayFormat.format(calendar.getTime());
                    String date = dateFormat.format(calendar.getTime());
                    String time = timeFormat.format(calendar.getTime());
                    this.activity.dayText.setText(day);
                    this.activity.dateText.setText(date);
                    this.activity.timeText.setText(time);
                    // new Handler() binds to the calling thread's Looper, so the next tick runs on
                    // this same thread. Once destroyed is true nothing is re-posted and the
                    // 20-second cycle ends.
                    if (!this.activity.destroyed) {
                        new Handler().postDelayed(this.activity.clockUpdater, 20000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any exception, such as a missing view, also skips the re-post, so the clock
                    // stops updating after the first failure.
                    Log.d("Kestrel", "Exception in setTime");
                    return;
                }
            }
            case 1: {
                try {
                    // wait until the selection has been stable for 500 ms before loading
                    if (SystemClock.uptimeMillis() - this.activity.lastTimestamp <= 500) {
                        // Example: with lastTimestamp 1000 and uptime 1400 the gap is 400 ms, so
                        // delayedLoader is checked again in 100 ms; at 1600 the gap is 600 ms and
                        // the load goes ahead. If active is already true, nothing is re-posted and
                        // this run ends without loading.
                        if (!this.activity.active) {
                            new Handler().postDelayed(this.activity.delayedLoader, 100);
                            return;
                        }
                        return;
                    }
                    // active is set before any loading starts. movies is cleared so that every
                    // branch below fills it from empty.
                    this.activity.active = true;
                    this.activity.sampleImage.setVisibility(View.GONE);
                    this.activity.movies.clear();
                    try {
                        // The category at counter is matched against localized resource strings,
                        // so which branch runs depends on the current locale's text. If counter is
                        // out of range, the catch at the end stops the load with movies already
                        // cleared.
                        if (this.activity.categories.get(this.activity.counter).equals(this.activity.getResources().getString(R.string.my_all))) {
                            if (!this.activity.initialized) {
                                this.activity.initialized = true;
                            }
                            this.activity.refreshing = false;
                            this.activity.favouritesLoaded = false;
                            for (ChannelItem2 movieItem : (Collection<ChannelItem2>) ChannelItem2.seriesChannels.values()) {
                                // An item is skipped if it is null, its group is null or empty, or
                                // its group is an adult category.
                                if (!(movieItem == null || movieItem.group == null || movieItem.group.isEmpty() || this.activity.isAdultCategory(movieItem.group))) {
                                    this.activity.movies.add(movieItem);
                                }
                            }
                            // The adapter is notified first and the grid then jumps back to the
                            // first item, because the list was replaced.
                            this.activity.movieAdapter.notifyDataSetChanged();
                            this.activity.channelGrid.setSelection(0);
                        } else if (this.activity.categories.get(this.activity.counter).equals(this.activity.getResources().getString(R.string.my_collection))) {
                            try {
                                if (!this.activity.initialized) {
                                    this.activity.initialized = true;
                                }
                                // favoriteMovies is rebuilt in step with movies and holds the id
                                // of each favourite that was found. favouritesLoaded is true only
                                // in this branch.
                                ContentStore.favoriteMovies.clear();
                                this.activity.refreshing = false;
                                this.activity.favouritesLoaded = true;
                                for (String streamKey : (Vector<String>) this.activity.favouriteStore.getVodFavourites()) {
                                    // Each key has its own try, so a bad key drops only that entry
                                    // and the loop goes on.
                                    try {
                                        // Keys are playlistKey followed by an id. The id is
                                        // looked up in channelMap, and ids with no entry are
                                        // skipped. A duplicate key adds the movie twice.
                                        if (streamKey.startsWith(AppConfig.playlistKey) && ChannelItem2.seriesChannels.get(streamKey.substring(AppConfig.playlistKey.length())) != null) {
                                            this.activity.movies.add((ChannelItem2) ChannelItem2.seriesChannels.get(streamKey.substring(AppConfig.playlistKey.length())));
                                            ContentStore.favoriteMovies.add(((ChannelItem2) ChannelItem2.seriesChannels.get(streamKey.substring(AppConfig.playlistKey.length()))).id);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                this.activity.movieAdapter.notifyDataSetChanged();
                                this.activity.channelGrid.invalidate();
                                this.activity.channelGrid.setSelection(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (this.activity.categories.get(this.activity.counter).equals(this.activity.getResources().getString(R.string.history))) {
                            try {
                                if (!this.activity.initialized) {
                                    this.activity.initialized = true;
                                }
                                // refreshing is true only for history; the other three branches
                                // set it false.
                                this.activity.refreshing = true;
                                this.activity.favouritesLoaded = false;
                                try {
                                    Vector<String> favoriteKeys = this.activity.favouriteDb.getAll();
                                    // newest entries first
                                    for (int i = favoriteKeys.size() - 1; i >= 0; i--) {
                                        String key = favoriteKeys.get(i);
                                        if (key.startsWith(AppConfig.playlistKey) && ChannelItem2.seriesChannels.get(key.substring(AppConfig.playlistKey.length())) != null) {
                                            this.activity.movies.add((ChannelItem2) ChannelItem2.seriesChannels.get(key.substring(AppConfig.playlistKey.length())));
                                        }
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                this.activity.movieAdapter.notifyDataSetChanged();
                                this.activity.channelGrid.invalidate();
                                this.activity.channelGrid.setSelection(0);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        } else {
                            this.activity.refreshing = false;
                            this.activity.favouritesLoaded = false;
                            // The group is looked up by the category's name. A null result would
                            // throw at selectedGroup.name, which the outer catch handles.
                            CategoryGroup selectedGroup = M3uNormalMoviesActivity.findCategoryGroup((String) this.activity.categories.get(this.activity.counter));
                            if (this.activity.isAdultCategory(selectedGroup.name)) {
                                Vector adultItems = selectedGroup.items;
                                // While initialized is false, the adult group's items are listed
                                // directly and initialized is left false. Once it is true,
                                // showPinDialog is called instead and this branch adds nothing to
                                // movies.
                                if (this.activity.initialized) {
                                    this.activity.showPinDialog(selectedGroup);
                                } else {
                                    this.activity.movies.addAll(adultItems);
                                    this.activity.movieAdapter.notifyDataSetChanged();
                                    this.activity.channelGrid.setSelection(0);
                                }
                            } else {
                                if (!this.activity.initialized) {
                                    this.activity.initialized = true;
                                }
                                // Only a non-adult group or the other three categories set
                                // initialized, so the PIN path depends on a plain category having
                                // been loaded first.
                                this.activity.movies.addAll(selectedGroup.items);
                                this.activity.movieAdapter.notifyDataSetChanged();
                                this.activity.channelGrid.setSelection(0);
                            }
                        }
                        try {
                            // For my_all the total is the listed movies, so entries skipped above
                            // are not counted.
                            if (this.activity.categories.get(this.activity.counter).equals(this.activity.getResources().getString(R.string.my_all))) {
                                if (ChannelItem2.seriesChannels != null) {
                                    this.activity.totalCount = this.activity.movies.size();
                                }
                            } else {
                                this.activity.totalCount = this.activity.movies.size();
                            }
                            // currentIndex is shown as it stands and is not changed here. With
                            // currentIndex 3 and 40 movies the label reads "(3 / 40)".
                            if (this.activity.channelsCountText != null) {
                                this.activity.channelsCountText.setText("(" + this.activity.currentIndex + " / " + this.activity.totalCount + ")");
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            }
            default: {
                // Makes the grid focusable again, reselects the saved category row and gives that
                // list focus.
                this.activity.channelGrid.setFocusable(true);
                this.activity.categoryList.setSelection(this.activity.selectedCategoryIndex);
                this.activity.categoryList.requestFocus();
                return;
            }
        }
    }
}
