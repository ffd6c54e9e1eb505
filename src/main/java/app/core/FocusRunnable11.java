/*
 * Runnable that moves focus to the track list view of the section held by the given click
 * listener.
 */
package app.core;

public final class FocusRunnable11 implements Runnable {
    public final MoviesSectionClickListener target;
    public final int mode;

    public FocusRunnable11(MoviesSectionClickListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode request the same focus, so mode does not change the outcome.
        switch (this.mode) {
            case 0:
                this.target.section.trackListView.requestFocus();
                break;
            default:
               this.target.section.trackListView.requestFocus();
        }
    }
}
