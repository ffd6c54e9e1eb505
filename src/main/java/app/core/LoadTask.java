/*
 * Loads one catalogue row for the VOD categories screen off the main thread and then adds it to
 * the fragment's page controller. Mode 0 fetches movie categories and the movies of the first
 * category. Any other mode fetches series categories and the series of the first one. Both modes
 * flag recently added entries and reload the matching favourite ids into a ChannelRegistry list.
 * doInBackground runs loadContent and onPostExecute runs showResults, which after a mode-0 run
 * starts a mode-1 task, so movies and series load one after the other.
 */
package app.core;

import android.os.AsyncTask;

import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public final class LoadTask extends AsyncTask {

    public final int mode;
    /**
     * Categories fetched in loadContent; only the entries of the first one are loaded.
     */
    public Vector channels;
    /**
     * Entries of the first category; stays null when there are no categories or the fetch throws
     * first, which showResults checks.
     */
    public Vector items;
    public final VodCategoriesFragment fragment;

    public LoadTask(VodCategoriesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Runs on the background thread through doInBackground. A failure while fetching is printed
     * and calls fragment.refreshUi; the inner try guards only the date flagging, so a bad date
     * doesn't discard the fetched list.
     */
    public final void loadContent() {
        switch (mode) {
            case 0:
                try {
                    channels = DeviceInfo.fetchCategories(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);
                    if (channels.size() > 0) {

                        items = DeviceInfo.fetchMovies(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (MovieListState) channels.get(0), 0, "");

                        try {
                            // Today's date is formatted with the fragment's dateFormat so both
                            // strings given to daysBetweenWithFormat share one format. Entries not
                            // yet stored are flagged hidden when added fewer than 6 days ago: an
                            // entry 5 days old is flagged, one 6 days old is not.
                            Calendar c = Calendar.getInstance(Locale.ENGLISH);
                            for (int i = 0; i < items.size(); i++) {
                                if (((VodItem) items.get(i)).added != null && !((VodItem) items.get(i)).stored) {
                                    String strDate = fragment.dateFormat.format(c.getTime());
                                    if (fragment.recentList.daysBetweenWithFormat(((VodItem) items.get(i)).added, strDate, fragment.dateFormat) < 6) {
                                        ((VodItem) items.get(i)).hidden = true;
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        // The list is cleared first so ids from an earlier load aren't kept; it
                        // stays empty when the fragment has no movieFavourites.
                        ChannelRegistry.recordList.clear();
                        if (fragment.movieFavourites != null) {
                            ChannelRegistry.recordList.addAll(fragment.movieFavourites.getVodIds(AppConfig.playlistKey));
                        }
                    }
                } catch (Exception e) {
                    fragment.refreshUi();
                    e.printStackTrace();
                }

                break;
            default:
                try {
                    // Same flow for series: the first category's id selects the series, recent
                    // entries not from the database are flagged selected, and urlList is rebuilt
                    // from seriesFavourites.
                    channels = DeviceInfo.fetchSeriesCategories(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken);
                    if (channels.size() > 0) {

                        items = DeviceInfo.fetchSeries(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, ((Category) channels.get(0)).id);

                        try {
                            Calendar c = Calendar.getInstance(Locale.ENGLISH);
                            for (int i = 0; i < items.size(); i++) {
                                if (((VideoItem) items.get(i)).dateAdded != null && ! ((VideoItem) items.get(i)).fromDatabase) {
                                    String strDate = fragment.dateFormat.format(c.getTime());
                                    if (fragment.recentList.daysBetweenWithFormat(((VideoItem) items.get(i)).dateAdded, strDate, fragment.dateFormat) < 6) {
                                        ((VideoItem) items.get(i)).selected = true;
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        ChannelRegistry.urlList.clear();
                        if (fragment.seriesFavourites != null) {
                            ChannelRegistry.urlList.addAll(fragment.seriesFavourites.loadVodIds(AppConfig.playlistKey));
                        }
                    }
                } catch (Exception e) {
                    fragment.refreshUi();
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Runs on the main thread through onPostExecute and turns items into a row of the fragment's
     * page controller.
     */
    public final void showResults() {
        switch (mode) {
            case 0:
                try {
                    RowHeader itemCategory = new RowHeader(0L, fragment.getHostContext().getString(R.string.menu_vod_text));
                    if (items != null && !items.isEmpty()) {
                        // Movie rows use the banner adapter with 2 as the third argument; series
                        // rows use the category adapter with 3.
                        LoopingPagerAdapter rowAdapter = new LoopingPagerAdapter(fragment.bannerAdapter, items, 2);
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            rowAdapter.add((VodItem) iterator.next());
                        }
                        fragment.pageController.add(new ItemEvent(itemCategory, rowAdapter));
                    } else {
                        // An empty movie row is still added here, unlike the series branch, which
                        // adds nothing when it has no entries.
                        fragment.pageController.add(new ItemEvent(itemCategory, new LoopingPagerAdapter(fragment.bannerAdapter, new Vector(), 2)));
                    }
                    fragment.refreshUi();
                    // Starting the series task here means series requests begin only after the
                    // movie row is in place; a mode-1 task doesn't start another task.
                    new LoadTask(fragment, 1).execute(new String[0]);
                } catch (Exception e2) {
                    fragment.refreshUi();
                    e2.printStackTrace();
                }

                break;
            default:
                try {
                    if (items != null && !items.isEmpty()) {
                        RowHeader itemCategory = new RowHeader(1L, fragment.getHostContext().getString(R.string.menu_tv_series));
                        LoopingPagerAdapter rowAdapter = new LoopingPagerAdapter(fragment.categoryAdapter, items, 3);
                        Iterator iter = items.iterator();
                        while (iter.hasNext()) {
                            rowAdapter.add((VideoItem) iter.next());
                        }
                        fragment.pageController.add(new ItemEvent(itemCategory, rowAdapter));
                    }
                } catch (Exception e2) {
                    fragment.refreshUi();
                    e2.printStackTrace();
                }

                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                loadContent();
                return null;
            default:
                loadContent();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                showResults();
                return;
            default:
                showResults();
                return;
        }
    }
}
