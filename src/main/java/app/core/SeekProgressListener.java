package app.core;

import com.warkiz.widget.OnSeekChangeListener;

/**
 * Told when a seek control's progress changes; the source carries the new progress.
 */
public interface SeekProgressListener extends OnSeekChangeListener {
    void onProgressChanged(FocusAnimationHelper dataSource);

    // The seek bar's change reaches onProgressChanged: zoomIndex is the progress, crossFade tells a user move.
    @Override
    default void onSeeking(int progress, boolean fromUser) {
        onProgressChanged(new FocusAnimationHelper(progress, 3, fromUser));
    }
}
