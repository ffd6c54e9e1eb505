/*
 * Tracks how far an AudioTrack has played, counted in frames. setAudioTrack must run first: it
 * binds the track, derives the buffer duration for linear PCM and clears the wrap count,
 * passthrough offset and unset markers that position reads depend on. getCurrentPositionUs reads
 * the track's 32-bit playback head at most once every 5 ms and widens it to 64 bits with a wrap
 * count. While stopTimestampUs holds a real value, it extrapolates from elapsed time instead.
 * hasReachedPosition builds on that value, and reset clears only the frame counters and the
 * pending-reset flag, leaving the track binding and wrap state in place.
 */
package app.core;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;

public final class AudioTrackPositionTracker {
    public long bufferDurationUs;
    public int bufferSizeBytes;
    public AudioTimestampPoller audioTimestampPoller;
    public AudioTrack audioTrack;
    /**
     * Last sampled head position, including any passthrough offset; a later reading below it is
     * counted as a wrap.
     */
    public long lastPlayheadPosition;
    public long lastSampleTimeMs;
    public long lastTimestampNs;
    public Method getLatencyMethod;
    public final ConfigHolder3 config;
    public boolean isLinearPcm;
    public boolean isPassthrough;
    public long noPlaybackStartMs;
    public long pendingFrames;
    public long pendingSampleFrames;
    public int pcmFrameSize;
    public float playbackSpeed;
    public long playbackEndFrames;
    public long passthroughOffset;
    /**
     * Number of wraps of the 32-bit head counter; it is shifted left 32 bits and added to
     * lastPlayheadPosition.
     */
    public long playheadWrapCount;
    public final long[] playheadSamples;
    public long resetPositionFrames;
    public long stopPositionFrames;
    public long positionOffsetFrames;
    public int playheadOffsetFrames;
    public boolean hasPendingReset;
    public int sampleRate;
    public boolean hasTimestamp;
    public long timestampPositionFrames;
    public long totalFrameCount;
    public int timestampRetries;
    /**
     * -9223372036854775807L is the unset marker here; any other value makes getCurrentPositionUs
     * extrapolate instead of reading the track.
     */
    public long stopTimestampUs;
    public boolean hasTimestampValue;
    public long lastResetCheckMs;

    // Returns the playback head position in frames, extending the 32-bit counter with a wrap count.
    public long getCurrentPositionUs() {
        long now = SystemClock.elapsedRealtime();
        if (stopTimestampUs != -9223372036854775807L) {
            // The stop time is compared with elapsedRealtime in microseconds. For example, if the
            // speed-scaled gap is 20000 µs at 48000 Hz, 20000 * 48000 / 1000000 gives 960 frames
            // past timestampPositionFrames, and min caps the result at stopPositionFrames.
            long elapsedFrames = Util.scaleByPlaybackSpeed(now * 1000L - stopTimestampUs, playbackSpeed) * ((long) sampleRate) / 1000000L;
            return Math.min(stopPositionFrames, timestampPositionFrames + elapsedFrames);
        }
        // The head is re-read only when at least 5 ms have passed since the last sample; otherwise
        // the cached position is returned.
        if (now - lastSampleTimeMs >= 5L) {
            int playState = audioTrack.getPlayState();
            update:
            {
                // Play state 1 is PLAYSTATE_STOPPED, so a stopped track is not read, but
                // lastSampleTimeMs is still refreshed.
                if (playState != 1) {
                    // Masking treats the int as unsigned 32-bit, so counts above Integer.MAX_VALUE
                    // stay positive.
                    long position = ((long) audioTrack.getPlaybackHeadPosition()) & 0xFFFFFFFFL;
                    if (isPassthrough) {
                        // When a paused passthrough track reads zero, its counter has restarted,
                        // so the last position becomes an offset and counting continues from
                        // there.
                        if (playState == 2 && position == 0L) {
                            passthroughOffset = lastPlayheadPosition;
                        }
                        position += passthroughOffset;
                    }
                    if (Util.SDK_INT <= 29) {
                        // A playing track that reports zero after having advanced keeps the last position.
                        if (position == 0L && lastPlayheadPosition > 0L && playState == 3) {
                            if (noPlaybackStartMs == -9223372036854775807L) {
                                noPlaybackStartMs = now;
                            }
                            // Leaving the block skips wrap detection and the position update, but
                            // the sample time below is still refreshed.
                            break update;
                        }
                        noPlaybackStartMs = -9223372036854775807L;
                    }
                    // Example: last reading 4294967200, new reading 100, so the wrap count rises
                    // by 1 and the result becomes 100 + 2^32.
                    if (lastPlayheadPosition > position) {
                        ++playheadWrapCount;
                    }
                    lastPlayheadPosition = position;
                }
            }
            lastSampleTimeMs = now;
        }
        // The result is in frames despite the method name.
        return lastPlayheadPosition + (playheadWrapCount << 32);
    }

