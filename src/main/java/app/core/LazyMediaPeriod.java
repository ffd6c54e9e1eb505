/*
 * Stands in for a playback period that the media source creates later, keeping the start position,
 * a pending seek and the callback until then. prepare and createPeriod may arrive in either order:
 * prepare records the callback and prepares an existing period, while createPeriod prepares the
 * new period at once if a callback is already recorded. Prepared and continue-loading events from
 * the inner period are passed on with this wrapper as their source. Most delegating methods
 * dereference mediaPeriod directly and need createPeriod to have run; continueLoading, isLoading
 * and maybeThrowPrepareError also handle a missing period.
 */
package app.core;

public final class LazyMediaPeriod implements PlaybackPeriod, PeriodCallback {
    public final ValueHolder id;
    public MediaSourceBase mediaSource;
    public final BufferAllocator allocator;
    public final long startPositionUs;
    /**
     * Holds the unset sentinel until a seek position is stored. createPeriod and prepare use a set
     * value in place of startPositionUs.
     */
    public long pendingSeekUs;
    public PlaybackPeriod mediaPeriod;
    public PeriodCallback callback;

    public LazyMediaPeriod(ValueHolder id, BufferAllocator allocator, long startPositionUs) {
        this.id = id;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        // no pending seek yet
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public final long seekToUs(long positionUs) {
        PlaybackPeriod period = this.mediaPeriod;
        int i = Util.apiLevel;
        return period.seekToUs(positionUs);
    }

    @Override
    public final long getBufferedPositionUs() {
        PlaybackPeriod period = this.mediaPeriod;
        int i = Util.apiLevel;
        return period.getBufferedPositionUs();
    }

    @Override
    public final long readDiscontinuity() {
        PlaybackPeriod period = this.mediaPeriod;
        int i = Util.apiLevel;
        return period.readDiscontinuity();
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        LoadableSequence period = this.mediaPeriod;
        // Before createPeriod there is nothing to load, so false is returned.
        return period != null && period.continueLoading(positionUs);
    }

    @Override
    public final void onPrepared(PlaybackPeriod source) {
        PeriodCallback callback = this.callback;
        int i = Util.apiLevel;
        callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(LoadableSequence source) {
        PeriodCallback callback = this.callback;
        int i = Util.apiLevel;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekSettings seekTolerance) {
        PlaybackPeriod period = this.mediaPeriod;
        int i = Util.apiLevel;
        return period.getAdjustedSeekPositionUs(positionUs, seekTolerance);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        LoadableSequence period = this.mediaPeriod;
        int i = Util.apiLevel;
        period.reevaluateBuffer(positionUs);
    }

    /**
     * Example: a start of 0 with a pending seek of 2_000_000 creates the period at 2_000_000; with
     * no pending seek, it is created at 0.
     */
    public final void createPeriod(ValueHolder id) {
        long positionUs = this.startPositionUs;
        long pendingUs = this.pendingSeekUs;
        if (pendingUs != -9223372036854775807L) {
            positionUs = pendingUs;
        }
        PlaybackPeriod period = this.mediaSource.createPeriod(id, this.allocator, positionUs);
        this.mediaPeriod = period;
        if (this.callback != null) {
            period.prepare(this, positionUs);
        }
    }

    @Override
    public final boolean isLoading() {
        LoadableSequence period = this.mediaPeriod;
        return period != null && period.isLoading();
    }

    /**
     * The wrapper, not the caller's callback, is handed to the inner period, so its events pass
     * through onPrepared and onContinueLoadingRequested.
     */
    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        PlaybackPeriod period = this.mediaPeriod;
        if (period != null) {
            long us = this.pendingSeekUs;
            if (us == -9223372036854775807L) {
                us = this.startPositionUs;
            }
            period.prepare(this, us);
        }
    }

    @Override
    public final TrackGroup2 getTrackGroups() {
        PlaybackPeriod period = this.mediaPeriod;
        int i = Util.apiLevel;
        return period.getTrackGroups();
    }

    @Override
    public final long getNextLoadPositionUs() {
        LoadableSequence period = this.mediaPeriod;
        int i = Util.apiLevel;
        return period.getNextLoadPositionUs();
    }

    /**
     * Before the period exists, source errors are surfaced instead; with neither set, nothing is
     * thrown here.
     */
    @Override
    public final void maybeThrowPrepareError() {
        PlaybackPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        MediaSourceBase mediaSource = this.mediaSource;
        if (mediaSource != null) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public final void discardBuffer(long positionUs, boolean fromStart) {
        PlaybackPeriod period = this.mediaPeriod;
        int i = Util.apiLevel;
        period.discardBuffer(positionUs, fromStart);
    }

    @Override
    public final long selectTracks(SelectedTrack[] selectedTrackIndices, boolean[] reportChanges, SampleStream[] tracks, boolean[] isGroupEnabledList, long positionUs) {
        // A pending seek is used once, and only when the requested position equals
        // startPositionUs. For example, with a start of 0 and a pending seek of 5_000_000,
        // selectTracks at 0 passes 5_000_000 and clears the pending seek, and a later call at 0
        // passes 0. Any other position is passed unchanged and leaves the pending value in place.
        long seekUs = this.pendingSeekUs;
        if (seekUs == -9223372036854775807L || positionUs != this.startPositionUs) {
            seekUs = positionUs;
        } else {
            this.pendingSeekUs = -9223372036854775807L;
        }
        PlaybackPeriod period = this.mediaPeriod;
        int i = Util.apiLevel;
        return period.selectTracks(selectedTrackIndices, reportChanges, tracks, isGroupEnabledList, seekUs);
    }
}
