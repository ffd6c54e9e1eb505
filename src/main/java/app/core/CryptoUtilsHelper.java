package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * File path of a picked document: the path of a file: URI, or the _data column of a content: URI
 * (null when the provider gives none).
 */
public final class CryptoUtilsHelper {

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("_data");
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
