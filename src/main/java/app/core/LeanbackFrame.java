package app.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a focusable card. Its focus level (0 to 1) lifts the card by up to focusedZ
 * pixels, so the card casts a deeper shadow, and its overlay colour is drawn over the content to
 * dim it.
 */
public class LeanbackFrame extends FrameLayout {
    /** Lift at focus level 1, in pixels: 8dp. */
    public float focusedZ;
    public float shadowFocusLevel;
    public int overlayColor;

    public LeanbackFrame(Context context) {
        this(context, null);
    }

    public LeanbackFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusedZ = 8f * context.getResources().getDisplayMetrics().density;
    }

    public void setShadowFocusLevel(float level) {
        shadowFocusLevel = level;
        setTranslationZ(focusedZ * level);
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        setForeground(new ColorDrawable(color));
    }
}
