/*
 * Forwards samples, formats and raw data for one track to a delegate output, which attachExtractor
 * picks from a session's per-track map. With no session, it falls back to an internal SampleQueue.
 * Each format is merged with the manifest config when there is one, then remembered, so a later
 * attach can replay it to the new delegate. Samples at or after endTimeUs switch output to the
 * fallback queue.
 */
package app.core;

import java.io.IOException;

public final class DelegatingTrackOutput implements TrackOutput {
    public final int trackId;
    public long endTimeUs;
    /**
     * This is null until attachExtractor runs, so attachExtractor must be called before any other
     * method here.
     */
    public TrackOutput output;
    public final SampleQueue fallbackOutput;
    public final ServerConfig manifestConfig;
    public ServerConfig currentConfig;

    public DelegatingTrackOutput(int unusedType, int trackId, ServerConfig serverConfig) {
        this.trackId = trackId;
        this.manifestConfig = serverConfig;
        this.fallbackOutput = new SampleQueue();
    }

    @Override
    public final void outputSample(long j, int i, int i2, int i3, SampleMetadata sampleMetadata) {
        long j2 = this.endTimeUs;
        // -9223372036854775807L marks an unset end time; later samples go to the fallback output
        if (j2 != -9223372036854775807L && j >= j2) {
            // Example: with endTimeUs at 5000000, a sample at 4999999 still goes to the delegate.
            // One at 5000000 switches output to the fallback, which then also receives every later
            // sample until the next attach.
            this.output = this.fallbackOutput;
        }
        TrackOutput byteQueue = this.output;
        byteQueue.outputSample(j, i, i2, i3, sampleMetadata);
    }

    @Override
    public final void setFormat(ServerConfig serverConfig) {
        ServerConfig serverConfig2 = this.manifestConfig;
        if (serverConfig2 != null) {
            serverConfig = serverConfig.mergedWith(serverConfig2);
        }
        this.currentConfig = serverConfig;
        TrackOutput byteQueue = this.output;
        byteQueue.setFormat(serverConfig);
    }

    @Override
    public final int appendFromInput(ByteReader3 byteReader3, int i, boolean zArg) throws IOException {
        TrackOutput byteQueue = this.output;
        return byteQueue.appendFromInputSafe(byteReader3, i, zArg);
    }

    @Override
    public final void appendData(int i, ByteArrayReader byteArrayReader) {
        TrackOutput byteQueue = this.output;
        byteQueue.appendData(i, byteArrayReader);
    }

    public final void attachExtractor(MediaExtractorSession mediaExtractorSession, long j) {
        // A null session leaves endTimeUs at its previous value.
        if (mediaExtractorSession == null) {
            this.output = this.fallbackOutput;
            return;
        }
        this.endTimeUs = j;
        TrackOutput trackOutput = ((TrackOutputMap) mediaExtractorSession).outputFor(this.trackId);
        this.output = trackOutput;
        ServerConfig serverConfig = this.currentConfig;
        if (serverConfig != null) {
            trackOutput.setFormat(serverConfig);
        }
    }
}
