/*
 * Runnable that writes the shared AppConfig.flagSwitch: mode 0 sets it true and any other mode
 * sets it false, so whichever instance runs last wins.
 */
package app.core;

public final class FlagResetRunnable implements Runnable {

    public final int mode;

    public FlagResetRunnable(int i) {
        mode = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AppConfig.flagSwitch = true;
                break;
            }
            default: {
                AppConfig.flagSwitch = false;
            }
        }
    }
}
