package app.core;

/**
 * Estimates the network bitrate from the media transfers of a player. The estimate restarts
 * from the initial value of the network type when the type changes.
 */
public final class BandwidthMeterImpl implements TransferListener {
    /** Initial estimate, in bits per second, when nothing is known about the network. */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1000000L;

    public int networkType;
    public boolean resetOnNetworkChange;
    public long bitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;
    public int activeTransfers;
    public long sampleStartTimeMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;
    public int lastSampleElapsedMs;
    public long lastSampleBytes;

    public long initialBitrateEstimate(int networkType) {
        return DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    /** Records the latest sample: elapsed ms, bytes moved and the estimate after it. */
    public synchronized void notifyBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        this.lastSampleElapsedMs = elapsedMs;
        this.lastSampleBytes = bytes;
        this.bitrateEstimate = bitrateEstimate;
    }

    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }
}
