package app.core;

/**
 * Posted to move focus to the section's track list once the subtitle tracks are shown; both modes
 * do the same.
 */
public final class SubtitleFocusRunnable implements Runnable {
    public final int mode;
    public final ModernSeriesClickListener owner;

    public SubtitleFocusRunnable(ModernSeriesClickListener owner, int mode) {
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
