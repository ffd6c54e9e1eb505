/*
 * Single-method source that fills a slice of a byte array, returns an int and signals failure with
 * ProtocolException2.
 */
package app.core;

public interface ByteReader2 {
    int read(byte[] buffer, int byteOffset, int byteCount) throws ProtocolException2;
}
