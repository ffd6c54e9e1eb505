package app.core;

/** Thrown when a buffer is smaller than required: “Buffer too small (size < required)”. */
public final class BufferTooSmallException extends IllegalStateException{
    /**
     * The message shows both sizes, e.g. (16, 32) gives "Buffer too small (16 < 32)".
     */
    public BufferTooSmallException(int size, int required) {
        super("Buffer too small (" + size + " < " + required + ")");
    }
}
