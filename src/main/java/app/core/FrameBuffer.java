/*
 * Groups mutable state: flags, length and remaining counters, an 8-byte header array, a pending
 * deque and an EbmlBitReader.
 */
package app.core;

import java.util.ArrayDeque;

public final class FrameBuffer {
    public int flags;
    public int length;

    public CaptureSettings source;
    public long remaining;
    public final byte[] headerBytes = new byte[8];
    public final ArrayDeque pending = new ArrayDeque();
    public final EbmlBitReader buffer = new EbmlBitReader();
}
