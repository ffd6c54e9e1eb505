/*
 * Runnable that gives focus to primaryFocusView on the ScreenHolder's screen when run. Every kind
 * value takes the same branch.
 */
package app.core;

public final class SecondaryFocusRunnable implements Runnable {
    public final int kind;
    public final ScreenHolder owner;

    public SecondaryFocusRunnable(ScreenHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.owner.screen.primaryFocusView.requestFocus();
                return;
            default:
                this.owner.screen.primaryFocusView.requestFocus();
                return;
        }
    }
}
