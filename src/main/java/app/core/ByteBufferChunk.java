/*
 * Stores a BufferOwner and an int kind, both set once in the constructor.
 */
package app.core;

public final class ByteBufferChunk extends InputConnectionHelper
{
    public final int kind;
    public final BufferOwner owner;
    
    public ByteBufferChunk(final BufferOwner owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
