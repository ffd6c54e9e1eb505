package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Insets for API 28: adds the display cutout of the platform insets.
 */
public class CutoutWindowInsets extends WindowInsetsImpl {

    public CutoutWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public DisplayCutout getDisplayCutout() {
        return this.platformInsets.getDisplayCutout();
    }
}
