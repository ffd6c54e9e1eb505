/*
 * Holds three groups of helpers that share only the class. The first is one process-wide
 * RequestQueue, built lazily under the class lock. The second is precondition checks, each
 * throwing a fixed exception type when it fails. The third is file helpers that make a uniquely
 * named cache file and fill it from a stream or a raw resource. Every queue getter goes through
 * newRequestQueue, so whichever is called first builds the queue and every later call returns that
 * same queue.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Argument and state checks, and the app's shared HTTP request queue.
 */
public final class Assertions {

    /** Season picked in the series screens. */
    public static int selectedSeasonIndex;

    /**
     * Null until the first queue request; it is read and written only inside the synchronized
     * newRequestQueue, so racing threads cannot build two queues.
     */
    private static RequestQueue sharedQueue;

    private Assertions() {
    }

    /**
     * The app's request queue: one queue for the whole process, with its cache-lane thread and
     * four network threads started on first use.
     */
    public static synchronized RequestQueue newRequestQueue(Context context) {
        // The context plays no part in building, so callers passing different contexts still share
        // one queue.
        if (sharedQueue == null) {
            RequestQueue queue = new RequestQueue(new CacheStore(), new HttpNetwork());
            queue.scheduler = new RequestScheduler(queue);
            queue.scheduler.start();
            // The length of dispatchers, fixed by RequestQueue, decides how many workers are made;
            // each slot gets its own started worker.
            for (int i = 0; i < queue.dispatchers.length; i++) {
                queue.dispatchers[i] = new RequestWorker(queue);
                queue.dispatchers[i].start();
            }
            // Stored only after every thread was started, so an exception while starting leaves
            // the field null and the next call builds again.
            sharedQueue = queue;
        }
        return sharedQueue;
    }

    /**
     * This and the next five methods are aliases; each returns the shared queue from
     * newRequestQueue.
     */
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

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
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

    /**
     * Same as checkState, so a false expression gives IllegalStateException, not
     * IllegalArgumentException.
     */
    public static void check(boolean expression) {
        checkState(expression);
    }

    /**
     * Returning the reference lets the check sit inline in an assignment.
     */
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

    /**
     * Unlike checkNotNull, a null here throws IllegalStateException.
     */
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

    /**
     * Accepts 0 to size - 1: for size 3, indexes 0, 1 and 2 pass while -1 and 3 throw; size 0
     * rejects every index.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    /**
     * A null closeable is skipped and an IOException from close is dropped; runtime exceptions
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * A new empty file in the cache directory to pass a font through, named after the process and
     * thread; null when none could be made.
     */
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // With pid 1234 and tid 5678 the first name tried is ".font1234-5678-0".
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // createNewFile returns false when the name already exists, so the next index is tried;
        // after 100 misses the method gives null.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // The next name is tried.
            }
        }
        return null;
    }

    /** Copies the stream into the file; false when writing failed. */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        FileOutputStream outputStream = null;
        try {
            // Opened without append, so any earlier content of the file is replaced.
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            // Only the count actually read is written, since the last chunk is usually shorter
            // than 1024 bytes.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // The input stream is left open; copyResourceToFile closes the one it opens.
            return true;
        } catch (IOException e) {
            android.util.Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            // Runs on success and on failure alike; a failed close does not change the returned
            // value.
            closeQuietly(outputStream);
        }
    }

    /** Copies the raw resource into the file; false when it could not be read or written. */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            // An unknown id throws Resources.NotFoundException, which is not caught here; the
            // finally block then closes a null stream harmlessly.
            inputStream = resources.openRawResource(id);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * The comparison is case-sensitive, so "get" counts as allowing a body; a null method throws
     * NullPointerException.
     */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
            int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
