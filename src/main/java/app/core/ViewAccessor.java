/*
 * Passes each view property call straight to the matching View method. Alpha goes to transition
 * alpha, matrix mapping to transformMatrixToGlobal and transformMatrixToLocal, bounds to
 * setLeftTopRightBottom, and visibility to setTransitionVisibility.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public final class ViewAccessor extends ViewPropertyBase {

    @Override
    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    /**
     * Arguments are left, top, right and bottom, in that order.
     */
    @Override
    public void setBounds(View view, int i, int i2, int i3, int i4) {
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override
    public void setTransitionVisibility(View view, int i) {
        view.setTransitionVisibility(i);
    }
}
