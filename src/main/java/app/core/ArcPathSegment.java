/*
 * Appends an elliptical arc to a Path in a local coordinate space. The path is moved into that
 * space with the inverse of the given matrix, the arc inside the stored bounds is added, and the
 * path is moved back with the matrix.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathSegment extends PathMatrixTransform {
    /**
     * One rectangle is shared by every instance, and each call overwrites its bounds.
     */
    public static final RectF sharedRect = new RectF();
    public float bottom;
    public float left;
    public float right;
    public float startAngle;
    public float sweepAngle;
    public float top;

    public ArcPathSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override // app.core.PathMatrixTransform
    public final void applyToPath(Matrix matrix, Path path) {
        // The inherited matrix field is reused to hold the inverse, so no matrix is allocated per
        // call.
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        RectF rect = sharedRect;
        rect.set(this.left, this.top, this.right, this.bottom);
        // With forceMoveTo false, a line joins the path's current point to the start of the arc.
        path.arcTo(rect, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
