package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.io.Closeable;
import java.io.IOException;

/**
 * Argument and state checks, and the app's shared HTTP request queue.
 */
public final class Assertions {

    /** Season picked in the series screens. */
    public static int selectedSeasonIndex;

    private static RequestQueue sharedQueue;

    private Assertions() {
    }

    /**
     * The app's request queue: one queue for the whole process, with its cache-lane thread and
     * four network threads started on first use.
     */
    public static synchronized RequestQueue newRequestQueue(Context context) {
        if (sharedQueue == null) {
            RequestQueue queue = new RequestQueue(new CacheStore(), new HttpNetwork());
            queue.scheduler = new RequestScheduler(queue);
            queue.scheduler.start();
            for (int i = 0; i < queue.dispatchers.length; i++) {
                queue.dispatchers[i] = new RequestWorker(queue);
                queue.dispatchers[i].start();
            }
            sharedQueue = queue;
        }
        return sharedQueue;
    }

    public static RequestQueue getRequestQueue(Context context) {
        return newRequestQueue(context);
    }

    public static RequestQueue newQueue(Context context) {
        return newRequestQueue(context);
    }

    public static RequestQueue createQueue(Context context) {
        return newRequestQueue(context);
    }

    public static RequestQueue createRequestQueue(Context context) {
        return newRequestQueue(context);
    }

    public static RequestQueue getQueue(Context context) {
        return newRequestQueue(context);
    }

    public static RequestQueue requestQueue(Context context) {
        return newRequestQueue(context);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void g(boolean expression) {
        checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void check(boolean expression) {
        checkState(expression);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static <T> T checkStateNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T h(T reference) {
        return checkStateNotNull(reference);
    }

    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
            int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
