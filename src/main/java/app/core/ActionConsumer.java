/*
 * Casts each accepted object to Target and calls getClass, so anything else throws
 * ClassCastException and null throws NullPointerException. Both mode branches behave the same.
 */
package app.core;

public final class ActionConsumer implements Consumer {
    public final int mode;

    /**
     * Only mode is kept; the target, config and context arguments are not stored.
     */
    public ActionConsumer(ActionTarget actionTarget, ServerConfig serverConfig, ActionContext context, int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ((Target) obj).getClass();
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }
}
