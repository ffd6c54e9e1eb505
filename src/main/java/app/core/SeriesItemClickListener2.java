/*
 * Handles item clicks on a series screen in one of two roles chosen by listenerType: 0 for the
 * category list, and any other value for the series grid. In the category role it stores the
 * clicked label as filterText, empties the activity's favouriteChannels vector and refills it.
 * Position 0 refills from secondaryCache, 1 from stored favourites, 2 from history entries, and
 * higher positions from a category in ContentStore.movies; it then refreshes the adapter and
 * resets the grid selection. In the grid role it reads the clicked position from that same vector
 * and opens the detail activity with the item's fields, so grid positions must follow the vector's
 * order.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;
import com.jalvorio.modernz.R;

import java.util.HashMap;
import java.util.Vector;

public final class SeriesItemClickListener2 implements AdapterView.OnItemClickListener {
    /**
     * 0 selects the category behaviour; any other value selects the grid behaviour.
     */
    public final int listenerType;
    public final SeriesMobileActivity activity;

    public SeriesItemClickListener2(SeriesMobileActivity seriesMobileActivity, int i) {
        this.listenerType = i;
        this.activity = seriesMobileActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int type = this.listenerType;
        SeriesMobileActivity seriesMobileActivity = this.activity;
        switch (type) {
            case 0:
                try {
                    // If the label lookup fails, the click ends with the vector and flags
                    // unchanged.
                    seriesMobileActivity.filterText = ((TextView) view.findViewById(R.id.label)).getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                String historyPrefix = seriesMobileActivity.historyKeyPrefix;
                String favouritesPrefix = seriesMobileActivity.favouritesKeyPrefix;
                // This is the same vector the default branch indexes, so refilling it changes what
                // later grid clicks open.
                Vector vector = seriesMobileActivity.favouriteChannels;
                try {
                    vector.clear();
                    // Positions 0 to 2 are fixed entries; later positions map to categories from index 3
                    if (i == 0) {
                        seriesMobileActivity.initialized = false;
                        seriesMobileActivity.reloadFlag = false;
                        vector.addAll(ContentStore.secondaryCache.getItems());
                        seriesMobileActivity.channelAdapter.notifyDataSetChanged();
                        View gridView = seriesMobileActivity.channelGrid;
                        gridView.invalidate();
                        seriesMobileActivity.channelGrid.setSelection(0);
                    } else if (i == 1) {
                        // Rebuilt together with the vector, so it ends up holding only the ids of
                        // favourites that still resolve in seriesById.
                        ContentStore.favoriteSeries.clear();
                        seriesMobileActivity.initialized = false;
                        seriesMobileActivity.reloadFlag = true;
                        for (String key : (Vector<String>) SeriesMobileActivity.dataStore.getSeriesFavourites()) {
                            try {
                                // Keys without the prefix are skipped; for the rest, the text
                                // after the prefix is looked up, e.g. prefix "f" and key "f42"
                                // look up "42", and unknown ids are dropped. Each key has its own
                                // try, so one failing key does not stop the others.
                                if (key.startsWith(favouritesPrefix)) {
                                    HashMap seriesByKey = SeriesItem2.seriesById;
                                    if (seriesByKey.get(key.substring(favouritesPrefix.length())) != null) {
                                        vector.add((SeriesItem2) seriesByKey.get(key.substring(favouritesPrefix.length())));
                                        ContentStore.favoriteSeries.add(((SeriesItem2) seriesByKey.get(key.substring(favouritesPrefix.length()))).seriesId);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        seriesMobileActivity.channelAdapter.notifyDataSetChanged();
                        View gridView2 = seriesMobileActivity.channelGrid;
                        gridView2.invalidate();
                        seriesMobileActivity.channelGrid.setSelection(0);
                    } else if (i == 2) {
                        seriesMobileActivity.initialized = true;
                        seriesMobileActivity.reloadFlag = false;
                        Vector favouriteKeys = seriesMobileActivity.dbHelper.getEntries();
                        // Walks the entries from last to first, so the last stored entry is the
                        // first one in the vector.
                        for (int index = favouriteKeys.size() - 1; index >= 0; index--) {
                            String key = (String) favouriteKeys.get(index);
                            try {
                                if (key.startsWith(historyPrefix)) {
                                    HashMap seriesByKey = SeriesItem2.seriesById;
                                    if (seriesByKey.get(key.substring(historyPrefix.length())) != null) {
                                        vector.add((SeriesItem2) seriesByKey.get(key.substring(historyPrefix.length())));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        seriesMobileActivity.channelAdapter.notifyDataSetChanged();
                        View gridView3 = seriesMobileActivity.channelGrid;
                        gridView3.invalidate();
                        seriesMobileActivity.channelGrid.setSelection(0);
                    } else {
                        seriesMobileActivity.initialized = false;
                        seriesMobileActivity.reloadFlag = false;
                        // Positions from 3 onward map to categories, e.g. position 5 reads
                        // ContentStore.movies.get(2).
                        Channel2 channel2 = (Channel2) ContentStore.movies.get(i - 3);
                        // A category whose status is "1" leaves the vector empty; only the adapter
                        // is notified, and the grid selection is not reset.
                        if (!channel2.status.equals("1")) {
                            vector.addAll(channel2.groups.getItems());
                            seriesMobileActivity.channelAdapter.notifyDataSetChanged();
                            View gridView4 = seriesMobileActivity.channelGrid;
                            gridView4.invalidate();
                            seriesMobileActivity.channelGrid.setSelection(0);
                        } else {
                            seriesMobileActivity.channelAdapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        vector.size();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    // Any failure during the refill, such as a position beyond the movies list, is
                    // only logged and may leave the vector empty or partly filled.
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Grid clicks are ignored while the activity's loading flag is set.
                    if (!seriesMobileActivity.loading) {
                        // The clicked position indexes favouriteChannels directly.
                        SeriesItem2 seriesItem = (SeriesItem2) seriesMobileActivity.favouriteChannels.get(i);
                        Intent intent = new Intent(seriesMobileActivity, TvSeriesMobileDetailActivity.class);
                        intent.putExtra("seriesName", seriesItem.name);
                        intent.putExtra("seriesImage", seriesItem.streamIcon);
                        intent.putExtra("releaseDate", seriesItem.releaseDate);
                        intent.putExtra("seriesRating", seriesItem.rating);
                        intent.putExtra("youtube", seriesItem.youtube);
                        intent.putExtra("series_stream_id", seriesItem.seriesId);
                        intent.putExtra("catNameIs", seriesMobileActivity.filterText);
                        // The result comes back to the activity under request code 7274.
                        seriesMobileActivity.startActivityForResult(intent, 7274);
                    }
                } catch (Exception e) {
                    // A failure here, such as a position outside the vector, is only logged and
                    // nothing opens.
                    e.printStackTrace();
                }
                return;
        }
    }
}
