/*
 * Insets wrapper whose applyToView leaves the view untouched; CONSUMED wraps the platform's
 * already consumed WindowInsets.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedInsetsCompat extends InsetsCompatBase {

    public static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

    public ConsumedInsetsCompat(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    /**
     * Consumed insets have nothing left to apply, so the view is not changed.
     */
    @Override
    public final void applyToView(View view) {
    }
}
