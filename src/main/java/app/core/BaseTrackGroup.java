/*
 * Abstract base for a group of tracks sharing one format. The constructor requires at least one
 * index, keeps an immutable copy of the indices and an unmodifiable view of the states, and
 * derives the initialization range and time offset from the TrackParams.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseTrackGroup {
    public final Format2 format;
    public final ImmutableCopy tracks;
    public final List states;
    public final UriRange index;
    public final long timeOffsetUs;

    public BaseTrackGroup(Format2 format, ImmutableCopy indices, TrackParams config, ArrayList states) {
        boolean notEmpty = false;
        if (!indices.isEmpty()) {
            notEmpty = true;
        }
        // Throws when indices is empty.
        Assertions.checkArgument(notEmpty);
        this.format = format;
        this.tracks = ImmutableCopy.copyOf(indices);
        this.states = Collections.unmodifiableList(states);
        // initializationFor receives this before subclass constructors have run.
        this.index = config.initializationFor(this);
        // Converts timeOffset from timescale units to microseconds: offset 90000 at timescale
        // 90000 gives 1000000.
        this.timeOffsetUs = Util.scaleLargeTimestamp(config.timeOffset, 1000000L, config.timescale);
    }

    public abstract String getKey();

    public abstract SegmentIndex getSegmentIndex();

    public abstract UriRange getSource();
}
