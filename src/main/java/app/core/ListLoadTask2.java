/*
 * Background task that builds one row of a TV series fragment, keyed by the row title passed as
 * query. doInBackground fetches page 0 to 1 of the matching category with the portal session's
 * device code, host and token, marks recently added items and records the category total;
 * collection and history titles fetch nothing. onPostExecute then adds the row to the fragment's
 * row adapter in a way chosen by the title, and for the All row either finishes the row or chains
 * an EpgLoadTask for the next page. Finally it starts the fragment's next queued load while fewer
 * than 12 pages have run, and when pageCount is 1 it posts two delayed refreshes.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public final class ListLoadTask2 extends AsyncTask {
    /**
     * Always the TvSeriesMainFragment given to the constructor; every use casts it back to that
     * type.
     */
    public final BaseFragment2 owner;
    public final String query;
    /**
     * Page fetched in doInBackground and read in onPostExecute; stays null when no fetch ran or
     * the fetch failed.
     */
    public Vector results;
    public final int start;
    public final int end;
    /**
     * Category total from the last fetch, 0 when none ran; compared with the fragment's
     * expandedRowCount to tell a short row.
     */
    public int total = 0;

    /**
     * Every instance asks for the window from 0 to 1; only the title differs.
     */
    public ListLoadTask2(TvSeriesMainFragment tvSeriesMainFragment, String str) {
        this.owner = tvSeriesMainFragment;
        this.start = 0;
        this.end = 1;
        this.query = str;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        BaseFragment2 baseFragment2;
        String[] strArr = (String[]) objArr;
        try {
            String str = this.query;
            baseFragment2 = this.owner;
            // Titles equal to the localized collection or history strings skip the network;
            // onPostExecute builds those rows with the fragment's own row builders.
            if (!str.equals(((TvSeriesMainFragment) baseFragment2).getHostContext().getString(R.string.my_collection)) && !str.equals(((TvSeriesMainFragment) baseFragment2).getHostContext().getString(R.string.history))) {
                if (!str.equals(((TvSeriesMainFragment) baseFragment2).getHostContext().getString(R.string.Newly_Added_String))) {
                    // Any other title is looked up as a category by name; if none matches, the
                    // outer catch ends the task at the latest when category.total is read.
                    Category category = ChannelRegistry.findEnByName(str);
                    this.results = ApiClient.fetchCategoryPage(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category, this.start, this.end);
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    // Mark recently added items; stop at the first one added six or more days ago
                    for (int i2 = 0; i2 < this.results.size(); i2++) {
                        try {
                            // Items already selected or without a date are skipped without
                            // stopping the scan. Example: dates 1, 3 and 7 days old select the
                            // first two and stop at the third, so any later recent item stays
                            // unmarked.
                            if (((VideoItem) this.results.get(i2)).dateAdded != null && !((VideoItem) this.results.get(i2)).selected) {
                                String today = ((TvSeriesMainFragment) baseFragment2).dateFormat.format(calendar.getTime());
                                String dateAdded = ((VideoItem) this.results.get(i2)).dateAdded;
                                SimpleDateFormat dateFormat = ((TvSeriesMainFragment) baseFragment2).dateFormat;
                                // Today's date is formatted with the fragment's dateFormat so both
                                // strings are parsed with the same pattern.
                                if (AppUtils.daysBetweenWithFormat(dateAdded, today, dateFormat) >= 6L) {
                                    break;
                                }
                                ((VideoItem) this.results.get(i2)).selected = true;
                            }
                        } catch (Exception e) {
                            // A bad date on one item is logged and the scan continues with the
                            // next item.
                            e.printStackTrace();
                        }
                    }
                    if (str.equalsIgnoreCase("All")) {
                        // The All page also goes into ChannelRegistry's pending list, whose size
                        // onPostExecute compares with expandedRowCount.
                        ChannelRegistry.addPendingFns(this.results);
                    }
                    // The total is read from the category after the fetch.
                    this.total = category.total;
                } else if (str.equals(((TvSeriesMainFragment) baseFragment2).getHostContext().getString(R.string.Newly_Added_String))) {
                    try {
                        // The newly added row fetches the All category's page instead and stores
                        // its total as the fragment's expandedRowCount; the All row's completion
                        // checks compare against that value.
                        Category category2 = ChannelRegistry.findEnByName("All");
                        if (category2 != null) {
                            this.results = ApiClient.fetchCategoryPage(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category2, this.start, this.end);
                            ((TvSeriesMainFragment) baseFragment2).expandedRowCount = category2.total;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return null;
            }
            // Collection and history titles return here with results still null.
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        ItemEvent itemEvent;
        String str2 = this.query;
        boolean isAll;
        try {
            // A null query throws here, is logged, and ends the method before any row is added or
            // any further load is queued.
            isAll = str2.equalsIgnoreCase("All");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        BaseFragment2 baseFragment2 = this.owner;
        if (isAll) {
            try {
                ((TvSeriesMainFragment) baseFragment2).previewRowAdapter = new ItemList2(((TvSeriesMainFragment) baseFragment2).cardSizer);
                ((TvSeriesMainFragment) baseFragment2).previewRowAdapter.clear();
                // The All row is added to rowAdapter before any item arrives, so it appears even
                // when results is null; its adapter stays on the fragment as previewRowAdapter.
                RowHeader headerItem = new RowHeader(str2);
                ((TvSeriesMainFragment) baseFragment2).rowAdapter.add(new ItemEvent(headerItem, ((TvSeriesMainFragment) baseFragment2).previewRowAdapter));
                if (this.results != null) {
                    // The row counts as complete when the pending list holds exactly
                    // expandedRowCount items, or when the category reports a positive total below
                    // expandedRowCount. Example: total 40 with expandedRowCount 60 adds the page,
                    // then the placeholder item, and sets isLoading true.
                    if (ChannelRegistry.pendingFn.size() == ((TvSeriesMainFragment) baseFragment2).expandedRowCount || (this.total > 0 && this.total < ((TvSeriesMainFragment) baseFragment2).expandedRowCount)) {
                        Iterator it = this.results.iterator();
                        while (it.hasNext()) {
                            ((TvSeriesMainFragment) baseFragment2).previewRowAdapter.add((VideoItem) it.next());
                        }
                        // The placeholder VideoItem with that fixed name closes the row only in
                        // the short-total case, not when the pending list alone matched.
                        if (this.total > 0 && this.total < ((TvSeriesMainFragment) baseFragment2).expandedRowCount) {
                            ((TvSeriesMainFragment) baseFragment2).previewRowAdapter.add(new VideoItem("it_is_click_on_expand_button"));
                        }
                        ((TvSeriesMainFragment) baseFragment2).isLoading = true;
                    } else {
                        ((TvSeriesMainFragment) baseFragment2).isLoading = false;
                        // Otherwise the row is still filling: isLoading is cleared, the page is
                        // appended, and another page is requested.
                        Iterator it2 = this.results.iterator();
                        while (it2.hasNext()) {
                            ((TvSeriesMainFragment) baseFragment2).previewRowAdapter.add((VideoItem) it2.next());
                        }
                        ((TvSeriesMainFragment) baseFragment2).loadCount++;
                        // loadCount is incremented first, so the next task asks for loadCount to
                        // loadCount+1; example: from 0 it becomes 1 and the task requests 1 to 2.
                        new EpgLoadTask((TvSeriesMainFragment) baseFragment2, this.query, ((TvSeriesMainFragment) baseFragment2).loadCount, ((TvSeriesMainFragment) baseFragment2).loadCount + 1, 0).execute(new String[0]);
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        } else {
            try {
                // Collection and history rows come from the fragment's static row builders, since
                // doInBackground fetched nothing for them.
                if (str2.equals(((TvSeriesMainFragment) baseFragment2).getHostContext().getString(R.string.my_collection))) {
                    TvSeriesMainFragment.addFavouritesRow((TvSeriesMainFragment) baseFragment2);
                } else if (str2.equals(((TvSeriesMainFragment) baseFragment2).getHostContext().getString(R.string.history))) {
                    TvSeriesMainFragment.addHistoryRow((TvSeriesMainFragment) baseFragment2);
                } else if (str2.equals(((TvSeriesMainFragment) baseFragment2).getHostContext().getString(R.string.Newly_Added_String))) {
                    // The newly added row keeps only items that pass the same six-day check as
                    // doInBackground and is added only when results exist and autoRefreshEnabled
                    // is set; this loop has no per-item catch, so one bad date ends the method
                    // through the outer catch and skips the queue step below.
                    ItemList2 itemList = new ItemList2(((TvSeriesMainFragment) baseFragment2).cardSizer);
                    if (this.results != null && ((TvSeriesMainFragment) baseFragment2).autoRefreshEnabled) {
                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                        for (int i4 = 0; i4 < this.results.size(); i4++) {
                            if (((VideoItem) this.results.get(i4)).dateAdded != null && !((VideoItem) this.results.get(i4)).selected) {
                                String today = ((TvSeriesMainFragment) baseFragment2).dateFormat.format(calendar.getTime());
                                String dateAdded = ((VideoItem) this.results.get(i4)).dateAdded;
                                SimpleDateFormat dateFormat = ((TvSeriesMainFragment) baseFragment2).dateFormat;
                                if (AppUtils.daysBetweenWithFormat(dateAdded, today, dateFormat) >= 6L) {
                                    break;
                                }
                                ((VideoItem) this.results.get(i4)).selected = true;
                                itemList.add(this.results.get(i4));
                            }
                        }
                        RowHeader headerItem2 = new RowHeader(str2);
                        itemEvent = new ItemEvent(headerItem2, itemList);
                        ((TvSeriesMainFragment) baseFragment2).rowAdapter.add(itemEvent);
                    }
                } else {
                    Vector vector = this.results;
                    // A null or empty page adds no row for a category title.
                    if (vector != null && !vector.isEmpty()) {
                        ItemList2 itemList = new ItemList2(((TvSeriesMainFragment) baseFragment2).cardSizer);
                        // Censored categories show one adult_background placeholder per result
                        // unless isPendingSelection is set; then the real items are listed as for
                        // any other category.
                        if (ChannelRegistry.findEnByName(str2).censored == 1 && !((TvSeriesMainFragment) baseFragment2).isPendingSelection) {
                            itemList.clear();
                            Iterator it3 = this.results.iterator();
                            while (it3.hasNext()) {
                                it3.next();
                                itemList.add(new VideoItem("adult_background"));
                            }
                        } else if (ChannelRegistry.findEnByName(str2).censored == 1 && ((TvSeriesMainFragment) baseFragment2).isPendingSelection) {
                            itemList.clear();
                            Iterator it4 = this.results.iterator();
                            while (it4.hasNext()) {
                                itemList.add((VideoItem) it4.next());
                            }
                            // When the total is positive and below expandedRowCount, the rowStates
                            // entry at the fragment's selectedRow is set to 0.
                            if (this.total > 0 && this.total < ((TvSeriesMainFragment) baseFragment2).expandedRowCount) {
                                ((TvSeriesMainFragment) baseFragment2).rowStates.set(baseFragment2.selectedRow, 0);
                            }
                        } else {
                            itemList.clear();
                            Iterator it5 = this.results.iterator();
                            while (it5.hasNext()) {
                                itemList.add((VideoItem) it5.next());
                            }
                            if (this.total > 0 && this.total < ((TvSeriesMainFragment) baseFragment2).expandedRowCount) {
                                ((TvSeriesMainFragment) baseFragment2).rowStates.set(baseFragment2.selectedRow, 0);
                            }
                        }
                        itemEvent = new ItemEvent(new RowHeader(str2), itemList);
                        ((TvSeriesMainFragment) baseFragment2).rowAdapter.add(itemEvent);
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
        }
        try {
            // Each finish starts the next queued load and counts it while pageCount is below 12;
            // example: a finish at 11 queues one more and makes it 12, after which finishes queue
            // nothing.
            if (((TvSeriesMainFragment) baseFragment2).pageCount < 12) {
                ((TvSeriesMainFragment) baseFragment2).runNextQueued();
                ((TvSeriesMainFragment) baseFragment2).pageCount++;
            }
            // The delayed refreshes are posted only when pageCount equals 1 after the step above.
            if (((TvSeriesMainFragment) baseFragment2).pageCount != 1) {
                return;
            }
            TvSeriesMainFragment tvSeriesMainFragment = (TvSeriesMainFragment) baseFragment2;
            try {
                // Mode 2 runs after 200 ms and mode 1 after 700 ms, whatever the order of posting.
                new Handler().postDelayed(new DelayedRefreshRunnable(tvSeriesMainFragment, 1), 700L);
                new Handler().postDelayed(new DelayedRefreshRunnable(tvSeriesMainFragment, 2), 200L);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
