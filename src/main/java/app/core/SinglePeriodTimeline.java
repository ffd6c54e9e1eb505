/*
 * Timeline with exactly one window containing exactly one period. It answers index and uid queries
 * with constants and fills caller-supplied window and period objects from fields fixed at
 * construction; every period uid lookup uses one shared static object. For live, non-placeholder
 * content, getWindowAt adds a projection to windowPositionUs and replaces the result with a
 * sentinel once it passes windowDefaultPositionUs.
 */
package app.core;

import android.net.Uri;

public final class SinglePeriodTimeline extends Timeline
{
    public static final Object PERIOD_UID;
    public final boolean isDynamic;
    public final boolean isLive;
    public final boolean isPlaceholder;
    public final Object manifest;
    public final MediaItemBuilder2 mediaItemHolder;
    public final ClipWindow mediaMetadataInfo;
    public final long periodDurationUs;
    public final long periodPositionUs;
    public final long windowDefaultPositionUs;
    public final long windowDurationUs;
    public final long windowPositionUs;
    public final long windowStartUs;
    
    static {
        // Identity-only uid: a plain Object compares by reference, so only this exact instance
        // matches in getIndexOfPeriod.
        PERIOD_UID = new Object();
        final MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
        mediaItemBuilder.mediaId = "SinglePeriodTimeline";
        mediaItemBuilder.uri = Uri.EMPTY;
        // The built media item is not stored; only the builder call runs.
        mediaItemBuilder.build();
    }
    
    public SinglePeriodTimeline(final long windowStartUs, final long windowDurationUs, final long periodDurationUs, final long windowDefaultPositionUs, final long periodPositionUs, final long windowPositionUs, final boolean isDynamic, final boolean isLive, final boolean isPlaceholder, final Object manifest, final MediaItemBuilder2 mediaItemHolder, final ClipWindow mediaMetadataInfo) {
        this.windowStartUs = windowStartUs;
        this.windowDurationUs = windowDurationUs;
        this.periodDurationUs = periodDurationUs;
        this.windowDefaultPositionUs = windowDefaultPositionUs;
        this.periodPositionUs = periodPositionUs;
        this.windowPositionUs = windowPositionUs;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.isPlaceholder = isPlaceholder;
        this.manifest = manifest;
        // getClass forces a NullPointerException here when no media item holder is given.
        mediaItemHolder.getClass();
        this.mediaItemHolder = mediaItemHolder;
        this.mediaMetadataInfo = mediaMetadataInfo;
    }
    
    @Override
    public final int getIndexOfPeriod(final Object o) {
        return SinglePeriodTimeline.PERIOD_UID.equals(o) ? 0 : -1;
    }
    
    @Override
    public final PlaybackState getPeriodAt(final int periodIndex, final PlaybackState playbackState, final boolean setIds) {
        // Only index 0 passes, since the bound is one period.
        Assertions.checkIndex(periodIndex, 1);
        // The uid is left null unless the caller asks for ids.
        final Object uid = setIds ? SinglePeriodTimeline.PERIOD_UID : null;
        final long periodDurationUs = this.periodDurationUs;
        // Negated, so a periodPositionUs of 5000 gives -5000 as the period's offset relative to
        // the window.
        final long positionInWindowUs = -this.periodPositionUs;
        playbackState.getClass();
        playbackState.set(null, uid, 0, periodDurationUs, positionInWindowUs, MediaDefaults.NONE, false);
        return playbackState;
    }
    
    @Override
    public final int getPeriodCount() {
        return 1;
    }
    
    @Override
    public final Object getUidOfPeriod(final int periodIndex) {
        Assertions.checkIndex(periodIndex, 1);
        return SinglePeriodTimeline.PERIOD_UID;
    }
    
    @Override
    public final TimelineWindow getWindowAt(final int windowIndex, final TimelineWindow timelineWindow, final long defaultPositionProjectionUs) {
        Assertions.checkIndex(windowIndex, 1);
        long positionUs;
        final long basePositionUs = positionUs = this.windowPositionUs;
        // Non-live or placeholder timelines ignore the projection and report windowPositionUs
        // unchanged.
        if (this.isLive) {
            positionUs = basePositionUs;
            if (!this.isPlaceholder) {
                // A zero projection keeps windowPositionUs as it is.
                if (defaultPositionProjectionUs == 0L) {
                    positionUs = basePositionUs;
                }
                else if (this.windowDefaultPositionUs == -9223372036854775807L) {
                    positionUs = -9223372036854775807L;
                }
                else {
                    // Example: a base of 1000 plus a projection of 2000 gives 3000; with
                    // windowDefaultPositionUs at 2500 that exceeds it and becomes the sentinel,
                    // while at 4000 it stays 3000.
                    final long projectedUs = positionUs = defaultPositionProjectionUs + basePositionUs;
                    if (projectedUs > this.windowDefaultPositionUs) {
                        positionUs = -9223372036854775807L;
                    }
                }
            }
        }
        timelineWindow.set(TimelineWindow.SINGLE_WINDOW_UID, this.mediaItemHolder, this.manifest, this.windowStartUs, this.windowDurationUs, -9223372036854775807L, this.isDynamic, this.isLive, this.mediaMetadataInfo, positionUs, this.windowDefaultPositionUs, 0, 0, this.periodPositionUs);
        return timelineWindow;
    }
    
    @Override
    public final int getWindowCount() {
        return 1;
    }
}
