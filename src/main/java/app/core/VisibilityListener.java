/*
 * Transition listener that turns layout suppression on its container on and off: e turns it on,
 * while a, d and c turn it off. a also records that it has run, so c releases the container only
 * if a never ran, and c always unregisters the listener from the transition.
 */
package app.core;

import android.view.ViewGroup;

public final class VisibilityListener extends z13 {
    /**
     * Set only by a; it stops c from releasing the container a second time.
     */
    public boolean started = false;
    public final ViewGroup container;

    public VisibilityListener(ViewGroup container) {
        super();
        this.container = container;
    }

    @Override
    public final void c(Transition2 transition) {
        if(!this.started) {
            app.core.ApiClient.suppressLayout(this.container, false);
        }
        // Runs whether or not the release above happened, so the listener receives no more calls
        // from this transition.
        transition.removeListener(this);
    }

    @Override
    public final void d() {
        app.core.ApiClient.suppressLayout(this.container, false);
    }

    @Override
    public final void e() {
        app.core.ApiClient.suppressLayout(this.container, true);
    }

    @Override
    public final void a() {
        app.core.ApiClient.suppressLayout(this.container, false);
        this.started = true;
    }
}
