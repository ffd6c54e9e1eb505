package app.core;

import java.util.WeakHashMap;

/**
 * Per-view tables kept beside the views themselves (weakly, so a view can still be collected):
 * the callers read one of them before touching a view so that this class is set up first.
 */
public final class ViewCompat {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap animatorMap = new WeakHashMap();
    public static final WeakHashMap viewAnimatorMap = new WeakHashMap();
    public static final WeakHashMap tagMap = new WeakHashMap();
    public static final WeakHashMap viewRegistry = new WeakHashMap();
    public static final WeakHashMap sWeakViews = new WeakHashMap();

    private ViewCompat() {
    }
}
