/*
 * Handles a timeline change for a TimelineSource by rewrapping the new timeline in a
 * TimelineState, adjusting the position of a pending LazyMediaPeriod and, when needed, creating
 * that period with a resolved id. A source that is already prepared keeps its replaced uids. An
 * empty timeline gets placeholder uids until a real timeline has been seen; otherwise the window 0
 * position is resolved to a period position. Every call ends with the source marked prepared and
 * setTimeline invoked.
 */
package app.core;

import android.util.Pair;

public final class TimelineUpdate implements Callback2 {

  public final ListenerRegistry target;
  public final Object tag;

  public TimelineUpdate(ListenerRegistry target) {
    this.target = target;
    tag = null;
  }

    @Override
    public final void onEvent(Timeline timeline) {
        ListenerRegistry target = this.target;
        // getClass only null-checks target before the cast, which fails unless target is a
        // TimelineSource.
        target.getClass();
        final TimelineSource mediaSource = (TimelineSource) target;
        Void manifest = (Void) tag;
        final ValueHolder actualPeriodId;
        if (mediaSource.isPrepared) {
            TimelineState oldState = mediaSource.timeline;
            mediaSource.timeline = new TimelineState(timeline, oldState.replacedWindowUid, oldState.replacedPeriodUid);
            LazyMediaPeriod localMediaPeriod = mediaSource.unpreparedPeriod;
            if (localMediaPeriod != null) {
                // A prepared source only re-applies the pending period's seek position as the
                // prepare override.
                mediaSource.setPreparePositionOverride(localMediaPeriod.pendingSeekUs);
            }
            actualPeriodId = null;
        } else if (timeline.isEmpty()) {
            mediaSource.timeline = mediaSource.hasRealTimeline
                    ? new TimelineState(timeline, mediaSource.timeline.replacedWindowUid, mediaSource.timeline.replacedPeriodUid)
                    : new TimelineState(timeline, TimelineWindow.SINGLE_WINDOW_UID, TimelineState.PLACEHOLDER_PERIOD_UID);
            actualPeriodId = null;
        } else {
            TimelineWindow window = mediaSource.window;
            // window is a shared object, so its default position and uid are read now; the
            // getWindow call below refills the same object from the previous state.
            timeline.getWindow(0, window);
            long windowPositionUs = window.defaultPositionUs;
            Object oldContentId = window.uid;
            LazyMediaPeriod localMediaPeriod2 = mediaSource.unpreparedPeriod;
            long newWindowPositionUs;
            if (localMediaPeriod2 != null) {
                ValueHolder mediaPeriodId = localMediaPeriod2.id;
                Object newPeriodUid = mediaPeriodId.target;
                PlaybackState period = mediaSource.period;
                mediaSource.timeline.getPeriodByUid(newPeriodUid, period);
                // Example: durationUs 2,000,000 plus startPositionUs 500,000 gives 2,500,000. If
                // that equals the previous state's default window position, the new timeline's
                // windowPositionUs is used instead.
                newWindowPositionUs = period.durationUs + localMediaPeriod2.startPositionUs;
                if (newWindowPositionUs == mediaSource.timeline.getWindow(0, window).defaultPositionUs) {
                    newWindowPositionUs = windowPositionUs;
                }
            } else {
                newWindowPositionUs = windowPositionUs;
            }
            Pair<Object, Long> periodPositionUs = timeline.getPeriodPosition(
                                                                                        mediaSource.window, mediaSource.period, 0, newWindowPositionUs);
            Object newWindowUid = periodPositionUs.first;
            long newPeriodPositionUs = periodPositionUs.second;
            // Without an earlier real timeline, window 0's uid and the resolved period uid become
            // the replaced uids, so the placeholder period uid below maps to the real period.
            mediaSource.timeline = mediaSource.hasRealTimeline
                    ? new TimelineState(timeline, mediaSource.timeline.replacedWindowUid, mediaSource.timeline.replacedPeriodUid)
                                                              : new TimelineState(timeline, oldContentId, newWindowUid);
            LazyMediaPeriod localMediaPeriod3 = mediaSource.unpreparedPeriod;
            if (localMediaPeriod3 != null) {
                mediaSource.setPreparePositionOverride(newPeriodPositionUs);
                ValueHolder mediaPeriodId = localMediaPeriod3.id;
                Object newPeriodUid = mediaPeriodId.target;
                if (mediaSource.timeline.replacedPeriodUid != null
                        && newPeriodUid.equals(TimelineState.PLACEHOLDER_PERIOD_UID)) {
                    // Map the placeholder period uid to the replaced one.
                    newPeriodUid = mediaSource.timeline.replacedPeriodUid;
                }
                actualPeriodId = mediaPeriodId.withValue(newPeriodUid);
            } else {
                actualPeriodId = null;
            }
        }
        // Set after every branch, so the next event takes the prepared branch.
        mediaSource.hasRealTimeline = true;
        mediaSource.isPrepared = true;
        mediaSource.setTimeline(mediaSource.timeline);
        if (actualPeriodId != null) {
            LazyMediaPeriod localMediaPeriod = mediaSource.unpreparedPeriod;
            // The pending period is read again after setTimeline and null-checked before
            // createPeriod.
            localMediaPeriod.getClass();
            localMediaPeriod.createPeriod(actualPeriodId);
        }
    }
}
