/*
 * Runnable that moves focus to the track list view of its owner's section, taking the same path
 * for every index.
 */
package app.core;

public final class FocusRequestRunnable3 implements Runnable {
    /**
     * Selects a branch in run(); both branches make the same call.
     */
    public final int index;
    public final ModernSeriesClickListener owner;

    public FocusRequestRunnable3(ModernSeriesClickListener ModernSeriesClickListener, int i) {
        this.index = i;
        this.owner = ModernSeriesClickListener;
    }

    @Override
    public final void run() {
        int i = this.index;
        ModernSeriesClickListener listener = this.owner;
        switch (i) {
            case 0:
                listener.section.trackListView.requestFocus();
                break;
            default:
                listener.section.trackListView.requestFocus();
                break;
        }
    }
}
