/*
 * Runnable that asks the owner's section to focus its defaultFocusView; the index is stored, but
 * every value, 0 or not, reaches the same requestFocus call.
 */
package app.core;

public final class FocusRunnable12 implements Runnable {
    public final SectionCallback owner;
    public final int index;

    // index 0 -> defaultFocusView.requestFocus()
    public FocusRunnable12(SectionCallback screen, int index) {
        this.index = index;
        this.owner = screen;
    }

    @Override
    public final void run() {
        int mode = this.index;
        SectionCallback owner = this.owner;
        switch (mode) {
            case 0:
                owner.section.defaultFocusView.requestFocus();
                break;
            default:
                owner.section.defaultFocusView.requestFocus();
        }
    }
}
