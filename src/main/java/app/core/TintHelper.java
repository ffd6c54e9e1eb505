/*
 * Holds a shared empty Rect and turns integer tintMode attribute values into PorterDuff blend
 * modes, letting the caller choose the fallback.
 */
package app.core;

import android.graphics.PorterDuff;
import android.graphics.Rect;

public final class TintHelper {
    public static final Rect emptyRect = new Rect();

    private TintHelper() {
    }

    /** The blend mode for a tintMode attribute value, or defaultMode for an unknown one. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // Only six values map to a mode; any other value, zero or negative included, returns
        // defaultMode. For example, parseTintMode(7, SRC_IN) gives SRC_IN.
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}
