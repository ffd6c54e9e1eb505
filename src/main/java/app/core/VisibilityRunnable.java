/*
 * Shows the holder's target view in mode 0. Any other mode makes it INVISIBLE, which keeps its
 * layout space, instead of GONE.
 */
package app.core;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final FocusFinderHolder target;

    public VisibilityRunnable(FocusFinderHolder focusFinderHolder, int i) {
        this.mode = i;
        this.target = focusFinderHolder;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                ((View) this.target.targetView).setVisibility(View.VISIBLE);
                return;
            default:
                ((View) this.target.targetView).setVisibility(View.INVISIBLE);
                return;
        }
    }
}
