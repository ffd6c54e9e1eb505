/*
 * Resolves a typeface by key, answering from a static cache when possible. On a miss it resolves
 * the font family, folds the family count and per-font result codes into one status, and builds
 * the typeface only when that status is 0. Failures return a TypefaceResult carrying a non-zero
 * code instead of a Typeface.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final ThreadPool cache = new ThreadPool(16);
    public static final ThreadPoolExecutor executor;
    static {
        // Core size 0 with core timeout allowed means at most one worker exists and dies after 10
        // s idle; the unbounded deque queues further tasks.
        executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new FontThreadFactory());
        executor.allowCoreThreadTimeOut(true);
    }
    public static final Object lock = new Object();
    public static final ReplyMap requestLock = new ReplyMap();

    public static TypefaceResult loadTypeface
            (String typeface,
             Context context,
             ServerConfig serverConfig,
             int code) {
        ThreadPool cache = TypefaceLoader.cache;
        Typeface byTypeface = (Typeface) cache.get(typeface);
        if (byTypeface != null) {
            return new TypefaceResult(byTypeface);
        }
        MovieDetailsResponder family;
        try {
            family = Helpers.resolveFamily(context, serverConfig);
        } catch (PackageManager.NameNotFoundException ex) {
            // A missing package maps to status -1.
            return new TypefaceResult(-1);
        }
        int count = family.count;
        int status = 1;
        // Count 0 inspects each font: a null or empty array keeps status 1, and codes [0, 0, 3]
        // give 3 while [0, -5] give -3. Count 1 maps to -2 and any other count to -3.
        if (count == 0) {
            FontVariation[] array = (FontVariation[])family.data;
            if (array != null && array.length != 0) {
                final int length = array.length;
                int index = 0;
                status = 0;
                // The first font with a non-zero result decides; negative results become -3
                while (index < length) {
                    int resultCode = array[index].resultCode;
                    if (resultCode != 0) {
                        if (resultCode < 0) {
                            status = -3;
                        } else {
                            status = resultCode;
                        }
                        break;
                    }
                    ++index;
                }
            }
        }
        else if (count == 1) {
            status = -2;
        }
        else {
            status = -3;
        }
        if (status != 0) {
            return new TypefaceResult(status);
        }
        byTypeface = TypefaceCompatCache.impl.createTypeface(context, (FontVariation[])family.data, code);
        if (byTypeface != null) {
            // Only successful builds are cached, so a failed key is resolved again on the next
            // call.
            cache.put(typeface, byTypeface);
            return new TypefaceResult(byTypeface);
        }
        return new TypefaceResult(-3);
    }
}
