/*
 * Reads into a range of a caller-supplied byte array, returning an int or throwing
 * ProtocolException2.
 */
package app.core;

public interface ByteReader {
    int read(byte[] buffer, int offset, int length) throws ProtocolException2;
}
