package app.core;

/**
 * A small holder handed between the player's parts. As a stream's format holder (SampleStream's
 * readData) it receives the format read from the stream, which a renderer may replace.
 */
public final class Descriptor {
    public final int kind;
    public Object format;

    public Descriptor(int kind, int unused) {
        this.kind = kind;
    }

    /** Forgets the held format. */
    public void clear() {
        this.format = null;
    }
}
