/*
 * Runnable that performs one of three deferred actions on a PlaybackController2, chosen by the
 * mode given at construction.
 */
package app.core;

public final class DeferredActionTask implements Runnable {

    public final int mode;
    public final PlaybackController2 host;

    public DeferredActionTask(PlaybackController2 controller, int i) {
        this.mode = i;
        this.host = controller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.host.refresh();
                break;
            case 1:
                // The controller is handed to its callback only while it is not stopped, so a task
                // that runs after stopping does nothing.
                if (!this.host.isStopped) {
                    PlaybackController2 controller = this.host;

                    ItemCallback callback = controller.callback;
                    // Dereferences the callback, so a null callback throws here before dispatch.
                    callback.getClass();
                    callback.dispatch(controller);
                }
                break;
            // Any mode other than 0 or 1 only sets the paused flag.
            default:
                this.host.isPaused = true;
                break;
        }
    }
}
