/*
 * Holds static state shared across callers: a lock object, a cached Method reference and a flag
 * recording a failed lookup.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static final Object lock = new Object();
    public static Method hiddenApiMethod = null;
    public static boolean lookupFailed = false;
}
