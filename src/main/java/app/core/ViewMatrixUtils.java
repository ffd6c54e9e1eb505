/*
 * Builds the matrix that maps a view's local coordinates into an ancestor's coordinates by walking
 * up the parent chain.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewMatrixUtils {
    public static final ThreadLocal parentThreadLocal = new ThreadLocal();
    public static final ThreadLocal matrixThreadLocal = new ThreadLocal();

    /**
     * Accumulates into {@code matrix} the transform from {@code view} up to {@code viewGroup}.
     */
    public static void transformMatrixToGlobal(ViewParent viewGroup, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parent2 = (View) parent;
            if (parent != viewGroup) {
                // The recursion runs first, so outer transforms are pre-applied before inner ones.
                // It stops at the given ancestor or at a parent that is not a View. Each parent's
                // scroll is subtracted, so a view at left 10 inside a parent scrolled 4 ends up
                // offset 6 in x.
                transformMatrixToGlobal(viewGroup, parent2, matrix);
                matrix.preTranslate((float) (-parent2.getScrollX()), (float) (-parent2.getScrollY()));
            }
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
