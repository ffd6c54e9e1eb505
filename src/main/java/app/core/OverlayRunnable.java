package app.core;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;

/**
 * The two follow-ups of the series screen's previous-episode click (SeriesSectionClickListener3
 * case 9): mode 0, at 100 ms, closes the running player; any other mode, at 980 ms, steps back
 * one episode, staying on the first one.
 */
public final class OverlayRunnable implements Runnable {
    public final int mode;
    public final SeriesSectionClickListener3 owner;

    public OverlayRunnable(SeriesSectionClickListener3 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ModernM3uExpandSeriesSection section = owner.section;
        switch (mode) {
            case 0:
                section.closePlayer();
                return;
            default:
                try {
                    if (section.episodeIndex > 0) {
                        section.episodeIndex--;
                        section.select(section.episodeIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
