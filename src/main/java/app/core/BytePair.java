/*
 * Holds two byte arrays as a pair, keeping the given references without copying them.
 */
package app.core;

public final class BytePair {

    public final byte[] leftBytes;
    public final byte[] rightBytes;

    public BytePair(byte[] leftBytes, byte[] rightBytes) {
        this.leftBytes = leftBytes;
        this.rightBytes = rightBytes;
    }
}
