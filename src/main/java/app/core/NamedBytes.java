package app.core;

/**
 * A tuple of bytes and name associated with that given array.
 */
public final class NamedBytes {
    public final byte[] data;
    public final String name;

    /**
     * Keeps the caller's array by reference, so later writes to it show here.
     */
    public NamedBytes(String name, byte[] data) {
        this.data = data;
        this.name = name;
    }
}
