/*
 * Behaves exactly like FlagResetRunnable: mode 0 sets AppConfig.flagSwitch true and any other mode
 * sets it false.
 */
package app.core;

public final class FlagSetRunnable implements Runnable {

    public final int mode;

    public FlagSetRunnable(int i) {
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
