/*
 * Pairs an elementary stream source with an extractor sink, alongside a 64-byte bit buffer and
 * flag fields that start false.
 */
package app.core;

public final class ChunkReader {
    public final BitBuffer buffer;
    public boolean clear;
    public boolean closed;
    public boolean started;
    public long callback;
    public final ElementaryStreamReader source;
    public final ExtractorContext sink;

    public ChunkReader(ElementaryStreamReader source, ExtractorContext sink) {
        this.source = source;
        this.sink = sink;
        this.buffer = new BitBuffer(new byte[64], 2);
    }
}
