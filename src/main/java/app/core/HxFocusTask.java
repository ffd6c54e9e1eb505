/*
 * Gives input focus to the default focus view of the owner's section. Both mode branches do the
 * same, and a null section or view throws NullPointerException; like any view call, it must run on
 * the thread that owns the views.
 */
package app.core;

public final class HxFocusTask implements Runnable {
    public final int mode;
    public final FocusOwnerB owner;

    public HxFocusTask(FocusOwnerB focusOwnerB, int mode) {
        this.mode = mode;
        this.owner = focusOwnerB;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FocusOwnerB focusOwnerB = this.owner;
        switch (mode) {
            case 0:
                focusOwnerB.section.defaultFocusView.requestFocus();
                break;
            default:
                focusOwnerB.section.defaultFocusView.requestFocus();
                break;
        }
    }
}
