/*
 * Resolves a content Uri to a local File by reading the "_data" column of the row the content
 * resolver returns, then hands the File, or a FileNotFoundException, to the callback. The query
 * runs synchronously inside execute on the calling thread. finish and cancel do nothing, the task
 * class is File, and the data source is always LOCAL.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class ContentUriFetcher implements FetchTask {
    public static final String[] DATA_PROJECTION;
    public final Context context;
    public final Uri uri;

    static {
        DATA_PROJECTION = new String[]{"_data"};
    }

    public ContentUriFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void finish() {
    }

    @Override
    public final Class getTaskClass() {
        return File.class;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getResult() {
        return DataSource.LOCAL;
    }

    @Override
    public final void execute(Priority priority, ResultCallback4 callback) {
        // No selection or sort is given, so only the first row the resolver returns for the Uri is
        // used; a null cursor leaves path null.
        Cursor cursor = this.context.getContentResolver().query(this.uri, ContentUriFetcher.DATA_PROJECTION, null, null, null);
        String path = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            } catch (Throwable t) {
                cursor.close();
                throw t;
            }
            cursor.close();
        }
        // A null cursor, no rows, or a null or empty column value all end here as onError; no File
        // is built.
        if (TextUtils.isEmpty(path)) {
            callback.onError(new FileNotFoundException("Failed to find file path for: " + this.uri));
        } else {
            callback.onSuccess(new File(path));
        }
    }

}
