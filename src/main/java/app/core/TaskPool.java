package app.core;

import java.util.ArrayDeque;

/**
 * Decoder driven by a decode thread that calls processNext until it returns false: queued input
 * buffers are decoded into free output buffers (buffers[0..writeIndex) are free), one per call.
 * The thread waits while there is no input or no free output buffer.
 */
public abstract class TaskPool {
    public final Object lock = new Object();
    public final ArrayDeque<TimedTask> queuedTasks = new ArrayDeque<>();
    public final ArrayDeque<TimedTask> decodedTasks = new ArrayDeque<>();
    public final TimedTask[] buffers;
    public int writeIndex;
    public boolean released;

    protected TaskPool(TimedTask[] outputBuffers) {
        this.buffers = outputBuffers;
        this.writeIndex = outputBuffers.length;
    }

    /** Decodes one input; returns false once the decoder is released. */
    public boolean processNext() throws InterruptedException {
        TimedTask input;
        TimedTask output;
        synchronized (lock) {
            while (!released && (queuedTasks.isEmpty() || writeIndex == 0)) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            input = queuedTasks.removeFirst();
            output = buffers[--writeIndex];
        }
        decode(input, output);
        synchronized (lock) {
            decodedTasks.addLast(output);
        }
        return true;
    }

    protected abstract void decode(TimedTask input, TimedTask output);
}
