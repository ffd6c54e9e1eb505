/*
 * Loads one category of series (kind 0) or movies (any other kind) off the UI thread, then shows
 * it as a row on the owning fragment. doInBackground calls loadItems, which fills the owner's
 * seriesItems or movieItems vector from a JSON array fetched with the stored credentials, flags
 * recently added items and rebuilds the shared favourite id set in ContentStore. onPostExecute
 * then calls showResults, which wraps that same vector in a LoopingPagerAdapter under a RowHeader
 * and adds it to owner.pageController. The owner's vectors are the state passed between the
 * background and UI steps, so showResults must run after loadItems.
 */
package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;

public final class ContentLoadTask extends AsyncTask {
    /**
     * Fragment whose item vectors, stores, date format and page controller this task reads and
     * writes.
     */
    public final VodCategoriesFragment owner;
    /**
     * 0 selects the series path; every other value selects the movie path.
     */
    public final int kind;

    public ContentLoadTask(VodCategoriesFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (kind) {
            case 0:
                loadItems((String[]) params);
                return "";
            default:
                loadItems((String[]) params);
                return "";
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (kind) {
            case 0:
                String toast = (String) obj;
                showResults();
                return;
            default:
                String str = (String) obj;
                showResults();
                return;
        }
    }

    /**
     * args[0] is the category id sent to the server and args[1] is passed to each fromJson call.
     * An exception outside the per-item try is printed and ends the load, leaving whatever items
     * were already added.
     */
    public final void loadItems(String... args) {
        // Array index shared by both branches; it also drives the 21-item cap.
        int i = 0;
        switch (kind) {
            case 0:
                try {
                    Vector<SeriesItem2> tvSeries = owner.seriesItems;
                    try {
                        // Clearing first means a failed request leaves an empty list rather than
                        // the previous category's items.
                        tvSeries.clear();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("username", AppConstants.username);
                        params.put("password", AppConstants.password);
                        params.put("action", "get_series");
                        params.put("category_id", args[0]);

                        // requestMethod 0 sends a GET to /player_api.php on the base URL; any
                        // other value POSTs to the configured player API path.
                        String name = owner.requestMethod == 0 ? AppConstants.baseUrl + "/player_api.php" : AppConstants.baseUrl + AppConstants.playerApiPath;
                        String method = owner.requestMethod == 0 ? "GET" : "POST";
                        JSONArray tvSeriesArray = owner.historyStore.requestJsonArray(name, method, params);

                        // today is read once, so every item in this load is compared with the same
                        // moment.
                        Calendar today = Calendar.getInstance(Locale.ENGLISH);
                        Calendar added = Calendar.getInstance(Locale.ENGLISH);
                        // Turns the added time into text so it can be passed to
                        // daysBetweenWithFormat together with todayStr and owner.dateFormat.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                        while (i < tvSeriesArray.length()) {
                            try {
                                // Per-item try: a malformed object or unparsable date skips only
                                // that item, and the index still advances.
                                SeriesItem2 series = SeriesItem2.fromJson(tvSeriesArray.getJSONObject(i), args[1]);
                                if (series.added != null && !series.added.isEmpty()) {
                                    String todayStr = owner.dateFormat.format(today.getTime());
                                    // added holds epoch seconds, so "1700000000" becomes
                                    // 1700000000000 ms. Text that is not a number throws here, and
                                    // the catch below skips that item.
                                    added.setTimeInMillis(Long.parseLong(series.added) * 1000);
                                    String addedStr = format.format(added.getTime());
                                    owner.recentList.getClass();
                                    // Items added less than 6 days ago are flagged
                                    if (AppUtils.daysBetweenWithFormat(addedStr, todayStr, owner.dateFormat) < 6) {
                                        series.isNew = true;
                                    }
                                }
                                tvSeries.add(series);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The row holds at most 21 items
                            if (i == 20) {
                                break;
                            }
                            // A skipped item still uses up an index, so fewer than 21 items may be
                            // kept.
                            i++;
                        }
                        try {
                            // The favourite set is rebuilt from scratch on each load. Entries that
                            // start with favouritePrefix are kept with the prefix removed, so with
                            // prefix P, "P123" becomes "123". Entries without the prefix are
                            // dropped.
                            ContentStore.favoriteSeries.clear();
                            Iterator<String> favs = owner.favouritesStore.getSeriesFavourites().iterator();
                            while (favs.hasNext()) {
                                String fav = favs.next();
                                if (fav.startsWith(AppConstants.favouritePrefix)) {
                                    ContentStore.favoriteSeries.add(fav.substring(AppConstants.favouritePrefix.length()));
                                }
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Every path of case 0 returns above, so control never falls through into this movie
            // branch.
            default:
                try {
                    // Mirrors the series path, but uses action get_vod_streams and sets flagged
                    // instead of isNew.
                    Vector<MovieItem2> vodStreams = owner.movieItems;
                    try {
                        vodStreams.clear();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("username", AppConstants.username);
                        params.put("password", AppConstants.password);
                        params.put("action", "get_vod_streams");
                        params.put("category_id", args[0]);

                        String url = owner.requestMethod == 0 ? AppConstants.baseUrl + "/player_api.php" : AppConstants.baseUrl + AppConstants.playerApiPath;
                        String method = owner.requestMethod == 0 ? "GET" : "POST";
                        JSONArray vodArray = owner.historyStore.requestJsonArray(url, method, params);

                        Calendar today = Calendar.getInstance(Locale.ENGLISH);
                        Calendar added = Calendar.getInstance(Locale.ENGLISH);
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                        while (i < vodArray.length()) {
                            try {
                                MovieItem2 stream = MovieItem2.fromJson(vodArray.getJSONObject(i), args[1]);
                                if (stream.added != null && !stream.added.isEmpty()) {
                                    String todayStr = owner.dateFormat.format(today.getTime());
                                    added.setTimeInMillis(Long.parseLong(stream.added) * 1000);
                                    String addedStr = format.format(added.getTime());
                                    owner.recentList.getClass();
                                    // Items added less than 6 days ago are flagged
                                    if (AppUtils.daysBetweenWithFormat(addedStr, todayStr, owner.dateFormat) < 6) {
                                        stream.flagged = true;
                                    }
                                }
                                // owner.movieItems is the same vector as vodStreams.
                                owner.movieItems.add(stream);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The row holds at most 21 items
                            if (i == 20) {
                                break;
                            }
                            i++;
                        }
                        try {
                            // favoriteMovies is rebuilt from the VOD favourites with the same
                            // prefix rule as the series set.
                            ContentStore.favoriteMovies.clear();
                            Iterator<String> favs = owner.favouritesStore.getVodFavourites().iterator();
                            while (favs.hasNext()) {
                                String fav = favs.next();
                                if (fav.startsWith(AppConstants.favouritePrefix)) {
                                    ContentStore.favoriteMovies.add(fav.substring(AppConstants.favouritePrefix.length()));
                                }
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } catch (Exception e) {
                        // Unlike the series path, a failed movie load refreshes the owner's UI so
                        // the screen is not left stale.
                        owner.refreshUi();
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    owner.refreshUi();
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Builds one row from the vector loadItems filled. On failure the series path only prints the
     * error, while the movie path also refreshes the UI.
     */
    public final void showResults() {
        switch (kind) {
            case 0:
                try {
                    // The series row header uses id 1 and the movie row header uses id 0.
                    RowHeader tvRowHeader = new RowHeader(1L, owner.getActivity().getString(R.string.menu_tv_series));
                    PosterCardAdapter tvPresenter = owner.seriesAdapter;
                    Vector<SeriesItem2> datasMovie = owner.seriesItems;
                    try {
                        // The adapter's third argument is 0 for series and 1 for movies.
                        LoopingPagerAdapter tvRowAdapter = new LoopingPagerAdapter(tvPresenter, datasMovie, 0);
                        // An empty list still adds a row, with the header and an adapter that has
                        // no items added.
                        if (!datasMovie.isEmpty()) {
                            Iterator<SeriesItem2> it = datasMovie.iterator();
                            while (it.hasNext()) {
                                tvRowAdapter.add(it.next());
                            }
                        }
                        owner.pageController.add(new ItemEvent(tvRowHeader, tvRowAdapter));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    RowHeader movieRowHeader = new RowHeader(0L, owner.getActivity().getString(R.string.menu_vod_text));
                    Vector<MovieItem2> vodDatas = owner.movieItems;
                    // A null or empty movie list still adds a row, with an adapter built from
                    // vodDatas but given no items.
                    if (vodDatas != null && !vodDatas.isEmpty()) {
                        LoopingPagerAdapter vodRowAdapter = new LoopingPagerAdapter(owner.movieAdapter, vodDatas, 1);
                        for (MovieItem2 item : vodDatas) {
                            vodRowAdapter.add(item);
                        }
                        owner.pageController.add(new ItemEvent(movieRowHeader, vodRowAdapter));
                    } else {
                        owner.pageController.add(new ItemEvent(movieRowHeader, new LoopingPagerAdapter(owner.movieAdapter, vodDatas, 1)));
                    }
                    // The UI refresh and the chained series load run only after the movie row is
                    // added, so a movie load is followed by a series load.
                    owner.refreshUi();
                    VodCategoriesFragment.loadSeriesCategories(owner);
                    return;
                } catch (Exception e) {
                    owner.refreshUi();
                    e.printStackTrace();
                    return;
                }
        }
    }
}
