/*
 * One click listener serves several buttons of the series detail screen, and switching_field picks
 * the action. 0 closes the activity, 1 builds an episode dialog, and any other value toggles the
 * favorite state. The favorite state is read from the button's label: if it shows the add text the
 * item is inserted and the label switched to remove, otherwise it is deleted. Exceptions in every
 * branch are caught and printed instead of being passed on.
 */
package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.TvSeriesDetailActivity;

public final class TvSeriesDetailClickListener implements View.OnClickListener {
    public final int switching_field;
    public final TvSeriesDetailActivity activity;

    /**
     * i is the branch selector read in onClick, for example 0 for the back button.
     */
    public TvSeriesDetailClickListener(TvSeriesDetailActivity tvSeriesDetailActivity, int i) {
        this.switching_field = i;
        this.activity = tvSeriesDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        final TvSeriesDetailActivity tvSeriesDetailActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    tvSeriesDetailActivity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // Both the item and its store record are needed. If either is still null the
                    // click is ignored.
                    if (tvSeriesDetailActivity.movie == null || tvSeriesDetailActivity.favoriteStore == null) {
                        return;
                    }
                    Dialog dialog = new Dialog(tvSeriesDetailActivity);
                    View inflate = tvSeriesDetailActivity.getLayoutInflater().inflate(R.layout.download_series_episode_listview, null);
                    GridView gridView = (GridView) inflate.findViewById(R.id.series_ep_listview);
                    // The title feature is requested before setContentView, as Dialog requires.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate);
                    try {
                        // This call sits in its own try, so a failure on the window only prints a
                        // trace.
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // always ends in a NullPointerException, which is logged below
                    throw null;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    if (tvSeriesDetailActivity.movie == null || tvSeriesDetailActivity.favoriteStore == null) {
                        return;
                    }
                    // A censored value of 1 blocks both adding and removing, because this check
                    // comes before the label test.
                    if (tvSeriesDetailActivity.favoriteStore.censored == 1) {
                        Toast.makeText(tvSeriesDetailActivity, "Cannot add to favorites...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("MoviesVivaDramaDetailAc", "onClick: " + tvSeriesDetailActivity.favoriteStore.id);
                    // The button label is the only record of the state: any text other than the
                    // add string counts as already in favorites.
                    if (!tvSeriesDetailActivity.favButton.getText().toString().equals(tvSeriesDetailActivity.getResources().getString(R.string.add_fav))) {
                        try {
                            // If favoriteHelper is null nothing happens and the label is left as
                            // it was.
                            if (tvSeriesDetailActivity.favoriteHelper != null) {
                                Toast.makeText(tvSeriesDetailActivity, "Removed From Favorites.", Toast.LENGTH_LONG).show();
                                tvSeriesDetailActivity.favButton.setText(tvSeriesDetailActivity.getResources().getString(R.string.add_fav));
                                // Favorites are removed and added under AppConfig.playlistKey, so
                                // the toggle acts on the current playlist.
                                tvSeriesDetailActivity.favoriteHelper.deleteFavorite(tvSeriesDetailActivity.movie, AppConfig.playlistKey);
                                return;
                            }
                            return;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            return;
                        }
                    }
                    try {
                        if (tvSeriesDetailActivity.favoriteHelper != null) {
                            Toast.makeText(tvSeriesDetailActivity, "Added To Favorites.", Toast.LENGTH_LONG).show();
                            tvSeriesDetailActivity.favButton.setText(tvSeriesDetailActivity.getResources().getString(R.string.remove_fav));
                            // Switching the label to the remove text makes the next click take the
                            // delete branch.
                            tvSeriesDetailActivity.favoriteHelper.insertVod(tvSeriesDetailActivity.movie, AppConfig.playlistKey);
                            return;
                        }
                        return;
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
        }
    }
}
