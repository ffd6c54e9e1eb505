package app.core;

/**
 * What a category browse fragment tells its host: a row's item was clicked.
 */
public interface BrowseCallbacks {
    void onRowClicked(int position, String rowLabel);
}
