package app.core;

import java.nio.ByteBuffer;

/**
 * Reads the frames of one GIF: its bytes, its header and the index of the frame shown now
 * (-1 before the first one).
 */
public final class GifFrameReader implements FrameReader {
    public final GifHeader header;
    public final ByteBuffer buffer;
    public int frameIndex = -1;

    public GifFrameReader(GifHeader header, ByteBuffer buffer) {
        this.header = header;
        this.buffer = buffer;
    }
}
