/*
 * Turns a raw PCM byte stream into timed samples on a TrackOutput. The constructor checks the
 * frame size in pcmFormat, sizes a block to a tenth of pcmFormat.left frames' bytes and builds the
 * output Format2. onSeek publishes a constant-bitrate seek map and the format, and onLength resets
 * timing. readSample appends input until a block fills or input ends, then emits whole frames
 * stamped from the running frame count.
 */
package app.core;

import java.io.IOException;

public final class RawPcmSampleWriter implements SampleSource {
    public final int blockSize;
    public final TrackOutput trackOutput;
    public final Format2 outputFormat;
    public final PlayerControl extractorOutput;
    public final BitMatrixDetector pcmFormat;
    public long startTimeUs;
    public int bytesBuffered;
    public long framesWritten;

    public RawPcmSampleWriter(
            PlayerControl extractorOutput,
            TrackOutput output,
            BitMatrixDetector pcmFormat,
            String mimeType,
            int retryCount)
            throws ApiException {
        this.extractorOutput = extractorOutput;
        this.trackOutput = output;
        this.pcmFormat = pcmFormat;

        // Example: width 2 and top 16 give 4 bytes per frame, and bottom must equal that or an
        // ApiException is thrown.
        int bytesPerFrame = pcmFormat.width * pcmFormat.top / 8;
        if (pcmFormat.bottom != bytesPerFrame) {
            throw ApiException.malformed("Expected block size: " + bytesPerFrame + "; got: " + pcmFormat.bottom, null);
        }

        int targetBytesPerSample = pcmFormat.left * bytesPerFrame;
        int bitrate = targetBytesPerSample * 8;
        // Example: left 48000 and 4 bytes per frame give 192000 target bytes, a bitrate of 1536000
        // and a block of max(4, 19200) = 19200 bytes.
        this.blockSize = Math.max(bytesPerFrame, targetBytesPerSample / 10);
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = mimeType;
        formatBuilder.width = bitrate;
        formatBuilder.height = bitrate;
        formatBuilder.maxInputSize = this.blockSize;
        formatBuilder.colorSpace = pcmFormat.width;
        int bitsPerSample = pcmFormat.left;
        formatBuilder.encoderDelay = bitsPerSample;
        formatBuilder.encoderPadding = retryCount;
        this.outputFormat = new Format2(formatBuilder);
    }

    @Override
    public void onSeek(int dataOffset, long dataLimit) {
        ConstantBitrateSeekMap seekMap =
                new ConstantBitrateSeekMap(this.pcmFormat, 1, dataOffset, dataLimit);
        this.extractorOutput.setListener(seekMap);
        this.trackOutput.setFormat(this.outputFormat);
    }

    @Override
    public void onLength(long startTimeUs) {
        this.startTimeUs = startTimeUs;
        this.bytesBuffered = 0;
        this.framesWritten = 0L;
    }

    @Override
    public boolean readSample(StreamSource2 input, long remaining) throws IOException {
        boolean reachedEnd = true;
        // -1 from appendFromInput means end of input and stops the loop by zeroing remaining.
        while (remaining > 0 && this.bytesBuffered < this.blockSize) {
            int readSize = (int) Math.min(this.blockSize - this.bytesBuffered, remaining);
            int mediaPeriodId = this.trackOutput.appendFromInput(input, readSize, true);

            if (mediaPeriodId == -1) {
                remaining = 0;
            } else {
                this.bytesBuffered += mediaPeriodId;
                remaining -= mediaPeriodId;
            }
        }

        int bytesPerFrame = this.pcmFormat.bottom;
        // Only whole frames are written, and partial bytes stay buffered for the next call.
        // Example: 19202 buffered bytes at 4 per frame writes 4800 frames (19200 bytes) and keeps
        // 2.
        int framesToWrite = this.bytesBuffered / bytesPerFrame;
        if (framesToWrite > 0) {
            // The time comes from the frames written so far. Example: 48000 frames at left 48000
            // is startTimeUs + 1000000.
            long offsetUs =
                    this.startTimeUs
                            + Util.scaleLargeTimestamp(this.framesWritten, 1000000L, this.pcmFormat.left);

            int writeSize = framesToWrite * bytesPerFrame;
            this.bytesBuffered -= writeSize;

            this.trackOutput.outputSample(
                    offsetUs, 1, writeSize, this.bytesBuffered, null);
            this.framesWritten += framesToWrite;
        }

        // Returns true once remaining is exhausted, including at end of input, and false when the
        // block filled with input still left.
        return remaining > 0 ? false : reachedEnd;
    }
}
