package app.core;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Looks up ActivityThread.performStopActivity once through reflection, for stopping an activity
 * that is being recreated. Either method is null when this platform does not have it.
 */
public final class RecreatorHelper {
    public static final Method stopMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method stopMethodFallback = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... params) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    }
}
