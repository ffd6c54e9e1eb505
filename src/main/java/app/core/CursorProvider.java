/*
 * Supplies an Android Cursor for querying a given content Uri.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(Uri uri);
}
