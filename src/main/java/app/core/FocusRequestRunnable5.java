/*
 * A Runnable that gives focus to the episode list of its owner's section.
 */
package app.core;

public final class FocusRequestRunnable5 implements Runnable {
    public final int kind;
    public final SeriesActionClickListener owner;

    public FocusRequestRunnable5(SeriesActionClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so kind never changes what run does.
        switch (this.kind) {
            case 0:
                this.owner.section.episodeList2.requestFocus();
                return;
            default:
                this.owner.section.episodeList2.requestFocus();
                return;
        }
    }
}
