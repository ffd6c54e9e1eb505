package app.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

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

    public static void notifyUnhandledKeyListeners(View view) {
        ArrayList listenersArray = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
        if (listenersArray != null) {
            for(int i = listenersArray.size() - 1; i >= 0; --i) {
                TypeChecks.checkType(listenersArray.get(i));
                throw null;
            }
        }

    }

    public final View dispatchUnhandledKeyEvent(View view) {
        WeakHashMap unhandledKeyViews = attachedViews;
        if (unhandledKeyViews != null) {
            if (unhandledKeyViews.containsKey(view)) {
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup)view;

                    for(int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                        View consumer = dispatchUnhandledKeyEvent(viewGroup.getChildAt(i));
                        if (consumer != null) {
                            return consumer;
                        }
                    }
                }

                notifyUnhandledKeyListeners(view);
                return null;
            }
        }
        return null;
    }
}
