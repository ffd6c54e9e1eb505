/*
 * Runs on behalf of a TvSeriesM3uMainFragment in one of two modes chosen by kind. Kind 0 smoothly
 * moves the selection in the row at position 1 to the adapter's last item. Any other kind rebuilds
 * the fragment's shared displayedItems vector from its category store, walking the store's entries
 * backwards. It then flags recently added series and appends them to the adapter.
 */
package app.core;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public final class ProgramListUpdater implements Runnable {
    public final TvSeriesM3uMainFragment owner;
    public final ItemList2 adapter;

    public ProgramListUpdater(TvSeriesM3uMainFragment fragment, ItemList2 adapter, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.adapter = adapter;
    }

    public final int kind;

    @Override
    public void run() {

        switch (kind){

            case 0:
                try {
                    RowHolder holder = this.owner.getRowsGrid().findViewHolderAt(1);
                    // findViewHolderAt returns null when that row has no holder yet, and then
                    // nothing moves.
                    if (holder != null)
                        holder.gridView.setSelectedPositionSmooth(this.adapter.getCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                Vector displayedItems = this.owner.displayedItems;

                try {
                    // The owner's vector is cleared first, so it ends up empty when categoryStore
                    // is null or no entry matches.
                    displayedItems.clear();
                    Calendar now = Calendar.getInstance(Locale.ENGLISH);
                    Calendar addedAt = Calendar.getInstance(Locale.ENGLISH);
                    if (this.owner.categoryStore == null)
                        return;

                    Vector keys = owner.categoryStore.getEntries();
                    int index = keys.size() - 1;

                    while(index >= 0) {
                        String key = (String)keys.get(index);
                        SeriesItem2 item = null;
                        // Only keys that start with the playlist prefix are used, and the rest of
                        // such a key is the series id. Keys without the prefix, unknown ids and
                        // items with no added value are skipped.
                        if (key.startsWith(AppConfig.playlistKey))
                            item = (SeriesItem2) SeriesItem2.seriesById.get(key.substring(AppConfig.playlistKey.length()));
                        if (item == null || item.added == null) {
                            --index;
                            continue;
                        }

                        SimpleDateFormat dateFormat = this.owner.dateFormat;
                        String today = dateFormat.format(now.getTime());
                        // added holds seconds, and multiplying by 1000 gives milliseconds, e.g.
                        // "1000" becomes 1000000 ms.
                        addedAt.setTimeInMillis(Long.parseLong(item.added) * 1000L);
                        String addedDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", addedAt).toString();
                        // items added less than six days ago are flagged as recent
                        if (AppUtils.daysBetweenWithFormat(addedDate, today, dateFormat) < 6L)
                            item.isNew = true;

                        displayedItems.add(item);
                        --index;
                    }

                    if (displayedItems.isEmpty())
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while building the list empties it and leaves the adapter
                    // untouched.
                    displayedItems.clear();
                    return;
                }

                try{
                    int position = 0;

                    while(position < displayedItems.size()) {
                        // A failure partway through leaves the items added so far in the adapter.
                        this.adapter.add(displayedItems.get(position));
                        ++position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                break;

        }

    }
}
