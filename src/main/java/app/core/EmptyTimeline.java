/*
 * Callers must check getWindowCount or getPeriodCount before indexing, because the three
 * index-taking methods throw for every argument.
 */
package app.core;

/**
 * The timeline with no windows and no periods; every index lookup is out of range.
 */
public final class EmptyTimeline extends Timeline {
    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Returning -1 means "not found" for any uid, including null, since no period exists.
        return -1;
    }

    @Override
    public final PlaybackState getPeriodAt(int periodIndex, PlaybackState period, boolean setIds) {
        // This throws even for index 0, which is consistent with getPeriodCount returning 0.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final TimelineWindow getWindowAt(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }
}
