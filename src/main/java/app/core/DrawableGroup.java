/*
 * Draws a list of child drawers as one unit, each with the group's own matrix.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DrawableGroup extends MatrixDrawer
{
    public final List<MatrixDrawer> drawables;
    public final Matrix matrix;
    
    public DrawableGroup(final ArrayList<MatrixDrawer> drawables, final Matrix matrix) {
        this.drawables = drawables;
        this.matrix = matrix;
    }
    
    /**
     * The caller's matrix is ignored; the shadow drawer, the int argument and the canvas pass
     * unchanged to each child in list order.
     */
    @Override
    public final void draw(final Matrix matrix, final ShadowDrawer shadowDrawer, final int n, final Canvas canvas) {
        final Iterator<MatrixDrawer> iterator = this.drawables.iterator();
        while (iterator.hasNext()) {
            iterator.next().draw(this.matrix, shadowDrawer, n, canvas);
        }
    }
}
