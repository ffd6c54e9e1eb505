/*
 * Runnable whose mode picks one of two jobs. Mode 0 scrolls the grid of the owner's second row to
 * its last item. Any other mode rebuilds the owner's movies list from its recent store and appends
 * that list to the adapter. The movies list is shared with the owner, and this task clears and
 * refills it before the adapter sees it.
 */
package app.core;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public final class ChannelRefreshTask implements Runnable {
   public final int mode;
   public final M3uMainFragment owner;
   public final ItemList2 adapter;

   public ChannelRefreshTask(M3uMainFragment owner, ItemList2 adapter, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.adapter = adapter;
   }


    @Override
    public void run() {
        RowHolder viewHolder;
        int i = 0;
        long daysBetween;
        // Mode 0 only touches the row holder at index 1. If that row is not bound yet, the holder
        // is null and nothing moves, and any failure is only logged.
        if (this.mode == 0) {
            try {
                viewHolder = (RowHolder) this.owner.getRowsView().findHolderAt(1);
                if (viewHolder != null) {
                    viewHolder.grid.setSelectedPositionSmooth(this.adapter.getCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // Clearing first means each run replaces the movies list, but the adapter is only
            // appended to and is never cleared here.
            this.owner.movies.clear();
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            Calendar calendar2 = Calendar.getInstance(Locale.ENGLISH);
            if (this.owner.recentStore != null) {
                Vector items = this.owner.recentStore.getItems();
                // Walks the store from its last entry to its first, so the adapter receives the
                // entries in reverse stored order. Entries without the movie prefix, ids missing
                // from streamsById, and movies with no added value are skipped.
                for (int j = items.size() - 1; j >= 0; j--) {
                    String rStr = (String) items.get(j);
                    if (rStr.startsWith(AppConfig.recentMoviePrefix)) {
                        MovieItem2 model = (MovieItem2) MovieItem2.streamsById.get(rStr.substring(AppConfig.recentMoviePrefix.length()));
                        if (model != null && model.added != null) {
                            String now = this.owner.dateFormat.format(calendar.getTime());
                            // added holds seconds since the epoch, so it is scaled by 1000 to
                            // milliseconds. A non-numeric value throws, and the catch below ends
                            // the whole run before anything reaches the adapter.
                            calendar2.setTimeInMillis(Long.parseLong(model.added) * 1000L);
                            daysBetween = AppUtils.daysBetweenWithFormat(DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar2).toString(), now, this.owner.dateFormat);
                            // Example: a movie added 3 days before now gives daysBetween 3 and is
                            // flagged. One added 10 days back is still listed but keeps its flag
                            // as it was, since flagged is never set back to false here.
                            if (daysBetween < 6) {
                                model.flagged = true;
                            }
                            this.owner.movies.add(model);
                        }
                    }
                }
            }
            if (!this.owner.movies.isEmpty()) {
                while (i < this.owner.movies.size()) {
                    this.adapter.add(this.owner.movies.get(i));
                    i++;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
