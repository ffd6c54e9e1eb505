/*
 * Handles one press in the series favourite dialog and keeps the shared favourites store and the
 * activity's visible list in step. Favourites are stored as the activity's favouritesKeyPrefix
 * followed by the series id, so each prefix keeps its own set. Removal through action 1 rebuilds
 * favouriteChannels from the store rather than deleting one entry, then redraws the grid.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.R;

import java.util.Vector;

/**
 * Buttons of the mobile series favourite dialog opened by FavouriteLongClickListener. Action 1
 * removes the series (currentSelection) from favourites and rebuilds the shown favourites list, 3
 * adds or removes it as the store decides at the press, and 0, 2, 4 or any other value just
 * closes. Each path clears loading and dismisses the dialog if it is still showing.
 */
public final class SeriesDialogListener implements View.OnClickListener {

    public final FavouriteLongClickListener host;
    public final Dialog dialog;
    public final int action;

    public SeriesDialogListener(FavouriteLongClickListener favouriteLongClickListener, Dialog dialog, int i) {
        action = i;
        host = favouriteLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A host activity that is not a SeriesMobileActivity throws here; the catch then
            // leaves the dialog open and loading unchanged.
            SeriesMobileActivity activity = (SeriesMobileActivity) host.activity;
            // For example, prefix "p1_" and selection "42" give the key "p1_42".
            String key = activity.favouritesKeyPrefix + activity.currentSelection;
            if (action == 1) {
                SeriesMobileActivity.dataStore.removeSeriesFavourite(key);
                activity.favouriteChannels.clear();
                Vector keys = SeriesMobileActivity.dataStore.getSeriesFavourites();
                for (int i = 0; i < keys.size(); i++) {
                    String stored = (String) keys.get(i);
                    // Keys under another prefix belong to another set and are skipped.
                    if (stored.startsWith(activity.favouritesKeyPrefix)) {
                        // Stripping the prefix turns "p1_42" back into the id "42" for the
                        // seriesById lookup.
                        SeriesItem2 series = (SeriesItem2) SeriesItem2.seriesById.get(stored.substring(activity.favouritesKeyPrefix.length()));
                        // Stored ids with no parsed series stay in the store but are not shown.
                        if (series != null) {
                            activity.favouriteChannels.add(series);
                        }
                    }
                }
                activity.channelAdapter.notifyDataSetChanged();
                activity.channelGrid.invalidate();
                activity.categoryList.clearFocus();
                Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
            } else if (action == 3) {
                // Checking the store at the press makes repeated presses alternate between adding
                // and removing.
                if (SeriesMobileActivity.dataStore.getSeriesFavourites().contains(key)) {
                    SeriesMobileActivity.dataStore.removeSeriesFavourite(key);
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                } else {
                    SeriesMobileActivity.dataStore.addSeriesFavourite(key);
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                }
            }
            // Every action reaches this, even one that changed nothing.
            activity.loading = false;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
