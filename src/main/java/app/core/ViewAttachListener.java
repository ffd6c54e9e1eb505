/*
 * One-shot listener: on the first attach it unregisters itself, then asks WindowInsetsUtil to
 * request insets for the view; detach does nothing.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first means later re-attaches of the same view do not request insets
        // again.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap viewMap = ViewCompat.viewMap;
        WindowInsetsUtil.requestInsets(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
