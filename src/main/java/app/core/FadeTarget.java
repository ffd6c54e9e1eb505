package app.core;

import android.view.View;
import android.view.Window;

/**
 * A bar a window shows its title in: the bar's view (faded in and out by FadeAnimationListener,
 * and told of accessibility changes as targetView), the title, and the window callback its home
 * button is reported to once the menu is ready (callbackEnabled).
 */
public class FadeTarget implements WindowDecor {
    public View view;
    public View targetView;
    public Window.Callback windowCallback;
    public boolean callbackEnabled;
    public CharSequence title;

    @Override
    public void setWindowTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setWindowCallback(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
