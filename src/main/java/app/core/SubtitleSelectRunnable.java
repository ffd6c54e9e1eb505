package app.core;

/**
 * Posted by SeriesActionClickListener 100 ms after the subtitle tracks are shown in the section's
 * episodeList2 (mode 0 the player's track list, 1 the VLC one): focus moves to that list. Both
 * modes do the same.
 */
public final class SubtitleSelectRunnable implements Runnable {
    public final SeriesActionClickListener owner;
    public final int mode;

    public SubtitleSelectRunnable(SeriesActionClickListener owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            this.owner.section.episodeList2.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
