/*
 * Rows come from the platform's one-line dropdown layout; bindView fills each with the text
 * convertToString reads from the cursor's current row, so the shown and converted strings are the
 * same.
 */
package app.core;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The search view's suggestion rows: one line each, the cursor's SUGGEST_COLUMN_TEXT_1.
 */
public class SuggestionListAdapter extends CursorBackedAdapter {
    public SuggestionListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
    }

    /**
     * The cast holds because simple_dropdown_item_1line's root view is a TextView.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view).setText(convertToString(cursor));
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // A null cursor, or one without the text column (getColumnIndex gives -1), yields null
        // instead of throwing.
        if (cursor == null) {
            return null;
        }
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        return column < 0 ? null : cursor.getString(column);
    }
}
