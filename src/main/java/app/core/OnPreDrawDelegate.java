/*
 * A pre-draw listener that runs an action one frame after marking the callback ready. The first
 * pass calls setReady(true), invalidates the view and skips that frame; the second pass runs the
 * action and removes the listener. If the host fragment has no content view or activity, the
 * listener removes itself and lets drawing go ahead.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawDelegate implements ViewTreeObserver.OnPreDrawListener {
    public final TaskParameters callback;
    public final BaseFragment2 host;
    public final View view;
    public final Runnable action;
    public int phase = 0;

    public OnPreDrawDelegate(BaseFragment2 host, DelayedTask task, TaskParameters callback, View view) {
        this.host = host;
        this.view = view;
        this.action = task;
        this.callback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        BaseFragment fragment = host;
        View view = fragment.contentView;
        View view2 = this.view;
        if (view == null || fragment.getHostActivity() == null) {
            view2.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
        // First pass prepares and redraws; the second pass runs the action and detaches.
        int i = this.phase;
        if (i == 0) {
            callback.setReady(true);
            view2.invalidate();
            this.phase = 1;
            // Returning false cancels this frame, and the invalidate makes sure another pre-draw
            // pass follows.
            return false;
        } else if (i != 1) {
            return false;
        } else {
            action.run();
            view2.getViewTreeObserver().removeOnPreDrawListener(this);
            this.phase = 2;
            return false;
        }
    }
}
