/*
 * Single-window timeline over a DASH-style manifest, with one timeline period for each manifest
 * period. Period uids are Integers shifted by periodIndexOffset, so getIndexOfPeriod and
 * getUidOfPeriod invert each other. getPeriodAt reports each period's duration and its start
 * relative to the window start. getWindowAt fills the window from the stored times. For a dynamic
 * manifest with an update period and no total duration, it first shifts the default position by
 * the projection and snaps it using the first video adaptation set's format.
 */
package app.core;

public final class StreamTimeline extends Timeline {

    public final MediaItemBuilder2 tag;
    public final long startTimeMs;
    public final long endTimeMs;
    public final long defaultPositionUs;
    /**
     * Added to a period's index to form its uid; with offset 10, period 2 has uid 12.
     */
    public final int periodIndexOffset;
    public final DashManifest manifest;
    /**
     * Window start in microseconds from the first period's start; subtracted from every period's
     * offset in getPeriodAt.
     */
    public final long windowStartUs;
    public final long windowEndUs;
    /**
     * Default position measured from the window start; getWindowAt may move it for live manifests.
     */
    public final long positionInWindowUs;
    public final ClipWindow adPlaybackInfo;

    public StreamTimeline(long startTimeMs, long endTimeMs, long defaultPositionUs, int periodIndexOffset, long windowStartUs, long windowEndUs, long positionInWindowUs, DashManifest manifest, MediaItemBuilder2 tag, ClipWindow adPlaybackInfo) {
        // Checks that adPlaybackInfo is present exactly when the manifest is dynamic.
        Assertions.checkArgument(manifest.dynamic == (adPlaybackInfo != null));
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.defaultPositionUs = defaultPositionUs;
        this.periodIndexOffset = periodIndexOffset;
        this.windowStartUs = windowStartUs;
        this.windowEndUs = windowEndUs;
        this.positionInWindowUs = positionInWindowUs;
        this.manifest = manifest;
        this.tag = tag;
        this.adPlaybackInfo = adPlaybackInfo;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final int getPeriodCount() {
        return this.manifest.getPeriodCount();
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        boolean z = uid instanceof Integer;
        // A uid that isn't an Integer, or lands out of range once the offset is removed, gives -1;
        // with offset 10, uid 12 gives index 2 when at least 3 periods exist.
        int uid2 = z ? (Integer) uid - this.periodIndexOffset : -1;
        if (uid2 < 0 || uid2 >= getPeriodCount()) {
            return -1;
        }
        return uid2;
    }

    @Override
    public final PlaybackState getPeriodAt(int periodIndex, PlaybackState period, boolean setIds) {
        // With setIds false, id and uid stay null and only the timing is filled in.
        Assertions.checkIndex(periodIndex, getPeriodCount());
        String id;
        if (setIds) {
            id = manifest.getPeriod(periodIndex).id;
        } else {
            id = null;
        }

        Integer uid;
        if (setIds) {
            uid = periodIndexOffset + periodIndex;
        } else {
            uid = null;
        }

        // The period's position in the window is its start offset from the first period, converted
        // by ByteArrays.msToUs, minus windowStartUs.
        period.set(id, uid, 0, manifest.getPeriodDurationUs(periodIndex), ByteArrays.msToUs(manifest.getPeriod(periodIndex).startMs - manifest.getPeriod(0).startMs) - windowStartUs, MediaDefaults.NONE, false);
        return period;
    }

    @Override
    public final TimelineWindow getWindowAt(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        long periodIndex;
        Assertions.checkIndex(windowIndex, 1);
        long positionInPeriodUs = this.positionInWindowUs;
        adjust:
        if (this.manifest.dynamic && this.manifest.updatePeriodMs != -9223372036854775807L && this.manifest.durationMs == -9223372036854775807L) {
            if (defaultPositionProjectionUs > 0) {

                // Example: position 1,000,000 plus projection 500,000 gives 1,500,000; if that
                // passes windowEndUs, the position becomes the special value -9223372036854775807
                // and the block is left.
                positionInPeriodUs += defaultPositionProjectionUs;
                if (positionInPeriodUs > this.windowEndUs) {
                    positionInPeriodUs = -9223372036854775807L;
                    break adjust;
                }
            }
            long defaultPositionUs = this.windowStartUs + positionInPeriodUs;
            long durationUs = this.manifest.getPeriodDurationUs(0);
            int period = 0;
            // Walks the periods to find the one holding windowStartUs plus the position, leaving
            // defaultPositionUs as the offset inside it; the last period takes any remainder. With
            // durations of 10 s and 20 s, a position of 12 s lands in period 1 at 2 s.
            while (period < this.manifest.getPeriodCount() - 1 && defaultPositionUs >= durationUs) {
                defaultPositionUs -= durationUs;
                period++;
                durationUs = manifest.getPeriodDurationUs(period);
            }
            PeriodGroup periodGroup = manifest.getPeriod(period);
            int videoMediaPresentationDescriptionIndex = -1;
            int adaptationSetCount = periodGroup.adaptationSets.size();
            // Picks the first adaptation set of type 2; without one, or without a format on its
            // first representation, the position is kept as computed.
            for (int i = 0; i < adaptationSetCount; i++) {
                if (((AdaptationSet) periodGroup.adaptationSets.get(i)).type == 2) {
                    videoMediaPresentationDescriptionIndex = i;
                    break;
                }
            }
            if (videoMediaPresentationDescriptionIndex != -1) {
                Chronology timeScale = ((BaseTrackGroup) ((AdaptationSet) periodGroup.adaptationSets.get(videoMediaPresentationDescriptionIndex)).representations.get(0)).getFormat();
                if (timeScale != null) {
                    // The position moves by roundFloor of the subtracted value minus the in-period
                    // offset, and only when roundCeiling of the period duration isn't 0.
                    if (timeScale.roundCeiling(durationUs) != 0) {
                        long adjustedSeekPositionUs = timeScale.subtract(defaultPositionUs, durationUs);
                        positionInPeriodUs += timeScale.roundFloor(adjustedSeekPositionUs) - defaultPositionUs;
                    }
                }
            }
        }
        periodIndex = this.startTimeMs;
        long endTimeMs = this.endTimeMs;
        long defaultPositionUs2 = this.defaultPositionUs;
        // Same condition as the adjustment above, passed to the window as its dynamic flag.
        boolean manifestIsDynamic = this.manifest.dynamic && this.manifest.updatePeriodMs != -9223372036854775807L && this.manifest.durationMs == -9223372036854775807L;
        // The window spans periods 0 through getPeriodCount() - 1 and starts at windowStartUs.
        window.set(TimelineWindow.DEFAULT_UID, tag, manifest, periodIndex, endTimeMs, defaultPositionUs2, true,
                manifestIsDynamic, adPlaybackInfo, positionInPeriodUs, this.windowEndUs, 0,
                getPeriodCount() - 1, this.windowStartUs);
        return window;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Assertions.checkIndex(periodIndex, getPeriodCount());
        // Inverse of getIndexOfPeriod: index 2 with offset 10 gives uid 12.
        return periodIndex + periodIndexOffset;
    }
}
