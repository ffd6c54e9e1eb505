/*
 * Wraps a view that must implement CollapsibleActionView in a FrameLayout, so that
 * ViewController's onStart expands that view and onStop collapses it.
 */
package app.core;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewWrapper extends FrameLayout implements ViewController {
    public final CollapsibleActionView actionView;

    public ActionViewWrapper(View view) {
        super(view.getContext());
        // The cast throws ClassCastException when the view is not a CollapsibleActionView.
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }

    @Override // app.core.ViewController
    public final void onStart() {
        this.actionView.onActionViewExpanded();
    }

    @Override // app.core.ViewController
    public final void onStop() {
        this.actionView.onActionViewCollapsed();
    }
}
