/*
 * Loads one page of video items for a category of a TvSeriesMainFragment off the main thread, then
 * merges it into the fragment's rows. doInBackground runs loadData, which calls
 * ApiClient.fetchCategoryPage with the PortalSession credentials, and onPostExecute runs
 * applyResults on the main thread, so results is written by the first and read by the second.
 * taskType picks one of four paths in both methods: 0 fills the preview row and chains further
 * pages, 1 adds recent items from "All" to row 0, 2 replaces the selected row, and any other value
 * appends to the selected row. The fragment's counters and flags are shared state that these tasks
 * change.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public final class EpgLoadTask extends AsyncTask {

    public final String category;
    public final TvSeriesMainFragment owner;
    /**
     * Set by loadData; stays null when the fetch throws or is skipped, unless the second
     * constructor preset it.
     */
    public Vector<VideoItem> results;
    public final int startIndex;
    public final int count;
    public final int taskType;

    /**
     * Takes startIndex before category and never presets results.
     */
    public EpgLoadTask(TvSeriesMainFragment fragment, int startIndex, int count, String category, int type) {
        this.taskType = type;
        this.owner = fragment;
        this.startIndex = startIndex;
        this.count = count;
        this.category = category;
    }

    /**
     * For type 1 results starts as an empty Vector, so a failed fetch reaches applyResults as an
     * empty page and takes the branch that only removes the row's last item. For other types this
     * matches the first constructor with the arguments in a different order.
     */
    public EpgLoadTask(TvSeriesMainFragment fragment, String category, int startIndex, int count, int type) {
        this.taskType = type;
        if (type != 1) {
            this.owner = fragment;
            this.category = category;
            this.startIndex = startIndex;
            this.count = count;
        } else {
            this.owner = fragment;
            this.results = new Vector<>();
            this.category = category;
            this.startIndex = startIndex;
            this.count = count;
        }
    }

    /**
     * Runs on the background thread; every path catches and prints its exception and leaves
     * results as it was.
     */
    public final void loadData() {
        int type = this.taskType;
        TvSeriesMainFragment fragment = this.owner;
        String category = this.category;

        if (type == 0) {
            try {
                Category category2 = ChannelRegistry.findEnByName(category);
                this.results = ApiClient.fetchCategoryPage(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category2, this.startIndex, this.count);
                // Pages from the "All" category, matched ignoring case, are also passed to
                // ChannelRegistry.addPendingFns.
                if (category.equalsIgnoreCase("All")) {
                    ChannelRegistry.addPendingFns(this.results);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type != 1) {
            if (type == 2) {
                try {
                    // The my_collection and history categories are not fetched, so applyResults
                    // later finds results unset for them.
                    if (!category.equals(fragment.getResources().getString(R.string.my_collection)) && !category.equals(fragment.getResources().getString(R.string.history))) {
                        Category category3 = ChannelRegistry.findEnByName(category);
                        this.results = ApiClient.fetchCategoryPage(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category3, this.startIndex, this.count);
                        if (category.equalsIgnoreCase("All")) {
                            ChannelRegistry.addPendingFns(this.results);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (!category.equals(fragment.getResources().getString(R.string.my_collection)) && !category.equals(fragment.getResources().getString(R.string.history))) {
                        Category category4 = ChannelRegistry.findEnByName(category);
                        this.results = ApiClient.fetchCategoryPage(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category4, this.startIndex, this.count);
                        // Today's date is formatted with the fragment's dateFormat and compared
                        // with each item's dateAdded through daysBetweenWithFormat.
                        Calendar instance = Calendar.getInstance(Locale.ENGLISH);
                        for (int i = 0; i < this.results.size(); i++) {
                            try {
                                // Items with no dateAdded or marked censored are passed over
                                // without ending the loop; for example, with day gaps 1, 4, 9 and
                                // 2 the first two are marked selected and the loop stops at 9,
                                // leaving the last unmarked.
                                if (this.results.get(i).dateAdded != null && !this.results.get(i).censored) {
                                    SimpleDateFormat simpleDateFormat = fragment.dateFormat;
                                    String format = simpleDateFormat.format(instance.getTime());
                                    long b = fragment.prefsStore.daysBetweenWithFormat(this.results.get(i).dateAdded, format, simpleDateFormat);
                                    if (b < 6) {
                                        this.results.get(i).selected = true;
                                    } else {
                                        // stop marking at the first item older than six days
                                        break;
                                    }
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        if (category.equalsIgnoreCase("All")) {
                            ChannelRegistry.addPendingFns(this.results);
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            try {
                // Type 1 always fetches the "All" category, whatever category was passed in.
                Category categoryAll = ChannelRegistry.findEnByName("All");
                this.results = ApiClient.fetchCategoryPage(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, categoryAll, this.startIndex, this.count);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread from onPostExecute, so it can change the fragment's adapters
     * directly.
     */
    public final void applyResults() {
        int type = this.taskType;
        String category = this.category;
        TvSeriesMainFragment fragment = this.owner;

        if (type == 0) {
            try {
                // Both counters go up before any check, even when this page came back null.
                fragment.loadCount++;
                fragment.pageCount++;
                Vector<VideoItem> vector = this.results;
                if (vector != null && category != null && fragment.previewRowAdapter != null) {
                    Iterator<VideoItem> it = vector.iterator();
                    while (it.hasNext()) {
                        fragment.previewRowAdapter.add(it.next());
                    }
                    // Chains another type 0 task while the preview row holds fewer than
                    // expandedRowCount items and fewer than six pages have loaded; for example,
                    // loadCount 3 after the increment starts a task with startIndex 3 and count 4.
                    // Otherwise a VideoItem carrying the expand-button marker string is appended,
                    // ending the chain.
                    if (fragment.previewRowAdapter.getCount() < fragment.expandedRowCount && fragment.pageCount < 6) {
                        int i = fragment.loadCount;
                        new EpgLoadTask(fragment, category, i, i + 1, 0).execute(new String[0]);
                    } else {
                        fragment.previewRowAdapter.add(new VideoItem("it_is_click_on_expand_button"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type != 1) {
            if (type == 2) {
                try {
                    Vector<VideoItem> vector2 = this.results;
                    // A null or empty page leaves the selected row as it is instead of clearing
                    // it.
                    if (vector2 != null && !vector2.isEmpty() && category != null) {
                        ItemEvent buildVideoRowItem = (ItemEvent) fragment.rowAdapter.get(fragment.selectedRow);
                        if (buildVideoRowItem != null) {
                            ItemList2 itemList2 = buildVideoRowItem.itemList;
                            // The selected row's list is emptied and refilled, so this page
                            // replaces its content.
                            itemList2.clear();
                            Iterator<VideoItem> it2 = this.results.iterator();
                            while (it2.hasNext()) {
                                itemList2.add(it2.next());
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                try {
                    Vector<VideoItem> vector3 = this.results;
                    if (vector3 != null) {
                        if (category != null) {
                            ItemEvent buildVideoRowItem2 = (ItemEvent) fragment.rowAdapter.get(fragment.selectedRow);
                            if (buildVideoRowItem2 != null) {
                                ItemList2 vector4 = buildVideoRowItem2.itemList;
                                // isAlwaysAllowed is set and the row's last item is dropped before
                                // the page is appended, so a trailing item does not end up in the
                                // middle of the row.
                                fragment.isAlwaysAllowed = true;
                                vector4.removeItem(vector4.getCount() - 1);
                                Iterator<VideoItem> it3 = this.results.iterator();
                                while (it3.hasNext()) {
                                    vector4.add(it3.next());
                                }
                                // The marker is added again only when the row holds exactly twice
                                // expandedRowCount items; with expandedRowCount 10, a row of 20
                                // gets it while rows of 19 or 21 do not.
                                if (vector4.getCount() == fragment.expandedRowCount * 2) {
                                    vector4.add(new VideoItem("it_is_click_on_expand_button"));
                                }
                                // UiTaskRunnable 19 runs one second later through a Handler
                                // created here on the main thread.
                                new Handler().postDelayed(new UiTaskRunnable(19, this), 1000);
                            }
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            try {
                // Type 1 always edits row 0, not the selected row.
                ItemList2 buildVideoRowItem3 = ((ItemEvent) fragment.rowAdapter.get(0)).itemList;
                // An empty page only removes the row's last item and sets isClickAllowed,
                // appending nothing.
                if (this.results.isEmpty()) {
                    buildVideoRowItem3.removeItem(buildVideoRowItem3.getCount() - 1);
                    fragment.isClickAllowed = true;
                } else {
                    fragment.isAlwaysAllowed = true;
                    buildVideoRowItem3.removeItem(buildVideoRowItem3.getCount() - 1);
                    Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
                    for (int i2 = 0; i2 < this.results.size(); i2++) {
                        try {
                            if (this.results.get(i2).dateAdded != null && !this.results.get(i2).censored) {
                                SimpleDateFormat simpleDateFormat2 = fragment.dateFormat;
                                String format2 = simpleDateFormat2.format(instance2.getTime());
                                AppUtils prefsStore = fragment.prefsStore;
                                // Only items under six days old are appended, in order and marked
                                // selected; the first older item turns autoRefreshEnabled off and
                                // ends the loop, while undated or censored items are passed over.
                                if (prefsStore.daysBetweenWithFormat(this.results.get(i2).dateAdded, format2, simpleDateFormat2) < 6) {
                                    buildVideoRowItem3.add(this.results.get(i2));
                                    this.results.get(i2).selected = true;
                                } else {
                                    fragment.autoRefreshEnabled = false;
                                    // stop adding at the first item older than six days
                                    break;
                                }
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    if (buildVideoRowItem3.getCount() == fragment.expandedRowCount * 2) {
                        buildVideoRowItem3.add(new VideoItem("it_is_click_on_expand_button"));
                    }
                    // autoRefreshEnabled is cleared after any non-empty page, whether or not an
                    // older item stopped the loop.
                    fragment.autoRefreshEnabled = false;
                    new Handler().postDelayed(new UiTaskRunnable(18, this), 1000);
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (taskType) {
            case 0:
                String[] paths = (String[]) objArr; // cast 処理
                loadData();
                break;
            case 1:
                paths = (String[]) objArr; // cast 処理
                loadData();
                break;
            case 2:
                paths = (String[]) objArr; // cast 処理
                loadData();
                break;
            default:
                paths = (String[]) objArr; // cast 処理
                loadData();
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object path) {
        String result = (String) path; // cast 処理
        switch (taskType) {
            case 0:
                applyResults();
                break;
            case 1:
                applyResults();
                break;
            case 2:
                applyResults();
                break;
            default:
                applyResults();
                break;
        }
    }
}
