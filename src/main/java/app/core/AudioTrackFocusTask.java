package app.core;

/**
 * Posted by the series section's audio click to move focus to the track list once it is shown;
 * both modes do the same.
 */
public final class AudioTrackFocusTask implements Runnable {
    public final int mode;
    public final SeriesSectionClickListener4 owner;

    public AudioTrackFocusTask(SeriesSectionClickListener4 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.section.trackList.requestFocus();
    }
}
