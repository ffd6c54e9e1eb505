/*
 * Runnable that moves focus to the track list view of the section held by its SectionClickListener
 * owner; the mode 0 and default branches behave identically.
 */
package app.core;

public final class FocusRequester4 implements Runnable {
    public final int mode;
    public final SectionClickListener owner;

    public FocusRequester4(SectionClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.section.trackListView.requestFocus();
                break;

            default:
                owner.section.trackListView.requestFocus();
                break;
        }
    }
}
