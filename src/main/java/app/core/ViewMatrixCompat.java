/*
 * Maps a Matrix between a view's local and global coordinates through View.transformMatrixToGlobal
 * and transformMatrixToLocal. After the first NoSuchMethodError for a direction, that method is
 * never called again.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public abstract class ViewMatrixCompat extends TransitionAlphaHelper {
    /**
     * Static, so once a call fails every instance skips it; a skipped call leaves the matrix
     * unchanged.
     */
    public static boolean globalSupported = true;
    public static boolean localSupported = true;

    public void transformToGlobal(View view, Matrix matrix) {
        if (globalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalSupported = false;
            }

        }
    }

    public void transformToLocal(View view, Matrix matrix) {
        if (localSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localSupported = false;
            }

        }
    }
}
