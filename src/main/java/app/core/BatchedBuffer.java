/*
 * Copies several decoder input buffers into one larger buffer so they travel as a single batch.
 * appendBuffer checks each incoming buffer against the batch's count, flag and size limits, then
 * appends its bytes after those already held. The first buffer sets timeUs and each later one
 * updates lastTimeUs. clear resets the count so the next append starts a fresh batch.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BatchedBuffer extends DecoderInputBuffer {
    public long lastTimeUs;
    public int bufferCount;

    public int maxBufferCount;

    public BatchedBuffer() {
        super(2, 0);
        this.maxBufferCount = 32;
    }

    @Override
    public final void clear() {
        super.clear();
        this.bufferCount = 0;
    }

    public final boolean appendBuffer(final DecoderInputBuffer decoderInputBuffer) {
        Assertions.checkArgument(!decoderInputBuffer.getFlag(1073741824));
        Assertions.checkArgument(!decoderInputBuffer.getFlag(268435456));
        Assertions.checkArgument(!decoderInputBuffer.getFlag(4));
        // A buffer joins the batch only while the count and total size limits hold.
        boolean canAppend = true;
        if (this.bufferCount <= 0) {
            canAppend = true;
        }
        else if (this.bufferCount >= this.maxBufferCount || decoderInputBuffer.hasHighFlag() != this.hasHighFlag()) {
            canAppend = false;
        }
        else {
            final ByteBuffer data = decoderInputBuffer.data;
            if (data != null) {
                final ByteBuffer data2 = this.data;
                // The batch may hold at most 3072000 bytes. For example, 3,000,000 bytes already
                // written plus 100,000 incoming gives 3,100,000, which is too many, so the buffer
                // is refused.
                if (data2 != null && data2.position() + data.remaining() > 3072000) {
                    canAppend = false;
                }
            }
        }
        if (!canAppend) {
            return false;
        }
        // The post-increment compares the count from before this buffer, so only the first append
        // copies timeUs and flag 1.
        if (this.bufferCount++ == 0) {
            this.timeUs = decoderInputBuffer.timeUs;
            if (decoderInputBuffer.getFlag(1)) {
                this.flags = 1;
            }
        }
        if (decoderInputBuffer.hasHighFlag()) {
            // This assigns rather than ORs, so it replaces any flag copied from the first buffer.
            this.flags = Integer.MIN_VALUE;
        }
        final ByteBuffer data3 = decoderInputBuffer.data;
        if (data3 != null) {
            this.ensureSpaceFor(data3.remaining());
            this.data.put(data3);
        }
        this.lastTimeUs = decoderInputBuffer.timeUs;
        return true;
    }
}
