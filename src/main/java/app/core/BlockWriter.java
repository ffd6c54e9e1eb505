/*
 * Writes per-packet side data to a track output: a one-byte header holding a data size and a flag
 * bit, then the data, then optionally an 8-byte block or a table copied from the state's raw
 * buffer. selectFormat picks the run format in effect, and writeBlock uses it to decide what to
 * append. advanceRun steps the packet and segment counters through the run lengths held in
 * BlockState. reset clears the state flags and the counters and leaves the writer inactive, and
 * writeBlock appends nothing until active is set.
 */
package app.core;

public final class BlockWriter {
    public final TrackOutput sink;
    public TrackHeader header;
    public BlockConfig config;
    public final BlockState state;
    public int segmentIndex;
    public int runCount;
    public int lastValue;
    public int packetIndex;
    public boolean active;
    public final ByteArrayReader scratch;
    public final ByteArrayReader headerBuffer;
    public final ByteArrayReader dataBuffer;

    public BlockWriter(TrackOutput output, TrackHeader header, BlockConfig config) {
        this.sink = output;
        this.header = header;
        this.config = config;
        this.state = new BlockState();
        this.scratch = new ByteArrayReader();
        // Buffer of capacity one; it holds the single header byte, which is rewritten on each
        // writeBlock call.
        this.headerBuffer = new ByteArrayReader(1);
        this.dataBuffer = new ByteArrayReader();
        this.header = header;
        this.config = config;
        output.setFormat(header.track.format);
        // Starts from cleared state, so the writer is inactive until something sets active.
        this.reset();
    }

    /**
     * Uses the state's selectedRun when set, otherwise the track's run at the state config's
     * formatIndex, which is not this.config. Returns null when inactive, when no run is found, or
     * when that run is disabled.
     */
    public final RunFormat selectFormat() {
        if (this.active) {
            BlockState state = this.state;
            BlockConfig config = state.config;
            int sdkInt = Util.sdkInt;
            int index = config.formatIndex;
            RunFormat run = state.selectedRun;
            if (run == null) {
                RunFormat[] runs = this.header.track.runs;
                run = runs == null ? null : runs[index];
            }
            return run != null && run.enabled ? run : null;
        }
        return null;
    }

    /**
     * packetIndex grows on every call, even when inactive. While active, each call counts one
     * packet in the current segment and returns true until the count reaches that segment's run
     * length; at that point it moves to the next segment, resets the count and returns false.
     * Example: with runLengths[0] = 2, the first call returns true, and the second returns false
     * with segmentIndex now 1.
     */
    public final boolean advanceRun() {
        ++this.packetIndex;
        if (!this.active) {
            return false;
        }
        ++this.runCount;
        int run_count = this.state.runLengths[this.segmentIndex];
        int seg = this.runCount;
        if (seg == run_count) {
            ++this.segmentIndex;
            this.runCount = 0;
            return false;
        }
        return true;
    }

    /**
     * Returns the number of bytes appended, or 0 when no run format applies. The data comes from
     * the state's raw buffer when the run's dataSize is non-zero; otherwise the run's defaultData
     * is wrapped in dataBuffer and its length is used as the size.
     */
    public final int writeBlock(int sequenceNumber, int timestamp) {
        RunFormat run = this.selectFormat();
        if (run == null) {
            return 0;
        }
        BlockState state = this.state;
        int size = run.dataSize;
        ByteArrayReader reader;
        if (size != 0) {
            reader = state.rawBuffer;
        } else {
            int sdkInt = Util.sdkInt;
            byte[] defaultData = run.defaultData;
            int length = defaultData.length;
            reader = this.dataBuffer;
            reader.wrap(length, defaultData);
            size = defaultData.length;
        }
        int pid = this.packetIndex;
        boolean hasTable = state.flagsEnabled && state.packetFlags[pid];
        // The flag is set when the current packet has a table or the timestamp is non-zero. The
        // size must stay below 128 so it does not overlap the flag bit. Example: size 16 with the
        // flag set gives a header byte of 0x90.
        boolean keyframe = hasTable || timestamp != 0;
        // Header byte: the high bit marks that more data follows, the rest holds the size.
        this.headerBuffer.data[0] = (byte)(size | (keyframe ? 128 : 0));
        this.headerBuffer.setPosition(0);
        TrackOutput output = this.sink;
        output.appendData(1, this.headerBuffer);
        output.appendData(size, reader);
        if (!keyframe) {
            return size + 1;
        }
        ByteArrayReader scratch = this.scratch;
        if (!hasTable) {
            // Without a table, the extra block is 00 01, then the low 16 bits of timestamp, then
            // the 32-bit sequence number, all big-endian. Example: timestamp 0x0102 and sequence 5
            // give 00 01 01 02 00 00 00 05, and the method returns size + 9.
            scratch.reset(8);
            byte[] bytes = scratch.data;
            bytes[0] = 0;
            bytes[1] = 1;
            bytes[2] = (byte)(timestamp >> 8 & 255);
            bytes[3] = (byte)(timestamp & 255);
            bytes[4] = (byte)(sequenceNumber >> 24 & 255);
            bytes[5] = (byte)(sequenceNumber >> 16 & 255);
            bytes[6] = (byte)(sequenceNumber >> 8 & 255);
            bytes[7] = (byte)(sequenceNumber & 255);
            output.appendData(8, scratch);
            return size + 1 + 8;
        }
        ByteArrayReader raw = state.rawBuffer;
        // The table starts with an unsigned-short entry count. Stepping back two bytes puts the
        // position on the count again, so the count is copied along with the entries. Each entry
        // is 6 bytes; three entries give 3 * 6 + 2 = 20 bytes.
        int count = raw.readUnsignedShort();
        raw.skipBytes(-2);
        int tableLength = count * 6 + 2;
        // With a non-zero timestamp, the table is copied into scratch and the timestamp is added
        // to the 16-bit field in bytes 2 and 3, keeping only the low 16 bits of the sum. With a
        // zero timestamp, the raw buffer is appended directly without copying.
        if (timestamp != 0) {
            scratch.reset(tableLength);
            byte[] bytes = scratch.data;
            raw.readBytes(bytes, 0, tableLength);
            int value = ((bytes[2] & 255) << 8 | bytes[3] & 255) + timestamp;
            bytes[2] = (byte)(value >> 8 & 255);
            bytes[3] = (byte)(value & 255);
        } else {
            scratch = raw;
        }
        output.appendData(tableLength, scratch);
        return size + 1 + tableLength;
    }

    /**
     * Clears only the state flags and the counters; header, config, the buffers and the state's
     * run lengths are left as they are.
     */
    public final void reset() {
        BlockState state = this.state;
        state.sequence = 0;
        state.timestamp = 0L;
        state.keyframe = false;
        state.flagsEnabled = false;
        state.pending = false;
        state.selectedRun = null;
        this.packetIndex = 0;
        this.segmentIndex = 0;
        this.runCount = 0;
        this.lastValue = 0;
        this.active = false;
    }
}
