package app.core;

/**
 * Resource lookups of the focus zoom (FocusAnimationHelper).
 */
public final class MetricsLogger {
    private MetricsLogger() {
    }

    /**
     * The fraction resource holding the scale of a zoom index (1 small, 2 medium, 3 large,
     * 4 extra small), or 0 when there is none. This app's resources define no zoom fractions, so
     * only index 0 (no zoom) is usable.
     */
    public static int zoomFractionRes(int zoomIndex) {
        return 0;
    }
}
