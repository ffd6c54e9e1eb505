/*
 * Runnable that sets the shared AppConfig.flagSwitch to true when kind is 0 and to false for any
 * other kind.
 */
package app.core;

public final class FlagSetter implements Runnable {

    public final int kind;

    public FlagSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppConfig.flagSwitch = true;
                break;
            default:
                AppConfig.flagSwitch = false;
        }
    }
}
