package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A back-press handler registered with an OnBackPressedDispatcher. While enabled, the dispatcher
 * hands the back press to the most recently added one instead of the activity. cancellables are
 * the handles that unregister it again.
 */
public abstract class BackPressCallback {
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public boolean enabled;

    public BackPressCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
