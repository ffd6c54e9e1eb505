package app.core;

/**
 * Told when an item was chosen, when playback went idle, and when the detail panel should close.
 */
public interface CompletionListener {
    void onItemChosen(int position);

    void onPlaybackIdle();

    void hideDetailPanel();
}
