package app.core;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

/**
 * List adapter over the rows of a cursor; changeCursor swaps the rows (closing the old cursor).
 */
public abstract class CursorBackedAdapter extends CursorAdapter {
    public CursorBackedAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }
}
