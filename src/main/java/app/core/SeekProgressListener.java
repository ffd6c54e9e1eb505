package app.core;

/**
 * Told by a seek bar (IndicatorSeekBar) when its progress changes: the parameters carry the new
 * progress (zoomIndex) and whether the user moved it (crossFade).
 */
public interface SeekProgressListener {
    void onProgressChanged(FocusAnimationHelper seekParams);
}
