/*
 * Keeps a fixed pool of ten input buffers and two output buffers, and turns caller-filled inputs
 * into outputs once the playback position reaches their time. A caller takes one input with peek
 * and returns it with put, which either queues it or, for decode-only input, recycles it; only one
 * input may be out at a time. waitFor moves the position. take passes due inputs to
 * decodeInputBuffer and emits an output when isOutputReady allows, and flush recycles all queued
 * and outstanding inputs.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BaseDecoder implements TaskQueue2 {
    public final ArrayDeque availableInputBuffers;
    /**
     * Each output handed out by take leaves this deque; while it is empty, take returns null and
     * decodes nothing.
     */
    public final ArrayDeque availableOutputBuffers;
    /**
     * Input handed out by peek and not yet returned by put; null when none is out.
     */
    public CeaInputBuffer dequeuedInputBuffer;
    /**
     * Stamp for the next queued input; flush resets it to zero.
     */
    public long nextSequenceNumber;
    public final PriorityQueue queuedInputBuffers;
    public long positionUs;

    public abstract EpisodeIndex getEpisodeIndex();

    public abstract void decodeInputBuffer(CeaInputBuffer inputBuffer);

    public abstract boolean isOutputReady();

    @Override
    public void reset() {
    }

    @Override
    public final void waitFor(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final void put(Object input) {
        DecoderInputBuffer buffer = (DecoderInputBuffer) input;
        // Only the buffer last handed out by peek may be returned.
        Assertions.checkArgument(buffer == this.dequeuedInputBuffer);
        CeaInputBuffer inputBuffer = (CeaInputBuffer) buffer;
        if (inputBuffer.decodeOnly) {
            inputBuffer.clear2();
            this.availableInputBuffers.add(inputBuffer);
        } else {
            inputBuffer.queuedInputBufferCount = this.nextSequenceNumber++;
            this.queuedInputBuffers.add(inputBuffer);
        }
        this.dequeuedInputBuffer = null;
    }

    @Override
    public final Object peek() {
        // Calling peek again before put has returned the previous buffer fails this check.
        Assertions.checkState(this.dequeuedInputBuffer == null);
        ArrayDeque deque = this.availableInputBuffers;
        if (deque.isEmpty()) {
            return null;
        }
        CeaInputBuffer buffer = (CeaInputBuffer) deque.pollFirst();
        this.dequeuedInputBuffer = buffer;
        return buffer;
    }

    @Override
    public void flush() {
        this.nextSequenceNumber = 0L;
        this.positionUs = 0L;
        ArrayDeque deque;
        while (true) {
            PriorityQueue queue = this.queuedInputBuffers;
            boolean empty = queue.isEmpty();
            deque = this.availableInputBuffers;
            if (empty) {
                break;
            }
            CeaInputBuffer inputBuffer = (CeaInputBuffer) queue.poll();
            int ignored = Util.SDK_INT;
            inputBuffer.clear2();
            deque.add(inputBuffer);
        }
        // The buffer still held by a caller is reclaimed, so a later put of it fails the check in
        // put.
        CeaInputBuffer buffer = this.dequeuedInputBuffer;
        if (buffer != null) {
            buffer.clear2();
            deque.add(buffer);
            this.dequeuedInputBuffer = null;
        }
    }

    @Override
    public OutputBuffer take() {
        ArrayDeque outputDeque = this.availableOutputBuffers;
        if (outputDeque.isEmpty()) {
            return null;
        }
        CeaInputBuffer buffer;
        ArrayDeque deque;
        OutputBuffer outputBuffer = null;
        while (true) {
            PriorityQueue queue = this.queuedInputBuffers;
            // Inputs are held until the position reaches their time. For example, with head t =
            // 5000 and positionUs = 4000, take returns null until waitFor(5000) or later.
            if (queue.isEmpty() || ((CeaInputBuffer) queue.peek()).timeUs > this.positionUs) {
                return null;
            }
            CeaInputBuffer inputBuffer = (CeaInputBuffer) queue.poll();
            // an end-of-stream input yields an output buffer carrying the same flag
            if ((inputBuffer.flags & 4) != 0) {
                deque = this.availableInputBuffers;
                buffer = inputBuffer;
                outputBuffer = (OutputBuffer) outputDeque.pollFirst();
                outputBuffer.flags |= 4;
                break;
            }
            // An input that leaves isOutputReady false is consumed without output, and the loop
            // moves on to the next due input.
            decodeInputBuffer(inputBuffer);
            if (isOutputReady()) {
                EpisodeIndex decoderFormat = getEpisodeIndex();
                outputBuffer = (OutputBuffer) outputDeque.pollFirst();
                outputBuffer.configure(inputBuffer.timeUs, decoderFormat, Long.MAX_VALUE);
                buffer = inputBuffer;
                deque = this.availableInputBuffers;
                break;
            } else {
                inputBuffer.clear2();
                this.availableInputBuffers.add(inputBuffer);
            }
        }
        // Both loop exits recycle the consumed input, cleared, before the output is returned.
        buffer.clear2();
        deque.add(buffer);
        return outputBuffer;
    }

    public BaseDecoder() {
        this.availableInputBuffers = new ArrayDeque();
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new CeaInputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque();
        for (int i = 0; i < 2; i++) {
            this.availableOutputBuffers.add(new OutputSlot(new ClickDispatcher(23, this)));
        }
        this.queuedInputBuffers = new PriorityQueue();
    }
}
