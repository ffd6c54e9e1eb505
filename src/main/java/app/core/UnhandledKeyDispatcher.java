/*
 * Finds the view that consumes an unhandled key event. dispatchUnhandledKeyEvent walks down from a
 * view through the views recorded in attachedViews, trying children from last to first before the
 * view itself. notifyUnhandledKeyListeners asks each listener stored under the view's
 * tag_unhandled_key_listeners tag. attachedViews must be filled before dispatch; while it is null,
 * nothing is dispatched.
 */
package app.core;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat;

import com.jalvorio.modernz.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList listeners = new ArrayList();

    public WeakHashMap attachedViews = null;

    public SparseArray viewTags = null;

    public WeakReference rootRef = null;

    public UnhandledKeyDispatcher() {
    }

    public static boolean notifyUnhandledKeyListeners(View view, KeyEvent event) {
        // The tag holds a list of OnUnhandledKeyEventListenerCompat; listeners are tried from the
        // last index down, and the first one returning true ends the loop.
        ArrayList listenersArray = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
        if (listenersArray != null) {
            for(int i = listenersArray.size() - 1; i >= 0; --i) {
                if (((OnUnhandledKeyEventListenerCompat)listenersArray.get(i)).onUnhandledKeyEvent(view, event)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final View dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap unhandledKeyViews = attachedViews;
        if (unhandledKeyViews != null) {
            // Only views present in attachedViews are considered; a child missing from the map
            // returns null at once, so its whole subtree is skipped.
            if (unhandledKeyViews.containsKey(view)) {
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup)view;

                    // The first child that reports a consumer ends the search, and its result is
                    // returned unchanged.
                    for(int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                        View consumer = dispatchUnhandledKeyEvent(viewGroup.getChildAt(i), event);
                        if (consumer != null) {
                            return consumer;
                        }
                    }
                }

                // The view's own listeners are asked only after no descendant has consumed the
                // event.
                if (notifyUnhandledKeyListeners(view, event)) {
                    return view;
                }
                return null;
            }
        }
        return null;
    }
}
