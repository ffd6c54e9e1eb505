/*
 * Forwards the start, stop and release lifecycle calls to every registered DrawableTarget. The
 * dispatcher iterates over what BitmapUtil.snapshot returns rather than over the set itself.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CallbackDispatcher implements UpstreamDataSource {

    /**
     * The set is backed by a WeakHashMap, so registering a target keeps no strong reference to it
     * and it drops out once collected; the Boolean values only fill the map for newSetFromMap.
     */
    public final Set<app.core.DrawableTarget> listeners = Collections.newSetFromMap(new WeakHashMap<app.core.DrawableTarget, Boolean>());

    @Override public final void onStart() {
        for (app.core.DrawableTarget drawableTarget : (ArrayList<app.core.DrawableTarget>) app.core.BitmapUtil.snapshot(listeners)) {
            drawableTarget.onStart();
        }
    }

    @Override public final void onStop() {
        for (app.core.DrawableTarget drawableTarget : (ArrayList<app.core.DrawableTarget>) app.core.BitmapUtil.snapshot(listeners)) {
            drawableTarget.onStop();
        }
    }

    @Override public final void onRelease() {
        for (app.core.DrawableTarget drawableTarget : (ArrayList<app.core.DrawableTarget>) app.core.BitmapUtil.snapshot(listeners)) {
            drawableTarget.onRelease();
        }
    }
}
