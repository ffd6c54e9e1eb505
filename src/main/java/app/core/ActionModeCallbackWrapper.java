/*
 * Wraps another action mode callback: create, prepare and item-click calls pass straight through,
 * while destroy also tears down the host's action mode UI. On both create and destroy it asks for
 * insets to be re-applied to the host's root view group. When the mode ends it cancels any pending
 * popup runnable on the decor view and replaces any running fade with a fade-out of the mode view.
 * It then notifies the host's app callback and clears the host's action mode reference.
 */
package app.core;

import android.view.MenuItem;

import java.util.WeakHashMap;

/**
 * Forwards action mode callbacks and resets the host's action mode state when the mode ends.
 */
public final class ActionModeCallbackWrapper implements ActionModeCallback {
    public final ActionModeCallback callback;
    public final AppCompatDelegate host;

    public ActionModeCallbackWrapper(AppCompatDelegate host, ApiClient callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode2 mode, MenuBuilder menu) {
        // Touches ViewCompat so that it is initialized before the insets request
        WeakHashMap viewRegistry = ViewCompat.viewRegistry;
        WindowInsetsUtil.requestInsets(this.host.rootGroup);
        return this.callback.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode2 mode) {
        // The wrapped callback runs before any host state is reset.
        this.callback.onDestroyActionMode(mode);
        AppCompatDelegate delegate = this.host;
        if (delegate.modePopup != null) {
            delegate.window.getDecorView().removeCallbacks(this.host.popupRunnable);
        }
        if (this.host.modeView != null) {
            // A fade still running is cancelled so it does not compete with the new fade-out,
            // which is stored in fadeAnimator so a later call can cancel it in turn.
            ViewPropertyAnimator2 animator = this.host.fadeAnimator;
            if (animator != null) {
                animator.cancel();
            }

            ViewPropertyAnimator2 propertyAnimator = ViewCompat.animate(this.host.modeView);
            propertyAnimator.alpha(0.0f);
            this.host.fadeAnimator = propertyAnimator;
            propertyAnimator.setListener(new HideActionModeRunnable(2, this));
        }

        if (this.host.appCallback != null) {
            this.host.appCallback.onActionModeFinished();
        }
        // Cleared only after the app callback has been told the mode finished.
        this.host.actionMode = null;
        WeakHashMap viewRegistry = ViewCompat.viewRegistry;
        WindowInsetsUtil.requestInsets(this.host.rootGroup);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode2 mode, MenuBuilder menu) {
        return this.callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        return this.callback.onActionItemClicked(mode, item);
    }
}
