/*
 * Base for drawing onto a canvas with a matrix, a shadow drawer and an alpha; one static scratch
 * Matrix is shared by all users.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix scratchMatrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowDrawer shadowDrawer, int alpha, Canvas canvas);
}
