/*
 * Holds FLAC stream parameters and turns them into a format description for an audio/flac track.
 * One constructor reads the fields from a byte array at a given byte offset, using the bit widths
 * of the FLAC STREAMINFO block. The other constructor takes the values directly, together with an
 * optional seek map and metadata. Both derive the sample-rate and bits-per-sample codes with the
 * static lookups. toFormat copies the values into a FormatBuilder, merging metadata along the way,
 * and getDurationUs converts the sample count to microseconds.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;

public final class TrackTimeline {

    public final int bitsPerSampleCode;
    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    public final int sampleRateCode;
    public final int channels;
    public final int bitsPerSample;
    public final long totalSamples;

    public final ControllerHolder seekMap;
    public final TimedMetadata metadata;

    public TrackTimeline(int metadataOffset, byte[] metadataBlock) {
        BitBuffer headerBuffer = new BitBuffer(metadataBlock, 2);
        // The offset is in bytes but the buffer position is in bits, so an offset of 8 starts
        // reading at bit 64.
        headerBuffer.setPosition(metadataOffset * 8);
        int minBlockSize = headerBuffer.readBits(16);
        int maxBlockSize = headerBuffer.readBits(16);
        int minFrameSize = headerBuffer.readBits(24);
        int maxFrameSize = headerBuffer.readBits(24);
        int sampleRate = headerBuffer.readBits(20);
        int sampleRateCode = sampleRateToCode(sampleRate);
        // The 3-bit and 5-bit fields store the value minus one, giving 1 to 8 channels and 1 to 32
        // bits per sample.
        int channels = headerBuffer.readBits(3) + 1;
        int bitsPerSample = headerBuffer.readBits(5) + 1;
        int encodedBits = bitsToCode(bitsPerSample);
        // The sample count is 36 bits wide: the top 4 bits are shifted above the low 32. Both
        // parts are masked so an int with its high bit set is not sign-extended, and a top part of
        // 1 with a low word of 0 gives 4294967296.
        long totalSamples = ((headerBuffer.readBits(4) & 0xFFFFFFFFL) << 32)
                | (headerBuffer.readBits(32) & 0xFFFFFFFFL);
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        this.sampleRateCode = sampleRateCode;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.bitsPerSampleCode = encodedBits;
        this.totalSamples = totalSamples;
        // Values parsed from bytes carry no seek map and no metadata.
        this.seekMap = null;
        this.metadata = null;
    }

    public TrackTimeline(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize,
                    int sampleRate, int channels, int bitsPerSample, long totalSamples,
                    ControllerHolder seekMap, TimedMetadata metadata) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        this.sampleRateCode = sampleRateToCode(sampleRate);
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.bitsPerSampleCode = bitsToCode(bitsPerSample);
        this.totalSamples = totalSamples;
        this.seekMap = seekMap;
        this.metadata = metadata;
    }

    public long getDurationUs() {
        // A count of zero means the length is unknown and yields Long.MIN_VALUE + 1. Otherwise,
        // 441000 samples at 44100 Hz give 10000000 microseconds, with the multiplication done
        // before the division to keep precision.
        return totalSamples == 0
                ? -9223372036854775807L
                : (totalSamples *  1_000_000L) / sampleRate;
    }

    public ServerConfig toFormat(byte[] stream, TimedMetadata extras) {
        // This writes into the caller's array, which then becomes the initialization data, so the
        // array needs at least five bytes.
        stream[4] = (byte) 0x80;
        // A max frame size of 0 is reported as -1.
        int maxInputSize = (maxFrameSize > 0 ? maxFrameSize : -1);
        TimedMetadata resolvedMetadata = extras;
        // When there is no own metadata, extras are used as given, even if null. With 2 own
        // entries and 3 extras, the result has 5 entries, the extras sit at indices 2 to 4, and
        // the time comes from the own metadata.
        if (metadata != null) {
            if (extras != null && extras.entries.length != 0) {
                // Own entries first, followed by the extra entries.
                Payload[] combinedEntries =
                        Arrays.copyOf(metadata.entries, metadata.entries.length + extras.entries.length);
                System.arraycopy(extras.entries, 0, combinedEntries, metadata.entries.length, extras.entries.length);
                resolvedMetadata = new TimedMetadata(metadata.presentationTimeUs, combinedEntries);
            } else {
                resolvedMetadata = metadata;
            }
        }
        FormatBuilder format = new FormatBuilder();
        format.sampleMimeType = "audio/flac";
        format.maxInputSize = maxInputSize;
        format.channelCount = channels;
        format.sampleRate = sampleRate;
        format.initializationData = Collections.singletonList(stream);
        format.metadata = resolvedMetadata;
        return new ServerConfig(format);
    }

    // FLAC frame header code for a bits-per-sample value.
    public static int bitsToCode(int bits) {
        // Sizes not listed, such as 32, map to -1.
        int code;
        switch (bits) {
            case 8:
                code = 1;
                break;
            case 12:
                code = 2;
                break;
            case 16:
                code = 4;
                break;
            case 20:
                code = 5;
                break;
            case 24:
                code = 6;
                break;
            default:
                code = -1;
                break;
        }
        return code;
    }

    // FLAC frame header code for a sample rate.
    public static int sampleRateToCode(int sampleRate) {
        int code;
        // For example, 44100 maps to 9, while a rate not listed, such as 11025, maps to -1.
        switch (sampleRate) {
            case 8000:
                code = 4;
                break;
            case 16000:
                code = 5;
                break;
            case 22050:
                code = 6;
                break;
            case 24000:
                code = 7;
                break;
            case 32000:
                code = 8;
                break;
            case 44100:
                code = 9;
                break;
            case 48000:
                code = 10;
                break;
            case 88200:
                code = 1;
                break;
            case 96000:
                code = 11;
                break;
            case 176400:
                code = 2;
                break;
            case 192000:
                code = 3;
                break;
            default:
                code = -1;
                break;
        }

        return code;
    }
}
