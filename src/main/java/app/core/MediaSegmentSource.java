/*
 * Track group built from a format, playlist tags, a timed chunk and a list passed to the base
 * class. It exposes either a DateTimeField range taken from the chunk or a CaptureSettings
 * fallback, and its key is always null.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;

public final class MediaSegmentSource extends BaseTrackGroup {
    public final DateTimeField range;
    public final String title;
    public final CaptureSettings source2;

    public MediaSegmentSource(long startTimeUs, Format2 firstSample, ImmutableCopy mediaPlaylistTags, TimedChunk streamKeys, ArrayList esList) {
        super(firstSample, mediaPlaylistTags, streamKeys, esList);
        Uri.parse(((VersionPair)mediaPlaylistTags.get(0)).tag);
        long end = streamKeys.end;
        // Exactly one of range and source2 ends up non-null: an end of 0 or less leaves range
        // null, and source2 is then built from a DateTimeField of 0 and -1.
        this.range = end <= 0L ? null : new DateTimeField(streamKeys.start, end, null);
        this.title = null;
        this.source2 = this.range == null ? new CaptureSettings(new DateTimeField(0L, -1L, (String)null)) : null;
    }

    @Override
    public final String getKey() {
        return this.title;
    }

    @Override
    public final Chronology getFormat() {
        return this.source2;
    }

    @Override
    public final DateTimeField getSource() {
        return this.range;
    }
}
