/*
 * Copies a fixed state into a PlaybackMetricsReporter; state 1 also sets stateFlag, which other
 * states never clear.
 */
package app.core;

public final class StateFlagApplier implements ListenerAction {

    public final int state;

    public StateFlagApplier(int state, ImageRequest2 previous, ImageRequest2 next, ActionTarget target) {
        this.state = state;
    }

    @Override
    public final void apply(Object obj) {
        // Any other object type throws ClassCastException.
        PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) obj;
        int state = this.state;
        if (state == 1) {
            reporter.stateFlag = true;
        }
        reporter.state = state;
    }
}
