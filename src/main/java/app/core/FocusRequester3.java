/*
 * Runnable that moves focus to the owning SeriesClickListener section's track list view. The
 * default branch and case 0 make the same call, so index never changes the result.
 */
package app.core;

public final class FocusRequester3 implements Runnable {
    public final int index;
    public final SeriesClickListener owner;

    public FocusRequester3(SeriesClickListener owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.index;
        SeriesClickListener owner = this.owner;
        switch(mode) {
            default:
                owner.section.trackListView.requestFocus();
                return;
            case 0:
                owner.section.trackListView.requestFocus();
        }
    }
}
