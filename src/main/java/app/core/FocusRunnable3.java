package app.core;

/**
 * Runnable form of a focus request, so it can be posted to run later rather than immediately.
 */
public final class FocusRunnable3 implements Runnable {
    public final int type;
    public final SeriesSectionClickListener3 listener;

    public FocusRunnable3(SeriesSectionClickListener3 seriesSectionClickListener3, int i) {
        this.type = i;
        this.listener = seriesSectionClickListener3;
    }

    @Override
    public final void run() {
        // Both branches act the same: any type moves focus to the section's track list.
        switch (this.type) {
            case 0:
                this.listener.section.trackListView.requestFocus();
                return;
            default:
                this.listener.section.trackListView.requestFocus();
                return;
        }
    }
}
