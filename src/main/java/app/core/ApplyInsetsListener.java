package app.core;

import android.view.View;

/**
 * Told the window insets a view receives; returns the insets to pass on.
 */
public interface ApplyInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
