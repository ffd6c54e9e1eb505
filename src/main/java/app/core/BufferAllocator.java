package app.core;

/**
 * Hands out the fixed-size byte blocks that loaded media is buffered in.
 */
public final class BufferAllocator {
    public final int individualAllocationSize;

    public BufferAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
