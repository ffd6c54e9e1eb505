/*
 * Filter that runs search-suggestion queries for a suggestions adapter on the filter's worker
 * thread and swaps the resulting cursor in. performFiltering queries only while the search view
 * and its window are visible and turns a failed query into an empty result; publishResults hands a
 * new non-null cursor to changeCursor. The same client is cast to both SearchSuggestionsAdapter
 * and CursorListAdapter, so it must be both.
 */
package app.core;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionFilter extends Filter {
    public final CursorFilterClient adapter;

    public SuggestionFilter(CursorFilterClient client) {
        this.adapter = client;
    }

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SearchSuggestionsAdapter) this.adapter).convertToString(cursor);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) this.adapter;
        // A null constraint is queried as an empty string.
        String query = charSequence == null ? "" : charSequence.toString();
        View view = suggestionsAdapter.searchView;
        // 0 is View.VISIBLE; a hidden view or window gives no cursor and a zero count.
        if (view.getVisibility() != 0 || view.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = suggestionsAdapter.getSuggestions(suggestionsAdapter.searchable, query);
                if (cursor != null) {
                    // getCount makes a cursor that defers its query do that work here, on the
                    // filter thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorListAdapter listAdapter = (CursorListAdapter) this.adapter;
        Cursor cursor = listAdapter.cursor;
        Object obj = filterResults.values;
        // No result, or the cursor already in use, leaves the adapter unchanged, so a hidden
        // search view keeps the previous suggestions.
        if (obj == null || obj == cursor) {
            return;
        }
        ((SearchSuggestionsAdapter) this.adapter).changeCursor((Cursor) obj);
    }
}
