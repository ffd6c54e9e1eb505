/*
 * Loads one category's items off the UI thread and then shows them on a MainFragment.
 * doInBackground runs loadItems, which fetches the list through ApiClient with PortalSession's
 * device code, host and token. onPostExecute then runs applyResults on the UI thread, which builds
 * or extends a row in the fragment's row list. The two-argument constructor sets mode 0, which
 * adds a new row for its category, including the favourites, history and newly-added rows. The
 * three-argument constructor sets mode 1, which appends a further page to the fragment's selected
 * row. Only results, plus expandPosition, carry data from the first phase to the second.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public final class CategoryLoadTask2 extends AsyncTask {
    public final MainFragment fragment;
    public final String category;
    /**
     * This is written on the background thread and read in onPostExecute. It stays null for
     * favourites and history, whose rows applyResults fills through MainFragment's static helpers
     * instead.
     */
    public Vector results;
    /**
     * In mode 1 this holds the position passed to the constructor. In mode 0 it starts at 0 and,
     * after a regular category's fetch, is replaced by that category's total; applyResults then
     * compares it with fragment.expandLevel.
     */
    public int expandPosition;
    /**
     * groupSize and maxResults are only passed through to ApiClient.fetchStreams: 0 and 1 in mode
     * 0, 1 and 2 in mode 1.
     */
    public final int groupSize;
    public final int maxResults;
    public final int mode;

    public CategoryLoadTask2(MainFragment fragment, String category) {
        this.mode = 0;
        this.fragment = fragment;
        this.expandPosition = 0;
        this.groupSize = 0;
        this.maxResults = 1;
        this.category = category;
    }

    public CategoryLoadTask2(int position, MainFragment fragment, String category) {
        this.mode = 1;
        this.fragment = fragment;
        this.groupSize = 1;
        this.maxResults = 2;
        this.category = category;
        this.expandPosition = position;
    }

    // Fetches the stream list for this category and flags recently added items.
    // No UI is updated here; all view work is deferred to applyResults.
    public final void loadItems() {
        int mode = this.mode;
        int i = 0;
        MainFragment fragment = this.fragment;
        String category = this.category;
        switch (mode) {
            case 0:
                try {
                    // These three rows have no list of their own. Favourites and history fetch
                    // nothing, while newly-added fetches the "All" list and stores that list's
                    // page size as fragment.expandLevel, which later decides expand markers and
                    // chained loads.
                    if (this.category.equals(fragment.getContext().getString(R.string.my_collection)) || this.category.equals(fragment.getContext().getString(R.string.history)) || this.category.equals(fragment.getContext().getString(R.string.Newly_Added_String))) {
                        if (category.equals(fragment.getContext().getString(R.string.Newly_Added_String))) {
                            try {
                                MovieListState ub2 = ChannelRegistry.findUbByName("All");
                                if (ub2 != null) {
                                    this.results = ApiClient.fetchStreams(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, ub2, this.groupSize, this.maxResults);
                                    fragment.expandLevel = ub2.pageSize;
                                }
                            } catch (Exception e8) {
                                e8.printStackTrace();
                            }
                        }
                        return;
                    }
                    MovieListState ub = ChannelRegistry.findUbByName(this.category);
                    this.results = ApiClient.fetchStreams(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, ub, this.groupSize, this.maxResults);
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    // Only items with an added date that are not censored are checked against
                    // today, and each one under 6 days gets hidden set. Undated items, censored
                    // items and items that throw are skipped without ending the scan. For example,
                    // ages of 1, 3, 8 and 2 days mark only the first two, because the 8 stops the
                    // loop.
                    while (i < this.results.size()) {
                        boolean dated;
                        try {
                            dated = !(((VodItem) this.results.get(i)).added == null || ((VodItem) this.results.get(i)).censored);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            i++;
                            continue;
                        }
                        if (dated) {
                            try {
                                // Today is formatted with fragment.dateFormat, the same format
                                // handed to daysBetweenWithFormat for the item's added string.
                                String currentDate = fragment.dateFormat.format(calendar.getTime());
                                // Items are scanned until the first one that is not recent.
                                if (AppUtils.daysBetweenWithFormat(((VodItem) this.results.get(i)).added, currentDate, fragment.dateFormat) >= 6) {
                                    break;
                                }
                                ((VodItem) this.results.get(i)).hidden = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        i++;
                    }
                    try {
                        // Only the "All" category's items go to ChannelRegistry.addVbs. This match
                        // ignores case, unlike the resource-string comparisons above.
                        if (this.category.equalsIgnoreCase("All")) {
                            ChannelRegistry.addVbs(this.results);
                        }
                        // The category's total replaces the initial 0. If
                        // ChannelRegistry.findUbByName returned null, this throws, the exception
                        // is printed, and expandPosition stays 0.
                        this.expandPosition = ub.total;
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                try {
                    // Mode 1 skips only favourites and history. Newly-added has no special case
                    // here and is fetched by its own name like any other category.
                    if (this.category.equals(fragment.getContext().getString(R.string.my_collection))) {
                        return;
                    } else if (this.category.equals(fragment.getContext().getString(R.string.history))) {
                        return;
                    } else {
                        MovieListState ub = ChannelRegistry.findUbByName(this.category);
                        this.results = ApiClient.fetchStreams(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, ub, this.groupSize, this.maxResults);
                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                        // Same recency scan and stopping rule as in mode 0.
                        while (i < this.results.size()) {
                            boolean dated;
                            try {
                                dated = !(((VodItem) this.results.get(i)).added == null || ((VodItem) this.results.get(i)).censored);
                            } catch (Exception e6) {
                                e6.printStackTrace();
                                i++;
                                continue;
                            }
                            if (dated) {
                                try {
                                    String currentDate = fragment.dateFormat.format(calendar.getTime());
                                    if (AppUtils.daysBetweenWithFormat(((VodItem) this.results.get(i)).added, currentDate, fragment.dateFormat) >= 6) {
                                        break;
                                    }
                                    ((VodItem) this.results.get(i)).hidden = true;
                                } catch (Exception e5) {
                                    e5.printStackTrace();
                                }
                            }
                            i++;
                        }
                        // Unlike mode 0, the total is not stored, so expandPosition keeps the
                        // constructor's position for applyResults.
                        try {
                            if (this.category.equalsIgnoreCase("All")) {
                                ChannelRegistry.addVbs(this.results);
                            }
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
        }
    }

    // Adds the loaded items as a row of the fragment, or appends them
    // to the selected row when expanding it.
    public final void applyResults() {
        int mode = this.mode;
        String category = this.category;
        MainFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                try {
                    // For "All", a new adapter is stored in fragment.tempAdapter and placed in a
                    // fresh row before any item is added, so the row exists even when results is
                    // null. The adapter also stays reachable through the fragment after this
                    // method returns.
                    if (category.equalsIgnoreCase("All")) {
                        try {
                            fragment.tempAdapter = new ItemList2(fragment.imageLoader);
                            fragment.tempAdapter.clear();
                            fragment.rowList.add(new ItemEvent(new RowHeader(category), fragment.tempAdapter));
                            if (this.results != null) {
                                // Loading continues when the registry list size differs from
                                // expandLevel and the total is not strictly between 0 and
                                // expandLevel. In that case isDirty is cleared, the items are
                                // added, and a LoadAllTask receives loadCount after its increment
                                // and one more; for example, loadCount 2 becomes 3 and the task
                                // gets 3 and 4.
                                if (ChannelRegistry.vbList.size() != fragment.expandLevel && (this.expandPosition <= 0 || this.expandPosition >= fragment.expandLevel)) {
                                    fragment.isDirty = false;
                                    Iterator it = this.results.iterator();
                                    while (it.hasNext()) {
                                        fragment.tempAdapter.add((VodItem) it.next());
                                    }
                                    fragment.loadCount++;
                                    int i = fragment.loadCount + 1;
                                    LoadAllTask loadAllTask = new LoadAllTask(i - 1, i, 0, fragment, this.category);
                                    String[] strArr = new String[0];
                                    loadAllTask.execute(strArr);
                                } else {
                                    // Otherwise this page ends the list: the items are added, a
                                    // trailing expand-marker item follows when the total is
                                    // strictly between 0 and expandLevel, and isDirty is set. For
                                    // example, with expandLevel 20 a total of 15 adds the marker,
                                    // while 0 or 20 does not.
                                    Iterator it2 = this.results.iterator();
                                    while (it2.hasNext()) {
                                        fragment.tempAdapter.add((VodItem) it2.next());
                                    }
                                    if (this.expandPosition > 0 && this.expandPosition < fragment.expandLevel) {
                                        fragment.tempAdapter.add(new VodItem("it_is_click_on_expand_button"));
                                    }
                                    fragment.isDirty = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (this.category.equals(fragment.getContext().getString(R.string.my_collection))) {
                            MainFragment.populateFavouritesRow(fragment);
                        } else if (this.category.equals(fragment.getContext().getString(R.string.history))) {
                            MainFragment.populateHistoryRow(fragment);
                        } else {
                            // A regular category gets a row only when the fetch returned at least
                            // one item. A null or empty result adds no row.
                            if (!category.equals(fragment.getContext().getString(R.string.Newly_Added_String))) {
                                if (this.results != null && !this.results.isEmpty()) {
                                    ItemList2 itemList2 = new ItemList2(fragment.imageLoader);
                                    // When the category's censored flag is 1 and
                                    // fragment.isPendingSelection is false, each item is shown as
                                    // one adult_background placeholder, so the row keeps its
                                    // length but not its content. Both other cases copy the items
                                    // unchanged.
                                    if (ChannelRegistry.findUbByName(this.category).censored != 1 || fragment.isPendingSelection) {
                                        if (ChannelRegistry.findUbByName(this.category).censored == 1 && fragment.isPendingSelection) {
                                            itemList2.clear();
                                            Iterator it3 = this.results.iterator();
                                            while (it3.hasNext()) {
                                                itemList2.add((VodItem) it3.next());
                                            }
                                            // When the total is strictly between 0 and
                                            // expandLevel, the loading state of the fragment's
                                            // selected row is set back to 0.
                                            if (this.expandPosition > 0 && this.expandPosition < fragment.expandLevel) {
                                                fragment.rowLoadingStates.set(fragment.selectedRow, 0);
                                            }
                                        } else {
                                            itemList2.clear();
                                            Iterator it4 = this.results.iterator();
                                            while (it4.hasNext()) {
                                                itemList2.add((VodItem) it4.next());
                                            }
                                            if (this.expandPosition > 0 && this.expandPosition < fragment.expandLevel) {
                                                fragment.rowLoadingStates.set(fragment.selectedRow, 0);
                                            }
                                        }
                                    } else {
                                        itemList2.clear();
                                        Iterator it5 = this.results.iterator();
                                        while (it5.hasNext()) {
                                            it5.next();
                                            itemList2.add(new VodItem("adult_background"));
                                        }
                                    }
                                    fragment.rowList.add(new ItemEvent(new RowHeader(category), itemList2));
                                }
                            } else if (this.results != null && fragment.canLoad) {
                                ItemList2 itemList22 = new ItemList2(fragment.imageLoader);
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                int i2 = 0;
                                while (i2 < this.results.size()) {
                                    if (!(((VodItem) this.results.get(i2)).added == null || ((VodItem) this.results.get(i2)).censored)) {
                                        try {
                                            String currentDate = fragment.dateFormat.format(calendar.getTime());
                                            if (AppUtils.daysBetweenWithFormat(((VodItem) this.results.get(i2)).added, currentDate, fragment.dateFormat) >= 6) {
                                                break;
                                            }
                                            ((VodItem) this.results.get(i2)).hidden = true;
                                            itemList22.add((VodItem) this.results.get(i2));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    i2++;
                                }
                                fragment.rowList.add(new ItemEvent(new RowHeader(category), itemList22));
                            }
                        }
                    }
                    // processPendingLoads runs only while scrollPosition is below 12, and each run
                    // raises the counter by one.
                    if (fragment.scrollPosition < 12) {
                        fragment.processPendingLoads();
                        fragment.scrollPosition++;
                    }
                    // scrollPosition equals 1 here only when it was 0 on entry, because any value
                    // below 12 was just raised and 12 or more is left unchanged. On that first
                    // pass, SectionUpdateTask2 kind 2 is posted after 200 ms and kind 1 after 700
                    // ms.
                    if (fragment.scrollPosition == 1) {
                        try {
                            new Handler().postDelayed(new SectionUpdateTask2(fragment, 1), 700);
                            new Handler().postDelayed(new SectionUpdateTask2(fragment, 2), 200);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    // Mode 1 extends the fragment's selected row instead of adding one, and
                    // row.items is that row's adapter. Nothing happens when the fetch was skipped
                    // or failed, or when no row exists at selectedRow.
                    if (!(this.results == null || this.category == null)) {
                        ItemEvent row = (ItemEvent) fragment.rowList.getItem(fragment.selectedRow);
                        if (row != null) {
                            ItemList2 itemList23 = row.items;
                            fragment.isLocked = true;
                            // The last entry is dropped before appending. Wherever this class adds
                            // the expand marker, it adds it at the end of a row.
                            itemList23.removeItem(itemList23.getCount() - 1);
                            Iterator it6 = this.results.iterator();
                            while (it6.hasNext()) {
                                Channel channel = (VodItem) it6.next();
                                // When the constructor's position is 1, every appended item's
                                // logoUrl is replaced by a fixed placeholder image address.
                                if (this.expandPosition == 1) {
                                    channel.logoUrl = "https://cdn.example/cloudcdn/placeholderblue1.png";
                                }
                                itemList23.add(channel);
                            }
                            // The marker is added back only when the row holds exactly twice
                            // expandLevel items. For example, with expandLevel 20, a row of 20
                            // items plus the marker loses the marker, gains 20 items, reaches 40,
                            // and gets a new marker.
                            if (itemList23.getCount() == fragment.expandLevel * 2) {
                                itemList23.add(new VodItem("it_is_click_on_expand_button"));
                            }
                            // UiTaskRunnable kind 6 is posted with this task after one second.
                            new Handler().postDelayed(new UiTaskRunnable(6, this), 1000);
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
        }
    }

    /**
     * Both modes run the same loader; the mode changes only what loadItems fetches and skips.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                loadItems();
                break;
            default:
               loadItems();
        }
        return null;
    }

    /**
     * AsyncTask calls this on the UI thread after doInBackground, so applyResults may change the
     * fragment's rows and adapters.
     */
    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                applyResults();
                break;
            default:
                applyResults();
        }
    }
}
