package app.core;

/**
 * Moves focus to the section's list (episodeList2). Both modes do the same thing.
 */
public final class FocusRequester5 implements Runnable {
    public final SeriesActionClickListener host;
    public final int mode;

    public FocusRequester5(SeriesActionClickListener SeriesActionClickListener, int m) {
        this.mode = m;
        host = SeriesActionClickListener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                host.section.episodeList2.requestFocus();
                return;
            default:
                host.section.episodeList2.requestFocus();
                return;
        }
    }
}
