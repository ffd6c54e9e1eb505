/*
 * Runnable that gives focus to the default focus view of the section held by its
 * ModernSeriesClickListener owner.
 */
package app.core;

public final class FocusRunnable7 implements Runnable {
    public final int mode;
    public final ModernSeriesClickListener owner;

    public FocusRunnable7(ModernSeriesClickListener modernSeriesClickListener, int i) {
        this.mode = i;
        this.owner = modernSeriesClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ModernSeriesClickListener owner = this.owner;
        // The mode is stored, but 0 and every other value do exactly the same thing.
        switch (i) {
            case 0:
            default:
                owner.section.defaultFocusView.requestFocus();
                return;
        }
    }
}
