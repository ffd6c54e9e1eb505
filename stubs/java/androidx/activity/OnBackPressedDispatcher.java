// Stand-in for OnBackPressedDispatcher (androidx.activity): keeps the registered back callbacks
// (mOnBackPressedCallbacks; the app's cancellable handles remove themselves from it) and hands a
// back press to the newest enabled one, or runs the fallback the activity gave it.
package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

import app.core.BackPressCallback;

public final class OnBackPressedDispatcher {
    public final ArrayDeque<BackPressCallback> mOnBackPressedCallbacks = new ArrayDeque<>();
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void addCallback(BackPressCallback callback) {
        mOnBackPressedCallbacks.add(callback);
    }

    public void onBackPressed() {
        Iterator<BackPressCallback> iterator = mOnBackPressedCallbacks.descendingIterator();
        while (iterator.hasNext()) {
            BackPressCallback callback = iterator.next();
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
