package app.core;

/**
 * Posted to move focus to the section's track list once it is shown; both modes do the same.
 */
public final class TrackFocusRunnable implements Runnable {
    public final int mode;
    public final SeriesSectionClickListener3 owner;

    public TrackFocusRunnable(SeriesSectionClickListener3 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.section.trackListView.requestFocus();
                return;
            default:
                owner.section.trackListView.requestFocus();
                return;
        }
    }
}
