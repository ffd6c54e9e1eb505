package app.core;

/**
 * The timeline of a source that is still being prepared: the same windows and periods as the
 * wrapped timeline, each marked as a placeholder.
 */
public final class TimelineWrapper extends Timeline {
    public final Timeline timeline;

    public TimelineWrapper(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return this.timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final PlaybackState getPeriodAt(int periodIndex, PlaybackState period, boolean setIds) {
        this.timeline.getPeriod(periodIndex, period, setIds);
        // isAd holds the period's placeholder flag (the last argument of PlaybackState.set).
        period.isAd = true;
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return this.timeline.getUidOfPeriod(periodIndex);
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }

    @Override
    public final TimelineWindow getWindowAt(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.isPlaceholder = true;
        return window;
    }
}
