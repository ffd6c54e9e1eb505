package app.core;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Vector;

/**
 * Answers of the panel's player API for the mobile movies screen. kind 4 takes the VOD category
 * list: it fills the category list ("ALL" first, then the panel's categories) and asks for all
 * movies. kind 1 takes the movie list: every movie is filed (MovieItem2.parseAndStore) and the
 * poster grid shows them all. kinds 0, 2 and 3 are the error listeners of the category, movie list
 * and movie info requests; they only log. The screen is kept as an Object: target says which
 * screen the kinds belong to.
 * For PStalkerTvSeriesSeasonDetailActivity kind 4 is the episode list's unhandled-key listener (left
 * moves focus to the season list; the key is not consumed), kind 1 the cast grid's child-selected
 * listener and kind 0 the episode details request's error listener. A grid selection (the actor
 * screen's media grid, the cast grid) needs no action.
 */
public final class ActivityCallback implements ResponseCallback, ErrorListener2, KeyEventHandler, ViewClickListener {
    public final Object target;
    public final int kind;

    public ActivityCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        if (!(this.target instanceof MoviesMobileActivity)) {
            return;
        }
        MoviesMobileActivity activity = (MoviesMobileActivity) this.target;
        switch (this.kind) {
            case 4:
                try {
                    JSONArray categories = new JSONArray(response);
                    Vector names = new Vector();
                    names.add("ALL");
                    for (int i = 0; i < categories.length(); i++) {
                        names.add(Channel3.fromJson(categories.getJSONObject(i)).categoryName);
                    }
                    activity.categoryList.setAdapter(new ItemListAdapter(activity, names, 25));
                    activity.categoryList.requestFocus();
                    activity.categoryList.setSelection(0);
                    activity.requestParams = new HashMap();
                    activity.requestParams.put("username", AppConfig.username);
                    activity.requestParams.put("password", AppConfig.password);
                    activity.requestParams.put("action", "get_vod_streams");
                    MoviesMobileActivity.fetchAllMovies(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    JSONArray movies = new JSONArray(response);
                    activity.allMovies.clear();
                    for (int i = 0; i < movies.length(); i++) {
                        JSONObject movie = movies.getJSONObject(i);
                        MovieItem2.parseAndStore(movie);
                        Object item = MovieItem2.streamsById.get(movie.optString("stream_id"));
                        if (item != null) {
                            activity.allMovies.add(item);
                        }
                    }
                    activity.movieItems.clear();
                    activity.movieItems.addAll(activity.allMovies);
                    activity.movieAdapter = new MovieAdapter(activity, activity.movieItems);
                    activity.channelGrid.setAdapter(activity.movieAdapter);
                    activity.refreshFavourites("yes");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onErrorResponse(LoadException2 error) {
        Log.d(this.target.getClass().getSimpleName(), "Volley error (" + this.kind + "): " + error);
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        if (this.target instanceof PStalkerTvSeriesSeasonDetailActivity && this.kind == 4
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                ((PStalkerTvSeriesSeasonDetailActivity) this.target).seasonsListView.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final void onViewClick(View view) {
    }
}
