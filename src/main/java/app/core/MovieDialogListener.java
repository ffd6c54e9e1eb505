package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * Buttons of the mobile movie favourite dialog opened by FavouriteLongClickListener. Action 1
 * removes the movie (searchQuery holds its stream id) from favourites and rebuilds the shown
 * favourites list, 3 adds or removes it as the store decides at the press, and 0, 2, 4 or any
 * other value just closes. Each path clears searchActive and dismisses the dialog if it is still
 * showing.
 */
public final class MovieDialogListener implements View.OnClickListener {

    public final FavouriteLongClickListener host;
    public final Dialog dialog;
    public final int action;

    public MovieDialogListener(FavouriteLongClickListener favouriteLongClickListener, Dialog dialog, int i) {
        action = i;
        host = favouriteLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            MoviesMobileActivity activity = (MoviesMobileActivity) host.activity;
            String key = activity.favouritesKey + activity.searchQuery;
            if (action == 1) {
                MoviesMobileActivity.clientHelper.removeVodFavourite(key);
                activity.movieItems.clear();
                Vector keys = MoviesMobileActivity.clientHelper.getVodFavourites();
                for (int i = 0; i < keys.size(); i++) {
                    String stored = (String) keys.get(i);
                    if (stored.startsWith(activity.favouritesKey)) {
                        MovieItem2 movie = (MovieItem2) MovieItem2.streamsById.get(stored.substring(activity.favouritesKey.length()));
                        if (movie != null) {
                            activity.movieItems.add(movie);
                        }
                    }
                }
                activity.movieAdapter.notifyDataSetChanged();
                activity.channelGrid.invalidate();
                activity.categoryList.clearFocus();
                Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
            } else if (action == 3) {
                if (MoviesMobileActivity.clientHelper.getVodFavourites().contains(key)) {
                    MoviesMobileActivity.clientHelper.removeVodFavourite(key);
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                } else {
                    MoviesMobileActivity.clientHelper.addVodFavourite(key);
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                }
            }
            activity.searchActive = false;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
