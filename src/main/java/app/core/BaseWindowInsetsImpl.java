package app.core;

import android.view.WindowInsets;

/**
 * Insets holder over the platform's WindowInsets: consumed and round come from the platform insets.
 * The consume calls and the stable insets are left to the subclass.
 */
public abstract class BaseWindowInsetsImpl extends InsetsHolder {
    public final WindowInsets platformInsets;

    public BaseWindowInsetsImpl(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat);
        this.platformInsets = windowInsets;
    }

    public abstract WindowInsetsCompat consumeStableInsets();

    public abstract WindowInsetsCompat consumeSystemWindowInsets();

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public boolean isRound() {
        return this.platformInsets.isRound();
    }
}
