/*
 * Consumer whose effect is chosen by kind. Only kind 1 acts: it treats the target as a
 * PlaybackMetricsReporter and adds offsets.startDelta to droppedFrames and offsets.endDelta to
 * playedFrames. Every other kind returns without change.
 */
package app.core;

import app.core.Consumer;

public final class ViewStateUpdater implements Consumer {
    public final OffsetInfo offsets;
    public final int kind;

    public ViewStateUpdater(int kind, ActionTarget manager, OffsetInfo offsets) {
        this.kind=kind;
        this.offsets = offsets;
    }

    @Override
    public final void accept(Object actionTarget) {
        switch(kind){
            default:
                return;
            case 0:
                return;
            case 1:
                // For kind 1, a target of any other type throws ClassCastException here.
                PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) actionTarget;
                reporter. droppedFrames= reporter. droppedFrames+ offsets.startDelta;
                reporter. playedFrames= reporter. playedFrames+ offsets.endDelta;
                return;
            case 2:
                return;

        }
    }
}
