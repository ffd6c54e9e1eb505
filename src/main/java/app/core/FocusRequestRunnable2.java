/*
 * Runnable that moves focus to the initial focus view of its FocusOwnerB owner's section; it
 * stores a mode with the owner.
 */
package app.core;

public final class FocusRequestRunnable2 implements Runnable {
    public final int mode;
    public final FocusOwnerB owner;

    public FocusRequestRunnable2(FocusOwnerB focusOwnerB, int i) {
        this.mode = i;
        this.owner = focusOwnerB;
    }

    @Override
    public final void run() {
        int i = this.mode;
        FocusOwnerB owner = this.owner;
        // Mode 0 and every other mode take the same path.
        switch (i) {
            case 0:
            default:
                owner.section.initialFocusView.requestFocus();
                return;
        }
    }
}
