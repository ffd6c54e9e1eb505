/*
 * Reacts to taps in the movie screen's two lists: mode 0 handles the category list and any other
 * mode the movie grid. A category tap stores its position in counter, clears the shared movies
 * list and refills it from one source: every series-channel entry outside adult groups,
 * favourites, history keys in reverse order, or a named category group that may first go through
 * showPinDialog. It then updates totalCount and the count label. A movie tap passes the movie to
 * addFavourite and starts the player activity for a result, with the movie's url, name and logo
 * plus placeholder metadata. Category titles are matched with equals against localized strings, so
 * list entries must match those resources exactly.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

public final class MovieItemClickListener implements AdapterView.OnItemClickListener {
    public final int                     mode;
    public final M3uNormalMoviesActivity activity;

    public MovieItemClickListener(M3uNormalMoviesActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        switch (this.mode) {
            case 0: {
                // A category was selected: fill the movie list for it.
                try {
                    M3uNormalMoviesActivity c = this.activity;
                    // counter is read by the count code below and by the movie tap (catIndex,
                    // panelCategory), so it is set before any branch runs.
                    c.counter = position;
                    // The list is cleared before the branches; the branch that calls showPinDialog
                    // adds nothing here itself.
                    c.movies.clear();
                    if (c.categories.get(c.counter).equals(c.getResources().getString(R.string.my_all))) {
                        if (c.initialized == false) c.initialized = true;
                        c.refreshing = false;
                        c.favouritesLoaded = false;
                        // Entries that are null, have a null or empty group, or whose group
                        // isAdultCategory reports as adult are skipped. The order follows HashMap
                        // iteration, which is not insertion order.
                        for (ChannelItem2 item : (Collection<ChannelItem2>) ChannelItem2.seriesChannels.values()) {
                            if (item != null && item.group != null
                                    && !item.group.isEmpty()
                                    && c.isAdultCategory(item.group) == false) {
                                c.movies.add(item);
                            }
                        }
                        c.movieAdapter.notifyDataSetChanged();
                        // setSelection(0) moves the grid back to the first item after each refill.
                        c.channelGrid.setSelection(0);
                    } else if (c.categories.get(c.counter).equals(c.getResources().getString(R.string.my_collection))) {
                        try {
                            if (c.initialized == false) c.initialized = true;
                            // favoriteMovies is rebuilt from scratch, so it holds only names found
                            // in this pass, in the same order as movies.
                            ContentStore.favoriteMovies.clear();
                            c.refreshing = false;
                            c.favouritesLoaded = true;
                            // Favourite keys are playlistKey followed by a movie id; ids missing from
                            // moviesById are skipped.
                            for (String key : (Vector<String>) c.favouriteStore.getVodFavourites()) {
                                try {
                                    // Keys with another prefix are skipped. The prefix is cut off
                                    // by its length, so with a four-character prefix the key
                                    // "abcd17" yields id "17". Each key has its own try, so one
                                    // bad key does not end the loop.
                                    if (!key.startsWith(AppConstants.playlistKey)) continue;
                                    String id = key.substring(AppConstants.playlistKey.length());
                                    if (ChannelItem2.seriesChannels.get(id) != null) {
                                        c.movies.add((ChannelItem2) ChannelItem2.seriesChannels.get(id));
                                        ContentStore.favoriteMovies.add(((ChannelItem2) ChannelItem2.seriesChannels.get(id)).name);
                                    }
                                } catch (Exception e) { e.printStackTrace(); }
                            }
                            c.movieAdapter.notifyDataSetChanged();
                            c.channelGrid.invalidate();
                            c.channelGrid.setSelection(0);
                        } catch (Exception e) { e.printStackTrace(); }
                    } else if (c.categories.get(c.counter).equals(c.getResources().getString(R.string.history))) {
                        try {
                            if (c.initialized == false) c.initialized = true;
                            // History is the only branch that sets refreshing to true.
                            c.refreshing = true;
                            c.favouritesLoaded = false;
                            try {
                                // Newest entries first.
                                Vector keys = c.favouriteDb.getKeys();
                                // Keys come from favouriteDb rather than favouriteStore. With
                                // three keys the loop visits indexes 2, 1, 0; an empty vector adds
                                // nothing.
                                for (int idx = keys.size() - 1; idx >= 0; idx--) {
                                    String key = (String) keys.get(idx);
                                    if (key.startsWith(AppConstants.playlistKey)) {
                                        String id = key.substring(AppConstants.playlistKey.length());
                                        if (ChannelItem2.seriesChannels.get(id) != null) {
                                            c.movies.add((ChannelItem2) ChannelItem2.seriesChannels.get(id));
                                        }
                                    }
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                            c.movieAdapter.notifyDataSetChanged();
                            c.channelGrid.invalidate();
                            c.channelGrid.setSelection(0);
                        } catch (Exception e) { e.printStackTrace(); }
                    } else {
                        c.refreshing = false;
                        c.favouritesLoaded = false;
                        CategoryGroup cat = M3uNormalMoviesActivity.findCategoryGroup((String) c.categories.get(c.counter));
                        if (c.isAdultCategory(cat.name)) {
                            // When initialized is already true, an adult category goes to
                            // showPinDialog. When it is false, the items are listed directly and
                            // initialized is left false.
                            if (c.initialized == true) {
                                c.showPinDialog(cat);
                            } else {
                                c.movies.addAll(cat.items);
                                c.movieAdapter.notifyDataSetChanged();
                                c.channelGrid.setSelection(0);
                            }
                        } else {
                            if (c.initialized == false) c.initialized = true;
                            c.movies.addAll(cat.items);
                            c.movieAdapter.notifyDataSetChanged();
                            c.channelGrid.setSelection(0);
                        }
                    }
                    try {
                        if (c.categories.get(c.counter).equals(c.getResources().getString(R.string.my_all))) {
                            // In "all", the count uses the listed movies, so filtered-out adult
                            // movies are not counted.
                            HashMap map = ChannelItem2.seriesChannels;
                            // If seriesChannels is null, totalCount keeps its previous value.
                            if (map != null) c.totalCount = c.movies.size();
                        } else {
                            c.totalCount = c.movies.size();
                        }
                        if (c.channelsCountText != null) {
                            // currentIndex is not changed by this listener; for example
                            // currentIndex 3 with 25 listed movies shows "(3 / 25)".
                            c.channelsCountText.setText("(" + c.currentIndex + " / " + c.totalCount + ")");
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }
            default: {
                // A movie was selected: open it in the player.
                try {
                    M3uNormalMoviesActivity c2 = this.activity;
                    // position indexes movies directly, so the grid must be backed by that same
                    // list. A null entry produces the play_error toast instead of starting
                    // playback.
                    ChannelItem2 movie = (ChannelItem2) c2.movies.get(position);
                    if (movie != null) {
                        try {
                            // A failure in addFavourite is only printed and does not stop the
                            // player from being started.
                            M3uNormalMoviesActivity.addFavourite(c2, movie);
                        } catch (Exception e) { e.printStackTrace(); }
                        Intent intent = new Intent(c2, M3uExoMoviePlayerActivity.class);
                        intent.putExtra("url", movie.url);
                        intent.putExtra("name", movie.name);
                        // Fields this list has no data for are sent as empty strings or the
                        // no_information text.
                        intent.putExtra("description", "");
                        intent.putExtra("orgName", movie.name);
                        intent.putExtra("logo", movie.logo);
                        intent.putExtra("vodOrSeries", "vod");
                        intent.putExtra("mIndex", position);
                        intent.putExtra("catIndex", c2.counter);
                        intent.putExtra("sFocus", "natural");
                        intent.putExtra("streamId", "");
                        intent.putExtra("mGenre", c2.getResources().getString(R.string.no_information));
                        intent.putExtra("mYear", c2.getResources().getString(R.string.no_information));
                        intent.putExtra("age", "");
                        intent.putExtra("mActor", c2.getResources().getString(R.string.no_information));
                        intent.putExtra("mDirector", c2.getResources().getString(R.string.no_information));
                        intent.putExtra("mRating", "");
                        try {
                            // These two extras have their own try, so a failure here still lets
                            // the activity start with the other extras.
                            intent.putExtra("mCategory", movie.group);
                            intent.putExtra("panelCategory", (String) c2.categories.get(c2.counter));
                        } catch (Exception e) { e.printStackTrace(); }
                        // The result comes back to the activity with request code 7274.
                        c2.startActivityForResult(intent, 7274);
                    } else {
                        Toast.makeText(c2, c2.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }
        }
    }
}
