/*
 * Static helpers: a bitmap's byte count with a sanity check, column-aligned debug lines under the
 * "Picasso" log tag, a comma-separated text built from a request's single item and item list, and
 * a disk cache size taken as a share of a volume's total size within fixed bounds.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public abstract class ImageUtils {

    public static final java.lang.StringBuilder logBuilder = new java.lang.StringBuilder();

    public static int getBitmapBytes(Bitmap bitmap) {
        int j = bitmap.getByteCount();
        // A negative byte count fails at once, with the bitmap's text in the message.
        if (j < 0) {
            throw new IllegalStateException((new StringBuilder()).append("Negative size: ").append(bitmap).toString());
        } else {
            return j;
        }
    }

    public static void logInfo(java.lang.String tag_Size, java.lang.String action, java.lang.String data_Size) {
        java.lang.String tag_s = "";
        logDebug(tag_Size, action, data_Size, tag_s);
    }

    public static void logDebug(java.lang.String tag_Size, java.lang.String action, java.lang.String data_Size, java.lang.String data) {
        // The tag is left-aligned in 11 columns and the action in 12, so successive log lines stay
        // in columns.
        Log.d("Picasso", String.format("%1$-11s %2$-12s %3$s %4$s", new Object[]{
                tag_Size, action, data_Size, data}));
    }

    public static String createRequestString(ig request) {
        java.lang.String s = "";
        return createRequestStringWithPrefix(request, s);
    }

    /**
     * Appends the y item's text first, then each z item's. A separator goes before an item unless
     * it is the first item overall, so with no y and a list of A and B the result is prefix + "A,
     * B".
     */
    public static String createRequestStringWithPrefix(ig request_Data, java.lang.String prefix) {
        java.lang.StringBuilder builder = new StringBuilder(prefix);
        c21 action = request_Data.y;
        if (action != null) {
            builder.append(action.b.b());
        }
        ArrayList list = request_Data.z;
        if (list != null) {
            int k = list.size();
            for (int i = 0; i < k; i++) {
                if (i > 0 || action != null) {
                    builder.append(", ");
                }
                c21 item = (c21) list.get(i);
                builder.append(item.b.b());
            }
        }
        return builder.toString();
    }

    public static long calculateDiskCacheSize(File dir) {
        long maxSize = 5242880L;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Takes 2% of the volume's total size; the long casts keep the product from
            // overflowing int on large volumes. A path StatFs rejects leaves the 5 MiB default.
            maxSize = ((long) statFs.getBlockCount() * (long) statFs.getBlockSize()) / 50L;
        } catch (IllegalArgumentException ignored) {
        }
        // Clamps to the range 5 MiB to 50 MiB. A 1 GiB volume gives about 20.5 MiB and is kept; a
        // 100 MiB volume gives 2 MiB and is raised to 5 MiB.
        return Math.max(Math.min(maxSize, 52428800L), 5242880L);
    }
}
