/*
 * Callback that receives float arrays, each tagged with a long timestamp, plus a flush.
 */
package app.core;

public interface FloatConsumer {
    void consume(long timestampUs, float[] values);

    void flush();
}
