package app.core;

/**
 * A delayed step of the stalker expand series screen (DelayedRunnable3 kind 21): it hands the
 * screen of its owner, the screen's fade-out click listener, back to that screen.
 */
public final class RestoreOverlayTask {
    public final FadeOutClickListener7 owner;

    public RestoreOverlayTask(FadeOutClickListener7 owner) {
        this.owner = owner;
    }
}
