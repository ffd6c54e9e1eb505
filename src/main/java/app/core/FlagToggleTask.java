/*
 * Runnable that sets the global AppConfig.flagSwitch: mode 0 turns it on, and any other mode turns
 * it off.
 */
package app.core;

public final class FlagToggleTask implements Runnable {
    public final int mode;

    public FlagToggleTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        boolean z = true;
        switch (this.mode) {
            case 0: {
                AppConfig.flagSwitch = z;
                return;
            }
            default: {
                AppConfig.flagSwitch = false;
            }
        }
    }
}
