/*
 * Runnable that moves focus to the track list of its owner's section, taking the same path for
 * every index.
 */
package app.core;

public final class FocusRunnable8 implements Runnable {
    /**
     * Selects a branch in run(); both branches make the same call.
     */
    public final int index;
    public final SeriesSectionClickListener4 owner;

    public FocusRunnable8(SeriesSectionClickListener4 SeriesSectionClickListener4, int i) {
        this.index = i;
        this.owner = SeriesSectionClickListener4;
    }

    @Override
    public final void run() {
        int i = this.index;
        SeriesSectionClickListener4 listener = this.owner;
        switch (i) {
            case 0:
                listener.section.trackList.requestFocus();
                break;
            default:
                listener.section.trackList.requestFocus();
                break;
        }
    }
}
