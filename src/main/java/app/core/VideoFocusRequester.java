package app.core;

/**
 * Runnable that moves focus to the section's track list view once the video list is shown.
 */
public final class VideoFocusRequester implements Runnable {
    public final ControlsClickListener owner;
    public final int mode;

    public VideoFocusRequester(ControlsClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.section.trackListView.requestFocus();
    }
}
