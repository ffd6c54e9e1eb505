/*
 * Deferred action on a SearchView. The mode, fixed at construction, picks one of two steps when it
 * runs, and the class keeps no other state.
 */
package app.core;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTask implements Runnable {
    public final int mode;
    public final SearchView searchView;

    public SearchViewTask(SearchView sv, int mode) {
        this.mode = mode;
        searchView = sv;
    }

    @Override
    public final void run() {
        // Mode 0 calls updateFocusedState(). Any other mode clears the suggestion cursor, but only for a
        // SuggestionListAdapter.
        switch (mode) {
            case 0:
                searchView.updateFocusedState();
                return;

            default:
                CursorBackedAdapter adapter = searchView.mSuggestionsAdapter;
                // A null mSuggestionsAdapter fails the instanceof check, so nothing happens in
                // that case.
                if (adapter instanceof SuggestionListAdapter) {
                    adapter.changeCursor(null);
                    return;
                }
                return;
        }
    }
}
