/*
 * Animatable Property that reads and moves the top-left corner of a Drawable's bounds as a PointF,
 * keeping the bounds' width and height.
 */
package app.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

public final class BoundsOriginProperty extends Property {
    public BoundsOriginProperty() { super(PointF.class, "boundsOrigin"); }
    /**
     * Scratch rectangle reused by every get and set call; get copies its corner into a new PointF
     * before returning.
     */
    private final Rect bounds = new Rect();

    @Override
    public Object get(Object object) {
        Drawable drawable = (Drawable) object;
        drawable.copyBounds(bounds);
        return new PointF(bounds.left, bounds.top);
    }
    @Override
    public void set(Object object, Object value) {
        Drawable drawable = (Drawable) object;
        PointF origin = (PointF) value;
        // Copying the current bounds first keeps the width and height, and offsetTo then only
        // moves the corner, so origin (10.6, 3.4) gives left 11, top 3.
        drawable.copyBounds(bounds);
        // Round the offset to provide a pixel aligned result.
        bounds.offsetTo(Math.round(origin.x), Math.round(origin.y));
        drawable.setBounds(bounds);
    }
}
