/*
 * When run, makes one group of three AppPasswordFragment buttons focusable, choosing the register,
 * update or remove group by the mode given at construction; it only ever sets focusable to true
 * and leaves the other groups untouched.
 */
package app.core;

public final class FocusEnabler implements Runnable {
    public final int mode;
    public final AppPasswordFragment owner;

    public FocusEnabler(AppPasswordFragment appPasswordFragment, int mode) {
        this.mode = mode;
        this.owner = appPasswordFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        AppPasswordFragment appPasswordFragment = this.owner;
        switch (currentMode) {
            case 0:
                appPasswordFragment.registerPasscodeButton.setFocusable(true);
                appPasswordFragment.registerClearButton.setFocusable(true);
                appPasswordFragment.cancelPasscodeButton.setFocusable(true);
                return;
            case 1:
                appPasswordFragment.updatePassButton.setFocusable(true);
                appPasswordFragment.clearUpdateButton.setFocusable(true);
                appPasswordFragment.cancelUpdateButton.setFocusable(true);
                return;
            // Every mode other than 0 and 1, not only 2, lands here and enables the
            // remove-passcode buttons.
            default:
                appPasswordFragment.removePasscodeButton.setFocusable(true);
                appPasswordFragment.clearRemoveButton.setFocusable(true);
                appPasswordFragment.cancelRemoveButton.setFocusable(true);
                return;
        }
    }
}
