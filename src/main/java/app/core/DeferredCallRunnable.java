/*
 * Runnable that, when run, calls refresh() on the activity held by its ResponseHandler4.
 */
package app.core;

public final class DeferredCallRunnable implements Runnable
{
    public final int mode;
    public final ResponseHandler4 handler;
    
    public DeferredCallRunnable(final ResponseHandler4 handler, final int mode) {
        this.mode = mode;
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        // Mode 0 and every other mode make the same refresh call, so the mode value does not
        // change the outcome.
        switch (this.mode) {
            case 0: {
                this.handler.activity.refresh();
                return;
            }
            default: {
                this.handler.activity.refresh();
                return;
            }
        }
    }
}
