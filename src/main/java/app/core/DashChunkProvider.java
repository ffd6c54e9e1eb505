/*
 * Builds one SegmentTimeline per selected track of one manifest period and can later swap a
 * track's route. The constructor reads the period duration and gathers the representations of the
 * chosen adaptation sets in index order. For each track slot, it maps the slot's rank in the
 * selection to a representation, picks a route through trackGroups and creates an extractor.
 * recoverSegments re-runs the route pick for one slot and replaces the timeline only on a new
 * route, and toPeriodTime shifts a time by the current period's start.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class DashChunkProvider implements ChunkProvider {
    public FormatSelection adaptationSet;
    public final int[] adaptationSetIndices;
    public final long availableRangeValue;
    public final Durable callback;
    public final MediaCodecParser dataSource;
    public boolean isInitializationFinished;
    public app.core.Manifest manifest;
    public final ApiClient trackGroups;
    public final SegmentTimeline[] currentSegmentIndices;
    public int manifestPeriodIndex;
    public final int representationHolders;
    public final SampleSink sampleQueue;
    public app.core.StreamException selectedFormatIndex;

    public DashChunkProvider(MediaCodecParser dataSource, app.core.Manifest manifest, ApiClient trackGroups, int manifestPeriodIndex, int[] adaptationSetIndices, FormatSelection adaptationSet, int representationHolders, Durable callback, long availableRangeValue, boolean enableEmbeddedTracks, ArrayList extraFormats, SampleSink sampleQueue) {
        this.dataSource = dataSource;
        this.manifest = manifest;
        this.trackGroups = trackGroups;
        this.adaptationSetIndices = adaptationSetIndices;
        this.adaptationSet = adaptationSet;
        this.representationHolders = representationHolders;
        this.callback = callback;
        this.manifestPeriodIndex = manifestPeriodIndex;
        this.availableRangeValue = availableRangeValue;
        this.sampleQueue = sampleQueue;
        long periodDuration = manifest.getPeriodDuration(manifestPeriodIndex);
        ArrayList representations = collectRepresentations();
        // The selection must be an IndexedSelection; any other FormatSelection throws
        // ClassCastException here, and its length fixes the number of timeline slots.
        IndexedSelection trackContainer = (IndexedSelection) adaptationSet;
        this.currentSegmentIndices = new SegmentTimeline[trackContainer.length()];
        for (int i = 0; i < this.currentSegmentIndices.length; i++) {
            // getRank(i) indexes the flattened list from collectRepresentations, so ranks count
            // across all chosen sets; for example, sets with 2 and 3 members give ranks 0 to 4.
            BaseTrackGroup representation = (BaseTrackGroup) representations.get(trackContainer.getRank(i));
            VersionPair selected = trackGroups.pickWeightedRandom(representation.routes);
            // When pickWeightedRandom finds no match, the first route is used, so routes must not be
            // empty. Each timeline starts with offset 0.
            this.currentSegmentIndices[i] = new SegmentTimeline(periodDuration, representation, selected == null ? (VersionPair) representation.routes.get(0) : selected, ExtractorFactory.create(representationHolders, representation.trackFormat, enableEmbeddedTracks, extraFormats, sampleQueue), 0L, representation.getSegmentIndex());
        }
    }

    public final long toPeriodTime(long time) {
        app.core.Manifest manifest = this.manifest;
        // Subtracts the manifest start plus the period's start offset, converted by
        // TimeUtils.toMicros, from the given time; an unset start returns the marker instead of a
        // difference.
        long startTime = manifest.startTime;
        // -9223372036854775807L marks an unset time.
        return startTime != -9223372036854775807L ? time - TimeUtils.toMicros(startTime + manifest.getPeriod(this.manifestPeriodIndex).startOffset) : -9223372036854775807L;
    }

    public final ArrayList collectRepresentations() {
        List adaptationSets = this.manifest.getPeriod(this.manifestPeriodIndex).groups;
        ArrayList arrayList = new ArrayList();
        // The list order follows adaptationSetIndices, and a repeated index adds that set's
        // members twice.
        for (int i : this.adaptationSetIndices) {
            arrayList.addAll(((RepresentationGroup) adaptationSets.get(i)).members);
        }
        return arrayList;
    }

    /**
     * The slot is replaced only when pickWeightedRandom returns a route different from the current
     * segmentBase. A null or equal result returns the existing timeline unchanged.
     */
    public final app.core.SegmentTimeline recoverSegments(int trackIndex) {
        app.core.SegmentTimeline trackGroup = this.currentSegmentIndices[trackIndex];
        ImmutableCopy sortedList = trackGroup.representation.routes;
        VersionPair selected = this.trackGroups.pickWeightedRandom(sortedList);
        // The replacement copies every other constructor argument from the old timeline, so only
        // the route differs between the two.
        return (selected == null || selected.equals(trackGroup.segmentBase)) ? trackGroup : (this.currentSegmentIndices[trackIndex] = new SegmentTimeline(trackGroup.timescale, trackGroup.representation, selected, trackGroup.index, trackGroup.presentationOffset, trackGroup.segmentIndex));
    }
}
