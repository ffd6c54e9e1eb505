package app.core;

/**
 * Runnable of the direct code page. Mode 0 (after the page refreshed its list and details) hides
 * the connecting indicator; any other mode (after an entry is activated) leaves Settings so the
 * home screen loads the activated entry.
 */
public final class ReloadRunnable implements Runnable {
    public final M3uDirectServersFragment fragment;
    public final int mode;

    public ReloadRunnable(M3uDirectServersFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            this.fragment.hideConnectingIndicator();
        } else {
            this.fragment.openSettings();
        }
    }
}
