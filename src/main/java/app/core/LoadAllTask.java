package app.core;

import android.os.AsyncTask;
import android.os.Handler;

import java.util.Iterator;
import java.util.Vector;

/**
 * Loads film pages of a category for the browse fragment. kind 0 keeps filling the "All" row
 * (tempAdapter) page by page and registers the items, chaining the next page while the registry
 * has not reached expandLevel. kind 1 appends a page to row 0 in place of its loading card.
 * kind 2 reloads a censored row's first page once the PIN was given, replacing its
 * adult_background placeholders with the real items.
 */
public final class LoadAllTask extends AsyncTask {
    public final MainFragment fragment;
    public final String category;
    public Vector results;
    public final int startPage;
    public final int endPage;
    public final int kind;

    /** Pages startPage up to (not including) endPage; kind 0 chains the next page, kind 1 appends to row 0. */
    public LoadAllTask(int startPage, int endPage, int kind, MainFragment fragment, String category) {
        this.startPage = startPage;
        this.endPage = endPage;
        this.kind = kind;
        this.fragment = fragment;
        this.category = category;
    }

    /** The first page of a category (given by name or id) for the current row, after the PIN. */
    public LoadAllTask(MainFragment fragment, String category) {
        this.startPage = 0;
        this.endPage = 1;
        this.kind = 2;
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        try {
            MovieListState ub = ChannelRegistry.findUbByName(this.category);
            if (ub == null) {
                ub = (MovieListState) MovieListState.byId.get(this.category);
            }
            this.results = ApiClient.fetchStreams(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, ub, this.startPage, this.endPage);
            if (this.kind != 2 && this.category.equalsIgnoreCase("All")) {
                ChannelRegistry.addVbs(this.results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        MainFragment fragment = this.fragment;
        if (this.results == null) {
            return;
        }
        try {
            switch (this.kind) {
                case 0: {
                    Iterator it = this.results.iterator();
                    while (it.hasNext()) {
                        fragment.tempAdapter.add((VodItem) it.next());
                    }
                    // The next page follows while the portal still gives items and the registry
                    // is short of expandLevel.
                    if (!this.results.isEmpty() && ChannelRegistry.vbList.size() != fragment.expandLevel) {
                        fragment.loadCount++;
                        new LoadAllTask(fragment.loadCount, fragment.loadCount + 1, 0, fragment, this.category).execute(new String[0]);
                    } else {
                        fragment.isDirty = true;
                    }
                    return;
                }
                case 1: {
                    ItemEvent row = (ItemEvent) fragment.rowList.getItem(0);
                    if (row != null) {
                        ItemList2 list = row.items;
                        fragment.isLocked = true;
                        // The loading card added by loadAllRows is the row's last item.
                        list.removeItem(list.getCount() - 1);
                        Iterator it = this.results.iterator();
                        while (it.hasNext()) {
                            list.add((VodItem) it.next());
                        }
                        new Handler().postDelayed(new DelayedTask3(5, this), 1000);
                    }
                    return;
                }
                default: {
                    ItemEvent row = (ItemEvent) fragment.rowList.getItem(fragment.currentRow);
                    if (row != null) {
                        ItemList2 list = row.items;
                        list.clear();
                        Iterator it = this.results.iterator();
                        while (it.hasNext()) {
                            list.add((VodItem) it.next());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
