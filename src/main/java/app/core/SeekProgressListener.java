package app.core;

/**
 * Told when a seek control's progress changes; the source carries the new progress.
 */
public interface SeekProgressListener {
    void onProgressChanged(FocusAnimationHelper dataSource);
}
