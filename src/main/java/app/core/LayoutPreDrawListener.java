/*
 * Pre-draw callback with two behaviours chosen by the constructor. For a coordinator layout, it
 * reports child view changes before each draw. For a size resolver, it waits until the view has
 * usable dimensions, delivers them to pending callbacks, then unregisters the resolver's stored
 * pre-draw listener and clears its callbacks. The resolver is held weakly, so this listener does
 * not keep it reachable.
 */
package app.core;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final int kind;
    public final Object target;
    
    public LayoutPreDrawListener(final CoordinatorLayout o) {
        this.kind = 0;
        this.target = o;
    }
    
    public LayoutPreDrawListener(final ViewSizeResolver viewSizeResolver) {
        this.kind = 1;
        this.target = new WeakReference<>(viewSizeResolver);
    }
    
    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0: {
                ((CoordinatorLayout)this.target).onChildViewsChanged(0);
                // Returning true lets the current draw pass proceed.
                return true;
            }
            default: {
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                final ViewSizeResolver viewSizeResolver = (ViewSizeResolver)((WeakReference) this.target).get();
                // A collected resolver or an empty callback list makes this a no-op that still
                // allows drawing.
                if (viewSizeResolver != null) {
                    final ArrayList callbacks = viewSizeResolver.callbacks;
                    if (!callbacks.isEmpty()) {
                        final int targetWidth = viewSizeResolver.getTargetWidth();
                        final int targetHeight = viewSizeResolver.getTargetHeight();
                        // A dimension is usable when positive or equal to the Integer.MIN_VALUE marker
                        final boolean widthValid = targetWidth > 0 || targetWidth == Integer.MIN_VALUE;
                        final boolean heightValid = targetHeight > 0 || targetHeight == Integer.MIN_VALUE;
                        // If either side is 0 or a negative value other than the marker, nothing
                        // is delivered and the check repeats at the next pre-draw.
                        if (widthValid && heightValid) {
                            // Iterating a copy lets callbacks add or remove entries during
                            // onSizeReady without disturbing the loop.
                            final Iterator<Object> iterator = new ArrayList<Object>(callbacks).iterator();
                            while (iterator.hasNext()) {
                                final SizeCallback callback = (SizeCallback)iterator.next();
                                callback.onSizeReady(targetWidth, targetHeight);
                            }
                            final ViewTreeObserver viewTreeObserver = viewSizeResolver.view.getViewTreeObserver();
                            // removeOnPreDrawListener throws on an observer that is no longer
                            // alive, hence the check; the stored field is cleared either way.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(viewSizeResolver.sizeRequest);
                            }
                            viewSizeResolver.sizeRequest = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            }
        }
    }
}