    public AudioTrackPositionTracker(ConfigHolder3 configHolder) {
        super();
        config = configHolder;
        if (Util.SDK_INT >= 18) {
            try {
                // Reflection finds AudioTrack.getLatency on SDK 18 and above. A null parameter
                // array means no parameters, and if the method is absent the field stays null.
                this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
            }
            catch (NoSuchMethodException ignored) {
            }
        }
        playheadSamples = new long[10];
    }

    /**
     * Returns true when position is beyond the current head. When position is at or below it, the
     * result is false unless a paused passthrough track reads zero.
     */
    public boolean hasReachedPosition(long position) {
        boolean result = true;
        final long current = this.getCurrentPositionUs();
        if (position <= current) {
            boolean stalled;
            if (this.isPassthrough) {
                stalled = this.audioTrack.getPlayState() == 2 && this.getCurrentPositionUs() == 0L;
            }
            else {
                stalled = false;
            }
            if (!stalled) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Clears the frame counters only; the bound track, the last head position and the wrap count
     * are kept.
     */
    public void reset() {
        this.resetPositionFrames = 0L;
        this.playheadOffsetFrames = 0;
        this.timestampRetries = 0;
        this.totalFrameCount = 0L;
        this.playbackEndFrames = 0L;
        this.pendingFrames = 0L;
        this.hasPendingReset = false;
    }

    public void setAudioTrack(AudioTrack audioTrack, boolean offloaded, int encoding, int pcmFrameSize, int bufferSizeBytes) {
        this.audioTrack = audioTrack;
        this.pcmFrameSize = pcmFrameSize;
        this.bufferSizeBytes = bufferSizeBytes;
        this.audioTimestampPoller = new AudioTimestampPoller(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        boolean passthrough = true;
        // Passthrough is set only for an offloaded track below SDK 23 whose encoding is 5 or 6.
        if (!offloaded || Util.SDK_INT >= 23 || encoding != 5 && encoding != 6) {
            passthrough = false;
        }
        this.isPassthrough = passthrough;
        boolean linearPcm = Util.isLinearPcm(encoding);
        this.isLinearPcm = linearPcm;
        // Integer division truncates before scaling. Example: 19200 bytes / 4-byte frames = 4800
        // frames, * 1000000 / 48000 Hz = 100000 µs. Non-PCM encodings get the unset marker.
        this.bufferDurationUs = linearPcm ? bufferSizeBytes / pcmFrameSize * 1000000L / sampleRate : -9223372036854775807L;
        this.lastPlayheadPosition = 0L;
        this.playheadWrapCount = 0L;
        this.passthroughOffset = 0L;
        this.hasTimestampValue = false;
        this.stopTimestampUs = -9223372036854775807L;
        this.noPlaybackStartMs = -9223372036854775807L;
        this.pendingSampleFrames = 0L;
        this.positionOffsetFrames = 0L;
        this.playbackSpeed = 1f;
    }
}
