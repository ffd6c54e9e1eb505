package app.core;

import android.view.WindowInsets;

/**
 * Insets for API 29: adds the system gesture insets of the platform insets.
 */
public class InsetsCompatBase extends CutoutWindowInsets {

    public InsetsCompatBase(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public Insets getSystemGestureInsets() {
        android.graphics.Insets insets = this.platformInsets.getSystemGestureInsets();
        return Insets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Applies these insets' root view bounds to the view; below API 30 there is nothing kept to apply.
     */
    public void applyToView(android.view.View view) {
    }
}
