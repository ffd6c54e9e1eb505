/*
 * Fetches one page of items for a named category on a background thread, then fills the row of the
 * owning fragment that was selected when the task was built. doInBackground calls loadItems, which
 * skips the localized collection and history categories, resolves the category entry and asks
 * ApiClient for a page using the session's device code, host and token. The page is handed across
 * threads only through the items field. onPostExecute then calls applyItems on the UI thread,
 * which replaces that row's contents. Exceptions in either step are printed, not thrown.
 */
package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.R;

import java.util.Iterator;
import java.util.Vector;

public final class CategoryLoadTask3 extends AsyncTask {
    public final HomeTvSeriesFragment owner;

    public final int offset;

    public final int limit;

    public Vector items;

    public final String category;

    /**
     * Row index captured once at construction, so a later change of selection does not redirect
     * the result.
     */
    private final int startRow;

    public CategoryLoadTask3(HomeTvSeriesFragment seriesFragment, String category) {
        this.owner = seriesFragment;
        this.startRow = seriesFragment.selectedRow;
        // Offset zero and limit one are fixed here and passed unchanged to fetchCategoryPage.
        this.offset = 0;
        this.limit = 1;
        this.category = category;
    }

    public final void loadItems() {
        String cat = this.category;
        BaseFragment fragment = this.owner;

        try {
            String collection = fragment.requireContext()
                    .getString(R.string.my_collection);

            // Exact string matches against the localized resource names; for these two categories
            // items stays null, so applyItems leaves the row alone.
            if (!cat.equals(collection) && !cat.equals(fragment.requireContext().getString(R.string.history))) {

                Category categoryEntry = ChannelRegistry.findEnByName(cat);

                String deviceCode = PortalSession.deviceCode;
                String host = PortalSession.getHost();
                String authToken = PortalSession.authToken;

                this.items = ApiClient.fetchCategoryPage(deviceCode, host,
                        authToken, categoryEntry, offset, this.limit);


                // Case-insensitive match, so "all" or "ALL" also passes the fetched items to
                // addPendingFns.
                if (cat.equalsIgnoreCase("All")) {
                    ChannelRegistry.addPendingFns(this.items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyItems() {
        HomeTvSeriesFragment fragment = this.owner;

        try {
            Vector result = this.items;
            // A null or empty page returns before the clear below, so a failed or empty fetch
            // keeps whatever the row showed.
            if (result != null && !this.items.isEmpty()) {
                if (category != null) {
                    // The row used is the one selected when the task was created, not when it
                    // finishes.
                    ItemEvent currentRow = (ItemEvent) fragment.rowAdapter.get(this.startRow);
                    if (currentRow != null) {
                        ItemList2 adapter = currentRow.data;
                        // The row is replaced, not appended to. An element that is not a VideoItem
                        // throws in the loop; the catch prints it, and the row keeps only the
                        // items added before it.
                        adapter.clear();

                        Vector items = this.items;
                        Iterator iter = items.iterator();

                        while (iter.hasNext()) {
                            Object item = iter.next();
                            VideoItem movie = (VideoItem) item;
                            adapter.add(movie);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The return value is always null; the result reaches onPostExecute through the items
        // field instead.
        this.loadItems();
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        this.applyItems();
    }
}
