/*
 * Wraps a platform WindowInsets and answers compat inset queries from it. Stable insets are read
 * from the platform once and cached in stableInsets until setStableInsets replaces them. The
 * consume methods wrap the platform's consumed copy in a new compat object.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsImpl extends BaseWindowInsetsImpl {

    public Insets stableInsets;

    public WindowInsetsImpl(final WindowInsetsCompat windowInsetsCompat, final WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.stableInsets = null;
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final Insets getStableInsets() {
        // null means not yet computed, so the first call builds the Insets and later calls reuse
        // it.
        if (this.stableInsets == null) {
            final WindowInsets platformInsets = this.platformInsets;
            this.stableInsets = Insets.of(platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(), platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(final Insets stableInsets) {
        this.stableInsets = stableInsets;
    }
}
