/*
 * Runnable that calls update() on the activity held by its ResponseHandler4 owner when it runs;
 * the mode 0 branch and the default branch do exactly the same thing.
 */
package app.core;

public final class DeferredInvoker implements Runnable {
    public final int mode;
    public final ResponseHandler4 owner;

    public DeferredInvoker(ResponseHandler4 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.activity.update();
                break;

            default:
                owner.activity.update();
                break;
        }
    }
}
