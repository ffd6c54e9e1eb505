/*
 * Abstract contract that computes a Rect and a float score from two AspectRatio values.
 */
package app.core;

import android.graphics.Rect;

public abstract class RectScorer {
    public abstract Rect computeRect(AspectRatio aspectRatio, AspectRatio otherAspectRatio);

    public abstract float score(AspectRatio aspectRatio, AspectRatio otherAspectRatio);
}
