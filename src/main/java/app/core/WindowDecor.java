/*
 * Declares setters for a window title and a Window.Callback.
 */
package app.core;

import android.view.Window;

public interface WindowDecor {
    void setWindowTitle(CharSequence title);

    void setWindowCallback(Window.Callback windowCallback);
}
