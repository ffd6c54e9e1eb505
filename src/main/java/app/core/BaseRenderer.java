/*
 * Base renderer that keeps the stream state its subclasses share: the SampleStream, its formats,
 * the offset added to every timestamp read, and the furthest timestamp read so far. startStream
 * must run before readSource, because readSource uses the stream and offset that startStream
 * stores. disable later detaches the stream and then calls the subclass's onDisabled.
 */
package app.core;

public abstract class BaseRenderer implements ItemCallback2 {
    public final int trackType;
    public int trackIndex;
    public int state;
    public SampleStream stream;
    public Format2[] formats;
    public long offsetUs;
    public long readingPositionUs;
    public boolean preparing;
    public boolean started;
    public PlaybackSessionId rendererListener;
    public DrmSession2 drmSession;
    public final Descriptor buffer;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.buffer = new Descriptor(16, 0);
        // Starting at Long.MIN_VALUE makes hasReadStreamToEnd report true until startStream sets a
        // position.
        this.readingPositionUs = Long.MIN_VALUE;

    }

    public int getCapabilities() {
        return 0;
    }

    public abstract String getName();


    public abstract int supportsFormat(Format2 format) throws Metadata;

    /**
     * ORs the three arguments with 128, so that bit is always set; for example 4, 16 and 32 give
     * 180.
     */
    public static int buildSupportFlags(int i, int i2, int i3) {
        return i | i2 | i3 | 0 | 128;
    }

    /**
     * Mask 384 keeps bits 128 and 256, so any result of buildSupportFlags yields at least 128
     * here.
     */
    public static int extractDecoderSupport(int i) {
        return i & 384;
    }

    public static int extractAdaptiveSupport(int i) {
        return i & 64;
    }

    public void onEnabled() {
    }

    public void enable(boolean z, boolean z2) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public abstract void onDisabled();

    public void setOperatingRate(float f, float f2) {
    }

    public SessionHolder getMediaClock() {
        return null;
    }

    public final boolean hasReadStreamToEnd() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    /**
     * stream is null before startStream and after disable, so a call at either point throws
     * NullPointerException.
     */
    public final int readSource(Descriptor descriptor, DecoderInputBuffer buffer, int readFlags) {
        SampleStream stream = this.stream;
        int readData = stream.readData(descriptor, buffer, readFlags);
        // Shift buffer timestamps and format offsets by the stream offset.
        if (readData == -4) {
            // Flag 4 marks the stream as fully read, and a renderer that has not been started gets
            // -3 instead of -4.
            if (buffer.hasFlag(4)) {
                this.readingPositionUs = Long.MIN_VALUE;
                return !this.started ? -3 : -4;
            }
            // An offset of 1,000,000 turns a sample time of 500 into 1,000,500, and the max keeps
            // the reading position from moving backwards.
            buffer.timeUs += this.offsetUs;
            this.readingPositionUs = Math.max(this.readingPositionUs, buffer.timeUs);
        } else if (readData == -5) {
            Format2 format = (Format2) descriptor.format;
            // A subsample offset of Long.MAX_VALUE passes through unchanged; any other value is
            // shifted by offsetUs in a rebuilt format.
            if (format.subsampleOffsetUs != Long.MAX_VALUE) {
                FormatBuilder builder = format.toBuilder();
                builder.subsampleOffsetUs = format.subsampleOffsetUs + this.offsetUs;
                descriptor.format = builder.build();
            }
        }
        return readData;
    }

    /**
     * Fails the state check if the renderer is started. An existing reading position is kept
     * unless it is still Long.MIN_VALUE, and onStreamChanged runs only after the new stream,
     * formats and offset are stored.
     */
    public final void startStream(Format2[] formatArr, SampleStream sampleStream, long j, long j2) {
        Assertions.checkState(!this.started);
        this.stream = sampleStream;
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = j;
        }
        this.formats = formatArr;
        this.offsetUs = j2;
        onStreamChanged(formatArr, j, j2);
    }

    /**
     * Allowed only when state is 0; the stream is nulled and started is cleared before onDisabled
     * runs.
     */
    public final void disable() {
        boolean z = false;
        if (this.state == 0) {
            z = true;
        }
        Assertions.checkState(z);
        this.buffer.clear();
        this.stream = null;
        this.started = false;
        onDisabled();
    }

    public abstract void onStreamChanged(Format2[] formatArr, long j, long j2);

    public abstract void resetPosition(long j, boolean z);

    public abstract void render(long j, long j2);

    public abstract boolean isReady();

    public abstract boolean isEnded();

    @Override
    public void handleMessage2(int i, Object obj) {
    }

    public final Metadata createRendererException(int rendererIndex, Format2 format, Throwable cause, boolean isRecoverable) {
        int adaptiveSupportFlags = 4;
        if (format != null && !this.preparing) {
            // Guards against re-entrant calls while querying the format support.
            this.preparing = true;
            try {
                // Only the low three bits of the support result are kept, and a Metadata thrown by
                // supportsFormat gives 4.
                adaptiveSupportFlags = supportsFormat(format) & 7;
            } catch (Metadata metadata) {
                adaptiveSupportFlags = 4;
            } finally {
                this.preparing = false;
            }
        }
        // A null format reports 4, as does a failed query or a call made while preparing is
        // already set.
        Metadata metadata = new Metadata(1, cause, rendererIndex, getName(), this.trackIndex, format, format == null ? 4 : adaptiveSupportFlags, isRecoverable);
        return metadata;
    }

    /**
     * Passes 4002 as the index argument and marks the error as not recoverable.
     */
    public final Metadata createDecoderException(DecoderQueryException decoderQueryException, Format2 format) {
        return createRendererException(4002, format, decoderQueryException, false);
    }
}
