/*
 * Applies a network-type change to a bandwidth meter while holding the meter's lock. A change is
 * accepted only when the type differs and either no type is known yet (0) or the meter resets on
 * network changes. Types 0, 1 and 8 are stored without resetting the estimate.
 */
package app.core;

import android.os.SystemClock;

public final class PlaybackStateSetter {
    public final BandwidthMeterImpl meter;

    public PlaybackStateSetter(BandwidthMeterImpl bandwidthMeterImpl) {
        this.meter = bandwidthMeterImpl;
    }

    public final void onNetworkTypeChanged(int i) {
        BandwidthMeterImpl bandwidthMeterImpl = this.meter;
        synchronized (bandwidthMeterImpl) {
            int currentType = bandwidthMeterImpl.networkType;
            if ((currentType == 0 || bandwidthMeterImpl.resetOnNetworkChange) && currentType != i) {
                bandwidthMeterImpl.networkType = i;
                // Restart the estimate for the new network type.
                if (i != 1 && i != 0 && i != 8) {
                    bandwidthMeterImpl.bitrateEstimate = bandwidthMeterImpl.initialBitrateEstimate(i);
                    long c = SystemClock.elapsedRealtime();
                    // Reports the pending sample before clearing it, counting elapsed time only
                    // while transfers are active. For example, a start of 1000 ms and a time of
                    // 1600 ms with two transfers gives 600; with no transfers it gives 0.
                    bandwidthMeterImpl.notifyBandwidthSample(bandwidthMeterImpl.activeTransfers > 0 ? (int) (c - bandwidthMeterImpl.sampleStartTimeMs) : 0, bandwidthMeterImpl.sampleBytes, bandwidthMeterImpl.bitrateEstimate);
                    bandwidthMeterImpl.sampleStartTimeMs = c;
                    bandwidthMeterImpl.sampleBytes = 0L;
                    bandwidthMeterImpl.totalBytes = 0L;
                    bandwidthMeterImpl.totalElapsedMs = 0L;
                    SampleBuffer2 sampleBuffer2 = bandwidthMeterImpl.samples;
                    sampleBuffer2.entries.clear();
                    sampleBuffer2.sortOrder = -1;
                    sampleBuffer2.nextIndex = 0;
                    sampleBuffer2.totalWeight = 0;
                }
            }
        }
    }
}
