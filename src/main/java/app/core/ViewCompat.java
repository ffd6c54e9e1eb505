package app.core;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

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

    /**
     * Offers payload to view. Gives back what the view did not take, or null when it took all.
     * Before API 31 a plain view takes nothing.
     */
    public static ContentInfoHolder performReceiveContent(View view, ContentInfoHolder payload) {
        if (Build.VERSION.SDK_INT < 31) {
            return payload;
        }
        Object compat = payload.compat;
        ContentInfo content = compat instanceof ContentInfo ? (ContentInfo) compat : compat instanceof DragContent ? ((DragContent) compat).getContentInfo() : null;
        if (content == null) {
            return payload;
        }
        ContentInfo remaining = view.performReceiveContent(content);
        return remaining == null ? null : new ContentInfoHolder(remaining);
    }
}
