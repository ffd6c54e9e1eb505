/*
 * Holds two process-wide executors, created once when the class is first loaded.
 */
package app.core;

public abstract class SharedInstances {
    public static final MainThreadExecutor primary = new MainThreadExecutor();
    public static final BackgroundExecutor secondary = new BackgroundExecutor();
}
