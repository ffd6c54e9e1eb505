/*
 * Sets the global AppConfig.flagSwitch when run: true for mode 0, false for any other mode.
 */
package app.core;

public final class ModeRunnable implements Runnable {
    public final int mode;

    public ModeRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            AppConfig.flagSwitch = false;
        } else {
            AppConfig.flagSwitch = true;
        }
    }
}
