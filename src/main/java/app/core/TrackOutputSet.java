/*
 * Wraps an Extractor and hands out one DelegatingTrackOutput per track id, which receives that
 * track's output. start must run before extraction: the first call initializes the extractor with
 * this set, and later calls seek it and reattach every existing track to the new session.
 * endTracks then collects each track's format into formats. After that, createTrack accepts only
 * ids it already knows.
 */
package app.core;

import android.util.SparseArray;

public final class TrackOutputSet implements PlayerControl, ExtractorOutput {
    public static final TimestampHolder PLACEHOLDER;
    public final Extractor output;
    /**
     * Tracks whose type equals this value start with muxedFormat as their format; others start
     * with none.
     */
    public final int trackId;
    public final ServerConfig muxedFormat;
    public final SparseArray tracks;
    /**
     * False until the first start, which decides between init and seek.
     */
    public boolean initialized;
    public SeekableSource outputListener;
    public MediaExtractorSession seekMap;
    public long durationUs;
    public ServerConfig[] formats;

    static {
        new MultiModeFactory(15);
        PLACEHOLDER = new TimestampHolder();
    }

    public TrackOutputSet(Extractor output, int trackId, ServerConfig muxedFormat) {
        this.output = output;
        this.trackId = trackId;
        this.muxedFormat = muxedFormat;
        this.tracks = new SparseArray();
    }

    /**
     * The first call passes this set to output.init and skips output.seek when timeUs is
     * -9223372036854775807. Later calls always call output.seek, using 0 in place of that value.
     */
    public final void start(MediaExtractorSession seekMap, long timeUs, long durationUs) {
        // Stored before tracks are reattached or created, so createTrack hands the latest session
        // and duration to new tracks.
        this.seekMap = seekMap;
        this.durationUs = durationUs;
        boolean init = this.initialized;
        Extractor output = this.output;
        if (init) {
            output.seek(0L, timeUs == -9223372036854775807L ? 0L : timeUs);
            // Existing tracks are rebound to the new seekMap and duration.
            int i = 0;
            while (true) {
                SparseArray tracks = this.tracks;
                if (i >= tracks.size()) {
                    break;
                }
                ((DelegatingTrackOutput) tracks.valueAt(i)).attachExtractor(seekMap, durationUs);
                i = i + 1;
            }
        } else {
            output.init(this);
            if (timeUs != -9223372036854775807L) {
                output.seek(0L, timeUs);
            }
            this.initialized = true;
        }
    }

    @Override
    public final void endTracks() {
        SparseArray tracks = this.tracks;
        // One entry per track, in SparseArray order, which is ascending track id.
        ServerConfig[] formats = new ServerConfig[tracks.size()];
        for (int i = 0; i < tracks.size(); i++) {
            ServerConfig format = ((DelegatingTrackOutput) tracks.valueAt(i)).currentConfig;
            // Throws if any track has not received a format yet.
            Assertions.checkNotNull(format);
            formats[i] = format;
        }
        this.formats = formats;
    }

    @Override
    public final TrackOutput createTrack(int id, int type) {
        SparseArray tracks = this.tracks;
        DelegatingTrackOutput trackOutput = (DelegatingTrackOutput) tracks.get(id);
        // A repeated id returns the existing output, so each id maps to exactly one track.
        if (trackOutput != null) {
            return trackOutput;
        }
        // Once endTracks has built formats, an unknown track id throws.
        Assertions.checkState(formats == null);
        DelegatingTrackOutput delegatingTrackOutput = new DelegatingTrackOutput(id, type,
                type == this.trackId ? this.muxedFormat : null);
        // New tracks receive the seekMap and duration from the latest start call.
        delegatingTrackOutput.attachExtractor(this.seekMap, this.durationUs);
        tracks.put(id, delegatingTrackOutput);
        return delegatingTrackOutput;
    }

    @Override
    public final void setListener(SeekableSource listener) {
        this.outputListener = listener;
    }
}
