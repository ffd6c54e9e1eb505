package app.core;

import android.view.View;

public abstract class LayoutPositioner extends ViewMatrixCompat {
    public static boolean available = true;

    // Uses the hidden View API while it exists; stops trying once the method is missing.
    public void applyBounds(View view, int left, int top, int right, int bottom) {
        if (LayoutPositioner.available) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError unused) {
                // The flag is static, so one missing method turns the call into a no-op for every
                // instance afterwards.
                LayoutPositioner.available = false;
            }
        }
    }
}
