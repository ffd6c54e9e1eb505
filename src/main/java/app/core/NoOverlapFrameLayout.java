/*
 * A FrameLayout that reports no overlapping rendering, so alpha can be applied without an
 * offscreen layer.
 */
package app.core;

import android.widget.FrameLayout;

public final class NoOverlapFrameLayout extends FrameLayout {
    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    protected NoOverlapFrameLayout() {
        super(null);
    }
}
