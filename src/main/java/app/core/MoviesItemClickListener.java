package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.R;

import java.util.HashMap;

/**
 * Clicks on the mobile movies screen. kind 0 is the category list: "ALL" (position 0) shows every
 * movie, any other row the movies of the category with that label; an adult category first asks
 * for the PIN (showLockDialog, which adds the movies when it is right). Any other kind is the
 * poster grid: the movie's info is asked for (get_vod_info), and its answer opens the detail
 * screen.
 */
public final class MoviesItemClickListener implements AdapterView.OnItemClickListener {
    public final MoviesMobileActivity activity;
    public final int kind;

    public MoviesItemClickListener(MoviesMobileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MoviesMobileActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 0:
                    activity.filterText = ((TextView) view.findViewById(R.id.label)).getText().toString();
                    activity.selectedPosition = position;
                    activity.categoryId = activity.filterText;
                    activity.movieItems.clear();
                    if (position == 0) {
                        activity.movieItems.addAll(activity.allMovies);
                    } else {
                        for (Object value : Channel3.channelsById.values()) {
                            Channel3 category = (Channel3) value;
                            if (category.categoryName.equals(activity.filterText)) {
                                if (MovieItem2.isAdultContent(category.categoryName)) {
                                    activity.showLockDialog(category);
                                } else {
                                    activity.movieItems.addAll(category.items.getItems());
                                }
                                break;
                            }
                        }
                    }
                    activity.movieAdapter.notifyDataSetChanged();
                    activity.channelGrid.invalidate();
                    activity.channelGrid.setSelection(0);
                    return;
                default:
                    MovieItem2 movie = (MovieItem2) activity.movieItems.get(position);
                    activity.requestParams = new HashMap();
                    activity.requestParams.put("username", AppConfig.username);
                    activity.requestParams.put("password", AppConfig.password);
                    activity.requestParams.put("action", "get_vod_info");
                    activity.requestParams.put("vod_id", movie.streamId);
                    MoviesMobileActivity.loadMoviesByCategory(activity, position);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
