/*
 * Requests focus on the section's trackListView when run, reaching it through the owning
 * ControlsClickListener; mode selects a switch branch, but both branches do the same thing, so
 * every mode value behaves alike.
 */
package app.core;

/**
 * Runnable that moves focus to the section's track list view.
 */
public final class FocusRequester2 implements Runnable {
    public final ControlsClickListener owner;
    public final int mode;

    public FocusRequester2(ControlsClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int dispatch = mode;
        final ControlsClickListener host = owner;
        switch (dispatch) {
            case 0:
                host.section.trackListView.requestFocus();
                return;
            default:
                host.section.trackListView.requestFocus();
                return;
        }
    }
}
