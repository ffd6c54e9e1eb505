/*
 * Tracks a sequence of timestamps in microseconds and judges whether their spacing is steady. The
 * gap between the first two samples becomes the reference. Each later gap within 1,000,000 of that
 * reference counts as an inlier; a larger gap sets a flag in a 15-slot ring indexed by sampleCount
 * modulo 15, and an inlier in that slot clears it again. isStable therefore needs more than 15
 * samples and no flagged slot. After reset, the next two samples set a new reference.
 */
package app.core;

import java.util.Arrays;

public final class FrameTimingTracker {
    public long previousTimestamp;
    public long startTimeUs;
    public long previousInterval;
    public long sampleCount;
    public final boolean[] outlierFlags;
    public long inlierCount;
    public long inlierSum;
    public int outlierCount;

    public FrameTimingTracker() {
        this.outlierFlags = new boolean[15];
    }

    public final boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    public final void addSample(long timestampUs) {
        if (this.sampleCount == 0) {
            this.startTimeUs = timestampUs;
        } else if (this.sampleCount == 1) {
            this.previousInterval = timestampUs - this.startTimeUs;
            this.inlierSum = this.previousInterval;
            this.inlierCount = 1;
        } else {
            long interval = timestampUs - this.previousTimestamp;
            int index = (int) (this.sampleCount % 15);
            long deviation = Math.abs(interval - this.previousInterval);
            boolean[] flags = this.outlierFlags;
            if (deviation <= 1000000L) {
                ++this.inlierCount;
                this.inlierSum += interval;
                if (flags[index]) {
                    flags[index] = false;
                    --this.outlierCount;
                }
            } else if (!flags[index]) {
                flags[index] = true;
                ++this.outlierCount;
            }
        }

        this.sampleCount += 1;
        this.previousTimestamp = timestampUs;
    }

    public final void reset() {
        this.sampleCount = 0;
        this.inlierCount = 0;
        this.inlierSum = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }
}
