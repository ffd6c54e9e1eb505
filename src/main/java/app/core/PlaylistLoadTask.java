/*
 * Loads one page of streams for a named category on a background thread, then on the UI thread
 * replaces the current row's items with them, each given the same placeholder logo. doInBackground
 * calls loadItems, which fills the items field, and onPostExecute calls applyPlaceholders, which
 * reads it, so the two steps share state only through that field. The request always uses offset 0
 * and limit 1.
 */
package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.R;

import java.util.Iterator;
import java.util.Vector;

public final class PlaylistLoadTask extends AsyncTask
{
    /**
     * Stays null until loadItems gets a result, and applyPlaceholders does nothing while it is
     * null or empty.
     */
    public Vector items;
    public final HomeMainFragment owner;
    public final int offset;
    public final int limit;
    public final String categoryName;
    
    public PlaylistLoadTask(final HomeMainFragment owner, final String categoryName) {
        super();
        this.owner = owner;
        this.offset = 0;
        this.limit = 1;
        this.categoryName = categoryName;
    }
    
    public final void loadItems() {
        final HomeMainFragment owner = this.owner;
        final String categoryName = this.categoryName;
        try {
            // The collection and history categories are skipped here, so for them items stays null
            // and the post-execute step leaves the row unchanged.
            if (!categoryName.equals(owner.requireContext().getString(R.string.my_collection)) && !categoryName.equals(owner.requireContext().getString(R.string.history))) {
                final MovieListState channelCategory2 = ChannelRegistry.findUbByName(categoryName);
                this.items = ApiClient.fetchStreams(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, channelCategory2, this.offset, this.limit);
                // Only the "All" category, matched ignoring case, also registers the fetched items
                // with ChannelRegistry.
                if (categoryName.equalsIgnoreCase("All")) {
                    ChannelRegistry.addVbs(this.items);
                }
            }
        }
        catch (Exception ex) {
            // Any failure in lookup or fetch is only printed, which again leaves items null for
            // the post-execute step.
            ex.printStackTrace();
        }
    }
    
    public final void applyPlaceholders() {
        final HomeMainFragment owner = this.owner;
        try {
            if (this.items != null && !this.items.isEmpty() && this.categoryName != null) {
                // The row to refill is the history adapter entry at the fragment's current
                // position, and a null entry skips the refill.
                final ItemEvent itemEvent = (ItemEvent)owner.historyAdapter.get(owner.getCurrentPosition());
                if (itemEvent != null) {
                    final ItemList2 itemList2 = itemEvent.items;
                    // The row is emptied before the loop, so its old items are gone even if the
                    // refill stops early.
                    itemList2.clear();
                    final Iterator iterator = this.items.iterator();
                    while (iterator.hasNext()) {
                        // Every item must be a VodItem; a cast failure stops the refill
                        // partway and leaves the row partly filled.
                        final Channel channel = (VodItem)iterator.next();
                        // Every item gets the same fixed logo URL, replacing whatever logoUrl it
                        // had.
                        channel.logoUrl = "https://cdn.example/cloudcdn/placeholderblue1.png";
                        itemList2.add(channel);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final Object doInBackground(final Object[] array) {
        this.loadItems();
        return null;
    }
    
    @Override
    public final void onPostExecute(final Object o) {
        this.applyPlaceholders();
    }
}
